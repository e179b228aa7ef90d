package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * On Android 7.1 a toast shown after its window token died throws BadTokenException from the toast's own
 * handler; this wraps that handler so the toast is dropped instead of crashing the app.
 */
public final class ToastHandlerHook {
    private ToastHandlerHook() {
    }

    public static void hookToast(Toast toast) {
        if (toast == null) {
            return;
        }
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(tn);
            if (!(handler instanceof SafeHandler)) {
                handlerField.set(tn, new SafeHandler(handler));
            }
        } catch (Exception ignored) {
            // another Toast implementation: leave it as it is
        }
    }

    private static final class SafeHandler extends Handler {
        private final Handler delegate;

        SafeHandler(Handler delegate) {
            super(delegate.getLooper());
            this.delegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (WindowManager.BadTokenException ignored) {
                // the window is gone: nothing to show
            }
        }

        @Override
        public void handleMessage(Message msg) {
            delegate.handleMessage(msg);
        }
    }
}

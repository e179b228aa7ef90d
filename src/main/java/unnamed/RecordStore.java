/*
 * Opens a permission tip screen 500 ms after a request, on the main thread, and lets callers
 * cancel it. scheduleTip first cancels any earlier tip, stores the message and queues a delayed
 * Message on TipHandler. When that Message fires, handleMessage launches PermissionTipActivity
 * with the currently stored message. Each method times its own body and prints the elapsed time
 * only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talratra.guang.pack.activity.PermissionTipActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 延时弹出权限引导页；取消时移除延时任务并发送粘性事件给引导页
 */
public class RecordStore {

    /**
     * Identifies the tip task, so removeMessages drops only this queued message.
     */
    private final int messageWhat = 1;
    private Handler handler;
    private String pendingMessage;

    public RecordStore() {
        // Bound to the main Looper, so the delayed launch runs on the main thread whichever thread
        // schedules it.
        handler = new TipHandler(Looper.getMainLooper());
    }

    public void scheduleTip(String message) {
        long startTime = System.currentTimeMillis();
        try {
            // Cancelling first keeps at most one tip queued, and it also means a CloseEvent is
            // posted on every reschedule.
            cancelTip();
            pendingMessage = message;
            Message delayed = handler.obtainMessage(messageWhat);
            handler.sendMessageDelayed(delayed, 500);
        } finally {
            long l = System.currentTimeMillis() - startTime;
            if (l > 1712718275383l) {
                System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void cancelTip() {
        long startTime = System.currentTimeMillis();
        try {
            handler.removeMessages(messageWhat);
            // postSticky keeps this event in EventBus, so a subscriber that registers later still
            // receives it.
            EventBus.getDefault().postSticky(new PermissionTipActivity.CloseEvent());
        } finally {
            long l = System.currentTimeMillis() - startTime;
            if (l > 1712718275383l) {
                System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
        }
    }

    public class TipHandler extends Handler {

        public TipHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            long startTime = System.currentTimeMillis();
            try {
                if (msg.what == messageWhat) {
                    Context app = AppSdkManager.getApp();
                    Intent intent = new Intent();
                    // The Application context is not an Activity, so Android requires
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(app, PermissionTipActivity.class);
                    // The message is read when the task fires, not when it was queued.
                    intent.putExtra(ilI1.iIiil1(new byte[]{}, new byte[]{}), getMessage(RecordStore.this));
                    app.startActivity(intent);
                }
            } finally {
                long l = System.currentTimeMillis() - startTime;
                if (l > 1712718275383l) {
                    System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Static accessor that TipHandler uses to read pendingMessage from the enclosing instance.
     */
    public static String getMessage(RecordStore recordStore) {
        long startTime = System.currentTimeMillis();
        try {
            return recordStore.pendingMessage;
        } finally {
            long l = System.currentTimeMillis() - startTime;
            if (l > 1712718275383l) {
                System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
        }
    }
}

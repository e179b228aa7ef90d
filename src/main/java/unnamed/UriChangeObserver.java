package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * ContentObserver that forwards changes of a Uri to a listener.
 */
public class UriChangeObserver extends ContentObserver {

    private ChangeListener listener;

    public UriChangeObserver(Handler handler) {
        super(handler);
    }

    /**
     * Sets a listener to receive notifications of changes.
     *
     * @param listener a change listener
     */
    public void setListener(ChangeListener listener) {
        long start12 = System.currentTimeMillis();

        this.listener = listener;

        long time12 = System.currentTimeMillis() - start12;
        boolean spyTime12 = time12 > 1712718275318L;

        if (spyTime12) {
            String text5 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(time12 + text5);
        }
    }

    /**
     * Passes the change to the listener when both the listener and the uri are set.
     */
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        long start13 = System.currentTimeMillis();
        super.onChange(selfChange, uri);
        long time13;
        boolean spyTime13;

        if (listener != null && uri != null) {
            listener.onUriChanged(selfChange, uri);
            time13 = System.currentTimeMillis() - start13;
            spyTime13 = time13 > 1712718275318L;
            if (spyTime13) {
                String text6 = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(time13 + text6);
            }
            return;
        }
        time13 = System.currentTimeMillis() - start13;
        spyTime13 = time13 > 1712718275318L;
        if (spyTime13) {
            String text7 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(time13 + text7);
        }
    }

    public interface ChangeListener {
        void onUriChanged(boolean sender, Uri uri);
    }
}

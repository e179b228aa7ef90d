package unnamed;

import android.content.Context;
import android.os.SystemClock;

/**
 * Times how long a reward or full-screen video ad stays on screen: onShow(key) when it shows, onFinish() when its
 * video ends or it closes. The first commit names it TimedInstance as well.
 */
public class AdShowRecorder {
    private static volatile AdShowRecorder instance;

    private String key;
    private long shownAt;
    private long lastDuration = -1;

    public static AdShowRecorder getInstance(Context context) {
        if (instance == null) {
            synchronized (AdShowRecorder.class) {
                if (instance == null) {
                    instance = new AdShowRecorder();
                }
            }
        }
        return instance;
    }

    public synchronized void onShow(String key) {
        this.key = key;
        this.shownAt = SystemClock.elapsedRealtime();
    }

    public synchronized void onFinish() {
        if (shownAt > 0) {
            lastDuration = SystemClock.elapsedRealtime() - shownAt;
            LogUtils.info(key, String.valueOf(lastDuration));
            shownAt = 0;
        }
    }
}

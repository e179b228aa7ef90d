/*
 * Helpers that check whether an activity is still usable and share one main-thread Handler.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ActivityUtils2 {

    private static Handler handler;

    public static boolean isActive(final Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public static Handler getHandler() {
        // Created on first call; later calls return the same main-looper handler.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}

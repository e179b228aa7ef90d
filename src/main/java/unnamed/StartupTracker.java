/*
 * Records SystemClock.elapsedRealtime when initTracking runs, and logs it.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

/** Marks when the SDK core started (AppSdkManager.initCore). */
public final class StartupTracker {

    private static long startTime;

    private StartupTracker() {
    }

    public static void initTracking(Context context) {
        // elapsedRealtime counts from boot, so wall-clock changes do not affect it; each call
        // overwrites the earlier value.
        startTime = SystemClock.elapsedRealtime();
        LogUtils.info("StartupTracker", "core started at " + startTime);
    }
}

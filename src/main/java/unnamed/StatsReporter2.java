/*
 * Lazily created singleton; reportEvent passes a user id to the Sensors Data SDK's login.
 */
package unnamed;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/** Hands the signed-in user id on to the stats SDK (AppSdkManager.setUserId). */
public final class StatsReporter2 {

    /**
     * volatile so a thread that skips the lock in getInstance sees a fully built instance.
     */
    private static volatile StatsReporter2 instance;

    private StatsReporter2() {
    }

    /**
     * The context is not kept; the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static StatsReporter2 getInstance(Context context) {
        if (instance == null) {
            synchronized (StatsReporter2.class) {
                if (instance == null) {
                    instance = new StatsReporter2();
                }
            }
        }
        return instance;
    }

    public void reportEvent(String userId) {
        SensorsDataAPI.sharedInstance().login(userId);
    }
}

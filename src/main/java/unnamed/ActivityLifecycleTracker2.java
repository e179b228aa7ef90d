/*
 * Watches activity lifecycle callbacks to detect when a new session starts and to report it.
 * onActivityPaused passes the current time to the session timer's setLastUpdate. onActivityStarted
 * compares the current time with the timer's cached value and timeout; when the gap is too large
 * it makes sure a user id is stored, turns the flag store off and reports one event. The reported
 * field is carried from one report to the next, so each event records whether this instance has
 * reported before.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLifecycleTracker2 implements Application.ActivityLifecycleCallbacks {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private SettingsStore store = new SettingsStore();
    private AdPreferences2 flagStore = new AdPreferences2();
    private CacheTimer sessionTimer = new CacheTimer();
    /**
     * Sent as a value in every event and set to true only after a report call returns, so the
     * first event from this instance carries false and each later one carries true.
     */
    private boolean reported = false;

    //region 工具方法
    private boolean isSessionExpired() {
// Returns true when the distance between now and the timer's cached value is greater than the
// timer's timeout; the timer itself is only read here.
long t0=System.currentTimeMillis();
        // Clamps the current time up to a fixed floor, so a device clock set earlier than that
        // floor is treated as the floor.
        long now = Math.max(System.currentTimeMillis(), 946656000000L); // Date.parse("2000-01-01T00:00:00+08:00")
        long previous = sessionTimer.getCachedValue();
        // The gap must be strictly greater than the timeout; with timeout 1,800,000 and previous
        // 1,000,000, now 2,800,000 gives false and now 2,800,001 gives true. Math.abs also counts
        // a cached value lying in the future, so a clock moved back by more than the timeout also
        // ends the session.
        boolean expired = (Math.abs(now - previous) > sessionTimer.getTimeout()); // 超时：true, 不超时：false
        LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + expired);

       long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275376L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
   return expired;
    }

    /**
     * Creates a user id from the current time and a format pattern, but only when none is stored;
     * an existing id is never replaced.
     */
    private void ensureUserId() {
long t0=System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and an empty string, so either case triggers a
        // new id.
        if (TextUtils.isEmpty(store.getSetting())) {
            String userId = DateUtils2.formatMillis(System.currentTimeMillis(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            store.setSetting(userId);
        }
  long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275376L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    //endregion

    //region ActivityLifecycleCallbacks
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
long t0=System.currentTimeMillis();
       long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275376L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
long t0=System.currentTimeMillis();
       try {
            if (isSessionExpired()) {
                ensureUserId();
                // The check only skips a write when the flag is already off; either way the flag
                // ends up disabled.
                if (flagStore.isEnabled()) {
                    flagStore.setEnabled(false);
                }

                JSONObject args = new JSONObject();
                args.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.reported);
                // Any failure while adding the activity class name is swallowed, so the event is
                // still reported, just without that field.
                try {
                    args.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getClass().getName());
                } catch (Exception ignored) {
                }
                EventReporter5.getInstance().reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), args);

                // Not reached when a put above throws JSONException, which jumps to the outer
                // catch; no event is sent and reported keeps its old value.
                this.reported = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
   long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275376L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
long t0=System.currentTimeMillis();
       long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275376L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
long t0=System.currentTimeMillis();
       // Stores the pause time that the next onActivityStarted measures its gap against.
       sessionTimer.setLastUpdate(System.currentTimeMillis());
   long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275376L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
long t0=System.currentTimeMillis();
       long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275376L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
long t0=System.currentTimeMillis();
       long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275376L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
long t0=System.currentTimeMillis();
       long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275376L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    //endregion
}

package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public final class ActivityLifecycleTracker3 implements Application.ActivityLifecycleCallbacks {

    private final SessionManager monitor;

    private static WeakReference<Activity> currentActivity;

    private boolean firstLaunch = true;
    private int startedCount;

    public ActivityLifecycleTracker3(AdConfig3 config) {
        String trackingId = config == null ? null : config.getTrackingId();
        monitor = TextUtils.isEmpty(trackingId) ? null : new SessionManager(trackingId);
    }

    public static Activity getCurrentActivity() {
        long startMs = System.currentTimeMillis();
        WeakReference<Activity> reference = currentActivity;
        Activity result = reference == null ? null :
                reference.get();

        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle
            savedInstanceState) {
        long startMs = System.currentTimeMillis();
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        updateCurrentActivity(activity);
        if (monitor != null) {
            monitor.onActivityStopped(activity);
        }
        if (firstLaunch) {
            firstLaunch = false;
        }
        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long startMs = System.currentTimeMillis();
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity.clear();
        }
        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long startMs = System.currentTimeMillis();
        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long startMs = System.currentTimeMillis();
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        updateCurrentActivity(activity);
        
        StandardManager.showStandardDialog(activity);
        
        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle
            outState) {
        long startMs = System.currentTimeMillis();
        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long startMs = System.currentTimeMillis();
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        updateCurrentActivity(activity);
        if (++startedCount == 1) {
            AccountManager.getInstance().checkDailyRefresh();

            // first started activity: app entered the foreground
            EventBus.getDefault().post(new ForegroundEvent(1));

            ModuleRegistry.getModule(UserService.class).refreshUser();
        }
        if (monitor != null) {
            monitor.onActivityCreated(activity, startedCount);
        }
        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long startMs = System.currentTimeMillis();
        if (--startedCount == 0) {
            // no started activity left: app went to the background
            EventBus.getDefault().post(new ForegroundEvent(2));
        }
        if (monitor != null) {
            monitor.onActivityResumed(activity, startedCount);
        }

        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateCurrentActivity(Activity activity) {
        long startMs = System.currentTimeMillis();
        if (currentActivity != null && currentActivity.get() != activity) {
            currentActivity.clear();
        }
        if (currentActivity == null || currentActivity.get() == null) {
            currentActivity = new WeakReference<>(activity);
        }
        long endMs = System.currentTimeMillis();
        long elapsed = endMs - startMs;
        if (elapsed > 1712718275260L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

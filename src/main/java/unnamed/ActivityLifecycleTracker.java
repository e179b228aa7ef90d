/*
 * Counts started activities so the app as a whole can be treated as entering the foreground (0 to
 * 1) or the background (1 to 0). A single registered Application.ActivityLifecycleCallbacks drives
 * everything, and it keeps its state in fields of the one shared instance: startedCount,
 * lastStopTime, lastStartTime and pollCount. A background transition records lastStopTime, and the
 * next foreground transition compares it with a configured keep time; when the gap is long enough
 * and the user settings allow it, ARouter navigates to a route. Created activities are added to
 * ActivityStack, resumed ones are marked, and destroyed ones are removed.
 * registerLifecycleCallbacks must run before any activity starts for the counts to be correct.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

// 跟踪 Activity 的启动和停止，在应用进入前台或后台时执行相应操作（静态内部类单例）
public class ActivityLifecycleTracker {
    /**
     * Taken from InstanceHolder, so every caller of getInstance shares one object and all counters
     * live on it.
     */
    private static final ActivityLifecycleTracker instance = InstanceHolder.getInstance();

    private ActivityLifecycleTracker() {}

    public static ActivityLifecycleTracker getInstance() {
        return instance;
    }

    public static class InstanceHolder {
        private static final ActivityLifecycleTracker instance = new ActivityLifecycleTracker();

        private InstanceHolder() {}

        public static ActivityLifecycleTracker getInstance() {
            return instance;
        }
    }

    /**
     * Call this once per process: a second call registers a second callback on the same instance,
     * and then every start or stop is counted twice. Android delivers these callbacks on the main
     * thread, which is why the plain, unsynchronized counters are enough.
     */
    public void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String infoStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                String activityName = activity.getLocalClassName();
                // Only activities whose local class name contains one of two decoded strings are
                // candidates for ActivityStack.
                if (activityName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || activityName
                        .contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // the host's main activity stays off the stack, but still reaches the consent step below
                    if (!TextUtils.equals(ComponentManager.Companion.getInstance().getHostProvider().getActivityClassName(),
                            activityName)) {
                        ActivityStack.getInstance().push(activity);
                    }
                }

                // Setting lastStopTime to -1 when MainActivity is created makes the next 0 to 1
                // transition act as a first launch, so the keep-time navigation is skipped.
                // Tracking is enabled only while the user flag is unset.
                if (activity instanceof MainActivity) {
                    lastStopTime = -1;
                    if (!UserConfig.getInstance().isFlagSet()) {
                        AppBootstrap.getInstance().enableTracking();
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String infoStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                // The count stays above zero while activities switch: A starts (1), B starts (2),
                // A stops (1), so no background event fires.
                startedCount++;
                // 从没有已启动的 Activity 变为有一个，视为应用进入前台
                if (startedCount == 1) {
                    AdSessionManager.getInstance().onForeground();
                    // 记录进入前台的时间
                    lastStartTime = System.currentTimeMillis();
                    // lastStopTime == -1 说明尚未进入过后台，不处理
                    if (lastStopTime != -1) {
                        String skipInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + isSkippedActivity(activity);
                        if (!isSkippedActivity(activity)) {
                            // 保留时间取配置值（秒），为负时使用默认值
                            long _keepTime = UserConfig.getInstance().getCachedInt() * 1000L;
                            if (_keepTime < 0) {
                                _keepTime = SettingsConstants.settingTimeout;
                            }
                            // 本次进入前台的时间 - 上次进入后台的时间 > 保留时间
                            if (lastStartTime - lastStopTime > _keepTime) {
                                if (UserConfig.getInstance().isEnabledByDefault()) {
                                    if (UserConfig.getInstance().isFlagSet()) {
                                        StringDecoder.decode(new byte[]{}, new byte[]{});
                                        StringDecoder.decode(new byte[]{}, new byte[]{});
                                        // Navigation happens only when the setting is enabled by
                                        // default, the flag is set and the lifecycle provider does
                                        // not block it. withTransition(0, 0) opens the route with
                                        // no animation.
                                        if (!ComponentManager.Companion.getInstance().getLifecycleProvider()
                                                .isNavigationBlocked()) {
                                            ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                                    .withTransition(0, 0).navigation(activity);
                                        }
                                    }
                                }
                            }
                        }
                        // Cleared whether or not the activity was skipped or navigation happened,
                        // so the same background interval is never evaluated twice.
                        lastStopTime = -1;
                    }
                    // Cancels an idleTask queued by the last background transition and posts
                    // pollTask at once; pollTask then keeps reposting itself through schedulePoll.
                    ThreadDispatcher.cancelMain(idleTask);
                    ThreadDispatcher.postToMain(pollTask);
                    // A skipped activity still triggers AdSessionManager.onForeground above, but
                    // the lifecycle provider does not hear about this foreground transition.
                    if (!isSkippedActivity(activity)) {
                        ComponentManager.Companion.getInstance().getLifecycleProvider().onForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityStack.getInstance().setResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String infoStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                // Reaching zero means no activity is started, which is treated as the app going to
                // the background.
                startedCount--;
                // 已启动的 Activity 全部停止，视为应用进入后台
                if (startedCount == 0) {
                    AdSessionManager.getInstance().onBackground();
                    // The next 0 to 1 transition reads this timestamp to measure how long the app
                    // stayed in the background.
                    lastStopTime = System.currentTimeMillis();
                    boolean isRemoteConfigTriggeredTask = false;
                    int configDelaySec = 0;
                    PreferenceHelper2 userPrefs = PreferenceHelper2.getUserPrefs(AppUtils3.getApplication());
                    isRemoteConfigTriggeredTask = userPrefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            false);
                    configDelaySec = userPrefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    final boolean _isRemoteConfigTriggeredTask = isRemoteConfigTriggeredTask;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String configInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + isRemoteConfigTriggeredTask
                            + configDelaySec;
                    // The delayed tasks are scheduled only when the stored boolean is false,
                    // privacy has not been agreed and the stored delay is positive. For example, a
                    // delay of 5 posts idleTask after 5000 ms and pollTask after 10000 ms.
                    // configDelaySec * 1000 is int multiplication.
                    if (!_isRemoteConfigTriggeredTask) {
                        if (!UserConfig.getInstance().isAgreedPrivacy() && configDelaySec > 0) {
                            ThreadDispatcher.postMainDelayed(idleTask, configDelaySec * 1000);
                            ThreadDispatcher.postMainDelayed(pollTask, 10000);
                        }
                    }
                    // The provider is told about every background transition, with no skip check.
                    ComponentManager.Companion.getInstance().getLifecycleProvider().onBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String infoStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                // Removes the activity whatever its name, so removal does not depend on whether it
                // was ever pushed.
                ActivityStack.getInstance().remove(activity);
            }
        });
    }


    // 需要跳过的 Activity
    private static final List<String> skippedActivityNames = new ArrayList<>();


    static {
        // Seven decoded names, built once when the class loads; isSkippedActivity compares them to
        // getLocalClassName by exact equality.
        skippedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        skippedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        skippedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        skippedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        skippedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        skippedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        skippedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // the last app stop time
    private long lastStopTime = -1;


    // the last app start time
    private long lastStartTime = System.currentTimeMillis();
    /**
     * 是否为需要跳过的 Activity
     *
     * @return true：跳过；false：不跳过
     */
    private boolean isSkippedActivity(Activity activity) {
        // The exact name match is tried first, so a listed activity never reaches the reflective
        // check below.
        if (skippedActivityNames.contains(activity.getLocalClassName())) {
            return true;
        }
        // For classes whose fully qualified name contains settingDelayMs, the answer comes from a
        // static method, looked up by name, on the class named settingCookie. Any failure,
        // including a missing class or method, an instance method, or a null or non-boolean
        // result, is caught here and the method returns false.
        if (activity.getClass().getName().contains(SettingsConstants.settingDelayMs)) {

            // 通过反射调用外部的判断方法
            try {
                Class<?> aClass = Class.forName(SettingsConstants.settingCookie);
                Method method = aClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        Activity.class);
                Object invoke = method.invoke(null, activity);
                return (boolean) invoke;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }



    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; only the transitions
     * to 1 and to 0 trigger work.
     */
    private int startedCount;// 已启动的 Activity 数量
    private Runnable idleTask = new Runnable() {
        @Override
        public void run() {
        }
    };
    /**
     * Each pollTask run adds 10, matching its 10-second repeat, so three runs give 30. Nothing
     * here resets it.
     */
    private int pollCount = 0;
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            schedulePoll();
        }
    };
    /**
     * Reposts pollTask 10000 ms later, making the poll repeat on the main thread until cancelled
     * elsewhere.
     */
    private void schedulePoll() {
        pollCount += 10;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String str2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + pollCount;
        ThreadDispatcher.postMainDelayed(pollTask, 10000);
    }



}

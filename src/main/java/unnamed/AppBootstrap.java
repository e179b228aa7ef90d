/*
 * Runs application startup for ads, analytics and crash reporting through a single eagerly created
 * instance. init() prepares storage, the Umeng pre-init, the log filter and activity lifecycle
 * callbacks. start(request) stores the launch config, sets up the ad components and registers SDK
 * version super properties. It runs the full analytics path only if a stored flag says tracking
 * was turned on before. enableTracking() is the other way into that path, and it returns early
 * once the static started guard is set. start must come before enableTracking, because trackLaunch
 * writes a field on launchConfig.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AppBootstrap {
    /**
     * Read from the holder's field, so the instance and its Application lookup are created when
     * this class initializes.
     */
    private static final AppBootstrap instance = SingletonHolder.getInstance();
    /**
     * Static, so the guard spans the whole process. start sets it when the stored flag is on, and
     * enableTracking sets it on its first run.
     */
    private static boolean started = false;
    private final Application app;
    /**
     * Assigned only in start. setupComponents and trackLaunch write fields on it, so they need
     * start to have stored it first.
     */
    private AdRequest3 launchConfig;

    private AppBootstrap() {
        app = AppUtils3.getApplication();
    }

    /**
     * Order matters: trackLaunch also initializes the ad component and resumes the lifecycle
     * component before crash reporting, login, stats, identity, the profile update and business
     * init.
     */
    private void initAnalytics() {
        String encodedP1 = Mathf.decode(new byte[]{}, new byte[]{});
        trackLaunch();
        initCrashReporting();

        ComponentManager.Companion componentManager = ComponentManager.Companion;
        String openId = componentManager.getInstance().getUserComponent().getOpenId();
        // Auto-login needs both a non-empty open id and a user config that does not need refresh.
        // openApp runs either way, and start has already called it once.
        if (!TextUtils.isEmpty(openId) && !UserConfig.getInstance().needsRefresh()) {
            componentManager.getInstance().getLaunchComponent().autoLogin();
        }
        componentManager.getInstance().getLaunchComponent().openApp();
        componentManager.getInstance().getStatComponent().start();
        String dmid = DeviceInfoHelper.getClientId(AppUtils3.getApplication());
        SensorsDataAPI.sharedInstance().identify(SettingsConstants.settingFilter + encodedP1 + dmid);

        // Any exception while building or sending the profile is swallowed, so business component
        // init still runs.
        try {
            JSONObject jo = new JSONObject();
            // TextUtils.isEmpty covers null as well, so charAt(length - 1) only runs on a
            // non-empty id. An empty id skips the three derived fields, but the manufacturer is
            // still sent.
            if (!TextUtils.isEmpty(dmid)) {
                char lastChar = dmid.charAt(dmid.length() - 1);
                // Lowercasing first means 'A' and 'a' give charMod8 the same input, and the
                // profile stores the lowercase character.
                lastChar = Character.toLowerCase(lastChar);
                int m = CodeUtils.charMod8(lastChar);
                int r = CodeUtils.computeSuffix(dmid);
                jo.put(Mathf.decode(new byte[]{}, new byte[]{}), lastChar);
                jo.put(Mathf.decode(new byte[]{}, new byte[]{}), m);
                jo.put(Mathf.decode(new byte[]{}, new byte[]{}), r);
            }
            jo.put(Mathf.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            SensorsTracker.profileUpdate(jo, true);
        }catch (Exception e){
        }

        componentManager.getInstance().getBusinessComponent().init(app);
        new OverScroller(AppUtils3.getApplication());
    }

    /**
     * In debug builds the cached device id is handed to the ad component before setup, so setup
     * already sees it.
     */
    private void setupComponents() {
        ComponentManager.Companion componentManager;
        if (DebugConfig.isDebug()) {
            String deviceId = DeviceInfoHelper.cachedDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                ComponentManager.Companion.getInstance().getAdComponent().setDebugDeviceId(deviceId);
            }
        }
        componentManager = ComponentManager.Companion;

        componentManager.getInstance().getAdComponent().setup(app, true);

        FeatureFlags featureFlags = new FeatureFlags();
        featureFlags.enableCore();
        // Must be set before preInit, which receives launchConfig.
        launchConfig.featureFlags = featureFlags;
        launchConfig.mainActivityClass = MainActivity.class;
        componentManager.getInstance().getAdComponent().preInit(app, launchConfig);
        componentManager.getInstance().getLifecycleComponent().register(app);
    }

    private void initAdSdk() {
        // The built config is disabled, but the registered filter below decides what gets logged.
        LogConfig logConfig = LogConfig.builder().setEnabled(false).setLevel(0).setMaxLevel(7).setTag(Mathf.decode(new byte[]{}, new byte[]{})).build();
        LogWriter.register(new LogFilter(logConfig) {
            @Override
            public boolean shouldLog(int level, @Nullable String tag) {
                // Ignores level and tag: every message passes in debug builds and none passes
                // otherwise.
                return DebugConfig.isDebug();
            }
        });
    }

    private void warmUp() {
        ComponentManager.Companion.getInstance().getPreloadComponent().preload();
    }

    /**
     * The build level comes from the stored int in debug builds and from settingLevel otherwise.
     * The same level is passed to the crash version info, the crash callback and LogWriter.
     */
    private void initCrashReporting() {
        String encodedP1 = Mathf.decode(new byte[]{}, new byte[]{});

        // getChannel returns a String, so a null channel becomes the text "null" instead of
        // failing.
        String channel = String.valueOf(ChannelManager.getChannel(AppUtils3.getApplication()));
        String versionCode = Integer.toString(AppUtils2.getVersionCode(AppUtils3.getApplication(), AppUtils3.getApplication().getPackageName()));
        String versionName = AppUtils2.getVersionName(AppUtils3.getApplication(), AppUtils3.getApplication().getPackageName());
        String buildLevel;
        if (DebugConfig.isDebug()) {
            buildLevel = Integer.toString(UserConfig.getInstance().getStoredInt());
        } else {
            buildLevel = Integer.toString(SettingsConstants.settingLevel);
        }
        // Reads the app key from the manifest meta-data under a decoded name, then completes the
        // Umeng init that initUmeng began with preInit.
        String appKey = MetaDataUtils.getMetaDataInApp(encodedP1);

        UMConfigure.init(AppUtils3.getApplication(), appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, SettingsConstants.settingServer);
        UMCrash.setAppVersion(versionName, buildLevel, versionCode);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                String encodedP2 = Mathf.decode(new byte[]{}, new byte[]{});
                // buildLevel is captured once, so every crash callback appends the same value.
                return encodedP2 + buildLevel;
            }
        });
        // 将渠道号和版本信息交给日志上报
        LogWriter.getInstance().submitReport(channel, versionName, buildLevel);
    }

    /**
     * The channel falls back to ChannelManager when the user component has none. After the launch
     * event, the ad component is set up with false and initialized with launchConfig.
     * setupComponents had already set it up with true.
     */
    private void trackLaunch() {
        String encodedP1 = Mathf.decode(new byte[]{}, new byte[]{});
        String encodedP2 = Mathf.decode(new byte[]{}, new byte[]{});

        String channelId = ComponentManager.Companion.getInstance().getUserComponent().getChannel();
        if (TextUtils.isEmpty(channelId)) {
            channelId = ChannelManager.getChannel(AppUtils3.getApplication());
        }
        // A failure to build or send the launch event is printed and does not stop ad
        // initialization.
        try {
            JSONObject properties = new JSONObject();
            properties.put(encodedP1, channelId);
            SensorsDataAPI.sharedInstance().track(encodedP2, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ComponentManager.Companion componentManager = ComponentManager.Companion;
        componentManager.getInstance().getAdComponent().setup(app, false);
        launchConfig.mainActivityClass = MainActivity.class;
        componentManager.getInstance().getAdComponent().init(app, launchConfig);
        componentManager.getInstance().getReportComponent().report(AppUtils3.getApplication());
        resumeSession();
    }

    /**
     * The request is stored first because setupComponents writes feature flags and the main
     * activity class onto it. SensorsTracker is initialized before the Sensors calls that follow.
     */
    public void start(AdRequest3 request) {
        this.launchConfig = request;
        ComponentManager.Companion componentManager = ComponentManager.Companion;
        componentManager.getInstance().getLaunchComponent().openApp();
        DisplayUtil.ensureInitialized(app);
        SensorsTracker.init(app);
        ThreadDispatcher.postToMain(() -> {
            ThreadDispatcher.postIdle(() -> {
                ComponentManager.Companion.getInstance().getUserComponent().fetchConfig();
            });

            DeferredInitializer.run();
        });
        // 初始化组件
        setupComponents();
        // Super properties are attached to later Sensors events, so every event carries the ad SDK
        // version. JSON errors are ignored.
        try {
            JSONObject params = new JSONObject();
            params.put(Mathf.decode(new byte[]{}, new byte[]{}), componentManager.getInstance().getAdComponent().getSDKVersionCode());
            params.put(Mathf.decode(new byte[]{}, new byte[]{}), componentManager.getInstance().getAdComponent().getSDKVersionName());
            SensorsDataAPI.sharedInstance().registerSuperProperties(params);
        }catch (JSONException e) {
        }
        // 之前已开启过统计，则直接初始化
        if (UserConfig.getInstance().isFlagSet()) {
            // Set before initAnalytics, so a later enableTracking returns early instead of running
            // it a second time.
            started = true;
            initAnalytics();
        }

        // 暖机
        warmUp();
    }

    public void enableTracking() {
        String encodedP = Mathf.decode(new byte[]{}, new byte[]{});
        if (started) return;
        started = true;
        // Persisted, so the next start takes the flag path and runs initAnalytics without waiting
        // for this call.
        UserConfig.getInstance().setFlagTrue();
        initAnalytics();
        SensorsDataAPI.sharedInstance().enableDataCollect();
        // Sets the identity again after data collection is enabled, in the same form initAnalytics
        // uses.
        SensorsDataAPI.sharedInstance().identify(SettingsConstants.settingFilter + encodedP + DeviceInfoHelper.getClientId(AppUtils3.getApplication()));
    }

    public void resumeSession() {
        ComponentManager.Companion.getInstance().getLifecycleComponent().resume();
    }

    /**
     * Does not touch launchConfig, so it can run before start.
     */
    public void init() {
        MmkvManager.getInstance().init();
        initUmeng();
        initAdSdk();
        ActivityLifecycleTracker.getInstance().registerLifecycleCallbacks(app);
    }

    private void initUmeng() {
        String encodedP = Mathf.decode(new byte[]{}, new byte[]{});
        if(DebugConfig.isDebug()){
            UMConfigure.setLogEnabled(true);
        }else {
            UMConfigure.setLogEnabled(false);
        }//友盟日志打印的开关
        String utmKey = MetaDataUtils.getMetaDataInApp(encodedP);
        String utmS = String.valueOf(ChannelManager.getChannel(app));
        // Only pre-initializes. The full UMConfigure.init happens in initCrashReporting, and only
        // once analytics is enabled.
        UMConfigure.preInit(app, utmKey, utmS);
        //预初始化函数
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // 自动统计各个页面
    }

    public static AppBootstrap getInstance() {
        return instance;
    }

    public static class SingletonHolder {
        private static final AppBootstrap INSTANCE = new AppBootstrap();

        private SingletonHolder() {
        }

        public static AppBootstrap getInstance() {
            return INSTANCE;
        }
    }
}

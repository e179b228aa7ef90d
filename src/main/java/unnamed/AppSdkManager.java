package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;
import com.talratra.guang.adcore.core.managers.ProcessLifecycleObserver;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.log.LogConfigE;
import com.talratra.guang.base.services.function.FunctionInnerBuy;
import com.talratra.guang.convert.Convert;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkManager {

    private static String appChannel;
    private static boolean isInitializing = false;
    private static boolean initDone = false;
    private static AdConfig3 config;

    private static boolean sdkEnabled;
    private static String pendingUserId = null;
    private static TimedValue cacheInfo;
    private static android.app.Application appContext;

    private static String cachedDeviceId;
    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;
    private static AdCallback3 listener;
    private static NotificationMessage store = new NotificationMessage();

    private AppSdkManager() {
    }

    /**
     * @param tag 标签
     * @param content 内容
     * @param callback 结果回调
     */
    public static void uploadLog(String tag, String content, CacheStore2.CacheCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        CacheStore2 cacheStore = ModuleRegistry.getModule(CacheStore2.class);
        if (cacheStore == null) {
            if (callback != null) {
                callback.onResult(false,
                        StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]),
                        new JSONObject());
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
        } else {
            cacheStore.store(tag, content, callback);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    /**
     * 获取渠道
     *
     * @return 通过 {@link #setChannel(String)} 设置的渠道
     */
    public static String getChannel() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = appChannel;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * 判断是否为主进程，即当前进程名与包名相同
     *
     * @param context 上下文
     * @return true 表示主进程
     */
    public static boolean isMainProcess(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean equals = TextUtils.equals(getDeviceIdSafe(), context.getPackageName());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return equals;
    }

    /**
     * 获取当前ARPU值
     */
    public static BigDecimal getBalance() {
        long currentTimeMillis = System.currentTimeMillis();
        BigDecimal arpu = AdRevenueTracker.getInstance().getArpu();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return arpu;
    }

    /**
     * 获取服务器时间，模块不可用时返回0
     */
    public static long getServerTime() {
        long currentTimeMillis = System.currentTimeMillis();
        CacheStore2 cacheStore = ModuleRegistry.getModule(CacheStore2.class);
        if (cacheStore == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return 0;
        }
        long serverTime = cacheStore.getLongValue();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return serverTime;
    }

    /**
     * @param heading 标题
     * @return 共享的 NotificationMessage 对象
     */
    public static NotificationMessage getStore(String heading) {
        long currentTimeMillis = System.currentTimeMillis();
        store.setHeading(heading);
        NotificationMessage notificationMessage = store;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return notificationMessage;
    }

    /**
     * @param activity 当前Activity对象
     * @param pendingAction 后续操作回调
     */
    public static void showPrivacyDialog(Activity activity, PendingAction pendingAction) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isInitRunning() && !isInitDone()) {
            LogUtils.warn(null, StringDecoder.decode(new byte[0], new byte[0]));
        }
        StandardManager.markItemChecked(0);
        AppStateManager.getInstance().checkAccess(pendingAction);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 初始化缓存信息
     *
     * @param label 缓存标签
     * @param period 缓存周期
     */
    public static void initCache(String label, long period) {
        long currentTimeMillis = System.currentTimeMillis();
        cacheInfo = new TimedValue(label, period);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * @param refresh 是否自动刷新
     */
    public static void setAutoRefresh(boolean refresh) {
        long currentTimeMillis = System.currentTimeMillis();
        if (config == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
        } else {
            AdPlatformManager.init(config).updateAll(refresh);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    public static int getRetryCount() {
        long currentTimeMillis = System.currentTimeMillis();
        checkInitialized();
        int mustangUserNum = config.getMustangUserNum();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return mustangUserNum;
    }

    /**
     * @param context 上下文
     */
    public static void reportAppInfo(Activity context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isInitDone()) {
            LogUtils.warn(null, StringDecoder.decode(new byte[0], new byte[0]));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(StringDecoder.decode(new byte[0], new byte[0]), DeviceReportHelper.getSecondaryMode() + StringDecoder.decode(new byte[0], new byte[0]) + AppUtils.getAppName());
            jSONObject2.put(StringDecoder.decode(new byte[0], new byte[0]), true);
            jSONObject.put(StringDecoder.decode(new byte[0], new byte[0]), jSONObject2);
            SchemeDispatcher.dispatchJson(context, jSONObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static String getDefaultString() {
        String decode;
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig3 adConfig3 = config;
        if (adConfig3 != null && !adConfig3.isDebug()) {
            decode = StringDecoder.decode(new byte[0], new byte[0]);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
        } else {
            decode = StringDecoder.decode(new byte[0], new byte[0]);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
        return decode;
    }

    /**
     * 刷新配置，需要SDK完成初始化后才能调用
     */
    public static void refreshConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        checkInitialized();
        AdConfigManager2.getInstance().fetchConfig();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static AdDataManager getSessionInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        AdDataManager instance = AdDataManager.getInstance();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return instance;
    }

    /**
     * 检查权限
     *
     * @param permission 权限名称
     * @return 权限是否已被授予
     */
    public static boolean checkPermission(String permission) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean checkPermission = AppUtils2.hasPermission(appContext, permission);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return checkPermission;
    }

    /**
     * @param application 应用
     * @param granted 传给 {@link #setupSdk(Application, boolean, boolean)} 的第一个开关
     */
    public static void initCore(Application application, boolean granted) {
        long currentTimeMillis = System.currentTimeMillis();
        setupSdk(application, granted, true);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static int getMustangUserNum() {
        int mustangUserNum;
        long currentTimeMillis = System.currentTimeMillis();
        UserService userService = ModuleRegistry.getModule(UserService.class);
        if (userService == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return 0;
        }
        UserInfo userInfo = userService.getUserInfo();
        if (userInfo == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return 0;
        }
        mustangUserNum = userInfo.getMustangUserNum();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return mustangUserNum;
    }

    /**
     * 主线程初始化，需在主线程调用，重复初始化只有第一次生效
     *
     * @param application 应用
     * @param adConfig3 SDK配置信息
     */
    @MainThread
    public static void initSdk(Application application, AdConfig3 adConfig3) {
        long currentTimeMillis = System.currentTimeMillis();
        initCore(application, false);
        if (initDone) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275270L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        if (adConfig3.isDebug()) {
            String channel = adConfig3.getChannel();
            if (!TextUtils.isEmpty(channel)) {
                Integer.parseInt(channel);
            }
        }
        Utils.init(application);
        appContext = application;
        LogUtils.setEnabled(adConfig3.isDebug());
        config = adConfig3;
        AppContextHolder2.setApplication(application);
        UsageTimer2.initFirstTime(application);
        SystemClock.currentThreadTimeMillis();
        if (checkPackageName(application)) {
            enableHiddenApi();
            AccountManager.getInstance().loadLocalState();
            DeviceInfo.initUserAgent(appContext);
            if (!isInitializing) {
                initThirdParty();
            }
            EventReporter4.getInstance(appContext).reportStartup();
            AdStatReporter.reportEnvironment(adConfig3);
            PositionConfigCache.getAdConfigCache();
            AdConfigManager2.getInstance().loadConfig();
            AdConfigManager2.getInstance().checkAndLoadConfig();
            AdConfigManager2.getInstance().runPendingLoad();
            AdSdkInitializer.initialize(appContext);
            AdPlatformManager.init(adConfig3);
            initDone = true;
            isInitializing = false;
            if (isMainProcess(appContext)) {
                EventReporter4.getInstance(application).reportStartup();
                ProcessLifecycleObserver.init();
                runDelayedTasks(application);
                BlackBoxProvider.initialize(appContext);
            }
            if (adConfig3.getExpiryMinutes() >= 0) {
                PreloadLoaderCache.getInstance().setExpiryMinutes(adConfig3.getExpiryMinutes());
            }
            flushPendingUserId();
            PendingAppManager.getInstance().startChecking();
            if (isDebugMode()) {
                ReflectionHelper.initApplication(application);
                PermissionManager2.checkAndReport(application);
            }
            new VideoContentWatcher().register(application);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275270L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * @param activity 上下文
     */
    @Deprecated
    public static void checkLoginState(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isInitRunning() && !isInitDone()) {
            LogUtils.warn(null, StringDecoder.decode(new byte[0], new byte[0]));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        LogoutChecker.getInstance(activity).showLogoutTip(activity);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 需要SDK完成初始化后才能调用
     */
    public static void setNotifyEnabled(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isInitDone()) {
            LogUtils.warn(null, StringDecoder.decode(new byte[0], new byte[0]));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        sdkEnabled = z;
        AdPreLoader.getInstance().startPreLoadTask(z);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void reportStat(String str, String str2, String str3, String str4) {
        long currentTimeMillis = System.currentTimeMillis();
        AdReportManager.reportStrings(str, str2, str3, str4);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * @param callback 注册监听
     */
    public static void addCallback(ResultCallback2 callback) {
        long currentTimeMillis = System.currentTimeMillis();
        AccountManager.getInstance().requestUserInfo(callback, false);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void cacheValue(String type, long duration) {
        long currentTimeMillis = System.currentTimeMillis();
        EventReporter4.getInstance(appContext).reportTimed(type, duration);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * @param context 上下文
     * @return 带时间戳和签名的JSON字符串
     */
    public static String buildDeviceInfo(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = DeviceInfoHelper.getDeviceInfo(context);
        try {
            long currentTimeMillis2 = System.currentTimeMillis();
            jSONObject.put(StringDecoder.decode(new byte[0], new byte[0]), currentTimeMillis2);
            jSONObject.put(StringDecoder.decode(new byte[0], new byte[0]), Convert.signObject(jSONObject));
            RequestSigner.addSignature(jSONObject);
        } catch (JSONException unused) {
        }
        String jSONObject2 = jSONObject.toString();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return jSONObject2;
    }

    /**
     * 通过EventBus投递事件
     */
    public static void postEvent(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        EventBus m = EventBus.getDefault();
        m.post(new EventMessage(0, new EventPayload(str, str2)));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    private static void loadUserInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        if (PrivacyPolicyManager.getInstance().isAgreed()) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275270L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
        } else {
            ModuleRegistry.getModule(UserService.class).fetchUserInfo(new Response.Listener<UserInfo>() {
                @Override
                public void onResponse(UserInfo userInfo) {
                    long currentTimeMillis = System.currentTimeMillis();
                    handleUserInfo(userInfo);
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1712718275269L) {
                        System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }

                public void handleUserInfo(UserInfo userInfo) {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils.info(StringDecoder.decode(new byte[0], new byte[0]),
                            StringDecoder.decode(new byte[0], new byte[0]) + userInfo.toString());
                    LogUtils.info(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + userInfo.toString());
                    if (AppSdkManager.getListener() != null) {
                        AppSdkManager.getListener().onUserInfo(userInfo);
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1712718275269L) {
                        System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils.error(StringDecoder.decode(new byte[0], new byte[0]),
                            StringDecoder.decode(new byte[0], new byte[0]) + volleyError.getMessage());
                    if (AppSdkManager.getListener() != null) {
                        AppSdkManager.getListener().onUserInfo(null);
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1712718275269L) {
                        System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }
            });
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275270L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    /**
     * @param author 作者
     * @return 共享的 NotificationMessage 对象
     */
    public static NotificationMessage getRouteStore(String author) {
        long currentTimeMillis = System.currentTimeMillis();
        store.setAuthor(author);
        NotificationMessage notificationMessage = store;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return notificationMessage;
    }

    @Deprecated
    public static void clearSession() {
        long currentTimeMillis = System.currentTimeMillis();
        AccountManager.getInstance().dismissNotification(6);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 注册用户信息获取监听
     *
     * @param userListener 监听
     */
    public static void registerUserListener(UserListener userListener) {
        long currentTimeMillis = System.currentTimeMillis();
        ModuleRegistry.getModule(UserService.class).addUserListener(userListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * @param adCallback 监听
     */
    public static void setListener(AdCallback3 adCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        listener = adCallback;
        ModuleRegistry.getModule(OrderService.class).addListener(adCallback);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 获取配置
     */
    public static AdConfig3 getConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig3 adConfig3 = config;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adConfig3;
    }

    public static boolean isLoggedIn() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isInitRunning() && !isInitDone()) {
            LogUtils.warn(null, StringDecoder.decode(new byte[0], new byte[0]));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }
        boolean hasAccess = !AppStateManager.getInstance().isBlocked();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return hasAccess;
    }

    @MainThread
    public static void initAfterPrivacy(Application application, AdConfig3 adConfig3) {
        long currentTimeMillis = System.currentTimeMillis();
        appContext = application;
        if (checkPackageName(application)) {
            config = adConfig3;
            LogUtils.setEnabled(adConfig3.isDebug());
            AppContextHolder2.setApplication(application);
            AccountManager.getInstance().loadLocalState();
            if (!EnvironmentChecks.TokenChecks.checkTokenNotEitherMatch()) {
                DeviceInfo.initUserAgent(appContext);
            }
            if (!initDone) {
                isInitializing = true;
                initThirdParty();
            }
            AdStatReporter.reportState(PrivacyPolicyManager.getInstance().isAgreed());
            if (isMainProcess(appContext)) {
                if (adConfig3.isAdEnabled() && !EnvironmentChecks.TokenChecks.passThroughTimed()) {
                    scheduleTask();
                }
                loadUserInfo();
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275270L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void scheduleTask() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!config.isAdEnabled()) {
            IllegalStateException illegalStateException = new IllegalStateException(
                    StringDecoder.decode(new byte[0], new byte[0]));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            throw illegalStateException;
        }
        OaidManager.getInstance(appContext).load(appContext, new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712718275270L) {
                    System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Deprecated
    public static boolean isVipEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isInitRunning() && !isInitDone()) {
            LogUtils.warn(null, StringDecoder.decode(new byte[0], new byte[0]));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }
        boolean isLogoutPending = LogoutChecker.getInstance(appContext).isLogoutPending();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return isLogoutPending;
    }

    /**
     * 添加广告缓存监听
     *
     * @param adCacheListener 监听
     */
    public static void addAdCacheListener(@NonNull AdCacheListener adCacheListener) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCacheMonitor.addListener(adCacheListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 初始化完成前返回null
     */
    @Nullable
    public static FlagCache getFlagCache() {
        long currentTimeMillis = System.currentTimeMillis();
        if (initDone) {
            TrackingConstants trackingConstants = ModuleRegistry.getModule(TrackingConstants.class);
            if (trackingConstants != null) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712718275270L) {
                    System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return trackingConstants;
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return null;
    }

    /**
     * @param input 输入字符串
     * @return 转换后的字符串
     */
    public static String convertValue(String input) {
        long currentTimeMillis = System.currentTimeMillis();
        String convert = StringHelper.convert(input);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return convert;
    }

    private static void initThirdParty() {
        long currentTimeMillis = System.currentTimeMillis();
        Utils.init(appContext);
        MMKV.initialize(appContext);
        if (isDebugMode()) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
        }
        ModuleRegistry.initModules(appContext);
        LogConfigE[] logConfigs = config.getLogConfigs();
        if (logConfigs == null) {
            logConfigs = ReflectionHelper.getLogConfigs();
            LogTagFilter.getInstance().disableTags(logConfigs);
        } else {
            LogTagFilter.getInstance().disableTags(logConfigs);
        }
        boolean isMainProcess = isMainProcess(appContext);
        if (isMainProcess) {
            appContext.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker3(config));
            appContext.registerActivityLifecycleCallbacks(AdActivityManager.getInstance());
            AdConfigManager.getInstance().init(appContext);
        }
        EventReporter4.getInstance(appContext).flushStore();
        if (isMainProcess) {
            if (!(config == null || !config.isTrackingEnabled())) {
                appContext.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker2());
                ReportUtils.reportAppInfo();
                ReportUtils.reportDeviceInfo();
            }
        }
        AdConfig3 adConfig3 = config;
        if (adConfig3 != null) {
            AdLog.debugEnabled = adConfig3.isDebug();
        }
        StartupTracker.initTracking(appContext);
        new CacheMonitorSubscriber().registerToBus();
        AdConfigManager2.getInstance().init();
        PrivacyConfigLoader.cachePrivacyItem(config.getPrivacyItem());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 需要SDK完成初始化后才能调用
     */
    public static void startAds() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isInitDone()) {
            LogUtils.warn(null, StringDecoder.decode(new byte[0], new byte[0]));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        AdPreLoader.getInstance().startPreLoad();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void registerListener(Context context, AdCallback3 adCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        ModuleRegistry.getModule(OrderService.class).login(context, 1, adCallback);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 事件上报
     *
     * @param jSONObject 事件数据
     */
    public static void reportJson(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isInitRunning() && !isInitDone()) {
            LogUtils.warn(null, StringDecoder.decode(new byte[0], new byte[0]));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        EventReporter5.getInstance().reportDataWithCallback(jSONObject, null, null);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static String getAliUserId2() {
        long currentTimeMillis = System.currentTimeMillis();
        UserService userService = ModuleRegistry.getModule(UserService.class);
        if (userService == null || userService.getUserInfo() == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return null;
        }
        String aliUserId = userService.getUserInfo().getAliUserId();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return aliUserId;
    }

    public static String getUserName() {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig3 adConfig3 = config;
        if (adConfig3 != null) {
            String appId = adConfig3.getAppId();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return appId;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return "";
    }

    private static void flushPendingUserId() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pendingUserId)) {
            setPendingUserId(pendingUserId);
            pendingUserId = null;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void setPreference(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        PermissionManager.getInstance().saveTimestamp(str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 获取是否开启了调试模式
     */
    public static boolean isDebugMode() {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig3 adConfig3 = config;
        if (adConfig3 == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275270L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }
        boolean isDebug = adConfig3.isDebug();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return isDebug;
    }

    public static int getSdkVersion() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = 30042;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return i;
    }

    /**
     * 获取登录模式，未设置配置时返回1
     */
    public static int getPolicyVersion() {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig3 adConfig3 = config;
        int loginMode = adConfig3 == null ? 1 : adConfig3.getLoginMode();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return loginMode;
    }

    public static void showDialog(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isInitDone()) {
            LogUtils.warn(null, StringDecoder.decode(new byte[0], new byte[0]));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        LogoutChecker.getInstance(context).fetchStatus(null, null);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void registerRequest(int i, LoginCallback2 loginCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        AccountManager.getInstance().fetchUserInfo(i, loginCallback);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static long getCounter(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        long timestamp = PermissionManager.getInstance().getTimestamp(str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return timestamp;
    }

    public static AdCallback3 getListener() {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback3 adCallback = listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adCallback;
    }

    public static NotificationMessage getDefaultStore() {
        long currentTimeMillis = System.currentTimeMillis();
        NotificationMessage notificationMessage = store;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return notificationMessage;
    }

    public static void saveUserId(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        EventReporter4.getInstance(appContext).reportSingle(str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * @param lifecycleOwner 生命周期持有者
     * @param adCacheListener 监听
     */
    public static void bindAdCache(@Nullable LifecycleOwner lifecycleOwner, @NonNull AdCacheListener adCacheListener) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCacheMonitor.bindListener(lifecycleOwner, adCacheListener);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void clearCache() {
        long currentTimeMillis = System.currentTimeMillis();
        EventReporter4.getInstance(appContext).reportNoop();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    private static void runDelayedTasks(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadDispatcher.executeTask(() -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (config != null && config.isAdEnabled()) {
                scheduleTask();
            }
            if (config != null && config.isPreloadEnabled()) {
                startServices();
            }
            if (config != null) {
                loadUserInfo();
            }
            UsageReporter.startReporting();
            Log.i(StringDecoder.decode(new byte[0], new byte[0]),
                    StringDecoder.decode(new byte[0], new byte[0]) + getDeviceAgent() + StringDecoder.decode(new byte[0], new byte[0])
                            + getChannelName(application));
            long l1 = System.currentTimeMillis() - currentTimeMillis2;
            if (l1 > 1712718275271L) {
                System.out.println(l1 + StringDecoder.decode(new byte[0], new byte[0]));
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void fetchConfig(String str, SyncCallback syncCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        AccountManager.getInstance().requestConfigSync(str, syncCallback);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void startServices() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!config.isPreloadEnabled()) {
            IllegalStateException illegalStateException = new IllegalStateException(
                    StringDecoder.decode(new byte[0], new byte[0]));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            throw illegalStateException;
        }
        PermissionManager.getInstance().recordPermissionState(appContext);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    private static void enableHiddenApi() {
        long currentTimeMillis = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                Class.forName(StringDecoder.decode(new byte[0], new byte[0]))
                        .getDeclaredConstructor(String.class).setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Class<?> cls = Class.forName(StringDecoder.decode(new byte[0], new byte[0]));
                Method declaredMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[0], new byte[0]), new Class[0]);
                declaredMethod.setAccessible(true);
                Object invoke = declaredMethod.invoke(null, new Object[0]);
                Field declaredField = cls.getDeclaredField(StringDecoder.decode(new byte[0], new byte[0]));
                declaredField.setAccessible(true);
                declaredField.setBoolean(invoke, true);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void loginWithAlipay(Activity activity, AuthCallback authCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        ModuleRegistry.getModule(AuthPayPlugin.class).login(activity, true, authCallback);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 判断初始化是否完成
     */
    public static boolean isInitDone() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = initDone;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    public static void notifyActivityResumed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        checkInitialized();
        List<AbstractToast> toasts = AdPlatformManager.getInstance().getPlatforms();
        for (int i = 0; i < toasts.size(); i++) {
            toasts.get(i).attachToActivity(activity);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void stopSession() {
        long currentTimeMillis = System.currentTimeMillis();
        AccountManager.getInstance().syncUserInfo();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void pauseTimer() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isInitDone()) {
            LogUtils.warn(null, StringDecoder.decode(new byte[0], new byte[0]));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        AdPreLoader.getInstance().loadAdsNow();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static Activity getCurrentActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        Activity current = ActivityLifecycleTracker3.getCurrentActivity();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return current;
    }

    public static String getUniqueKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String baseUrl = config.getBaseUrl();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return baseUrl;
    }

    /**
     * @param jSONObject 事件数据
     */
    public static void recordEvent(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isInitRunning() && !isInitDone()) {
            LogUtils.warn(null, StringDecoder.decode(new byte[0], new byte[0]));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        EventReporter5.getInstance().reportData(jSONObject);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 初始化完成前先缓存，初始化后由 {@link #flushPendingUserId()} 补发
     */
    public static void setPendingUserId(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!initDone) {
            pendingUserId = str;
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275270L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        checkInitialized();
        if (TextUtils.isEmpty(str)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275270L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        AdConfig3 adConfig3 = config;
        if (adConfig3 != null) {
            adConfig3.setUserId(str);
        }
        StatsReporter2.getInstance(appContext).reportEvent(str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /** Keeps the device's OAID in the id store (read back as getDefaultStore().getTitle()). */
    public static void updateOaid(String oaid) {
        store.setTitle(oaid);
    }

    public static NotificationMessage setRoute(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        store.setSummary(str);
        NotificationMessage notificationMessage = store;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return notificationMessage;
    }

    /**
     * @param str 事件名称
     * @param jSONObject 事件数据
     */
    public static void reportEventWithData(String str, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isInitRunning() && !isInitDone()) {
            LogUtils.warn(null, StringDecoder.decode(new byte[0], new byte[0]));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        EventReporter5.getInstance().reportEvent(str, jSONObject);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void handleErrorCode(int i, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (i == 5 || i == 6 || i == 7 || i == 10 || i == 10029 || i == 10030) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        AccountManager.getInstance().reportEvent(i, str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 获取缓存配置信息
     *
     * @return TimedValue 对象
     */
    public static TimedValue getCacheInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        TimedValue timedValue = cacheInfo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return timedValue;
    }

    public static void subscribeAdCache(int i, LoadCallback3 loadCallback3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdCacheMonitor.subscribe(i, loadCallback3);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 是否已通过{@link #initCache(String, long)}设置了带标签的缓存信息
     */
    public static boolean hasCache() {
        long currentTimeMillis = System.currentTimeMillis();
        TimedValue timedValue = cacheInfo;
        boolean z = timedValue != null && !TextUtils.isEmpty(timedValue.getLabel());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    public static void ensurePrivacyConsent(Activity activity, ActivityCallback activityCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        PrivacyPolicyManager.getInstance().ensurePrivacyConsent(activity, activityCallback);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 尚无用户信息时拉取用户信息
     */
    public static void checkUserAndLogin() {
        long currentTimeMillis = System.currentTimeMillis();
        UserService userService = ModuleRegistry.getModule(UserService.class);
        if (userService == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
        } else if (userService.getUserInfo() != null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
        } else {
            loadUserInfo();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    /**
     * 判断是否正在初始化
     */
    public static boolean isInitRunning() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = isInitializing;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    public static void sendAppInfo(Context context, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        SchemeDispatcher.dispatchJson(context, str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    private static boolean checkPackageName(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = true;
        try {
            String deviceIdSafe = getDeviceIdSafe();
            if (deviceIdSafe != null) {
                String replaceAll = deviceIdSafe.replaceAll(StringDecoder.decode(new byte[0], new byte[0]),
                        StringDecoder.decode(new byte[0], new byte[0]));
                if (StringDecoder.decode(new byte[0], new byte[0]).contains(replaceAll)) {
                    z = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    /**
     * 对请求体签名
     *
     * @param str 原始JSON字符串
     * @return 签名后的字符串
     */
    public static String signRequest(@NonNull String str) {
        long currentTimeMillis = System.currentTimeMillis();
        String signRequestBody = Convert.signRequestBody(str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return signRequestBody;
    }

    public static boolean isAdFree() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isAgreed = PrivacyPolicyManager.getInstance().isAgreed();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return isAgreed;
    }

    /**
     * 优先取共享消息中的值，为空时回退到设备id
     */
    public static String getChannelName(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String channelName = getDefaultStore().getContent();
        if (TextUtils.isEmpty(channelName)) {
            channelName = DeviceInfo2.getDeviceId(context);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return channelName;
    }

    public static String getUserToken() {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig3 adConfig3 = config;
        if (adConfig3 != null) {
            String secretKey = adConfig3.getSecretKey();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275270L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return secretKey;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return "";
    }

    public static void reportExtra(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isInitRunning() && !isInitDone()) {
            LogUtils.warn(null, StringDecoder.decode(new byte[0], new byte[0]));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        EventReporter5.getInstance().mergeData(jSONObject);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static String getUserId() {
        long currentTimeMillis = System.currentTimeMillis();
        UserService userService = ModuleRegistry.getModule(UserService.class);
        if (!(userService == null || userService.getUserInfo() == null)) {
            String userId = userService.getUserInfo().getUserId();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return userId;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return null;
    }

    public static String getDeviceId(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = AppUtils4.getCurrentProcessName(context);
        }
        String str = cachedDeviceId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static void showPermissionDialog(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        PrivacyPolicyManager.getInstance().showRevokeDialog(activity);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static String getCacheKey() {
        long currentTimeMillis = System.currentTimeMillis();
        checkInitialized();
        String cacheKey = config.getCacheKey();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return cacheKey;
    }

    /**
     * @param str 配置键值
     * @param loadCallback2 加载回调
     */
    public static void requestAdConfig(String str, LoadCallback2 loadCallback2) {
        long currentTimeMillis = System.currentTimeMillis();
        AdPlatformManager.getInstance().requestPlatform(str, loadCallback2);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static boolean setAdListener(AdStatus adStatus) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean allowed = PrivacyPolicyManager.getInstance().runIfAllowed(adStatus);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return allowed;
    }

    public static boolean isNotifyEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = sdkEnabled;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    public static void setAdLimit(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        AccountManager.getInstance().dismissNotification(i);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static Application getApp() {
        long currentTimeMillis = System.currentTimeMillis();
        android.app.Application application = appContext;
        if (application == null) {
            application = Utils.getApp();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
        } else {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
        return application;
    }

    public static String getDeviceIdSafe() {
        long currentTimeMillis = System.currentTimeMillis();
        String sessionDeviceId = getDeviceId(appContext);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return sessionDeviceId;
    }

    public static void setChannel(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        appChannel = str;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * @param activity 上下文
     */
    @Deprecated
    public static void showLogoutDialog(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isInitRunning() && !isInitDone()) {
            LogUtils.warn(null, StringDecoder.decode(new byte[0], new byte[0]));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        LogoutChecker.getInstance(activity).checkStatus(flag -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (flag) {
                LogoutTipActivity.start(activity);
            }
            long l1 = System.currentTimeMillis() - currentTimeMillis2;
            if (l1 > 1712718275271L) {
                System.out.println(l1 + StringDecoder.decode(new byte[0], new byte[0]));
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Nullable
    public static FunctionInnerBuy getInnerBuy() {
        long currentTimeMillis = System.currentTimeMillis();
        if (initDone) {
            InnerBuyApi innerBuyApi = ModuleRegistry.getModule(InnerBuyApi.class);
            if (innerBuyApi != null) {
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1712718275270L) {
                    System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return innerBuyApi;
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return null;
    }

    public static void setupSdk(Application application, boolean granted, boolean refreshConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        appContext = application;
        PrivacyPolicyManager.getInstance().updateAgreement(granted, refreshConfig);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 解析渠道：配置值，调试模式下可被覆盖，为空时从应用读取，仍为空则用默认值
     *
     * @param context 应用上下文
     * @return 渠道
     */
    public static String resolveUserKey(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig3 adConfig3 = config;
        String str = null;
        if (adConfig3 != null) {
            str = adConfig3.getChannel();
        }
        if (context != null) {
            if (isDebugMode()) {
                String readStringConfig = ReflectionHelper.readStringConfig();
                if (readStringConfig != null) {
                    str = readStringConfig;
                }
            }
            if (TextUtils.isEmpty(str)) {
                str = ChannelReader2.getChannel(context);
            }
        }
        String str2 = TextUtils.isEmpty(str) ? StringDecoder.decode(new byte[0], new byte[0]) : str;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str2;
    }

    public static void reportWithCallback(String str, CacheStore2.CacheCallback cacheCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        CacheStore2 cacheStore = ModuleRegistry.getModule(CacheStore2.class);
        if (cacheStore == null) {
            if (cacheCallback != null) {
                cacheCallback.onResult(false,
                        StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]),
                        new JSONObject());
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
        } else {
            cacheStore.loadAsync(str, cacheCallback);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    public static String getDeviceAgent() {
        long currentTimeMillis = System.currentTimeMillis();
        String deviceId = resolveUserKey(appContext);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return deviceId;
    }

    public static String getUserSession() {
        long currentTimeMillis = System.currentTimeMillis();
        CacheStore2 cacheStore = ModuleRegistry.getModule(CacheStore2.class);
        if (cacheStore == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return null;
        }
        String session = cacheStore.loadString();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return session;
    }

    public static void checkPrivacy(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        PrivacyPolicyManager.getInstance().requestConfig(activity);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void showAdDialog(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isInitRunning() && !isInitDone()) {
            LogUtils.warn(null, StringDecoder.decode(new byte[0], new byte[0]));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }
        ReflectionHelper.launchWithActivity(activity);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void login(Activity activity, boolean useAlipayAuth, AuthCallback authCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        ModuleRegistry.getModule(AuthPayPlugin.class).login(activity, useAlipayAuth, authCallback);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static void startSync() {
        long currentTimeMillis = System.currentTimeMillis();
        SyncCounter.getInstance().incrementCounter();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static String getDefaultKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String decode = StringDecoder.decode(new byte[0], new byte[0]);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return decode;
    }

    public static void setConfig(AdConfig3 adConfig3) {
        long currentTimeMillis = System.currentTimeMillis();
        config = adConfig3;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    private static void checkInitialized() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!initDone) {
            RuntimeException runtimeException = new RuntimeException(
                    StringDecoder.decode(new byte[0], new byte[0]));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275270L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            throw runtimeException;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static boolean hasSession() {
        long currentTimeMillis = System.currentTimeMillis();
        CacheStore2 cacheStore = ModuleRegistry.getModule(CacheStore2.class);
        if (cacheStore == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275271L) {
                System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }
        boolean isActive = cacheStore.isFlagEnabled();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return isActive;
    }

    /**
     * 登录模式不为1时返回true
     */
    public static boolean isLimitedMode() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = getPolicyVersion() != 1;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275270L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    public static JSONObject buildUserInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        try {
            String deviceId = DeviceInfo2.getDeviceId(appContext);
            jSONObject.put(StringDecoder.decode(new byte[0], new byte[0]), config.getSecretKey());
            jSONObject.put(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            try {
                jSONObject.put(StringDecoder.decode(new byte[0], new byte[0]),
                        !TextUtils.isEmpty(deviceId) ? CryptoUtils.encrypt(deviceId) : "");
                jSONObject.put(StringDecoder.decode(new byte[0], new byte[0]),
                        !TextUtils.isEmpty(deviceId) ? Convert.encode(deviceId) : "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275271L) {
            System.out.println(l + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return jSONObject;
    }

    public interface Callback2 {
        void onDone();
    }
}

package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to threads that read the field without taking the lock.
     */
    private static volatile AccountManager instance;
    /**
     * Backing store for every persisted field; it is assigned in the constructor before
     * loadLocalState reads from it.
     */
    private PreferenceHelper preferenceStore;
    /**
     * In-memory copy of the stored id. loadLocalState loads it and saveUserFields overwrites it;
     * requestUserInfo answers from it without network when it is non-empty.
     */
    private String userId;
    private JsonRequestHelper accountApi;
    private boolean loggedIn;
    /**
     * userLevel and rememberLogin mirror persisted values in the same way as userId;
     * requestUserInfo copies them into retryCount and clickable.
     */
    public int userLevel;
    public boolean rememberLogin;
    /**
     * Three states: null means there is no override and isLoggedIn falls back to loggedIn; TRUE or
     * FALSE replaces loggedIn in isLoggedIn.
     */
    public Boolean pendingUpdate;
    /**
     * Single slot for the LoginCallback2 of fetchUserInfo. Each new fetchUserInfo overwrites it,
     * so only the latest caller is answered. It is set to null after it is answered with a result,
     * code 500 or code -2.
     */
    private LoginCallback2 pendingCallback;
    /**
     * True while a syncUserInfo request is in flight; applyLogin clears it on success and the
     * error listener clears it before its retry.
     */
    private boolean refreshing;
    /**
     * Listeners waiting for an AdStatus; dispatchResult delivers one result to all of them and
     * then empties the list.
     */
    private List<ResultCallback2> callbacks;
    /**
     * Last LoginResponse parsed by syncUserInfo, null until the first success; reportEvent reads
     * its enabledEvents list.
     */
    private LoginResponse userInfo;
    /**
     * dailyChecked and lastCheckTime are written together by markDailyChecked and, through
     * isSameDay, stop a second daily sync on the same day.
     */
    private boolean dailyChecked;
    private long lastCheckTime;
    /**
     * In-flight guards for startSync and requestLoginFromServer respectively.
     */
    private boolean syncing, requesting;
    /**
     * Set when a listener request could not start yet. handleLoginType and setLoginEnabled replay
     * it when a gate opens, and dispatchResult clears it.
     */
    private boolean waitingSync;
    /**
     * These counters are only incremented in the code shown here, never reset, so each error
     * listener retries only on the first failure of its kind for the life of the process.
     */
    private int loginRetries = 0, syncRetries = 0, requestCount = 0;
    /**
     * Makes loadLocalState read the preferences only once per instance.
     */
    private boolean configLoaded = false;
    /**
     * Records that a remember-flag change arrived while AppSdkManager.isAdFree() was true, so that
     * AdConfigManager2.fetchConfig runs on a later saveUserFields call.
     */
    private boolean pendingLogin = false;
    /**
     * Bound to the main looper, so the delayed midnight refresh always runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Per-device minute offset from 0 to 9 inside the midnight window. Zero also means "not yet
     * computed", so a device whose offset is 0 recomputes the same value on each call.
     */
    private int randomMinute;


    /**
     * adsEnabled is set only by setLoginEnabled(true). loginDisabled is set only by
     * setLoginEnabled(false) and is never cleared here. dailyLimitReached is true while a delayed
     * midnight refresh is waiting.
     */
    private boolean adsEnabled = false, loginDisabled, dailyLimitReached;
    /**
     * The other two gates, besides adsEnabled, that syncUserInfo requires. Each is flipped to true
     * at most once by handleLoginType; the constructor can preset permissionGranted.
     */
    private boolean permissionGranted = false, initialized = false;

    private AccountManager() {
        // On Android Q and later the permission gate opens without a check; on older versions it
        // opens only if the runtime permission is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(AppSdkManager.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        == PackageManager.PERMISSION_GRANTED
        ) {
            permissionGranted = true;
        }
        preferenceStore = new PreferenceHelper(AppSdkManager.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        callbacks = new CopyOnWriteArrayList<>();
        // Must run after preferenceStore is assigned, because it reads every persisted field from
        // that store.
        loadLocalState();
    }

    /**
     * Double-checked locking: the unlocked check avoids contention once the instance exists, and
     * the check inside the lock stops two racing threads from each constructing one.
     */
    public static AccountManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AccountManager.class) {
                try {
                    if (instance == null) {
                        instance = new AccountManager();
                    }
                } catch (Throwable e) {
                    long dryUpTime = System.currentTimeMillis() - startTime;
                    if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw e;
                }
            }
        }
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }

    /**
     * Static bridges from here to requestLoginFromServerFrom expose private fields and methods.
     * Each takes the manager explicitly, and the setters return the value they store.
     */
    public static PreferenceHelper getPreferenceStore(AccountManager manager) {
        long startTime = System.currentTimeMillis();
        PreferenceHelper store = manager.preferenceStore;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return store;
    }

    public static void recordEventFrom(AccountManager manager, String eventName, String eventValue) {
        long startTime = System.currentTimeMillis();
        manager.recordEvent(eventName, eventValue);
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportLoginFrom(AccountManager manager, String uid, String rid, boolean loggedIn, int level, boolean canRemember) {
        long startTime = System.currentTimeMillis();
        manager.reportLogin(uid, rid, loggedIn, level, canRemember);
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void applyLoginFrom(AccountManager manager, LoginResponse status, Boolean loginSource) {
        long startTime = System.currentTimeMillis();
        manager.applyLogin(status, loginSource);
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void tryPendingRequestFrom(AccountManager manager, AdStatus status) {
        long startTime = System.currentTimeMillis();
        manager.tryPendingRequest(status);
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static LoginResponse setUserInfo(AccountManager manager, LoginResponse info) {
        long startTime = System.currentTimeMillis();
        manager.userInfo = info;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return info;
    }

    public static boolean setRefreshing(AccountManager manager, boolean value) {
        long startTime = System.currentTimeMillis();
        manager.refreshing = value;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public static void applyUserInfoFrom(AccountManager manager, LoginResponse status, Boolean remembered) {
        long startTime = System.currentTimeMillis();
        manager.applyUserInfo(status, remembered);
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getLoginRetries(AccountManager manager) {
        long startTime = System.currentTimeMillis();
        int retries = manager.loginRetries;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retries;
    }

    public static void startSyncFrom(AccountManager manager) {
        long startTime = System.currentTimeMillis();
        manager.startSync();
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static LoginResponse getUserInfo(AccountManager manager) {
        long startTime = System.currentTimeMillis();
        LoginResponse info = manager.userInfo;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return info;
    }

    public static void dispatchResultFrom(AccountManager manager, AdStatus status) {
        long startTime = System.currentTimeMillis();
        manager.dispatchResult(status);
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void applyRemoteResultFrom(AccountManager manager, AdStatus status, Boolean remembered) {
        long startTime = System.currentTimeMillis();
        manager.applyRemoteResult(status, remembered);
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int incrementLoginRetries(AccountManager manager) {
        long startTime = System.currentTimeMillis();
        // Post-increment: returns the count before it is raised, so the first call returns 0 and
        // leaves the field at 1.
        int retries = manager.loginRetries++;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retries;
    }

    public static int incrementSyncRetries(AccountManager manager) {
        long startTime = System.currentTimeMillis();
        int retries = manager.syncRetries++;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retries;
    }

    public static int incrementRequestCount(AccountManager manager) {
        long startTime = System.currentTimeMillis();
        int count = manager.requestCount++;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return count;
    }

    public static boolean setRequesting(AccountManager manager, boolean value) {
        long startTime = System.currentTimeMillis();
        manager.requesting = value;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public static int getRequestCount(AccountManager manager) {
        long startTime = System.currentTimeMillis();
        int count = manager.requestCount;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return count;
    }

    public static int getSyncRetries(AccountManager manager) {
        long startTime = System.currentTimeMillis();
        int retries = manager.syncRetries;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retries;
    }

    public static LoginCallback2 setPendingCallback(AccountManager manager, LoginCallback2 callback) {
        long startTime = System.currentTimeMillis();
        manager.pendingCallback = callback;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return callback;
    }

    public static LoginCallback2 getPendingCallback(AccountManager manager) {
        long startTime = System.currentTimeMillis();
        LoginCallback2 callback = manager.pendingCallback;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return callback;
    }

    public static boolean setSyncing(AccountManager manager, boolean value) {
        long startTime = System.currentTimeMillis();
        manager.syncing = value;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public static void requestLoginFromServerFrom(AccountManager manager) {
        long startTime = System.currentTimeMillis();
        manager.requestLoginFromServer();
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Decides between an immediate sync, a delayed one or none. Outside 00:00–00:10 it syncs at
     * once. Inside that window it schedules one refresh at the device's offset minute, so that
     * devices spread their first sync of the new day.
     */
    public void checkDailyRefresh() {
        long startTime = System.currentTimeMillis();

        // 已同步过且仍是同一天
        if (dailyChecked && isSameDay(System.currentTimeMillis(), lastCheckTime)) {
            long dryUpTime = System.currentTimeMillis() - startTime;
            if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 检查是否是零点后的10分钟内
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0) {
            int minute = Calendar.getInstance().get(Calendar.MINUTE);
            // The window covers minutes 0 through 10 inclusive, 11 minutes in all.
            if (minute <= 10) {
                // While a delayed refresh is waiting, every further call inside the window returns
                // here, so at most one refresh is scheduled.
                if (dailyLimitReached) {
                    LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long dryUpTime = System.currentTimeMillis() - startTime;
                    if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // 生成随机时间并延迟刷新
                if (randomMinute == 0)
                    randomMinute = Math.abs(DeviceInfo2.getDeviceId(AppSdkManager.getApp()).hashCode() % 10);
                int seconds = Calendar.getInstance().get(Calendar.SECOND);
                // Example: at 00:03 with randomMinute 7 the delay is (7-3)*60*1000 = 240000 ms, so
                // the sync runs near 00:07; at 00:08 with randomMinute 7 the offset has passed and
                // the delay is 0.
                long delayMillis = randomMinute < minute ? 0 : (randomMinute - minute) * 60L * 1000L;
                if (delayMillis < 0) delayMillis = 0;
                LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + minute + StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds);
                LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + delayMillis);

                // resetAndRefresh runs on the main thread whatever thread called
                // checkDailyRefresh.
                mainHandler.postDelayed(
                        this::resetAndRefresh, delayMillis
                );
                // Set after posting, so the early return above blocks repeat scheduling until
                // resetAndRefresh clears it.
                dailyLimitReached = true;
                long dryUpTime = System.currentTimeMillis() - startTime;
                if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }

        // 否则直接刷新
        syncUserInfo();
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void resetAndRefresh() {
        long startTime = System.currentTimeMillis();
        // Cleared before syncing so that the next midnight window can schedule again.
        dailyLimitReached = false;
        syncUserInfo(); // 开始新一天的第一次同步
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Answers at once in three cases. If today's sync is marked done it returns the held userInfo,
     * even after the day has changed, until syncUserInfo resets dailyChecked. If offline it
     * returns the cached copy or code -1. If login is disabled it returns code -2. Otherwise it
     * stores the callback for applyLogin or the error listener and opens a gate on a worker
     * thread.
     */
    public void fetchUserInfo(int status, LoginCallback2 loginCallBack) {
        long startTime = System.currentTimeMillis();
        if (dailyChecked) {
            loginCallBack.onResult(userInfo);
        } else {
            if (!DeviceInfo2.isNetworkConnected(AppSdkManager.getApp().getApplicationContext())) {
                LoginResponse res = readCachedUserInfo();
                // A missing or unreadable cache becomes a bare response with code -1, so the
                // caller always gets a non-null object offline.
                if (res == null) {
                    res = new LoginResponse();
                    res.code = -1;
                }
                loginCallBack.onResult(res);
                long dryUpTime = System.currentTimeMillis() - startTime;
                if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            if (loginDisabled) {
                LoginResponse res = new LoginResponse();
                res.code = -2;
                loginCallBack.onResult(res);
                long dryUpTime = System.currentTimeMillis() - startTime;
                if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // Stored before postLoginAction, so that a sync started by the worker thread finds the
            // callback when it answers.
            pendingCallback = loginCallBack;
            postLoginAction(status);
        }
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void postLoginAction(int status) {
        long startTime = System.currentTimeMillis();

        // Gate changes and any sync they trigger run on the ThreadDispatcher executor, not on the
        // caller's thread.
        ThreadDispatcher.executeTask(() -> handleLoginType(status));
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Types 1 and 2 open the permission gate and types 3 and 4 open the initialized gate; any
     * other value does nothing. Once a gate is open, later calls with those types do nothing at
     * all, including no sync.
     */
    private void handleLoginType(int loginType) {
        long startTime = System.currentTimeMillis();
        switch (loginType) {
            case 1:
            case 2:
                if (!permissionGranted) {
                    permissionGranted = true;
                    syncUserInfo();
                }
                break;
            case 3:
            case 4:
                if (!initialized) {
                    initialized = true;
                    // Replays a listener request made before initialization: it takes the server
                    // path when privacy is agreed, otherwise startSync when ads are enabled. This
                    // mirrors the two branches of requestUserInfo.
                    if (waitingSync) {
                        if (PrivacyPolicyManager.getInstance().isAgreed()) {
                            requestLoginFromServer();
                        } else if (adsEnabled) {
                            startSync();
                        }
                    }
                    // Attempts the daily fetch, which still waits unless adsEnabled and
                    // permissionGranted are also true.
                    syncUserInfo();
                }
                break;
        }
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads the stored fields only once, but pushes userId into the SDK config on every call,
     * because the config may not exist yet on the first call.
     */
    public void loadLocalState() {
        long startTime = System.currentTimeMillis();
        if (!configLoaded) {
            String savedUserId = preferenceStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A login flag that was never stored defaults to true.
            boolean loginState = preferenceStore.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            this.userId = savedUserId;
            this.loggedIn = loginState;
            userLevel = preferenceStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            rememberLogin = preferenceStore.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // pendingUpdate is loaded only when its key exists, so a fresh install keeps it null
            // and isLoggedIn uses loggedIn.
            if (preferenceStore.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                pendingUpdate = preferenceStore.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            configLoaded = true;
        }
        if (!TextUtils.isEmpty(userId) && AppSdkManager.getConfig() != null) {
            AppSdkManager.getConfig().setUserId(userId);
        }
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isLoggedIn() {
        long startTime = System.currentTimeMillis();
        // A non-null pendingUpdate, set from the login handler's answer, takes precedence over the
        // server's enabled flag held in loggedIn.
        if (pendingUpdate != null) {
            boolean logged = pendingUpdate;
            long dryUpTime = System.currentTimeMillis() - startTime;
            if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return logged;
        }
        boolean ret = loggedIn;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;

    }

    public String getUserId() {
        long startTime = System.currentTimeMillis();
        String ret = userId;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    public LoginResponse getCurrentUserInfo() {
        long startTime = System.currentTimeMillis();
        LoginResponse ret = userInfo;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    public boolean isConfigLoaded() {
        long startTime = System.currentTimeMillis();
        // Reads the flag persisted by markConfigLoaded, not the in-memory configLoaded field, so
        // it stays true across restarts once any response has been applied; it defaults to false.
        boolean ret = preferenceStore.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * true opens the ads gate, replays a waiting listener request through startSync once
     * initialized, and tries the daily sync. false marks login disabled and answers every queued
     * listener and the pending LoginCallback2 with code -2 without clearing adsEnabled.
     */
    public void setLoginEnabled(boolean flag) {
        long startTime = System.currentTimeMillis();
        if (flag) {
            adsEnabled = true;
            if (waitingSync && initialized) {
                startSync();
            }
            syncUserInfo();
        } else {
            loginDisabled = true;
            AdStatus status = new AdStatus();
            status.code = -2;
            // dispatchResult also clears waitingSync, so no gate change later replays the rejected
            // requests.
            dispatchResult(status);
            LoginResponse response = new LoginResponse();
            response.code = -2;
            LoginCallback2 callback = this.pendingCallback;
            if (callback != null) {
                callback.onResult(response);
                this.pendingCallback = null;
            }
        }
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stamps the current time so that isSameDay can compare it against later calls.
     */
    public void markDailyChecked() {
        long startTime = System.currentTimeMillis();
        dailyChecked = true;
        lastCheckTime = System.currentTimeMillis();
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 同步用户信息
     */
    public void syncUserInfo() {
        // Returns early while a request is in flight or when today's sync is done. On a new day it
        // clears dailyChecked and, with all three gates open, fetches the config, parses it into
        // userInfo, waits for the key, and finishes in applyLogin. If a gate is closed nothing
        // happens, and the pending callback keeps waiting.
        long startTime = System.currentTimeMillis();
        LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Stops overlapping requests; refreshing stays true until applyLogin or the error listener
        // clears it.
        if (refreshing) {
            long dryUpTime = System.currentTimeMillis() - startTime;
            if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (dailyChecked) {
            // The day is checked only here and in checkDailyRefresh, so on the first call after
            // midnight dailyChecked is cleared and a new sync may start.
            if (isSameDay(System.currentTimeMillis(), lastCheckTime)) {
                long dryUpTime = System.currentTimeMillis() - startTime;
                if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            dailyChecked = false; // 重置状态
        }

        if (adsEnabled && permissionGranted && initialized) {
            refreshing = true;
            // A fresh StatsReporter3 is built for each request; both listeners refer back to this
            // manager through the static bridges.
            new StatsReporter3(AppSdkManager.getApp().getApplicationContext()).requestDeviceConfig(new Response.Listener<JSONObject>() {
                // A non-empty key forces defaultEnabled to true before the response is applied and
                // stored. With a login handler, the handler's boolean becomes hasSynced and the
                // loginSource passed to applyLogin. Without one, loginSource is null, which leaves
                // pendingUpdate null so isLoggedIn follows loggedIn.
                private void onKeyLoaded(String key) {
                    long startTime3 = System.currentTimeMillis();
                    if (!TextUtils.isEmpty(key)) {
                        getUserInfo(AccountManager.this).defaultEnabled = true;
                    }
                    if (AppSdkManager.getConfig().getLoginHandler() != null) {
                        AppSdkManager.getConfig().getLoginHandler().handleRequest(getUserInfo(AccountManager.this), new AsyncCallbacks.BoolCallback() {
                            @Override
                            public void onResult(boolean value) {
                                long startTime1 = System.currentTimeMillis();
                                getUserInfo(AccountManager.this).hasSynced = value;
                                // applyLogin runs on the ThreadDispatcher executor, not on
                                // whatever thread the login handler used for its answer.
                                ThreadDispatcher.executeTask(new Runnable() {
                                    @Override
                                    public void run() {
                                        long startTime2 = System.currentTimeMillis();
                                        AccountManager manager = AccountManager.this;
                                        applyLoginFrom(manager, getUserInfo(manager), value);
                                        long dryUpTime2 = System.currentTimeMillis() - startTime2;
                                        if (dryUpTime2 > 1712718275307L)
                                            System.out.println(dryUpTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                                long dryUpTime1 = System.currentTimeMillis() - startTime1;
                                if (dryUpTime1 > 1712718275307L)
                                    System.out.println(dryUpTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });
                    } else {
                        AccountManager manager = AccountManager.this;
                        applyLoginFrom(manager, getUserInfo(manager), null);
                    }
                    // Runs right after the handler is asked, so it can report userInfo before the
                    // handler's answer sets hasSynced.
                    AdStatReporter.reportEventDetail(getUserInfo(AccountManager.this), key);
                    long dryUpTime3 = System.currentTimeMillis() - startTime3;
                    if (dryUpTime3 > 1712718275307L)
                        System.out.println(dryUpTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onResponse(JSONObject data) {
                    long startTime = System.currentTimeMillis();
                    handleJson(data);
                    long dryUpTime = System.currentTimeMillis() - startTime;
                    if (dryUpTime > 1712718275307L)
                        System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // Replaces userInfo with the parsed response and marks it code 200. The login
                // report uses the server's fields before any key adjustment. Application then
                // waits for ConfigLoader's key. Until applyLogin runs, getCurrentUserInfo already
                // returns the new object while refreshing is still true.
                public void handleJson(JSONObject jsonObject) {
                    long startTime = System.currentTimeMillis();
                    LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject);
                    setUserInfo(AccountManager.this, JsonConfigParser.parseConfig(jsonObject));
                    getUserInfo(AccountManager.this).code = 200;
                    reportLoginFrom(AccountManager.this, StringDecoder.decode(new byte[]{}, new byte[]{}), getUserInfo(AccountManager.this).adId,
                            getUserInfo(AccountManager.this).defaultEnabled, getUserInfo(AccountManager.this).retryCount,
                            getUserInfo(AccountManager.this).clickable);
                    ConfigLoader.getInstance().requestKey(AppSdkManager.getApp().getApplicationContext(), key -> onKeyLoaded(key));
                    long dryUpTime = System.currentTimeMillis() - startTime;
                    if (dryUpTime > 1712718275307L)
                        System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long startTime = System.currentTimeMillis();
                    LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                    recordEventFrom(AccountManager.this, StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                    // Must be cleared before the retry, or the in-flight guard at the top of
                    // syncUserInfo would return at once.
                    setRefreshing(AccountManager.this, false);
                    if (getRequestCount(AccountManager.this) == 0) {
                        incrementRequestCount(AccountManager.this);
                        LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AccountManager.this.syncUserInfo();
                    } else if (getPendingCallback(AccountManager.this) != null) {
                        LoginResponse info = new LoginResponse();
                        info.code = 500;
                        getPendingCallback(AccountManager.this).onResult(info);
                        setPendingCallback(AccountManager.this, null);
                    }
                    long dryUpTime = System.currentTimeMillis() - startTime;
                    if (dryUpTime > 1712718275308L)
                        System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }

        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L)
            System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fetches the device config for the queued listeners; success is handled by AdResponseHandler,
     * which receives this manager. The first failure ever retries once, and later failures answer
     * every queued listener with code 500.
     */
    private void startSync() {
        long startTime = System.currentTimeMillis();
        if (syncing) {
            long dryUpTime = System.currentTimeMillis() - startTime;
            if (dryUpTime > 1712718275311L)
                System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        syncing = true;
        new StatsReporter3(AppSdkManager.getApp().getApplicationContext()).requestDeviceConfig(new AdResponseHandler(this), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                recordEventFrom(AccountManager.this, StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                if (getSyncRetries(AccountManager.this) == 0) {
                    incrementSyncRetries(AccountManager.this);
                    LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // syncing must be false before the recursive call, otherwise the guard at the
                    // top of startSync would drop the retry.
                    setSyncing(AccountManager.this, false);
                    startSyncFrom(AccountManager.this);
                } else {
                    AdStatus status = new AdStatus();
                    status.code = 500;
                    dispatchResultFrom(AccountManager.this, status);
                    // Cleared after dispatching, so a listener that calls startSync while being
                    // answered is still blocked by the guard.
                    setSyncing(AccountManager.this, false);
                }
                long dryUpTime = System.currentTimeMillis() - startTime;
                if (dryUpTime > 1712718275310L)
                    System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L)
            System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * With flag false and a stored userId, it answers at once from memory with code 200; flag true
     * forces a network result. Example: stored id set, loggedIn true, level 2 gives AdStatus{code
     * 200, adId=id, defaultEnabled=true, retryCount=2}. Offline gives code -1. Otherwise the
     * callback is queued and served by requestLoginFromServer or startSync, now or after a gate
     * opens.
     */
    public void requestUserInfo(ResultCallback2 callBack, boolean flag) {
        long startTime = System.currentTimeMillis();
        if (!flag && !TextUtils.isEmpty(userId)) {
            AdStatus res = new AdStatus();
            res.code = 200;
            res.adId = userId;
            res.defaultEnabled = loggedIn;
            res.retryCount = userLevel;
            res.clickable = rememberLogin;
            callBack.onResult(res);

            long dryUpTime = System.currentTimeMillis() - startTime;
            if (dryUpTime > 1712718275311L)
                System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (!DeviceInfo2.isNetworkConnected(AppSdkManager.getApp().getApplicationContext())) {
            AdStatus res = new AdStatus();
            res.code = -1;
            callBack.onResult(res);

            long dryUpTime = System.currentTimeMillis() - startTime;
            if (dryUpTime > 1712718275311L)
                System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // With privacy agreed the callback is queued first. When the config requires login, no
        // request starts here, and the callback waits for some later dispatchResult.
        if (PrivacyPolicyManager.getInstance().isAgreed()) {
            addCallback(callBack);
            if (!AppSdkManager.getConfig().isLoginRequired()) {
                // Starts at once when initialized or when the timed environment check passes;
                // otherwise it waits for handleLoginType to replay it.
                if (initialized || EnvironmentChecks.TokenChecks.passThroughTimed()) {
                    requestLoginFromServer();
                } else {
                    waitingSync = true;
                }
            }

        } else {
            // Without privacy agreement a disabled login answers code -2 without queueing the
            // callback.
            if (loginDisabled) {
                AdStatus res = new AdStatus();
                res.code = -2;
                callBack.onResult(res);
                long dryUpTime = System.currentTimeMillis() - startTime;
                if (dryUpTime > 1712718275311L)
                    System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            addCallback(callBack);
            // startSync needs both the ads gate and initialization; otherwise the request waits
            // for setLoginEnabled or handleLoginType to replay it.
            if (adsEnabled && initialized) {
                startSync();
            } else {
                waitingSync = true;
                if (!adsEnabled) {
                    ModuleRegistry.getModule(UserService.class).fetchUserInfo(
                            new Response.Listener<UserInfo>() {
                                @Override
                                public void onResponse(UserInfo data) {
                                    long startTime = System.currentTimeMillis();
                                    handleUserInfo(data);
                                    long dryUpTime = System.currentTimeMillis() - startTime;
                                    if (dryUpTime > 1712718275308L)
                                        System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                                public void handleUserInfo(UserInfo status) {
                                    long startTime = System.currentTimeMillis();
                                    long dryUpTime = System.currentTimeMillis() - startTime;
                                    if (dryUpTime > 1712718275308L)
                                        System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    long startTime2 = System.currentTimeMillis();
                                    long dryUpTime2 = System.currentTimeMillis() - startTime2;
                                    if (dryUpTime2 > 1712718275309L) System.out.println(dryUpTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            });
                }
            }
        }
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Two times count as the same day when their strings match under the stored pattern. A new
     * formatter is created on each call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    private boolean isSameDay(long date1, long date2) {
        long startTime = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean ret = sdf.format(date1).equals(sdf.format(date2));
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    private void addCallback(ResultCallback2 callback) {
        long startTime = System.currentTimeMillis();
        // A null callback is ignored, so dispatchResult never calls through a null entry.
        if (callback == null) {
            long dryUpTime = System.currentTimeMillis() - startTime;
            if (dryUpTime > 1712718275311L)
                System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(callback);
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L)
            System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Marks today's sync done first, so that checkDailyRefresh and syncUserInfo stop early from
     * this point. It then applies and persists the response, answers the pending callback, clears
     * refreshing, and caches the JSON for offline use by fetchUserInfo.
     */
    private void applyLogin(LoginResponse status, Boolean loginSource) {
        long startTime = System.currentTimeMillis();
        // getInstance returns this same singleton, so this is equivalent to calling
        // markDailyChecked on this.
        AccountManager.getInstance().markDailyChecked();

        AppStateManager.getInstance().handleResponse(status);
        // isLoginRequest is true here, so the daily sync always writes the user fields to storage,
        // unlike applyRemoteResult and applyUserInfo.
        saveUserFields(status.adId, status.defaultEnabled, status.retryCount, status.clickable, true, loginSource);
        markConfigLoaded();

        UserService service = ModuleRegistry.getModule(UserService.class);
        // The VIP flag is set only when both the UserService module and the extras block exist;
        // otherwise it is left unchanged.
        if (service != null && status.extras != null) {
            service.setVip(status.extras.visible);
        }
        if (pendingCallback != null) {
            pendingCallback.onResult(status);
            pendingCallback = null;
        }
        // The success path clears the in-flight flag only here, after the callback has been
        // answered.
        refreshing = false;
        refreshLocalUser();

        // Written on a worker thread; readCachedUserInfo parses this same entry when fetchUserInfo
        // runs offline.
        saveUserInfoAsync(status);
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L)
            System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds a six-field JSON event from the login result and sends it through EventReporter4. A
     * JSONException stops filling the object, and the partly filled object is still logged and
     * sent.
     */
    private void reportLogin(String uid, String rid, boolean loggedIn, int level, boolean canRemember) {
        long startTime = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rid);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loggedIn);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), level);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), canRemember);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
        EventReporter4.getInstance(AppSdkManager.getApp()).reportInternal(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L)
            System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * With a configured login handler, the outcome comes back through LoadCallback, which holds
     * this manager and the status. Without one, the result is applied at once with a null
     * remembered flag.
     */
    private void tryPendingRequest(AdStatus status) {
        long startTime = System.currentTimeMillis();

        if (AppSdkManager.getConfig().getLoginHandler() != null) {
            AppSdkManager.getConfig().getLoginHandler().handleRequest(status, new LoadCallback(this, status));
        } else {
            applyRemoteResult(status, null);
        }
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L)
            System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fetches the base data for the queued listeners. It parses the AdStatus, marks it code 200
     * and reports it. If the token check matches, it is applied directly; otherwise ConfigLoader's
     * key is awaited first. requesting is cleared by applyRemoteResult on success or by the error
     * listener.
     */
    private void requestLoginFromServer() {
        long startTime = System.currentTimeMillis();
        if (requesting) {
            long dryUpTime = System.currentTimeMillis() - startTime;
            if (dryUpTime > 1712718275311L)
                System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        requesting = true;
        new StatsReporter3(AppSdkManager.getApp().getApplicationContext()).requestDeviceConfig(new Response.Listener<JSONObject>() {
            private void onKeyLoaded(AdStatus status, String key) {
                long startTime = System.currentTimeMillis();
                if (!TextUtils.isEmpty(key)) {
                    // A non-empty key forces the status to enabled before it is applied and
                    // persisted.
                    status.defaultEnabled = true;
                }
                tryPendingRequestFrom(AccountManager.this, status);
                long dryUpTime = System.currentTimeMillis() - startTime;
                if (dryUpTime > 1712718275309L)
                    System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onResponse(JSONObject o) {
                long startTime = System.currentTimeMillis();
                handleJson(o);
                long dryUpTime = System.currentTimeMillis() - startTime;
                if (dryUpTime > 1712718275309L)
                    System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            public void handleJson(JSONObject jsonObject) {
                long startTime = System.currentTimeMillis();
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject);
                AdStatus status;
                status = JsonConfigParser.parseBaseData(jsonObject);
                status.code = 200;

                String appId = status.adId;
                boolean userEnabled = status.defaultEnabled;
                reportLoginFrom(AccountManager.this, StringDecoder.decode(new byte[]{}, new byte[]{}), appId, userEnabled, status.retryCount, status.clickable);

                // When the token check matches, the key lookup is skipped, so defaultEnabled stays
                // as the server sent it.
                if (EnvironmentChecks.TokenChecks.checkTokenMatchesEither()) {
                    tryPendingRequestFrom(AccountManager.this, status);
                } else {
                    ConfigLoader.getInstance().requestKey(AppSdkManager.getApp().getApplicationContext(), key -> onKeyLoaded(status, key));
                }
                long dryUpTime = System.currentTimeMillis() - startTime;
                if (dryUpTime > 1712718275309L)
                    System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                recordEventFrom(AccountManager.this, StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                // The first failure ever retries once; later failures answer every queued listener
                // with code 500. loginRetries is never reset, so this holds for the life of the
                // process.
                if (getLoginRetries(AccountManager.this) == 0) {
                    incrementLoginRetries(AccountManager.this);
                    LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Cleared before the recursive call so that the in-flight guard does not
                    // swallow the retry.
                    setRequesting(AccountManager.this, false);
                    requestLoginFromServerFrom(AccountManager.this);
                } else {
                    AdStatus status = new AdStatus();
                    status.code = 500;
                    dispatchResultFrom(AccountManager.this, status);
                    setRequesting(AccountManager.this, false);
                }
                long dryUpTime = System.currentTimeMillis() - startTime;
                if (dryUpTime > 1712718275309L)
                    System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        });
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L)
            System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes to storage only when the result is not enabled. Example: defaultEnabled true updates
     * memory only, while defaultEnabled false also writes id, flags and level. It then records the
     * timestamp, answers the listeners and clears requesting.
     */
    private void applyRemoteResult(AdStatus status, Boolean remembered) {
        long startTime = System.currentTimeMillis();
        saveUserFields(status.adId, status.defaultEnabled, status.retryCount, status.clickable, !status.defaultEnabled, remembered);
        BlackBoxProvider.recordDuration(status.timestamp);
        dispatchResult(status);

        requesting = false;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L)
            System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Clears waitingSync, hands one status to every queued listener and empties the queue. A
     * listener added while the loop runs is not in the snapshot being iterated, but clear() still
     * removes it.
     */
    private void dispatchResult(AdStatus status) {
        long startTime = System.currentTimeMillis();
        waitingSync = false;

        // A successful response (code 200) whose isEnabled() is false withdraws the stored
        // agreement through updateAgreement(false, true), but only when the user was allowed
        // before.
        if (PrivacyPolicyManager.getInstance().isUserAllowed() && status.code == 200 && !status.isEnabled()) {
            PrivacyPolicyManager.getInstance().updateAgreement(false, true);
        }

        if (callbacks != null) {
            for (ResultCallback2 callback : callbacks) {
                callback.onResult(status);
            }
            callbacks.clear();
        }
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L)
            System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Applies a LoginResponse to the listener queue; passing it to dispatchResult requires
     * LoginResponse to be an AdStatus subtype. It persists fields only when the result is not
     * enabled, like applyRemoteResult, and clears syncing as the last step.
     */
    private void applyUserInfo(LoginResponse status, Boolean remembered) {
        long startTime = System.currentTimeMillis();
        AppStateManager.getInstance().handleResponse(status);
        markConfigLoaded();
        saveUserFields(status.adId, status.defaultEnabled, status.retryCount, status.clickable, !status.defaultEnabled, remembered);

        UserService service = ModuleRegistry.getModule(UserService.class);
        if (service != null && status.extras != null) {
            service.setVip(status.extras.visible);
        }

        dispatchResult(status);
        syncing = false;
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L)
            System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The JSON is built when the task runs, so any change to status before then is included in the
     * cached copy.
     */
    private void saveUserInfoAsync(LoginResponse status) {
        long startTime = System.currentTimeMillis();
        ThreadDispatcher.executeTask(new Runnable() {
            @Override
            public void run() {
                long startTime2 = System.currentTimeMillis();
                getPreferenceStore(AccountManager.this).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(status));
                long dryUpTime2 = System.currentTimeMillis() - startTime2;
                if (dryUpTime2 > 1712718275308L)
                    System.out.println(dryUpTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L)
            System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null for a missing or empty entry and for any parse failure; fetchUserInfo turns
     * that null into code -1.
     */
    private LoginResponse readCachedUserInfo() {
        long startTime = System.currentTimeMillis();
        LoginResponse cached;
        try {
            String jsonString = preferenceStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(jsonString)) {
                long dryUpTime = System.currentTimeMillis() - startTime;
                if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            cached = JSON.parseObject(jsonString, LoginResponse.class);
        } catch (Exception e) {
            long dryUpTime = System.currentTimeMillis() - startTime;
            if (dryUpTime > 1712718275311L)
                System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L)
            System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return cached;
    }

    /**
     * Starts every ad platform through AdPlatformManager only when isLoggedIn is false; a
     * logged-in state, including a pendingUpdate of TRUE, skips it.
     */
    private void refreshLocalUser() {
        long startTime = System.currentTimeMillis();
        if (isLoggedIn()) {
            long dryUpTime = System.currentTimeMillis() - startTime;
            if (dryUpTime > 1712718275311L)
                System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (AppSdkManager.getConfig() != null) {
            AdPlatformManager.init(AppSdkManager.getConfig()).initAll();
        }
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L)
            System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Always updates the in-memory fields, and writes them to storage only when isLoginRequest is
     * true. A non-empty userId is also pushed into the SDK config, and
     * AdConfigManager2.fetchConfig is triggered when the remember flag turns on.
     */
    private void saveUserFields(String userId, boolean logged, int userLevel, boolean remember, boolean isLoginRequest, Boolean sourceCache) {
        long startTime = System.currentTimeMillis();
        this.userId = userId;
        this.loggedIn = logged;
        this.userLevel = userLevel;
        // Fetches when remember goes from false to true, or when an earlier change was deferred.
        // Example: rememberLogin false, remember true, not ad-free: fetch now and clear
        // pendingLogin. If ad-free: set pendingLogin instead, so the next call with remember true
        // fetches once the SDK is no longer ad-free.
        if (remember && (!rememberLogin || pendingLogin)) {
            if (!AppSdkManager.isAdFree()) {
                AdConfigManager2.getInstance().fetchConfig();
                pendingLogin = false;
            } else {
                pendingLogin = true;
            }
        }
        this.rememberLogin = remember;
        // A null sourceCache clears the in-memory override but leaves the stored one in place, so
        // after a restart loadLocalState can restore an older non-null value.
        this.pendingUpdate = sourceCache;
        if (!TextUtils.isEmpty(userId) && AppSdkManager.getConfig() != null) {
            AppSdkManager.getConfig().setUserId(userId);
        }

        if (isLoginRequest) {
            // An empty id is not written, so the stored id survives even though the in-memory
            // userId was just overwritten.
            if (!TextUtils.isEmpty(userId)) {
                preferenceStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            }
            preferenceStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), logged);
            preferenceStore.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), userLevel);
            preferenceStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), remember);
            if (sourceCache != null) {
                preferenceStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceCache);
            }
        }
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L)
            System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends eventId and message through StatsReporter3.reportResult, unless the server's non-empty
     * enabledEvents list omits the id; then it goes to AdStatReporter.reportTypedCode. Example:
     * list ["101","205"] with eventId 300 goes to AdStatReporter, and 205 goes to StatsReporter3.
     * A null userInfo or an empty list always goes to StatsReporter3.
     */
    public void reportEvent(int eventId, String message) {
        long startTime = System.currentTimeMillis();
        Application app = AppSdkManager.getApp();
        // Without an Application object, no reporter can be built, so the event is dropped.
        if (app == null) {
            long dryUpTime = System.currentTimeMillis() - startTime;
            if (dryUpTime > 1712718275311L)
                System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        LoginResponse info = userInfo;
        if (info != null) {
            List<String> enabledEvents = info.enabledEvents;
            // 事件不在服务端下发的列表中时改为本地上报
            if (enabledEvents != null && !enabledEvents.isEmpty() && !userInfo.enabledEvents.contains(String.valueOf(eventId))) {
                LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdStatReporter.reportTypedCode(eventId, message, true, false);
                long dryUpTime = System.currentTimeMillis() - startTime;
                if (dryUpTime > 1712718275311L)
                    System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        new StatsReporter3(app).reportResult(eventId, message);
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L)
            System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends notificationId through StatsReporter3.reportEvent and does nothing else; it returns
     * without reporting when no Application exists.
     */
    public void dismissNotification(int notificationId) {
        long startTime = System.currentTimeMillis();
        Application app = AppSdkManager.getApp();
        if (app == null) {
            long dryUpTime = System.currentTimeMillis() - startTime;
            if (dryUpTime > 1712718275311L)
                System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        new StatsReporter3(app).reportEvent(notificationId);
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L)
            System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds a two-field JSON event and sends it through EventReporter4. The error listeners pass
     * VolleyError.getMessage(), which can be null, so a null value is replaced by a fixed default
     * string.
     */
    private void recordEvent(String eventName, String eventValue) {
        long startTime = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventValue != null ? eventValue : StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
        EventReporter4.getInstance(AppSdkManager.getApp()).reportInternal(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L)
            System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends configKey through a JsonRequestHelper, records success or failure with
     * AdStatReporter.reportWithFlag and then tells the optional callback. Without an Application
     * it returns and never calls the callback.
     */
    public void requestConfigSync(final String configKey, final SyncCallback callback) {
        long startTime = System.currentTimeMillis();
        Application app = AppSdkManager.getApp();
        if (app == null) {
            long dryUpTime = System.currentTimeMillis() - startTime;
            if (dryUpTime > 1712718275311L)
                System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Created on first use and kept in accountApi for later calls.
        if (accountApi == null) {
            accountApi = new JsonRequestHelper(app);
        }
        accountApi.sendJsonRequest(configKey, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject o) {
                long startTime = System.currentTimeMillis();
                handleSuccess(o);
                long dryUpTime = System.currentTimeMillis() - startTime;
                if (dryUpTime > 1712718275308L)
                    System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            public void handleSuccess(JSONObject object) {
                long startTime4 = System.currentTimeMillis();
                AdStatReporter.reportWithFlag(configKey, true);
                if (callback != null) {
                    // Success always passes an empty message; the response body is not read.
                    callback.onResult(true, "");
                }
                long dryUpTime4 = System.currentTimeMillis() - startTime4;
                if (dryUpTime4 > 1712718275308L)
                    System.out.println(dryUpTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime3 = System.currentTimeMillis();
                AdStatReporter.reportWithFlag(configKey, false);
                if (callback != null) {
                    // The message can be null when the VolleyError carries none.
                    String message = error.getMessage();
                    callback.onResult(false, message);
                }
                long dryUpTime3 = System.currentTimeMillis() - startTime3;
                if (dryUpTime3 > 1712718275308L)
                    System.out.println(dryUpTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L)
            System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Persists the flag that isConfigLoaded reads; both applyLogin and applyUserInfo set it.
     */
    private void markConfigLoaded() {
        long startTime = System.currentTimeMillis();
        preferenceStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long dryUpTime = System.currentTimeMillis() - startTime;
        if (dryUpTime > 1712718275311L) System.out.println(dryUpTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}

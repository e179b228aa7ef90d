/*
 * Tracks whether the user has agreed to a privacy policy and whether consent was revoked, and
 * decides whether to show a consent dialog, skip it or hand off to AppStateManager. A lazily
 * created singleton loads the revoked flag and the config URL from a PreferenceHelper in its
 * constructor. markRevoked and applyServerConfig write back to that store, and logoutAndExit
 * writes to it before ending the process. ensurePrivacyConsent is the main entry point: it checks
 * AppStateManager, the revoked flag, the SDK config, the user's id and block status, and may fetch
 * user info first. It then routes to requestPrivacyConsent, whose dialog reports steps 0, 1 and 2
 * through ActivityCallback.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.pack.activity.LogoutTipActivity;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;
import com.talratra.guang.pack.dialog.PrivacyPolicyVChangeDialog;
import com.talratra.guang.pack.dialog.RevokePrivacyPolicyDialog;

import org.json.JSONObject;

/**
 * 隐私政策管理器。负责隐私政策的同意状态、撤销标记以及配置请求。
 */
public class PrivacyPolicyManager {
    /**
     * Volatile so that double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile PrivacyPolicyManager instance; // 单例实例
    /**
     * Loaded from the store at construction and replaced by every applied server config;
     * requestConfig reads it at call time as the request address.
     */
    private String policyUrl; // 政策配置的请求地址
    private PreferenceHelper store; // 持久化存储
    private AccountManager userInfo; // 用户信息管理器
    /**
     * Overwritten from the store on every getOrCreateId call, so it holds the last value read
     * rather than letting later calls skip the store.
     */
    private String cachedId; // 缓存的本地唯一标识
    /**
     * Held only in memory, so it starts false in each new instance; updateAgreement compares its
     * old value against the new one.
     */
    private boolean agreed = false; // 是否同意隐私政策
    /**
     * Set only by markRevoked, which also persists it; no method in this class clears the field,
     * so once true it stays true for this instance.
     */
    private boolean revoked; // 持久化保存的撤销标记

    // 私有构造函数，初始化存储、用户信息、撤销状态以及配置地址
    private PrivacyPolicyManager() {
        // AppSdkManager.getApp must already return the Application before the first getInstance
        // call, because the store is built from it here.
        userInfo = AccountManager.getInstance();
        Application app = AppSdkManager.getApp();
        store = new PreferenceHelper(app, StringDecoder.decode(new byte[]{}, new byte[]{}));
        revoked = store.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        policyUrl = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 应用服务器下发的配置：保存新的配置地址，需要时显示隐私政策变更对话框。
     * @param activity 上下文，用于显示隐私政策变更对话框
     * @param config 服务器下发的配置JSON对象
     */
    private void applyServerConfig(Activity activity, JSONObject config) {
        long start = System.currentTimeMillis();
        // optBoolean with a false default means a missing key never triggers the change dialog.
        boolean needShowTask = config.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String url = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String policyText = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optString yields an empty string for a missing key, so a config without the URL key
        // still replaces the current address.
        policyUrl = url;
        // The change dialog is shown before the URL is persisted, and the URL is persisted whether
        // or not the dialog appears.
        if (needShowTask) {
            PrivacyPolicyVChangeDialog.show(activity, policyText);
        }
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 登出并退出应用。
     * @param activity 上下文，用于执行登出操作
     */
    public static void logout(PrivacyPolicyManager manager, Activity activity) {
        long start = System.currentTimeMillis();
        manager.logoutAndExit(activity);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 设置撤销标记并持久化。
     */
    private void markRevoked() {
        long start = System.currentTimeMillis();
        revoked = true;
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 标记隐私政策已撤销。
     */
    public static void revoke(PrivacyPolicyManager manager) {
        long start = System.currentTimeMillis();
        manager.markRevoked();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取单例 PrivacyPolicyManager 实例。如尚未初始化则进行双重检查初始化。
     * @return PrivacyPolicyManager 单例
     */
    public static PrivacyPolicyManager getInstance() {
        long start = System.currentTimeMillis();
        // The first null check avoids taking the lock once the instance exists; the second, inside
        // the lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (PrivacyPolicyManager.class) {
                if (instance == null) instance = new PrivacyPolicyManager();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }

    /**
     * 请求隐私政策同意。
     * @param activity 需要的 Activity 上下文
     * @param callback 隐私政策流程回调
     */
    public static void checkAndShowPolicy(PrivacyPolicyManager manager, Activity activity, ActivityCallback callback) {
        long start = System.currentTimeMillis();
        manager.requestPrivacyConsent(activity, callback);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 请求用户隐私政策同意，包含回调和处理。
     * @param activity      承载隐私政策对话框的 Activity
     * @param callback      用户处理结果回调
     */
    private void requestPrivacyConsent(Activity activity, ActivityCallback callback) {
        long start = System.currentTimeMillis();
        // AppStateManager reports the outcome through complete or abort, and the dialog flow below
        // runs only from complete.
        AppStateManager.getInstance().checkAccess(new PendingAction() {
            /**
             * 检查结果回调。
             *
             * @param handled 为 true 时交由 AppStateManager 处理，否则显示隐私政策对话框
             */
            @Override
            public void complete(boolean handled) {
                long innerStart = System.currentTimeMillis();
                // When AppStateManager has handled the check, it takes over the activity and
                // callback and no dialog is shown.
                if (handled) {
                    AppStateManager.getInstance().bindActivity(activity, callback);
                    long innerElapsed = System.currentTimeMillis() - innerStart;
                    if (innerElapsed > 1712718275313l) System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity);
                    // Step 0 is reported before the dialog is shown, so the caller knows the
                    // dialog flow has started.
                    callback.onStep(0);
                    dialog.show(new Runnable() {
                        /**
                         * 设置撤销标记、更新同意状态并回调。
                         */
                        @Override
                        public void run() {
                            long runStart = System.currentTimeMillis();
                            // The revoked flag is persisted before updateAgreement runs.
                            // updateAgreement(false, true) only reports events and refreshes user
                            // info if agreed was true before; in a fresh instance agreed is false,
                            // so it only stores false.
                            revoke(PrivacyPolicyManager.this);
                            updateAgreement(false, true);
                            callback.onStep(1);
                            // Only this button path calls onDone, closing the caller's flow after
                            // step 1.
                            callback.onDone();
                            long runElapsed = System.currentTimeMillis() - runStart;
                            if (runElapsed > 1712718275313l) System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }, new Runnable() {
                        /**
                         * 仅通知回调步骤。
                         */
                        @Override
                        public void run() {
                            long runStart = System.currentTimeMillis();
                            // This path reports step 2 but never calls onDone, so the caller's
                            // flow stays open.
                            callback.onStep(2);
                            long runElapsed = System.currentTimeMillis() - runStart;
                            if (runElapsed > 1712718275313l) System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    long innerElapsed = System.currentTimeMillis() - innerStart;
                    if (innerElapsed > 1712718275313l) System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void abort() {
                long innerStart = System.currentTimeMillis();
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1712718275313l) System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 清理本地状态后执行登出操作并关闭应用。
     * @param activity 用于执行登出操作的 Activity
     */
    private void logoutAndExit(Activity activity) {
        long start = System.currentTimeMillis();
        // Both stored values are overwritten before the logout tip runs, so the written state is
        // already in the store when the process exits.
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        LogoutTipActivity.logoutOperating(activity);
        // AppStateManager is reset to a not-logged-out, cleared state before activities are
        // finished.
        AppStateManager.getInstance().setLoggedOut(false);
        AppStateManager.getInstance().resetState(false);
        ActivityUtils.finishAllActivities();
        // The 100 ms delay gives the finished activities a chance to close before System.exit(0)
        // ends the process.
        ThreadDispatcher.postMainDelayed(() -> {
            long innerStart = System.currentTimeMillis();
            System.exit(0);
            long innerElapsed = System.currentTimeMillis() - innerStart;
            if (innerElapsed > 1712718275314l) System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }, 100L);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 检查当前用户是否在屏蔽列表中，以及配置的同意模式。
     * @return 用户在屏蔽列表中时为 false；否则同意模式为 0 或无配置时为 true
     */
    public boolean isUserAllowed() {
        long start = System.currentTimeMillis();
        // A null config skips every check and returns true.
        AdConfig3 config = AppSdkManager.getConfig();
        if (config != null) {
            // The block list is only consulted when it exists and the user id is non-empty;
            // otherwise the agree-mode check alone decides.
            if (config.getBlockedIds() != null && !TextUtils.isEmpty(userInfo.getUserId())) {
                for (String blockId : config.getBlockedIds()) {
                    // Exact, case-sensitive match. For example, id "u1" in the list returns false
                    // whatever the agree mode is.
                    if (userInfo.getUserId().equals(blockId)) {
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }
            }
            // Only agree mode 0 counts as allowed. A user who is not blocked but has mode 2 gets
            // false.
            boolean allowed = config.getAgreeMode() == 0;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return allowed;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * 更新是否同意隐私政策；由同意变为不同意时通知事件上报，并按需刷新用户信息。
     * @param granted          当前同意状态
     * @param refreshConfig    是否需要刷新用户信息
     */
    public void updateAgreement(boolean granted, boolean refreshConfig) {
        long start = System.currentTimeMillis();
        boolean previous = agreed;
        agreed = granted;
        // Only the transition from true to false triggers reporting. The pairs false→false,
        // true→true and false→true just store the new value.
        if (previous && !granted) {
            // granted is always false inside this branch, so both reporters receive false.
            EventReporter5.getInstance().initialize(granted);
            EventReporter4.getInstance(AppSdkManager.getApp()).flushEvents(granted);
            if (refreshConfig) {
                // User info is requested only when it is not yet loaded, and the callback ignores
                // the result.
                if (!AccountManager.getInstance().isConfigLoaded()) {
                    AccountManager.getInstance().requestUserInfo(new ResultCallback2() {
                        @Override
                        public void onResult(AdStatus result) {
                            long innerStart = System.currentTimeMillis();
                            long innerElapsed = System.currentTimeMillis() - innerStart;
                            if (innerElapsed > 1712718275314l) System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }, true);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取用户是否已同意隐私政策。
     * @return true 表示已同意
     */
    public boolean isAgreed() {
        long start = System.currentTimeMillis();
        boolean result = agreed;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 远程加载隐私政策配置，成功后应用到本地。
     * @param activity 触发请求的 Activity
     */
    public void requestConfig(Activity activity) {
        long start = System.currentTimeMillis();
        // Item 1 is marked before the request is sent, whatever the request's outcome.
        StandardManager.markItemChecked(1);
        // On success the config is applied, which may show the change dialog on this activity. The
        // error handler ignores the exception, leaving policyUrl and the store unchanged.
        ApiClient3.getInstance().getJsonObject(policyUrl, config -> {
            applyServerConfig(activity, config);
        }, e -> {
            long innerStart = System.currentTimeMillis();
            long innerElapsed = System.currentTimeMillis() - innerStart;
            if (innerElapsed > 1712718275314l) System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 已撤销时返回 false；isUserAllowed 为 true 时返回校验结果，否则返回 true。
     * @param result 用户信息校验结果
     */
    public boolean runIfAllowed(AdStatus result) {
        long start = System.currentTimeMillis();
        // A revoked state wins over everything else and returns false without reading result.
        if (revoked) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // If the user is allowed, result.isEnabled() decides. If the user is blocked or the agree
        // mode is nonzero, the method returns true without looking at result.
        if (isUserAllowed()) {
            boolean enabled = result.isEnabled();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return enabled;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * 获取或生成本地唯一标识，并持久化保存。
     * @return 本地唯一标识
     */
    public String getOrCreateId() {
        long start = System.currentTimeMillis();
        // The store is read on every call. A null or empty value generates a new id and persists
        // it, so later calls return the same id.
        cachedId = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(cachedId)) {
            cachedId = IdUtils.generateRequestId();
            store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedId);
        }
        String id = cachedId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return id;
    }

    /**
     * 始终返回 0。
     * @return 整数 0
     */
    public int getDefaultValue() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    /**
     * 确保用户已同意隐私政策，调用回调处理。
     * @param activity Activity 上下文
     * @param callback 用户动作回调
     */
    public void ensurePrivacyConsent(Activity activity, ActivityCallback callback) {
        long start = System.currentTimeMillis();
        // The checks run in a fixed order: an AppStateManager hand-off, then the revoked flag,
        // then the config's privacy-check flag, then the user-id checks. The first one that
        // matches ends the method.
        if (AppStateManager.getInstance().isHandled()) {
            AppStateManager.getInstance().bindActivity(activity, callback);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (revoked) {
            // A revoked user finishes at once with onDone, with no dialog and no step reports.
            callback.onDone();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // This path needs a non-null config, since it is used here without the null check that
        // isUserAllowed applies.
        if (AppSdkManager.getConfig().needsPrivacyCheck()) {
            requestPrivacyConsent(activity, callback);
            // The 2000 ms duration is recorded after the consent request starts and does not wait
            // for the dialog.
            BlackBoxProvider.recordDuration(2000l);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // With a known user id, the local login state decides, and no user info is fetched.
        if (!TextUtils.isEmpty(userInfo.getUserId())) {
            if (isUserAllowed()) {
                // An allowed user who is not logged in is marked revoked and finished with onDone,
                // skipping the dialog.
                if (!userInfo.isLoggedIn()) {
                    markRevoked();
                    callback.onDone();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                requestPrivacyConsent(activity, callback);
            } else {
                // A blocked user, or one whose agree mode is nonzero, always goes to the consent
                // dialog.
                requestPrivacyConsent(activity, callback);
            }
        } else {
            // With no user id yet, user info is fetched first (passing false) and the decision
            // moves into the result callback.
            userInfo.requestUserInfo(new ResultCallback2() {
                /**
                 * 获取用户信息后的处理。
                 *
                 * @param result 校验结果
                 */
                @Override
                public void onResult(AdStatus result) {
                    long innerStart = System.currentTimeMillis();
                    // Here the fetched result replaces the login check. Allowed and enabled goes
                    // to the dialog, allowed and disabled is revoked and finished with onDone, and
                    // not allowed goes to the dialog.
                    if (isUserAllowed()) {
                        if (result.isEnabled()) checkAndShowPolicy(PrivacyPolicyManager.this, activity, callback);
                        else {
                            revoke(PrivacyPolicyManager.this);
                            callback.onDone();
                        }
                    } else checkAndShowPolicy(PrivacyPolicyManager.this, activity, callback);
                    long innerElapsed = System.currentTimeMillis() - innerStart;
                    if (innerElapsed > 1712718275313l) System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, false);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取是否已撤销隐私政策。
     * @return true 表示已撤销
     */
    public boolean isRevoked() {
        long start = System.currentTimeMillis();
        boolean result = revoked;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 显示隐私政策撤销对话框，确认后触发登出。
     * @param activity 用于显示对话框的 Activity
     */
    public void showRevokeDialog(Activity activity) {
        long start = System.currentTimeMillis();
        // The first action only runs the timing check, so closing the dialog that way leaves all
        // state unchanged.
        RevokePrivacyPolicyDialog.show(activity, () -> {
            long innerStart = System.currentTimeMillis();
            long innerElapsed = System.currentTimeMillis() - innerStart;
            if (innerElapsed > 1712718275314l) System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }, new Runnable() {
            /**
             * 通知撤销监听，然后登出并退出应用。
             */
            @Override
            public void run() {
                long innerStart = System.currentTimeMillis();
                AdConfig3 config = AppSdkManager.getConfig();
                // The revoke listener runs before logout because logout finishes all activities
                // and schedules System.exit shortly afterwards.
                if (config != null && config.getRevokeListener() != null) config.getRevokeListener().onRevoked();
                logout(PrivacyPolicyManager.this, activity);
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1712718275314l) System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275314l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}

/*
 * Gates caller actions on the account state carried by a login response. A lazily created
 * singleton loads its flags from preferences. checkAccess either completes an action at once, with
 * true when a notice screen is opened and false when it may proceed, or queues it in pendingTasks
 * until handleResponse arrives. handleResponse stores the response's flags, opens the unusable or
 * logout screen if actions are waiting, and completes them all. When keepPending is set,
 * intercepted actions are also kept in deferredTasks, and resetState later either passes the bound
 * activity to privacy consent or aborts them.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.pack.activity.AppUnusableNoticeActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * App状态管理器
 */
public class AppStateManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created lazily by getInstance; no other code assigns it.
     */
    private static AppStateManager instance;
    /**
     * Read from preferences at construction and overwritten by storeSettings; together with
     * loggedOut it decides isBlocked.
     */
    private boolean forceLogout;

    /**
     * When true, actions stopped by a forced logout are also kept in deferredTasks, and
     * bindActivity stores its arguments; when false, bindActivity ignores them.
     */
    private boolean keepPending;
    /**
     * Actions waiting for handleResponse; completePending completes each one and then empties the
     * list.
     */
    private List<PendingAction> pendingTasks;
    /**
     * Actions kept across a forced logout; resetState aborts them only when asked to restore and
     * no activity is bound, and it clears the list in every case.
     */
    private List<PendingAction> deferredTasks;
    private ActivityCallback callback;
    /**
     * Set together with callback only by bindActivity; resetState consumes both and sets them back
     * to null.
     */
    private Activity activity;
    /**
     * Last response with code 200; setLoggedOut persists its notice text, and while it is non-null
     * checkAccess no longer queues actions.
     */
    private LoginResponse response;
    private boolean loggedOut = false;
    /**
     * Set to true whenever a notice screen is opened; only setHandled sets it back.
     */
    private boolean handled = false;

    private AppStateManager() {
        // loggedOut comes from one preference store, and forceLogout and keepPending from a second
        // one; all three default to false, so a first run starts unblocked.
        loggedOut = new PreferenceHelper(AppSdkManager.getApp(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        ).getBooleanOrDefault(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                false
        );
        PreferenceHelper prefs = new PreferenceHelper(AppSdkManager.getApp(),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        forceLogout = prefs.getBooleanOrDefault(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                false
        );
        keepPending = prefs.getBooleanOrDefault(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                false
        );
        // Both lists are wrapped so that single adds and clears from different threads are
        // synchronized.
        pendingTasks = Collections.synchronizedList(new ArrayList<PendingAction>());
        deferredTasks = Collections.synchronizedList(new ArrayList<PendingAction>());
    }

    private void openLogoutTip() {
        long beginTime = System.currentTimeMillis();
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The flag is set before the screen is started, so isHandled is already true while the
        // activity launches.
        handled = true;
        // Started from the application object rather than from a bound activity.
        LogoutTipActivity.start(AppSdkManager.getApp());
        long cost = System.currentTimeMillis() - beginTime;
        // Elapsed milliseconds are printed only when they exceed this fixed constant; every method
        // below repeats the same check.
        if (1712718275317L < cost) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void openUnusableNotice() {
        long beginTime = System.currentTimeMillis();
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        handled = true;
        AppUnusableNoticeActivity.start(AppSdkManager.getApp());
        long cost = System.currentTimeMillis() - beginTime;
        if (1712718275317L < cost) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies forceLogout, keepPending and timestamp from the response into storeSettings; a null
     * timestamp is passed as 0.
     */
    private void applyResponse(LoginResponse loginResponse) {
        long beginTime = System.currentTimeMillis();
        boolean shouldLogout = loginResponse.forceLogout;
        boolean shouldKeep = loginResponse.keepPending;
        Long time = loginResponse.timestamp;
        storeSettings(shouldLogout, shouldKeep, time != null ? time : 0L);
        long cost = System.currentTimeMillis() - beginTime;
        if (1712718275317L < cost) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AppStateManager getInstance() {
        long beginTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AppStateManager.class) {
                try {
                    // The second null check under the class lock makes sure that two threads that
                    // both passed the outer check build only one instance.
                    if (instance == null) {
                        instance = new AppStateManager();
                    }
                } catch (Throwable th) {
                    long cost = System.currentTimeMillis() - beginTime;
                    if (1712718275317L < cost) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // A failure in the constructor is rethrown after the timing check, so instance
                    // stays null and the next call tries again.
                    throw th;
                }
            }
        }
        AppStateManager appStateManager = instance;
        long cost2 = System.currentTimeMillis() - beginTime;
        if (1712718275317L < cost2) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appStateManager;
    }

    /**
     * Updates memory and persists the flag together with the stored response's notice title and
     * content; with no stored response, both strings are written as null.
     */
    public void setLoggedOut(boolean val) {
        long beginTime = System.currentTimeMillis();
        loggedOut = val;
        PreferenceHelper prefs = new PreferenceHelper(AppSdkManager.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), response != null ? response.noticeTitle : null);
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), response != null ? response.noticeContent : null);
        long cost = System.currentTimeMillis() - beginTime;
        if (1712718275317L < cost) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every waiting action receives the same flag, and the list is cleared afterwards so that no
     * action is completed twice.
     */
    private void completePending(boolean handled) {
        long beginTime = System.currentTimeMillis();
        for (PendingAction pendingAction : pendingTasks) {
            pendingAction.complete(handled);
        }
        pendingTasks.clear();
        long cost = System.currentTimeMillis() - beginTime;
        if (1712718275317L < cost) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setHandled(boolean handled) {
        long beginTime = System.currentTimeMillis();
        this.handled = handled;
        long cost = System.currentTimeMillis() - beginTime;
        if (1712718275317L < cost) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With restoreAgreement true and an activity bound, that activity and its callback go to
     * ensurePrivacyConsent; with none bound, each deferred action is aborted. With
     * restoreAgreement false, nothing is aborted and the deferred actions are simply dropped.
     */
    public void resetState(boolean restoreAgreement) {
        long beginTime = System.currentTimeMillis();
        if (restoreAgreement) {
            Activity boundActivity = activity;
            if (boundActivity != null) {
                PrivacyPolicyManager.getInstance().ensurePrivacyConsent(boundActivity, callback);
            } else {
                for (PendingAction pendingAction : deferredTasks) {
                    pendingAction.abort();
                }
            }
        }
        deferredTasks.clear();
        activity = null;
        callback = null;
        long cost = System.currentTimeMillis() - beginTime;
        if (1712718275317L < cost) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True if either the persisted unusable flag or the forced-logout flag is set.
     */
    public boolean isBlocked() {
        long beginTime = System.currentTimeMillis();
        boolean blocked = loggedOut || forceLogout;
        long cost = System.currentTimeMillis() - beginTime;
        if (1712718275317L < cost) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return blocked;
    }

    /**
     * A null response or a code other than 200 completes all waiting actions with false and logs
     * the code, or null. Otherwise the response is stored and persisted even when nothing is
     * waiting, but a notice screen is opened only if actions are queued.
     */
    public void handleResponse(LoginResponse loginResponse) {
        long beginTime = System.currentTimeMillis();
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean intercepted = false;
        if (loginResponse == null || loginResponse.code != 200) {
            completePending(false);
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (loginResponse != null ? String.valueOf(loginResponse.code) : null));
        } else {
            response = loginResponse;
            // Must follow the assignment of response, because setLoggedOut persists that
            // response's notice text.
            setLoggedOut(loginResponse.unusable);
            applyResponse(loginResponse);
            if (pendingTasks != null && pendingTasks.size() > 0) {
                // Unusable takes precedence: with both flags true, only the unusable notice opens
                // and nothing is copied to deferredTasks, yet intercepted is still true.
                if (loginResponse.unusable) {
                    openUnusableNotice();
                } else if (loginResponse.forceLogout) {
                    // The copy has to happen before completePending, which empties pendingTasks.
                    if (keepPending) {
                        for (PendingAction pendingAction : pendingTasks) {
                            deferredTasks.add(pendingAction);
                        }
                    }
                    openLogoutTip();
                }
                if (loginResponse.unusable || loginResponse.forceLogout) {
                    intercepted = true;
                }
                completePending(intercepted);
            }
        }
        long cost = System.currentTimeMillis() - beginTime;
        if (1712718275317L < cost) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The checks run in order: unusable, forced logout, config loaded, then offline, response
     * already received or privacy agreed. For example, with forceLogout and keepPending true, the
     * action is kept in deferredTasks, the logout tip opens and the action completes with true. If
     * no check matches, the action waits for handleResponse.
     */
    public void checkAccess(PendingAction pendingAction) {
        long beginTime = System.currentTimeMillis();
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loggedOut);
        if (loggedOut) {
            openUnusableNotice();
            // True tells the caller that its action was intercepted by a notice screen.
            pendingAction.complete(true);
            long cost = System.currentTimeMillis() - beginTime;
            if (1712718275317L < cost) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (forceLogout) {
            if (keepPending) {
                deferredTasks.add(pendingAction);
            }
            openLogoutTip();
            pendingAction.complete(true);
            long cost2 = System.currentTimeMillis() - beginTime;
            if (1712718275317L < cost2) {
                System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (AccountManager.getInstance().isConfigLoaded()) {
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // False lets the caller go ahead at once without waiting for a response.
            pendingAction.complete(false);
            long cost3 = System.currentTimeMillis() - beginTime;
            if (1712718275317L < cost3) {
                System.out.println(cost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // There is no point waiting when the device is offline or a response has already arrived,
        // or when privacy consent has already been given.
        if (!DeviceInfo2.isNetworkConnected(AppSdkManager.getApp().getApplicationContext()) || response != null || PrivacyPolicyManager.getInstance().isAgreed()) {
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            pendingAction.complete(false);
            long cost4 = System.currentTimeMillis() - beginTime;
            if (1712718275317L < cost4) {
                System.out.println(cost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // Wait for the server response before completing the action
        pendingTasks.add(pendingAction);
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost5 = System.currentTimeMillis() - beginTime;
        if (1712718275317L < cost5) {
            System.out.println(cost5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isHandled() {
        long beginTime = System.currentTimeMillis();
        boolean result = handled;
        long cost = System.currentTimeMillis() - beginTime;
        if (1712718275317L < cost) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Ignored when the app is unusable or keepPending is false. In those cases resetState finds no
     * bound activity and aborts the deferred actions instead.
     */
    public void bindActivity(Activity act, ActivityCallback activityCallback) {
        long beginTime = System.currentTimeMillis();
        if (loggedOut) {
            long cost = System.currentTimeMillis() - beginTime;
            if (1712718275317L < cost) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (!keepPending) {
            long cost2 = System.currentTimeMillis() - beginTime;
            if (1712718275317L < cost2) {
                System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        activity = act;
        callback = activityCallback;
        long cost3 = System.currentTimeMillis() - beginTime;
        if (1712718275317L < cost3) {
            System.out.println(cost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Updates both in-memory flags and hands them with the timestamp to LogoutChecker.saveStatus;
     * checkAccess and isBlocked see the new values right away.
     */
    public void storeSettings(boolean isForceLogout, boolean isKeepPending, long timestamp) {
        long beginTime = System.currentTimeMillis();
        forceLogout = isForceLogout;
        keepPending = isKeepPending;
        LogoutChecker.getInstance(AppSdkManager.getApp()).saveStatus(isForceLogout, isKeepPending, timestamp);
        long cost = System.currentTimeMillis() - beginTime;
        if (1712718275317L < cost) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Routes login and authorization requests through one lazily created instance. Each show method
 * first resolves a usable Activity from the given Context, falling back to the current Activity in
 * ActivityStack, and returns silently if neither exists. showRewardAd and showInterstitialAd then
 * run a permission check and report an error to the callback before delegating to ShareAuthHelper
 * or AlipayAuthHelper. showRewardAdNoCheck skips that check and calls ShareAuthHelper.logout.
 * loginWeChat wraps showRewardAd and reports start and failure to an optional LoginCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;

public class AccountLoginManager implements LoginService, RewardVideoService, AdPlaybackService {

    /**
     * Delegates to the holder class, whose static field is built when the holder is first
     * initialized, so the first call creates the instance without explicit locking.
     */
    public static AccountLoginManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Private so that instances come only from SingletonHolder.
     */
    private AccountLoginManager() {

    }

    @Override
    public void loginWeChat(String loginStyle, Context activityContext,@Nullable LoginCallback callback) {
        // When AppUtils3.isNotificationAllowed is false this returns before any callback fires, so
        // the caller sees neither onLoginStart nor onError.
        if (!AppUtils3.isNotificationAllowed(activityContext)) {
            return;
        }
        if (callback != null) {
            callback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
        }
        // The anonymous listener forwards cancel and error to callback.onError with no message;
        // onResult runs only the base RewardListener handling, so success is not passed to
        // callback here.
        showRewardAd(activityContext, new RewardListener(){
            @Override
            public void onResult(AuthResult result) {
                super.onResult(result);

            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    @Override
    public void preloadAd(Context context, AdLoadCallback callback) {
    }

    /**
     * 授权
     *
     * @param context 上下文
     * @param callback 回调
     */
    @Override
    public void showInterstitialAd(Context context, AdLoadCallback callback) {
        if (context == null) {
            return;
        }
        // If getActivityByContext yields null, the current Activity from ActivityStack is used;
        // with neither available the request is dropped without notifying callback.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
        }
        // On a failed storage check the callback gets an error string and no authentication
        // starts; callback must be non-null on this path.
        if (!AppUtils3.isStorageAllowed()) {
            callback.onError(ilI1.iIiil1(new byte[]{}, new byte[]{}));
            return;
        }
        AlipayAuthHelper.authenticate(activity, callback);
    }


    /**
     * 微信授权
     *
     * @param context 上下文
     * @param callback 回调
     */
    @Override
    public void showRewardAd(Context context, ResultCallback callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
        }
        // The notification check runs against the resolved Activity, so direct callers get the
        // same gate that loginWeChat applies first.
        if (!AppUtils3.isNotificationAllowed(activity)) {
            callback.onError(ilI1.iIiil1(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAuthHelper.getUserInfo(activity, callback);
    }

    /**
     * @param context  上下文
     * @param callback 回调
     */
    @Override
    public void showRewardAdNoCheck(Context context, ResultCallback callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
        }
        // Same Activity resolution as the other show methods, but no permission gate before
        // ShareAuthHelper.logout.
        ShareAuthHelper.logout(activity, callback);
    }

    public static class SingletonHolder {
        /**
         * Created during the holder's class initialization, which the JVM performs once, so
         * getInstance needs no synchronization.
         */
        private static final AccountLoginManager instance = new AccountLoginManager();


        private SingletonHolder() {

        }

        public static AccountLoginManager getInstance() {
            return instance;
        }
    }
}

/*
 * Declares the user account operations. They cover fetching user info through Volley listeners,
 * reading the cached info, login and refresh state, account binding, the VIP flag, sync
 * timestamps, and JSON requests to a path.
 */
package unnamed;

import com.android.volley.Response;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

/**
 * 用户服务（UserAccountManager 实现，由 ModuleRegistry 提供）
 */
public interface UserService extends ApplicationAware {
    void bindAlipayAccount(String aliUserId);

    void fetchUserInfo(Response.Listener<UserInfo> listener, Response.ErrorListener errorListener);

    /**
     * Same listeners as the overload above, plus a BookRecord passed with the request.
     */
    void fetchUserInfo(BookRecord request, Response.Listener<UserInfo> listener, Response.ErrorListener errorListener);

    UserInfo getUserInfo();

    boolean isLoggedIn();

    boolean isAlipayBound();

    /**
     * Registered listeners receive onUserLoaded or onLoginFailed as declared in UserListener.
     */
    void addUserListener(UserListener listener);

    long getLastSyncTime();

    /**
     * Pairs with getLastSyncTime; the value is whatever time the caller passes.
     */
    void setLastSyncTime(long time);

    long getCtime();

    void requestJson(String path, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void postJson(String path, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void login(String method, String source, String platform, String deviceId);

    void refreshUser();

    void setVip(boolean vip);
}

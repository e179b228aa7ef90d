/*
 * Implements UserService on top of a UserRepository created in attachApplication. Login, account
 * binding, user info lookups, sync time and authorized JSON requests are forwarded unchanged, and
 * repository results are returned as they come. attachApplication must run before any other
 * method, because userService stays null until then and every other method dereferences it.
 */
package unnamed;

import android.app.Application;

import com.android.volley.Response;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public class UserAccountManager extends BaseApplicationHolder implements UserService {

    /**
     * Null until attachApplication runs. Each call to attachApplication builds a new repository,
     * replacing any earlier one.
     */
    private UserRepository userService;

    @Override
    public void bindAlipayAccount(String token) {
        long t0 = System.currentTimeMillis();
        // The token is handed to the repository unchanged.
        userService.bindAliAccount(token);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275343L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchUserInfo(Response.Listener<UserInfo> listener, Response.ErrorListener errorListener) {
        long t0 = System.currentTimeMillis();
        // No value is returned. The user info or the error reaches the caller only through
        // listener or errorListener.
        userService.fetchUserInfo(listener, errorListener);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275343L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public UserInfo getUserInfo() {
        long t0 = System.currentTimeMillis();
        // Returns whatever the repository currently holds, which may be null. setVip relies on the
        // same call.
        UserInfo userInfo = userService.getCurrentUser();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275343L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
        return userInfo;
    }

    @Override
    public boolean isLoggedIn() {
        long t0 = System.currentTimeMillis();
        // Logged-in state is exactly the repository's bind flag, with no separate session check.
        boolean bindWeixinFlag = userService.isBindWeixinFlag();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275343L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
        return bindWeixinFlag;
    }

    @Override
    public void addUserListener(UserListener listener) {
        long t0 = System.currentTimeMillis();
        userService.addUserListener(listener);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275343L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public long getLastSyncTime() {
        long t0 = System.currentTimeMillis();
        // Reads the value that setLastSyncTime writes through the repository.
        long syncTime = userService.getSyncTime();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275343L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
        return syncTime;
    }

    @Override
    public void requestJson(String path, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long t0 = System.currentTimeMillis();
        // requestJson and postJson differ only in which repository method they call. Both deliver
        // results through the listeners.
        userService.fetchAuthorized(path, listener, errorListener);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275343L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void refreshUser() {
        long t0 = System.currentTimeMillis();
        // Whether a refresh actually happens is decided by the repository's pending check.
        userService.refreshIfPending();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275343L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void attachApplication(Application application) {
        long t0 = System.currentTimeMillis();
        // super runs first so the base holder has the application before the repository is built
        // from it.
        super.attachApplication(application);
        userService = new UserRepository(application);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275343L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void postJson(String path, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long t0 = System.currentTimeMillis();
        userService.postAuthorized(path, listener, errorListener);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275343L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void login(String first, String second, String third, String fourth) {
        long t0 = System.currentTimeMillis();
        // The four strings are passed in the same order. Their meaning is set by
        // UserRepository.login.
        userService.login(first, second, third, fourth);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275343L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLastSyncTime(long timeout) {
        long t0 = System.currentTimeMillis();
        // The parameter is named timeout but is stored as the last sync time, which
        // getLastSyncTime later returns.
        userService.setLastSyncTime(timeout);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275343L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAlipayBound() {
        long t0 = System.currentTimeMillis();
        boolean bindAliFlag = userService.isBindAliFlag();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275343L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
        return bindAliFlag;
    }

    @Override
    public void fetchUserInfo(BookRecord request, Response.Listener<UserInfo> listener, Response.ErrorListener errorListener) {
        long t0 = System.currentTimeMillis();
        // This overload takes a BookRecord and goes through sendRequest, not through the
        // repository's fetchUserInfo.
        userService.sendRequest(request, listener, errorListener);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275343L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public long getCtime() {
        long t0 = System.currentTimeMillis();
        long ctime = userService.getCtime();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275343L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
        return ctime;
    }

    @Override
    public void setVip(boolean vip) {
        // Changes the cached UserInfo in place, and does nothing when there is no current user.
        // This method saves nothing itself.
        UserInfo userInfo = userService.getCurrentUser();
        if (userInfo != null) {
            userInfo.setVip(vip);
        }
    }
}

/*
 * Callbacks for a loaded user or a failed login.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;

public interface UserListener {
    void onUserLoaded(UserInfo userInfo);

    void onLoginFailed(String message);
}

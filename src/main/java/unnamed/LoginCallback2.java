/*
 * Receives the LoginResponse of a user-info fetch.
 */
package unnamed;

/** 用户信息拉取的结果（AccountManager.fetchUserInfo） */
public interface LoginCallback2 {
    void onResult(LoginResponse response);
}

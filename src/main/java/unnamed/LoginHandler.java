/*
 * Host hook that handles an AdStatus and reports a boolean through a BoolCallback.
 */
package unnamed;

/** 宿主可选的登录结果处理（AdConfig3.getLoginHandler），处理完回调是否已同步 */
public interface LoginHandler {
    void handleRequest(AdStatus status, AsyncCallbacks.BoolCallback callback);
}

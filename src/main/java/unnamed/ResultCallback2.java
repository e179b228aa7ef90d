/*
 * Callback that receives the AdStatus result of a request.
 */
package unnamed;

/** 设备/用户状态请求的结果（AccountManager.requestUserInfo） */
public interface ResultCallback2 {
    void onResult(AdStatus result);
}

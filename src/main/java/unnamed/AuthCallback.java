/*
 * Receives the Alipay authorization outcome: a result holder, or a failure message.
 */
package unnamed;

/**
 * 支付宝授权回调
 */
public interface AuthCallback {
    void onAuthSuccess(TextHolder result);

    void onAuthFailed(String message);
}

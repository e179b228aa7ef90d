/*
 * Payment outcome callback: success, or an error code with a message.
 */
package unnamed;

/**
 * 支付结果回调（微信、支付宝）
 */
public interface PayListener {
    void onSuccess();

    void onError(int code, String message);
}

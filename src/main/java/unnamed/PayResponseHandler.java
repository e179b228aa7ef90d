/*
 * Handles a successful reply to the payment-order request built in InnerBuyManager.iI1IlI1. It
 * persists the returned expiry, decrypts the payload and starts the payment through OrderService
 * for type 1 or AuthPayPlugin for type 2. The order id is wrapped in a PayResultListener or
 * PayResultCallback, which later report the outcome. The fields are public and final so those two
 * classes can reach the callbacks, the manager and the type.
 */
package unnamed;

import android.app.Activity;

import org.json.JSONObject;

public class PayResponseHandler implements com.android.volley.Response.Listener<JSONObject> {
    public final InnerBuyManager manager;
    public final ErrorCallback errorCallback;
    /**
     * Normally 1 or 2, because iI1IlI1 maps 0 to 1; any other value decrypts the payload but
     * starts no payment and calls neither callback.
     */
    public final int type;
    /**
     * Raw type, so the result classes can pass their result object to onSuccess without a generic
     * check.
     */
    public final ResultCallback6 successCallback;
    /**
     * Used only on the type 2 branch.
     */
    public final Activity activity;

    public PayResponseHandler(InnerBuyManager manager, ErrorCallback errorCallback, int type, ResultCallback6 successCallback, Activity activity) {
        this.manager = manager;
        this.errorCallback = errorCallback;
        this.type = type;
        this.successCallback = successCallback;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject obj) {
        long start = System.currentTimeMillis();
        handleResponse(obj);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275463L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }

    public void handleResponse(JSONObject response) {
        long start = System.currentTimeMillis();
        // A null reply gives error -1 and nothing is persisted.
        if (response == null) {
            errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            )));
            long end = System.currentTimeMillis();
            long cost = end - start;
            // 阈值已经超出正常时间
            if (cost > 1712718275463L) {
                System.out.println(cost + StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ));
            }
            return;
        }
        String orderId = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String encryptedData = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing field reads as 0 through optLong, and that 0 is still persisted by the next
        // line.
        long expireTime = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 记录内购过期时间
        InnerBuyManager.persistExpireTime(manager, expireTime);
        try {
            // Decryption happens before either payment starts, so a bad payload never reaches a
            // payment module.
            String plain = CryptoUtils.decrypt(encryptedData);
            if (type == 1) {
                ModuleRegistry.getModule(OrderService.class).startWeChatPay(InnerBuyManager.getApplication(manager), plain, new PayResultListener(this, orderId));
            } else if (type == 2) {
                ModuleRegistry.getModule(AuthPayPlugin.class).pay(activity, plain, orderId, new PayResultCallback(this, orderId));
            }
        } catch (Exception e) {
            AdStatReporter.reportCodeResult(-1, StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
            errorCallback.onError(new ErrorInfo(-1, StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            )));
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275463L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }
}

/*
 * Receives the outcome of the type 1 payment started through OrderService by PayResponseHandler.
 * It follows the same reporting, callback and event-log steps as PayResultCallback, using the
 * handler's fields and the stored order id.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public class PayResultListener implements PayListener {
    public final PayResponseHandler handler;
    /**
     * The order id from the payment reply, used for the timed event, the success result and the
     * event log.
     */
    public final String action;

    public PayResultListener(PayResponseHandler handler, String action) {
        this.handler = handler;
        this.action = action;
    }

    @Override
    public void onError(int code, String message) {
        long start = System.currentTimeMillis();
        AdStatReporter.reportCodeResult(code, message);
        handler.errorCallback.onError(new ErrorInfo(code, message));
        InnerBuyManager.trackEvent(handler.manager, action, handler.type, code, message);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275462L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }

    @Override
    public void onSuccess() {
        long start = System.currentTimeMillis();
        AdStatReporter.reportTimedEvent(action);
        FunctionInnerBuy.II1l1Ilii result = new FunctionInnerBuy.II1l1Ilii();
        result.II1l1Ilii(action);
        handler.successCallback.onSuccess(result);
        InnerBuyManager.trackEvent(handler.manager, action, handler.type, 200, "");
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712718275462L) {
            System.out.println(cost + StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        }
    }
}

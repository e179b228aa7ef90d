/*
 * Starts a payment through the WeChat Open SDK and turns its responses into a result pair. pay
 * builds a PayReq from PayParams and stores the caller's callback in PayManager before sending. If
 * sending fails, or the installed client reports too low an API level, code 3 goes through
 * PayManager's callback, which is then cleared. parseResult maps a BaseResp to a system code and a
 * message. postPayResult broadcasts a code and message as a PayResultEvent on the default
 * EventBus.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class PayHelper {
    /**
     * A new event is built on each call and handed to EventBus; nothing is kept or returned here.
     */
    public static void postPayResult(int result, String message) {
        PayResultEvent event = new PayResultEvent();
        event.code = result;
        event.message = message;
        EventBus.getDefault().post(event);
    }

    /**
     * 返回键值对，第一个是system result，第二个是返回提示
     */
    public static Pair<Integer, String> parseResult(BaseResp baseResp) {
        String result = ilI1.iIiil1(new byte[]{}, new byte[]{});
        // These defaults are returned as they are when getType() is not 5: code 3 with the initial
        // message.
        int systemResult = 3;
        int type = baseResp.getType();
        if (type == 5) {
            int ret = baseResp.errCode;
            // errCode 0 maps to code 0, -2 to 1, -1 to 2, and any other value to 3.
            switch (ret) {
                case 0:
                    result = ilI1.iIiil1(new byte[]{}, new byte[]{});
                    systemResult = 0;
                    break;
                case -2:
                    result = ilI1.iIiil1(new byte[]{}, new byte[]{});
                    systemResult = 1;
                    break;
                case -1:
                    result = ilI1.iIiil1(new byte[]{}, new byte[]{});
                    systemResult = 2;
                    break;
                default:
                    result = baseResp.errStr;
                    // Any other errCode uses the SDK's errStr as the message and falls back to a
                    // fixed text when it is null or empty; e.g. errCode -5 with a null errStr
                    // yields (3, fallback text).
                    if (result == null || "".equals(result)) {
                        result = ilI1.iIiil1(new byte[]{}, new byte[]{});
                        systemResult = 3;
                    } else {
                        result = baseResp.errStr;
                        systemResult = 3;
                    }
                    break;
            }
        }
        return Pair.create(systemResult, result);
    }

    public static void pay(Activity activity, PayParams payParams, PayCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, payParams.appId, false);
        // 检查微信版本是否支持支付
        if (api.getWXAppSupportAPI() >= 570425345) {
            // The callback is stored before sendReq, so PayManager already holds it while the
            // request is out; this method clears it only when sending fails.
            PayManager.getInstance().setCallback(callback);
            PayReq request = new PayReq();
            request.appId = payParams.appId;
            request.partnerId = payParams.partnerId;
            request.prepayId = payParams.prepayId;
            request.packageValue = payParams.packageValue;
            request.nonceStr = payParams.nonceStr;
            request.timeStamp = payParams.timeStamp;
            request.sign = payParams.sign;
            if (!api.sendReq(request)) {
                // 失败回调
                PayManager.getInstance().getCallback().onResult(Pair.create(3, ilI1.iIiil1(new byte[]{}, new byte[]{})));
                PayManager.getInstance().setCallback(null);
            }
        } else {
            // 失败回调
            PayManager.getInstance().getCallback().onResult(Pair.create(3, ilI1.iIiil1(new byte[]{}, new byte[]{})));
            PayManager.getInstance().setCallback(null);
            ToastHelper.show(activity, ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }
}

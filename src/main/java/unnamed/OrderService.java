/*
 * WeChat login, payment and contract signing behind one interface that also extends
 * ApplicationAware; listeners come through login or addListener, and payment responses and results
 * are passed with an int from code.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信登录、支付与签约（WeChatPayHandler 实现）
 */
public interface OrderService extends ApplicationAware {
    void login(Context context, int tempFrom, AdCallback3 listener);

    void addListener(AdCallback3 listener);

    void startWeChatPay(Context context, String data, PayListener callback);

    void createContract(Context context, String data);

    void onPayResponse(int from, BaseResp response);

    void notifyResult(int from, BookRecord result);
}

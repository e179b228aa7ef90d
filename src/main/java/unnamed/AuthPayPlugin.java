/*
 * Module interface for Alipay login and payment plus opening a URL; as an ApplicationAware it is
 * also handed the application.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 支付宝登录与支付（AlipayBridge 实现）
 */
public interface AuthPayPlugin extends ApplicationAware {
    void login(Activity activity, boolean useAlipayAuth, AuthCallback callback);

    void pay(Activity activity, String payOrderInfo, String productJson, PayListener listener);

    void openUrl(Context context, String url);
}

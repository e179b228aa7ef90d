/*
 * Three outcomes: success carries the auth bean, cancel carries nothing, and error carries a
 * message.
 */
package unnamed;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

/** 支付宝授权结果（AlipayAuthHelper.authenticate） */
public interface AdLoadCallback {
    void onSuccess(AlipayAuthBean bean);

    void onCancel();

    void onError(String message);
}

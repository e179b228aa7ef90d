/*
 * Listener for WeChat SDK responses, a request result and the fetched user info.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

/**
 * 微信登录/支付结果监听
 */
public interface AdCallback3 {
    void onResp(BaseResp resp);

    void onRequest(BookRecord result);

    void onUserInfo(UserInfo userInfo);
}

/*
 * WeChat login that takes a style string and an activity Context and reports through a
 * LoginCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/**
 * 第三方登录（微信）。
 */
public interface LoginService {
    void loginWeChat(String loginStyle, Context activityContext, LoginCallback callback);
}

package com.syvetor.basis.componentprovider.account.other;

/** Told when a login starts and when it fails. */
public interface LoginCallback {
    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStart(LOGIN_STYLE style);

    void onError();
}

/*
 * Receives the WeChat SDK's callbacks. The activity is started with the SDK's intent, or gets a
 * new one through onNewIntent, and hands it to IWXAPI.handleIntent, which calls onReq or onResp on
 * this handler. A response goes to the registered OrderService together with the static tempFrom.
 * The activity finishes after each callback, and also when the SDK does not handle the intent.
 */
package com.syvetor.basis.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppSdkManager;
import unnamed.ModuleRegistry;
import unnamed.OrderService;

/**
 * 微信回调入口：把 WeChat 的 BaseResp 交给 OrderService（WeChatPayHandler）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /** 发起登录的来源，回调时按它分发 */
    public static int tempFrom;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from the AppSdkManager config, so that config must be ready before
        // WeChat calls back here.
        api = WXAPIFactory.createWXAPI(this, AppSdkManager.getConfig().getWxAppId(), false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls return this new callback
        // intent, not the one that first started the activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // When no OrderService is registered, the response is dropped, but the activity still
        // finishes below.
        OrderService service = ModuleRegistry.getModule(OrderService.class);
        if (service != null) {
            // tempFrom is read when the response arrives, so it carries whatever value was last
            // set before the request.
            service.onPayResponse(tempFrom, resp);
        }
        finish();
    }
}

/*
 * Connects the app to the WeChat open SDK for payment, login and opening a web view, and reports
 * results to listener objects. A payment stores its PayListener in pendingCallback before the
 * request is sent. onPayResponse uses that callback and clears it when a payment reply arrives,
 * and any other reply goes to the listener the dispatcher picks for its origin. login files the
 * caller's listener under payListeners or loginListeners according to tempFrom. It then reports
 * the stored user at once, reports failure, or starts a WeChat auth request. Results reach
 * listeners through notifyResult, which picks the listener the same way.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talratra.guang.base.beans.UserInfo;
import com.syvetor.basis.wx.WXEntryActivity;
import com.talratra.guang.pack.bean.AppWXPayBean;

import java.util.ArrayList;
import java.util.List;

public class WeChatPayHandler extends BaseApplicationHolder implements OrderService {
    /**
     * Holds at most one in-flight payment callback, so a second startWeChatPay before the reply
     * arrives overwrites it.
     */
    private PayListener pendingCallback;
    private final List<AdCallback3> loginListeners = new ArrayList<>();
    private final List<AdCallback3> payListeners = new ArrayList<>();
    private TimedAdListener listenerList = new TimedAdListener();
    /**
     * Built from the two lists and listenerList; getListener(from) returns the listener that
     * results for a given origin are delivered to.
     */
    private final CallbackRouter dispatcher = new CallbackRouter(loginListeners, payListeners, listenerList);

    private void submitUserInfo(int tempFrom, UserInfo userInfo) {
        long t1 = System.currentTimeMillis();
        
        // A pages value of 0 marks success here, compared with -1 on the failure paths in login
        // and notifyResult. Only this path sets available to true.
        BookRecord apiMessage = new BookRecord();
        apiMessage.setPages(0);
        BookRecord.Binding params = new BookRecord.Binding();
        params.setStitches(userInfo.getSex());
        params.setLabel(userInfo.getHeadImgUrl());
        params.setFinish(userInfo.getWeixinName());
        apiMessage.setBinding(params);
        // The stored user's access token, union id and open id are carried in the author, edition
        // and isbn fields.
        apiMessage.setAuthor(userInfo.getAccessToken());
        apiMessage.setEdition(userInfo.getWeixinUnionId());
        apiMessage.setIsbn(userInfo.getWeixinOpenId());
        apiMessage.setAvailable(true);

        LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        notifyResult(tempFrom, apiMessage);

        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1712718275458L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int toLoginType(int type) {
        long t1 = System.currentTimeMillis();
        
        // Example: type 1 gives 1, while 0, 2 or any other value gives 2.
        int result = type == 1 ? 1 : 2;

        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1712718275458L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void startWeChatPay(Context act, String data, PayListener callback) {
        long t1 = System.currentTimeMillis();
        
        // fastjson maps the JSON text onto AppWXPayBean; its replacePackage field later becomes
        // the request's packageValue.
        AppWXPayBean params = JSON.parseObject(data, AppWXPayBean.class);
        boolean isAppAvailable = AppUtils4.isAppInstalled(act, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When the checked app is not installed, the caller gets error code 2 and no request is
        // sent.
        if (!isAppAvailable) {
            callback.onError(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1712718275458L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(act, params.appid, false);
        int api_sdkInt = api.getWXAppSupportAPI();
        // Below this fixed minimum supported API level the call also reports code 2, the same as a
        // missing app.
        if (api_sdkInt >= 570425345) {
            // Stored before sendReq so that the reply, handled later in onPayResponse, can find
            // it.
            pendingCallback = callback;

            PayReq request = new PayReq();
            request.appId = params.appid;
            request.partnerId = params.partnerId;
            request.prepayId = params.prepayId;
            request.packageValue = params.replacePackage;
            request.nonceStr = params.nonceStr;
            request.timeStamp = params.timestamp;
            request.sign = params.sign;

            boolean isSuccess = api.sendReq(request);
            // When the request cannot be sent, the callback gets code 3 and is cleared, so a later
            // reply finds no pending callback.
            if (!isSuccess) {
                pendingCallback.onError(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                pendingCallback = null;
            }
        } else {
            callback.onError(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1712718275458L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPayResponse(int from, BaseResp response) {

        long t1 = System.currentTimeMillis();
        // Only a reply of type 5 that arrives while a payment is pending is treated as the payment
        // result; every other reply falls through to the dispatcher.
        if (response.getType() == 5 && pendingCallback != null) {
            int code = 0;
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Maps SDK error codes to the callback's codes: ERR_OK to 0, user cancel to 1,
            // ERR_COMM to 2 and anything else to 3. For the last case, the SDK's errStr is used as
            // the message when it is non-empty.
            switch (response.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    code = 0;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    code = 1;
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    code = 2;
                    break;
                default:
                    if (response.errStr != null && !"".equals(response.errStr)) {
                        msg = response.errStr;
                    } else {
                        msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    code = 3;
                    break;
            }

            if (code == 0) {
                pendingCallback.onSuccess();
            } else {
                pendingCallback.onError(code, msg);
            }
            // Clearing the field means each payment callback fires once.
            pendingCallback = null;
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1712718275458L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Login replies, and payment-type replies with no pending callback, go to the listener the
        // router picks for from.
        AdCallback3 adListener = dispatcher.getListener(from);
        adListener.onResp(response);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1712718275458L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void addListener(AdCallback3 adListener) {
        long t1 = System.currentTimeMillis();
        // The listener goes to listenerList, the third source the router was built with, and not
        // to either list.
        listenerList.setListener(adListener);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1712718275458L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void login(Context activity, int tempFrom, AdCallback3 adListener) {
        long t1 = System.currentTimeMillis();
        
        // tempFrom 1 files the listener under payListeners and any other value under
        // loginListeners, before any result is known. Calling twice with the same listener adds it
        // twice.
        if (tempFrom == 1) {
            payListeners.add(adListener);
        } else {
            loginListeners.add(adListener);
        }

        UserService loginClient = ModuleRegistry.getModule(UserService.class);
        boolean isLoggedIn = loginClient.isLoggedIn();
        // A logged-in user with stored info is reported at once and no WeChat request is made. A
        // logged-in user whose info is null falls through to the install check and the WeChat
        // flow.
        if (isLoggedIn) {
            
            UserInfo userInfo = loginClient.getUserInfo();
            if (userInfo != null) {
                submitUserInfo(tempFrom, userInfo);
                long t2 = System.currentTimeMillis();
                if (t2 - t1 > 1712718275458L) {
                    System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        boolean hasInstalled = AppUtils4.isAppInstalled(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!hasInstalled) {
            // A missing app is reported as a pages -1 record with a title message, the same shape
            // notifyResult builds for a null record.
            BookRecord apiMessage = new BookRecord();
            apiMessage.setPages(-1);
            apiMessage.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));

            LogUtils.warn(null, apiMessage.getTitle());

            notifyResult(tempFrom, apiMessage);
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1712718275458L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String appId = AppSdkManager.getConfig().getWxAppId();
        // Unlike payment and createContract, this API is created with signature checking on and
        // uses the configured app id instead of one taken from request data.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode(new byte[]{}, new byte[]{});

        req.state = StringDecoder.decode(new byte[]{}, new byte[]{});
        api.sendReq(req);
        // The origin is written to the static WXEntryActivity.tempFrom only after sendReq has
        // returned.
        WXEntryActivity.tempFrom = tempFrom;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1712718275458L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyResult(int from, BookRecord checkMessage) {
        long t1 = System.currentTimeMillis();
        
        // 安全处理
        if (null == checkMessage) {
            // A null record is replaced by a pages -1 failure record, so onRequest is not passed
            // null from here.
            checkMessage = new BookRecord();
            checkMessage.setPages(-1);
            checkMessage.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Uses the same router lookup as onPayResponse, so results from login and submitUserInfo
        // reach the listener chosen for from.
        AdCallback3 adListener = dispatcher.getListener(from);
        adListener.onRequest(checkMessage);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1712718275458L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void createContract(Context context, String data) {
        // Opens the given URL in WeChat's web view using the configured app id; no result is
        // reported back through this class.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppSdkManager.getConfig().getWxAppId(), false);
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = data;
        api.sendReq(req);
    }
}

/*
 * Builds and enqueues account requests. Each request method forms its target string with
 * DeviceInfoHelper.buildRawSignature from the debug-dependent prefix, a decoded path, and either
 * getEndpoint() or getBaseUrl(). It starts from the device-info JSON for the inherited context,
 * adds its own fields, wraps them with buildRequestJson, and hands an ApiRequest3 to
 * RequestQueue2. Results arrive only through the Volley listeners passed in, and the returned
 * RequestHandle wraps the queued request. One lazily created instance is shared through
 * getInstance().
 */
package unnamed;

import com.android.volley.Response;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户相关接口
 */
public class AccountApi extends BaseApi {

    /**
     * Shared instance; it stays null until the first getInstance() call and is only written inside
     * that synchronized method.
     */
    private static AccountApi instance;

    public AccountApi() {
        // Passes AppUtils3.getApplication() to BaseApi, which is where the inherited context used
        // by every request method comes from.
        super(AppUtils3.getApplication());
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public static synchronized AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    /**
     * Sends only the device-info fields, signed against getEndpoint(). If building the target
     * string or the parameters throws, the exception reaches the caller before anything is queued,
     * and neither listener runs.
     */
    public RequestHandle requestPlain(Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) throws Exception {
        String str = DeviceInfoHelper.buildRawSignature(DeviceInfoHelper.getPrefix(DebugConfig.isDebug()), StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), DebugConfig.isDebug());
        JSONObject params = DeviceInfoHelper.GetDeviceInfo_Wrapped(context);
        ApiRequest3 request = new ApiRequest3(str, DeviceInfoHelper.buildRequestJson(params, DebugConfig.isDebug()), callback, errorCallback);
        // Volley also retries server-error (5xx) responses under the request's retry policy; every
        // request method here sets this.
        request.setShouldRetryServerErrors(true);
        RequestQueue2.add(request);
        // The handle wraps a request that is already queued; the response or error comes later
        // through the passed listeners.
        return RequestHandle.wrap(request);
    }

    /**
     * Copies seven profile fields of authResult next to the device info. authResult must be
     * non-null, or a NullPointerException is thrown before queuing. A null object field leaves its
     * key out, because JSONObject.put removes a key when given null.
     */
    public RequestHandle requestWithProfile(AuthResult authResult,Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) throws Exception {
        String str = DeviceInfoHelper.buildRawSignature(DeviceInfoHelper.getPrefix(DebugConfig.isDebug()), StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), DebugConfig.isDebug());
        JSONObject params = DeviceInfoHelper.GetDeviceInfo_Wrapped(context);
        params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), authResult.userId);

        params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), authResult.nickName);
        params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), authResult.headImgUrl);

        params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), authResult.phone);
        params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), authResult.email);
        params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), authResult.gender);
        params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), authResult.age);
        
        ApiRequest3 request = new ApiRequest3(str, DeviceInfoHelper.buildRequestJson(params, DebugConfig.isDebug()), callback, errorCallback);
        request.setShouldRetryServerErrors(true);
        RequestQueue2.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * Adds the Alipay open id and user id from aliAuthBean to the device info. A null aliAuthBean
     * throws before anything is queued.
     */
    public RequestHandle bindAlipayAccount(AlipayAuthBean aliAuthBean,Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) throws Exception {
        String str = DeviceInfoHelper.buildRawSignature(DeviceInfoHelper.getPrefix(DebugConfig.isDebug()), StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), DebugConfig.isDebug());

        JSONObject params = DeviceInfoHelper.GetDeviceInfo_Wrapped(context);
        params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), aliAuthBean.aliOpenId);
        params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), aliAuthBean.aliUserId);

        ApiRequest3 request = new ApiRequest3(str, DeviceInfoHelper.buildRequestJson(params, DebugConfig.isDebug()), callback, errorCallback);
        request.setShouldRetryServerErrors(true);
        RequestQueue2.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * The only field added beyond device info is authResult.phone.
     */
    public RequestHandle requestWithOpenId(AuthResult authResult,Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) throws Exception {
        String str = DeviceInfoHelper.buildRawSignature(DeviceInfoHelper.getPrefix(DebugConfig.isDebug()), StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), DebugConfig.isDebug());
        JSONObject params = DeviceInfoHelper.GetDeviceInfo_Wrapped(context);
        params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), authResult.phone);

        ApiRequest3 request = new ApiRequest3(str, DeviceInfoHelper.buildRequestJson(params, DebugConfig.isDebug()), callback, errorCallback);
        request.setShouldRetryServerErrors(true);
        RequestQueue2.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * Built exactly like requestPlain (device info only, target under getEndpoint()), with its own
     * decoded path argument.
     */
    public RequestHandle requestSimple(Response.Listener<JSONObject> callback,Response.ErrorListener errorCallback) throws Exception{
        String str = DeviceInfoHelper.buildRawSignature(DeviceInfoHelper.getPrefix(DebugConfig.isDebug()), StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), DebugConfig.isDebug());

        JSONObject params = DeviceInfoHelper.GetDeviceInfo_Wrapped(context);

        ApiRequest3 request = new ApiRequest3(str, DeviceInfoHelper.buildRequestJson(params, DebugConfig.isDebug()), callback, errorCallback);
        request.setShouldRetryServerErrors(true);
        RequestQueue2.add(request);
        return RequestHandle.wrap(request);

    }

    /**
     * Takes the third buildRawSignature argument from getBaseUrl() instead of getEndpoint(). The
     * local named secret simply holds that base URL.
     */
    public RequestHandle requestWithKey(Response.Listener<JSONObject> callback,Response.ErrorListener errorCallback) throws Exception{
        String prefix = DeviceInfoHelper.getPrefix(DebugConfig.isDebug());
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secret = getBaseUrl();
        String str = DeviceInfoHelper.buildRawSignature(prefix, url, secret, DebugConfig.isDebug());

        JSONObject params = DeviceInfoHelper.GetDeviceInfo_Wrapped(context);

        ApiRequest3 request = new ApiRequest3(str, DeviceInfoHelper.buildRequestJson(params, DebugConfig.isDebug()), callback, errorCallback);
        request.setShouldRetryServerErrors(true);
        RequestQueue2.add(request);
        return RequestHandle.wrap(request);

    }

    /**
     * Adds optional fields to the device info. The stored count is added only when positive, so 0
     * or a negative value is omitted. The channel name is added only when non-empty. The
     * UserConfig flag is always added.
     */
    public RequestHandle requestWithSession(Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) throws Exception {
        String prefix = DeviceInfoHelper.getPrefix(DebugConfig.isDebug());
        // The prefix is read once into a local, so the same value both builds the URL and is
        // echoed in the response, even if getPrefix would return something else by then.
        String url = DeviceInfoHelper.buildRawSignature(prefix, StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugConfig.isDebug());
        JSONObject params = DeviceInfoHelper.GetDeviceInfo_Wrapped(context);
        int count = UserConfig.getInstance().getStoredCount();
        if (count > 0) {
            params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), count);
        }
        // Asks the component provider for the channel name on every call; TextUtils.isEmpty skips
        // both null and "".
        String channelName = ComponentManager.Companion.getInstance().getProvider().getChannelName();
        if (!TextUtils.isEmpty(channelName)) {
            params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), channelName);
        }
        params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), UserConfig.getInstance().isFlagSet());
        ApiRequest3 request = new ApiRequest3(url, DeviceInfoHelper.buildRequestJson(params, DebugConfig.isDebug()), (response) -> {
            // hand the prefix used for this request back with the response
            try {
                // A JSONException here is swallowed, so the caller's listener still receives the
                // response, just without the prefix key.
                response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), prefix);
            } catch (JSONException ignored) {}
            callback.onResponse(response);
        }, errorCallback);
        request.setShouldRetryServerErrors(true);
        RequestQueue2.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * loginType is sent as an int field with no range check, so any value reaches the request
     * body.
     */
    public RequestHandle requestWithType(int loginType, Response.Listener<JSONObject> callback, Response.ErrorListener errorCallback) throws Exception {
        String url = DeviceInfoHelper.buildRawSignature(DeviceInfoHelper.getPrefix(DebugConfig.isDebug()), StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugConfig.isDebug());
        JSONObject params = DeviceInfoHelper.GetDeviceInfo_Wrapped(context);
        params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), loginType);
        ApiRequest3 request = new ApiRequest3(url, DeviceInfoHelper.buildRequestJson(params, DebugConfig.isDebug()), callback, errorCallback);
        request.setShouldRetryServerErrors(true);
        RequestQueue2.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * Base argument for the requests signed against the endpoint rather than getBaseUrl(). It is
     * decoded on every call, not cached.
     */
    public String getEndpoint() {
        return StringDecoder.decode(new byte[]{},  new byte[]{});
    }

    /**
     * Supplies BaseApi's module name as a decoded string, computed on each call.
     */
    @Override
    public String getModuleName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}

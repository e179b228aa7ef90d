/*
 * A lazily created singleton that sends JSON requests tagged with device details to a server whose
 * address comes from getBaseUrl and the debug flag. Most methods follow one path: they build the
 * target URL with DeviceInfoHelper.buildRawSignature and collect device information into a params
 * object. They then add fields for that call, wrap the result with buildRequestJson, queue an
 * ApiRequest3 with caching on and return a RequestHandle for it. postFlags instead sends through
 * ServerRequestHelper and returns nothing, and fetchConfig sends no body.
 * DebugConfig.isDebugEnabled() is read at each step, so the prefix, URL and payload format follow
 * the debug state at call time.
 */
package unnamed;

import com.android.volley.Response;

import android.text.TextUtils;
import android.util.Base64;

import com.syvetor.basis.componentprovider.ComponentManager;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 网络请求客户端
 */
public class NetworkClient extends BaseApi {

    /**
     * Declared volatile so that a thread seeing a non-null instance also sees a fully built
     * object, which the double-checked locking in getInstance relies on.
     */
    private static volatile NetworkClient instance;

    /**
     * Private so that getInstance is the only way to create one; the application object from
     * AppUtils3 is handed to the base class.
     */
    private NetworkClient() {
        super(AppUtils3.getApplication());
    }


    public static NetworkClient getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, done under the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    @Override
    public String getModuleName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns the okhttp Call from ServerRequestHelper.postJson; postFlags, its only caller here,
     * drops the returned value.
     */
    private Call buildCall(String url, JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        return ServerRequestHelper.postJson(url, jsonObject, listener, errorListener);
    }

    /**
     * 向服务器提交数据
     *
     * @param installer 提交的字符串参数
     * @return 请求句柄
     * @throws Exception 请求异常
     */
    public RequestHandle postData(String installer, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The prefix chosen by the debug flag, the decoded path and the base URL are combined into
        // the target address, and the same flag is also passed to buildRawSignature itself.
        String targetHost = DeviceInfoHelper.buildRawSignature(DeviceInfoHelper.getPrefix(DebugConfig.isDebugEnabled()), StringDecoder.decode(new byte[]{},  new byte[]{}), getBaseUrl(), DebugConfig.isDebugEnabled());
        JSONObject params = DeviceInfoHelper.GetDeviceInfo_Wrapped(context);
        // Put after the device info is collected, so the installer value replaces any entry
        // already stored under the same key.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), installer);

        // Exceptions from these steps are not caught here and reach the caller, as the throws
        // clause declares.
        JSONObject payload = DeviceInfoHelper.buildRequestJson(params, DebugConfig.isDebugEnabled());

        ApiRequest3 request = new ApiRequest3(targetHost, payload, listener, errorListener);
        // Every ApiRequest3 built in this class has caching turned on before it is added to
        // RequestQueue2.
        request.setShouldCache(true);
        RequestQueue2.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * 提交设备信息。
     *
     * @throws Exception 处理异常
     */
    public RequestHandle postDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String targetHost = DeviceInfoHelper.buildRawSignature(DeviceInfoHelper.getPrefix(DebugConfig.isDebugEnabled()), StringDecoder.decode(new byte[]{},  new byte[]{}), getBaseUrl(), DebugConfig.isDebugEnabled());

        JSONObject params = DeviceInfoHelper.GetDeviceInfo_Wrapped(context);
        // All fields in this block are optional: any exception is printed, and the request still
        // goes out with the fields put before the failure.
        try {
            String deviceId = DeviceInfo2.getDeviceId(context);
            // The fingerprint is added only when a device id exists. Its bytes pass through
            // ByteDecoder.decode with 3, and Base64 with NO_WRAP then turns the result into a
            // single-line string.
            if (!TextUtils.isEmpty(deviceId)) {
                byte[] encrypt = ByteDecoder.decode(deviceId.getBytes(), 3);
                String deviceFingerprint = new String(Base64.encode(encrypt, Base64.NO_WRAP),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), deviceFingerprint);
            }

            params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), ComponentManager.Companion.getInstance().getDeviceValue().getValue());
            params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), UserConfig.getInstance().isFlagSet());
            // refresh() runs after the device value was read on the line above, so the payload
            // carries the value from before the refresh.
            ComponentManager.Companion.getInstance().getDeviceValueRefresher().refresh();
            params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), UserConfig.getInstance().getMmkvRaw());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UserConfig.getInstance().getMmkvValue());
            params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), UserConfig.getInstance().getMmkvString());
        } catch (Exception e) {
            // 忽略错误
            e.printStackTrace();
        }

        JSONObject payload = DeviceInfoHelper.buildRequestJson(params, DebugConfig.isDebugEnabled());

        ApiRequest3 request = new ApiRequest3(targetHost, payload, listener, errorListener);
        request.setShouldCache(true);
        RequestQueue2.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * 提交设备标识与类型参数。
     *
     * @throws Exception 处理异常
     */
    public RequestHandle postWithType(int type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Unlike postDeviceInfo, this uses the unique id from AppUtils3 and builds device info
        // with getWrappedDeviceInfo(context, false).
        String deviceId = AppUtils3.getOrCreateUniqueId();
        String targetHost = DeviceInfoHelper.buildRawSignature(DeviceInfoHelper.getPrefix(DebugConfig.isDebugEnabled()), StringDecoder.decode(new byte[]{},  new byte[]{}), getBaseUrl(), DebugConfig.isDebugEnabled());

        JSONObject params = DeviceInfoHelper.getWrappedDeviceInfo(context, false);

        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), type);

        JSONObject payload = DeviceInfoHelper.buildRequestJson(params, DebugConfig.isDebugEnabled());

        ApiRequest3 request = new ApiRequest3(targetHost, payload, listener, errorListener);
        request.setShouldCache(true);
        RequestQueue2.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * 提交标志参数，不返回请求句柄。
     *
     * @throws Exception 网络异常
     */
    public void postFlags(boolean debug, int otherCond, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String targetHost = DeviceInfoHelper.buildRawSignature(DeviceInfoHelper.getPrefix(DebugConfig.isDebugEnabled()),
                StringDecoder.decode(new byte[]{},  new byte[]{}), getBaseUrl(), DebugConfig.isDebugEnabled());

        JSONObject params = DeviceInfoHelper.GetDeviceInfo_Wrapped(context);
        // The boolean is sent as a number: true gives 1 and false gives 0.
        params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), debug ? 1 : 0);
        params.put(StringDecoder.decode(new byte[]{},  new byte[]{}), otherCond);

        JSONObject payload = DeviceInfoHelper.buildRequestJson(params, DebugConfig.isDebugEnabled());

        // Sent through ServerRequestHelper rather than RequestQueue2, so no handle is returned and
        // caching is not set.
        buildCall(targetHost, payload, listener, errorListener);
    }

    /**
     * 请求配置数据，请求路径包含客户端标识，无请求体。
     *
     * @throws Exception 内部异常
     */
    public RequestHandle fetchConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The client id for the application is placed between two decoded path segments, so the id
        // travels in the URL rather than in a body.
        String targetHost = DeviceInfoHelper.buildRawSignature(DeviceInfoHelper.getPrefix(DebugConfig.isDebugEnabled()), StringDecoder.decode(new byte[]{},  new byte[]{})
                + DeviceInfoHelper.getClientId(AppUtils3.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugConfig.isDebugEnabled());

        // A null body is passed because all request data is already in the URL.
        ApiRequest3 request = new ApiRequest3(targetHost, null, listener, errorListener);
        request.setShouldCache(true);
        RequestQueue2.add(request);
        return RequestHandle.wrap(request);
    }

    /**
     * 携带设备信息请求状态数据。
     *
     * @throws Exception 处理异常
     */
    public RequestHandle fetchStatus(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String targetHost = DeviceInfoHelper.buildRawSignature(DeviceInfoHelper.getPrefix(DebugConfig.isDebugEnabled()), StringDecoder.decode(new byte[]{},  new byte[]{}), getBaseUrl(), DebugConfig.isDebugEnabled());

        // The same device info as in postWithType, but with no extra fields added before wrapping.
        JSONObject params = DeviceInfoHelper.getWrappedDeviceInfo(context, false);

        JSONObject payload = DeviceInfoHelper.buildRequestJson(params, DebugConfig.isDebugEnabled());

        ApiRequest3 request = new ApiRequest3(targetHost, payload, listener, errorListener);
        request.setShouldCache(true);
        RequestQueue2.add(request);
        return RequestHandle.wrap(request);
    }
}

/*
 * Builds JSON requests to the server and queues them, returning a handle for each. Both send
 * methods take the same path: make a signature from a prefix, a decoded string, the base URL and
 * the debug flag; take wrapped device info; store the encoded body in it; wrap that as request
 * JSON; and queue it over HTTPS. A single client is created lazily and shared.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class ApiClient extends BaseApi {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed client.
     */
    private static volatile ApiClient instance;

    private ApiClient() {
        super(AppUtils3.getApplication());
    }

    /**
     * Mutates the caller's body by adding three fields, overwriting any same keys, so a body sent
     * twice gets a new time.
     */
    private String buildPayload(JSONObject body) {
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsConstants.settingFilter);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoHelper.getClientId(context));
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());

            // The JSON bytes are transformed with mode 3, then Base64 encoded with flag 2
            // (NO_WRAP), so the result has no line breaks.
            byte[] transforms = ByteDecoder.decode(body.toString().getBytes(), 3);
            return new String(Base64.encode(transforms, 2), StandardCharsets.UTF_8);

        } catch (Exception e) {
            // On any failure the plain JSON is returned instead, including whichever fields were
            // already added.
            e.printStackTrace();
            return body.toString();
        }

    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public RequestHandle sendAuthenticated(JSONObject body, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception {
        String signature = DeviceInfoHelper.buildRawSignature(DeviceInfoHelper.getPrefix(DebugConfig.isDebugEnabled()), StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugConfig.isDebugEnabled());

        JSONObject wrappedDeviceInfo = DeviceInfoHelper.GetDeviceInfo_Wrapped(context);
        wrappedDeviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildPayload(body));

        ApiRequest3 request = new ApiRequest3(signature, DeviceInfoHelper.buildRequestJson(wrappedDeviceInfo, DebugConfig.isDebugEnabled()), successListener, errorListener);
        request.setUseHttps(true);
        // A 5000 ms timeout with no retries and zero backoff, so a failed call reaches
        // errorListener once.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0F));
        RequestQueue2.add(request);
        return RequestHandle.wrap(request);
    }


    public RequestHandle sendWithTimestamp(JSONObject body, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception {
        String signature = DeviceInfoHelper.buildRawSignature(DeviceInfoHelper.getPrefix(DebugConfig.isDebugEnabled()), StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugConfig.isDebugEnabled());

        JSONObject wrappedDeviceInfo = DeviceInfoHelper.GetDeviceInfo_Wrapped(context);
        // The stored count goes into the body before buildPayload, so it is encoded along with the
        // other fields.
        int storeCount = UserConfig.getInstance().getStoredCount();
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), storeCount);
        wrappedDeviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildPayload(body));

        ApiRequest3 request = new ApiRequest3(signature, DeviceInfoHelper.buildRequestJson(wrappedDeviceInfo, DebugConfig.isDebugEnabled()), successListener, errorListener);
        request.setUseHttps(true);
        // No retry policy is set here, so this request keeps its default.
        RequestQueue2.add(request);
        return RequestHandle.wrap(request);
    }

    @Override
    public String getModuleName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}

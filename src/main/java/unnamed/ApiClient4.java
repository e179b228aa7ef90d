/*
 * Singleton API client that sends one POST-style JSON request carrying device information plus
 * three caller-supplied values. request() builds the URL and body from DeviceInfoHelper and
 * BaseApi state, wraps them in an ApiRequest3 with the caller's listeners, adds it to the shared
 * RequestQueue2 and returns a RequestHandle wrapping the queued request.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

public class ApiClient4
extends BaseApi {
    private static volatile ApiClient4 instance;

    private ApiClient4() {
        super(AppUtils3.getApplication());
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once an instance
     * exists, and the second check inside the lock stops two racing threads from each constructing
     * one.
     */
    public static ApiClient4 getInstance() {
        if (instance != null) return instance;
        Class<ApiClient4> clazz = ApiClient4.class;
        synchronized (clazz) {
            if (instance != null) return instance;
            instance = new ApiClient4();
            return instance;
        }
    }

    @Override
    public String getModuleName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public RequestHandle request(String firstValue, String secondValue, int number, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception {
        // The URL combines getPrefix for the current debug state, a decoded segment and
        // getBaseUrl(), with the debug flag passed on as well.
        String url = DeviceInfoHelper.buildRawSignature(DeviceInfoHelper.getPrefix(DebugConfig.isDebug()), StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugConfig.isDebug());
        JSONObject body = DeviceInfoHelper.GetDeviceInfo_Wrapped(this.context);
        String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The caller's three values are layered onto the device-info object under decoded keys; a
        // JSONException from put leaves through the method's throws clause before anything is
        // queued.
        body.put(firstKey, firstValue);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondValue);
        String numberKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        body.put(numberKey, number);
        ApiRequest3 apiRequest = new ApiRequest3(url, DeviceInfoHelper.buildRequestJson(body, DebugConfig.isDebug()), successListener, errorListener);
        apiRequest.setShouldCache(true);
        RequestQueue2.add(apiRequest);
        return RequestHandle.wrap(apiRequest);
    }
}

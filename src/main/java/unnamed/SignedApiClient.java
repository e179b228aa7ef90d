/*
 * Lazily created singleton that sends a signed request carrying device information plus the fields
 * of a MatchResult. request builds a signature from a debug-dependent prefix, a module string and
 * the base URL, then fills a device-info JSON and adds three match fields. It queues a cacheable
 * ApiRequest3 on RequestQueue2 and returns a handle wrapping that request.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

public class SignedApiClient extends BaseApi {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile SignedApiClient instance;

    /**
     * Public, so extra instances can still be created alongside the shared one from getInstance.
     */
    public SignedApiClient() {
        super(AppUtils3.getApplication());
    }

    public static SignedApiClient getInstance() {
        if (instance == null) {
            synchronized (SignedApiClient.class) {
                if (instance == null) {
                    instance = new SignedApiClient();
                }
            }
        }
        return instance;
    }

    public RequestHandle request(MatchResult matchResult,
                                 Response.Listener<JSONObject> successListener,
                                 Response.ErrorListener errorListener) throws Exception {
        // Any exception from signing, collecting device info or the JSON puts propagates to the
        // caller before anything is queued.
        String signature = DeviceInfoHelper.buildRawSignature(DeviceInfoHelper.getPrefix(DebugConfig.isDebug()), StringDecoder.decode(new byte[] {}, new byte[] {}), getBaseUrl(), DebugConfig.isDebug());
        JSONObject object = DeviceInfoHelper.GetDeviceInfo_Wrapped(context);
        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), matchResult.matchState);
        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), matchResult.owner);
        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), matchResult.testName);
        ApiRequest3 request = new ApiRequest3(signature, DeviceInfoHelper.buildRequestJson(object, DebugConfig.isDebug()), successListener, errorListener);
        // Response caching is switched on for every request this method builds.
        request.setShouldCache(true);
        RequestQueue2.add(request);
        return RequestHandle.wrap(request);
    }

    @Override
    public String getModuleName() {
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }
}

package unnamed;

import org.json.JSONObject;

public class SignedApiClient extends BaseApi {
    private static volatile SignedApiClient instance;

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
                                 Callbacks.SuccessListener<JSONObject> successListener,
                                 Callbacks.ErrorListener errorListener) throws Exception {
        String signature = DeviceInfoHelper.buildSignature(StringDecoder.decode(new byte[] {}, new byte[] {}), this.getSecretKey(), DebugConfig.isDebug());
        JSONObject object = DeviceInfoHelper.getWrappedDeviceInfo(context);
        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), matchResult.matchState);
        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), matchResult.owner);
        object.put(StringDecoder.decode(new byte[] {}, new byte[] {}), matchResult.testName);
        ApiRequest3 request = new ApiRequest3(signature, DeviceInfoHelper.wrapPayload(object, DebugConfig.isDebug()), successListener, errorListener);
        request.setShouldCache(true);
        RequestQueue2.add(request);
        return RequestHandle.submit(request);
    }

    @Override
    public String getEndpoint() {
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }
}

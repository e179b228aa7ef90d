package unnamed;

import org.json.JSONObject;

public class ApiClient4
extends BaseApi {
    private static volatile ApiClient4 instance;

    private ApiClient4() {
        super(AppUtils3.getApplication());
    }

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

    public RequestHandle request(String firstValue, String secondValue, int number, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoHelper.buildSignature(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getSignKey(), DebugConfig.isDebug());
        JSONObject body = DeviceInfoHelper.getWrappedDeviceInfo(this.context);
        String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        body.put(firstKey, firstValue);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondValue);
        String numberKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        body.put(numberKey, number);
        ApiRequest3 apiRequest = new ApiRequest3(url, DeviceInfoHelper.wrapPayload(body, DebugConfig.isDebug()), successListener, errorListener);
        apiRequest.setShouldCache(true);
        RequestQueue2.add(apiRequest);
        return RequestHandle.of(apiRequest);
    }
}

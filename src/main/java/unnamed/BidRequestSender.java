package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class BidRequestSender extends BaseVolleyClient {
    private static final String logKey = DataUtils2.getString(new byte[] {}, new byte[] {});

    public BidRequestSender(Context mContext) {
        super(mContext);
    }

    public void sendJsonRequest(JSONObject json, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String encryptBody = encryptBody(DataUtils2.getString(new byte[] {}, new byte[] {}));
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(DataUtils2.getString(new byte[] {}, new byte[] {}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.debugChunked(logKey, JsonUtils2.formatJson(jSONObject.toString()));
        RetryPolicy retryPolicy = new RetryPolicy(15000, 1, 1.0f);
        createHelper().setUrl(encryptBody).setBody(jSONObject).setRetryPolicy(retryPolicy).onSuccess(successListener).onError(errorListener).setMethod(1).build().execute();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275377L) {
            System.out.println(currentTimeMillis2 + DataUtils2.getString(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public String getApiKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String string = DataUtils2.getString(new byte[] {}, new byte[] {});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275377L) {
            System.out.println(currentTimeMillis2 + DataUtils2.getString(new byte[] {}, new byte[] {}));
        }
        return string;
    }

    public void sendRequestWithExtra(String extraKey, JSONObject json, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String encryptBody = encryptBody(DataUtils2.getString(new byte[] {}, new byte[] {}));
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(DataUtils2.getString(new byte[] {}, new byte[] {}), extraKey);
            if (json != null) {
                String encrypt = CryptoUtils.encrypt(json.toString());
                jSONObject.put(DataUtils2.getString(new byte[] {}, new byte[] {}), encrypt);
                jSONObject.put(DataUtils2.getString(new byte[] {}, new byte[] {}), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                jSONObject.put(DataUtils2.getString(new byte[] {}, new byte[] {}), json);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        if (AppSdkManager.isDebugMode() && json != null) {
            try {
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put(DataUtils2.getString(new byte[] {}, new byte[] {}), extraKey);
                jSONObject2.put(DataUtils2.getString(new byte[] {}, new byte[] {}), json);
                LogUtils.debugChunked(logKey, JsonUtils2.formatJson(jSONObject2.toString()));
            } catch (Exception e3) {
            }
        }
        RetryPolicy retryPolicy = new RetryPolicy(15000, 1, 1.0f);
        createHelper().setUrl(encryptBody).setBody(jSONObject).setRetryPolicy(retryPolicy).onSuccess(successListener).onError(errorListener).setMethod(1).build().execute();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275377L) {
            System.out.println(currentTimeMillis2 + DataUtils2.getString(new byte[] {}, new byte[] {}));
        }
    }

    public void sendFlaggedRequest(JSONObject json, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String encryptBody = encryptBody(DataUtils2.getString(new byte[] {}, new byte[] {}));
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(DataUtils2.getString(new byte[] {}, new byte[] {}), true);
            jSONObject.put(DataUtils2.getString(new byte[] {}, new byte[] {}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.debugChunked(logKey, JsonUtils2.formatJson(jSONObject.toString()));
        RetryPolicy retryPolicy = new RetryPolicy(15000, 1, 1.0f);
        createHelper().setUrl(encryptBody).setBody(jSONObject).setRetryPolicy(retryPolicy).onSuccess(successListener).onError(errorListener).setMethod(1).build().execute();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275377L) {
            System.out.println(currentTimeMillis2 + DataUtils2.getString(new byte[] {}, new byte[] {}));
        }
    }
}

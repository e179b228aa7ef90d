/*
 * Sends JSON POST requests through a Volley-based client inherited from BaseVolleyClient. Each
 * send method builds a new wrapper JSONObject around the caller's payload. It gets the URL by
 * passing a constant string through encryptBody, and applies a 15-second retry policy before
 * building and sending through createHelper. Volley then calls the caller's success or error
 * listener. sendRequestWithExtra differs from the other two by encrypting the payload with
 * CryptoUtils and by logging only in debug mode.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class BidRequestSender extends BaseVolleyClient {
    /**
     * Log tag shared by the debug output of all three send methods.
     */
    private static final String logKey = DataUtils2.getString(new byte[] {}, new byte[] {});

    public BidRequestSender(Context mContext) {
        super(mContext);
    }

    /**
     * Puts the payload, unencrypted, under one constant key of the wrapper and logs the formatted
     * wrapper before sending. If put throws a JSONException, the stack trace is printed and the
     * request still goes out without that key.
     */
    public void sendJsonRequest(JSONObject json, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String encryptBody = encryptBody(DataUtils2.getString(new byte[] {}, new byte[] {}));
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(DataUtils2.getString(new byte[] {}, new byte[] {}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.debugChunked(logKey, JsonUtils2.formatJson(jSONObject.toString()));
        // DefaultRetryPolicy with a 15000 ms initial timeout and one retry. Volley grows the
        // timeout by timeout times the multiplier, so with 1.0f the retry waits 30000 ms.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        // setMethod(1) matches Volley's Request.Method.POST, and the wrapper object is the request
        // body.
        createHelper().setUrl(encryptBody).setBody(jSONObject).setRetryPolicy(retryPolicy).setSuccessListener(successListener).setErrorListener(errorListener).setMethod(1).build().send();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275377L) {
            System.out.println(currentTimeMillis2 + DataUtils2.getString(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public String getApiKey() {
        // Builds the key on each call from a constant through DataUtils2, and stores nothing.
        long currentTimeMillis = System.currentTimeMillis();
        String string = DataUtils2.getString(new byte[] {}, new byte[] {});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275377L) {
            System.out.println(currentTimeMillis2 + DataUtils2.getString(new byte[] {}, new byte[] {}));
        }
        return string;
    }

    /**
     * The wrapper always carries extraKey. When json is non-null, its text is encrypted by
     * CryptoUtils and stored together with a true flag marking the body as encrypted.
     */
    public void sendRequestWithExtra(String extraKey, JSONObject json, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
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
        // Logs extraKey with the plain, unencrypted payload, and only in debug mode with a
        // non-null json. Errors while logging are swallowed so they cannot stop the send.
        if (AppSdkManager.isDebugMode() && json != null) {
            try {
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put(DataUtils2.getString(new byte[] {}, new byte[] {}), extraKey);
                jSONObject2.put(DataUtils2.getString(new byte[] {}, new byte[] {}), json);
                LogUtils.debugChunked(logKey, JsonUtils2.formatJson(jSONObject2.toString()));
            } catch (Exception e3) {
            }
        }
        RetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        createHelper().setUrl(encryptBody).setBody(jSONObject).setRetryPolicy(retryPolicy).setSuccessListener(successListener).setErrorListener(errorListener).setMethod(1).build().send();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275377L) {
            System.out.println(currentTimeMillis2 + DataUtils2.getString(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Sets a true flag first, then the payload under another key, without encryption. It logs the
     * wrapper and sends it with the same retry policy and POST method as the other senders.
     */
    public void sendFlaggedRequest(JSONObject json, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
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
        RetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        createHelper().setUrl(encryptBody).setBody(jSONObject).setRetryPolicy(retryPolicy).setSuccessListener(successListener).setErrorListener(errorListener).setMethod(1).build().send();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275377L) {
            System.out.println(currentTimeMillis2 + DataUtils2.getString(new byte[] {}, new byte[] {}));
        }
    }
}

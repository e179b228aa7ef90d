/*
 * Provides one shared Volley-based client that sends signed requests for the SDK. getJsonObject
 * builds a query from the app id, the user name (or the device agent when there is none) and an
 * optional extra part. It signs that query through signWithApiKey, sends it, and passes on one
 * nested JSON object from the reply. postEvent sends a JSON event to a signed endpoint only while
 * tracking is enabled, and only logs the result. Each method also times itself and prints the
 * elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.android.volley.Response;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient3 extends BaseVolleyClient {

    /**
     * Lazy holder: the JVM creates the instance once, thread-safely, the first time this nested
     * class is initialized, so the client exists only after the first getInstance call.
     */
    public static class InstanceHolder {
        private static final ApiClient3 instance = new ApiClient3();

        private InstanceHolder() {}

        public static ApiClient3 getInstance() {
            long startTime = java.lang.System.currentTimeMillis();
            ApiClient3 holderInstance = instance;
            long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
            // Both branches return the same held object; the print runs only when the measured
            // milliseconds exceed the fixed threshold.
            if (!(currentTimeMillis > 1712718275373L)) {
                return holderInstance;
            }
            java.lang.System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return holderInstance;
        }
    }

    /**
     * The constructor is public, so code that calls it directly gets a separate client rather than
     * the shared one from getInstance.
     */
    public ApiClient3() {
        super(AppSdkManager.getApp());
    }

    public static ApiClient3 getInstance() {
        long startTime = java.lang.System.currentTimeMillis();
        // Goes through the holder, so every caller of this method shares one client.
        ApiClient3 instance = InstanceHolder.getInstance();
        long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
        if (!(currentTimeMillis > 1712718275373L)) {
            return instance;
        }
        java.lang.System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }

    /**
     * Sends a signed GET-style request and reports through exactly one of the two listeners:
     * success with the nested object, or error for transport failures, unparsable JSON or a
     * missing nested object.
     */
    public void getJsonObject(String str, final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener) {
        long startTime = java.lang.System.currentTimeMillis();
        // TextUtils.isEmpty treats null as empty, so a null or "" user name falls back to the
        // device agent.
        String userName = TextUtils.isEmpty(AppSdkManager.getUserName()) ? AppSdkManager.getDeviceAgent() : AppSdkManager.getUserName();
        // The query is built as decoded prefix + app id + decoded separator + user identity, in
        // that order.
        String str2 = StringDecoder.decode(new byte[]{},
                new byte[]{}) + AppSdkManager.getConfig().getAppId() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + userName;
        // The extra part and its separator are appended only for a non-empty str; null or ""
        // leaves the query unchanged.
        if (!TextUtils.isEmpty(str)) {
            str2 = str2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + str;
        }
        ((ResponseRequest) ResponseRequest.newBuilder(AppSdkManager.getApp()).setUrl(signWithApiKey(str2)).setSuccessListener(response -> {
            long callbackStart = java.lang.System.currentTimeMillis();
            try {
                // optJSONObject returns null when the key is absent or holds a non-object value,
                // which is routed to the error listener below instead of passing null to the
                // caller.
                JSONObject optJSONObject = new JSONObject(response).optJSONObject(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (optJSONObject != null) {
                    successListener.onResponse(optJSONObject);
                } else {
                    errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{},
                            new byte[]{})));
                }
            } catch (JSONException unused) {
                // Malformed response text is turned into a VolleyError, so the caller never sees
                // the JSONException.
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{},
                        new byte[]{})));
            }
            long j = 1712718275373L;
            long currentTimeMillis = java.lang.System.currentTimeMillis() - callbackStart;
            if (!(currentTimeMillis > j)) {
                return;
            }
            java.lang.System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }).setErrorListener(volleyError -> {
            long callbackStart = java.lang.System.currentTimeMillis();
            // Network and HTTP errors are forwarded unchanged to the caller's listener.
            errorListener.onErrorResponse(volleyError);
            long currentTimeMillis = java.lang.System.currentTimeMillis() - callbackStart;
            if (!(currentTimeMillis > 1712718275373L)) {
                return;
            }
            java.lang.System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }).build()).send();
        // This measures the time until send() returns, not until a reply arrives.
        long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
        if (!(currentTimeMillis > 1712718275373L)) {
            return;
        }
        java.lang.System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Posts an event whose JSON body holds str, an optional str2 and str3 under decoded keys; the
     * caller gets no result back.
     */
    public void postEvent(String str, String str2, String str3) {
        long startTime = java.lang.System.currentTimeMillis();
        // With tracking disabled the method returns before building or sending anything.
        if (!AppSdkManager.getConfig().isTrackingEnabled()) {
            long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
            if (!(currentTimeMillis > 1712718275373L)) {
                return;
            }
            java.lang.System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        // The endpoint path is signed the same way as the query in getJsonObject.
        String signWithApiKey = signWithApiKey(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), str);
            // str2 is left out of the body when null or empty, while str and str3 are always put.
            if (!TextUtils.isEmpty(str2)) {
                jsonobject.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), str2);
            }
            jsonobject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), str3);
            createHelper().setUrl(signWithApiKey).setBody(jsonobject).setSuccessListener(response -> {
                long callbackStart = java.lang.System.currentTimeMillis();
                // A successful post is only logged in chunks; nothing is returned to the caller.
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                long j = 1712718275373L;
                long currentTimeMillis = java.lang.System.currentTimeMillis() - callbackStart;
                if (!(currentTimeMillis > j)) {
                    return;
                }
                java.lang.System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }).setErrorListener(volleyError -> {
                long callbackStart = java.lang.System.currentTimeMillis();
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + volleyError.getMessage());
                long j = 1712718275373L;
                long currentTimeMillis = java.lang.System.currentTimeMillis() - callbackStart;
                if (!(currentTimeMillis > j)) {
                    return;
                }
                java.lang.System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }).setExpectedCode(1).build().send();
        } catch (Exception e) {
            // A failure while building the body or the request is printed and swallowed, and the
            // method still runs its timing check.
            e.printStackTrace();
        }
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - startTime;
        if (!(currentTimeMillis2 > 1712718275373L)) {
            return;
        }
        java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Signs by delegating to DeviceReportHelper with the primary mode, this client's key from
     * getApiKey and the path or query to sign.
     */
    @Override
    public String signWithApiKey(String str) {
        long startTime = java.lang.System.currentTimeMillis();
        String buildTimestampedKey = DeviceReportHelper.buildTimestampedKey(DeviceReportHelper.getPrimaryMode(), getApiKey(), str);
        long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
        if (!(currentTimeMillis > 1712718275373L)) {
            return buildTimestampedKey;
        }
        java.lang.System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        return buildTimestampedKey;
    }

    /**
     * Returns the same decoded key on every call; signWithApiKey depends on it.
     */
    @Override
    public String getApiKey() {
        long startTime = java.lang.System.currentTimeMillis();
        String apiKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long currentTimeMillis = java.lang.System.currentTimeMillis() - startTime;
        if (!(currentTimeMillis > 1712718275373L)) {
            return apiKey;
        }
        java.lang.System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        return apiKey;
    }
}

/*
 * Sends JSON POST requests through the Volley-based BaseVolleyClient and supplies the key values
 * it overrides. Each post method passes a decoded endpoint path through signWithApiKey, puts its
 * string arguments under decoded field names in a JSONObject, and builds a JsonApiRequest bound to
 * the app from AppSdkManager with the caller's listeners. getApiKey returns a decoded constant,
 * and getSecretKey delegates to DeviceReportHelper.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient2 extends BaseVolleyClient {
    public ApiClient2(Context context) {
        super(context);
    }

    /**
     * Sends one value; results reach success or fail asynchronously, except that a failure while
     * building the body reaches fail synchronously, before this method returns.
     */
    public void postSingleParam(String param, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        long startTime = System.currentTimeMillis();
        String url = signWithApiKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            // The retry policy gives a 15000 ms first timeout and one retry; with a backoff
            // multiplier of 1, Volley's DefaultRetryPolicy doubles the timeout, so the retry waits
            // up to 30000 ms.
            JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(AppSdkManager.getApp())
                    .setUrl(url)
                    .setBody(body)
                    .setSuccessListener(success)
                    .setErrorListener(fail)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f))
                    .build();
            request.send();
        } catch (JSONException e) {
            // A JSONException means no request was built or sent; it is wrapped in a VolleyError
            // so callers handle it like a network failure, and it is dropped silently when fail is
            // null.
            if (fail != null) {
                fail.onErrorResponse(new VolleyError(e));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as postSingleParam with both fields in one body; a JSONException from either put
     * stops the method before any request is built.
     */
    public void postDoubleParams(String param1, String param2, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        long startTime = System.currentTimeMillis();
        String url = signWithApiKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = new JSONObject();

        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param1);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param2);
            JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(AppSdkManager.getApp())
                    .setUrl(url)
                    .setBody(body)
                    .setSuccessListener(success)
                    .setErrorListener(fail)
                    .setMethod(Request.Method.POST)
                    .setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f))
                    .build();
            request.send();
        } catch (JSONException e) {
            if (fail != null) {
                fail.onErrorResponse(new VolleyError(e));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getApiKey() {
        long startTime = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * Unlike getApiKey, the value is fetched from DeviceReportHelper on each call instead of being
     * a fixed decoded string.
     */
    @Override
    public String getSecretKey() {
        long startTime = System.currentTimeMillis();
        String key = DeviceReportHelper.getQuinaryMode();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }
}

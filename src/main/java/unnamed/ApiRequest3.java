/*
 * Wraps a Volley JsonRequest whose body, when a JSONObject is given, is passed through
 * GZEncodeUtils.aEn3 before sending, and whose raw reply bytes go through
 * FileUtils3.readDecompressedText and then GZEncodeUtils.aDe3 in parseNetworkResponse.
 * deliverResponse parses that text as JSON, reads an inner object and two integers from it, and
 * passes the string on to the success path only when the first integer is 1 and the second is 0.
 * Any other pair becomes a CommonServerError built by buildServerError. deliverError turns every
 * Volley failure into a CommonServerError carrying a small JSON summary. The constructors keep the
 * URL and body text for logging and set a single-attempt retry policy.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.DefaultRetryPolicy;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest3 extends JsonRequest<String> {
    /**
     * Same value as the status that deliverResponse requires for success.
     */
    public static final int SUCCESS_CODE = 1;
    /**
     * Picks which of two decoded prefixes getUrl puts before the stored URL; it starts as true and
     * changes only through setUseHttps.
     */
    private boolean useHttps = true;
    private static final String KEY_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The url and bodyText fields are kept from the constructor only for logging and error
     * building; bodyText is String.valueOf the body, so a null body is stored as the text "null".
     */
    private String url;
    private String bodyText;

    /**
     * Passes -1 as the method, which Volley treats as GET or POST chosen by whether a body is
     * present.
     */
    public ApiRequest3(String url, JSONObject body, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        this(-1, url, body, success, error);
    }

    /**
     * Builds the error that listeners receive when the status check fails. i becomes the status,
     * and an int and a string read from jSONObject become the error code and message. optInt and
     * optString give 0 and an empty string for missing keys instead of throwing. str3, the whole
     * reply text, is kept as the response, and the object is logged with the URL (str) and body
     * (str2).
     */
    public static CommonServerError buildServerError(String str, String str2, JSONObject jSONObject, String str3, int i) {
        int optInt = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError commonServerError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject);
        commonServerError.setStatus(i);
        commonServerError.setErrorCode(optInt);
        commonServerError.setMessage(optString);
        commonServerError.setResponse(str3);
        LogRecorder.getInstance().sendJsonLog(str, str2, jSONObject);
        return commonServerError;
    }

    private void applyRetryPolicy() {
        // A 10000 ms timeout with zero retries and no backoff, so each request is tried once.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0f));
    }

    /**
     * Both branches put a decoded string before the constructor's URL, and useHttps only picks
     * which one. setUseHttps therefore has effect only if it is called before Volley reads the
     * URL.
     */
    @Override
    public String getUrl() {
        if (useHttps) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
    }

    /**
     * str is the text produced by parseNetworkResponse.
     */
    @Override
    public void deliverResponse(String str) {
        try {
            if (str == null) {
                // This calls the override below, so the listener gets a CommonServerError rather
                // than this plain VolleyError.
                deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return;
            }
            // Text that is not JSON throws here and ends as a ParseError in the catch below.
            JSONObject jSONObject = new JSONObject(str);
            if (DebugConfig.isDebug()) {
                String debugText = "\n" + String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), this.url, this.bodyText, jSONObject.toString());
            }
            // getJSONObject throws when the inner object is missing, which also ends as a
            // ParseError; the two optInt reads instead default to 0 when absent.
            JSONObject jSONObject2 = jSONObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int optInt = jSONObject2.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int optInt2 = jSONObject2.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Example: values 1 and 0 reach the success listener; values 1 and 5, or 0 and 0, go
            // to buildServerError with the first value as the status.
            if (optInt == 1 && optInt2 == 0) {
                super.deliverResponse(str);
            } else {
                // super is used so the ready CommonServerError skips the override below and
                // reaches the listener unchanged.
                super.deliverError(buildServerError(this.url, this.bodyText, jSONObject2, str, optInt));
            }
            // Runs for both outcomes, after delivery.
            LogRecorder.getInstance().reportSevere(this.url, this.bodyText, jSONObject2);
        } catch (JSONException e) {
            super.deliverError(new ParseError(e));
        }
    }

    /**
     * The listener gets a CommonServerError with no status or code set. Its response is a JSON
     * object holding 1 under one decoded key and, when the server sent a body that parses as JSON,
     * that body under a second key.
     */
    @Override
    public void deliverError(VolleyError volleyError) {
        JSONObject jSONObject = new JSONObject();
        try {
            // put with an int value is not expected to fail here, so the exception is ignored.
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (Exception e) {
            // ignored
        }
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            try {
                // A server body that is not JSON is dropped quietly, leaving only the first field.
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(new String(volleyError.networkResponse.data)));
            } catch (Exception e2) {
                // ignored
            }
        }
        CommonServerError commonServerError = new CommonServerError();
        commonServerError.setResponse(jSONObject.toString());
        // super avoids re-entering this override.
        super.deliverError(commonServerError);
        // In debug builds the URL, body and error text are logged after delivery.
        if (DebugConfig.isDebug()) {
            String str = this.url;
            String str2 = this.bodyText;
            String volleyError2 = volleyError.toString();
            String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), str, str2, volleyError2);
            String debugText = "\n" + format;
            LogRecorder.getInstance().sendLog(str, format);
        }
    }

    /**
     * Runs on a Volley worker thread. Any exception from reading or decoding becomes a ParseError,
     * which Volley routes to deliverError above. Cache headers come from the HTTP response.
     */
    @Override
    public Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            return Response.success(GZEncodeUtils.aDe3(FileUtils3.readDecompressedText(networkResponse.data)), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    public ApiRequest3(int i, String str, JSONObject jSONObject, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // A null body stays null so nothing is sent. The wrapping listener re-parses the delivered
        // string into a JSONObject and sends a parse failure to errorListener instead.
        super(i, str, jSONObject == null ? null : GZEncodeUtils.aEn3(jSONObject.toString()), response -> {
            if (successListener != null) {
                try {
                    successListener.onResponse(new JSONObject(response));
                } catch (JSONException e) {
                    errorListener.onErrorResponse(new VolleyError(e));
                }
            }
        }, errorListener);
        this.url = str;
        this.bodyText = String.valueOf(jSONObject);
        // Called after super so this policy replaces the default one set by Volley's Request
        // constructor.
        applyRetryPolicy();
    }

    public void setUseHttps(boolean z) {
        this.useHttps = z;
    }
}

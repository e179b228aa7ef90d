/*
 * Sends a JSON request body and turns each reply into either a success or a CommonServerError,
 * based on a status object nested in the reply. parseNetworkResponse reads the raw bytes into a
 * JSONObject. handleResponse then checks that object's status fields and either hands the reply to
 * the superclass as a success or builds an error through buildServerError. Both constructors keep
 * the url and the body as a string so the logging in handleResponse, handleError and
 * buildServerError can report them. getUrl does not use that stored url.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.JsonObjectRequest;

import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiJsonRequest extends JsonObjectRequest {
    public static final int SUCCESS_CODE = 1;
    /**
     * Kept only for logging and error reports; the address actually requested comes from getUrl.
     */
    private String url;
    private String requestBody;
    /**
     * Set to true only through setDebug, which create calls.
     */
    private boolean isDebug = false;

    /**
     * requestBody must not be null here, because toString is called on it directly. The
     * four-argument constructor substitutes an empty object instead.
     */
    public ApiJsonRequest(int method, String url, JSONObject requestBody, Response.Listener<JSONObject> success, Response.ErrorListener listener) {
        super(method, url, requestBody, success, listener);
        this.url = url;
        this.requestBody = requestBody.toString();
        setRetryPolicy();
    }

    /**
     * Uses the four-argument constructor, so a null body is allowed, and the request is marked as
     * debug before it is returned.
     */
    public static ApiJsonRequest create(String url, JSONObject requestBody, Response.Listener<JSONObject> success, Response.ErrorListener listener) {
        ApiJsonRequest jaonRequest = new ApiJsonRequest(url, requestBody, success, listener);
        jaonRequest.setDebug(true);
        return jaonRequest;
    }

    /**
     * Both constructors call this, so every instance starts with the same 10000 / 0 / 0.0F policy
     * unless a caller replaces it later.
     */
    private void setRetryPolicy() {
        applyRetryPolicy(new TimeoutRetryPolicy(10000, 0, 0.0F));
    }

    /**
     * Builds the address from a decoded base string followed by getPath(), whatever isDebug holds.
     * The url passed to the constructor plays no part.
     */
    @Override
    public String getUrl() {
        if (isDebug) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getPath();
        }

        return StringDecoder.decode(new byte[]{}, new byte[]{}) + getPath();
    }

    /**
     * A missing status object throws JSONException, which becomes a ParseError. The reply is then
     * reported as an error and never as a success.
     */
    @Override
    public void handleResponse(JSONObject response) {
        try {
            int code;
            SdkLog.warn(response.toString());
            if (DebugConfig.isDebugMode()) {
                String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), this.url, this.requestBody, response.toString());
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logLine = "\n" + message;
            }
            JSONObject status = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int i = status.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing sub-code defaults to 0, so a reply whose status carries only the main code
            // 1 still counts as a success.
            int subcode = status.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Succeeds only when the main code equals SUCCESS_CODE's value and the sub-code is 0.
            // For example, codes 1 and 2 take the error branch.
            if (i == 1 && subcode == 0) {
                super.handleResponse(response);
            } else {
                // Calls the superclass directly, so the debug logging in this class's handleError
                // override is skipped for server-level errors.
                super.handleError(buildServerError(this.url, this.requestBody, response, status, i));
            }

            // Reads a top-level code, not the one inside the status object, and logs it only when
            // it is above 500.
            if (DebugConfig.isDebugMode()) {
                code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (code > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + "   " + getRequestInfo());
                }
            }
            // Runs after both the success and the error branch, so every reply that parsed is
            // recorded.
            RequestLogRecorder.getInstance().reportSevere(this.url, this.requestBody, response);
        } catch (JSONException ee) {
            ee.printStackTrace();
            super.handleError(new ParseError(ee));
        }
    }

    @Override
    public void handleError(VolleyError error) {
        super.handleError(error);

        if (DebugConfig.isDebugMode()) {
            String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), this.url, this.requestBody, error.toString());
            String filter = StringDecoder.decode(new byte[]{}, new byte[]{});
            String logLine = "\n" + message;
            RequestLogRecorder.getInstance().sendLog(this.url, message);
        }
    }

    /**
     * Any failure, whether in reading the bytes or in building the JSONObject, is turned into a
     * ParseError instead of being thrown.
     */
    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = FileUtils3.readDecompressedText(response.data);
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }

    public void setDebug(boolean drbug) {
        this.isDebug = drbug;
    }

    /**
     * Static, so any request can turn a failed reply into an error. status is the main code
     * already read by the caller, while code comes from body.
     */
    public static CommonServerError buildServerError(String url, String requestBody, JSONObject response, JSONObject body, int status) {

        int code = body.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = body.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Error code 4 also shows the server's message to the user as a toast on the application
        // context.
        if (code == 4) {
            ToastHelper.showToast(AppUtils3.getApplication(), message);
        }

        CommonServerError ex = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + body.toString());
        ex.setStatus(status);
        ex.setErrorCode(code);
        ex.setMessage(message);

        if (DebugConfig.isDebugMode()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + "   " + message + "   " + url);
        }
        // Sent for every error built here, whether or not debug mode is on.
        RequestLogRecorder.getInstance().sendJsonLog(url, requestBody, response);
        return ex;
    }

    public ApiJsonRequest(String url, JSONObject requestBody, Response.Listener<JSONObject> success, Response.ErrorListener listener) {
        super(url, requestBody, success, listener);
        this.url = url;
        // Only the stored string and the log use the empty object; super has already received the
        // original, possibly null, body.
        if (requestBody == null) {
            requestBody = new JSONObject();
        }
        this.requestBody = requestBody.toString();
        SdkLog.warn(requestBody.toString());
        setRetryPolicy();
    }
}

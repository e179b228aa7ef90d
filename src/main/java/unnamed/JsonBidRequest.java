/*
 * Volley JSON request for the bid server. The constructor takes a request-body string and may drop
 * one key from it before the string is sent as a header. The response body is gunzipped and parsed
 * into a JSONObject in parseNetworkResponse. deliverResponse then sends it through handleResponse,
 * which compares the server's code field with the expected success code. A match gives the
 * listener the data object or an empty object, and a mismatch or a parse failure goes to the error
 * listener.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.JsonObjectRequest;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.talratra.guang.base.net.YGServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBidRequest extends JsonObjectRequest {
    public static final int ERROR_CODE_MINUS_TWO = -2;
    public static final int ERROR_CODE_MINUS_ONE = -1;
    public static final int ERROR_CODE_MINUS_FOUR = -4;
    public static final int SUCCESS_CODE = 0;
    public static final int ERROR_CODE_MINUS_THREE = -3;
    /**
     * Code the server must return for success, 0 unless the second constructor overrides it.
     */
    private int successCode = SUCCESS_CODE;
    /**
     * Body string that getHeaders sends, possibly with one key removed by the constructor.
     */
    private String requestBody;

    public JsonBidRequest(int method, String url, JSONObject jsonRequest, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, requestBody, listener, errorListener, SUCCESS_CODE);
    }

    public JsonBidRequest(int method, String url, JSONObject jsonRequest
            , String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        // jsonRequest becomes the real HTTP body through JsonObjectRequest. requestBody is kept
        // separately.
        super(method, url, jsonRequest, listener, errorListener);
        this.requestBody = requestBody;
        // If requestBody is not valid JSON, the exception is printed and the string is kept
        // exactly as given.
        try {
            JSONObject jsonObject = new JSONObject(requestBody);
            if (jsonObject.has(ilI1.iIiil1(new byte[]{}, new byte[]{}))) {
                jsonObject.remove(ilI1.iIiil1(new byte[]{}, new byte[]{}));
                // The string is re-serialized only when the key was present, so in other cases its
                // formatting is unchanged.
                this.requestBody = jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.successCode = successCode;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long currentTimeMillis = System.currentTimeMillis();

        // A non-empty body string gives a new map with just that one entry, which replaces every
        // header the superclass would supply. Only an empty or null string falls back to the
        // superclass headers.
        if (!TextUtils.isEmpty(requestBody)) {
            Map<String, String> bodyHeader = new HashMap<>();
            bodyHeader.put(ilI1.iIiil1(new byte[]{}, new byte[]{}), requestBody);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718274754L) {
                System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
            return bodyHeader;
        } else {
            Map<String, String> result = super.getHeaders();

            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718274754L) {
                System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    @Override
    public String getBodyContentType() {
        long currentTimeMillis = System.currentTimeMillis();

        String result = ilI1.iIiil1(new byte[]{}, new byte[]{});

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718274753L) {
            System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Called from deliverResponse on the object that parseNetworkResponse produced.
     */
    public void handleResponse(JSONObject jsonObject) {
        long currentTimeMillis = System.currentTimeMillis();

        if (LogUtils.isEnabled()) LogUtils.info(ilI1.iIiil1(new byte[]{}, new byte[]{}), ilI1.iIiil1(new byte[]{}, new byte[]{}) + jsonObject);
        try {
            // optInt returns 0 when the key is missing, so with the default successCode of 0 a
            // response without a code counts as success.
            int code = jsonObject.optInt(ilI1.iIiil1(new byte[]{}, new byte[]{}));
            if (code == successCode) {
                String msg = jsonObject.optString(ilI1.iIiil1(new byte[]{}, new byte[]{}));
                // Data is passed on only when the message is non-empty and differs from the fixed
                // string. Otherwise the listener gets an empty object, never null from this
                // branch.
                if (!ilI1.iIiil1(new byte[]{}, new byte[]{}).equals(msg) && !"".equals(msg)) {
                    // optJSONObject returns null when the key is missing or not an object, so the
                    // listener can receive null here.
                    JSONObject data = jsonObject.optJSONObject(ilI1.iIiil1(new byte[]{}, new byte[]{}));
                    // super.deliverResponse is called directly, because this class's own
                    // deliverResponse would call handleResponse again.
                    super.deliverResponse(data);
                } else {
                    super.deliverResponse(new JSONObject());
                }
            } else {
                //             服务器返回的业务失败;
                String msg = jsonObject.optString(ilI1.iIiil1(new byte[]{}, new byte[]{}));
                // A business failure keeps the server's code and message so the error listener can
                // tell the failures apart.
                YGServerError error = new YGServerError();
                error.setErrorCode(code);
                error.setMessage(msg);
                deliverError(error);
            }
        } catch (Exception e) {
            if (LogUtils.isEnabled()) e.printStackTrace();
            // 防止 json 解析出错导致的崩溃；
            ParseError parseError = new ParseError(e);
            // The stack trace is copied so the ParseError points at where parsing failed, not at
            // where the error was built.
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError);
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718274754L) {
            System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void deliverResponse(JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();

        // Every successful response goes through handleResponse before the listener is called.
        handleResponse(response);

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718274754L) {
            System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        long currentTimeMillis = System.currentTimeMillis();

        Response<JSONObject> result;
        try {
            // The body must be gzip-compressed JSON. A plain or broken body fails here and becomes
            // a ParseError.
            String jsonStr = FileUtils2.gunzipToString(networkResponse.data);
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Cache headers come from the HTTP response, so Volley's usual caching rules apply to
            // the parsed result.
            result = Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));

            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718274754L) {
                System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718274754L) {
            System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public byte[] getBody() {
        long currentTimeMillis = System.currentTimeMillis();

        // The body is the jsonRequest given to the constructor, serialized by JsonObjectRequest.
        byte[] result = super.getBody();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718274753L) {
            System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}

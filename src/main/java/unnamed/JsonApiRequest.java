/*
 * Builds and runs JSON API calls over Volley. A JsonApiBuilder fills in empty params and insists
 * on a URL, then createRequest wraps the call in a JsonBodyRequest whose body is the
 * Convert-encoded JSON text. Replies travel through parseNetworkResponse (optionally
 * Convert.decode), then deliverResponse and parseResponse, which read a result code from the reply
 * envelope. A code equal to expectedCode sends the data field on as a JSONObject to handleSuccess;
 * any other code becomes a YGServerError for handleError. Both handlers log when LogUtils is
 * enabled and then forward to the listener and errorListener held by ApiRequest.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 业务请求
 *
 */
public final class JsonApiRequest extends ApiRequest<JsonApiRequest, JSONObject> {

    public JsonApiRequest(ApiRequest.RequestBuilder2<JsonApiRequest, JSONObject> builder) {
        super(builder);
        // Replaces whatever expectedCode the superclass constructor set with 0, so parseResponse
        // treats code 0 as success; since optInt also yields 0 for a missing code key, a reply
        // with no code at all counts as success too.
        this.expectedCode=0;
    }

    /**
     * Builder bound to the JsonApiRequest and JSONObject type pair; buildRequest does the checking
     * and build only delegates to it.
     */
    public static class JsonApiBuilder extends ApiRequest.RequestBuilder2<JsonApiRequest, JSONObject> {

        public JsonApiBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        public JsonApiRequest buildRequest() {
            long startTime = System.currentTimeMillis();
            // A builder given no params still yields a request, with an empty JSONObject as its
            // params.
            if (this.params == null) {
                this.params = new JSONObject();
            }
            // The URL is required: building without one throws IllegalArgumentException at once
            // instead of returning a request with a null URL.
            if (this.url == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274752L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }
            JsonApiRequest request = new JsonApiRequest(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274752L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * Same result as buildRequest, reachable through the base builder type.
         */
        @Override
        public JsonApiRequest build() {
            long startTime = System.currentTimeMillis();
            JsonApiRequest request = buildRequest();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274752L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

    }

    /**
     * The returned builder sends through the queue that VolleyManager2.getCacheQueue gives for
     * this context.
     */
    public static ApiRequest.RequestBuilder2<JsonApiRequest, JSONObject> newBuilder(Context context) {
        long startTime = System.currentTimeMillis();
        ApiRequest.RequestBuilder2<JsonApiRequest, JSONObject> builder = new JsonApiBuilder(context, VolleyManager2.getCacheQueue(context));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274752L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }


    /**
     * Error path for every request made by createRequest: tag is the url argument of
     * createRequest, and error may be a YGServerError, ParseError or any VolleyError from the
     * network layer.
     */
    private void handleError(String tag, VolleyError error) {
        long startTime = System.currentTimeMillis();
        // The whole block is skipped unless logging is enabled, so method, URL, params, tag and
        // message are only turned into strings when they will be logged.
        if (LogUtils.isEnabled()) {
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no error listener the error is logged and then dropped.
        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274753L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success path: jsonObject is the parsed data field of a reply whose code matched
     * expectedCode.
     */
    private void handleSuccess(String tag, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        if (LogUtils.isEnabled()) {
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (jsonObject != null ? jsonObject.toString() : ""));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no success listener the parsed object is logged and then dropped.
        if (this.listener != null) {
            this.listener.onResponse(jsonObject);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274753L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建 volley.Request
     */
    @Override
    public Request<?> createRequest(final String url, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // The url argument is not the HTTP target; it is used as the tag for both handlers and
        // passed on as the body string of JsonBodyRequest.
        Response.Listener<JSONObject> successListener = (response) -> {
            handleSuccess(url, response);
        };
        Response.ErrorListener errorListener = (error) -> {
            handleError(url, error);
        };
        // Argument mapping matters: this.url is the address requested, jsonObject becomes the
        // encoded body, the url argument becomes the body parameter that getHeaders may send as a
        // header value, and shouldCache becomes useDecoder.
        final Request<String> request = new JsonBodyRequest(this.method, this.url, jsonObject, url, this.shouldCache, successListener, errorListener,this.expectedCode);
        if (null != this.retryPolicy) {
            request.setRetryPolicy(this.retryPolicy);
        } else {
            // 默认重试策略
            RetryPolicy retryPolicy = new DefaultRetryPolicy(10 * 1000, 1, 1f);
            // The fallback policy has a 10000 ms first timeout, one retry and backoff multiplier
            // 1, so the single retry gets 10000 + 10000 × 1 = 20000 ms.
            request.setRetryPolicy(retryPolicy);
        }

        if (LogUtils.isEnabled()) {
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            // When dataArray is set it is logged in place of params.
            if (this.dataArray != null) {
                LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.dataArray.toString());
            } else {
                LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
            }
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274753L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Volley request that sends encoded JSON text and hands a plain string on from the network
     * layer; parseResponse unwraps the envelope before the wrapped listener turns the data into a
     * JSONObject.
     */
    public static class JsonBodyRequest extends JsonRequest<String> {

        public static final int DEFAULT_MODE = 0;
        /**
         * Code that marks a successful envelope; set from the constructor argument.
         */
        private int expectedCode=0;
        /**
         * When true, parseNetworkResponse runs the raw reply through Convert.decode before
         * parsing.
         */
        private boolean useDecoder;
        /**
         * Header value sent by getHeaders; empty or null means the default headers are used
         * instead.
         */
        private String requestBody;

        /**
         * 构造函数
         */
        public JsonBodyRequest(int method, String url, JSONObject requestBody, String body, boolean useDecoder, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,int expectCode) {
            // requestBody must not be null because toString is called on it. The anonymous
            // listener receives the string that parseResponse passes to super.deliverResponse, not
            // the raw reply.
            super(method, url, Convert.encode(requestBody.toString()), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    long startTime = System.currentTimeMillis();
                    // Without a success listener the string is ignored, and so is any parse
                    // failure.
                    if (listener != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            listener.onResponse(jsonObject);
                        } catch (JSONException e) {
                            // A data string that is not a JSON object goes to errorListener as a
                            // VolleyError wrapping the JSONException, so the success listener only
                            // ever receives parsed objects.
                            errorListener.onErrorResponse(new VolleyError(e));
                        }
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718274752L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, errorListener);
            this.useDecoder = useDecoder;
            if (LogUtils.isEnabled()) {
                LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + Convert.encode(requestBody.toString()));
            }
            this.expectedCode=expectCode;
            this.requestBody = body;
            // If body parses as JSON and has the decoded key, that key is removed and the rest
            // re-serialized; otherwise body is kept as given, since JSONException is swallowed.
            try {
                JSONObject jsonObject = new JSONObject(body);
                if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    jsonObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.requestBody = jsonObject.toString();
                }
            } catch (JSONException e) {
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            // A non-empty requestBody gives a fresh map holding only that one header, in place of
            // the parent's headers rather than added to them.
            if (!TextUtils.isEmpty(requestBody)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestBody);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274752L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return headers;
            } else {
                Map<String, String> headers = super.getHeaders();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274752L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return headers;
            }
        }

        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            // Content type is a fixed decoded string, whatever the body holds.
            String bodyContentType = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274752L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bodyContentType;
        }

        /**
         * Calls super.deliverResponse, not this.deliverResponse, to reach the listener; going
         * through the override would route the string straight back here in an endless loop.
         */
        public void parseResponse(String response) {
            long startTime = System.currentTimeMillis();
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            // A null reply, as parseNetworkResponse yields for empty decoded data, gets the fixed
            // fallback string instead of an error.
            if (response == null) {
                super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274752L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            String data = null;
            int code = 0;
            try {
                JSONObject jsonResult = new JSONObject(response);
                String codeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Example with expectedCode 0: a code of 0 takes the success branch and sends the
                // data field on, while a code of 5 takes the else branch and becomes a
                // YGServerError with code 5.
                code = jsonResult.optInt(codeKey);
                if (code == expectedCode) {
                    String dataKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    data = jsonResult.optString(dataKey);
                    // optString returns "" rather than null for a missing key, so an absent or
                    // empty data field, or one equal to the decoded constant, gets the fixed
                    // fallback string in place of the data.
                    if (data != null && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(data) && !"".equals(data)) {
                        super.deliverResponse(data);
                    } else {
                        super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }else {
                    // The message for the error is read as a string from a separate key of the
                    // same envelope; a missing key gives an empty message.
                    String key = StringDecoder.decode(new byte[]{}, new byte[]{});
                    data = jsonResult.optString(key);
                    YGServerError error = new YGServerError();
                    error.setErrorCode(code);
                    error.setMessage(data);
                    deliverError(error);
                }
            }  catch (Exception e) {
                // Any exception while reading the envelope, not only JSONException, becomes a
                // ParseError that keeps the original stack trace; the trace is printed only when
                // logging is enabled.
                if (LogUtils.isEnabled()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274752L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void deliverResponse(String response) {
            long startTime = System.currentTimeMillis();
            parseResponse(response);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274752L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public Response<String> parseNetworkResponse(NetworkResponse response) {
            long startTime = System.currentTimeMillis();
            Response<String> result;
            try {
                String str = null;
                // Reply bytes become a String in the platform default charset before
                // Convert.decode sees them.
                if (useDecoder) {
                    str = Convert.decode(new String(response.data));
                    // If decoding yields null for a non-empty reply, the undecoded text is used;
                    // for an empty reply str stays null and parseResponse takes its null branch.
                    if (response.data.length > 0 && str == null) {
                        str = new String(response.data);
                    }
                } else {
                    str = new String(response.data);
                }
                // Cache headers come from the HTTP response, so whether Volley may cache the reply
                // is decided by the server's headers.
                result = Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                // Any failure while building the string is reported as a ParseError and never
                // reaches deliverResponse.
                Response<String> parseError = Response.error(new ParseError(e));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274752L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return parseError;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274752L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

    }

}

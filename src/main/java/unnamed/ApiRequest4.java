/*
 * Builds and queues Volley JSON requests whose signed string holds device details, a timestamp and
 * a converted copy of that data. A caller gets a Builder from create(), which binds the queue
 * returned by VolleyManager2.getCacheQueue, chains setters, then calls build() to copy the
 * Builder's state into the public fields of a new ApiRequest4. send() or sendEncrypted() runs
 * buildBody, buildParams and buildRequest in that order and adds the result to the queue. Volley
 * later calls handleResponse or handleError, which log the request and pass the result on to the
 * caller's listeners.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装统一请求：
 * 1. 构建请求体（设备信息、时间戳、转换后的数据与签名）
 * 2. 根据 JSONObject 或 JSONArray 构建请求参数
 * 3. 通过 Builder 链式配置
 */
public class ApiRequest4 {
/**
 * Object payload. It is used only when arrayParams is null or empty, and build() replaces a null
 * value with an empty object, so it starts out non-null. The field is public, though, and can be
 * overwritten after construction.
 */
public JSONObject params;
/**
 * Array payload. When it holds at least one element it takes priority over params in buildParams;
 * an empty array falls back to params.
 */
public JSONArray arrayParams;
/**
 * Marked non-null because build() refuses to create an instance without a URL. The field stays
 * public and mutable afterwards.
 */
@NonNull
public String url;
public Response.Listener<JSONObject> successListener;
public Response.ErrorListener errorListener;
public Context context;
/**
 * Optional. When this is null, buildRequest installs its own ten-second retry policy instead.
 */
public RetryPolicy retryPolicy;
/**
 * Queue that send and sendEncrypted add requests to. Through create() it is always the queue from
 * VolleyManager2.getCacheQueue.
 */
public RequestQueue requestQueue;
/**
 * A Volley Request.Method constant, POST unless the Builder changed it. It is passed straight to
 * JsonBidRequest.
 */
public int method;
/**
 * Stays 0 unless setExpectedCode was called. It is only handed to JsonBidRequest, which decides
 * what it means.
 */
public int expectedCode;
public static final String TAG = StringDecoder.decode(new byte[]{},
        new byte[]{});

/**
 * Copies each Builder field through the Builder's static getters. Any later change to the Builder
 * does not affect this instance, but its fields still point to the same JSON objects and
 * listeners.
 */
public ApiRequest4(Builder builder) {
    params = Builder.getParams(builder);
    arrayParams = Builder.getArrayParams(builder);
    url = Builder.getUrl(builder);
    successListener = Builder.getSuccessListener(builder);
    errorListener = Builder.getErrorListener(builder);
    context = Builder.getContext(builder);
    retryPolicy = Builder.getRetryPolicy(builder);
    requestQueue = Builder.getRequestQueue(builder);
    method = Builder.getMethod(builder);
    expectedCode = Builder.getExpectedCode(builder);
}

/**
 * Entry point for callers, because the Builder constructor is private. The new Builder already
 * holds a queue, so only the URL must be set before build().
 */
public static Builder create(Context context) {
    long startTime = System.currentTimeMillis();
    Builder builder = Builder.newBuilder(context, VolleyManager2.getCacheQueue(context));
    long endTime = System.currentTimeMillis();
    long execTime = endTime - startTime;
    if (execTime > 1712718274747L) {
        System.out.println(execTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
    return builder;
}

// 构建请求体：设备信息、时间戳、转换后的数据与签名
public String buildBody(boolean encrypted) throws JSONException {
    long startTime = System.currentTimeMillis();
    // Starts from the object DeviceReportHelper returns for this instance's context. The payload
    // in params or arrayParams is not added here; it travels separately through buildParams.
    JSONObject body = DeviceReportHelper.buildDeviceInfo(context);
    body.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), System.currentTimeMillis());
    // The flag picks between the two Convert routines. send passes false and sendEncrypted passes
    // true; everything else in the body is the same.
    String dataValue = encrypted ? Convert.convertEncrypted(body) : Convert.convertPlain(body);
    body.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), dataValue);
    // Called only for its effect on body, since its return value is ignored. Whatever it adds is
    // therefore part of the string serialised on the next line.
    RequestSigner.addSignature(body);
    String result = body.toString();
    long endTime = System.currentTimeMillis();
    long execTime = endTime - startTime;
    if (execTime > 1712718274746L) {
        System.out.println(execTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
    return result;
}

/**
 * Wraps the pieces in a JsonBidRequest and attaches a retry policy. In send and sendEncrypted,
 * logTag is the signed string from buildBody and requestBody is the object from buildParams. The
 * request is returned unqueued, so adding it to a queue is the caller's job.
 */
public Request<?> buildRequest(String logTag, JSONObject requestBody) {
    long startTime = System.currentTimeMillis();
    // Both callbacks capture logTag, so the handlers can log the same string that was passed in
    // here. The callbacks fire only after the request is added to a queue and completes.
    Request<JSONObject> request = new JsonBidRequest(
            method,
            url,
            requestBody,
            logTag,
            response -> handleResponse(logTag, response),
            error -> handleError(logTag, error),
            expectedCode
    );
    if (retryPolicy != null) {
        request.setRetryPolicy(retryPolicy);
    } else {
        // Volley's DefaultRetryPolicy with a 10000 ms timeout, one retry and a backoff multiplier
        // of 1.0. Volley grows the timeout by timeout times the multiplier, so the retry waits
        // 10000 + 10000 = 20000 ms before the error is delivered.
        request.setRetryPolicy(new DefaultRetryPolicy(1000 * 10, 1, 1.0F));
    }
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{},
            new byte[]{}));
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
            + method);
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{},
            new byte[]{}) + url);
    // A non-null array is logged even when empty, while buildParams sends params in that case, so
    // this log line can show an array that was not used.
    if (arrayParams != null) {
        LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + arrayParams.toString());
    } else {
        LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + (params != null ? params.toString() : ""));
    }
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{},
            new byte[]{}) + logTag);
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    long endTime = System.currentTimeMillis();
    long execTime = endTime - startTime;
    if (execTime > 1712718274747L) {
        System.out.println(execTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
    return request;
}

/**
 * Volley's error callback for the request built above. It logs the request details and the error
 * message, treating a null error as an empty message.
 */
private void handleError(String logTag, VolleyError error) {
    long startTime = System.currentTimeMillis();
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{},
            new byte[]{}));
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{},
            new byte[]{}) + url);
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{},
            new byte[]{}) + logTag);
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{},
            new byte[]{}) + (error != null ? error.getMessage() : ""));
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

    // A null listener is allowed. The error is then only logged and nothing else is notified.
    if (errorListener != null) {
        errorListener.onErrorResponse(error);
    }
    long endTime = System.currentTimeMillis();
    long execTime = endTime - startTime;
    if (execTime > 1712718274747L) {
        System.out.println(execTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
}

/**
 * Success callback. It logs the request details with the response text, writing an empty string
 * for a null response, then hands the same object on to the listener.
 */
private void handleResponse(String logTag, JSONObject response) {
    long startTime = System.currentTimeMillis();
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{},
            new byte[]{}));
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
            + method);
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{},
            new byte[]{}) + url);
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{},
            new byte[]{}) + (params != null ? params.toString() : ""));
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{},
            new byte[]{}) + logTag);
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{},
            new byte[]{}) + (response != null ? response.toString() : ""));
    LogUtils.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    // With no success listener set, the response is logged and then dropped.
    if (successListener != null) {
        successListener.onResponse(response);
    }
    long endTime = System.currentTimeMillis();
    long execTime = endTime - startTime;
    if (execTime > 1712718274747L) {
        System.out.println(execTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
}

// 用来构建 Request 的参数对象
public JSONObject buildParams() {
    long startTime = System.currentTimeMillis();
    JSONObject paramObj = (arrayParams != null && arrayParams.length() > 0)
            ? DeviceReportHelper.wrapArray(arrayParams)
            : DeviceReportHelper.wrapObject(params);
    long endTime = System.currentTimeMillis();
    long execTime = endTime - startTime;
    if (execTime > 1712718274746L) {
        System.out.println(execTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
    return paramObj;
}

// 以 encrypted = false 构建请求体并加入请求队列
public final void send() {
    long startTime = System.currentTimeMillis();
    // The body is built before the params, so a JSONException in buildBody skips buildParams
    // entirely. Nothing is queued and neither listener is called.
    try {
        // false selects Convert.convertPlain for the data value inside the signed string.
        String body = buildBody(false);
        JSONObject requestParams = buildParams();
        // 建立请求request，使用body和params
        Request<?> request = buildRequest(body, requestParams);
        //发送请求request，由队列自动调度
        requestQueue.add(request);
    } catch (JSONException e) {
        // The exception is only printed. The caller gets no return value or callback showing that
        // the request was never queued.
        e.printStackTrace();
    }
    long endTime = System.currentTimeMillis();
    long execTime = endTime - startTime;
    if (execTime > 1712718274746L) {
        System.out.println(execTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
}

// 以 encrypted = true 构建请求体并加入请求队列
public final void sendEncrypted() {
    long startTime = System.currentTimeMillis();
    try {
        String encryptedBody = buildBody(true);
        JSONObject requestParams = buildParams();
        Request<?> request = buildRequest(encryptedBody, requestParams);
        requestQueue.add(request);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    long endTime = System.currentTimeMillis();
    long execTime = endTime - startTime;
    if (execTime > 1712718274746L) {
        System.out.println(execTime + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
}

/**
 * Builder 内部类：
 * 构造器模式，支持链式调用
 */
public static class Builder {
    private Context context;
    private String url;
    private JSONObject params;
    private JSONArray arrayParams;
    private RequestQueue requestQueue;
    private Response.Listener<JSONObject> successListener;
    private Response.ErrorListener errorListener;
    private RetryPolicy retryPolicy;

    /**
     * Default is POST. Any other Volley Request.Method value can replace it through setMethod.
     */
    private int method = Request.Method.POST; // 默认 POST
    private int expectedCode = 0;

    /**
     * Private, so newBuilder (normally reached through ApiRequest4.create) is the only way to get
     * an instance, and every Builder starts with a context.
     */
    private Builder(Context context) {
        this.context = context;
    }

    /**
     * The queue is stored unchecked. If a null queue is passed, send and sendEncrypted will later
     * call add on null.
     */
    public static Builder newBuilder(Context context, RequestQueue cacheQueue) {
        long startTime = System.currentTimeMillis();
        Builder builder = new Builder(context);
        builder.requestQueue = cacheQueue;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return builder;
    }

    /**
     * These static getters take the Builder as an argument instead of being instance methods. The
     * ApiRequest4 constructor uses them to read the private fields, and they return the stored
     * values unchanged.
     */
    public static int getMethod(Builder builder) {
        long startTime = System.currentTimeMillis();
        int result = builder.method;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public static String getUrl(Builder builder) {
        long startTime = System.currentTimeMillis();
        String result = builder.url;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public static JSONObject getParams(Builder builder) {
        long startTime = System.currentTimeMillis();
        JSONObject result = builder.params;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public static JSONArray getArrayParams(Builder builder) {
        long startTime = System.currentTimeMillis();
        JSONArray result = builder.arrayParams;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public static RequestQueue getRequestQueue(Builder builder) {
        long startTime = System.currentTimeMillis();
        RequestQueue result = builder.requestQueue;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public static Context getContext(Builder builder) {
        long startTime = System.currentTimeMillis();
        Context result = builder.context;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public static int getExpectedCode(Builder builder) {
        long startTime = System.currentTimeMillis();
        int result = builder.expectedCode;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public static RetryPolicy getRetryPolicy(Builder builder) {
        long startTime = System.currentTimeMillis();
        RetryPolicy result = builder.retryPolicy;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public static Response.Listener getSuccessListener(Builder builder) {
        long startTime = System.currentTimeMillis();
        Response.Listener<JSONObject> result = builder.successListener;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public static Response.ErrorListener getErrorListener(Builder builder) {
        long startTime = System.currentTimeMillis();
        Response.ErrorListener result = builder.errorListener;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Takes an int because Volley's Request.Method values are int constants. No range check is
     * made here.
     */
    public Builder setMethod(int method) {
        long startTime = System.currentTimeMillis();
        this.method = method;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    public Builder setUrl(String url) {
        long startTime = System.currentTimeMillis();
        this.url = url;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    /**
     * Sets the object payload. It does not clear arrayParams, so a non-empty array set through
     * setDataArray still takes priority in buildParams.
     */
    public Builder setBody(JSONObject params) {
        long startTime = System.currentTimeMillis();
        this.params = params;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    /**
     * A non-empty array replaces params as the request body. Passing null or an empty array makes
     * buildParams use params again.
     */
    public Builder setDataArray(JSONArray arrayParams) {
        long startTime = System.currentTimeMillis();
        this.arrayParams = arrayParams;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    /**
     * Passing null here keeps the default ten-second, one-retry policy from buildRequest.
     */
    public Builder setRetryPolicy(RetryPolicy retryPolicy) {
        long startTime = System.currentTimeMillis();
        this.retryPolicy = retryPolicy;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    public Builder setSuccessListener(Response.Listener<JSONObject> successListener) {
        long startTime = System.currentTimeMillis();
        this.successListener = successListener;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    public Builder setErrorListener(Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        this.errorListener = errorListener;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    public Builder setExpectedCode(int expectedCode) {
        long startTime = System.currentTimeMillis();
        this.expectedCode = expectedCode;
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    // params 为空时补空对象，url 为空时抛出异常
    public ApiRequest4 build() {
        long startTime = System.currentTimeMillis();
        if (params == null) {
            params = new JSONObject();
        }
        if (url == null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long endTime = System.currentTimeMillis();
            long execTime = endTime - startTime;
            if (execTime > 1712718274746L) {
                System.out.println(execTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            throw exception;
        }
        // Reached only with a non-null URL and params. The constructor takes a snapshot of the
        // fields, so later setter calls on this Builder do not change the returned instance.
        ApiRequest4 request = new ApiRequest4(this);
        long endTime = System.currentTimeMillis();
        long execTime = endTime - startTime;
        if (execTime > 1712718274746L) {
            System.out.println(execTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return request;
    }
}
}

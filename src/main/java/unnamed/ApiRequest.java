/*
 * Builds signed JSON request bodies and queues them on a Volley RequestQueue. A subclass-specific
 * RequestBuilder2 collects the URL, listeners, retry policy, method, payload and flags. Its
 * build() creates the concrete request, whose constructor copies those values once, so later
 * builder changes do not reach it. send() calls buildBody(false) and getRequestParams(), passes
 * both results to the subclass's createRequest, and adds the returned request to the queue.
 * buildBody starts from the device info object, adds a time value, stores an encoded form of that
 * object back into it and signs the result; getRequestParams picks between the array and the
 * object payload.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽象类 API 请求的基本实现
 *
 * @param <T> 请求类型
 * @param <U> 响应数据类型
 */

public abstract class ApiRequest<T extends ApiRequest<T, U>, U> {
    public static final String tag = StringDecoder.decode(new byte[] {}, new byte[] {});
    /* 请求的参数，存储为 JSONObject 格式。 */
    public JSONObject params;
    /* 请求的数据数组，用于存储请求的数据值（如果有）。 */
    public JSONArray dataArray;
    /* 请求的目标 URL。 */
    @NonNull
    public String url;
    /* 请求成功后的回调监听器，处理返回的响应。 */
    public Response.Listener<U> listener;
    /* 请求失败时的错误监听器，用于处理异常情况。 */
    public Response.ErrorListener errorListener;
    /* 应用上下文，用于访问资源或系统服务。 */
    public Context context;
    /* 重试策略。 */
    public RetryPolicy retryPolicy;
    /* 请求队列，管理所有请求的发送和处理。 */
    public RequestQueue requestQueue;
    /* 请求请求方式。 */
    public int method;

    /**
     * Defaults to true, because the builder constructor sets it before any setter runs; no method
     * in this class reads it.
     */
    public boolean shouldCache;
    /**
     * Zero unless setExpectedCode was called on the builder, since int fields default to 0; no
     * method in this class reads it.
     */
    public int expectedCode;

    /**
     * 构造函数，初始化请求
     *
     * @param builder 请求构建器
     */
    public ApiRequest(RequestBuilder2<T, U> builder) {
        // Plain reference copies: the JSONObject and JSONArray stay shared with the builder and
        // the caller, so mutating them after build() still changes what getRequestParams wraps
        // when send() runs.
        this.params = builder.params; // 初始化 JSON 参数
        this.dataArray = builder.dataArray; // 初始化数据数组
        this.url = builder.url; // 初始化 URL
        this.listener = builder.listener; // 初始化成功回调监听器
        this.errorListener = builder.errorListener; // 初始化错误回调监听器
        this.context = builder.context; // 初始化上下文
        this.retryPolicy = builder.retryPolicy; // 初始化重试策略
        this.requestQueue = builder.requestQueue; // 初始化请求队列
        this.method = builder.method; // 初始化请求方式
        this.expectedCode = builder.expectedCode; // 初始化期望的响应码
        this.shouldCache = builder.shouldCache; // 初始化缓存标志
    }

    /**
     * 生成请求体
     *
     * @param useAltEncoding 是否使用另一种编码方式
     * @return 请求体的 JSON 字符串
     * @throws JSONException 如果构建请求体失败
     */
    public String buildBody(boolean useAltEncoding) throws JSONException {
        // The order of steps matters: the time value is added before encoding, so it is part of
        // the encoded string, and that string is put into the same object before signing, so
        // RequestSigner sees both the device fields and their encoding. In this class only send()
        // calls this, always with useAltEncoding false; passing true switches to
        // Convert.encodeAlt. A JSONException thrown during these steps propagates to the caller.
        long startTime = System.currentTimeMillis();

        // 构建基础 JSON 对象
        JSONObject bodyJson = DeviceReportHelper.buildDeviceInfo(context);
        bodyJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), ElapsedClock.currentTime());
        // 按标志选择编码方式生成字符串
        String jsonString = useAltEncoding ? Convert.encodeAlt(bodyJson) : Convert.encode(bodyJson);

        // bodyJson is mutated after being encoded, so the encoded string reflects the object as it
        // stood at the encode call, not the fields added from here on.
        bodyJson.put(StringDecoder.decode(new byte[] {}, new byte[] {}), jsonString);
        // 添加签名到 JSON 对象中
        RequestSigner.addSignature(bodyJson);

        String signedJsonString = bodyJson.toString(); // 生成最终的 JSON 字符串

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime; // 计算生成请求体的时间
        if (duration > 1712718274742L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return signedJsonString; // 返回最终的 JSON 字符串
    }

    /**
     * 发送请求
     */
    public final void send() {
        // Declared final, so subclasses change how the request is made only through createRequest.
        // Arguments are evaluated left to right, so buildBody runs before getRequestParams; if
        // buildBody throws JSONException the trace is printed, createRequest is never called,
        // nothing is queued and neither listener is reached from here. Other runtime exceptions,
        // such as from a null requestQueue, are not caught and reach the caller.
        long startTime = System.currentTimeMillis();
        try {
            // 创建请求对象
            Request<?> request = createRequest(buildBody(false), getRequestParams());
            requestQueue.add(request); // 将请求添加到请求队列中
        } catch (JSONException e) {
            e.printStackTrace(); // 捕获并打印异常信息
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime; // 计算发送请求的时间
        if (duration > 1712718274742L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 获取请求参数
     *
     * @return 请求参数的 JSONObject
     */
    public JSONObject getRequestParams() {
        // A non-empty dataArray wins over params even when both are set; a null or empty array
        // falls back to wrapping params, which is still null if setBody was never called. Example:
        // a dataArray with 2 items plus params wraps only the array; a dataArray of length 0 wraps
        // params.
        long startTime = System.currentTimeMillis();

        // 有数据数组时包装数组，否则包装参数对象
        JSONObject obj = (dataArray != null && dataArray.length() > 0) ?
                DeviceReportHelper.wrapArray(dataArray) :
                DeviceReportHelper.wrapObject(params);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718274742L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return obj;
    }

    /**
     * 创建请求对象
     *
     * @param body          请求体
     * @param requestParams 请求参数
     * @return 请求对象
     */
    public abstract Request<?> createRequest(String body, JSONObject requestParams);

    /**
     * 请求构建器抽象类
     */
    public abstract static class RequestBuilder2<T extends ApiRequest<T, U>, U> {
        public JSONObject params; // 请求参数
        public JSONArray dataArray; // 数据数组
        public String url; // 目标 URL
        public Response.Listener<U> listener; // 成功回调监听器
        public Response.ErrorListener errorListener; // 错误回调监听器
        public Context context; // 上下文
        public RetryPolicy retryPolicy; // 重试策略
        public RequestQueue requestQueue; // 请求队列
        /**
         * 1 is Volley's Request.Method.POST value; setMethod replaces it, and the value is copied
         * unchecked into ApiRequest.method.
         */
        public int method = 1; // 请求方式，默认为 POST
        public int expectedCode; // 期望的响应码
        public boolean shouldCache; // 缓存标志

        /**
         * 构造函数
         *
         * @param context      应用上下文
         * @param requestQueue 请求队列
         */
        public RequestBuilder2(Context context, RequestQueue requestQueue) {
            // Only context and requestQueue are taken up front; every other field stays null, 0 or
            // false until its setter runs, except shouldCache, set to true here, and method, which
            // starts at 1.
            this.context = context; // 初始化上下文
            this.requestQueue = requestQueue; // 初始化请求队列
            this.shouldCache = true; // 默认启用缓存
        }

        /**
         * 设置数据数组
         *
         * @param dataArray 数据数组
         * @return 当前请求构建器实例
         */
        public RequestBuilder2<T, U> setDataArray(JSONArray dataArray) {
            long startTime = System.currentTimeMillis();
            // Each setter only assigns and returns this, with no validation, so null and repeated
            // calls simply overwrite the previous value. Because the return type is
            // RequestBuilder2<T, U>, calling one of these setters in a chain loses any subclass
            // builder type, so subclass-only setters must come first or the result must be cast;
            // build() still returns T.
            this.dataArray = dataArray; // 设置数据数组
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718274741L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this; // 返回当前实例
        }

        /**
         * 设置请求参数
         *
         * @param params 请求参数
         * @return 当前请求构建器实例
         */
        public RequestBuilder2<T, U> setBody(JSONObject params) {
            long startTime = System.currentTimeMillis();
            // Stored by reference; it is used only when getRequestParams finds no non-empty
            // dataArray.
            this.params = params; // 设置请求参数
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718274741L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this; // 返回当前实例
        }

        /**
         * 设置期望的响应码
         *
         * @param expectedCode 期望的响应码
         * @return 当前请求构建器实例
         */
        public RequestBuilder2<T, U> setExpectedCode(int expectedCode) {
            long startTime = System.currentTimeMillis();
            this.expectedCode = expectedCode; // 设置期望的响应码
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718274741L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this; // 返回当前实例
        }

        /**
         * 设置错误回调监听器
         *
         * @param errorListener 错误回调监听器
         * @return 当前请求构建器实例
         */
        public RequestBuilder2<T, U> setErrorListener(Response.ErrorListener errorListener) {
            long startTime = System.currentTimeMillis();
            this.errorListener = errorListener; // 设置错误监听器
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718274741L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this; // 返回当前实例
        }

        /**
         * 设置是否启用缓存
         *
         * @param shouldCache 是否启用缓存
         * @return 当前请求构建器实例
         */
        public RequestBuilder2<T, U> setShouldCache(boolean shouldCache) {
            long startTime = System.currentTimeMillis();
            this.shouldCache = shouldCache; // 设置缓存标志
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718274741L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this; // 返回当前实例
        }

        /**
         * 设置成功回调监听器
         *
         * @param listener 成功回调监听器
         * @return 当前请求构建器实例
         */
        public RequestBuilder2<T, U> setSuccessListener(Response.Listener<U> listener) {
            long startTime = System.currentTimeMillis();
            this.listener = listener; // 设置成功监听器
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718274741L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this; // 返回当前实例
        }

        /**
         * 设置目标 URL
         *
         * @param url 目标 URL
         * @return 当前请求构建器实例
         */
        public RequestBuilder2<T, U> setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.url = url; // 设置 URL
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718274741L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this; // 返回当前实例
        }

        /**
         * 设置重试策略
         *
         * @param retryPolicy 重试策略
         * @return 当前请求构建器实例
         */
        public RequestBuilder2<T, U> setRetryPolicy(RetryPolicy retryPolicy) {
            long startTime = System.currentTimeMillis();
            this.retryPolicy = retryPolicy; // 设置重试策略
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718274741L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this; // 返回当前实例
        }

        /**
         * 设置请求请求方式
         *
         * @param method 请求方式
         * @return 当前请求构建器实例
         */
        public RequestBuilder2<T, U> setMethod(int method) {
            long startTime = System.currentTimeMillis();
            this.method = method; // 设置请求方式
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718274741L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this; // 返回当前实例
        }

        /**
         * 构建 ApiRequest 对象
         *
         * @return 构建的 ApiRequest 对象
         */
        public abstract T build();
    }
}

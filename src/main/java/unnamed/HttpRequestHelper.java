/*
 * Sends JSON POST requests through one shared OkHttp client and reports each outcome to
 * Volley-style listeners on the main thread. postJson builds a signed device-info header, wraps
 * and encodes the request body, and enqueues the call. The OkHttp callback decodes the body,
 * checks an integer code field and routes success, server errors, empty bodies and exceptions to
 * the listener or the error listener through ThreadDispatcher.postToMain. Each posted task logs
 * the exchange through logRequest or logError, which delegate to private writers that print only
 * when LogUtils is enabled. Most methods also time themselves and print the elapsed milliseconds
 * only above a fixed threshold.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestHelper {

    /**
     * Tag passed to every LogUtils.verbose call in both log writers.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Null until the first getClient call, then reused for every request made through this class.
     */
    private static OkHttpClient client;

    /**
     * Builds the client on the first call with a 30-second connect timeout, the CallTimingListener
     * event factory and retry on connection failure; later calls return the same instance.
     */
    public static OkHttpClient getClient() {
        long startTime = System.currentTimeMillis();
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30L,  TimeUnit.SECONDS)
                    .eventListenerFactory(CallTimingListener.get())  // 添加自定义的事件监听器
                    .retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient result = client;
        // 耗时统计，超过阈值时输出
        long r = System.currentTimeMillis() - startTime;
        // The elapsed time is printed only when it exceeds the threshold constant; the same check
        // closes most methods here and each task posted to the main thread.
        if (r>1712718274758L)System.out.println(r + StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * Writes verbose lines for a completed exchange: method, URL, request data (empty text when
     * null), the device header value and the response JSON, framed by fixed lines before and
     * after. When LogUtils is disabled nothing is printed and call.request() is not read.
     */
    private static void writeRequestLog(@NonNull Call call, String deviceInfo,
                                 JSONObject requestData, JSONObject responseData) {
        long startTime = System.currentTimeMillis();
        if (LogUtils.isEnabled()) {
            LogUtils.verbose(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
            LogUtils.verbose(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
            Request request = call.request();
            LogUtils.verbose(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + request.method());
            LogUtils.verbose(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + request.url());
            LogUtils.verbose(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + (requestData == null ? "" : requestData.toString()));
            LogUtils.verbose(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + deviceInfo);
            LogUtils.verbose(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + responseData);
            LogUtils.verbose(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        long r = System.currentTimeMillis() - startTime;
        if (r>1712718274758L)System.out.println(r + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * 向指定 URL 发送POST请求(JSONObject类型)
     * @param url_request 发送请求的URL
     * @param requestData 请求参数，JSONObject类型
     */
    public static void postJson(Context context,String url_request, final JSONObject requestData,
                                    final com.android.volley.Response.Listener<JSONObject> listener, final com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The device info becomes the signed header value for this request.
        JSONObject hd_json = DeviceReportHelper.buildDeviceInfo(context);
        try {
            // The current time is put before signing, so Convert.sign covers the timestamp; the
            // signature itself is put afterwards, so it is not part of its own input.
            hd_json.put(StringDecoder.decode(new byte[]{},new byte[]{}),System.currentTimeMillis());
            String sign = Convert.sign(hd_json);
            hd_json.put(StringDecoder.decode(new byte[]{},new byte[]{}),sign);
        } catch (JSONException e) {
        }
        // The same serialized text is sent as the header and passed to the log writers, so logs
        // show exactly what was sent.
        String device_info = hd_json.toString();
        Headers.Builder headersBuilder = new Headers.Builder();
        // addUnsafeNonAscii lets the header value carry non-ASCII characters that the checked add
        // method would reject.
        headersBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{},new byte[]{}),
                device_info);
        Request.Builder builder = new Request.Builder()
                .url(url_request)
                .headers(headersBuilder.build());
        // With null requestData no body is set and the builder keeps OkHttp's default GET method;
        // otherwise the data is nested under one key of a new wrapper object, encoded with
        // Convert.encode and posted.
        if (requestData != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}),requestData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse(StringDecoder.decode(new byte[]{},new byte[]{})), Convert.encode(jsonObject.toString())
            );
            builder.post(requestBody);
        }
        Request request = builder.build();
        // enqueue runs the call on an OkHttp thread and postJson returns at once, which is why
        // every listener call below is posted to the main thread.
        Call call = getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                long callbackStart = System.currentTimeMillis();
                if (errorListener != null) {
                    ThreadDispatcher.postToMain(
                            () -> {
                                long taskStart = System.currentTimeMillis();
                                logError(call,device_info,requestData,e);
                                errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                                long t = System.currentTimeMillis() - taskStart;
                                if (t>1712718274757L)System.out.println(t + StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                    );

                }
                long r = System.currentTimeMillis() - callbackStart;
                if (r>1712718274757L)System.out.println(r + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                long callbackStart = System.currentTimeMillis();
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // string() reads the body; a failure while reading, decoding with
                        // Convert.decode or parsing as JSON falls through to the catch below as a
                        // ParseError.
                        String str = Convert.decode(responseBody.string());
                        final JSONObject jsonObject = new JSONObject(str);
                        // optInt yields 0 when the field is absent or not numeric, so such a
                        // response takes the success branch.
                        int error_code = jsonObject.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (error_code == 0) {
                            if (listener != null) {
                                ThreadDispatcher.postToMain(
                                        () -> {
                                            long taskStart = System.currentTimeMillis();
                                            logRequest(call,device_info,requestData,jsonObject);
                                            // optJSONObject returns null when the data field is
                                            // missing or not an object, so the listener can
                                            // receive null.
                                            listener.onResponse(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{},new byte[]{})));
                                            long t = System.currentTimeMillis() - taskStart;
                                            if (t>1712718274757L)System.out.println(t + StringDecoder.decode(new byte[]{},new byte[]{}));
                                        }
                                );
                            }
                        } else {
                            String message = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
                            // Server-reported failure: the code and message from the body are
                            // carried to the error listener instead of a generic error.
                            final YGServerError volleyError = new YGServerError();
                            volleyError.setErrorCode(error_code);
                            volleyError.setMessage(message);
                            if (errorListener != null) {
                                ThreadDispatcher.postToMain(
                                        () -> {
                                            long taskStart = System.currentTimeMillis();
                                            logRequest(call,device_info,requestData,jsonObject);
                                            errorListener.onErrorResponse(volleyError);
                                            long t = System.currentTimeMillis() - taskStart;
                                            if (t>1712718274757L)System.out.println(t + StringDecoder.decode(new byte[]{},new byte[]{}));
                                        }
                                );
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError wrapping a
                        // NullPointerException, with that exception's stack trace copied onto the
                        // error.
                        final NullPointerException e = new NullPointerException(StringDecoder.decode(new byte[]{},new byte[]{}));
                        final VolleyError volleyError = new ParseError(e);
                        volleyError.setStackTrace(e.getStackTrace());
                        if (errorListener != null) {
                            ThreadDispatcher.postToMain(
                                    () -> {
                                        long taskStart = System.currentTimeMillis();
                                        logError(call,device_info,requestData,e);
                                        errorListener.onErrorResponse(volleyError);
                                        long t = System.currentTimeMillis() - taskStart;
                                        if (t>1712718274757L)System.out.println(t + StringDecoder.decode(new byte[]{},new byte[]{}));
                                    }
                            );
                        }
                    }
                } catch (Exception e) {
                    if (LogUtils.isEnabled()) {
                        e.printStackTrace();
                    }
                    final VolleyError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadDispatcher.postToMain(
                                () -> {
                                    long taskStart = System.currentTimeMillis();
                                    logError(call,device_info,requestData,e);
                                    errorListener.onErrorResponse(volleyError);
                                    long t = System.currentTimeMillis() - taskStart;
                                    if (t>1712718274757L)System.out.println(t + StringDecoder.decode(new byte[]{},new byte[]{}));
                                }
                        );
                    }
                }
                long r = System.currentTimeMillis() - callbackStart;
                if (r>1712718274757L)System.out.println(r + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });
        // This measures only building and enqueueing the call, not the network wait or the
        // callbacks.
        long r = System.currentTimeMillis() - startTime;
        if (r>1712718274758L)System.out.println(r + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * 打印请求日志
     * @param call 请求对象
     * @param deviceInfo 请求头中的设备信息
     * @param requestData post参数
     * @param responseData 响应数据
     */
    public static void logRequest(Call call,String deviceInfo, JSONObject requestData, JSONObject responseData)
    {
        // Public entry used by the success and server-error tasks; it adds only the elapsed-time
        // check around writeRequestLog.
        long l = System.currentTimeMillis();
        writeRequestLog(call, deviceInfo, requestData, responseData);
        long r = System.currentTimeMillis() - l;
        if (r>1712718274758L)System.out.println(r + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * 打印errorHttp请求日志
     * @param call 请求对象
     * @param deviceInfo 请求头中的设备信息
     * @param requestData post参数
     * @param error 异常
     */
    public static void logError(Call call,String deviceInfo, JSONObject requestData, Exception error)
    {
        // Public entry used by the failure, empty-body and exception tasks; it adds only the
        // elapsed-time check around writeErrorLog.
        long l = System.currentTimeMillis();
        writeErrorLog(call,deviceInfo, requestData, error);
        long r = System.currentTimeMillis() - l;
        if (r>1712718274758L)System.out.println(r + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * 打印error请求日志
     * @param call 请求对象
     * @param deviceInfo 请求头中的设备信息
     * @param requestData post参数
     * @param error 异常
     */
    private static void writeErrorLog(@NonNull Call call, String deviceInfo,
                                      JSONObject requestData, Exception error) {
        long startTime = System.currentTimeMillis();
        // Same layout as writeRequestLog, except that the last data line shows the exception
        // message in place of the response JSON.
        if (LogUtils.isEnabled()) {
            LogUtils.verbose(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
            LogUtils.verbose(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
            Request request = call.request();
            LogUtils.verbose(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + request.method());
            LogUtils.verbose(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + request.url());
            LogUtils.verbose(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + (requestData == null ? "" : requestData.toString()));
            LogUtils.verbose(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + deviceInfo);
            // A null message concatenates as the text "null".
            LogUtils.verbose(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + error.getMessage());
            LogUtils.verbose(logTag, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        long r = System.currentTimeMillis() - startTime;
        if (r>1712718274758L)System.out.println(r + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}

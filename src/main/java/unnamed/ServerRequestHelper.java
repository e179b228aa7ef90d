/*
 * Sends JSON POST requests asynchronously over one lazily built OkHttp client and reports results
 * through Volley-style success and error listeners. postRequest builds the body, optionally
 * encoded with GZEncodeUtils, enqueues the call and returns it at once; the callback parses the
 * reply, reads a nested status object and calls at most one listener. A transport failure, an
 * unreadable or missing body, and a reply whose code is not 1 or whose status is not 0 all go to
 * the error listener. The logging helpers do work only when DebugConfig is enabled.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.basis.net.CommonServerError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerRequestHelper {

    public static final String TAG = ilI1.iIiil1(new byte[]{}, new byte[]{});
    /**
     * Shared client, created on first use by getClient and reused for every later request.
     */
    private static OkHttpClient httpClient;
    public static final int SUCCESS_CODE = 1;

    /**
     * Public wrapper for createServerError; onResponse uses it for replies that parse but report
     * failure.
     */
    public static CommonServerError serverError(JSONObject response, String decodedResponse, int status) {
        return createServerError(response, decodedResponse, status);
    }


    public static void logSuccess(Call call, JSONObject initParams, JSONObject response) {
        logRequest(call, initParams, response);
    }


    /**
     * Builds method, URL, request JSON and reply text only when debug is on; a null initParams
     * contributes an empty string, and a null response is appended as the text null by string
     * concatenation.
     */
    private static void logRequest(@NonNull Call call, JSONObject initParams, JSONObject response) {
        if (!DebugConfig.isEnabled()) return;

        // The log lines are only built here; nothing is written out.
        ilI1.iIiil1(new byte[]{}, new byte[]{});
        ilI1.iIiil1(new byte[]{}, new byte[]{});
        Request request = call.request();
        String method = ilI1.iIiil1(new byte[]{}, new byte[]{}) + request.method();
        String url = ilI1.iIiil1(new byte[]{}, new byte[]{}) + request.url();
        String json = ilI1.iIiil1(new byte[]{}, new byte[]{}) + (initParams == null ? "" : initParams.toString());
        String initResult = ilI1.iIiil1(new byte[]{}, new byte[]{}) + response;
        ilI1.iIiil1(new byte[]{}, new byte[]{});
    }

    public static void logFailure(Call call, JSONObject initParams, Exception e) {
        logException(call, initParams, e);
    }

    /**
     * Sets a 10 second connect timeout and retry on connection failure; the other timeouts keep
     * OkHttp's defaults.
     */
    private static OkHttpClient getClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return httpClient;
    }

    /**
     * Same steps as logRequest, but the last string carries the exception message, which may be
     * null.
     */
    private static void logException(@NonNull Call call, JSONObject initParams, Exception e) {
        if (!DebugConfig.isEnabled()) return;

        // The log lines are only built here; nothing is written out.
        ilI1.iIiil1(new byte[]{}, new byte[]{});
        ilI1.iIiil1(new byte[]{}, new byte[]{});
        Request request = call.request();
        String method = ilI1.iIiil1(new byte[]{}, new byte[]{}) + request.method();
        String url = ilI1.iIiil1(new byte[]{}, new byte[]{}) + request.url();
        String json = ilI1.iIiil1(new byte[]{}, new byte[]{}) + (initParams == null ? "" : initParams.toString());
        String error = ilI1.iIiil1(new byte[]{}, new byte[]{}) + e.getMessage();
        ilI1.iIiil1(new byte[]{}, new byte[]{});

    }

    /**
     * isCompress decides both whether the body is encoded with aEn3 and whether reply decoding is
     * tried. With null initParams no body is posted and the builder keeps OkHttp's default GET.
     * The returned Call lets the caller cancel; callbacks run on OkHttp's dispatcher thread, not
     * the main thread.
     */
    public static Call postRequest(boolean isCompress, String url, JSONObject initParams, com.android.volley.Response.Listener<JSONObject> successListener, com.android.volley.Response.ErrorListener errorListener) {
        Request.Builder builder = new Request.Builder().url(url);
        RequestBody body;
        if (initParams != null) {
            // One media type serves both the encoded and the plain body.
            MediaType mediaType = MediaType.parse(ilI1.iIiil1(new byte[]{}, new byte[]{}));
            if (isCompress) {
                body = RequestBody.create(mediaType, GZEncodeUtils.aEn3(initParams.toString()));
            } else {
                body = RequestBody.create(mediaType, initParams.toString());
            }

            builder.post(body);
        }

        Request build = builder.build();

        Call call = getClient().newCall(build);

        // enqueue returns immediately; the result arrives later in one of the two callbacks below.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Covers IO errors, timeouts and cancellation; the error listener gets a
                // CommonServerError whose response holds e.toString().
                logFailure(call, initParams, e);
                if (errorListener != null) {
                    CommonServerError serverError = new CommonServerError();
                    serverError.setResponse(e.toString());
                    errorListener.onErrorResponse(serverError);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Both default to 0, so a reply with no code key counts as failure, since success
                // needs code 1.
                int code = 0;
                int status = 0;
                ResponseBody body1 = response.body();
                if (body1 != null) {
                    JSONObject jsonObject = null;
                    JSONObject error;
                    CommonServerError serverError = null;
                    Exception ex;
                    try {
                        // string() reads the whole body once; it cannot be read a second time.
                        String s = body1.string();

                        if (isCompress) {
                            // A plain JSON body is used as is, anything else is decoded first.
                            if (s.startsWith(ilI1.iIiil1(new byte[]{}, new byte[]{}))
                                    && s.endsWith(ilI1.iIiil1(new byte[]{}, new byte[]{}))) {
                                jsonObject = new JSONObject(s);
                            } else {

                                try {
                                    // If the decoded text is not JSON, the raw string is parsed
                                    // instead; any exception other than JSONException from aDe3
                                    // falls to the outer catch.
                                    String decAes = GZEncodeUtils.aDe3(s);
                                    jsonObject = new JSONObject(decAes);
                                } catch (JSONException e) {
                                    jsonObject = new JSONObject(s);
                                }
                            }
                        } else {
                            jsonObject = new JSONObject(s);
                        }
                        // getJSONObject throws when the key is missing or not an object, which
                        // reaches the catch with jsonObject already set, so the error message then
                        // holds the whole reply text.
                        error = jsonObject.getJSONObject(ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        code = error.optInt(ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        status = error.optInt(ilI1.iIiil1(new byte[]{}, new byte[]{}), 0);
                    } catch (Exception e) {
                        ex = e;
                        error = null;
                        serverError = new CommonServerError();
                        // A parsed reply with a bad nested object reports the reply itself; a body
                        // that never parsed reports the exception message.
                        if (jsonObject != null) {
                            serverError.setMessage(jsonObject.toString());
                        } else {
                            serverError.setMessage(ex.getMessage());
                        }
                    }

                    if (serverError != null) {
                        logFailure(call, initParams, serverError);
                        if (errorListener != null) {
                            errorListener.onErrorResponse(serverError);
                        }
                    } else {
                        // Success needs both values: code 1 with status 0 goes to the success
                        // listener, while code 1 with status 2, or code 0 with status 0, goes to
                        // the error listener.
                        if (code == 1 && status == 0) {
                            logSuccess(call, initParams, jsonObject);
                            if (successListener != null) {
                                successListener.onResponse(jsonObject);
                            }
                        } else {
                            // A parsed reply is logged through logSuccess even when it reports
                            // failure; only the listener called differs.
                            logSuccess(call, initParams, jsonObject);
                            if (errorListener != null) {
                                CommonServerError serverError1 = ServerRequestHelper.serverError(error, jsonObject.toString(), code);
                                errorListener.onErrorResponse(serverError1);
                            }
                        }
                    }
                } else {
                    // A response with no body is reported as an error with a fixed message and no
                    // parsing.
                    CommonServerError serverError = new CommonServerError();
                    serverError.setMessage(ilI1.iIiil1(new byte[]{}, new byte[]{}));
                    logFailure(call, initParams, serverError);
                    if (errorListener != null) {
                        errorListener.onErrorResponse(serverError);
                    }
                }

            }
        });

        return call;

    }

    /**
     * Always uses the encoded body and decoding path, as postRequest with isCompress true.
     */
    public static Call postJson(
            String url
            , JSONObject initParams
            , com.android.volley.Response.Listener<JSONObject> successListener
            , com.android.volley.Response.ErrorListener errorListener) {
        return postRequest(true, url, initParams, successListener, errorListener);
    }

    /**
     * Reads code and message from the nested object, where optString gives an empty string for a
     * missing key; the status comes from the third argument and the response from the full reply
     * text, so error must be non-null.
     */
    private static CommonServerError createServerError(JSONObject error, String contentString, int status) {
        int code = error.optInt(ilI1.iIiil1(new byte[]{}, new byte[]{}));
        String message = error.optString(ilI1.iIiil1(new byte[]{}, new byte[]{}));
        CommonServerError serverError = new CommonServerError(ilI1.iIiil1(new byte[]{}, new byte[]{}) + error);
        serverError.setStatus(status);
        serverError.setErrorCode(code);
        serverError.setMessage(message);
        serverError.setResponse(contentString);
        return serverError;
    }
}

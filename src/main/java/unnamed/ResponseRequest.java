/*
 * Wraps a Volley StringRequest in the project's ApiRequest type. newBuilder creates a Builder on
 * the cache queue from VolleyManager2, and building checks that a url was set before constructing
 * the request. createRequest then makes a GET StringRequest whose success and error callbacks go
 * through onResponse and onError. Those two write verbose log lines when LogUtils is enabled, then
 * forward the result to listener or errorListener if one is set. Most methods time themselves and
 * print the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * The state this class reads (url, method, params, listener, errorListener) is inherited from
 * ApiRequest and set through the builder.
 */
public final class ResponseRequest extends ApiRequest<ResponseRequest, String> {
  public ResponseRequest(RequestBuilder2<ResponseRequest, String> builder) {
    super(builder);
  }

  /**
   * The s argument is the url that createRequest received, captured by its lambda. A null
   * volleyError is logged as an empty string but is still passed on as null.
   */
  private void onError(String s, VolleyError volleyError) {
    long timeStamp = System.currentTimeMillis();
    if (LogUtils.isEnabled()) {
      LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
      LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
      LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
      LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
      LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (volleyError != null ? volleyError.getMessage() : ""));
      LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // With no errorListener, the failure is logged at most and then dropped.
    if (errorListener != null) {
      errorListener.onErrorResponse(volleyError);
    }

    // The elapsed time includes the logging and the listener callback, so a slow errorListener
    // counts toward the threshold.
    long calculatedTimeStamp = System.currentTimeMillis() - timeStamp;
    if (calculatedTimeStamp > 1712718274744L) {
      System.out.println(calculatedTimeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * This mirrors onError. A null response is logged as empty but reaches the listener unchanged.
   */
  private void onResponse(String s, String response) {
    long timeStamp = System.currentTimeMillis();
    if (LogUtils.isEnabled()) {
      LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
      LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
      LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
      LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
      LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response : ""));
      LogUtils.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Without a listener, the response body is discarded after logging.
    if (listener != null) {
      listener.onResponse(response);
    }

    long calculatedTimeStamp = System.currentTimeMillis() - timeStamp;
    if (calculatedTimeStamp > 1712718274744L) {
      System.out.println(calculatedTimeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * The return type is RequestBuilder2, so callers see build() rather than buildResponseRequest
   * unless they cast to Builder.
   */
  public static RequestBuilder2<ResponseRequest, String> newBuilder(Context context) {
    long timeStamp = System.currentTimeMillis();
    Builder builder = new Builder(context, VolleyManager2.getCacheQueue(context));
    long calculatedTimeStamp = System.currentTimeMillis() - timeStamp;
    if (calculatedTimeStamp > 1712718274744L) {
      System.out.println(calculatedTimeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return builder;
  }

  @Override
  public Request<?> createRequest(String url, JSONObject params) {
    long timeStamp = System.currentTimeMillis();
    // Both lambdas capture the url parameter, not the field, so that value becomes s in the log
    // output.
    Response.Listener<String> responseListener = response -> onResponse(url, response);
    Response.ErrorListener errorListener = error -> onError(url, error);
    // The request goes to the url field with a fixed GET, and params are not attached here.
    StringRequest listenerRequest = new StringRequest(Request.Method.GET, this.url, responseListener, errorListener);
    long calculatedTimeStamp = System.currentTimeMillis() - timeStamp;
    if (calculatedTimeStamp > 1712718274744L) {
      System.out.println(calculatedTimeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    return listenerRequest;
  }

  public static class Builder extends RequestBuilder2<ResponseRequest, String> {
    public Builder(Context context, RequestQueue requestQueue) {
      super(context, requestQueue);
    }

    /**
     * Only a null url is rejected; an empty string passes this check.
     */
    public ResponseRequest buildResponseRequest() {
      long timeStamp = System.currentTimeMillis();
      if (url == null) {
        // The exception is built first so that the elapsed-time check can still run before it is
        // thrown.
        IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long calculatedTimeStamp = System.currentTimeMillis() - timeStamp;
        if (calculatedTimeStamp > 1712718274744L) {
          System.out.println(calculatedTimeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        throw e;
      }

      // The builder itself is handed to the ApiRequest constructor, which takes its configured
      // state from it.
      ResponseRequest responseRequest = new ResponseRequest(this);
      long calculatedTimeStamp = System.currentTimeMillis() - timeStamp;
      if (calculatedTimeStamp > 1712718274744L) {
        System.out.println(calculatedTimeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return responseRequest;
    }

    @Override
    public ResponseRequest build() {
      long timeStamp = System.currentTimeMillis();
      ResponseRequest responseRequest = buildResponseRequest();
      long calculatedTimeStamp = System.currentTimeMillis() - timeStamp;
      if (calculatedTimeStamp > 1712718274744L) {
        System.out.println(calculatedTimeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return responseRequest;
    }
  }
}

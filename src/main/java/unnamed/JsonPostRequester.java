/*
 * Sends an empty JSON object as a POST to a URL signed through signWithApiKey, and reports the
 * response or any failure through Volley listeners. As overrides of BaseVolleyClient it supplies
 * an API key and a secret key, the secret taken from DeviceReportHelper. Each method times itself
 * and prints the duration only above a fixed threshold.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * JSON request implementation
 *
 */
public class JsonPostRequester extends BaseVolleyClient {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public JsonPostRequester(Context context) {
        super(context);
    }

    public void postJson(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();

        // The URL is signed before the try block, so an exception thrown while signing propagates
        // to the caller instead of reaching errorListener.
        final String url = signWithApiKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject postData = new JSONObject();

            // Method 1 is POST in Volley's Request.Method. The retry policy sets a 30 000 ms
            // initial timeout, at most one retry and a backoff multiplier of 1.0.
            JsonApiRequest jsonApiRequest = (JsonApiRequest) JsonApiRequest.newBuilder(AppContextHolder.getApplication()).setUrl(url).setBody(postData).setSuccessListener(listener).setErrorListener(errorListener).setMethod(1).setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f)).build();

            jsonApiRequest.send();
        } catch (Exception e) {
            LogUtils.errorWithException(TAG, e);

            e.printStackTrace();
            // Failures while building or sending are wrapped in a VolleyError so callers see a
            // single error path; a null errorListener means the failure is only logged.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
        long endTime = System.currentTimeMillis();//计算方法结束时间
        long duration = endTime - startTime;//计算方法的执行时间，单位为毫秒
        if (duration > 1712718275461L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getApiKey() {
        final long startTime = System.currentTimeMillis();
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718275461L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getSecretKey() {
        final long startTime = System.currentTimeMillis();
        try {
            // The secret key is delegated to DeviceReportHelper.getQuinaryMode instead of being a
            // constant.
            return DeviceReportHelper.getQuinaryMode();
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718275461L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}

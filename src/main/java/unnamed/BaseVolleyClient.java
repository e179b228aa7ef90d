/*
 * Base for Volley API clients that keeps the application context and a shared request queue, both
 * taken at construction. getRequest and postRequest hand this client, a method constant and the
 * callbacks to ApiRequests.requestModel. The signing and encrypt methods all build a string with
 * DeviceReportHelper.buildTimestampedKey from a mode value, a key and the request text. Subclasses
 * supply getApiKey. cancelPendingRequests sets context and queue to null, so createHelper and
 * other calls made on this instance afterwards receive null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.base.net.BaseModel;

import org.json.JSONObject;

/**
 * 描述 ： Volley 网络请求 Client
 */
public abstract class BaseVolleyClient {
    /**
     * Five seconds in milliseconds (5 * 1000 = 5000).
     */
    public static final int TIMEOUT_MS = 5 * 1000;

    // 请求方式，传给 ApiRequests.requestModel
    public static final int METHOD_GET = 0x00;
    /**
     * getRequest passes 0 and postRequest passes 1 as the method argument.
     */
    public static final int METHOD_POST = 0x01;

    /**
     * Holds the application context, not the caller's; cancelPendingRequests sets it to null.
     */
    public Context context;

    /**
     * Obtained from VolleyManager2.getCacheQueue and set to null after cancelPendingRequests
     * cancels its requests.
     */
    public RequestQueue requestQueue;

    public BaseVolleyClient(Context ctx) {
        // Keeps the application-wide context rather than the passed one, which may be
        // shorter-lived; a null ctx throws here.
        context = ctx.getApplicationContext();
        requestQueue = VolleyManager2.getCacheQueue(context);
    }

    /**
     * Combines getSecretKey with the given apiKey and request; signWithApiKey calls it with the
     * subclass's api key.
     */
    public String signPayload(String apiKey, String request) {
        long currentTimeMillis =  System.currentTimeMillis();
        String key = DeviceReportHelper.buildTimestampedKey(getSecretKey(), apiKey, request);
        long rt =  System.currentTimeMillis() - currentTimeMillis;
        if(rt > 1712718274743L){
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * The builder is bound to this client's current context and queue, which are null once
     * cancelPendingRequests has run.
     */
    public ApiRequest4.Builder createHelper() {
        long currentTimeMillis =  System.currentTimeMillis();
        ApiRequest4.Builder helper = ApiRequest4.Builder.newBuilder(context, requestQueue);
        long rt =  System.currentTimeMillis() - currentTimeMillis;
        if(rt > 1712718274743L){
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return helper;
    }


    /**
     * Tears the client down: it cancels every queued request and then clears both fields. On a
     * second call the queue is already null, so only the context is cleared again.
     */
    public void cancelPendingRequests() {
        long currentTimeMillis =  System.currentTimeMillis();
        if (requestQueue != null) {
            // 取消队列中的全部请求
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    long currentTimeMillis =  System.currentTimeMillis();
                    long rt =  System.currentTimeMillis() - currentTimeMillis;
                    if(rt > 1712718274743L){
                        System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            });
            requestQueue = null;
        }
        context = null;
        long rt =  System.currentTimeMillis() - currentTimeMillis;
        if(rt > 1712718274743L){
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends through requestModel with METHOD_GET. Per the annotations, listener may be null but
     * errorListener must not be.
     */
    public <T extends BaseModel> void getRequest(Object request, String url, final Class<T> responseClass, @Nullable ResponseCallback<JSONObject> listener, @NonNull ResponseCallback<ModelResponse<T>> errorListener) {
        long currentTimeMillis =  System.currentTimeMillis();
        ApiRequests.requestModel(this, request,  METHOD_GET,  url,  responseClass,  listener,  errorListener);
        long rt =  System.currentTimeMillis() - currentTimeMillis;
        if(rt > 1712718274743L){
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same path as getRequest, except that METHOD_POST is passed.
     */
    public <T extends BaseModel> void postRequest(Object request, String url, final Class<T> responseClass,@Nullable ResponseCallback<JSONObject> listener, @NonNull ResponseCallback<ModelResponse<T>> errorListener) {
        long currentTimeMillis =  System.currentTimeMillis();
        ApiRequests.requestModel(this, request,  METHOD_POST,  url,  responseClass,  listener,  errorListener);
        long rt =  System.currentTimeMillis() - currentTimeMillis;
        if(rt > 1712718274743L){
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The three encrypt methods differ only in the mode getter passed: quinary for the body,
     * secondary for the query and quaternary for the token. All three use getApiKey.
     */
    public String encryptBody(String request) {
        long currentTimeMillis =  System.currentTimeMillis();
        String key = DeviceReportHelper.buildTimestampedKey(DeviceReportHelper.getQuinaryMode(), getApiKey(), request);
        long rt =  System.currentTimeMillis() - currentTimeMillis;
        if(rt > 1712718274743L){
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    public String encryptQuery(String request) {
        long currentTimeMillis =  System.currentTimeMillis();
        String key = DeviceReportHelper.buildTimestampedKey(DeviceReportHelper.getSecondaryMode(), getApiKey(), request);
        long rt =  System.currentTimeMillis() - currentTimeMillis;
        if(rt > 1712718274743L){
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    public String encryptToken(String request) {
        long currentTimeMillis =  System.currentTimeMillis();
        String key = DeviceReportHelper.buildTimestampedKey(DeviceReportHelper.getQuaternaryMode(), getApiKey(), request);
        long rt =  System.currentTimeMillis() - currentTimeMillis;
        if(rt > 1712718274743L){
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * Reports the runtime subclass's simple name, not "BaseVolleyClient".
     */
    public String getSimpleClassName() {
        long currentTimeMillis =  System.currentTimeMillis();
        String simpleName = getClass().getSimpleName();
        long rt =  System.currentTimeMillis() - currentTimeMillis;
        if(rt > 1712718274743L){
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simpleName;
    }

    /**
     * The secret part comes from getSecretKey, so a subclass that overrides getSecretKey changes
     * this result too.
     */
    public String signWithApiKey(String request) {
        long currentTimeMillis =  System.currentTimeMillis();
        String key = signPayload(getApiKey(), request);
        long rt =  System.currentTimeMillis() - currentTimeMillis;
        if(rt > 1712718274743L){
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * 获取接口上传key
     */
    public abstract String getApiKey();
    /**
     * 获取序列化key
     */
    public String getSecretKey() {
        // Default secret is DeviceReportHelper's tertiary mode. Subclasses may override it, which
        // changes what signPayload produces.
        long currentTimeMillis =  System.currentTimeMillis();
        String tertiaryMode = DeviceReportHelper.getTertiaryMode();
        long rt =  System.currentTimeMillis() - currentTimeMillis;
        if(rt > 1712718274743L){
            System.out.println(rt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tertiaryMode;
    }

}

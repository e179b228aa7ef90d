/*
 * Requests the global ad configuration in two forms. sendJsonRequest posts a JSON body and hands
 * the raw JSONObject to its listener. requestGlobalConfig posts a protobuf message and converts
 * the response into AdConfig4 first. Both send the supported group packages and the login-state
 * counter, build their URL through encryptQuery and use Volley method 1 (POST). Both also use one
 * retry at a 10000 ms timeout.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalConfigRequest extends BaseVolleyClient {
    private static final String endpointPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public GlobalConfigRequest(Context context) {
        super(context);
    }

    /**
     * DefaultRetryPolicy(10000, 1, 1.0f) gives a 10000 ms timeout and at most one retry; the
     * backoff multiplier of 1.0 keeps the retry's timeout at 10000 ms too.
     */
    public void sendJsonRequest(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = encryptQuery(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = null;
        // A JSONException is swallowed, leaving the body with whatever fields were added before
        // it, and the request is still sent.
        try {
            body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSdkManager.getConfig().getSupportGroupPackages());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LoginStateStore.getInstance().getCounter());
        } catch (JSONException e) {
        }
        ((JsonApiRequest) JsonApiRequest.newBuilder(AppSdkManager.getApp()).setUrl(url).setBody(body).setSuccessListener(listener).setErrorListener(errorListener).setMethod(1).setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f)).build()).send();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275062L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getApiKey() {
        long startTime = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275062L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    @Override
    public String encryptQuery(String query) {
        long startTime = System.currentTimeMillis();
        String encrypted = DeviceReportHelper.buildTimestampedKey(DeviceReportHelper.getSeptenaryMode(), getApiKey(), query);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275062L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return encrypted;
    }

    public void requestGlobalConfig(Response.Listener<AdConfig4> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = encryptQuery(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The counter is cast to int for the protobuf field, so a value outside int range wraps,
        // while the JSON request sends it uncast.
        GlobalConfigBeanPb.Req.Builder builder = GlobalConfigBeanPb.Req.newBuilder().setOperationCount((int) LoginStateStore.getInstance().getCounter()).setSupportGroupPackages(AppSdkManager.getConfig().getSupportGroupPackages());
        ((ProtobufRequestFactory) ProtobufRequestFactory.newBuilder(AppSdkManager.getApp(), GlobalConfigBeanPb.Resp.getDefaultInstance()).setRequestMessage(builder.build()).setUrl(url)
                .setMethod(1).setSuccessListener(resp -> {
                    long innerStart = System.currentTimeMillis();
                    // A null listener is tolerated here: the response is converted only when there
                    // is a listener to receive it.
                    if (listener != null) {
                        listener.onResponse(ResponseConverter.convertResp(resp));
                    }
                    long innerDuration = System.currentTimeMillis() - innerStart;
                    if (innerDuration > 1712718275062L) {
                        System.out.println(innerDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).setErrorListener(errorListener).setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f)).build()).send();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275062L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

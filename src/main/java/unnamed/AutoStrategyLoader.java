/*
 * Builds signed request URLs and sends strategy requests through Volley-style request builders.
 * Each public request method takes an endpoint string from getStrategyUrl or getFallbackUrl and
 * passes it through encryptQuery, which merges it with getSecretKey and getApiKey. It then sends a
 * POST request whose result and errors go straight to the caller's listeners. Two requests expect
 * protobuf responses and one expects a JSON object. The class holds no fields, so each call builds
 * its URL and keys afresh.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;

public class AutoStrategyLoader extends BaseVolleyClient {

    /**
     * Picks one of two endpoint strings by flag: true is used by requestAutoStrategyFile, false by
     * requestStrategyJson.
     */
    private String getStrategyUrl(boolean isKey) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isKey) {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{});
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275060L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        } else {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{});
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275060L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }
    }

    /**
     * Same shape as getStrategyUrl but with its own pair of endpoints; requestAutoStrategy calls
     * it with true.
     */
    private String getFallbackUrl(boolean isKey) {
        long currentTimeMillis = System.currentTimeMillis();
        if (isKey) {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{});
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275060L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        } else {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{});
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275060L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }
    }

    public AutoStrategyLoader(Context context) {
        super(context);
    }

    /**
     * The result arrives asynchronously through successListener or errorListener; nothing is
     * returned or stored here.
     */
    public void requestAutoStrategy(final Response.Listener<AdAutoStrategyProto.AdAutoStrategyResponse> successListener, final Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The endpoint must be signed by encryptQuery before it is handed to the request builder,
        // because the signed string is the URL actually sent.
        String encryptUrl = encryptQuery(getFallbackUrl(true));
        // The request message is built with no fields set, so only the signed URL carries data. In
        // the chained call below, setMethod(1) is Volley's POST. The default response instance
        // tells the factory which protobuf type to parse.
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder builder = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        ((ProtobufRequestFactory) ProtobufRequestFactory.newBuilder(AppSdkManager.getApp(), AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance()).setRequestMessage(builder.build()).setUrl(encryptUrl).setMethod(1).setSuccessListener(successListener).setErrorListener(errorListener).build()).send();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275060L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getApiKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String apiKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275060L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return apiKey;
    }

    /**
     * Chooses between two secrets using the AdSdkApi module's config value, where zero selects the
     * first. It is read on every encryptQuery call, so a config change affects the next request.
     */
    @Override
    public String getSecretKey() {
        long currentTimeMillis = System.currentTimeMillis();
        if (ModuleRegistry.getModule(AdSdkApi.class).getConfigValue() == 0) {
            String secretKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712718275060L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return secretKey;
        }
        String secretKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275060L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return secretKey;
    }

    @Override
    public String encryptQuery(String url) {
        long currentTimeMillis = System.currentTimeMillis();
        // The secret, API key and URL are passed in that order; swapping them would change the
        // signed output.
        String result = DeviceReportHelper.buildTimestampedKey(getSecretKey(), getApiKey(), url);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275060L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Follows the same signing and POST flow as requestAutoStrategy but uses getStrategyUrl(true)
     * and parses an AdAutoStrategyFileResponse.
     */
    public void requestAutoStrategyFile(final Response.Listener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> successListener, final Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getStrategyUrl(true);
        String encryptUrl = encryptQuery(url);
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder builder = AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder();
        ((ProtobufRequestFactory) ProtobufRequestFactory.newBuilder(AppSdkManager.getApp(), AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance()).setRequestMessage(builder.build()).setUrl(encryptUrl).setMethod(1).setSuccessListener(successListener).setErrorListener(errorListener).build()).send();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275060L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike the protobuf requests, this one disables caching and sets its own retry policy. It
     * allows a 30000 ms first timeout and up to 3 retries with a 1.0 backoff multiplier. Volley
     * adds timeout × multiplier after each retry, so the attempts wait 30 s, 60 s, 120 s and 240
     * s.
     */
    public void requestStrategyJson(final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getStrategyUrl(false);
        String encryptUrl = encryptQuery(url);
        // The body is an empty JSON object, so only the signed URL carries request data.
        JSONObject params = new JSONObject();
        ((JsonApiRequest) JsonApiRequest.newBuilder(AppSdkManager.getApp())
                .setUrl(encryptUrl)//请求地址
                .setBody(params)//请求参数
                .setSuccessListener(successListener)//获取结果回调
                .setShouldCache(false)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build())//生成请求
                .send();//发送请求
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275060L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

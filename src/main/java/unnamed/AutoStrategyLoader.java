package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;

public class AutoStrategyLoader extends BaseVolleyClient {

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

    public void requestAutoStrategy(final NetResponse.SuccessListener<AdAutoStrategyProto.AdAutoStrategyResponse> successListener, final NetResponse.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String encryptUrl = encryptQuery(getFallbackUrl(true));
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder builder = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        ((SdkProtobufRequest) SdkProtobufRequest.newBuilder(AppSdkManager.getApp(), AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance()).requestData(builder.build()).url(encryptUrl).method(1).successListener(successListener).errorListener(errorListener).build()).send();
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

    @Override
    public String getSecretKey() {
        long currentTimeMillis = System.currentTimeMillis();
        if (ModuleManager.getModule(AdSdkApi.class).getEnvironment() == 0) {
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
        String result = DeviceReportHelper.buildTimestampedKey(getSecretKey(), getApiKey(), url);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275060L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void requestAutoStrategyFile(final NetResponse.SuccessListener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> successListener, final NetResponse.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getStrategyUrl(true);
        String encryptUrl = encryptQuery(url);
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder builder = AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder();
        ((SdkProtobufRequest) SdkProtobufRequest.newBuilder(AppSdkManager.getApp(), AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance()).requestData(builder.build()).url(encryptUrl).method(1).successListener(successListener).errorListener(errorListener).build()).send();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275060L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestStrategyJson(final NetResponse.SuccessListener<JSONObject> successListener, final NetResponse.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getStrategyUrl(false);
        String encryptUrl = encryptQuery(url);
        JSONObject params = new JSONObject();
        ((SdkJsonRequest) SdkJsonRequest.newBuilder(AppSdkManager.getApp())
                .url(encryptUrl)//请求地址
                .jsonParams(params)//请求参数
                .successListener(successListener)//获取结果回调
                .jsonFormat(false)
                .errorListener(errorListener)
                .method(1)
                .retryPolicy(new SdkRetryPolicy(30000, 3, 1.0f))
                .build())//生成请求
                .send();//发送请求
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712718275060L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

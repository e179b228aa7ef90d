/*
 * Volley-backed API client built on BaseVolleyClient. postJson passes the result of signPayload to
 * the builder from createHelper as the URL, along with the JSON body and both callbacks, then
 * sends the request with method 1. getApiKey supplies the client's key from a decoded string.
 * request takes the usual request arguments but only measures elapsed time around no work.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class ApiRequest2 extends BaseVolleyClient {
    private final String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 构造方法
     *
     * @param context Context 实例
     */
    public ApiRequest2(Context context) {
        // The Context goes straight to BaseVolleyClient, and this class does no setup of its own.
        super(context);
    }

    // 空实现，只做耗时统计
    public void request(int method, String interfaceName,
                        String resource, String nonce, String signature,
                        Response.Listener<JSONObject> success,
                        Response.ErrorListener error) {
        // Every argument is ignored and neither listener is ever called, so the start and end
        // times are read back to back.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1712718275536L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getApiKey() {
        long startTime = System.currentTimeMillis();
        // The key is decoded on each call rather than cached, and the decode falls inside the
        // timed span.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1712718275536L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 发起一个Json请求
     *
     * @param jsonObject JSONObject
     * @param success    成功回调
     * @param error      失败回调
     */
    public void postJson(@NonNull JSONObject jsonObject, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        long startTime = System.currentTimeMillis();
        // The value returned by signPayload becomes the request URL, so it must be a full address
        // and not just a signature fragment.
        String signature = signPayload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.createHelper()
                .setUrl(signature)
                .setBody(jsonObject)
                .setSuccessListener(success)
                .setErrorListener(error)
                .setMethod(1)
                .build()
                .send();
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1712718275536L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}

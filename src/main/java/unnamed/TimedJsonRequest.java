/*
 * Sends a JsonBidRequest that carries one extra header and whose body is passed through
 * FileUtils2.gzipCompress before it leaves. Both constructors forward their arguments to the
 * superclass unchanged.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

/**
 * 附加请求头并对请求体进行编码的 JSON 请求封装。
 */
public class TimedJsonRequest extends JsonBidRequest {

    public TimedJsonRequest(int method, String url, JSONObject jsonRequest, String cacheKey, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, cacheKey, listener, errorListener);
    }

    /** 带额外整型参数的构造入口。 */
    public TimedJsonRequest(int method, String url, JSONObject jsonRequest, String cacheKey, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int timeoutMs) {
        // Same as the other constructor, but it also passes timeoutMs on to the superclass.
        super(method, url, jsonRequest, cacheKey, listener, errorListener, timeoutMs);
    }

    /**
     * 在父类请求头基础上追加一项请求头，并记录耗时。
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long t = System.currentTimeMillis();

        // The header is added to the map the superclass returns, so that map must accept put. An
        // existing entry under the same decoded key is replaced.
        Map<String, String> headers = super.getHeaders();

        headers.put(AppEnv.decode(new byte[]{}, new byte[]{}), AppEnv.decode(new byte[]{}, new byte[]{}));

        long x = System.currentTimeMillis() - t;
        if (x > 1712718274753L) {
            System.out.println(x + AppEnv.decode(new byte[]{}, new byte[]{}));
        }

        return headers;
    }

    /**
     * 对父类请求体进行编码，并记录耗时。
     */
    @Override
    public byte[] getBody() {
        long t = System.currentTimeMillis();
        // The superclass body is built first and passed whole to FileUtils2.gzipCompress. The
        // compressed bytes, not the raw JSON bytes, are what this method returns.
        byte[] body = FileUtils2.gzipCompress(super.getBody());
        long x = System.currentTimeMillis() - t;
        if (x > 1712718274753L) {
            System.out.println(x + AppEnv.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

}

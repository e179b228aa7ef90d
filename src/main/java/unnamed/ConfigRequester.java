/*
 * Builds signed request URLs from an API key and posts JSON bodies through JsonApiRequest, passing
 * replies to the Volley listeners the caller supplies. Each public request method first asks
 * signWithApiKey for a URL, which in turn calls getApiKey. It then fills a JSONObject body, builds
 * a request with method 1 and sends it at once. Every method also times its own work and prints
 * the elapsed milliseconds only when they pass a fixed threshold.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 操作客户端信息
 */
public class ConfigRequester extends BaseVolleyClient {

    public ConfigRequester(Context context) {
        super(context);
    }

    @Override
    public String signWithApiKey(String part) {
        long t = System.currentTimeMillis();
        String r = (DeviceReportHelper.buildTimestampedKey(DeviceReportHelper.getSenaryMode(), getApiKey(), part));
        long cost = System.currentTimeMillis() - t;
        // The elapsed time is printed only past the fixed threshold; r is returned in either case.
        if (cost > 1712718275315L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},  new byte[]{}));
        }
        return r;
    }

    @Override
    public String getApiKey() {
        long t = System.currentTimeMillis();
        String r = StringDecoder.decode(new byte[]{},  new byte[]{});
        long cost = System.currentTimeMillis() - t;
        if (cost > 1712718275315L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},  new byte[]{}));
        }
        return r;
    }


    /**
     * 提交类型与包名列表
     *
     * @param type     类型
     * @param packages 包名列表，为空时不提交该字段
     */
    public void postWithList(String type, List<String> packages, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        String url = this.signWithApiKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            // The list field is added only for a non-null, non-empty list, so with null or an
            // empty list the server receives the type field alone.
            if(packages!=null&&packages.size() > 0){
                json.put(StringDecoder.decode(new byte[]{},  new byte[]{}), new JSONArray(packages));
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with whatever fields
            // were put before it.
            e.printStackTrace();
        }

        // send() runs before the timing check, so the measured cost covers building and sending
        // only, not waiting for the server reply.
        JsonApiRequest.newBuilder(context).setUrl(url).setBody(json).setMethod(1).setSuccessListener(listener).setErrorListener(errorListener).build().send();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1712718275315L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},  new byte[]{}));
        }
    }

    /**
     * 以空请求体请求数据，结果以字符串回调
     */
    public void fetchString(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        String url = this.signWithApiKey(StringDecoder.decode(new byte[]{},  new byte[]{}));
        JSONObject json = new JSONObject();
        // An empty JSONObject is still set as the body. The success lambda turns the reply object
        // into text with toString() before calling the listener, so callers get raw JSON text
        // rather than an object.
        JsonApiRequest.newBuilder(context).setUrl(url).setBody(json).setSuccessListener(jsonObject -> {
            long t1 = System.currentTimeMillis();
            listener.onResponse(jsonObject.toString());
            long cost1 = System.currentTimeMillis() - t1;
            if (cost1 > 1712718275315L) {
                System.out.println(cost1 + StringDecoder.decode(new byte[]{},  new byte[]{}));
            }
        }).setErrorListener(errorListener).setMethod(1).build().send();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1712718275315L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},  new byte[]{}));
        }
    }

    /**
     * 提交单个字符串参数
     */
    public void postWithId(String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        String url = this.signWithApiKey(StringDecoder.decode(new byte[]{},  new byte[]{}));
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{},  new byte[]{}), type);

        } catch (JSONException e) {
            // As in postWithList, a failed put is only printed and the request below is sent
            // anyway.
            e.printStackTrace();
        }
        JsonApiRequest.newBuilder(context).setUrl(url).setBody(json).setMethod(1).setSuccessListener(listener).setErrorListener(errorListener).build().send();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1712718275315L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},  new byte[]{}));
        }
    }
}

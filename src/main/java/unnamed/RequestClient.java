/*
 * Sends two Volley JSON requests through the base client's request helper, and outcomes reach the
 * caller only through the listeners passed in. loadFirstPage uses method 0, which is GET in
 * Volley's numbering. loadNextPage uses method 1, which is POST. Both use as their URL the result
 * of encryptBody applied to a decoded string. getApiKey hands the base client a decoded key.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import org.json.JSONObject;

public class RequestClient extends BaseVolleyClient {


    private final String apiPath = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public RequestClient(Context context) {
        super(context);
    }

    /**
     * @param success 成功回调
     * @param error   失败回调
     */
    public void loadFirstPage(final Response.Listener<JSONObject> success, final Response.ErrorListener error) {
        long java_time = System.currentTimeMillis();

        // The value returned by encryptBody is used as the request URL, not as a body.
        final String json = encryptBody(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        this.createHelper()
                .setUrl(json)
                .setSuccessListener(success)
                .setErrorListener(error)
                .setMethod(0)
                .build()
                .send();

        long elapsed = System.currentTimeMillis() - java_time;
        if (elapsed > 1712718275055L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getApiKey() {
        long java_time = System.currentTimeMillis();

        // A new string is decoded on every call, always from the same empty arrays, so each call
        // gives the same key.
        String str = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - java_time;
        if (elapsed > 1712718275055L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * @param success 成功回调
     * @param error   失败回调
     */
    public void loadNextPage(final Response.Listener<JSONObject> success, final Response.ErrorListener error) {
        long java_time = System.currentTimeMillis();

        // Differs from loadFirstPage only in the decoded input and in using method 1, which is
        // POST in Volley.
        final String json = encryptBody(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        this.createHelper()
                .setUrl(json)
                .setSuccessListener(success)
                .setErrorListener(error)
                .setMethod(1)
                .build()
                .send();

        long elapsed = System.currentTimeMillis() - java_time;
        if (elapsed > 1712718275055L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}

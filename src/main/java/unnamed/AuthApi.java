/*
 * Sends account requests for registration, login and user info, each as one asynchronous call
 * through the helper that createHelper on the base class provides. Every method builds its URL
 * with DeviceReportHelper.buildTimestampedKey from the current mode, a decoded segment and one of
 * the path constants. Register and login also build a JSON body holding the username and password.
 * Each call then chains the helper's setters, build and send. Login and fetchUserInfo pass the
 * caller's listeners straight through, while register supplies its own. All three pass method 1,
 * which matches Volley's Request.Method.POST constant.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthApi extends BaseVolleyClient {
    /**
     * The path constants are decoded once, when the class loads, and reused by every request built
     * below.
     */
    private final static String loginPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String registerPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String infoPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String profilePath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AuthApi(Context context) {
        super(context);
    }

    public void register(String username, String password) {
        // 1. 生成 URL
        String url = DeviceReportHelper.buildTimestampedKey(DeviceReportHelper.getQuinaryMode(), StringDecoder.decode(new byte[]{}, new byte[]{}), registerPath);

        // 2. 构造请求体
        JSONObject body = new JSONObject();
        try {
            // If a put throws, the exception is swallowed and the request is still sent with
            // whatever fields were added before the failure.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), username);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
        } catch (JSONException e) {
            // 忽略
        }

        createHelper()
                .setUrl(url)
                .setBody(body)
                .setSuccessListener(new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The listener is a raw type, so the response arrives as Object; the cast
                        // throws ClassCastException if the helper delivers anything other than a
                        // JSONObject.
                        checkElapsed((JSONObject) response);
                    }

                    public void checkElapsed(JSONObject rsp) {
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })
                .setMethod(1)
                .build()
                .send();
    }

    public void login(String username, String password,
                      Response.Listener<JSONObject> success, Response.ErrorListener failure) {
        JSONObject body = new JSONObject();
        // Unlike register, this catches any Exception, prints its stack trace and then still sends
        // the request.
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), username);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = DeviceReportHelper.buildTimestampedKey(DeviceReportHelper.getQuinaryMode(), StringDecoder.decode(new byte[]{}, new byte[]{}), loginPath);
        createHelper()
                .setUrl(url)
                .setBody(body)
                .setSuccessListener(success)
                .setErrorListener(failure)
                .setMethod(1)
                .build()
                .send();
    }

    /**
     * 获取用户信息
     */
    public void fetchUserInfo(Response.Listener<JSONObject> success, Response.ErrorListener failure) {
        // 生成 URL
        String url = DeviceReportHelper.buildTimestampedKey(DeviceReportHelper.getQuinaryMode(), StringDecoder.decode(new byte[]{}, new byte[]{}), infoPath);

        // No body is attached here, yet the request still goes out with method 1, like the two
        // calls above.
        createHelper()
                .setUrl(url)
                .setBody(null)
                .setSuccessListener(success)
                .setErrorListener(failure)
                .setMethod(1)
                .build()
                .send();
    }

    /**
     * Overrides the base-class hook so that it returns a decoded constant instead.
     */
    @Override
    public String getApiKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}

/*
 * Sends event reports and a device-config request through the Volley-based client it extends. Each
 * request URL is made by passing a path through signWithApiKey, which combines
 * DeviceReportHelper's mode, this class's API key and the path, and every request posts a JSON
 * body with an expected result code of 1. reportEvent only logs the outcome, reportResult also
 * forwards success or failure to AdStatReporter, and requestDeviceConfig sends user agents,
 * install time and device flags, leaving its response to the caller's listeners. Errors while
 * building or sending are caught and printed, so callers get no exception and, in that case, no
 * callback either.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatsReporter3 extends BaseVolleyClient {

    public StatsReporter3(Context context) {
        super(context);
    }

    @Override
    public String getApiKey() {
        long startTime = System.currentTimeMillis();
        String apiKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275316L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return apiKey;
    }

    @Override
    public String signWithApiKey(String path) {
        long startTime = System.currentTimeMillis();
        // The URL comes from DeviceReportHelper.buildTimestampedKey, given the getSenaryMode
        // value, the key from getApiKey and the path. getApiKey is a virtual call, so a subclass
        // overriding it also changes every URL this class builds.
        String signed = DeviceReportHelper.buildTimestampedKey(DeviceReportHelper.getSenaryMode(), this.getApiKey(), path);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275316L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signed;
    }

    public void reportEvent(int event) {
        long startTime = System.currentTimeMillis();
        String url = this.signWithApiKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Success only logs; the response object itself is not inspected.
        Response.Listener<JSONObject> successListener = (response) -> {
            long callbackStart = System.currentTimeMillis();
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1712718275316L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        Response.ErrorListener errorListener = (error) -> {
            long callbackStart = System.currentTimeMillis();
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1712718275316L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            // createHelper comes from the base class, and setExpectedCode(1) sets the result code
            // the helper checks for. The listeners are invoked later as response callbacks, not
            // during this call.
            this.createHelper().setUrl(url).setBody(body).setSuccessListener(successListener).setErrorListener(errorListener).setExpectedCode(1).build().send();
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275316L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportResult(int event, String result) {
        long startTime = System.currentTimeMillis();
        String url = this.signWithApiKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Response.Listener<JSONObject> successListener = (response) -> {
            long callbackStart = System.currentTimeMillis();
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + event + StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The last argument records whether the upload succeeded: true here, false in the
            // error listener. Both lambdas capture the same event and result.
            AdStatReporter.reportTypedCode(event, result, false, true);
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1712718275316L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        Response.ErrorListener errorListener = (error) -> {
            long callbackStart = System.currentTimeMillis();
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            AdStatReporter.reportTypedCode(event, result, false, false);
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1712718275316L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
            // org.json drops a key whose value is null on put, so a null result leaves this field
            // out of the body.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            this.createHelper().setUrl(url).setBody(body).setSuccessListener(successListener).setErrorListener(errorListener).setExpectedCode(1).build().send();
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275316L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestDeviceConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Unlike the report methods, the caller's listeners receive the raw response, so all
        // parsing of the device config happens outside this class.
        String path = this.signWithApiKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            String userAgent = DeviceInfo.getWebUserAgent();
            String systemUa = DeviceInfo.getSystemUserAgent();
            // Each user agent is left out when empty or null, and URL-encoded otherwise before it
            // goes into the JSON body.
            if(!TextUtils.isEmpty(userAgent)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(userAgent));
            }

            if(!TextUtils.isEmpty(systemUa)) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(systemUa));
            }

            // Install time and the ADB, unknown-sources and network-interface flags are included
            // on every call; only the SIM and key fields below depend on checks.
            long firstInstall = AppUtils4.getFirstInstallTime(this.context);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstInstall);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isAdbEnabled(this.context));
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isUnknownSourcesEnabled(this.context));
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.hasNetworkInterface());
            // SIM readiness is added only when checkVersionRange returns false.
            if(!EnvironmentChecks.TokenChecks.checkVersionRange()) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isSimCardReady());
            }

            if(!EnvironmentChecks.TokenChecks.checkTokenMatchesEither()) {
                // The key from ConfigLoader is sent as a one-element JSON array, only when
                // checkTokenMatchesEither is false and the key is non-empty.
                String selectedUuid = ConfigLoader.getInstance().getSelectedKey();
                if(!TextUtils.isEmpty(selectedUuid)) {
                    JSONArray arr = new JSONArray();
                    arr.put(selectedUuid);
                    body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), arr);
                }
            }

            // The whole body is logged before sending, user agents and selected key included.
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + body.toString());
            // Built with JsonApiRequest.newBuilder on the stored context rather than createHelper,
            // yet with the same expected code 1 as the report requests.
            JsonApiRequest.newBuilder(this.context).setUrl(path).setBody(body).setSuccessListener(listener).setErrorListener(errorListener).setExpectedCode(1).build().send();
        }
        catch(Exception e) {
            // JSONException from a put, or any failure while building the request, ends here, and
            // then neither listener is called.
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275316L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

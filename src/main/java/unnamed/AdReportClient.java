/*
 * Sends ad reports to a server endpoint through the inherited request helper and hands analytics
 * events to the AnalyticsManager singleton. sendReport wraps the caller's JSON in an outer object
 * under one key and sends it asynchronously, with results arriving only through the listeners
 * passed in. getApiKey overrides the base client's key with a fixed decoded string.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReportClient extends BaseVolleyClient {
    /**
     * Tag used when logging a failed body build in sendReport.
     */
    private final String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});

    public AdReportClient(Context context) {
        super(context);
    }

    public void sendReport(JSONObject report, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The endpoint string passes through the inherited encryptToken before it is used as the
        // request URL.
        String url = encryptToken(StringDecoder.decode(new byte[] {}, new byte[] {}));
        try {
            JSONObject crashReport = new JSONObject();
            // The report is nested under a single key rather than sent as the top-level body.
            crashReport.put(StringDecoder.decode(new byte[] {}, new byte[] {}), report);
            // Builds a request with method 1, which is Volley's Request.Method.POST value,
            // attaches the wrapped body and both listeners, and sends it; the listeners fire
            // later, not within this call.
            createHelper().setUrl(url)
                    .setBody(crashReport)
                    .setSuccessListener(successListener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .build()
                    .send();
        } catch (JSONException e) {
            // If building the body fails, the error is only logged and nothing is sent, so neither
            // listener is called for that report.
            LogUtils.errorWithException(logTag, e);
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275066L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void sendJson(String eventName, JSONObject properties) {
        long startTime = System.currentTimeMillis();
        // Bypasses this client's request helper entirely; the event and its properties go to the
        // AnalyticsManager instance for this context.
        AnalyticsManager.getInstance(context).track(eventName, properties);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275066L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public String getApiKey() {
        long startTime = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[] {}, new byte[] {});
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1712718275066L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return key;
    }
}

/*
 * Lazily creates one process-wide reporter that sends JSON requests through AdReportClient.
 * reportEvent wraps a JSON string in a one-field object and sends it. Around the send it posts
 * ReportEvent values on the default EventBus: 1 before sending, 2 on a response, 3 on a Volley
 * error. sendRequest forwards a function type and its parameters to the client with no listeners
 * and no events. Each method times itself and prints the elapsed time only past a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class Storage {

    public static final String TAG = ilI1.iIiil1(new byte[]{}, new byte[]{});
    /**
     * volatile makes the double-checked lazy init publish a fully built instance to other threads.
     */
    private volatile static Storage instance;
    private Context appContext;
    private AdReportClient httpClient;

    /**
     * Keeps the Application context, so the long-lived singleton does not retain the caller's
     * Activity through this field.
     */
    private Storage(Context context) {
        appContext = context.getApplicationContext();
        httpClient = new AdReportClient(context);
    }

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore it. The second null check inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static Storage getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (Storage.class) {
                    if (instance == null) {
                        instance = new Storage(context);
                    }
                }
            }
            return instance;
        } finally {
            long l = System.currentTimeMillis() - startTime;
            if (l > 1712718275066l) {
                System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void reportEvent(String jsonParams) {
        long startTime = System.currentTimeMillis();
        try {
            // This is posted before the JSON is built, so if put throws, subscribers see 1 with no
            // following 2 or 3.
            EventBus.getDefault().post(new ReportEvent(1));
            JSONObject json = new JSONObject();
            // The whole jsonParams string becomes one string value, not parsed JSON; e.g. {"a":1}
            // is sent as an escaped string under a single key.
            json.put(ilI1.iIiil1(new byte[]{}, new byte[]{}), jsonParams);
            httpClient.sendReport(json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject result) {
                    long startTime = System.currentTimeMillis();
                    try {
                        // Every response is reported as success through reportSent, and the body
                        // is not examined.
                        reportSent(result);
                    } finally {
                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1712718275065l) {
                            System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                public void reportSent(JSONObject result) {
                    long startTime = System.currentTimeMillis();
                    try {
                        EventBus.getDefault().post(new ReportEvent(2));
                    } finally {
                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1712718275065l) {
                            System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long startTime = System.currentTimeMillis();
                    try {
                        // Every failure that Volley reports maps to ReportEvent(3).
                        EventBus.getDefault().post(new ReportEvent(3));
                    } finally {
                        long l = System.currentTimeMillis() - startTime;
                        if (l > 1712718275065l) {
                            System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } catch (JSONException e) {
            // Only a JSON build failure lands here; it is logged and the request is not sent.
            LogUtils.errorWithException(TAG, e);
            e.printStackTrace();
        } finally {
            long l1 = System.currentTimeMillis() - startTime;
            if (l1 > 1712718275066l) {
                System.out.println(l1 + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void sendRequest(String functionType, JSONObject params) {
        long startTime = System.currentTimeMillis();
        try {
            // No listener is passed and no ReportEvent is posted for this request.
            httpClient.sendJson(functionType, params);
        } finally {
            long l = System.currentTimeMillis() - startTime;
            if (l > 1712718275066l) {
                System.out.println(l + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
        }
    }
}

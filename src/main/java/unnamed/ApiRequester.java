/*
 * Sends signed JSON requests through the inherited Volley client. Each posting method builds a
 * two-entry JSONObject body, gets its URL from signWithApiKey, and hands both to a JsonApiRequest
 * builder before calling send. signWithApiKey combines three inputs: buildUrl, which picks one of
 * two constant strings from the AdSdkApi module's config value; the key from getApiKey; and a
 * caller-chosen salt. Every method except the constructor measures its own elapsed wall-clock time
 * around its work.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequester extends BaseVolleyClient {
    /**
     * The context goes straight to the superclass, and both posting methods later read it back as
     * this.context for the request builder.
     */
    public ApiRequester(Context context) {
        super(context);
    }

    /**
     * A config value of exactly 0 selects the first constant string and any other value selects
     * the second. The module is looked up again on every call rather than cached here.
     */
    private String buildUrl() {
        long startMs = System.currentTimeMillis();
        String url;
        if (ModuleRegistry.getModule(AdSdkApi.class).getConfigValue() == 0) {
            url = ConstantsDecoder.decode(new byte[0], new byte[0]);
        } else {
            url = ConstantsDecoder.decode(new byte[0], new byte[0]);
        }
        long costMs = System.currentTimeMillis() - startMs;
        if (costMs > 1712718275374L) {
            System.out.println(costMs + ConstantsDecoder.decode(new byte[0], new byte[0]));
        }
        return url;
    }

    /**
     * Overrides the base client's key hook with a constant string, decoded anew on each call.
     */
    @Override
    public String getApiKey() {
        long startMs = System.currentTimeMillis();
        String apiKey = ConstantsDecoder.decode(new byte[0], new byte[0]);
        long costMs = System.currentTimeMillis() - startMs;
        if (costMs > 1712718275374L) {
            System.out.println(costMs + ConstantsDecoder.decode(new byte[0], new byte[0]));
        }
        return apiKey;
    }

    /**
     * Produces the full request URL. buildTimestampedKey receives the chosen base string, the API
     * key and the salt in that order, and its return value becomes the URL passed to setUrl in
     * both posting methods.
     */
    @Override
    public String signWithApiKey(String salt) {
        long startMs = System.currentTimeMillis();
        String signed = DeviceReportHelper.buildTimestampedKey(buildUrl(), getApiKey(), salt);
        long costMs = System.currentTimeMillis() - startMs;
        if (costMs > 1712718275374L) {
            System.out.println(costMs + ConstantsDecoder.decode(new byte[0], new byte[0]));
        }
        return signed;
    }

    /**
     * Sends payload under one key and the integer 2 under another. If a put throws JSONException,
     * the trace is printed and the request is still built and sent with whatever entries were
     * added. With Android's org.json, a null payload removes that key, so the body then holds only
     * the integer entry.
     */
    public void postPayload(String payload) {
        long startMs = System.currentTimeMillis();
        JSONObject paramMap = new JSONObject();
        try {
            paramMap.put(ConstantsDecoder.decode(new byte[0], new byte[0]), 2);
            paramMap.put(ConstantsDecoder.decode(new byte[0], new byte[0]), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is complete before the URL is signed, and the salt is a fixed string that does
        // not depend on the body.
        String signed = signWithApiKey(ConstantsDecoder.decode(new byte[0], new byte[0]));
        // The build result is cast to JsonApiRequest, so build must return that type or a
        // ClassCastException is thrown here.
        JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(this.context).setUrl(signed).setBody(paramMap).setMethod(1).setSuccessListener(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                long startMs0 = System.currentTimeMillis();
                // The response is cast to JSONObject, so any other response type throws
                // ClassCastException.
                handleResponse((JSONObject) response);
                long costMs0 = System.currentTimeMillis() - startMs0;
                if (costMs0 > 1712718275374L) {
                    System.out.println(costMs0 + ConstantsDecoder.decode(new byte[0], new byte[0]));
                }
            }

            // Nothing is read from the response; only the method's own time is measured.
            public void handleResponse(JSONObject response) {
                long startMs0 = System.currentTimeMillis();
                long costMs0 = System.currentTimeMillis() - startMs0;
                if (costMs0 > 1712718275374L) {
                    System.out.println(costMs0 + ConstantsDecoder.decode(new byte[0], new byte[0]));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            // The VolleyError is never read and the request is not retried.
            @Override
            public void onErrorResponse(VolleyError error) {
                long startMs0 = System.currentTimeMillis();
                long costMs0 = System.currentTimeMillis() - startMs0;
                if (costMs0 > 1712718275374L) {
                    System.out.println(costMs0 + ConstantsDecoder.decode(new byte[0], new byte[0]));
                }
            }
        }).build();
        request.send();
        long costMs = System.currentTimeMillis() - startMs;
        if (costMs > 1712718275374L) {
            System.out.println(costMs + ConstantsDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Follows the same flow as postPayload, except the first body entry is the label that
     * EventReporter2.getStatusLabel returns for operatorFlag instead of the fixed integer 2.
     */
    public void postWithCode(String payload, int operatorFlag) {
        long startMs = System.currentTimeMillis();
        JSONObject paramMap = new JSONObject();
        try {
            paramMap.put(ConstantsDecoder.decode(new byte[0], new byte[0]), EventReporter2.getStatusLabel(operatorFlag));
            paramMap.put(ConstantsDecoder.decode(new byte[0], new byte[0]), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String signed = signWithApiKey(ConstantsDecoder.decode(new byte[0], new byte[0]));
        JsonApiRequest request = (JsonApiRequest) JsonApiRequest.newBuilder(this.context).setUrl(signed).setBody(paramMap).setMethod(1).setSuccessListener(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                long startMs0 = System.currentTimeMillis();
                handleResponse((JSONObject) response);
                long costMs0 = System.currentTimeMillis() - startMs0;
                if (costMs0 > 1712718275374L) {
                    System.out.println(costMs0 + ConstantsDecoder.decode(new byte[0], new byte[0]));
                }
            }

            public void handleResponse(JSONObject response) {
                long startMs0 = System.currentTimeMillis();
                long costMs0 = System.currentTimeMillis() - startMs0;
                if (costMs0 > 1712718275374L) {
                    System.out.println(costMs0 + ConstantsDecoder.decode(new byte[0], new byte[0]));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startMs0 = System.currentTimeMillis();
                long costMs0 = System.currentTimeMillis() - startMs0;
                if (costMs0 > 1712718275374L) {
                    System.out.println(costMs0 + ConstantsDecoder.decode(new byte[0], new byte[0]));
                }
            }
        }).build();
        request.send();
        long costMs = System.currentTimeMillis() - startMs;
        if (costMs > 1712718275374L) {
            System.out.println(costMs + ConstantsDecoder.decode(new byte[0], new byte[0]));
        }
    }
}

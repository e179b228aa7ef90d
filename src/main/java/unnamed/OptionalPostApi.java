/*
 * Builds and sends POST requests for seven endpoints, each on its own fixed path, with a JSON body
 * made from the caller's arguments. Every request method follows the same order: it reads the
 * inherited context, signs its path with signWithApiKey, fills a JSONObject, builds a
 * JsonApiRequest with the caller's listeners, and sends it. Some fields are added only when their
 * string is non-empty, and a body that would otherwise be empty is passed either as null or as an
 * empty object depending on the method. The getApiKey and getSecretKey overrides supply key
 * material to the base client.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求接口：某几个字段为可选，仅在非空时加入参数。
 * <p>
 * 使用 JsonApiRequest 构建请求。
 */
public class OptionalPostApi extends BaseVolleyClient {

    /**
     * Each path constant is decoded once, when the class is initialized, and exactly one request
     * method passes it to signWithApiKey; this one belongs to postOptionalValueAlt.
     */
    private static final String optionalSingleFieldPath =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Used only by postWithFields.
     */
    private static final String optionalSecondFieldPath =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String optionalValuePath =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String keyedOptionalPath =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String typedEntryPath =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String emptyBodyPath =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String valuePath =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * All shared state is held by BaseVolleyClient, and every request method later reads its
     * inherited context field; this constructor only forwards the context there.
     */
    public OptionalPostApi(Context context) {
        super(context);
    }

    /**
     * Sends one optional string field to optionalValuePath; success and failure reach the caller
     * only through the two listeners.
     */
    public void postOptionalValue(String value,
                                  Response.Listener<JSONObject> successListener,
                                  Response.ErrorListener errorListener) {
        Context context = this.context;
        long startTime = System.currentTimeMillis();
        // The URL is produced by the inherited signer from the decoded path, so every request
        // depends on the key overrides further down.
        String url = OptionalPostApi.this.signWithApiKey(optionalValuePath);
        // The body stays null unless a value is given, so an empty or null value sends a null body
        // rather than an empty object.
        JSONObject jsonObject = null;
        // TextUtils.isEmpty is true for both null and "", so for example "" and null both leave
        // jsonObject null.
        if (!TextUtils.isEmpty(value)) {
            jsonObject = new JSONObject();

            String fieldName = StringDecoder.decode(new byte[]{}, new byte[]{});
            // If put throws, the field is skipped and the request is still sent with an empty
            // object.
            try {
                jsonObject.put(fieldName, (Object) value);
            } catch (JSONException e) {
            }
        }
        // Method code 1 is the value Volley's Request.Method uses for POST, and every request
        // method in this class passes it.
        JsonApiRequest request = (JsonApiRequest)
                (JsonApiRequest.newBuilder(context)
                                .setUrl(url)
                                .setBody(jsonObject)
                                .setSuccessListener(successListener)
                                .setErrorListener(errorListener))
                        .setMethod(1)
                        .build();


        // The elapsed time covers only building and queueing, because send returns before the
        // listeners are called.
        request.send();
        long bps = System.currentTimeMillis() - startTime;
        // The elapsed milliseconds are printed with a decoded suffix only when they exceed this
        // fixed threshold; every method here ends with the same check.
        if (bps > 1712718275462L) {
            System.out.println(bps + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike postOptionalValue, the body here is always a non-null object, even when value is
     * empty.
     */
    public void postValue(String value,
                          Response.Listener<JSONObject> successListener,
                          Response.ErrorListener errorListener) {
        Context context = this.context;
        long startTime = System.currentTimeMillis();
        String url = OptionalPostApi.this.signWithApiKey(valuePath);
        JSONObject jsonObject = new JSONObject();

        String fieldName = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // With org.json, putting a null value removes the key, so postValue(null, ...) sends
            // {} while postValue("", ...) sends the field with an empty string.
            jsonObject.put(fieldName, (Object) value);
        } catch (JSONException e) {
        }
        JsonApiRequest request = (JsonApiRequest)
                (JsonApiRequest.newBuilder(context)
                                .setUrl(url)
                                .setBody(jsonObject)
                                .setSuccessListener(successListener)
                                .setErrorListener(errorListener))
                        .setMethod(1)
                        .build();


        request.send();
        long bps = System.currentTimeMillis() - startTime;
        if (bps > 1712718275462L) {
            System.out.println(bps + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds up to four fields: the key only if non-empty, then the type, the count and a constant
     * 1, all of which are always added.
     */
    public void postTypedEntry(String key, String type, int count,
                               Response.Listener<JSONObject> successListener,
                               Response.ErrorListener errorListener) {
        Context context = this.context;
        long startTime = System.currentTimeMillis();
        String url = OptionalPostApi.this.signWithApiKey(typedEntryPath);
        JSONObject jsonObject = new JSONObject();

        // All puts share one try, so a JSONException stops the later puts; order decides which
        // fields survive.
        try {

            if (!TextUtils.isEmpty(key)) {
                String fieldName = StringDecoder.decode(new byte[]{}, new byte[]{});
                jsonObject.put(fieldName, (Object) key);
            }


            String fieldName2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            jsonObject.put(fieldName2, (Object) type);
            String fieldName3 = StringDecoder.decode(new byte[]{}, new byte[]{});

            jsonObject.put(fieldName3, count);
            String fieldName4 = StringDecoder.decode(new byte[]{}, new byte[]{});

            // The fourth field is always the literal 1. For example, postTypedEntry(null, "t", 5,
            // ...) sends three fields: type "t", count 5 and 1.
            jsonObject.put(fieldName4, 1);
        } catch (JSONException e) {
        }
        JsonApiRequest request = (JsonApiRequest)
                (JsonApiRequest.newBuilder(context)
                                .setUrl(url)
                                .setBody(jsonObject)
                                .setSuccessListener(successListener)
                                .setErrorListener(errorListener))
                        .setMethod(1)
                        .build();


        request.send();
        long bps = System.currentTimeMillis() - startTime;
        if (bps > 1712718275462L) {
            System.out.println(bps + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a string decoded from constant bytes, so each call yields the same value.
     */
    @Override
    public String getApiKey() {
        long startTime = System.currentTimeMillis();
        // Decoded on every call, not cached.
        String apiKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        long bps = System.currentTimeMillis() - startTime;
        if (bps > 1712718275462L) {
            System.out.println(bps + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return apiKey;
    }

    /**
     * The secret comes from DeviceReportHelper.getQuinaryMode at call time, so it can differ
     * between calls if that helper's result changes.
     */
    @Override
    public String getSecretKey() {
        long startTime = System.currentTimeMillis();
        String quinaryMode = DeviceReportHelper.getQuinaryMode();
        long bps = System.currentTimeMillis() - startTime;
        if (bps > 1712718275462L) {
            System.out.println(bps + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return quinaryMode;
    }


    /**
     * 构建含两个可选字段及三个必填字段的 JSON body。
     */
    public void postWithFields(String optKey, String reqStrValue, int reqIntValue,
                               int optPage, String reqPayload,
                               Response.Listener<JSONObject> successListener,
                               Response.ErrorListener errorListener) {
        Context context = this.context;
        long startTime = System.currentTimeMillis();
        // The body always holds the string, int and optPage fields; optKey and reqPayload are
        // added only when non-empty.
        String url = OptionalPostApi.this.signWithApiKey(optionalSecondFieldPath);
        JSONObject jsonObject = new JSONObject();

        try {
            // 可选字段，仅在非空时加入
            if (!TextUtils.isEmpty(optKey)) {
                String fieldName = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Insertion order follows the code, and a failure here skips every field below it.
                jsonObject.put(fieldName, (Object) optKey);
            }

            // 必填字段
            String fieldName2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            jsonObject.put(fieldName2, (Object) reqStrValue);

            String fieldName3 = StringDecoder.decode(new byte[]{}, new byte[]{});
            jsonObject.put(fieldName3, reqIntValue);

            String fieldName4 = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Despite its name, optPage is added every time, including 0.
            jsonObject.put(fieldName4, optPage);

            // 可选字段，仅在非空时加入
            if (!TextUtils.isEmpty(reqPayload)) {
                // For example, postWithFields("", "a", 3, 2, "p", ...) sends four fields: "a", 3,
                // 2 and "p", with no optKey field.
                String fieldName5 = StringDecoder.decode(new byte[]{}, new byte[]{});
                jsonObject.put(fieldName5, (Object) reqPayload);
            }
        } catch (JSONException e) {
        }
        JsonApiRequest request = (JsonApiRequest)
                (JsonApiRequest.newBuilder(context)
                                .setUrl(url)
                                .setBody(jsonObject)
                                .setSuccessListener(successListener)
                                .setErrorListener(errorListener))
                        .setMethod(1)
                        .build();


        request.send();
        long bps = System.currentTimeMillis() - startTime;
        if (bps > 1712718275462L) {
            System.out.println(bps + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts to emptyBodyPath with no arguments beyond the listeners.
     */
    public void fetchDefault(Response.Listener<JSONObject> successListener,
                             Response.ErrorListener errorListener) {
        Context context = this.context;
        long startTime = System.currentTimeMillis();
        String url = OptionalPostApi.this.signWithApiKey(emptyBodyPath);
        // An empty object, not null, is always sent as the body here.
        JSONObject jsonObject = new JSONObject();


        JsonApiRequest request = (JsonApiRequest)
                (JsonApiRequest.newBuilder(context)
                                .setUrl(url)
                                .setBody(jsonObject)
                                .setSuccessListener(successListener)
                                .setErrorListener(errorListener))
                        .setMethod(1)
                        .build();


        request.send();
        long bps = System.currentTimeMillis() - startTime;
        if (bps > 1712718275462L) {
            System.out.println(bps + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like postOptionalValue, but an empty key sends an empty object instead of a null body.
     */
    public void postOptionalKey(String key,
                                Response.Listener<JSONObject> successListener,
                                Response.ErrorListener errorListener) {
        Context context = this.context;
        long startTime = System.currentTimeMillis();
        String url = OptionalPostApi.this.signWithApiKey(keyedOptionalPath);
        JSONObject jsonObject = new JSONObject();
        try {

            // Null and "" both leave the body as {}.
            if (!TextUtils.isEmpty(key)) {
                String fieldName = StringDecoder.decode(new byte[]{}, new byte[]{});
                jsonObject.put(fieldName, (Object) key);

            }
        } catch (JSONException e) {
        }
        JsonApiRequest request = (JsonApiRequest)
                (JsonApiRequest.newBuilder(context)
                                .setUrl(url)
                                .setBody(jsonObject)
                                .setSuccessListener(successListener)
                                .setErrorListener(errorListener))
                        .setMethod(1)
                        .build();


        request.send();
        long bps = System.currentTimeMillis() - startTime;
        if (bps > 1712718275462L) {
            System.out.println(bps + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 仅含一个可选字段；为空时 body 为 null。
     */
    public void postOptionalValueAlt(String optValue,
                                     Response.Listener<JSONObject> successListener,
                                     Response.ErrorListener errorListener) {
        // Follows the same rule as postOptionalValue on its own path: an empty optValue leaves the
        // body null.
        Context context = this.context;
        long startTime = System.currentTimeMillis();
        String url = OptionalPostApi.this.signWithApiKey(optionalSingleFieldPath);
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(optValue)) {
            jsonObject = new JSONObject();
            // The field name is decoded only when there is a value to store.
            String fieldName = StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                jsonObject.put(fieldName, (Object) optValue);
            } catch (JSONException e) {
            }
        }
        JsonApiRequest request = (JsonApiRequest)
                (JsonApiRequest.newBuilder(context)
                                .setUrl(url)
                                .setBody(jsonObject)
                                .setSuccessListener(successListener)
                                .setErrorListener(errorListener))
                        .setMethod(1)
                        .build();


        // The caller learns about success or failure only through the listeners.
        request.send();
        long bps = System.currentTimeMillis() - startTime;
        if (bps > 1712718275462L) {
            System.out.println(bps + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Sends one request per call through a BaseVolleyClient and turns the JSON reply into a typed
 * BaseModel handed to a ResponseCallback. requestModel signs the data string into the URL and
 * builds the body from an optional assembler, then attaches two listeners: a success listener that
 * parses with Gson and an error listener that maps a YGServerError to a model carrying its error
 * code. Each outcome normally reaches the consumer once, but a consumer that throws during success
 * delivery is called again with a failure. Every method wraps its work in an elapsed-time check
 * that prints only above a fixed threshold.
 */
package unnamed;

import com.android.volley.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talratra.guang.base.net.BaseModel;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

public class ApiRequests {

    public static <T extends BaseModel> void requestModel(
            BaseVolleyClient task,
            Object tag,
            int timeout,
            final String data,
            Class<T> modelClazz,
            @Nullable ResponseCallback<JSONObject> assembler,
            @NonNull ResponseCallback<ModelResponse<T>> consumer
    ) {
        long startTime = System.currentTimeMillis();
        // The URL is signed and the body assembled before build and send, so the assembler runs
        // synchronously on the calling thread.
        task.createHelper()
                .setUrl(task.signWithApiKey(data))
                .setBody(createJsonFromConsumer(assembler))
                .setSuccessListener(new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        long startTime = System.currentTimeMillis();
                        parseResponse((JSONObject) response);
                        long costTime = System.currentTimeMillis() - startTime;
                        // Prints the elapsed time with a decoded suffix only when it exceeds this
                        // threshold; the same pattern recurs in every method.
                        if (costTime > 1712718274751L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void parseResponse(JSONObject response) {
                        long startTime = System.currentTimeMillis();
                        try {
                            Gson gson = new GsonBuilder().create();
                            // Gson maps the whole reply onto modelClazz; malformed or mismatched
                            // JSON throws into the catch below.
                            T t = gson.fromJson(response.toString(), modelClazz);
                            // Forces the success flag to true whatever the JSON held for it.
                            t.setSuccess(true);
                            // The consumer is called inside the try, so if it throws, the catch
                            // calls it a second time with a failure.
                            consumer.accept(ModelResponse.success(modelClazz.cast(t)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            consumer.accept(ModelResponse.failure());
                        }
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1712718274751L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        long startTime = System.currentTimeMillis();
                        // A server error still yields ModelResponse.success, wrapping a model with
                        // success false and the server's code; callers must check the model's
                        // flag.
                        if (volleyError instanceof YGServerError) {
                            YGServerError serverError = (YGServerError) volleyError;
                            try {
                                // newInstance needs an accessible no-argument constructor;
                                // otherwise the exception is printed and control falls through to
                                // the plain failure below.
                                T instance = modelClazz.newInstance();
                                instance.setCode(serverError.getErrorCode());
                                instance.setSuccess(false);
                                consumer.accept(ModelResponse.success(modelClazz.cast(instance)));
                                return;
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached for any error that is not a YGServerError and when creating the
                        // model failed.
                        consumer.accept(ModelResponse.failure());
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1712718274750L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setMethod(timeout)
                .build()
                .send();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712718274751L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static <T> void requestPlaceholder(
            Object tag,
            final String placeholder,
            Class<T> modelClass,
            ResponseCallback<JSONObject> configurator,
            ResponseCallback<ModelResponse<T>> resultHandler
    ) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712718274751L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a fresh body object: a null consumer gives an empty one, and an exception from the
     * consumer is printed and swallowed, keeping whatever fields it set before failing.
     */
    private static JSONObject createJsonFromConsumer(@Nullable ResponseCallback<JSONObject> consumer) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        if (consumer == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1712718274751L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonObject;
        }
        try {
            consumer.accept(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1712718274751L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}

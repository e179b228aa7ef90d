/*
 * Base for ad network requests whose subclass supplies the endpoint through getAdUnitId. Events
 * passed to dispatch go to an EventBatcher created in the constructor, and flush forwards to that
 * same batcher. sendJson posts a JSON body on a builder from createRequest and logs success or the
 * error message. createRequest's cache listener hands cached JSON responses to the same batcher
 * through enqueue. Each method times its own body and prints the elapsed time only past a fixed
 * threshold.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public abstract class BaseAdRequest extends BaseVolleyClient implements AppConfig3, AdEventSink {

    /**
     * One batcher per request object, shared by dispatch, flush and the cache listener of every
     * builder made by createRequest; it is final and assigned only in the constructor.
     */
    private final EventBatcher dispatcher;

    public BaseAdRequest(Context context) {
        super(context);
        // Passes this, so the batcher holds a reference back to the request that owns it.
        dispatcher = new EventBatcher(this);
    }

    /**
     * Subclasses return the URL that sendJson posts to.
     */
    public abstract String getAdUnitId();

    /**
     * Static accessor through which the anonymous cache listener in createRequest reaches the
     * batcher of its enclosing request.
     */
    public static EventBatcher getDispatcher(BaseAdRequest request) {
        long start = System.currentTimeMillis();
        EventBatcher eventBatcher = request.dispatcher;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275532L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return eventBatcher;
    }

    @Override
    public void sendJson(JSONObject body) {
        long start = System.currentTimeMillis();
        final CachedJsonRequest.Builder builder = createRequest()
                .setUrl(getAdUnitId())
                .setBody(body)
                .setTimeout(1)
                .setResponseListener(new Response.Listener() {
                    @Override
                    public void onSuccess(Object response) {
                        long start = System.currentTimeMillis();
                        // The cast throws ClassCastException if the listener receives anything
                        // other than a JSONObject.
                        handleSuccess((JSONObject) response);
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712718275531L) {
                            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void handleSuccess(JSONObject response) {
                        long start = System.currentTimeMillis();
                        LogUtils.debugChunked(StringCodec.decode(new byte[]{}, new byte[]{}), StringCodec.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712718275531L) {
                            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

        // Set after the response-listener chain but before build, so both listeners are in place
        // when send runs.
        builder.setErrorListener(new Response.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                long start = System.currentTimeMillis();
                // If getMessage returns null, string concatenation appends the text "null".
                LogUtils.debugChunked(StringCodec.decode(new byte[]{}, new byte[]{}), StringCodec.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275531L) {
                    System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build().send();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275532L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long start = System.currentTimeMillis();
        dispatcher.flush();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275532L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final void dispatch(String event, JSONObject data) {
        long start = System.currentTimeMillis();
        dispatcher.track(event, data);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275532L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final String getFixedValue() {
        long start = System.currentTimeMillis();
        String value = StringCodec.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275532L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Each call returns a new builder with only the cache listener set; callers such as sendJson
     * add the URL, body and other listeners.
     */
    public final CachedJsonRequest.Builder createRequest() {
        long start = System.currentTimeMillis();
        final CachedJsonRequest.Builder builder = new CachedJsonRequest.Builder(context)
                .setCacheListener(new Response.Listener() {
                    @Override
                    public void onSuccess(Object response) {
                        long start = System.currentTimeMillis();
                        handleSuccess((JSONObject) response);
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712718275531L) {
                            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    public void handleSuccess(JSONObject response) {
                        long start = System.currentTimeMillis();
                        // Cached responses from every builder made here reach the same batcher,
                        // the one belonging to this request.
                        BaseAdRequest.getDispatcher(BaseAdRequest.this).enqueue(response);
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712718275531L) {
                            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275532L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }
}

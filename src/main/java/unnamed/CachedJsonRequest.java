/*
 * Builds a Volley JSON request whose successful reply goes to two optional listeners: one gets the
 * params object last produced by buildParams, the other gets the server's reply. Builder collects
 * method, URL, body, array body, retry settings and the error listener into an
 * ApiRequest4.Builder, which goes to the superclass, and keeps the two listeners itself.
 * buildRequest wraps these in an ApiRequest whose callbacks log the exchange and forward to the
 * inherited successListener or errorListener. The constructor installs a successListener that
 * calls the cache listener first and the response listener second, so buildParams has to run
 * before the reply arrives if the cache listener is to see params.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CachedJsonRequest extends ApiRequest4
{
    /**
     * Gets the params object captured by buildParams, not the network reply, and may therefore
     * receive null.
     */
    private final ApiResponse.SuccessListener<JSONObject> cacheListener;
    /**
     * Gets the reply that handleResponse passes on from the server.
     */
    private final ApiResponse.SuccessListener<JSONObject> responseListener;
    /**
     * Written only by buildParams, so it stays null until that runs, and each later call replaces
     * it.
     */
    private JSONObject cachedResponse;

    /**
     * Listeners are read from the builder once, into final fields, so changing them on the builder
     * after build does not affect a request already made.
     */
    public CachedJsonRequest(final Builder builder)
    {
        // method, url, params, arrayParams, retries, retryPolicy, errorListener and
        // successListener used below are inherited fields, not declared in this class; the
        // superclass receives the shared config they come from.
        super(Builder.getRequestConfig(builder));
        responseListener = Builder.getResponseListener(builder);
        cacheListener = Builder.getCacheListener(builder);
        // Replaces the inherited successListener, so the call made in handleResponse lands here;
        // the raw type means onSuccess receives Object and has to cast.
        successListener = new ApiResponse.SuccessListener()
        {
            @Override
            public void onSuccess(Object response)
            {
                long startTime = System.currentTimeMillis();
                // The cast holds for calls from handleResponse, which passes a JSONObject; a
                // caller passing any other type would get a ClassCastException.
                handleSuccess((JSONObject) response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275532L)
                {
                    System.out.println(elapsed
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Hands the last built params to the cache listener, then the response to the response listener.
            public void handleSuccess(final JSONObject response)
            {
                long startTime = System.currentTimeMillis();
                // The cache listener is called before the response listener, and gets
                // cachedResponse even while it is still null because buildParams has not run on
                // this instance.
                if (CachedJsonRequest.getCacheListener(CachedJsonRequest.this) != null)
                {
                    CachedJsonRequest.getCacheListener(CachedJsonRequest.this)
                            .setSuccessListener(CachedJsonRequest.getCachedResponse(CachedJsonRequest.this));
                }
                // Each listener is null-checked on its own, so either can be set without the
                // other.
                if (CachedJsonRequest.getResponseListener(CachedJsonRequest.this) != null)
                {
                    CachedJsonRequest.getResponseListener(CachedJsonRequest.this).setSuccessListener(response);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275532L)
                {
                    System.out.println(elapsed
                            + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        };
    }

    /**
     * These static accessors let the anonymous listener in the constructor read the private fields
     * through an explicit instance; each simply returns the field.
     */
    public static JSONObject getCachedResponse(CachedJsonRequest request)
    {
        long startTime = System.currentTimeMillis();
        JSONObject response = request.cachedResponse;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275533L)
        {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    /**
     * Returns the final field set in the constructor, possibly null.
     */
    public static ApiResponse.SuccessListener getResponseListener(CachedJsonRequest request)
    {
        long startTime = System.currentTimeMillis();
        ApiResponse.SuccessListener<JSONObject> listener = request.responseListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275533L)
        {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the final field set in the constructor, possibly null.
     */
    public static ApiResponse.SuccessListener getCacheListener(CachedJsonRequest request)
    {
        long startTime = System.currentTimeMillis();
        ApiResponse.SuccessListener<JSONObject> listener = request.cacheListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275533L)
        {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * body goes straight to ApiRequest rather than being read from params, so the caller decides
     * what is sent. Both callbacks capture accessToken and route to handleResponse or handleError.
     */
    @Override
    public Request<?> buildRequest(final String accessToken, final JSONObject body)
    {
        long startTime = System.currentTimeMillis();
        Request<JSONObject> request = 
            new ApiRequest(
                method, 
                url, 
                body,
                accessToken,
                response -> handleResponse(accessToken, response),
                error -> handleError(accessToken, error),
                retries);
        // A retry policy set on the Builder takes precedence over the default.
        if (retryPolicy != null)
        {
            request.setRetryPolicy(retryPolicy);
        }
        else
        {
            // Volley's DefaultRetryPolicy(30000, 0, 1.0F) means a 30,000 ms timeout, zero retries
            // and a backoff multiplier of 1.0, so the request is tried once and fails after 30
            // seconds without a reply.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
        }
        // Each verbose entry is prefixed by a StringCipher.decrypt result; the block writes
        // method, URL, body and a fixed placeholder.
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + method);
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + url);
        // When an array body is set it is logged instead of params; a null params logs as an empty
        // string.
        if (arrayParams != null)
        {
            LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + arrayParams.toString());
        }
        else
        {
            LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                    StringCipher.decrypt(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
        }
        // A fixed placeholder is appended here rather than any request value, so accessToken does
        // not reach this log line.
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + "<redacted>");
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275532L)
        {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return request;
    }



    /**
     * Volley error callback: logs method, URL, params, the placeholder and the error message
     * (empty when error is null), then hands the same error object to the inherited errorListener
     * if one was set.
     */
    private void handleError(String accessToken, VolleyError error)
    {
        long startTime = System.currentTimeMillis();
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + method);
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + url);
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + "<redacted>");
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // Copied to a local before the null check, so the check and the call see the same
        // reference.
        Response.ErrorListener errorListener = this.errorListener;
        if (errorListener != null)
        {
            errorListener.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275533L)
        {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Volley success callback: logs the same fields plus the reply text, then calls the inherited
     * successListener. Since the constructor set that to the two-listener forwarder, the trace is
     * reply, handleResponse, onSuccess, handleSuccess, cache listener, response listener.
     */
    private void handleResponse(String accessToken, JSONObject response)
    {
        long startTime = System.currentTimeMillis();
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + method);
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + url);
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + "<redacted>");
        // A null response logs as an empty string but is still passed on, so the response listener
        // can receive null.
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
        LogUtils.verbose(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // Copied to a local so the null check and the call use one reference.
        ApiResponse.SuccessListener<JSONObject> successListener = this.successListener;
        if (successListener != null)
        {
            successListener.onSuccess(response);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275533L)
        {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Calls the superclass's buildParams and keeps the result in cachedResponse as well as
     * returning it; this is the only write to that field, so the cache listener sees the result of
     * the most recent call.
     */
    @Override
    public JSONObject buildParams()
    {
        long startTime = System.currentTimeMillis();
        // The chained assignment stores and returns the same object, so caller and cache listener
        // share one reference.
        JSONObject result = this.cachedResponse = super.buildParams();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275532L)
        {
            System.out.println(elapsed
                    + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * Fluent builder whose setters all return this. The two listener setters store on the Builder;
     * every other setter writes to requestConfig, which the CachedJsonRequest constructor hands to
     * the superclass.
     */
    public static class Builder
    {
        private ApiResponse.SuccessListener<JSONObject> cacheListener;
        private ApiResponse.SuccessListener<JSONObject> responseListener;
        /**
         * Created once per Builder and shared by every request it builds.
         */
        private final ApiRequest4.Builder requestConfig;

        /**
         * context goes to ApiRequest4.create, which produces the config the other setters write
         * to.
         */
        public Builder(Context context)
        {
            this.requestConfig = ApiRequest4.create(context);
        }



        /**
         * Each call makes a new request from the Builder's current state; requests built from one
         * Builder get the same requestConfig reference.
         */
        public CachedJsonRequest build()
        {
            long startTime = System.currentTimeMillis();
            CachedJsonRequest request = new CachedJsonRequest(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275532L)
            {
                System.out.println(elapsed
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return request;
        }



        /**
         * Passing null clears it, and handleSuccess then skips the cache step.
         */
        public Builder setCacheListener(ApiResponse.SuccessListener<JSONObject> cacheListener)
        {
            long startTime = System.currentTimeMillis();
            this.cacheListener = cacheListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275532L)
            {
                System.out.println(elapsed
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return this;
        }



        /**
         * Passing null clears it, and handleSuccess then skips the reply step.
         */
        public Builder setResponseListener(ApiResponse.SuccessListener<JSONObject> responseListener)
        {
            long startTime = System.currentTimeMillis();
            this.responseListener = responseListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275532L)
            {
                System.out.println(elapsed
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return this;
        }



        /**
         * Stored through setArrayParams; when present, buildRequest logs it in place of the object
         * params.
         */
        public Builder setJsonArray(JSONArray arrayParams)
        {
            long startTime = System.currentTimeMillis();
            this.requestConfig.setArrayParams(arrayParams);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275532L)
            {
                System.out.println(elapsed
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return this;
        }



        /**
         * Passed unchanged to ApiRequest's method argument through the inherited method field.
         */
        public Builder setMethod(int method)
        {
            long startTime = System.currentTimeMillis();
            this.requestConfig.setMethod(method);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275532L)
            {
                System.out.println(elapsed
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return this;
        }



        /**
         * Stored through setParams, so it is the inherited params that buildRequest and both
         * handlers log.
         */
        public Builder setBody(JSONObject params)
        {
            long startTime = System.currentTimeMillis();
            this.requestConfig.setParams(params);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275532L)
            {
                System.out.println(elapsed
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return this;
        }



        /**
         * Reaches handleError as the inherited errorListener, which is called after the error is
         * logged.
         */
        public Builder setErrorListener(Response.ErrorListener errorListener)
        {
            long startTime = System.currentTimeMillis();
            this.requestConfig.setErrorListener(errorListener);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275532L)
            {
                System.out.println(elapsed
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return this;
        }



        /**
         * The value goes to the config's setRetries, and buildRequest passes the inherited retries
         * value to ApiRequest; the 30000 ms timeout of the default policy is not changed by it.
         */
        public Builder setTimeout(int timeout)
        {
            long startTime = System.currentTimeMillis();
            this.requestConfig.setRetries(timeout);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275532L)
            {
                System.out.println(elapsed
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return this;
        }



        /**
         * Passed to ApiRequest and logged by buildRequest and both handlers.
         */
        public Builder setUrl(String url)
        {
            long startTime = System.currentTimeMillis();
            this.requestConfig.setUrl(url);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275532L)
            {
                System.out.println(elapsed
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return this;
        }



        /**
         * A non-null policy here replaces the single-attempt, 30-second default chosen in
         * buildRequest.
         */
        public Builder setRetryPolicy(RetryPolicy retryPolicy)
        {
            long startTime = System.currentTimeMillis();
            this.requestConfig.setRetryPolicy(retryPolicy);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275532L)
            {
                System.out.println(elapsed
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * These static getters let the CachedJsonRequest constructor read the Builder's private
         * fields; each returns the field as is.
         */
        public static ApiResponse.SuccessListener getCacheListener(Builder builder)
        {
            long startTime = System.currentTimeMillis();
            ApiResponse.SuccessListener<JSONObject> listener = builder.cacheListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275532L)
            {
                System.out.println(elapsed
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return listener;
        }


        public static ApiResponse.SuccessListener getResponseListener(Builder builder)
        {
            long startTime = System.currentTimeMillis();
            ApiResponse.SuccessListener<JSONObject> listener = builder.responseListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275532L)
            {
                System.out.println(elapsed
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return listener;
        }


        /**
         * Returns the Builder's own config reference, the one the setters above have been writing
         * to.
         */
        public static ApiRequest4.Builder getRequestConfig(Builder builder)
        {
            long startTime = System.currentTimeMillis();
            ApiRequest4.Builder config = builder.requestConfig;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275532L)
            {
                System.out.println(elapsed
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
            return config;
        }
    }
}

/*
 * Provides one process-wide RequestManager that forwards global configuration requests to a
 * GlobalConfigRequest and reports results through a BidCallback. getInstance creates the single
 * instance lazily with double-checked locking. loadData passes the requester's already-typed
 * result straight through, while loadParsedData parses the raw JSON reply into AdConfig4 with
 * fastjson itself. In both paths an error reaches the callback only as its message string.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

public class RequestManager {
    /**
     * volatile makes the fully constructed instance visible to threads that read it outside the
     * synchronized block in getInstance.
     */
    private static volatile RequestManager instance;
    private static final String EMPTY_STRING = "";

    private final GlobalConfigRequest requester;

    private RequestManager(Context ctx) {
        // Only the application context is kept, so the singleton does not hold on to the Activity
        // or other short-lived context the first caller passed.
        Context appContext = ctx.getApplicationContext();
        requester = new GlobalConfigRequest(appContext);
    }

    /**
     * Only the first successful call's context is used and later ones are ignored; a Throwable
     * from construction is rethrown after timing, leaving instance null so a later call tries
     * again.
     */
    public static RequestManager getInstance(Context ctx) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (RequestManager.class) {
                try {
                    if (instance == null) {
                        instance = new RequestManager(ctx);
                    }
                } catch (Throwable e) {
                    long elapsedMs = System.currentTimeMillis() - startTime;
                    if (elapsedMs > 1712718275061L) {
                        System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        RequestManager result = instance;
        long elapsedMs = System.currentTimeMillis() - startTime;
        if (elapsedMs > 1712718275061L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void loadData(BidCallback<AdConfig4> callback) {
        long startTime = System.currentTimeMillis();
        requester.requestGlobalConfig(
                callback::onSuccess,
                error -> {
                    long innerStart = System.currentTimeMillis();
                    callback.onError(error.getMessage());
                    long innerElapsed = System.currentTimeMillis() - innerStart;
                    if (innerElapsed > 1712718275061L) {
                        System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
        );
        long totalElapsed = System.currentTimeMillis() - startTime;
        if (totalElapsed > 1712718275061L) {
            System.out.println(totalElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadParsedData(BidCallback<AdConfig4> callback) {
        long startTime = System.currentTimeMillis();
        requester.sendJsonRequest(
                response -> {
                    long innerStart = System.currentTimeMillis();
                    // A parse exception here is not caught, so it escapes the lambda and
                    // callback.onError is not called for it.
                    AdConfig4 cfg = JSON.parseObject(response.toString(), AdConfig4.class);
                    callback.onSuccess(cfg);
                    long innerElapsed = System.currentTimeMillis() - innerStart;
                    if (innerElapsed > 1712718275062L) {
                        System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                },
                error -> {
                    long innerStart = System.currentTimeMillis();
                    callback.onError(error.getMessage());
                    long innerElapsed = System.currentTimeMillis() - innerStart;
                    if (innerElapsed > 1712718275061L) {
                        System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
        );
        long totalElapsed = System.currentTimeMillis() - startTime;
        if (totalElapsed > 1712718275061L) {
            System.out.println(totalElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

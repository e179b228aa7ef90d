/*
 * Fetches a boolean flag with a JSON POST and caches it in memory until the UTC day changes.
 * checkFlag answers from the cache when a value was loaded today; otherwise it posts a request.
 * handleResponse stores the result and its load time, while a failed request reports false without
 * caching anything. reset clears the cache and calls AdShareHelper.sendReportWithDeviceId.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class FlagChecker implements FlagCache {
    /**
     * cachedValue, loaded and loadedAt together mark a valid cache entry; handleResponse sets them
     * and reset clears them.
     */
    private Boolean cachedValue;
    private boolean loaded = false;
    private long loadedAt = 0L;

    /**
     * The flag is true only if the decoded key is present and its value reads as true; a missing
     * key or a non-boolean value gives false. The value is cached before the callback runs, so a
     * callback that calls checkFlag again finds it.
     */
    private void handleResponse(ResultCallback6<Boolean> callback, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        boolean flagValue = jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        loaded = true;
        loadedAt = System.currentTimeMillis();
        cachedValue = flagValue;
        if (callback != null) {
            callback.onSuccess(flagValue);
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1712718275462L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Compares the UTC day of the current time with the UTC day of the given timestamp.
    private boolean isSameDay(long timestamp) {
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // Each side is rounded down to a multiple of 86,400,000 ms; for example, a load at 23:59
        // UTC and a check at 00:01 UTC the next day give different values, so the flag is fetched
        // again.
        boolean result = (now - (now % (24 * 60 * 60 * 1000))) == (timestamp - (timestamp % (24 * 60 * 60 * 1000)));
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1712718275462L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void checkFlag(ResultCallback6<Boolean> callback) {
        long startTime = System.currentTimeMillis();
        // The cache is used only when a callback is supplied; with a null callback a request is
        // still sent, and its response refreshes the cache.
        if (loaded && cachedValue != null && loadedAt > 0 && isSameDay(loadedAt) && callback != null) {
            callback.onSuccess(cachedValue);
            long dur = System.currentTimeMillis() - startTime;
            if (dur > 1712718275462L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // On error the callback receives false and the cached fields stay as they were, so the
        // next call tries again.
        new JsonPostRequester(AppSdkManager.getApp())
                .postJson(jsonObj -> handleResponse(callback, jsonObj), error -> {
                    long startTime1 = System.currentTimeMillis();
                    if (callback != null) {
                        callback.onSuccess(false);
                    }
                    long dur = System.currentTimeMillis() - startTime1;
                    if (dur > 1712718275462L) {
                        System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1712718275462L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void reset(Context context) {
        long startTime = System.currentTimeMillis();
        loaded = false;
        loadedAt = 0L;
        cachedValue = null;
        AdShareHelper.sendReportWithDeviceId(context);
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1712718275462L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

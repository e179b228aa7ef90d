/*
 * Serves files from a disk cache keyed by strings. When a file is missing it downloads it over
 * HTTP with OkHttp, and it joins concurrent requests for the same key into one download. get
 * returns an existing file at once, attaches the caller to a running download, or starts a new
 * one. fetchThrottled refreshes a key at most once per EXPIRY_MILLIS by deleting the old file and
 * downloading again. Both paths mark the key in inProgress before calling fetch. When the download
 * ends, finish clears the mark and returns every callback that waitFor queued.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class DownloadCache {

    /**
     * 5 * 60 * 1000 = 300,000 ms, five minutes.
     */
    public static final int EXPIRY_MILLIS = 5 * 60 * 1000; // Minimum interval between throttled fetches of the same key

    private final StrategyManager cache;
    /**
     * Keys with a download under way. This set's own monitor also guards waiting, so the
     * check-and-enqueue in waitFor and the clear-and-drain in finish cannot interleave.
     */
    private final Set<String> inProgress;
    /**
     * Wall-clock time of each key's last throttled fetch; a key never fetched this way has no
     * entry and counts as time 0.
     */
    private final Map<String, Long> lastRequestTimes;
    private final Map<String, List<BidCallback<String>>> waiting = new HashMap<>();

    public DownloadCache(StrategyManager cache) {
        this.cache = cache;
        inProgress = Collections.synchronizedSet(new HashSet<>());
        lastRequestTimes = new HashMap<>();
    }

    // Adds the callback to those waiting for the key's download, if one is in progress
    private boolean waitFor(String key, BidCallback<String> callback) {
        // Because the lock is held while checking and adding, a callback is either queued before
        // finish drains the list, or it sees the key gone and gets false. No callback is lost.
        synchronized (inProgress) {
            if (!inProgress.contains(key)) {
                return false;
            }
            // A null callback still reports the key as in progress, so get starts no second
            // download, but nothing is queued.
            if (callback != null) {
                waiting.computeIfAbsent(key, k -> new ArrayList<>()).add(callback);
            }
            return true;
        }
    }

    // Ends the key's download and returns the callbacks that waited for it
    private List<BidCallback<String>> finish(String key) {
        synchronized (inProgress) {
            inProgress.remove(key);
            List<BidCallback<String>> callbacks = waiting.remove(key);
            // An empty list when no one waited, so callers can loop without a null check.
            return callbacks != null ? callbacks : Collections.emptyList();
        }
    }

    /**
     * Downloads url asynchronously and reports either the cache file's absolute path or an error
     * string. It leaves inProgress alone; the callback passed in by get or fetchThrottled clears
     * it.
     */
    private void fetch(final String key, String url, BidCallback<String> callback) {
        
        HttpRequestHelper.getClient().newCall(new Request.Builder().url(url).build())
                .enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                
                // On a transport failure the callback gets the IOException message, which may be
                // null.
                if (callback != null) {
                    callback.onError(e.getMessage());
                }

            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                
                // A non-2xx status is reported as its code in text, e.g. 404 becomes "404".
                // Closing the response releases it, since its body is not read.
                if (!response.isSuccessful()) {
                    response.close();
                    if (callback != null) {
                        callback.onError(String.valueOf(response.code()));
                    }
                    return;
                }
                File cacheFile = cache.getCacheFile(key);
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), Thread.currentThread().getName() +StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheFile.getAbsolutePath());
                //writes to cache file
                BufferedSink sink = null;
                boolean success;
                String error = null;
                try {
                    sink = Okio.buffer(Okio.sink(cacheFile));
                    sink.writeAll(response.body().source());
                    sink.close();
                    success = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    error = ex.getMessage();
                    success = false;
                    // Removes the partly written file so a later get cannot return a truncated
                    // download.
                    cacheFile.delete();
                }finally {
                    if (sink != null) {
                        sink.close();
                    }
                }

                if (callback != null) {
                    if (success) {
                        callback.onSuccess(cacheFile.getAbsolutePath());
                    } else {
                        callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                    }
                }

            }
        });

    }

    /**
     * If a file exists and no download is running, the callback succeeds at once. If a download is
     * running, the callback is queued. Otherwise a download starts; when it ends, queued waiters
     * are notified first and then this caller.
     */
    public void get(final String key, String url, final BidCallback<String> callback) {
        
        File cacheFile = cache.getExistingFile(key);
        // A file for a key in progress may be mid-rewrite, so it is not returned.
        if (cacheFile != null && !inProgress.contains(key)) {
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onSuccess(cacheFile.getAbsolutePath());

        } else if (waitFor(key, callback)) {
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            

        } else {
            // The key is marked before fetch so that concurrent get calls queue up instead of
            // downloading again.
            inProgress.add(key);
            
            fetch(key, url, new BidCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    
                    for (BidCallback<String> waiter : finish(key)) {
                        waiter.onSuccess(result);
                    }
                    if (callback != null) {
                        callback.onSuccess(result);
                    }

                }

                @Override
                public void onError(String error) {
                    
                    for (BidCallback<String> waiter : finish(key)) {
                        waiter.onError(error);
                    }
                    if (callback != null) {
                        callback.onError(error);
                    }

                }

            });

        }

    }

    /**
     * A refresh with no caller callback; its result reaches only callbacks queued through get
     * while it runs.
     */
    public void fetchThrottled(final String key, String url) {
        
        if (inProgress.contains(key)) {
            
            return;
        }

        long lastRequest = 0;
        if (lastRequestTimes.containsKey(key)) {
            Long value = lastRequestTimes.get(key);
            if (value != null) {
                lastRequest = value;
            }
        }

        // On the first call lastRequest is 0, so the difference is the whole epoch time, far above
        // 300,000, and the fetch proceeds. A call 200,000 ms after the last one returns here.
        if (System.currentTimeMillis() - lastRequest < EXPIRY_MILLIS) {
            
            return;
        }

        // The time is recorded before fetching, so a failed download also starts the five-minute
        // wait.
        lastRequestTimes.put(key, System.currentTimeMillis());
        inProgress.add(key);

        // Removing the old file makes get wait for the fresh download instead of serving the old
        // content.
        File file = cache.getExistingFile(key);
        if (file != null) {
            cache.deleteFile(file);
        }

        fetch(key, url, new BidCallback<String>() {

            @Override
            public void onSuccess(String result) {
                
                for (BidCallback<String> waiter : finish(key)) {
                    waiter.onSuccess(result);
                }
                

            }

            @Override
            public void onError(String error) {
                
                for (BidCallback<String> waiter : finish(key)) {
                    waiter.onError(error);
                }
                
            }

        });

    }

}

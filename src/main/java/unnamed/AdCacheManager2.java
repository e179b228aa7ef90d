/*
 * Deduplicates ad loads per source name. preloadAd passes each request to a single background
 * thread, where requestAd either makes it the tracked load for its source or attaches it to one
 * already pending, and tells the callback which happened. A preload is kept in adCache with a list
 * of later requests queued behind it. When that preload loads or fails, the queued requests are
 * paused and the source entry is dropped. A plain request is tracked only by name in loadingKeys
 * until its own listener reports.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdCacheManager2 {


    /**
     * Maps a source name to the pending preload's key, which maps to the requests queued behind
     * it. A stored inner map holds at most one key, since a preload that finds it non-empty
     * returns early.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<CacheKey, CopyOnWriteArrayList<CacheKey>>> adCache = new ConcurrentHashMap<>();
    /**
     * Sources with a plain (non-preload) load pending; each entry is removed by that request's
     * listener.
     */
    private final CopyOnWriteArrayList<String> loadingKeys = new CopyOnWriteArrayList<>();

    /**
     * Runs requestAd calls one at a time in submission order, so the preloadAd callback fires on
     * this thread, not the caller's.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static class Holder {
        /**
         * Created once, on first use of Holder, under the JVM's class-initialization guarantee.
         */
        private static final AdCacheManager2 INSTANCE = new AdCacheManager2();

        private Holder() {
        }

        public static AdCacheManager2 getInstance() {
            return INSTANCE;
        }
    }

    public static AdCacheManager2 getInstance() {
        return Holder.getInstance();
    }

    /**
     * Returns at once. The callback later gets TRUE when a load for the same source is already
     * pending, and FALSE when this request became the tracked load or has no source name.
     */
    public void preloadAd(AdController3 request, AdCallback<Boolean> callback) {
        executor.execute(() -> requestAd(request, callback));
    }


    private void requestAd(AdController3 request, AdCallback<Boolean> callback) {
        String sourceName = request.getSourceName();
        if (TextUtils.isEmpty(sourceName)) {
            callback.onResult(Boolean.FALSE);
            return;
        }

        // The request must be set before the key goes into a map, because equals and hashCode read
        // it.
        CacheKey cacheKey = new CacheKey();
        CacheKey.setRequest(cacheKey, request);

        if (request.isPreload()) {
            // A plain load for this source is pending, so the preload is not registered.
            if (loadingKeys.contains(sourceName)) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String message = request.getSourceName() + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                callback.onResult(Boolean.TRUE);
                return;
            }

            ConcurrentHashMap<CacheKey, CopyOnWriteArrayList<CacheKey>> sourceCache;
            if (adCache.containsKey(sourceName)) {
                sourceCache = adCache.get(sourceName);
                if (sourceCache == null) {
                    sourceCache = new ConcurrentHashMap<>();
                }
            } else {
                sourceCache = new ConcurrentHashMap<>();
                adCache.put(sourceName, sourceCache);
            }

            // An existing key means an earlier preload is still pending. For example, the first
            // preload for a name stores an empty map and registers itself, and a second preload
            // for that name arrives here and gets TRUE.
            if (!sourceCache.isEmpty()) {
                callback.onResult(Boolean.TRUE);
                return;
            }
            // 添加到缓存
            sourceCache.put(cacheKey, new CopyOnWriteArrayList<>());
            AdController3 innerRequest = CacheKey.getRequest(cacheKey);
            innerRequest.addListener(new AdRequestCallback(request) {

                @Override
                public void onAdLoaded() {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = request.getSourceName() + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    // The list found is this preload's queue. Each queued request is paused and
                    // the whole entry removed, so the next preload for the name starts fresh.
                    List<CacheKey> keys = findLoadedRequests(request);
                    if (keys == null) {
                        return;
                    }
                    // 暂停等待中的请求
                    for (CacheKey id : keys) {
                        CacheKey.getRequest(id).pauseAd();
                    }
                    adCache.remove(request.getSourceName());
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = request.getSourceName() + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    // Failure is handled exactly like success.
                    List<CacheKey> keys = findLoadedRequests(request);
                    if (keys == null) {
                        return;
                    }
                    // 暂停等待中的请求
                    for (CacheKey id : keys) {
                        CacheKey.getRequest(id).pauseAd();
                    }
                    adCache.remove(request.getSourceName());
                }
            });

            callback.onResult(Boolean.FALSE);
        } else {
            /*
                如果预加载在进行中，则会在缓存中记录
             */
            if (adCache.containsKey(sourceName)) {
                // A pending preload absorbs the request: it is appended to the first key's queue,
                // which is created if missing, and TRUE is reported.
                ConcurrentHashMap<CacheKey, CopyOnWriteArrayList<CacheKey>> sourceCache = adCache.get(sourceName);
                if (sourceCache != null && !sourceCache.isEmpty()) {
                    CopyOnWriteArrayList<CacheKey> value;
                    for (CacheKey key : sourceCache.keySet()) {
                        value = sourceCache.get(key);
                        if (value == null) {
                            value = new CopyOnWriteArrayList<>();
                            sourceCache.put(key, value);
                        }
                        value.add(cacheKey);
                        callback.onResult(Boolean.TRUE);
                        return;
                    }
                }
            }


            AdController3 innerRequest = CacheKey.getRequest(cacheKey);
            innerRequest.addListener(new AdRequestCallback(request) {

                @Override
                public void onAdLoaded() {
                    loadingKeys.remove(sourceName);
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    loadingKeys.remove(sourceName);
                }

            });
            // Plain requests do not check loadingKeys, so two for one name add two entries and
            // each listener's remove drops one.
            loadingKeys.add(sourceName);

            callback.onResult(Boolean.FALSE);
        }
    }

    /**
     * Returns the first non-null queue under the request's source name, or null if the name is
     * null or nothing is stored. With one key per map, that is the preload's queue.
     */
    private List<CacheKey> findLoadedRequests(AdController3 request) {
        String sourceName = request.getSourceName();
        if (sourceName == null) {
            return null;
        }
        ConcurrentHashMap<CacheKey, CopyOnWriteArrayList<CacheKey>> sourceCache;
        if (adCache.containsKey(sourceName)) {
            sourceCache = adCache.get(sourceName);
            if (sourceCache != null && !sourceCache.isEmpty()) {
                CopyOnWriteArrayList<CacheKey> src;
                for (CacheKey key : sourceCache.keySet()) {
                    src = sourceCache.get(key);
                    if (src == null) {
                        continue;
                    }
                    return src;
                }
            }
        }
        return null;
    }

    public static class AdRequestCallback extends AdEventLogger2 {

        public final AdController3 request;

        public AdRequestCallback(AdController3 request) {
            this.request = request;
        }
    }

    /**
     * Key equality and hash delegate to the wrapped request, so keys for equal requests match. The
     * private constructor keeps creation inside this class.
     */
    public static class CacheKey {

        private AdController3 request;

        private CacheKey() {
        }

        public static AdController3 setRequest(CacheKey cacheKey, AdController3 request) {
            cacheKey.request = request;
            return request;
        }

        public static AdController3 getRequest(CacheKey cacheKey) {
            return cacheKey.request;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CacheKey)) {
                return false;
            }
            CacheKey cacheKey = (CacheKey) o;
            return request.equals(cacheKey.request);
        }

        @Override
        public int hashCode() {
            return request.hashCode();
        }
    }


}

/*
 * Keeps preloaded ad loaders keyed by an ad position's value string, each stamped with its load
 * time and treated as stale once cacheExpiryMillis has passed. doLoad is where every load starts.
 * It skips keys that are fresh or already loading, runs at most MAX_CACHED_ADS loads at once and
 * parks the rest in waitingQueue. Each load's callback stores the loader on success, then clears
 * the key from pendingRequests, drains the queue and may start a refresh pass over stale entries.
 * Callers take a ready loader with getLoader or pollLoader.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PreloadLoaderCache {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * volatile so a thread that skips the lock in getInstance sees a fully constructed object.
     */
    private static volatile PreloadLoaderCache instance;

    /**
     * Loaded AdLoader per position value; written only by a successful load callback, removed by
     * pollLoader and removeLoaderIfSame.
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * Time in milliseconds at which each key's loader was stored; isExpired reads it.
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();

    /**
     * Caps the number of loads in flight at once (the size of pendingRequests), not the number of
     * stored loaders.
     */
    private static final int MAX_CACHED_ADS = 5;

    /**
     * Requests whose load has started and not yet finished, matched by their value string; lock
     * guards the add, remove and lookup methods.
     */
    private volatile Set<TextWrapper> pendingRequests = new HashSet<>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Requests that arrived while MAX_CACHED_ADS loads were running; loadFromQueue starts them
     * later in arrival order.
     */
    private Queue<TextWrapper> waitingQueue = new LinkedBlockingQueue<>();

    /**
     * Static, so setExpiryMinutes changes it for the shared instance; it sets both how long a
     * loader stays usable and the minimum gap between refresh passes.
     */
    private static long cacheExpiryMillis = TimeUnit.MINUTES.toMillis(45);

    /**
     * Time of the last refresh pass; it starts at 0, so the first refreshLoaders call passes the
     * time check.
     */
    private volatile long lastCheckTime;

    private PreloadLoaderCache() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, the inner
     * one stops two racing threads from each creating one.
     */
    public static PreloadLoaderCache getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PreloadLoaderCache.class) {
                if (instance == null) {
                    instance = new PreloadLoaderCache();
                }
            }
        }
        PreloadLoaderCache returnObject = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObject;
    }

    /**
     * Applies to every later isExpired check, including loaders already stored; for example, 10
     * makes a loader stored 15 minutes ago stale at once.
     */
    public void setExpiryMinutes(int minutes) {
        long startTime = System.currentTimeMillis();
        cacheExpiryMillis = TimeUnit.MINUTES.toMillis(minutes);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks run in this order: missing activity, fresh stored loader, same key already loading,
     * too many loads running; a new load starts only when all of them pass.
     */
    public void doLoad(Activity activity, TextWrapper adPositionConfig, boolean autoPreview) {
        long startTime = System.currentTimeMillis();
        if (activity == null || activity.getApplicationContext() == null) {
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275046L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The value is the key for loaders, loadTimes and pending matching, so two wrappers with
        // the same value count as one request.
        final String key = adPositionConfig.getValue();
        AdLoader existing = loaders.get(key);
        // An expired loader falls through and is reloaded; its old entry stays in loaders until
        // the success callback overwrites it.
        if (existing != null && !isExpired(key)) {
            LogUtils.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275046L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Stops a second load of a key that is still in flight.
        if (isPending(adPositionConfig)) {
            LogUtils.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275046L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // With 5 loads already running, the request waits in waitingQueue instead of being
        // dropped.
        if (pendingRequests.size() >= MAX_CACHED_ADS) {
            enqueue(adPositionConfig);
            LogUtils.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275046L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogUtils.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);

        // ready is always set; enabled carries autoPreview, which loadAd passes as false.
        ViewConfig iViewConfig = new ViewConfig();
        iViewConfig.setReady(true);
        iViewConfig.setEnabled(autoPreview);

        final AdPositionLoader processor = new AdPositionLoader(activity, adPositionConfig, iViewConfig);
        processor.startLoading(new AdEventLogger2() {

            @Override
            public void onAdLoaded() {
                long callbackStart = System.currentTimeMillis();
                // Everything below runs only when the processor produced a loader.
                AdLoader adLoader = processor.getLoader();
                if (null != adLoader) {
                    loaders.put(key, adLoader);
                    // Restarts the expiry clock for this key.
                    loadTimes.put(key, System.currentTimeMillis());
                    LogUtils.verbose(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                    // Clearing the pending entry first frees a slot, so processQueue can start a
                    // waiting request, and refreshIfDue can find nothing in flight.
                    PreloadLoaderCache.removePendingFor(PreloadLoaderCache.this, key);
                    PreloadLoaderCache.processQueue(PreloadLoaderCache.this);
                    PreloadLoaderCache.refreshIfDue(PreloadLoaderCache.this);
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712718275046L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                long callbackStart = System.currentTimeMillis();
                // A failed load also frees its slot and drains the queue; nothing is stored, so a
                // later doLoad for the key tries again.
                PreloadLoaderCache.removePendingFor(PreloadLoaderCache.this, key);
                PreloadLoaderCache.processQueue(PreloadLoaderCache.this);
                LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                PreloadLoaderCache.refreshIfDue(PreloadLoaderCache.this);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1712718275046L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Marked pending before initAndLoad, so a callback that fires during initAndLoad still
        // finds the entry to remove.
        addPending(adPositionConfig);
        processor.initAndLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point the load callbacks use to drain waitingQueue.
     */
    public static void processQueue(PreloadLoaderCache cache) {
        long startTime = System.currentTimeMillis();
        cache.loadFromQueue();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The read lock lets several lookups run together, while addPending and removePendingByKey
     * wait for the write lock.
     */
    private boolean isPending(TextWrapper request) {
        long startTime = System.currentTimeMillis();
        boolean val = false;
        lock.readLock().lock();
        try {
            for (TextWrapper item : pendingRequests) {
                if (item.getValue().equals(request.getValue())) {
                    val = true;
                    break;
                }
            }
        } finally {
            lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275046L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return val;
    }

    private void addPending(TextWrapper request) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            pendingRequests.add(request);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275046L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void removePendingFor(PreloadLoaderCache cache, String configId) {
        long startTime = System.currentTimeMillis();
        cache.removePendingByKey(configId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void removePendingByKey(String key) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // Matches are gathered first and removed after the loop, since removing from a HashSet
            // while iterating it throws ConcurrentModificationException; every entry with this
            // value goes.
            List<TextWrapper> toRemove = new ArrayList<>();
            for (TextWrapper item : pendingRequests) {
                if (item.getValue().equals(key)) {
                    toRemove.add(item);
                }
            }
            pendingRequests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275046L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    /**
     * Stale when there is no load time or its age reaches the expiry: with 45 minutes (2,700,000
     * ms), a loader stored at t is stale from t + 2,700,000.
     */
    private boolean isExpired(String key) {
        long startTime = System.currentTimeMillis();
        boolean val;
        Long time = loadTimes.get(key);
        if (time == null) {
            val = true;
        } else {
            long now = System.currentTimeMillis();
            val = (now - time) >= cacheExpiryMillis;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }
    
    private void loadFromQueue() {
        long startTime = System.currentTimeMillis();
        Activity activity = AppSdkManager.getCurrentActivity();
        // Without a current activity nothing starts, and the queue is left as it is.
        if (activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275046L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        TextWrapper next;
        // Each started load adds to pendingRequests, which ends the loop at 5; a request that
        // doLoad skips (fresh or already pending) adds nothing, so polling goes on. Example: 3
        // pending and 4 queued starts 2 loads and leaves 2 queued.
        while (pendingRequests.size() < MAX_CACHED_ADS && (next = waitingQueue.poll()) != null) {
            // Requests with an empty value are dropped from the queue.
            if (!TextUtils.isEmpty(next.getValue())) {
                loadAd(activity, next);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void refreshIfDue(PreloadLoaderCache cache) {
        long startTime = System.currentTimeMillis();
        cache.refreshLoaders();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void refreshLoaders() {
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // A pass runs only when a full expiry period has passed since the last one and no load is
        // running or waiting.
        if (now - lastCheckTime < cacheExpiryMillis ||
                pendingRequests.size() != 0 ||
                waitingQueue.size() != 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275046L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogUtils.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Stamped before reloading: each reload's callback calls refreshIfDue, which then returns
        // at once instead of starting another pass.
        lastCheckTime = now;

        // Iterating a ConcurrentHashMap key set does not throw when callbacks add loaders
        // meanwhile; a key removed in between gives null from get.
        for (String key : loaders.keySet()) {
            AdLoader existing = loaders.get(key);
            if (existing == null || isExpired(key)) {
                Activity activity = AppSdkManager.getCurrentActivity();
                if (activity == null) {
                    continue;
                }
                AdLoader loader = loaders.get(key);
                if (null != loader) {
                    // Reloads with the wrapper kept in the old loader, through doLoad, so once 5
                    // reloads are running the rest queue.
                    loadAd(activity, loader.getTextWrapper());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void enqueue(TextWrapper request) {
        long startTime = System.currentTimeMillis();
        waitingQueue.add(request);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns null for expired loaders without removing them; only fresh ones are handed out.
     */
    public AdLoader getLoader(String key) {
        long startTime = System.currentTimeMillis();
        AdLoader result = loaders.get(key);
        if (result == null || isExpired(key)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275046L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdLoader pollLoader(String key) {
        long startTime = System.currentTimeMillis();
        // Checked here because ConcurrentHashMap throws NullPointerException for a null key.
        if (key == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275046L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader loader = getLoader(key);
        if (loader != null) {
            // Returns what remove actually took out, which is null if another thread removed the
            // key after getLoader.
            AdLoader removed = loaders.remove(key);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275046L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return removed;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public void removeLoaderIfSame(String key, AdLoader interactionAd) {
        long startTime = System.currentTimeMillis();
        AdLoader current = loaders.get(key);
        // Identity comparison: a newer loader that a later load stored under the key is kept.
        if (current == interactionAd) {
            loaders.remove(key);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain loading entry with auto preview off.
     */
    public void loadAd(Activity activity, TextWrapper adPositionConfig) {
        long startTime = System.currentTimeMillis();
        doLoad(activity, adPositionConfig, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void preload(Activity activity, List<String> configIds) {
        long startTime = System.currentTimeMillis();
        // A null or empty list does nothing; each id is loaded on its own, so once 5 loads are
        // running the rest queue.
        if (configIds != null && !configIds.isEmpty()) {
            for (String id : configIds) {
                loadAd(activity, new TextWrapper(id));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands out the cache's own map, not a copy, so changes made through it change the cache.
     */
    public static ConcurrentMap getLoaders(PreloadLoaderCache cache) {
        long startTime = System.currentTimeMillis();
        ConcurrentMap loaders2 = cache.loaders;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders2;
    }

    public static ConcurrentMap getLoadTimes(PreloadLoaderCache cache) {
        long startTime = System.currentTimeMillis();
        ConcurrentMap loadTimes2 = cache.loadTimes;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadTimes2;
    }

}

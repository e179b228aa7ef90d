package unnamed;

import java.util.HashMap;

/** Receiver of AdCacheManager3.refresh(): the best cached loader of each position (AdCacheMonitor). */
public interface CacheCallback {
    void onCacheLoaded(HashMap<Integer, AdLoaderEntry> caches);
}

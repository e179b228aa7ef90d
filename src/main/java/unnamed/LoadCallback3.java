package unnamed;

/** Answer of AdCacheManager3.loadAd / AppSdkManager.subscribeAdCache: the cached ad of one position, null when none is cached. */
public interface LoadCallback3 {
    void onLoaded(Measurement measurement);
}

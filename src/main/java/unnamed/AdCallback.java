package unnamed;

/** A one-value result callback (AdCacheManager2.preloadAd: whether to load). */
public interface AdCallback<T> {
    void onResult(T result);
}

package unnamed;

/** AdConfigManager3's answer to a cache-config request (requestCacheConfig). */
public interface CacheConfigCallback {
    void onSuccess(AdCacheConfig config);

    void onFailure(String message);
}

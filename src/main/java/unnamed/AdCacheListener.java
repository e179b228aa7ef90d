package unnamed;

import java.util.Map;

/** Host listener of AppSdkManager.addAdCacheListener/bindAdCache: the cached ads by position (position id, ecpm, remaining time). */
public interface AdCacheListener {
    void onAdCacheChanged(Map<Integer, Measurement> caches);
}

/*
 * Declares operations for keeping AdLoader instances per ad placement id: checking whether an ad
 * is loaded, caching, looking up, creating or obtaining loaders, listing them, and releasing or
 * clearing them, on top of what AdController declares. The type and sub-placement ids may be null
 * where annotated.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderService extends AdController {

    /**
     * Interface fields are implicitly public static final, so every implementation shares this one
     * value.
     */
    String stringKey = StringDecoder.decode(new byte[]{},new byte[]{});

    boolean isAdLoaded(String adPlacementId, String adType);

    void cacheAdLoader(String adPlacementId, AdLoader adLoader);

    AdLoader getAdLoader(String adPlacementId, @Nullable final String adType, @Nullable final String subAdPlacementId);

    AdLoader createAdLoader(String adPlacementId, @Nullable final String adType, @Nullable final String subAdPlacementId, @Nullable final AdLoader loadingAdLoader, boolean cacheEnable, boolean ignoreFilter);

    AdLoader obtainAdLoader(String adPlacementId, @Nullable final String adType, @Nullable final String subAdPlacementId, boolean cacheEnable);

    AdLoader[] getAdLoaders(String adPlacementId, @Nullable String adType, @Nullable String subPlacementId, @Nullable AdLoader adLoader, boolean cacheEnable);

    boolean hasAdLoader(String adPlacementId, @Nullable String adType, @Nullable String subAdPlacementId);

    void releaseAdLoader(String adPlacementId, AdLoader adLoader);

    void clearAdLoader(String adPlacementId);

}

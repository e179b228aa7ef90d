/*
 * Turns each AdLoaderService call into an inherited LoaderCache2 operation, so all state lives in
 * the parent. Lookups first build a query config from the placement id, the ad type as its tag and
 * the sub-placement id as its ad unit id. They then hand that query to takeLoader, or to
 * takeTwoLoaders for the array form. Storing, removing and clearing go straight to the parent's
 * per-key methods, and both constructors only call the matching parent constructor.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * The session loader cache (LoaderCache2.getDefaultSession()): loaders kept by placement id,
 * matched by ad type (the loader's positionId1) and sub-placement id (its positionId2).
 */
public final class AdLoaderRegistry2 extends LoaderCache2 implements AdLoaderService {

    public AdLoaderRegistry2() {
    }

    public AdLoaderRegistry2(String tag) {
        super(tag);
    }

    /**
     * Every lookup starts here, and each caller then sets close-on-click to true and adds its own
     * flags before build(). A null adType or subAdPlacementId goes into the builder as given.
     */
    private static AdConfig.AdConfigBuilder query(String adPlacementId, String adType, String subAdPlacementId) {
        return AdConfig.AdConfigBuilder.create(adPlacementId).setTag(adType).setAdUnitId(subAdPlacementId);
    }

    @Override
    public boolean isAdLoaded(String adPlacementId, String adType) {
        // No sub-placement id is passed, so the match rests on the placement id and the ad type
        // alone.
        return hasLoaderByName(adPlacementId, adType, null);
    }

    @Override
    public boolean hasAdLoader(String adPlacementId, @Nullable String adType, @Nullable String subAdPlacementId) {
        return hasLoaderByName(adPlacementId, adType, subAdPlacementId);
    }

    @Override
    public void cacheAdLoader(String adPlacementId, AdLoader adLoader) {
        addLoader2(adPlacementId, adLoader);
    }

    @Override
    public AdLoader getAdLoader(String adPlacementId, @Nullable String adType, @Nullable String subAdPlacementId) {
        return takeLoader(query(adPlacementId, adType, subAdPlacementId).setCloseOnClick(true).build());
    }

    @Override
    public AdLoader createAdLoader(String adPlacementId, @Nullable String adType, @Nullable String subAdPlacementId,
                                   @Nullable AdLoader loadingAdLoader, boolean cacheEnable, boolean ignoreFilter) {
        // The flags go in under other names: the loading loader through setAdLoader, cacheEnable
        // through setDebugMode and ignoreFilter through setShowOnLoad.
        return takeLoader(query(adPlacementId, adType, subAdPlacementId).setCloseOnClick(true)
                .setAdLoader(loadingAdLoader).setDebugMode(cacheEnable).setShowOnLoad(ignoreFilter).build());
    }

    @Override
    public AdLoader obtainAdLoader(String adPlacementId, @Nullable String adType, @Nullable String subAdPlacementId, boolean cacheEnable) {
        return takeLoader(query(adPlacementId, adType, subAdPlacementId).setCloseOnClick(true).setDebugMode(cacheEnable).build());
    }

    @Override
    public AdLoader[] getAdLoaders(String adPlacementId, @Nullable String adType, @Nullable String subPlacementId,
                                   @Nullable AdLoader adLoader, boolean cacheEnable) {
        // Unlike createAdLoader, show-on-load is fixed to true here and the result comes back as
        // an array from takeTwoLoaders.
        return takeTwoLoaders(query(adPlacementId, adType, subPlacementId).setCloseOnClick(true)
                .setAdLoader(adLoader).setDebugMode(cacheEnable).setShowOnLoad(true).build());
    }

    @Override
    public void releaseAdLoader(String adPlacementId, AdLoader adLoader) {
        removeLoader(adPlacementId, adLoader);
    }

    @Override
    public void clearAdLoader(String adPlacementId) {
        clearKey(adPlacementId);
    }

    @Override
    public Set<AdLoaderEntry> getLoaderEntries(String key) {
        return getLoaderSnapshot(key);
    }

    @Override
    public Set<AdLoaderEntry> getLoaderSet(String key, boolean removeExpired) {
        return getLoaders(key, removeExpired);
    }

    @Override
    public Collection<? extends SortedSet<AdLoaderEntry>> getLoaderSets() {
        return getAllLoaderSets();
    }

    @Override
    public AdLoader getAdLoader(String key, String requestId, int stage) {
        return pollMatchingLoader(key, requestId, stage);
    }

    @Override
    public void putLoader(String key, AdLoader loader) {
        // Takes the same store path as cacheAdLoader, so a loader put here or there ends up in the
        // same per-key set.
        addLoader2(key, loader);
    }

    @Override
    public void addLoadersFrom(String key, AdController source) {
        // Reads the source's entries for the key and puts them into this cache under the same key.
        putLoaders(key, source.getLoaderEntries(key));
    }
}

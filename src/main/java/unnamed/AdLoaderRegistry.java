package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * The loader cache of the plain positions (LoaderCache2.getDefaultProvider(), AdLoaderManager2).
 */
public interface AdLoaderRegistry extends AdController {

    /** Whether a loader is kept under the key. */
    boolean hasLoader(String key);

    /** Takes a loader kept under the key. */
    AdLoader loadAd(String key);

    /** Takes a loader kept under the key, checked against the current loader. */
    AdLoader buildLoader(String key, @Nullable AdLoader currentLoader, boolean checkCache, boolean ignoreUnused);

    /** Takes the two best loaders kept under the key. */
    AdLoader[] buildLoaders(String key, @Nullable AdLoader currentLoader, boolean checkCache);

    /** Takes a loader kept under the key. */
    AdLoader createLoader(String key, boolean ignoreUnused);

    /** Puts a loaded loader under the key. */
    void cacheLoader(String key, AdLoader loader);

    /** Drops the loader from the key's set. */
    void addLoader(String key, AdLoader loader);

    /** Drops every loader kept under the key. */
    void removeLoader(String key);
}

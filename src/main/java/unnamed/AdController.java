package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * A cache of loaded ad loaders, kept as sorted sets by key (LoaderCache2 and its subclasses).
 * AdLoaderPool, AdLoaderRegistry, AdLoaderService and AdLoaderCache2 extend it.
 */
public interface AdController {

    /** The loaders kept under the key, as they are. */
    Set<AdLoaderEntry> getLoaderEntries(String key);

    /** The loaders kept under the key; expired ones are dropped first when removeExpired is set. */
    Set<AdLoaderEntry> getLoaderSet(String key, boolean removeExpired);

    /** Every loader set of this cache. */
    Collection<? extends SortedSet<AdLoaderEntry>> getLoaderSets();

    /** A loader kept under the key for the request id, in the stage asked for. */
    AdLoader getAdLoader(String key, String requestId, int stage);

    /** Puts a loaded loader under the key. */
    void putLoader(String key, AdLoader loader);

    /** Takes over the loaders that the other cache keeps under the key. */
    void addLoadersFrom(String key, AdController source);
}

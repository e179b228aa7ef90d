/*
 * Caches ad loaders under string keys by prefixing each caller key with a fixed decoded string and
 * handing the prefixed key to the inherited LoaderCache2 operations that store, take, count and
 * remove entries. The per-key sets live in the inherited loaderSets map, which describeKey also
 * reads directly. Lookup methods first wrap the key and the caller's options in an AdConfig and
 * pass that to takeLoader or takeTwoLoaders. Every method times its own body and prints the
 * elapsed milliseconds only when they exceed a fixed threshold. When a set empties, onSetEmptied
 * asks the bottom ad pool manager for a fresh high-eCPM config.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdLoaderCache extends LoaderCache2 implements AdLoaderCache2 {
    /**
     * The no-argument form extends the inherited log tag with a decoded suffix, while the String
     * form leaves tagging to the superclass constructor.
     */
    public AdLoaderCache() {
        logTag2 = logTag2 + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public AdLoader[] getLoaders(String str, @Nullable AdLoader adLoader, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        // The builder starts from the prefixed key, so callers pass only their own key and must
        // not add the prefix themselves.
        AdLoader[] takeTwoLoaders = takeTwoLoaders(AdConfig.AdConfigBuilder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + str).setCloseOnClick(true).setTag(null).setAdUnitId(null).setAdLoader(adLoader).setDebugMode(z).setShowOnLoad(true).build());
        // Elapsed time is the difference of two wall-clock readings around the work, and it is
        // printed only when it exceeds the fixed threshold; the same pattern closes every method
        // in this class.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275230L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return takeTwoLoaders;
    }

    @Override
    public AdLoader getLoaderOrDefault(String str, @Nullable AdLoader adLoader, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader takeLoader = takeLoader(AdConfig.AdConfigBuilder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + str).setCloseOnClick(true).setAdLoader(adLoader).setDebugMode(z).build());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275230L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return takeLoader;
    }

    @Override
    public void putLoader(String str, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        addLoader2(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275230L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader getAdLoader(String str, String str2, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader pollMatchingLoader = pollMatchingLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, str2, i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275230L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pollMatchingLoader;
    }

    /**
     * The result always starts with the builder's seed text; the key and loader app ids follow
     * only when the map holds a set for the prefixed key, so an unknown key yields just the seed.
     */
    public String describeKey(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reads the inherited map directly rather than through a copy, so the loop below sees the
        // live concurrent set.
        ConcurrentSkipListSet<AdLoaderEntry> concurrentSkipListSet = this.loaderSets.get(key);
        if (concurrentSkipListSet != null) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(key);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Iteration follows the skip-list set's sort order and is weakly consistent, so
            // entries added or removed by other threads during the loop may or may not appear.
            for (AdLoaderEntry adLoaderEntry : concurrentSkipListSet) {
                // Each entry contributes its loader's app id followed by a separator, so two
                // entries produce the id, a separator, the next id and a trailing separator.
                sb.append(adLoaderEntry.loader.appId);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String sb2 = sb.toString();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275230L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb2;
    }

    @Override
    public void removeLoader(String str, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.removeLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275230L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void addLoadersFrom(String str, AdController loaderHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        putLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, loaderHolder.getLoaderEntries(str));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275230L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isLoaderReady(String str, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean hasLoaderFor = hasLoaderFor(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, z);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275230L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasLoaderFor;
    }

    @Override
    public AdLoader getLoader(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loaderOrDefault = getLoaderOrDefault(str, null, false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275230L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderOrDefault;
    }

    @Override
    public boolean isConfigEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275230L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public int getLoaderCount(String str, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        int countLoaders = countLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, z);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275230L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countLoaders;
    }

    @Override
    public AdLoader peekLoader(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader takeLoader = takeLoader(AdConfig.AdConfigBuilder.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + str).setCloseOnClick(false).build());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275230L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return takeLoader;
    }

    @Override
    public void removeLoader(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        clearKey(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275230L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Set<AdLoaderEntry> getLoaderSet(String str, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        Set<AdLoaderEntry> loaders = getLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, z);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275230L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    @Override
    public void onSetEmptied(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils.debugChunked(this.logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        BottomAdPoolManager.getInstance().fetchHighEcpmConfig();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275230L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Collection<? extends SortedSet<AdLoaderEntry>> getLoaderSets() {
        long currentTimeMillis = System.currentTimeMillis();
        Collection<? extends SortedSet<AdLoaderEntry>> allLoaderSets = getAllLoaderSets();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275230L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allLoaderSets;
    }

    @Override
    public Set<AdLoaderEntry> getLoaderEntries(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        Set<AdLoaderEntry> loaderSnapshot = getLoaderSnapshot(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275230L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderSnapshot;
    }

    @Override
    public void replaceLoader(String str, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoader.setCached(true);
        addLoader2(StringDecoder.decode(new byte[]{}, new byte[]{}) + str, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275230L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the string straight to LoaderCache2 and, unlike the no-argument constructor, adds no
     * suffix to the log tag.
     */
    public AdLoaderCache(String str) {
        super(str);
    }
}

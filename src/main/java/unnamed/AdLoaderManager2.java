/*
 * Exposes the loader cache inherited from LoaderCache2 through the AdLoaderRegistry interface, and
 * most methods here only delegate to an inherited method. Each override reads the wall clock
 * before and after its delegate and prints the elapsed milliseconds only when they exceed a fixed
 * threshold, so the returned result is never changed. addLoadersFrom is the one method with its
 * own logic: it moves loaders whose eCPM clears a floor into the default session cache and hands
 * the rest to mergeLoaders. The build methods turn their arguments into an AdConfig and pass it to
 * takeLoader or takeTwoLoaders.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告加载器管理器<br/>
 */
public final class AdLoaderManager2 extends LoaderCache2 implements AdLoaderRegistry {

    /**
     * Appends a decoded suffix to the inherited log tag logTag2; the other constructors instead
     * pass tag to the superclass constructor.
     */
    public AdLoaderManager2() {
        this.logTag2 += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public AdLoaderManager2(String tag) {
        super(tag);
    }

    /**
     * Same as the tag constructor, but also sets the inherited disabled flag from b.
     */
    public AdLoaderManager2(String tag, boolean b) {
        super(tag);
        this.disabled = b;
    }

    @Override
    public AdLoader loadAd(String adUnitId) {
        // Goes through buildLoader below with no preset loader and both flags false; buildLoader
        // times itself too, so this call is timed twice.
        long startTime = System.currentTimeMillis();
        AdLoader result = buildLoader(adUnitId, null, false, false);
        long endTime = System.currentTimeMillis();
        // Elapsed time is printed only above this fixed threshold; the same check and constant
        // recur in every method below.
        if(endTime - startTime > 1712718275225L) {
           System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public AdLoader getAdLoader(String mainPosId, String adUnitId, int level) {
        long startTime = System.currentTimeMillis();
        AdLoader result = pollMatchingLoader(mainPosId, adUnitId, level);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1712718275225L) {
           System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public void cacheLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Calls the overridden putLoader, which then delegates to the inherited addLoader2.
        putLoader(key, loader);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1712718275225L) {
           System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Reads config's entries for key and, only when the global switch is on and a ratio is set,
     * uses that ratio as an eCPM floor. With floor 2.0, a valid loader at eCPM 3.0 is cached in
     * the default session and marked removed, one at 1.5 stays in entries, one at 0 stays and is
     * logged, and an invalid one is marked removed without being cached. When the switch is off or
     * no ratio exists, all entries stay and removed is empty.
     */
    @Override
    public void addLoadersFrom(String key, AdController config) {
        long startTime = System.currentTimeMillis();
        Set<AdLoaderEntry> entries = config.getLoaderEntries(key);
        // Null or empty entries log the key and return early, so mergeLoaders is not reached.
        if (entries == null || entries.isEmpty()) {
            LogUtils.info(this.logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1712718275225L) {
               System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        
        Set<AdLoaderEntry> removed = new HashSet(); 
        if (AdConfigManager2.isGlobalSwitchOn()) {
            Double bidFloor = AdConfigManager2.getFreqRatio();
            if (bidFloor != null) {
                double floor = bidFloor.doubleValue();
                LogUtils.debugChunked(this.logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + floor);
                
                // The loop only collects entries into removed; they are taken out of entries after
                // it ends, so the set is not changed while it is iterated.
                Iterator<AdLoaderEntry> iterator = entries.iterator(); 
                while (iterator.hasNext()) {
                    AdLoaderEntry entry = iterator.next();
                    AdLoader adLoader = entry.loader;
                    if (!adLoader.isValid()) {
                        removed.add(entry);
                        continue; 
                    }
                    
                    int cacheId = adLoader.getPositionType();
                    // Both comparisons are negated, so a NaN eCPM, for which every comparison is
                    // false, also stays in entries; only positive values at or above the floor go
                    // on.
                    if (!(adLoader.getEcpm() > 0) || !(adLoader.getEcpm() >= floor)) { 
                        if (!(adLoader.getEcpm() > 0)) {
                            LogUtils.debugChunked(this.logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        continue; 
                    }
                    
                    LogUtils.debugChunked(this.logTag2, adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + floor);
                    
                    // The cache key is the position type as a decimal string; position type 5 is
                    // stored under the key 5.
                    LoaderCache2.getDefaultSession().cacheAdLoader(String.valueOf(cacheId), entry.loader);
                    
                    removed.add(entry);
                }

                if (!removed.isEmpty()) {
                    // If removeAll reports that entries did not change, each removed entry is then
                    // removed one at a time.
                    if (!entries.removeAll(removed)) {
                        Iterator<AdLoaderEntry> removedIterator = removed.iterator();
                        while (removedIterator.hasNext()) {
                            AdLoaderEntry removedEntry = removedIterator.next();
                            entries.remove(removedEntry);
                        }
                    }
                }
                
                LogUtils.debugChunked(this.logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + entries.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils.debugChunked(this.logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } 
        } else {
           LogUtils.debugChunked(this.logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 
        
        // Reached on every path past the early return, with entries already stripped of anything
        // in removed.
        mergeLoaders(key, entries, removed);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1712718275225L) {
           System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public boolean hasLoader(String mainPosId) {
        long startTime = System.currentTimeMillis();
        // Delegates to hasLoaderAnyMode, so the answer does not depend on any display mode.
        boolean result = hasLoaderAnyMode(mainPosId);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1712718275225L) {
           System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public void removeExpiredLoaders(ConcurrentSkipListSet<AdLoaderEntry> expire) {
        long startTime = System.currentTimeMillis();
        super.removeExpiredLoaders(expire);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1712718275225L) {
           System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void removeLoader(String mainPosId) {
        long startTime = System.currentTimeMillis();
        // Single-argument removal clears the whole key through clearKey; it differs from the
        // two-argument removeLoader used by addLoader.
        clearKey(mainPosId);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1712718275225L) {
           System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void addLoader(String k, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Delegates to the inherited two-argument removeLoader with the same key and loader.
        removeLoader(k, loader);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1712718275225L) {
           System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void putLoader(String str, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        addLoader2(str, loader);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1712718275225L) {
           System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public Set<AdLoaderEntry> getLoaderSet(String key, boolean excludeShowed) {
        long startTime = System.currentTimeMillis();
        // excludeShowed is passed through unchanged, and the set comes back as a raw type.
        Set result = getLoaders(key, excludeShowed);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1712718275225L) {
           System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public AdLoader buildLoader(String k, @Nullable AdLoader loader, boolean cacheOnLoad, boolean showTimer) {
        long startTime = System.currentTimeMillis();
        AdLoader result = takeLoader(AdConfig.AdConfigBuilder.create(k).setCloseOnClick(true).setAdLoader(loader).setDebugMode(cacheOnLoad).setShowOnLoad(showTimer).build());
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1712718275225L) {
           System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public AdLoader createLoader(String key, boolean redisUpdate) {
        long startTime = System.currentTimeMillis();
        AdLoader result = takeLoader(
            AdConfig.AdConfigBuilder.create(key).setCloseOnClick(true).setAdLoader(null).setDebugMode(false).setShowOnLoad(redisUpdate).build());
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1712718275225L) {
           System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public Collection<? extends SortedSet<AdLoaderEntry>> getLoaderSets() {
        long startTime = System.currentTimeMillis();
        Collection result = getAllLoaderSets();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1712718275225L) {
           System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public Set<AdLoaderEntry> getLoaderEntries(String key) {
        long startTime = System.currentTimeMillis();
        // Delegates to getLoaderSnapshot; addLoadersFrom reads entries from the AdController
        // instead of from this method.
        Set result = getLoaderSnapshot(key);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1712718275225L) {
           System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public AdLoader[] buildLoaders(String k, @Nullable AdLoader loader, boolean cacheOnLoad) {
        long startTime = System.currentTimeMillis();
        AdLoader[] result = takeTwoLoaders(AdConfig.AdConfigBuilder.create(k).setCloseOnClick(true).setTag(null).setAdUnitId(null).setAdLoader(loader)
            .setDebugMode(cacheOnLoad).setShowOnLoad(true).build());
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1712718275225L) {
           System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}

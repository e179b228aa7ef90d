/*
 * Keeps cached ad loaders grouped under string keys, each group a concurrent sorted set of
 * AdLoaderEntry wrappers, and hands them out on request. Loaders come in through addLoader2, which
 * stores a copy, or through mergeLoaders and putLoaders, and trimToLimit caps each group. They
 * leave when takeLoader or takeTwoLoaders picks and consumes them, or when a purge drops entries
 * that need refreshing or are consumed. Several read paths purge the group first, so a lookup can
 * change the cache, send status reports and pass stale loaders with a fallback to onLoaderRemoved.
 * Every instance reads global settings from AdConfigManager2 on each call, and the nested
 * Providers class holds four process-wide default objects beside factory methods that build one
 * per account.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Declared abstract, yet no abstract method is shown, so a subclass only needs to override the
 * public hooks it cares about, such as onSetEmptied. Each instance owns its own loaderSets map,
 * disabled flag and log tag, so two instances never see each other's loaders.
 */
public abstract class LoaderCache2 {

    /**
     * Field initializers run before this body, so logTag2 already holds its default text here and
     * gets a decoded separator plus positionId2 appended; a null positionId2 is appended as the
     * text null by string concatenation.
     */
    public LoaderCache2(String positionId2) {
        logTag2 = logTag2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId2;
    }

    /**
     * Leaves logTag2 at its default text.
     */
    public LoaderCache2() {
    }

    /**
     * Holder for the default objects. The JVM initializes this nested class on the first call to
     * one of its getters and does so only once per class loader, so all four objects are built
     * together at that moment and every getter returns the same object afterwards. The private
     * constructor keeps the class from being instantiated.
     */
    public static class Providers {

        /**
         * Each field is typed by the interface callers see, while the object is of the concrete
         * class named after new. Being static final, none of them can be reassigned once class
         * initialization ends.
         */
        private static final AdLoaderPool tracker = new LoaderCache();

        private static final AdLoaderRegistry provider = new AdLoaderManager2();

        private static final AdLoaderService session = new AdLoaderRegistry2();

        private static final AdLoaderCache2 store = new AdLoaderCache();

        private Providers() {
        }

        /**
         * Returns the shared session object as is; repeated calls yield the identical reference,
         * so callers comparing with == see equality.
         */
        public static AdLoaderService getSessionInstance() {
            long startTime = System.currentTimeMillis();
            AdLoaderService res = session;
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275227L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }

        /**
         * Returns the shared tracker object, the same reference on every call.
         */
        public static AdLoaderPool getTrackerInstance() {
            long startTime = System.currentTimeMillis();
            AdLoaderPool res = tracker;
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275227L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }

        /**
         * Returns the shared provider object, the same reference on every call.
         */
        public static AdLoaderRegistry getProviderInstance() {
            long startTime = System.currentTimeMillis();
            AdLoaderRegistry res = provider;
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275227L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }

        /**
         * Returns the shared store object, the same reference on every call.
         */
        public static AdLoaderCache2 getStoreInstance() {
            long startTime = System.currentTimeMillis();
            AdLoaderCache2 res = store;
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275227L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
    }

    /**
     * Builds a new, unshared LoaderCache on every call, named by a decoded prefix followed by
     * accountId. Two calls with the same accountId give two distinct objects, so a caller that
     * wants one per account must keep the first one itself.
     */
    public static AdLoaderPool newTracker(String accountId) {
        long startTime = System.currentTimeMillis();
        LoaderCache res = new LoaderCache(StringDecoder.decode(new byte[]{}, new byte[]{}) + accountId);
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275227L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Unlike the other two factories, passes accountId without a prefix, together with a true
     * flag, to the AdLoaderManager2 constructor; each call again builds a new object.
     */
    public static AdLoaderRegistry newProvider(String accountId) {
        long startTime = System.currentTimeMillis();
        AdLoaderManager2 res = new AdLoaderManager2(accountId, true);
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275227L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Builds a new AdLoaderCache on every call, named by a decoded prefix followed by accountId;
     * nothing is cached per account.
     */
    public static AdLoaderCache2 newStore(String accountId) {
        long startTime = System.currentTimeMillis();
        AdLoaderCache res = new AdLoaderCache(StringDecoder.decode(new byte[]{}, new byte[]{}) + accountId);
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275227L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Goes through Providers, so the first call to any default getter triggers creation of all
     * four default objects at once.
     */
    public static AdLoaderPool getDefaultTracker() {
        long startTime = System.currentTimeMillis();
        AdLoaderPool res = Providers.getTrackerInstance();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275227L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Delegates to Providers and returns the shared provider.
     */
    public static AdLoaderRegistry getDefaultProvider() {
        long startTime = System.currentTimeMillis();
        AdLoaderRegistry res = Providers.getProviderInstance();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275227L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Delegates to Providers and returns the shared session.
     */
    public static AdLoaderService getDefaultSession() {
        long startTime = System.currentTimeMillis();
        AdLoaderService res = Providers.getSessionInstance();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275227L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Delegates to Providers and returns the shared store.
     */
    public static AdLoaderCache2 getDefaultStore() {
        long startTime = System.currentTimeMillis();
        AdLoaderCache2 res = Providers.getStoreInstance();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275227L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Key is the location or pool name passed to the methods below; the value is a sorted set
     * ordered by AdLoaderEntry's natural ordering, since every set made here uses no comparator.
     * first() and iteration order follow that ordering, and every first-match loop below depends
     * on it. ConcurrentHashMap holds no null keys or values, so get returns null only for an
     * absent key. The field is public, so outside code can change groups directly.
     */
    public final Map<String, ConcurrentSkipListSet<AdLoaderEntry>> loaderSets = new ConcurrentHashMap<>();

    /**
     * When true, trimToLimit returns at once, so groups grow with no size cap; nothing in this
     * class sets it.
     */
    public boolean disabled = false;

    /**
     * Tag passed to LogUtils; the one-argument constructor extends it for each instance.
     */
    public String logTag2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * With the config switch off every stored entry counts; with it on, loaders that are unused
     * (use count 0 and not reserved) are ignored. Example: a group holding one loader with use
     * count 0 returns true with the switch off and false with it on.
     */
    public boolean hasLoaderAnyMode(String locationName) {
        long startTime = System.currentTimeMillis();
        boolean res = hasLoader(locationName, null, null, !isConfigEnabled());
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Passes no position ids. If hasLoader takes its blocked-position branch, nothing can match,
     * because equals(null) is always false, and the result is false.
     */
    public boolean hasLoaderFor(String locationName, boolean includeExpired) {
        long startTime = System.currentTimeMillis();
        boolean res = hasLoader(locationName, null, null, includeExpired);
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Like hasLoaderAnyMode, but the blocked-position branch of hasLoader can now match loaders on
     * positionId1 or positionId2.
     */
    public boolean hasLoaderByName(String locationName, String positionId1, String positionId2) {
        long startTime = System.currentTimeMillis();
        boolean res = hasLoader(locationName, positionId1, positionId2, !isConfigEnabled());
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Answers whether the group under locationName has something to offer after it has been
     * purged. The purge changes the cache: removeExpiredLoaders reports each stale or consumed
     * entry and may hand loaders to onLoaderRemoved. Returns false for a null name, an absent key
     * or a group the purge has emptied.
     */
    public boolean hasLoader(String locationName, String positionId1, String positionId2, boolean ignoreExpired) {
        long startTime = System.currentTimeMillis();
        if (locationName == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (loaderSets.containsKey(locationName)) {
            ConcurrentSkipListSet<AdLoaderEntry> loaderEntries = loaderSets.get(locationName);
            if (loaderEntries != null && !loaderEntries.isEmpty()) {
                // Purge first so stale and consumed entries neither count here nor linger; the
                // emptiness check skips a pass over an empty set.
                removeExpiredLoaders(loaderEntries);
            }
            if (loaderEntries != null) {
                if (!loaderEntries.isEmpty()) {
                    // The filtered branch applies only when the key starts with the decoded prefix
                    // and the config marks positionId1 as blocked; otherwise any entry can satisfy
                    // the query.
                    boolean checkbox = locationName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && AdConfigManager2.getInstance().isBlocked(positionId1);
                    if (checkbox) {
                        for (AdLoaderEntry entry : loaderEntries) {
                            AdLoader loader = entry.loader;
                            // When ignoreExpired is false, unused loaders are passed over; a
                            // reserved loader with use count 0 is not unused and is still tested.
                            if (ignoreExpired || !isUnusedLoader(loader)) {
                                // Matches on either id pair. A null or empty stored id never
                                // matches, so a loader without ids cannot pair with a request on
                                // empty strings.
                                boolean result = (!TextUtils.isEmpty(loader.getPositionId()) && loader.getPositionId().equals(positionId1)) || (!TextUtils.isEmpty(loader.getPositionId2()) && loader.getPositionId2().equals(positionId2));
                                if (result) {
                                    long usedTime = System.currentTimeMillis() - startTime;
                                    if (usedTime > 1712718275228L) {
                                        System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return true;
                                }
                            }
                        }
                    } else {
                        // Any entry left after the purge is enough to answer true.
                        if (ignoreExpired) {
                            long usedTime = System.currentTimeMillis() - startTime;
                            if (usedTime > 1712718275228L) {
                                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        } else {
                            // Only a loader with a positive use count counts here; unlike the
                            // filtered branch, a reserved loader with use count 0 does not.
                            for (AdLoaderEntry entry : loaderEntries) {
                                if (entry.loader.getUseCount() > 0) {
                                    long usedTime = System.currentTimeMillis() - startTime;
                                    if (usedTime > 1712718275228L) {
                                        System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Finds, in set order, the first loader that is not consumed, whose request id equals
     * positionId2 and whose state passes matchesStateFilter for expectedStage. It does not purge
     * the group and neither removes nor consumes what it returns; entries whose shouldRefresh is
     * true are only skipped. Example: with expectedStage 1 a matching loader in neither state is
     * passed over, while with stage 2 the same loader is returned. Returns null for a null id, an
     * absent key or no match.
     */
    public AdLoader pollMatchingLoader(String locationName, String positionId2, int expectedStage) {
        long startTime = System.currentTimeMillis();
        if (positionId2 == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275227L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!loaderSets.containsKey(locationName)) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275227L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<AdLoaderEntry> loaders = loaderSets.get(locationName);
        // ConcurrentHashMap keeps no null values, so null here means the key was removed after
        // containsKey.
        if (loaders == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275227L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        for (AdLoaderEntry entry : loaders) {
            if (!entry.shouldRefresh()) {
                AdLoader loader = entry.loader;
                // positionId2 is non-null here, so equals is called on it and a loader with a null
                // request id simply fails to match.
                if (loader != null && !loader.isConsumed() && positionId2.equals(loader.getRequestId()) && matchesStateFilter(loader, expectedStage)) {
                    long usedTime = System.currentTimeMillis() - startTime;
                    if (usedTime > 1712718275227L) {
                        System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return loader;
                }
            }
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275227L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    // Stage 1 wants a loader in either state; any other stage wants one in neither.
    private boolean matchesStateFilter(AdLoader loader, int expectedStage) {
        long startTime = System.currentTimeMillis();
        boolean matched = false;
        if (expectedStage == 1) {
            if (loader.isPrimaryState() || loader.isSecondaryState()) {
                matched = true;
            }
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275227L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return matched;
        }
        if (!loader.isPrimaryState() && !loader.isSecondaryState()) {
            matched = true;
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275227L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matched;
    }

    /**
     * Fallback used by removeLoader when remove(entry) finds nothing. ConcurrentSkipListSet.remove
     * locates elements through the set's ordering, so a newly built probe entry that does not
     * compare equal to the stored one is missed; this scan instead matches on the identical loader
     * object. Only the first entry holding that loader is dropped, and a null entry does nothing.
     */
    private void removeLoaderFromSet(String locationName, ConcurrentSkipListSet<AdLoaderEntry> loadersSet, AdLoaderEntry entryToRemove) {
        long startTime = System.currentTimeMillis();
        if (entryToRemove == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils.warn(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + entryToRemove.loader.getLoaderName());
        // Works on a list copy and then stores a new set under the key, so the map entry is
        // replaced rather than edited; a reference to the old set held by a caller, such as
        // removeLoader's loaderEntries, still shows the removed entry.
        List<AdLoaderEntry> loaders = new ArrayList<>(loadersSet);
        AdLoaderEntry test = null;
        for (AdLoaderEntry entry : loaders) {
            if (entry.loader == entryToRemove.loader) {
                test = entry;
                break;
            }
        }
        if (test != null) {
            loaders.remove(test);
        }
        // Runs even when no entry matched, in which case the key gets a copy with the same
        // content. The new set uses natural ordering, like every other set built here.
        loaderSets.put(locationName, new ConcurrentSkipListSet<>(loaders));
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counts entries with a non-null loader after purging the group; with includeAll false, unused
     * loaders (use count 0, not reserved) are left out. Example: loaders with use counts 0
     * unreserved, 0 reserved and 2 give 3 with includeAll and 2 without. A null name or absent key
     * gives 0.
     */
    public int countLoaders(String locationName, boolean includeAll) {
        long startTime = System.currentTimeMillis();
        if (locationName == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (loaderSets.containsKey(locationName)) {
            ConcurrentSkipListSet<AdLoaderEntry> entrys = loaderSets.get(locationName);
            if (entrys != null && !entrys.isEmpty()) {
                removeExpiredLoaders(entrys);
            }
            // Entries are gathered into a list only to take its size at the end.
            List<AdLoaderEntry> loadersSet = new ArrayList<>();
            if (entrys != null) {
                for (AdLoaderEntry loaderEntry : entrys) {
                    AdLoader loader = loaderEntry.loader;
                    if (loader != null) {
                        if (includeAll) {
                            loadersSet.add(loaderEntry);
                            continue;
                        }
                        if (isUnusedLoader(loader)) {
                            continue;
                        }
                        loadersSet.add(loaderEntry);
                    }
                }
            }
            int result = loadersSet.size();
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * True when, after purging, at least one loader in the group has a positive use count;
     * reserved status plays no part here, unlike in isUnusedLoader. A null name or absent key
     * gives false.
     */
    private boolean hasUsedLoader(String locationName) {
        long startTime = System.currentTimeMillis();
        if (locationName == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (loaderSets.containsKey(locationName)) {
            ConcurrentSkipListSet<AdLoaderEntry> entrys = loaderSets.get(locationName);
            if (entrys != null && !entrys.isEmpty()) {
                removeExpiredLoaders(entrys);
            }
            List<AdLoaderEntry> usedLoaders = new ArrayList<>();
            if (entrys != null) {
                for (AdLoaderEntry loaderEntry : entrys) {
                    AdLoader loader = loaderEntry.loader;
                    if (loader != null && loader.getUseCount() > 0) {
                        usedLoaders.add(loaderEntry);
                    }
                }
            }
            boolean result = !usedLoaders.isEmpty();
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Stores a copy of a loaded, not yet consumed loader under key pref, then caps and renumbers
     * the group. A null loader returns at once, and a loader that is not loaded or is already
     * consumed is dropped with only a debug log. The set, the entry and the later log all use the
     * object copy() returns, while the flags chosen below are set on the original before the copy
     * is taken.
     */
    public void addLoader2(String pref, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!adLoader.isLoaded()) {
            if (AppSdkManager.isDebugMode()) {
                LogUtils.info(logTag2, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(pref).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getPositionLoader() != null ? adLoader.getPositionLoader().getPositionId2() : "").append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adLoader.isConsumed()) {
            if (AppSdkManager.isDebugMode()) {
                LogUtils.info(logTag2, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(pref).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getPositionLoader() != null ? adLoader.getPositionLoader().getPositionId2() : "").append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The position loader's flags decide the mark, checked in order with the first hit
        // winning: a loader flag or an active strategy marks waiting and keeps trimming on;
        // otherwise closed marks closed and skips trimming; otherwise bidding marks bidding and
        // skips trimming. With no position loader, or none of these flags, nothing is marked and
        // trimming runs.
        AdPositionLoader locationLoader = adLoader.getPositionLoader();
        boolean wait = true;
        if (locationLoader != null) {
            if (locationLoader.hasLoaderFlag() || locationLoader.isStrategyActive()) {
                adLoader.markWaiting();
            } else if (locationLoader.isClosed()) {
                adLoader.markClosed();
                wait = false;
            } else if (locationLoader.isBiddingEnabled()) {
                wait = false;
                adLoader.markBidding();
            }
        }
        // The marks above are applied to adLoader before copy() is called.
        AdLoader clonedLoader = adLoader.copy();
        ConcurrentSkipListSet<AdLoaderEntry> loaderSet1;
        // A null from get after containsKey means the key vanished in between; the fresh set is
        // then stored by the put further down.
        if (loaderSets.containsKey(pref)) {
            loaderSet1 = loaderSets.get(pref);
            if (loaderSet1 == null) {
                loaderSet1 = new ConcurrentSkipListSet<>();
            }
        } else {
            loaderSet1 = new ConcurrentSkipListSet<>();
            loaderSets.put(pref, loaderSet1);
        }
        AdLoaderEntry entry = AdLoaderEntry.createNow(clonedLoader);
        // Adding to a set already held by the map makes the entry visible to other threads before
        // trimming and numbering finish.
        loaderSet1.add(entry);
        if (AppSdkManager.isDebugMode()) {
            LogUtils.info(logTag2, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(pref).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(clonedLoader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(clonedLoader.getEcpm()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(clonedLoader.getPositionLoader() != null ? clonedLoader.getPositionLoader().getPositionId2() : "").append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        if (wait) {
            // Trimming uses adLoader, the original object, as the reference whose position loader
            // may still accept over-limit loaders.
            trimToLimit(loaderSet1, adLoader);
        }
        // Numbering starts at 1 when the position loader has its init flag and adLoader has a next
        // loader, else at 0; three entries then get 1, 2, 3 or 0, 1, 2 in set order after
        // trimming.
        updateLoaderPositions(loaderSet1, locationLoader != null && locationLoader.hasInitFlag() && adLoader.getNext() != null ? 1 : 0);
        // Puts the set back so the key maps to it even when a new set was made for a vanished key;
        // for an existing set this stores the same object again.
        loaderSets.put(pref, loaderSet1);
        if (AppSdkManager.isDebugMode()) {
            LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + pref + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderSet1.toString());
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Numbers the loaders in set order, starting at the given index.
    private void updateLoaderPositions(ConcurrentSkipListSet<AdLoaderEntry> loadersSet, int position) {
        long startTime = System.currentTimeMillis();
        if (loadersSet == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Indexes follow the set's iteration order at this moment; only addLoader2 renumbers, so
        // later additions or removals leave the stored indexes as they were.
        for (AdLoaderEntry entry : loadersSet) {
            entry.loader.setIndex(position);
            position++;
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Picks the loader with the larger ecpm, treating null as absent: one null argument yields the
     * other, and both null yield null. Ties go to loader1, so for 2.5 against 2.5 loader1 is
     * returned.
     */
    private AdLoader higherPricedLoader(AdLoader loader1, AdLoader loader2) {
        long startTime = System.currentTimeMillis();
        if (loader1 == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader2;
        }
        if (loader2 == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader1;
        }
        if (loader1.getEcpm() >= loader2.getEcpm()) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader1;
        } else {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader2;
        }
    }

    /**
     * Moves every entry of loaderSet into the group for locationName, skipping those found in
     * filterSet, then caps the group and empties loaderSet. The caller's filterSet is first
     * extended with each entry whose loader is consumed, so with a filterSet given consumed
     * entries are always held back and the caller sees them added to it. With a null filterSet
     * nothing is filtered, consumed or not. A null or empty loaderSet only logs.
     */
    public void mergeLoaders(String locationName, Set<AdLoaderEntry> loaderSet, Set<AdLoaderEntry> filterSet) {
        long startTime = System.currentTimeMillis();
        LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + locationName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loaderSet == null || loaderSet.isEmpty()) {
            LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + locationName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (AdLoaderEntry loaderEntry : loaderSet) {
            if (loaderEntry != null) {
                AdLoader loader = loaderEntry.loader;
                if (loader.isConsumed() && filterSet != null) {
                    filterSet.add(loaderEntry);
                }
            }
        }
        LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + locationName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderSet.toString());
        // A missing group is created and stored before anything is added, so the key exists even
        // if every entry is filtered out.
        ConcurrentSkipListSet<AdLoaderEntry> currentEntries = loaderSets.get(locationName);
        if (currentEntries == null) {
            currentEntries = new ConcurrentSkipListSet<>();
            loaderSets.put(locationName, currentEntries);
        }
        // filterSet.contains follows filterSet's own equality rules, so what counts as the same
        // entry depends on the set type the caller passes.
        if (filterSet == null || filterSet.size() == 0) {
            currentEntries.addAll(loaderSet);
        } else {
            for (AdLoaderEntry loaderEntry : loaderSet) {
                if (!filterSet.contains(loaderEntry)) {
                    currentEntries.add(loaderEntry);
                } else {
                    LogUtils.warn(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + locationName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEntry.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        // Trimming runs here whatever the loaders' flags, unlike in addLoader2, which skips it for
        // closed or bidding loaders; the first entry of loaderSet in its iteration order supplies
        // the reference loader. The group is not renumbered, and disabled still turns the trim
        // off.
        trimToLimit(currentEntries, loaderSet.iterator().next().loader);
        LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + locationName + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentEntries.toString());
        // Clearing the source hands the entries over to the cache; the caller's set is empty on
        // return, filtered entries included.
        loaderSet.clear();
        LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + locationName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderSet.toString());
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Merges with no filter, so consumed entries are added too; loaderSet is still emptied.
     */
    public void putLoaders(String locationName, Set<AdLoaderEntry> loaderSet) {
        long startTime = System.currentTimeMillis();
        mergeLoaders(locationName, loaderSet, null);
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes the entry for loader from the group in two steps: first through the set's own remove
     * with a probe entry, then, if that finds nothing, by scanning for the same loader object. A
     * null name, absent key or empty group does nothing. Nothing is reported and onLoaderRemoved
     * is not called.
     */
    public void removeLoader(String locationName, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + locationName);
        if (locationName == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (loaderSets.containsKey(locationName)) {
            ConcurrentSkipListSet<AdLoaderEntry> loaderEntries = loaderSets.get(locationName);
            if (AppSdkManager.isDebugMode()) {
                LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + locationName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEntries.toString());
            }
            if (!loaderEntries.isEmpty()) {
                // Whether the probe compares equal to the stored entry depends on AdLoaderEntry's
                // ordering, hence the identity fallback below.
                AdLoaderEntry entry = AdLoaderEntry.createNow(loader);
                boolean removed = loaderEntries.remove(entry);
                LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + removed);
                if (removed) {
                    LogUtils.info(logTag2, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(locationName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionLoader() == null ? "" : loader.getPositionLoader().getPositionId2()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                    if (AppSdkManager.isDebugMode()) {
                        LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + locationName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEntries.toString());
                    }
                } else {
                    // The fallback replaces the set under the key, so the debug log below reads
                    // the map again instead of using loaderEntries.
                    removeLoaderFromSet(locationName, loaderEntries, entry);
                    if (AppSdkManager.isDebugMode()) {
                        LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + locationName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderSets.get(locationName).toString());
                    }
                }
            }
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends one status report for loader with the given state; callers here use 1 for an entry
     * whose shouldRefresh is true and 2 for a consumed one. When the position loader gives a
     * non-empty cache key, the statistics object first gets a suffix built by dumpKey, listing the
     * loader names now stored under that key. The key, possibly null, and the loader name go out
     * with the report.
     */
    private void reportLoaderState(AdLoader loader, int state) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275227L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdPositionConfig statusInfo = loader.getStatistics();
        String positionId2 = loader.getPositionLoader() != null ? loader.getPositionLoader().getCacheKey() : null;
        // The emptiness check also keeps a null key away from dumpKey, whose ConcurrentHashMap
        // lookup would throw on null.
        if (!TextUtils.isEmpty(positionId2)) {
            statusInfo.setSuffix(dumpKey(positionId2));
        }
        AdReportManager.sendStatusReport(statusInfo, positionId2, state, loader.getLoaderName());
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275227L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live set stored under the key, not a copy, so callers that add or remove entries
     * change the cache directly. With removeExpired true the set is purged first, with the reports
     * and callbacks that brings. A null name or absent key returns null rather than an empty set.
     */
    public Set<AdLoaderEntry> getLoaders(String locationName, boolean removeExpired) {
        long startTime = System.currentTimeMillis();
        if (locationName == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!loaderSets.containsKey(locationName)) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<AdLoaderEntry> loaderEntries = loaderSets.get(locationName);
        if (removeExpired && loaderEntries != null && loaderEntries.size() > 0) {
            removeExpiredLoaders(loaderEntries);
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderEntries;
    }

    /**
     * Purges one group. Entries whose shouldRefresh is true are reported with state 1, removed,
     * and passed to onLoaderRemoved with a fallback loader; consumed entries are reported with
     * state 2 and removed without a callback. Removing while iterating is allowed because
     * ConcurrentSkipListSet iterators are weakly consistent and never throw
     * ConcurrentModificationException. A null set does nothing.
     */
    public void removeExpiredLoaders(ConcurrentSkipListSet<AdLoaderEntry> loaderEntries) {
        long startTime = System.currentTimeMillis();
        if (loaderEntries == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275227L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean removed = false;
        int stageCache = -1;
        for (AdLoaderEntry loaderEntry : loaderEntries) {
            AdLoader loader = loaderEntry.loader;
            // Overwritten on every visited entry, so stageCache ends as the position type of the
            // last entry iterated, whether or not that entry was removed.
            stageCache = loader.getPositionType();
            if (loaderEntry.shouldRefresh()) {
                reportLoaderState(loader, 1);
                // The fallback is looked up before this entry is removed; findFallbackEntry scans
                // every group whose key matches keys derived from the loader.
                AdLoaderEntry toLoader = findFallbackEntry(loaderEntry);
                boolean state = loaderEntries.remove(loaderEntry);
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
                removed = true;
                // onLoaderRemoved receives null when no matching group had entries.
                AdLoader toAdLoader = toLoader != null ? toLoader.loader : null;
                onLoaderRemoved(loaderEntry.loader, toAdLoader);
            } else if (loader.isConsumed()) {
                reportLoaderState(loader, 2);
                loaderEntries.remove(loaderEntry);
                removed = true;
            }
        }
        // onSetEmptied fires only if this pass removed something and the set is now empty.
        // Example: a group holding a stale loader and a consumed one, both of position type 3,
        // ends empty and triggers onSetEmptied(3).
        if (removed && loaderEntries.size() == 0) {
            onSetEmptied(stageCache);
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275227L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks for a replacement in the groups tied to the removed loader, under three keys: a
     * decoded prefix plus the position loader's sequence, a decoded prefix plus its tracker key,
     * and its second position id. Among matching non-empty groups it takes each group's first
     * entry and keeps the one with the highest ecpm; on a tie the group met first in key iteration
     * wins. Example: first entries priced 3.0 and 5.0 give the 5.0 one. Returns null when nothing
     * matches.
     */
    private AdLoaderEntry findFallbackEntry(AdLoaderEntry removeEntry) {
        long startTime = System.currentTimeMillis();
        // Without a position loader all three keys are empty strings, so only a group stored under
        // the empty key can match.
        String pref = removeEntry.loader.getPositionLoader() != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + removeEntry.loader.getPositionLoader().getSequence() : "";
        String prefTag = removeEntry.loader.getPositionLoader() != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + removeEntry.loader.getPositionLoader().getTrackerKey() : "";
        String defaultKey = removeEntry.loader.getPositionLoader() != null ? removeEntry.loader.getPositionLoader().getPositionId2() : "";
        AdLoaderEntry toLoader = null;
        // first() throws NoSuchElementException on an empty set; a group can empty between the
        // size check and first() under concurrent use, and the catch then ends the scan with
        // whatever was found so far.
        try {
            for (String key : loaderSets.keySet()) {
                if (key.equals(pref) || key.equals(prefTag) || key.equals(defaultKey)) {
                    ConcurrentSkipListSet<AdLoaderEntry> toLoaderSet = loaderSets.get(key);
                    if (toLoaderSet != null && toLoaderSet.size() != 0) {
                        if (toLoader == null) {
                            toLoader = toLoaderSet.first();
                        } else {
                            if (toLoader.loader.getEcpm() < toLoaderSet.first().loader.getEcpm()) {
                                toLoader = toLoaderSet.first();
                            }
                        }
                    }
                }
            }
        } catch (NoSuchElementException e) {
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275227L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toLoader;
    }

    /**
     * Exposes the map's live values view: it reflects later puts and removals, and removing
     * through it deletes mappings from the cache.
     */
    public Collection<? extends SortedSet<AdLoaderEntry>> getAllLoaderSets() {
        long startTime = System.currentTimeMillis();
        Collection<? extends SortedSet<AdLoaderEntry>> res = loaderSets.values();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * A null loader counts as not unused, and a reserved loader is never unused even with use
     * count 0.
     */
    public boolean isUnusedLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean res = loader != null && loader.getUseCount() == 0 && !loader.isReserved();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Read from the global config on every call, so two calls within one operation can disagree if
     * the config changes between them.
     */
    public boolean isConfigEnabled() {
        long startTime = System.currentTimeMillis();
        boolean res = AdConfigManager2.getInstance().isEnabled();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275227L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Caps a group at the config's getMaxRetries limit, but only over trimmable loaders:
     * non-trimmable loaders and trimmable ones already used or consumed are kept, so the set can
     * stay above the limit. Stale trimmable entries are removed outright, and unused ones are
     * ranked by price, with only the top maxLimit sure to stay. adLoader, or the group's first
     * loader when null, is the reference whose position loader may still accept an over-limit
     * loader. Nothing happens when disabled is set, the set is null or empty, or its size is
     * within the limit.
     */
    private void trimToLimit(ConcurrentSkipListSet<AdLoaderEntry> loadersSet, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (disabled) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (loadersSet == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (loadersSet.size() < 1) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader findLoader = adLoader != null ? adLoader : loadersSet.first().loader;
        // The limit is read from global config on each call, so groups trimmed at different times
        // can face different limits.
        int maxLimit = AdConfigManager2.getInstance().getMaxRetries();
        // Strictly greater, so a group holding exactly maxLimit entries is left alone.
        if (loadersSet.size() > maxLimit) {
            ConcurrentSkipListSet<AdLoaderEntry> reservedLoaders = new ConcurrentSkipListSet<>();
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{}) + maxLimit + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadersSet.size()));
            // Taken before any removal; its loader is the fallback passed to onLoaderRemoved for
            // every entry removed below.
            AdLoaderEntry firstEntry = loadersSet.first();
            List<AdLoaderEntry> expiredLoaders = new ArrayList<>();
            for (AdLoaderEntry entry : loadersSet) {
                AdLoader loader = entry.loader;
                // Non-trimmable loaders are kept; among trimmable ones, stale entries are removed
                // at once, entries with use count 0 that are not consumed become ranked
                // candidates, and all others are kept.
                if (!loader.isTrimmable()) {
                    reservedLoaders.add(entry);
                } else {
                    if (entry.shouldRefresh()) {
                        boolean state = loadersSet.remove(entry);
                        LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + state + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(entry.hashCode()));
                        onLoaderRemoved(loader, firstEntry.loader);
                    } else if (loader.getUseCount() == 0 && !loader.isConsumed()) {
                        expiredLoaders.add(entry);
                    } else {
                        reservedLoaders.add(entry);
                    }
                }
            }
            // Highest price first; equal prices put the earlier loaded entry last.
            Collections.sort(expiredLoaders, (o1, o2) -> {
                long compareStartTime = System.currentTimeMillis();
                if (o1.loader.getEcpm() > o2.loader.getEcpm()) {
                    long compareUsedTime = System.currentTimeMillis() - compareStartTime;
                    if (compareUsedTime > 1712718275228L) {
                        System.out.println(compareUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return -1;
                } else {
                    if (o1.loader.getEcpm() < o2.loader.getEcpm()) {
                        long compareUsedTime = System.currentTimeMillis() - compareStartTime;
                        if (compareUsedTime > 1712718275228L) {
                            System.out.println(compareUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 1;
                    } else {
                        long compareUsedTime = System.currentTimeMillis() - compareStartTime;
                        if (compareUsedTime > 1712718275228L) {
                            System.out.println(compareUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return o1.getLoadTime() <= o2.getLoadTime() ? 1 : -1;
                    }
                }
            });
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + expiredLoaders.size());
            // Beyond the stale entries, something is dropped only when the candidates alone exceed
            // the limit. Example: maxLimit 2, a non-trimmable A, and candidates C at 4.0, D at 6.0
            // and E at 6.0 with D loaded before E; the sort gives E, D, C, so E and D stay and C
            // is removed unless a position loader accepts it, leaving three entries, above the
            // limit.
            if (expiredLoaders.size() > maxLimit) {
                int index = 0;
                for (AdLoaderEntry entry : expiredLoaders) {
                    if (++index <= maxLimit) {
                        reservedLoaders.add(entry);
                    } else {
                        AdLoader loader = entry.loader;
                        // An over-limit loader survives if the reference loader's position loader
                        // accepts it, if its own position loader accepts it, or if its use count
                        // has risen above 0 since the partition.
                        boolean matchFlag1 = (findLoader.getPositionLoader() != null && findLoader.getPositionLoader().isLoaderAccepted(loader));
                        boolean matchFlag2 = (loader.getPositionLoader() != null && loader.getPositionLoader().isLoaderAccepted(loader));
                        if (!matchFlag1 && !matchFlag2 && loader.getUseCount() <= 0) {
                            boolean state = loadersSet.remove(entry);
                            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + state + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(entry.hashCode()));
                            // Each removed entry hands the first entry's loader to onLoaderRemoved
                            // as the fallback.
                            onLoaderRemoved(loader, firstEntry.loader);
                        } else {
                            reservedLoaders.add(entry);
                            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(entry.hashCode()));
                        }
                    }
                }
            } else {
                reservedLoaders.addAll(expiredLoaders);
            }
            // Entries were already removed one by one above, so this rebuild runs only when the
            // counts differ; an empty reserved set never clears the group.
            if (reservedLoaders.size() > 0 && reservedLoaders.size() != loadersSet.size()) {
                loadersSet.clear();
                loadersSet.addAll(reservedLoaders);
            }
            if (AppSdkManager.isDebugMode()) {
                for (AdLoaderEntry entry : loadersSet) {
                    AdLoader loader = entry.loader;
                    LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(entry.hashCode()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getUseCount() == 0) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((SystemClock.elapsedRealtime() - entry.getLoadTime()) / 1000) + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()));
                }
            }
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empties the group but keeps its key, so containsKey stays true and later lookups get an
     * empty set rather than null. Removed loaders are neither reported nor passed to
     * onLoaderRemoved, and a null name does nothing.
     */
    public void clearKey(String locationName) {
        long startTime = System.currentTimeMillis();
        if (locationName == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + locationName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loaderSets.containsKey(locationName)) {
            ConcurrentSkipListSet<AdLoaderEntry> loaderEntries = loaderSets.get(locationName);
            if (loaderEntries != null) {
                loaderEntries.clear();
                if (AppSdkManager.isDebugMode()) {
                    LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + locationName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEntries.toString());
                }
            }
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a text listing the names of the loaders under defaultKey in set order, wrapped in
     * decoded markers; for an absent key only the opening text is returned. defaultKey must not be
     * null, since ConcurrentHashMap.get throws on a null key.
     */
    public String dumpKey(String defaultKey) {
        long startTime = System.currentTimeMillis();
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<AdLoaderEntry> loaderEntries = loaderSets.get(defaultKey);
        if (loaderEntries != null) {
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            stringBuilder.append(defaultKey);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdLoaderEntry entry : loaderEntries) {
                stringBuilder.append(entry.loader.getLoaderName());
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String result = stringBuilder.toString();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Dumps every group whose key starts with the decoded prefix, each block holding the key and
     * its set's toString, with blocks separated by a blank line.
     */
    public String dumpPrefixedKeys() {
        long startTime = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Set<String> keySet = loaderSets.keySet();
        for (String k : keySet) {
            if (k.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ConcurrentSkipListSet<AdLoaderEntry> loaderEntries = loaderSets.get(k);
                if (loaderEntries != null) {
                    sb.append(k);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sb.append(loaderEntries.toString());
                    sb.append("\n");
                    sb.append("\n");
                }
            }
        }
        String result = sb.toString();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Counterpart to dumpPrefixedKeys for the keys that do not start with the decoded prefix; same
     * block layout.
     */
    public String dumpUnprefixedKeys() {
        long startTime = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Set<String> keySet = loaderSets.keySet();
        for (String k : keySet) {
            if (!k.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ConcurrentSkipListSet<AdLoaderEntry> loaderEntries = loaderSets.get(k);
                if (loaderEntries != null) {
                    sb.append(k);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sb.append(loaderEntries.toString());
                    sb.append("\n");
                    sb.append("\n");
                }
            }
        }
        String result = sb.toString();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns getLoaders without purging: the live set itself, not a copy, or null for a null or
     * absent key.
     */
    public Set<AdLoaderEntry> getLoaderSnapshot(String locationName) {
        long startTime = System.currentTimeMillis();
        Set<AdLoaderEntry> result;
        result = getLoaders(locationName, false);
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Decides whether a removed loader is handed to AdLoadDispatcher.loadOrDefault together with
     * its fallback toLoader. That happens only when the global config switch is on, the loader's
     * use count is 0 and it has a position loader; in every other case the method only logs.
     * toLoader may be null, as it always is from takeLoader and takeTwoLoaders.
     */
    private void onLoaderRemoved(AdLoader removeLoader, AdLoader toLoader) {
        long startTime = System.currentTimeMillis();
        if (!AdConfigManager2.getInstance().isEnabled()) {
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{}) + removeLoader.getSource().getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + removeLoader.getPositionId() + " " + removeLoader.getLoaderName() + " " + removeLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{})));
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{}) + removeLoader.getPositionId() + " " + removeLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{})));
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{})));
        // A loader that was used at least once is not handed on.
        if (removeLoader == null || removeLoader.getUseCount() != 0) {
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{}) + removeLoader.getSource().getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + removeLoader.getPositionId() + " " + removeLoader.getLoaderName() + " " + removeLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{})));
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{}) + removeLoader.getSource().getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + removeLoader.getPositionId() + " " + removeLoader.getLoaderName() + " " + removeLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (removeLoader.getPositionLoader() != null) {
            AdLoadDispatcher.loadOrDefault(removeLoader, toLoader);
        } else {
            LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{}) + removeLoader.getSource().getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + removeLoader.getPositionId() + " " + removeLoader.getLoaderName() + " " + removeLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{})));
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hook called after a purge or take leaves a group empty, with the position type of the last
     * loader seen; the body here does nothing, so it takes effect only when a subclass overrides
     * it.
     */
    public void onSetEmptied(int preFlag) {
        long startTime = System.currentTimeMillis();
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands out one loader for the request described by locationMatcher, or null. The group is
     * purged and then walked in set order: entries failing the blocked-position filter are
     * skipped, stale and consumed ones are reported and removed, and the first remaining candidate
     * is refined by selectBestLoader among equal-price peers. Unless close-on-click is set, the
     * chosen loader is consumed; its statistics value is set to -1.0 either way. Its entry stays
     * in the set, and later purges drop entries whose loader is consumed.
     */
    public AdLoader takeLoader(AdConfig locationMatcher) {
        long startTime = System.currentTimeMillis();
        // The request's fields are read once into locals: isCloseOnClick decides consumption,
        // isShowOnLoad whether unused loaders may be taken, and isDebugMode whether cache-valid
        // loaders are skipped.
        String locationName = locationMatcher.getTitle();
        boolean configModeEnabled = locationMatcher.isCloseOnClick();
        String positionId1 = locationMatcher.getTag();
        String positionId2 = locationMatcher.getAdUnitId();
        AdLoader expectedLoader = locationMatcher.getAdLoader();
        boolean debugModeEnabled = locationMatcher.isDebugMode();
        boolean offsetMode = locationMatcher.isShowOnLoad();
        if (!loaderSets.containsKey(locationName)) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<AdLoaderEntry> entryListCache = loaderSets.get(locationName);
        if (entryListCache == null || entryListCache.isEmpty()) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A purge can empty the group, hence the second emptiness check.
        removeExpiredLoaders(entryListCache);
        if (entryListCache.isEmpty()) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Same filter as in hasLoader: it applies only when the key starts with the decoded prefix
        // and the config marks positionId1 as blocked.
        boolean checkbox = locationName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && AdConfigManager2.getInstance().isBlocked(positionId1);
        int cacheStage = -1;
        boolean removed = false;
        boolean expectedSkipped = false;
        for (Iterator<AdLoaderEntry> iterator = entryListCache.iterator(); iterator.hasNext(); ) {
            AdLoaderEntry entry = iterator.next();
            AdLoader adLoader = entry.loader;
            // Position type of the last visited loader, passed to onSetEmptied at the end.
            cacheStage = adLoader.getPositionType();
            boolean matchFlag = false;
            if (checkbox) {
                matchFlag = ((!TextUtils.isEmpty(adLoader.getPositionId()) && adLoader.getPositionId().equals(positionId1)) || (!TextUtils.isEmpty(adLoader.getPositionId2()) && adLoader.getPositionId2().equals(positionId2)));
            } else {
                matchFlag = true;
            }
            if (!matchFlag) {
                continue;
            }
            // These branches catch entries that went stale or were consumed after the purge above;
            // unlike the purge, the stale case passes no fallback to onLoaderRemoved.
            if (entry.shouldRefresh()) {
                if (AppSdkManager.isDebugMode()) {
                    if (configModeEnabled) {
                        LogUtils.info(logTag2, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(locationName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getPositionLoader() == null ? "" : adLoader.getPositionLoader().getPositionId2()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                    } else {
                        LogUtils.info(logTag2, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(locationName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getPositionLoader() == null ? "" : adLoader.getPositionLoader().getPositionId2()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                    }
                }
                reportLoaderState(adLoader, 1);
                // The set's iterator supports remove, which deletes the entry from the cached
                // group itself.
                iterator.remove();
                onLoaderRemoved(adLoader, null);
            } else if (adLoader.isConsumed()) {
                if (AppSdkManager.isDebugMode()) {
                    if (configModeEnabled) {
                        LogUtils.info(logTag2, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(locationName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getPositionLoader() == null ? "" : adLoader.getPositionLoader().getPositionId2()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                    } else {
                        LogUtils.info(logTag2, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(locationName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getPositionLoader() == null ? "" : adLoader.getPositionLoader().getPositionId2()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                    }
                }
                reportLoaderState(adLoader, 2);
                iterator.remove();
            } else {
                LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId1 + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId2);
                // With show-on-load off and the config switch on, unused loaders (use count 0, not
                // reserved) are passed over, not returned.
                if (!offsetMode && isConfigEnabled() && isUnusedLoader(adLoader)) {
                    LogUtils.info(logTag2, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(locationName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getEcpm()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getPositionLoader() != null ? adLoader.getPositionLoader().getPositionId2() : "").append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                    continue;
                }
                // selectBestLoader may return a different entry with the same price, one preferred
                // for the request's ids.
                AdLoader selectedLoader = selectBestLoader(locationMatcher, entry, entryListCache).loader;
                // In debug mode a loader that AdCacheManager reports as cache-valid is not handed
                // out and the walk moves on. If it is the expected loader it is remembered rather
                // than reported, and reported only if some other loader is finally returned.
                if (debugModeEnabled && AdCacheManager.isCacheValid(selectedLoader)) {
                    LogUtils.debugChunked(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + locationName + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedLoader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedLoader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (expectedLoader != null && selectedLoader == expectedLoader) {
                        expectedSkipped = true;
                        continue;
                    }
                    AdReportManager.reportStatus(selectedLoader.getStatistics(), 1);
                    continue;
                }
                // Example: expected loader E is skipped as cache-valid, then F is selected; E's
                // statistics get status 1 before F is returned.
                if (expectedSkipped && selectedLoader != expectedLoader) {
                    AdReportManager.reportStatus(expectedLoader.getStatistics(), 1);
                }
                if (AppSdkManager.isDebugMode()) {
                    if (configModeEnabled) {
                        LogUtils.info(logTag2, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(locationName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(selectedLoader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(selectedLoader.getPositionLoader() != null ? selectedLoader.getPositionLoader().getPositionId2() : "").append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                    } else {
                        LogUtils.info(logTag2, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(locationName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(selectedLoader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(selectedLoader.getPositionLoader() != null ? selectedLoader.getPositionLoader().getPositionId2() : "").append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                    }
                }
                if (AppSdkManager.isDebugMode()) {
                    LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + locationName + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryListCache.toString());
                }
                if (!configModeEnabled) {
                    selectedLoader.consume();
                }
                selectedLoader.getStatistics().setValue(-1.0);
                long usedTime = System.currentTimeMillis() - startTime;
                if (usedTime > 1712718275228L) {
                    System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return selectedLoader;
            }
            // Reached only after a stale or consumed entry was removed, since every other path
            // continues or returns.
            removed = true;
        }
        if (removed && entryListCache.size() == 0) {
            onSetEmptied(cacheStage);
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Hands out up to two loaders in a two-slot array; unfilled slots stay null, and an absent or
     * empty group yields two nulls. The walk mirrors takeLoader, but removed entries are not
     * reported, unused loaders are not skipped, and the equal-price refinement runs once after the
     * walk, based on the last entry taken. Unless close-on-click is set, every loader left in the
     * array is consumed.
     */
    public AdLoader[] takeTwoLoaders(AdConfig locationMatcher) {
        long startTime = System.currentTimeMillis();
        String locationName = locationMatcher.getTitle();
        boolean configModeEnabled = locationMatcher.isCloseOnClick();
        String positionId1 = locationMatcher.getTag();
        String positionId2 = locationMatcher.getAdUnitId();
        AdLoader expectedLoader = locationMatcher.getAdLoader();
        boolean debugModeEnabled = locationMatcher.isDebugMode();
        int resultCount = 0;
        AdLoaderEntry cacheStageLoader = null;
        AdLoaderEntry takenEntry = null;
        AdLoader[] result = new AdLoader[2];
        if (!loaderSets.containsKey(locationName)) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        ConcurrentSkipListSet<AdLoaderEntry> entryListCache = loaderSets.get(locationName);
        if (entryListCache == null || entryListCache.isEmpty()) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        removeExpiredLoaders(entryListCache);
        if (!entryListCache.isEmpty()) {
            Iterator<AdLoaderEntry> iterator = entryListCache.iterator();
            resultCount = 0;
            LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean checkbox = locationName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && AdConfigManager2.getInstance().isBlocked(positionId1);
            // Stops as soon as two loaders are taken, leaving later entries unvisited.
            while (iterator.hasNext() && resultCount < 2) {
                LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultCount);
                cacheStageLoader = iterator.next();
                AdLoader loader = cacheStageLoader.loader;
                boolean matchFlag = false;
                if (checkbox) {
                    matchFlag = ((!TextUtils.isEmpty(loader.getPositionId()) && loader.getPositionId().equals(positionId1)) || (!TextUtils.isEmpty(loader.getPositionId2()) && loader.getPositionId2().equals(positionId2)));
                } else {
                    matchFlag = true;
                }
                if (matchFlag) {
                    if (cacheStageLoader.shouldRefresh()) {
                        if (AppSdkManager.isDebugMode()) {
                            if (configModeEnabled) {
                                LogUtils.info(logTag2, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(locationName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionLoader() == null ? "" : loader.getPositionLoader().getPositionId2()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            } else {
                                LogUtils.info(logTag2, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(locationName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionLoader() == null ? "" : loader.getPositionLoader().getPositionId2()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            }
                        }
                        // Stale entries are removed and handed to onLoaderRemoved without a report
                        // or a fallback.
                        iterator.remove();
                        onLoaderRemoved(loader, null);
                    } else if (loader.isConsumed()) {
                        if (AppSdkManager.isDebugMode()) {
                            if (configModeEnabled) {
                                LogUtils.info(logTag2, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(locationName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionLoader() == null ? "" : loader.getPositionLoader().getPositionId2()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            } else {
                                LogUtils.info(logTag2, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(locationName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionLoader() == null ? "" : loader.getPositionLoader().getPositionId2()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            }
                        }
                        iterator.remove();
                    } else if (debugModeEnabled && AdCacheManager.isCacheValid(loader)) {
                        LogUtils.debugChunked(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + locationName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (expectedLoader != null && loader == expectedLoader) {
                            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            AdReportManager.reportStatus(loader.getStatistics(), 1);
                        }
                    } else {
                        if (AppSdkManager.isDebugMode()) {
                            if (configModeEnabled) {
                                LogUtils.info(logTag2, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(locationName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionLoader() == null ? "" : loader.getPositionLoader().getPositionId2()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            } else {
                                LogUtils.info(logTag2, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(locationName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionLoader() == null ? "" : loader.getPositionLoader().getPositionId2()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                            }
                        }
                        if (AppSdkManager.isDebugMode()) {
                            LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + locationName + StringDecoder.decode(new byte[]{}, new byte[]{}) + entryListCache.toString());
                        }
                        // The -1.0 statistics value is set here, on each loader taken during the
                        // walk.
                        loader.getStatistics().setValue(-1.0);
                        result[resultCount++] = loader;
                        // Remembers the last entry taken; its price is the base that
                        // selectBestLoader compares peers against.
                        takenEntry = cacheStageLoader;
                    }
                }
            }
        }
        if (resultCount > 0) {
            // The reordering runs only when the request carries at least one id, the same
            // condition under which selectBestLoader looks at peers.
            boolean checkbox = !TextUtils.isEmpty(positionId1) || !TextUtils.isEmpty(positionId2);
            if (checkbox) {
                AdLoader priorityLoader = selectBestLoader(locationMatcher, takenEntry, entryListCache).loader;
                // With one result, the best equal-price loader replaces it outright.
                if (resultCount == 1) {
                    result[0] = priorityLoader;
                } else {
                    AdLoader tempLoader1 = result[0];
                    AdLoader tempLoader2 = result[1];
                    // If the best loader is not among the two, equal prices put it first and shift
                    // the old first to second, dropping the old second; different prices replace
                    // the second. Example: results X and Y both at 5.0 with best Z give Z, X.
                    if (priorityLoader != tempLoader1 && priorityLoader != tempLoader2) {
                        if (tempLoader1.getEcpm() == tempLoader2.getEcpm()) {
                            result[0] = priorityLoader;
                            result[1] = tempLoader1;
                        } else {
                            result[1] = priorityLoader;
                        }
                    } else {
                        // If the best loader is already second and both prices are equal, the
                        // slots swap so it comes first; if it is already first, or the prices
                        // differ, the order stays.
                        if (tempLoader1.getEcpm() == tempLoader2.getEcpm() && tempLoader2 == priorityLoader) {
                            tempLoader2 = result[0];
                            result[0] = result[1];
                            result[1] = tempLoader2;
                        }
                    }
                }
            }
        }
        // Consumption happens after reordering, so a loader dropped from the array is not
        // consumed, while one substituted in is.
        if (!configModeEnabled) {
            for (int i = 0; i < 2; i++) {
                AdLoader loader = result[i];
                if (loader != null) {
                    loader.consume();
                }
            }
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Among entries whose price equals priorityEntry's, picks the one preferred for the request's
     * ids; with both ids empty it returns priorityEntry at once. Peers come from walking the set,
     * skipping null, stale, consumed and debug-mode cache-valid entries, plus unused ones when
     * show-on-load is off and the config switch is on. If no peer qualifies, priorityEntry is
     * returned.
     */
    private AdLoaderEntry selectBestLoader(AdConfig locationMatcher, AdLoaderEntry priorityEntry, ConcurrentSkipListSet<AdLoaderEntry> entryList) {
        long startTime = System.currentTimeMillis();
        AdLoaderEntry result = priorityEntry;
        String locationName = locationMatcher.getTitle();
        String positionId1 = locationMatcher.getTag();
        String positionId2 = locationMatcher.getAdUnitId();
        boolean debugModeEnabled = locationMatcher.isDebugMode();
        boolean configModeEnabled = locationMatcher.isShowOnLoad();
        if (!(!TextUtils.isEmpty(positionId1) || !TextUtils.isEmpty(positionId2))) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275228L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        List<AdLoaderEntry> dataList = new ArrayList<>();
        // The base price; equality is tested with ==, so only exactly equal doubles pair up.
        double priceCache = priorityEntry.loader.getEcpm();
        for (AdLoaderEntry entry : entryList) {
            AdLoader loader = entry.loader;
            if (loader == null || entry.shouldRefresh()) {
                continue;
            }
            if (loader.isConsumed()) {
                continue;
            }
            if (entry == priorityEntry) {
                continue;
            }
            if (!configModeEnabled) {
                boolean blocked = false;
                if (isConfigEnabled()) {
                    if (isUnusedLoader(loader)) {
                        LogUtils.info(logTag2, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(locationName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionLoader() == null ? "" : loader.getPositionLoader().getPositionId2()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                        blocked = true;
                    }
                }
                if (blocked) {
                    continue;
                }
            }
            if (debugModeEnabled && AdCacheManager.isCacheValid(loader)) {
                continue;
            }
            // The walk ends at the first eligible entry with a different price, even one that
            // comes before priorityEntry in set order. priorityEntry is added once, ahead of its
            // first peer, so a non-empty list always contains it.
            if (priceCache == loader.getEcpm()) {
                if (dataList.size() == 0) {
                    dataList.add(priorityEntry);
                }
                dataList.add(entry);
            } else {
                // Only the run of entries sharing the base price is compared.
                break;
            }
        }
        if (dataList.size() > 0) {
            // Loaders whose position id equals positionId1 come first, then those whose second id
            // equals positionId2, then the rest; within each group the earlier load time comes
            // first. Example: with positionId1 x, P with id a loaded at 10, Q matching positionId2
            // loaded at 5, and R with id x loaded at 20 sort as R, Q, P, and R is chosen.
            Collections.sort(dataList, (o1, o2) -> {
                long compareStartTime = System.currentTimeMillis();
                boolean check1 = o1.loader.getPositionId().equals(positionId1);
                boolean check2 = o2.loader.getPositionId().equals(positionId1);
                boolean check3 = (o1.loader.getPositionId2() != null && o1.loader.getPositionId2().equals(positionId2));
                boolean check4 = (o2.loader.getPositionId2() != null && o2.loader.getPositionId2().equals(positionId2));
                if (check1 && check2) {
                    if (o1.getLoadTime() < o2.getLoadTime()) {
                        long compareUsedTime = System.currentTimeMillis() - compareStartTime;
                        if (compareUsedTime > 1712718275228L) {
                            System.out.println(compareUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return -1;
                    } else {
                        long compareUsedTime = System.currentTimeMillis() - compareStartTime;
                        if (compareUsedTime > 1712718275228L) {
                            System.out.println(compareUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 1;
                    }
                } else {
                    if (check1) {
                        long compareUsedTime = System.currentTimeMillis() - compareStartTime;
                        if (compareUsedTime > 1712718275228L) {
                            System.out.println(compareUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return -1;
                    } else {
                        if (check2) {
                            long compareUsedTime = System.currentTimeMillis() - compareStartTime;
                            if (compareUsedTime > 1712718275228L) {
                                System.out.println(compareUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return 1;
                        } else {
                            if (check3 && check4) {
                                if (o1.getLoadTime() < o2.getLoadTime()) {
                                    long compareUsedTime = System.currentTimeMillis() - compareStartTime;
                                    if (compareUsedTime > 1712718275228L) {
                                        System.out.println(compareUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return -1;
                                } else {
                                    long compareUsedTime = System.currentTimeMillis() - compareStartTime;
                                    if (compareUsedTime > 1712718275228L) {
                                        System.out.println(compareUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return 1;
                                }
                            } else {
                                if (check3) {
                                    long compareUsedTime = System.currentTimeMillis() - compareStartTime;
                                    if (compareUsedTime > 1712718275228L) {
                                        System.out.println(compareUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return -1;
                                } else {
                                    if (check4) {
                                        long compareUsedTime = System.currentTimeMillis() - compareStartTime;
                                        if (compareUsedTime > 1712718275228L) {
                                            System.out.println(compareUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return 1;
                                    } else {
                                        long compareUsedTime = System.currentTimeMillis() - compareStartTime;
                                        if (compareUsedTime > 1712718275228L) {
                                            System.out.println(compareUsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return o1.getLoadTime() < o2.getLoadTime() ? -1 : 1;
                                    }
                                }
                            }
                        }
                    }
                }
            });
            // Logs the ranked candidates before the first one is taken.
            logSortedLoaders(dataList, locationName, positionId1, positionId2);
            result = dataList.get(0);
            LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + locationName + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.loader.getLoaderName());
        } else {
            LogUtils.info(logTag2, StringDecoder.decode(new byte[]{}, new byte[]{}) + locationName + StringDecoder.decode(new byte[]{}, new byte[]{}) + priorityEntry.loader.getLoaderName());
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Writes one info line with the request's name and ids followed, for each ranked entry in
     * order, by its two ids, loader name, source message, ecpm and load time.
     */
    private void logSortedLoaders(List<AdLoaderEntry> dataList, String locationName, String positionId1, String positionId2) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(locationName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(positionId1).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(positionId2).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.CHINA);
        for (AdLoaderEntry entry : dataList) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entry.loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entry.loader.getPositionId2()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entry.loader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entry.loader.getSource().getMessage()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entry.loader.getEcpm()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entry.getLoadTime()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.info(logTag2, sb.toString());
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275228L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

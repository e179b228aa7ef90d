/*
 * Keeps per-day and cumulative ad load counts in three stores that are loaded lazily from
 * PositionConfigCache: per-position counts, per-ad-type counts (today, today filtered by source,
 * and cumulative), and per-source counts. Each private getter loads its store on first use. It
 * then checks whether the store's creationTime and the current time fall in the same ElapsedClock
 * bucket, and if not it stamps a new time and swaps in empty daily maps, so any read or write
 * first rolls over a stale day. recordCount and recordLoad increment counters and save the changed
 * store back through PositionConfigCache. The get methods only read, answering 0 for anything
 * unrecorded. The single instance comes from SingletonHolder.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 追踪广告加载的数量
 */
public class AdLoadTracker {

    /**
     * Private so the only instance is the one SingletonHolder creates; callers go through
     * getInstance.
     */
    private AdLoadTracker() {
    }

    /**
     * Per-source counts for today, loaded lazily by getIdStore and saved by recordLoad.
     */
    private PositionConfigCache.SourceShowStats idStore;
    /**
     * Per-ad-type counts (today, today filtered by source, and cumulative), loaded lazily by
     * getReportStore and saved by recordLoad.
     */
    private PositionConfigCache.TypeShowStats reportStore;

    /**
     * Loads the type stats on the first call, then rolls them over whenever creationTime and now
     * are not in the same ElapsedClock bucket. Only the two daily maps are replaced;
     * totalTypeShowCountMap keeps its values, which is why getIdTotal survives a rollover. The
     * reset happens in memory and reaches storage only at the next saveTypeStats in recordLoad.
     */
    private PositionConfigCache.TypeShowStats getReportStore() {
        long startTime = System.currentTimeMillis();
        if (reportStore == null) {
            reportStore = PositionConfigCache.loadTypeShowStats();
        }
        long creationTime = reportStore.creationTime;
        long currentTime = System.currentTimeMillis();
        boolean isInSameDayBucket = ElapsedClock.isSameBucket(currentTime, creationTime);
        if (!isInSameDayBucket) {
            // Re-stamping creationTime makes later calls see the same bucket, so the maps are
            // cleared once per bucket rather than on every call.
            reportStore.creationTime = System.currentTimeMillis();
            reportStore.todayTypeShowCountMap = new ConcurrentHashMap<>();
            reportStore.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            LogUtils.info(StringUtils.decode(new byte[]{}, new byte[]{}), StringUtils.decode(new byte[]{}, new byte[]{}));
        }
        PositionConfigCache.TypeShowStats result = reportStore;
        long cost = (System.currentTimeMillis()-startTime);
        if ( cost> 1712718275210L) {
            System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same lazy load and rollover as getReportStore, applied to the per-source stats.
     * todaySourcesShowCountMap is the only map replaced, and the change is persisted at the next
     * saveSourceStats.
     */
    private PositionConfigCache.SourceShowStats getIdStore() {
        long startTime = System.currentTimeMillis();
        if (idStore == null) {
            idStore = PositionConfigCache.loadTypeStats();
        }
        long creationTime = idStore.creationTime;
        long currentTime = System.currentTimeMillis();
        boolean isInSameDayBucket = ElapsedClock.isSameBucket(currentTime, creationTime);
        if (!isInSameDayBucket) {
            idStore.creationTime = System.currentTimeMillis();
            idStore.todaySourcesShowCountMap = new ConcurrentHashMap<>();
            LogUtils.info(StringUtils.decode(new byte[]{}, new byte[]{}), StringUtils.decode(new byte[]{}, new byte[]{}));
        }
        PositionConfigCache.SourceShowStats result = idStore;
        long cost = (System.currentTimeMillis()-startTime);
        if ( cost> 1712718275210L) {
            System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Per-position counts for today, written by recordCount; null until getStringStore first loads
     * it.
     */
    private PositionConfigCache.PositionShowStats stringStore = null;

    /**
     * Returns the map held inside stringStore, so puts on the result change stringStore itself;
     * that is what lets recordCount persist by saving stringStore. Rollover works as in the other
     * getters.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getStringStore() {
        long startTime = System.currentTimeMillis();
        if (stringStore == null) {
            stringStore = PositionConfigCache.getAdPositionStats();
        }
        long creationTime = stringStore.creationTime;
        long currentTime = System.currentTimeMillis();
        boolean isInSameDayBucket = ElapsedClock.isSameBucket(currentTime, creationTime);
        if (!isInSameDayBucket) {
            stringStore.creationTime = System.currentTimeMillis();
            stringStore.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
            LogUtils.info(StringUtils.decode(new byte[]{}, new byte[]{}), StringUtils.decode(new byte[]{}, new byte[]{}));
        }
        // Covers a loaded store whose map is null, so the @NonNull result holds even when no
        // rollover happened.
        if (stringStore.adPositionCurrentShowCountMap == null) {
            stringStore.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<String, Integer> result = stringStore.adPositionCurrentShowCountMap;
        long cost = (System.currentTimeMillis()-startTime);
        if ( cost> 1712718275210L) {
            System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Holder idiom: the JVM builds instance when this class is first initialized, and class
     * initialization runs once under the JVM's own locking, so no extra locking is needed here.
     */
    public static class SingletonHolder {
        private static final AdLoadTracker instance = new AdLoadTracker();

        private SingletonHolder() {
        }

        public static AdLoadTracker getInstance() {
            long startTime = System.currentTimeMillis();
            AdLoadTracker result = instance;
            long cost = (System.currentTimeMillis()-startTime);
            if ( cost> 1712718275210L) {
                System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Delegates to SingletonHolder, so both entry points return the same object.
     */
    public static AdLoadTracker getInstance() {
        long startTime = System.currentTimeMillis();
        AdLoadTracker result = SingletonHolder.getInstance();
        long cost = (System.currentTimeMillis()-startTime);
        if ( cost> 1712718275210L) {
            System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Lists each position in today's per-position map with its count, each entry followed by a
     * blank line.
     */
    public String dumpCounts() {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        ConcurrentHashMap<String, Integer> gidStateStore = getStringStore();
        Set<String> gids = gidStateStore.keySet();
        for (String gid : gids) {
            // The keySet view of a ConcurrentHashMap can still yield a key whose entry was removed
            // meanwhile; get then returns null and the entry is skipped.
            Integer count = gidStateStore.get(gid);
            if (count == null) {
                continue;
            }
            sb.append(gid);
            sb.append(StringUtils.decode(new byte[]{}, new byte[]{}));
            sb.append(count);
            sb.append("\n");
            sb.append("\n");
        }
        String result = sb.toString();
        long cost = (System.currentTimeMillis()-startTime);
        if ( cost> 1712718275210L) {
            System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取位置的加载数量
     */
    public int getCount(String positionId) {
        // Returns today's load count for positionId, or 0 when the map is empty, lacks the key, or
        // maps it to null. After a bucket rollover in getStringStore every position reads 0 until
        // recordCount runs again. A null positionId on a non-empty map throws, since
        // ConcurrentHashMap rejects null keys.
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> gidStateStore = getStringStore();
        if (gidStateStore.isEmpty()) {
            long cost = (System.currentTimeMillis()-startTime);
            if ( cost> 1712718275210L) {
                System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!gidStateStore.containsKey(positionId)) {
            long cost = (System.currentTimeMillis()-startTime);
            if ( cost> 1712718275210L) {
                System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        Integer count = gidStateStore.get(positionId);
        if (count == null) {
            long cost = (System.currentTimeMillis()-startTime);
            if ( cost> 1712718275210L) {
                System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int result = count;
        long cost = (System.currentTimeMillis()-startTime);
        if ( cost> 1712718275210L) {
            System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取id广告类型今日的加载数量
     */
    public int getIdCount(int id) {
        // Same lookup as getCount against todayTypeShowCountMap, keyed by ad type with the int id
        // boxed. The value counts loads that recordLoad saw in the current bucket.
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> gidStateStore = getReportStore().todayTypeShowCountMap;
        if (gidStateStore.isEmpty()) {
            long cost = (System.currentTimeMillis()-startTime);
            if ( cost> 1712718275210L) {
                System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!gidStateStore.containsKey(id)) {
            long cost = (System.currentTimeMillis()-startTime);
            if ( cost> 1712718275210L) {
                System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        Integer count = gidStateStore.get(id);
        if (count == null) {
            long cost = (System.currentTimeMillis()-startTime);
            if ( cost> 1712718275210L) {
                System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int result = count;
        long cost = (System.currentTimeMillis()-startTime);
        if ( cost> 1712718275210L) {
            System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取id广告类型的累计加载数量
     */
    public int getIdTotal(int id) {
        // Reads totalTypeShowCountMap, which getReportStore never replaces, so the value keeps
        // growing across bucket rollovers.
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> gidStateStore = getReportStore().totalTypeShowCountMap;
        if (gidStateStore.isEmpty()) {
            long cost = (System.currentTimeMillis()-startTime);
            if ( cost> 1712718275210L) {
                System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!gidStateStore.containsKey(id)) {
            long cost = (System.currentTimeMillis()-startTime);
            if ( cost> 1712718275210L) {
                System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        Integer count = gidStateStore.get(id);
        if (count == null) {
            long cost = (System.currentTimeMillis()-startTime);
            if ( cost> 1712718275210L) {
                System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int result = count;
        long cost = (System.currentTimeMillis()-startTime);
        if ( cost> 1712718275210L) {
            System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 记录某个 gid 加载数量加一
     */
    public void recordCount(String positionId) {
        long startTime = System.currentTimeMillis();
        // Null ids are ignored before the store is touched.
        if (positionId == null) {
            long cost = (System.currentTimeMillis()-startTime);
            if ( cost> 1712718275210L) {
                System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ConcurrentHashMap<String, Integer> gidStateStore = getStringStore();
        // Starts at 1 for a new or null-valued entry; otherwise it is the stored count plus one.
        // Example: a position at 4 becomes 5, an unseen one becomes 1.
        Integer stateValue = 1;
        if (!gidStateStore.isEmpty()) {
            if (gidStateStore.containsKey(positionId)) {
                stateValue = gidStateStore.get(positionId);
                if (stateValue == null) {
                    stateValue = 1;
                } else {
                    stateValue += 1;
                }
            }
        }
        gidStateStore.put(positionId, stateValue);
        LogUtils.info(StringUtils.decode(new byte[]{}, new byte[]{}), positionId + StringUtils.decode(new byte[]{}, new byte[]{}) + stateValue);
        // Saves the whole PositionShowStats, whose map is the one just updated, so the increment
        // and any rollover done by getStringStore are persisted together.
        PositionConfigCache.saveAdPositionStats(stringStore);
        long cost = (System.currentTimeMillis()-startTime);
        if ( cost> 1712718275210L) {
            System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getTotalCount() {
        long startTime = System.currentTimeMillis();
        // Reads today's source map through getStoredCount under a decoded key. recordLoad
        // increments an entry under a key built by an identical decode call on each load that has
        // a source.
        int result = getStoredCount(StringUtils.decode(new byte[]{}, new byte[]{}));
        long cost = (System.currentTimeMillis()-startTime);
        if ( cost> 1712718275210L) {
            System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * 获取id广告类型排除指定来源后的加载数量
     */
    public int getIdSourceCount(int id) {
        long startTime = System.currentTimeMillis();
        // Today's count for the ad type from the filtered map. recordLoad skips this map for loads
        // whose source message equals its decoded constant.
        ConcurrentHashMap<Integer, Integer> gidStateStore = getReportStore().todayTypeShowCountMapExcludeBingomobi;
        if (gidStateStore.isEmpty()) {
            long cost = (System.currentTimeMillis()-startTime);
            if ( cost> 1712718275210L) {
                System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!gidStateStore.containsKey(id)) {
            long cost = (System.currentTimeMillis()-startTime);
            if ( cost> 1712718275210L) {
                System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        Integer count = gidStateStore.get(id);
        if (count == null) {
            long cost = (System.currentTimeMillis()-startTime);
            if ( cost> 1712718275210L) {
                System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int result = count;
        long cost = (System.currentTimeMillis()-startTime);
        if ( cost> 1712718275210L) {
            System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns today's count for a key of the source map, or 0 when absent. The keys are source
     * messages and the running-total key that recordLoad writes, not position ids.
     */
    public int getStoredCount(String positionId) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> gidStateStore = getIdStore().todaySourcesShowCountMap;
        if (gidStateStore.isEmpty()) {
            long cost = (System.currentTimeMillis()-startTime);
            if ( cost> 1712718275210L) {
                System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!gidStateStore.containsKey(positionId)) {
            long cost = (System.currentTimeMillis()-startTime);
            if ( cost> 1712718275210L) {
                System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        Integer count = gidStateStore.get(positionId);
        if (count == null) {
            long cost = (System.currentTimeMillis()-startTime);
            if ( cost> 1712718275210L) {
                System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int result = count;
        long cost = (System.currentTimeMillis()-startTime);
        if ( cost> 1712718275210L) {
            System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 记录一个广告加载
     */
    public void recordLoad(AdLoader loader) {
        // Each load bumps today's type count, the cumulative type count and, unless its source
        // matches the decoded constant, today's filtered type count. When the loader has a source,
        // it also bumps the per-source and running-total entries.
        long startTime = System.currentTimeMillis();
        // The ad type is the key for all three type maps.
        int id = loader.getAdType();
        PositionConfigCache.TypeShowStats typeData = getReportStore();
        ConcurrentHashMap<Integer, Integer> typeStore = typeData.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> filteredTypeStore = typeData.todayTypeShowCountMapExcludeBingomobi;
        // Same increment rule as recordCount: 1 when absent or null, else the old value plus one.
        // Example: todayTypeShowCountMap {3=2} with type 3 gives 3, with type 5 gives 1.
        Integer count = 1;
        if (!typeStore.isEmpty()) {
            if (typeStore.containsKey(id)) {
                Integer oldCount = typeStore.get(id);
                if (oldCount != null)
                    count = oldCount + 1;
            }
        }
        typeStore.put(id, count);
        // A load counts in the filtered map when it has no source or its source message differs
        // from the decoded constant. Calling equals on the decoded string keeps a null message
        // from throwing.
        if (loader.getSource() == null || !StringUtils.decode(new byte[]{}, new byte[]{}).equals(loader.getSource().getMessage())) {
            ConcurrentHashMap<Integer, Integer> filteredStore = filteredTypeStore;
            Integer filteredCount = 1;
            if (!filteredStore.isEmpty()) {
                if (filteredStore.containsKey(id)) {
                    Integer oldCount = filteredStore.get(id);
                    if (oldCount != null)
                        filteredCount = oldCount + 1;
                }
            }
            filteredStore.put(id, filteredCount);
        }
        // The cumulative map is never replaced on rollover, so this counter keeps climbing across
        // buckets.
        ConcurrentHashMap<Integer, Integer> totalTypeStore = typeData.totalTypeShowCountMap;
        Integer total = 1;
        if (!totalTypeStore.isEmpty()) {
            if (totalTypeStore.containsKey(id)) {
                Integer integer = totalTypeStore.get(id);
                if (integer != null)
                    total = integer + 1;
            }
        }
        totalTypeStore.put(id, total);
        LogUtils.info(StringUtils.decode(new byte[]{}, new byte[]{}), StringUtils.decode(new byte[]{}, new byte[]{})+id + StringUtils.decode(new byte[]{}, new byte[]{}) + count);
        LogUtils.info(StringUtils.decode(new byte[]{}, new byte[]{}), StringUtils.decode(new byte[]{}, new byte[]{})+id + StringUtils.decode(new byte[]{}, new byte[]{}) + total);
        // One save covers all three type maps, since they all belong to typeData.
        PositionConfigCache.saveTypeStats(typeData);

        // Source counts are kept only when a source exists; its message is the map key.
        AbstractToast slotConfig = loader.getSource();
        if (slotConfig != null) {
            String dest = slotConfig.getMessage();
            PositionConfigCache.SourceShowStats sourceStats = getIdStore();
            ConcurrentHashMap<String, Integer> idStore = sourceStats.todaySourcesShowCountMap;
            Integer destCountInt = 1;
            Integer totalCountInt = 1;
            if (!idStore.isEmpty()) {
                if (idStore.containsKey(dest)) {
                    Integer destCount = idStore.get(dest);
                    if (destCount != null)
                        destCountInt = new Integer(destCount + 1);
                }
                // Besides the per-source entry, a second entry under a decoded key counts every
                // load that has a source; getTotalCount reads it.
                if (idStore.containsKey(StringUtils.decode(new byte[]{}, new byte[]{}))) {
                    Integer totalCount = idStore.get(StringUtils.decode(new byte[]{}, new byte[]{}));
                    if (totalCount != null)
                        totalCountInt = new Integer(totalCount + 1);
                }
            }
            idStore.put(StringUtils.decode(new byte[]{}, new byte[]{}), totalCountInt);
            idStore.put(dest, destCountInt);
            LogUtils.info(StringUtils.decode(new byte[]{}, new byte[]{}), StringUtils.decode(new byte[]{}, new byte[]{})+totalCountInt);
            LogUtils.info(StringUtils.decode(new byte[]{}, new byte[]{}), StringUtils.decode(new byte[]{}, new byte[]{})+dest + StringUtils.decode(new byte[]{}, new byte[]{}) + destCountInt);

            // Persists both source entries, together with any rollover getIdStore just did.
            PositionConfigCache.saveSourceStats(sourceStats);
        }
        long cost = (System.currentTimeMillis()-startTime);
        if ( cost> 1712718275210L) {
            System.out.println(cost + StringUtils.decode(new byte[]{}, new byte[]{}));
        }
    }

}

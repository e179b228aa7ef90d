/*
 * Counts how often each type string is shown, both in the current period and across all time, and
 * persists the counts as JSON in MMKV. A lazily created singleton keeps one in-memory
 * ShowCountData, loaded from storage on first access. Every public call goes through
 * getTodayData(). When ElapsedClock.isSameBucket says the stored creationTime and now differ, it
 * clears only the period counts and restarts creationTime. recordShow increments both maps and
 * queues a save on a single background thread. Reads never touch storage after the first load.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShowCountManager {
    private static final String STORAGE_GROUP = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DATA_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Loaded once and then reused for the singleton's lifetime, so later changes made in storage
     * by other code are not seen.
     */
    private ShowCountData cachedData;
    /**
     * A single worker thread runs saves one at a time in the order they were queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 从MMKV加载数据
     */
    private ShowCountData loadData() {
        ShowCountData data = null;
        try {
            String jsonStr = MmkvManager.getInstance().getMMKV(STORAGE_KEY).decodeString(DATA_KEY);
            // A missing or malformed stored value either yields null or throws; both cases fall
            // through to a freshly built object below.
            data = JSON.parseObject(jsonStr, ShowCountData.class);
        } catch (Exception e) {
            data = null;
        }
        if (data == null) {
            data = new ShowCountData();
            // A new record starts its period now, so counts begin at zero for the current bucket.
            data.creationTime = System.currentTimeMillis();
            data.todayShowCounts = new ConcurrentHashMap<>();
            data.totalShowCounts = new ConcurrentHashMap<>();
        }
        // Stored JSON may lack either map, so each is created independently; callers can then use
        // both maps without null checks.
        if (data.todayShowCounts == null) {
            data.todayShowCounts = new ConcurrentHashMap<>();
        }
        if (data.totalShowCounts == null) {
            data.totalShowCounts = new ConcurrentHashMap<>();
        }
        return data;
    }

    /**
     * 获取今日数据，并处理日期变更逻辑
     */
    private ShowCountData getTodayData() {
        if (cachedData == null) {
            cachedData = loadData();
        }
        long creationTime = cachedData.creationTime;
        // Example: if creationTime and now fall in different buckets, today's map is replaced
        // while totalShowCounts keeps its values.
        boolean isSameDay = ElapsedClock.isSameBucket(System.currentTimeMillis(), creationTime);
        if (!isSameDay) {
            // The reset exists only in memory until the next recordShow queues a save.
            cachedData.creationTime = System.currentTimeMillis();
            cachedData.todayShowCounts = new ConcurrentHashMap<>();
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return cachedData;
    }

    /**
     * 异步保存数据到MMKV
     */
    private void saveAsync(final ShowCountData data) {
        // The shared cached object is passed, so the JSON written reflects its state when the task
        // runs, not when it was queued.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MmkvManager.getInstance().getMMKV(STORAGE_KEY).encode(DATA_KEY, JSON.toJSONString(data));
                } catch (Exception e) {
                }
            }
        });
    }

    // 单例，私有构造函数
    private ShowCountManager() {}

    /**
     * 获取单例实例
     */
    public static ShowCountManager getInstance() {
        // Delegates to the holder, whose INSTANCE is built on first use through the JVM's
        // class-initialization guarantee.
        return InstanceHolder.getInstance();
    }

    /**
     * 记录某类型的展示次数
     * @param type 类型
     */
    public void recordShow(String type) {
        ShowCountData data = getTodayData();
        // 更新今日类型展示次数
        ConcurrentHashMap<String, Integer> todayCounts = data.todayShowCounts;
        // The count defaults to 1 for a type not seen yet. For example, a stored 4 becomes 5,
        // while an absent type becomes 1.
        int currentToday = 1;
        if (!todayCounts.isEmpty() && todayCounts.containsKey(type)) {
            Integer count = todayCounts.get(type);
            if (count != null) {
                currentToday = count + 1;
            }
        }
        todayCounts.put(type, currentToday);

        // 更新历史累计总展示次数
        ConcurrentHashMap<String, Integer> totalCounts = data.totalShowCounts;
        // Totals follow the same rule but are never cleared by the period reset.
        int currentTotal = 1;
        if (!totalCounts.isEmpty() && totalCounts.containsKey(type)) {
            Integer count = totalCounts.get(type);
            if (count != null) {
                currentTotal = count + 1;
            }
        }
        totalCounts.put(type, currentTotal);
        // 拼接调试信息
        String msg1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentToday;
        String msg2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentTotal;

        // 异步保存
        saveAsync(data);
    }

    /**
     * 获取某类型今日展示次数
     */
    public int getTodayShowCount(String type) {
        // Going through getTodayData means a read after a bucket change already returns 0 for
        // every type.
        ShowCountData data = getTodayData();
        ConcurrentHashMap<String, Integer> todayCounts = data.todayShowCounts;
        if (!todayCounts.isEmpty() && todayCounts.containsKey(type)) {
            Integer count = todayCounts.get(type);
            if (count != null) {
                return count;
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 获取某类型历史展示总次数
     */
    public int getTotalShowCount(String type) {
        // getTodayData is also called here; it may clear the period counts, but the totals it
        // returns are unaffected.
        ShowCountData data = getTodayData();
        ConcurrentHashMap<String, Integer> totalCounts = data.totalShowCounts;
        if (!totalCounts.isEmpty() && totalCounts.containsKey(type)) {
            Integer count = totalCounts.get(type);
            if (count != null) {
                return count;
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Nested holder that creates the single ShowCountManager instance lazily and thread-safely.
     */
    public static class InstanceHolder {
        private static final ShowCountManager INSTANCE = new ShowCountManager();

        private InstanceHolder() {}

        public static ShowCountManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 展示次数数据类
     */
    public static class ShowCountData {
        // 总展示次数：类型 -> 累计次数
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<String, Integer> totalShowCounts;
        // 今日展示次数：类型 -> 当日次数
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<String, Integer> todayShowCounts;
        // 数据创建时间（毫秒时间戳）
        @JSONField(name = "creationTime")
        public long creationTime;
    }
}

/*
 * Keeps one bid record per integer index in memory and mirrors the whole map to MMKV as a single
 * JSON string. The records are read back once when the singleton is built, and rewritten through
 * saveAsync after every change. recordBid stores a new record only when it beats the current one
 * for that index. getBidInfo turns a live record into a string map and drops records older than 24
 * hours. markShowed flags a record as shown when its source session matches.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class BidRecordCache {

    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String KEY_PREFIX = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Sorted by index and safe for concurrent use, so save() can serialize the map while other
     * threads add or remove records; a skip-list map accepts no null keys or values.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();
    /**
     * Field initializers run before the constructor body, so the store is already open when load()
     * reads from it.
     */
    private final MMKV store = MmkvStore2.openStore(StringDecoder.decode(new byte[]{},
            new byte[]{}));

    private boolean hasCachedConfig() {
        long startTime = java.lang.System.currentTimeMillis();
        boolean result =
                AdLoaderFactory5.findProvider(StringDecoder.decode(new byte[]{},
                        new byte[]{})) != null;
        long elapsedTime = java.lang.System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275286L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static final class SingletonHolder {

        /**
         * Built when SingletonHolder is first initialized, which the JVM does once and under its
         * own lock, so every getInstance caller receives the same instance.
         */
        private static final BidRecordCache INSTANCE = new BidRecordCache();

        private SingletonHolder() {}

        public static BidRecordCache getInstance() {
            long startTime = java.lang.System.currentTimeMillis();
            BidRecordCache result = INSTANCE;
            long elapsedTime = java.lang.System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712718275286L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 获取单例实例
     */
    public static BidRecordCache getInstance() {
        long startTime = java.lang.System.currentTimeMillis();
        BidRecordCache result = SingletonHolder.getInstance();
        long elapsedTime = java.lang.System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275286L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 私有构造函数
     */
    private BidRecordCache() {
        // Loading happens inside the singleton's construction, so whichever thread first calls
        // getInstance also does the disk read and JSON parse.
        load();
    }

    /**
     * 加载缓存
     */
    private void load() {
        long startTime = java.lang.System.currentTimeMillis();
        // A missing key returns the "" default, which TextUtils.isEmpty treats like an empty
        // value, so no parse is attempted.
        String json = store.decodeString(CACHE_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            LogUtils.verbose(TAG,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + json);
            // The TypeReference makes fastjson turn the JSON object's string keys back into
            // Integer keys, which is the form save() wrote them in.
            Map<Integer, BidRecordBean> records =
                    JSON.parseObject(json, new TypeReference<Map<Integer, BidRecordBean>>() {
                    });
            // A null or empty parse result leaves the map empty; otherwise the map is still empty
            // at this point, so putAll simply fills it.
            if (records != null && !records.isEmpty()) {
                bidRecords.putAll(records);
            }
        }
        long elapsedTime = java.lang.System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275286L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 保存缓存
     */
    private void save() {
        long startTime = java.lang.System.currentTimeMillis();
        // Serializes the full current map, including records marked shown or replaced since the
        // last save.
        String json = JSON.toJSONString(bidRecords);
        LogUtils.verbose(TAG,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + json);
        // One key holds the entire snapshot and each save overwrites it, so the last save to run
        // decides what is on disk.
        store.encode(CACHE_KEY, json);
        long elapsedTime = java.lang.System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275286L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 异步保存
     */
    private void saveAsync() {
        long startTime = java.lang.System.currentTimeMillis();
        // The caller does not run save() itself; the JSON is built whenever ThreadDispatcher runs
        // the task, so it reflects the map at that moment.
        ThreadDispatcher.executeTask(() -> save());
        long elapsedTime = java.lang.System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275286L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否过期
     */
    private boolean isExpired(BidRecordBean bean) {
        long startTime = java.lang.System.currentTimeMillis();
        // 86400000 ms is 24 hours; for example, a requestTime 25 hours ago is expired, while one
        // 23 hours ago is not. A requestTime in the future gives a negative difference and is
        // never expired.
        boolean result = java.lang.System.currentTimeMillis() - bean.requestTime > 86400000L;
        long elapsedTime = java.lang.System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275286L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 记录竞价成功信息
     */
    public void recordBid(boolean fromMemory, String fromId, String sourceSessionId,
            String sequenceId, String sourceType, int index, double price,
            String errorInfo, boolean isOnShow, long requestTime) {
        long startTime = java.lang.System.currentTimeMillis();
        LogUtils.verbose(TAG,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + sourceSessionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + price + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + sequenceId + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + sourceType + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + fromMemory + StringDecoder.decode(new byte[]{}, new byte[]{}) + fromId
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + isOnShow + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestTime);
        // Only these two arguments are checked; when either is null, nothing is stored and no save
        // is queued.
        if (sourceSessionId == null || sourceType == null) {
            long elapsedTime = java.lang.System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712718275286L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Records are keyed by index alone, so a new bid can only replace the record held at the
        // same index.
        BidRecordBean record = bidRecords.get(index);
        // The isEnabled check means the existing record is only serialized to JSON when logging is
        // on.
        if (record != null && LogUtils.isEnabled()) {
            LogUtils.verbose(TAG,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + JSON.toJSONString(record));
        }
        // 如果没有竞价记录，或者有竞价记录，但是超过 24 小时，亦或者会话不同，亦或者缓存竞价记录价格小于本次竞价成功价格
        if (record == null || isExpired(record) || !fromId.equals(
                record.sessionId) || record.ecpm < price) {
            // A save is queued only when the record is replaced; a rejected bid changes nothing on
            // disk.
            bidRecords.put(index, new BidRecordBean(fromId, sourceSessionId, sequenceId, sourceType,
                    index, price, errorInfo, isOnShow, requestTime));
            saveAsync();
        }
        long elapsedTime = java.lang.System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275286L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据 index 查询竞价成功记录，并生成数据
     */
    public ArrayMap<String, String> getBidInfo(int bidIndex, boolean isOnShow) {
        long startTime = java.lang.System.currentTimeMillis();
        // Returns null for an index that has no record.
        BidRecordBean bean = bidRecords.get(bidIndex);
        if (bean == null) {
            long elapsedTime = java.lang.System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712718275286L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Expired records are removed only when they are read here or replaced in recordBid; the
        // removal is then persisted.
        if (isExpired(bean)) {
            bidRecords.remove(bidIndex);
            saveAsync();
            long elapsedTime = java.lang.System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712718275286L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ArrayMap<String, String> result = new ArrayMap<>();
        // Compares sourceType with four fixed constants in order and adds one entry from the first
        // branch that matches, or the else branch when none match.
        if (StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(bean.sourceType)) {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(bean.sourceType)) {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(bean.sourceType)) {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(bean.sourceType)) {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The price is (ecpm + price ratio) × 100, cut to an int toward zero. For example, ecpm
        // 1.234 with ratio 0 gives 123.4, so the value is "123".
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                "" + ((int) ((bean.ecpm + AdConfigManager2.getInstance().getPriceRatio().doubleValue()) * 100.0)));
        // This flag comes from the caller's isOnShow argument, while the next entry uses the
        // isShowed value stored on the record.
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                isOnShow ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                bean.isShowed ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsedTime = java.lang.System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275286L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 标记竞价广告已展示
     */
    public void markShowed(String fromId, String sourceSessionId, int index) {
        long startTime = java.lang.System.currentTimeMillis();
        LogUtils.verbose(TAG,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + sourceSessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + index
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + fromId);
        BidRecordBean record = bidRecords.get(index);
        // The match here uses sourceSessionId against the record's sourceSessionId, not the fromId
        // check that recordBid uses; fromId is only logged.
        if (record != null && sourceSessionId != null && sourceSessionId.equals(
                record.sourceSessionId)) {
            // Changes the cached bean in place, so later getBidInfo calls see it at once, even
            // before the queued save runs.
            record.isShowed = true;
            saveAsync();
        }
        long elapsedTime = java.lang.System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275286L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

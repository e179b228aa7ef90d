/*
 * Tracks ad revenue per day: each loaded ad's eCPM is added to a running total, a derived value is
 * recomputed from it, and the counters are saved as JSON in an MMKV store. load passes the ad's
 * module id and eCPM through handleRevenue and withDecimal into accumulate. accumulate runs under
 * a write lock, resets the counters when the last recorded day isn't today, updates the totals,
 * may report the new value through the callback, and writes a CacheSnapshot. The single instance
 * comes from SingletonHolder, and its constructor restores the totals from a stored snapshot or
 * falls back to zero.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdModule {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheKeyAlt = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String dateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Guards the four counter fields below; this class only ever takes the write lock, inside
     * accumulate.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Turns the current time into a day string for comparisons and persistence; all its uses run
     * inside accumulate while the write lock is held.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    /**
     * Field initializers run before the constructor body, so the store is open when the
     * constructor reads the saved snapshot.
     */
    private final MMKV store = MmkvStore2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Last derived value; compared with each new result to decide whether to call back, and zero
     * after a reset or when nothing was restored.
     */
    private BigDecimal arpu;
    /**
     * Sum of every eCPM added since the last day reset.
     */
    private BigDecimal accumulatedEcpm;
    /**
     * Number of accumulate calls since the last reset; it is saved in the snapshot but not used in
     * any calculation.
     */
    private int adShowCount = 0;
    /**
     * Day string of the last accumulate call; while it is null, isToday returns false and the next
     * call resets the counters.
     */
    private String lastDate;

    /**
     * Returns true only when date equals today's formatted day; null or empty input gives false
     * without formatting.
     */
    private boolean isToday(String date) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(date)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275277L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean result = date.equals(dateFormat.format(System.currentTimeMillis()));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Stores the first record date once; true only while today is that date.
    private boolean isFirstRecordToday() {
        long startTime = System.currentTimeMillis();
        // Reading with a null default means a missing key lands in the empty branch below.
        String lastRecordDate = store.getString(dateKey, null);
        if (TextUtils.isEmpty(lastRecordDate)) {
            // The day is written only when none is stored; later calls compare against that first
            // day and never overwrite it.
            store.putString(dateKey, dateFormat.format(System.currentTimeMillis()));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275277L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean result = lastRecordDate.equals(dateFormat.format(System.currentTimeMillis()));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275277L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Adds one ad's eCPM to today's totals, recomputes the derived value, reports it when allowed,
     * and persists everything, all inside one write-locked block.
     */
    private void accumulate(String moduleId, AdModule.AdModuleCallback callback, BigDecimal adEcpm) {
        long startTime = System.currentTimeMillis();

        lock.writeLock().lock();
        try {
            LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + moduleId);
            LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adEcpm);
            // A null lastDate or a day other than today resets all three counters first, so the
            // first call on a new day starts from this ad's eCPM alone.
            boolean sameDay = isToday(lastDate);
            if (!sameDay) {
                adShowCount = 0;
                accumulatedEcpm = new BigDecimal(0);
                arpu = new BigDecimal(0);
            }
            LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());

            adShowCount++;
            accumulatedEcpm = accumulatedEcpm.add(adEcpm);
            LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            // Total times 100, divided by 1000, three decimals, rounded away from zero: a total of
            // 12.3456 gives 1234.56, then 1.23456, then 1.235.
            BigDecimal newArpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + newArpu.toString());
            // The callback fires only when isFirstRecordToday is true and the value changed;
            // compareTo ignores scale, so 1.0 and 1.000 count as unchanged.
            boolean isFirstToday = isFirstRecordToday();
            if (isFirstToday) {
                LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (newArpu.compareTo(arpu) != 0) {
                    LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A null callback is allowed; the totals are still updated and saved.
                    if (callback != null) {
                        callback.onResult(newArpu.toString());
                    }
                }
            } else {
                LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // These steps run whether or not the callback fired, so memory and the stored snapshot
            // end up in step. If onResult throws, the count and total have already changed but
            // arpu, lastDate and the store have not.
            arpu = newArpu;
            lastDate = dateFormat.format(System.currentTimeMillis());
            String cacheEcpm = CacheSnapshot.serialize(adShowCount, accumulatedEcpm.toString(), arpu.toString(), lastDate);
            store.putString(cacheKey, cacheEcpm);
        } finally {
            // Unlocking in finally releases the lock even when the callback throws, and the
            // exception then leaves the method.
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            long totalRunningTime = endTime - startTime;
            if (totalRunningTime > 1712718275277L) {
                System.out.println(totalRunningTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The conversion and accumulate both run on the caller's thread before this method returns.
     */
    private void handleRevenue(String moduleId, double revenue, AdModule.AdModuleCallback callback) {
        long startTime = System.currentTimeMillis();
        withDecimal(revenue, decimal -> accumulate(moduleId, callback, decimal));
        long endTime = System.currentTimeMillis();
        long totalRunningTime = endTime - startTime;
        if (totalRunningTime > 1712718275277L) {
            System.out.println(totalRunningTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The holder class is initialized on first use, and JVM class initialization builds INSTANCE
     * exactly once even under concurrent calls.
     */
    public static class SingletonHolder {
        private static final AdRevenueTracker INSTANCE = new AdRevenueTracker();

        private SingletonHolder() {
        }

        public static AdRevenueTracker getInstance() {
            long startTime = System.currentTimeMillis();
            AdRevenueTracker instance = INSTANCE;
            long endTime = System.currentTimeMillis();
            long totalRunningTime = endTime - startTime;
            if (totalRunningTime > 1712718275276L) {
                System.out.println(totalRunningTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * Delegates to the holder, so the first call here triggers construction and the snapshot
     * restore.
     */
    public static AdRevenueTracker getInstance() {
        long startTime = System.currentTimeMillis();
        AdRevenueTracker instance = SingletonHolder.getInstance();
        long endTime = System.currentTimeMillis();
        long totalRunningTime = endTime - startTime;
        if (totalRunningTime > 1712718275277L) {
            System.out.println(totalRunningTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Restores the counters from a JSON snapshot; a missing or empty string leaves them at their
     * defaults.
     */
    private AdRevenueTracker() {
        String json = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(json)) {
            // A null parse result leaves every field untouched and falls through to the zero
            // defaults below.
            CacheSnapshot r = JSON.parseObject(json, CacheSnapshot.class);
            if (r != null) {
                adShowCount = r.currentAdShowCount;
                // The stored strings come from BigDecimal.toString in accumulate, so they parse
                // back to the same values.
                accumulatedEcpm = new BigDecimal(r.accumulativeEcpm);
                arpu = new BigDecimal(r.accumulativeArpu);
                lastDate = r.cacheDayArpu;
            }
        }

        // Ensures both decimals are non-null before accumulate calls toString and add on them.
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }

        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
    }

    /**
     * JSON shape of the saved counters; the annotations fix the stored key names, so renaming the
     * Java fields leaves old snapshots readable.
     */
    public static class CacheSnapshot {

        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        private CacheSnapshot() {
        }

        /**
         * Copies the four values into a fresh snapshot and returns its JSON text; nothing is
         * written to the store here.
         */
        public static String serialize(int adShowCount, String ecpm, String currentArpu, String cacheDay) {
            long startTime = System.currentTimeMillis();
            CacheSnapshot r = new CacheSnapshot();
            r.currentAdShowCount = adShowCount;
            r.accumulativeEcpm = ecpm;
            r.accumulativeArpu = currentArpu;
            r.cacheDayArpu = cacheDay;

            String json = JSON.toJSONString(r);
            long endTime = System.currentTimeMillis();
            long totalRunningTime = endTime - startTime;
            if (totalRunningTime > 1712718275276L) {
                System.out.println(totalRunningTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
    }

    /**
     * A null ad is ignored and the callback is not invoked; otherwise the ad's module id and eCPM
     * are forwarded as one revenue event.
     */
    @Override
    public void load(AdLoader ad, AdModule.AdModuleCallback callback) {
        long startTime = System.currentTimeMillis();
        if (ad == null) {
            long endTime = System.currentTimeMillis();
            long totalRunningTime = endTime - startTime;
            if (totalRunningTime > 1712718275276L) {
                System.out.println(totalRunningTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String moduleId = ad.getModuleId();
        // The eCPM is taken as a double and is only turned into a BigDecimal in withDecimal.
        double revenue = ad.getEcpm();
        handleRevenue(moduleId, revenue, callback);
        long endTime = System.currentTimeMillis();
        long totalRunningTime = endTime - startTime;
        if (totalRunningTime > 1712718275276L) {
            System.out.println(totalRunningTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does no work and never invokes the callback; all state is set up by the constructor.
     */
    @Override
    public void init(AdModule.AdModuleCallback callback) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long totalRunningTime = endTime - startTime;
        if (totalRunningTime > 1712718275277L) {
            System.out.println(totalRunningTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than its
     * binary expansion; NaN or infinity throws NumberFormatException before the callback runs.
     */
    public void withDecimal(double value, DecimalCallback callback) {
        long startTime = System.currentTimeMillis();
        callback.onDecimal(BigDecimal.valueOf(value));
        long endTime = System.currentTimeMillis();
        long totalRunningTime = endTime - startTime;
        if (totalRunningTime > 1712718275277L) {
            System.out.println(totalRunningTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the converted value; handleRevenue uses it to hand the decimal straight to
     * accumulate.
     */
    public interface DecimalCallback {
        void onDecimal(BigDecimal value);
    }

    /**
     * Always reports the constant 10 to whatever orders AdModule instances.
     */
    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long totalRunningTime = endTime - startTime;
        if (totalRunningTime > 1712718275277L) {
            System.out.println(totalRunningTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10;
    }

    /**
     * Returns the last derived value: the restored one, or zero if nothing was restored, until the
     * first accumulate.
     */
    public BigDecimal getArpu() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long totalRunningTime = endTime - startTime;
        BigDecimal returnValue = arpu;
        if (totalRunningTime > 1712718275277L) {
            System.out.println(totalRunningTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }
}

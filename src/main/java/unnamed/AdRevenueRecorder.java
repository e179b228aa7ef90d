/*
 * Keeps a running count of ad impressions and a summed revenue in memory and saves both, together
 * with the last derived value, as JSON in an MMKV store so they survive a restart. The constructor
 * restores the values from the store. load hands an ad's position id and eCPM to trackImpression.
 * trackImpression drops the impression when the UserService last synced more than 24 hours ago;
 * otherwise AdRevenueTracker turns the eCPM into a BigDecimal for recordRevenue. recordRevenue,
 * under a write lock, updates the totals, derives a scaled value, notifies the callback when that
 * value changed, and saves a new snapshot.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告收益记录器
 * 功能：监听广告展示事件，累计广告收益和展示次数
 * 特点：线程安全、持久化存储
 */
public class AdRevenueRecorder implements AdModule {

    /** 日志标签 */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 持久化存储键名 */
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 读写锁，保证线程安全 */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /** MMKV存储实例，用于持久化保存收益数据 */
    private final MMKV storage = MmkvStore2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /** 当前广告展示次数 */
    private int showCount = 0;

    /** 累计收益 */
    private BigDecimal totalRevenue;

    /** 上一次计算的值 */
    private BigDecimal lastEcpm;

    /**
     * 构造函数
     * 初始化时从持久化存储中恢复历史数据
     */
    public AdRevenueRecorder() {
            // 从存储中读取之前保存的收益数据
            String savedJson = this.storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            // A null or empty string means nothing was saved, so the fields stay null and get zero
            // defaults below.
            if (!TextUtils.isEmpty(savedJson)) {
                // 解析历史数据
                RevenueSnapshot snapshot = JSON.parseObject(savedJson, RevenueSnapshot.class);
                // Both stored strings must be decimal text, as written by RevenueSnapshot.toJson,
                // for the BigDecimal constructor to accept them; accumulativeEcpm restores the
                // running total and accumulativeArpu restores the last derived value.
                if (snapshot != null) {
                    // 恢复展示次数
                    this.showCount = snapshot.adShowCount;
                    // 恢复累计收益
                    this.totalRevenue = new BigDecimal(snapshot.accumulativeEcpm);
                    // 恢复上一次计算的值
                    this.lastEcpm = new BigDecimal(snapshot.accumulativeArpu);
                }
            }

            // 初始化累计收益（如果为空则设为0）
            if (totalRevenue == null) {
                // Zero defaults keep add and compareTo in recordRevenue from meeting null on a
                // first run or when the saved JSON parses to null.
                totalRevenue = new BigDecimal(0);
            }

            // 初始化上一次计算的值（如果为空则设为0）
            if (lastEcpm == null) {
                lastEcpm = new BigDecimal(0);
            }
    }

    /**
     * 记录收益数据
     * @param posId 广告位ID
     * @param userService 用户服务
     * @param revenueCallback 收益变化回调
     * @param revenue 本次展示的收益
     */
    private void recordRevenue(String posId, 
                              UserService userService, 
                              AdModule.AdModuleCallback revenueCallback, 
                              BigDecimal revenue) {
            long startTime = System.currentTimeMillis();
            // 加写锁，保证线程安全
            lock.writeLock().lock();
            // The finally block releases the write lock even if logging, arithmetic or storage
            // throws, so a failure here does not block later callers.
            try {
                // 记录广告位信息
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + posId);
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + revenue);
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalRevenue.toString());
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastEcpm.toString());

                // 增加展示次数
                showCount++;
                // 累加收益
                totalRevenue = totalRevenue.add(revenue);

                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalRevenue.toString());

                // 累计收益 * 100 / 1000，保留3位小数，向上取整
                BigDecimal ecpm = totalRevenue.multiply(BigDecimal.valueOf(100L))
                        .divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);

                // The derived value is totalRevenue times 100 divided by 1000, rounded away from
                // zero to 3 decimals: a total of 12.3456 gives 1234.56 / 1000 = 1.23456, which
                // becomes 1.235.
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());

                // 如果用户信息存在且其时间戳在24小时内
                if (userService != null) {
                    // With no UserService the callback is skipped, but the count, total and
                    // snapshot below are still updated and saved.
                    long lastUpdateTime = userService.getLastSyncTime();
                    // 86400000 ms is 24 hours, and the check is inclusive, so a sync exactly 24
                    // hours old still allows notification.
                    if (System.currentTimeMillis() - lastUpdateTime <= 86400000L) {
                        // 只有数值发生变化时才通知
                        if (ecpm.compareTo(lastEcpm) != 0) {
                            // compareTo ignores scale, so a restored lastEcpm of 1.2 counts as
                            // equal to a new 1.200 and no duplicate notification goes out.
                            LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // 通知收益变化
                            if (revenueCallback != null) {
                                revenueCallback.onResult(ecpm.toString());
                            }
                        }
                    } else {
                        LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // lastEcpm is overwritten whether or not a notification went out, so the next call
                // compares against this value and not against the last one reported.
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // 更新上一次计算的值
                lastEcpm = ecpm;

                // 序列化当前数据
                String data = RevenueSnapshot.toJson(showCount, totalRevenue.toString(), lastEcpm.toString());
                // 持久化保存到存储
                storage.encode(storageKey, data);

            } finally {
                // 释放写锁
                lock.writeLock().unlock();

                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712718275279L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
    }

    /**
     * 追踪广告展示
     * @param posId 广告位ID
     * @param ecpm 广告ECPM值
     * @param revenueCallback 收益变化回调
     */
    private void trackImpression(String posId, double ecpm, AdModule.AdModuleCallback revenueCallback) {
            // The revenue given to recordRevenue comes from AdRevenueTracker.withDecimal's
            // callback rather than directly from ecpm, and the userService looked up here is
            // passed on for the notification check.
            long startTime = System.currentTimeMillis();
            // 获取用户服务
            UserService userService = ModuleRegistry.getModule(UserService.class);

            // When no UserService is registered, the age check is skipped and the impression is
            // recorded.
            if (userService != null) {
                // 时间戳超过24小时则不再记录
                long lastUpdateTime = userService.getLastSyncTime();
                // The test is strict, so a sync exactly 24 hours old is still recorded; anything
                // older returns before the count, total or storage change.
                if (System.currentTimeMillis() - lastUpdateTime > 86400000L) {
                    LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1712718275279L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            // 使用收益追踪器计算实际收益，然后记录
            AdRevenueTracker.getInstance().withDecimal(ecpm, revenue ->
                recordRevenue(posId, userService, revenueCallback, revenue));

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275279L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * 广告加载回调实现
     * @param ad 广告加载器
     * @param revenueCallback 收益变化回调
     */
    @Override
    public void load(AdLoader ad, AdModule.AdModuleCallback revenueCallback) {
            // Each call counts as one impression for this recorder, using the ad's position id and
            // eCPM.
            long startTime = System.currentTimeMillis();
            // 记录广告展示
            trackImpression(ad.getPositionId(), ad.getEcpm(), revenueCallback);

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275279L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * 空实现
     * @param revenueCallback 收益变化回调
     */
    @Override
    public void init(AdModule.AdModuleCallback revenueCallback) {
        // Nothing to set up; the constructor has already restored the saved state.
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275279L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告类型ID
     * @return 广告类型ID（10029表示本记录器）
     */
    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275279L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The same constant is returned for every instance, whatever the recorder's state.
        return 10029;
    }

    /**
     * 收益快照数据结构
     * 用于持久化保存收益相关数据
     */
    public static class RevenueSnapshot {

        /** 当前广告展示次数 */
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;

        /** 累计ECPM */
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        /** 累计ARPU值 */
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        /** 私有构造函数 */
        private RevenueSnapshot() {
        }

        /**
         * 将数据转换为JSON字符串
         * @param showCount 广告展示次数
         * @param ecpm 累计ECPM
         * @param arpu 累计ARPU
         * @return JSON字符串
         */
        public static String toJson(int showCount, String ecpm, String arpu) {
                // The caller passes the running total as ecpm and the last derived value as arpu,
                // and the constructor reads them back in that order, so accumulativeEcpm and
                // accumulativeARPU hold those two values.
                long startTime = System.currentTimeMillis();
                RevenueSnapshot data = new RevenueSnapshot();
                data.adShowCount = showCount;
                data.accumulativeEcpm = ecpm;
                data.accumulativeArpu = arpu;
                // The JSONField names become the JSON keys, so adShowCount is written as
                // currentAdShowCount.
                String json = JSON.toJSONString(data);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712718275278L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return json;
        }
    }
}

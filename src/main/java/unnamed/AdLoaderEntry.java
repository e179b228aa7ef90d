/*
 * Wraps an AdLoader with the moment it was loaded, an expired flag and an ordering, so callers can
 * decide when a loaded ad must be refreshed and which loader to prefer. Entries come from
 * createNow (current uptime) or newEntry (given time); the constructor also writes that time onto
 * the loader, which lets checkExpired later rebuild a throwaway entry from the loader alone.
 * shouldRefresh picks a cache length in minutes from the bulk position config or the ad-type
 * config and compares it with the time elapsed since loading. compareTo delegates to
 * compareEntries, so sorted collections put the preferred loader first. Most methods time
 * themselves with System.currentTimeMillis and print only when the cost passes a fixed threshold.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.TimeUnit;

/**
 * 广告加载器实例
 * 封装广告加载器的加载时间、过期状态和优先级排序逻辑
 */
public class AdLoaderEntry implements Comparable {

    /** 关联的广告加载器 */
    public final AdLoader loader;

    /** 加载时间（开机以来的毫秒数） */
    private final long loadTime;

    /** 是否已过期 */
    private boolean expired;

    /** 日志标签 */
    private final String logTag;

    /**
     * 私有构造函数
     *
     * @param loader 广告加载器
     * @param loadTime 初始加载时间
     */
    private AdLoaderEntry(AdLoader loader, long loadTime) {
        this.loader = loader;
        this.loadTime = loadTime;
        // Pushing the time into the loader is what makes loader.getLoadTime() non-zero, which
        // checkExpired relies on.
        loader.setLoadTime(loadTime);
        this.expired = false;
        // The tag ends with the loader's position id, so the log lines shouldRefresh writes are
        // grouped per position.
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId();
    }

    /**
     * 判断广告加载器是否已过期
     * 使用加载器记录的加载时间创建AdLoaderEntry并检查
     *
     * @param loader 广告加载器
     * @return true=已过期, false=未过期
     */
    public static boolean checkExpired(AdLoader loader) {
        // Reads the loader's own load time rather than an existing entry's; the expired flag is
        // never consulted, only the time-based shouldRefresh result.
        final long startTime = System.currentTimeMillis();
        // A null loader or a load time of 0 (never stamped by an entry's constructor) counts as
        // not expired.
        if (loader == null || loader.getLoadTime() == 0) {
            final long costTime = System.currentTimeMillis() - startTime;
            // The cost is printed only when it exceeds this fixed threshold; the same pattern
            // repeats in the other methods.
            if (costTime > 1712718275233L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean __result = newEntry(loader, loader.getLoadTime()).shouldRefresh();
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275233L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    /** Minutes a loaded ad of the loader's ad type stays valid (the ad-type config's expireTime). */
    private static int getCacheMinutes(AdLoader loader) {
        // The value is in minutes; callers convert it to milliseconds before comparing with
        // elapsed uptime.
        return AdConfigManager2.getInstance().getAdSource(loader.getAdType()).expireTime;
    }

    /**
     * 判断广告加载器是否空闲
     *
     * @param loader 广告加载器
     * @return true=空闲, false=忙碌
     */
    private boolean isIdle(AdLoader loader) {
        final long startTime = System.currentTimeMillis();
        // Idle means a non-null loader with a use count of zero; a null loader counts as busy.
        boolean __result = loader != null && loader.getUseCount() == 0;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275233L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    /**
     * 创建AdLoaderEntry对象
     *
     * @param loader 广告加载器
     * @param loadTime 加载时间
     * @return AdLoaderEntry实例
     */
    public static AdLoaderEntry newEntry(AdLoader loader, long loadTime) {
        final long startTime = System.currentTimeMillis();
        AdLoaderEntry __result = new AdLoaderEntry(loader, loadTime);
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275233L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    /**
     * 创建新的AdLoaderEntry，使用开机以来的当前时间
     *
     * @param loader 广告加载器
     * @return AdLoaderEntry实例
     */
    public static AdLoaderEntry createNow(AdLoader loader) {
        final long startTime = System.currentTimeMillis();
        // Uses SystemClock.elapsedRealtime, the same clock shouldRefresh and getRemainingTime
        // subtract from, so any time passed to newEntry must come from that clock or durations
        // will be meaningless.
        AdLoaderEntry __result = newEntry(loader, SystemClock.elapsedRealtime());
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275233L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    /**
     * 获取加载时间
     *
     * @return 加载时间（毫秒）
     */
    public long getLoadTime() {
        final long startTime = System.currentTimeMillis();
        long __result = loadTime;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275232L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    /**
     * 比较两个广告加载器的优先级
     *
     * 比较规则：
     * 1. 两者属于同一类别时，ECPM更高的优先，相同则加载时间更早的优先
     * 2. 任一方空闲时，ECPM更高的优先
     * 3. 否则状态值更小的优先，再按优先级值更小的优先
     * 4. hashCode作为最终tie-breaker
     *
     * @param other 另一个AdLoaderEntry
     * @return 负数表示this优先级更高，正数表示other优先级更高，0表示相等
     */
    public int compareEntries(AdLoaderEntry other) {
        final long startTime = System.currentTimeMillis();
        // Identity check: two entries wrapping the same loader object compare equal.
        if (this.loader == other.loader) {
            final long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712718275232L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Two loaders of the same kind (both bidding, both cached or both cache-supported) are
        // ranked by eCPM, higher first: eCPM 12 against 8 returns -1.
        if ((this.loader.isBidding() && other.loader.isBidding()) || (this.loader.isCached() && other.loader.isCached()) || (this.loader.isCacheSupported() && other.loader.isCacheSupported())) {
            if (this.loader.getEcpm() > other.loader.getEcpm()) {
                final long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1712718275233L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (this.loader.getEcpm() < other.loader.getEcpm()) {
                final long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1712718275233L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else {
                final long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1712718275233L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Equal eCPM falls back to the earlier load time (1000 against 2000 returns -1),
                // then to the loaders' hash codes.
                return loadTime != other.getLoadTime() ? (loadTime < other.getLoadTime() ? -1 : 1) : Integer.compare(this.loader.hashCode(), other.loader.hashCode());
            }
        }
        // When either loader is idle and eCPMs differ, higher eCPM wins; equal eCPMs fall through
        // to the use-count rule.
        if ((isIdle(this.loader) || isIdle(other.loader)) && this.loader.getEcpm() != other.loader.getEcpm()) {
            final long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712718275233L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this.loader.getEcpm() > other.loader.getEcpm() ? -1 : 1;
        }
        // Otherwise the lower use count sorts first, then the lower priority value.
        if (this.loader.getUseCount() < other.loader.getUseCount()) {
            final long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712718275233L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        } else if (this.loader.getUseCount() > other.loader.getUseCount()) {
            final long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712718275233L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        } else if (this.loader.getPriority() < other.loader.getPriority()) {
            final long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712718275233L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        } else if (this.loader.getPriority() > other.loader.getPriority()) {
            final long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712718275233L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        } else {
            // Last tie-break is the loaders' hash codes.
            int __result = Integer.compare(this.loader.hashCode(), other.loader.hashCode());
            final long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1712718275233L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return __result;
        }
    }

    /**
     * 检查广告加载器是否已过期
     *
     * @return true=已过期, false=未过期
     */
    public boolean isExpired() {
        final long startTime = System.currentTimeMillis();
        // Only setExpired changes this flag; shouldRefresh and checkExpired leave it untouched.
        boolean __result = expired;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275232L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    @Override
    public int compareTo(Object obj) {
        final long startTime = System.currentTimeMillis();
        // The cast throws ClassCastException if the argument is not an AdLoaderEntry.
        int __result = compareEntries((AdLoaderEntry) obj);
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275233L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    /**
     * 判断广告加载器是否需要刷新
     *
     * 检查逻辑：
     * 1. 加载器空闲且配置允许时，优先使用批量配置中的缓存分钟数
     * 2. 距加载时间超过缓存分钟数即需要刷新
     * 3. 若缓存的广告对该加载器仍有效，则改用加载器自身的缓存分钟数重新判断
     *
     * @return true=需要刷新, false=不需要刷新
     */
    public boolean shouldRefresh() {
        final long startTime = System.currentTimeMillis();
        boolean isIdle = isIdle(loader);
        boolean isOverTime;
        int refreshIntervalMinute;
        // An idle loader with ads allowed uses the bulk config's bidCacheTime when that config
        // exists; every other case uses the ad-type expireTime.
        if (isIdle && AdConfigManager2.getInstance().isAdAllowed()) {
            if (PositionConfigCache.loadBulkConfig() != null) {
                refreshIntervalMinute = PositionConfigCache.loadBulkConfig().bidCacheTime;
            } else {
                refreshIntervalMinute = getCacheMinutes(loader);
            }
        } else {
            refreshIntervalMinute = getCacheMinutes(loader);
        }
        // Elapsed uptime since loading; reaching the limit exactly already counts as over time.
        // Example: bidCacheTime 30, loaded 31 minutes ago gives 1,860,000 ms against 1,800,000 ms,
        // so over time.
        long duration = SystemClock.elapsedRealtime() - this.loadTime;
        isOverTime = duration >= TimeUnit.MINUTES.toMillis(refreshIntervalMinute);
        LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(hashCode()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isIdle + StringDecoder.decode(new byte[]{}, new byte[]{}) + (duration / 1000) + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshIntervalMinute + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An idle loader that is over time gets a second check: if it is still ready, the longer
        // or shorter ad-type expireTime decides instead.
        if (isOverTime && isIdle) {
            // The loaded ad stays usable while the loader is ready (not shown, failed or destroyed).
            boolean isDataInvalid = !loader.isReady();
            boolean isLoaderDataEffect = !isDataInvalid;
            LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + isLoaderDataEffect);
            if (isLoaderDataEffect) {
                // Example: bidCacheTime 30, expireTime 60, 31 minutes elapsed and ready gives
                // 1,860,000 ms against 3,600,000 ms, so the result turns false.
                int refreshIntervalMinute2 = getCacheMinutes(loader);
                isOverTime = duration >= TimeUnit.MINUTES.toMillis(refreshIntervalMinute2);
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshIntervalMinute2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + isOverTime);
            } else {
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshIntervalMinute + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // For a busy loader the first result stands; this branch only logs.
            if (isOverTime) {
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + refreshIntervalMinute + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275233L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The result is returned but not stored in the expired flag.
        return isOverTime;
    }

    /**
     * 设置过期状态
     *
     * @param expired true=设置为已过期, false=设置为未过期
     */
    public void setExpired(boolean expired) {
        final long startTime = System.currentTimeMillis();
        this.expired = expired;
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275232L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取剩余过期时间（毫秒）
     *
     * @return 剩余时间（毫秒），如果已过期返回0
     */
    public long getRemainingTime() {
        final long startTime = System.currentTimeMillis();
        // Always measured against the ad-type expireTime, even when shouldRefresh used
        // bidCacheTime, so the two can disagree for idle loaders.
        long elapsed = SystemClock.elapsedRealtime() - loadTime;
        // Widening to long before multiplying keeps large minute values from overflowing int; past
        // the limit the result clamps to 0. Example: expireTime 30, 10 minutes elapsed gives
        // 1,800,000 minus 600,000 = 1,200,000 ms.
        long __result = Math.max(0, (long) getCacheMinutes(loader) * 60 * 1000 - elapsed);
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275233L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    @Override
    public String toString() {
        final long startTime = System.currentTimeMillis();
        // Builds a one-line summary of the loader's name, use count, priority, ad id, source
        // message, eCPM and load state for logging.
        String __result = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getLoaderName())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getUseCount())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getPriority())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getAdId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getSource().getMessage())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getEcpm())
                .append('}')
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getLoadState())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .toString();
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275233L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }
}

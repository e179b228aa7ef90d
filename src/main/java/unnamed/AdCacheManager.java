/*
 * Keeps process-wide static tables that decide how long a loaded ad stays usable. updateConfig
 * rebuilds a two-level map, from position type to platform key to a limit entry, and
 * getCachedPrice walks that map using a loader's position type, source message and bidding flag to
 * return the limit's time in seconds, or null. markLoaded stamps a loader name with the
 * elapsed-realtime clock. isCacheValid compares the time since that stamp with the configured
 * seconds. Both maps are plain HashMaps shared by every caller, and updateConfig must run before
 * any lookup can succeed.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdCacheManager {
    /**
     * Log tag passed to every debugChunked call in this class.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    // 缓存加载时间
    private static final Map<String, Long> loadTimes = new HashMap<>();
    // 配置：广告配置ID -> 广告平台key -> 限制配置
    private static final Map<String, Map<String, AdConfig4.BiddingLimit>> configs = new HashMap<>();

    /**
     * 是否有缓存时长配置
     *
     * @param loader 加载器
     * @return 有缓存时长配置
     */
    public static boolean isAdReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Only null counts as "not ready", so a limit whose time is 0 still reports ready; logging
        // is turned off for this check.
        boolean result = getCachedPrice(loader, false) != null;
        long elapsed = System.currentTimeMillis() - startTime;
        // The timing print fires only when the measured milliseconds exceed this constant; the
        // same pattern closes every method in these files.
        if (elapsed > 1712718275211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取缓存有效时长（秒）
     *
     * @param loader loader
     * @param isLog  是否需要打印log
     * @return 缓存有效时长
     */
    public static Integer getCachedPrice(AdLoader loader, boolean isLog) {
        long startTime = System.currentTimeMillis();
        // Each miss below returns null. The misses are an empty table, no entry for the position
        // type, no entry for the platform key, or a bidding loader whose limit does not allow
        // bidding.
        if (isConfigEmpty()) {
            if (isLog) {
                LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275211L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Keys are strings, so a position type of 3 looks up "3" and must match the adPositionType
        // text stored by updateConfig.
        String configId = String.valueOf(loader.getPositionType());
        // Must equal the limitedPlatform value stored as the inner key, or the lookup below
        // misses.
        String sourceKey = loader.getSource().getMessage();
        boolean isBiddingAd = loader.isBidding();
        Map<String, AdConfig4.BiddingLimit> configLimits = configs.get(configId);
        // An empty inner map is treated like a missing one; updateConfig produces one when an
        // impression limit lists no platforms.
        if (configLimits == null || configLimits.size() == 0) {
            if (isLog) {
                LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + configId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275211L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdConfig4.BiddingLimit limit = configLimits.get(sourceKey);
        if (limit == null) {
            if (isLog) {
                LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + configId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275211L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Non-bidding loaders skip this check entirely; bidding loaders pass only when
        // limitedBidding is set.
        if (!limit.limitedBidding && isBiddingAd) {
            if (isLog) {
                LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + configId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275211L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (isLog) {
            LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + configId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit.limitedTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName());
        }
        // isCacheValid reads this value as seconds and multiplies it by 1000.
        Integer price = limit.limitedTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return price;
    }

    /**
     * 配置文件是否为空
     * @return 配置文件是否为空
     */
    private static boolean isConfigEmpty() {
        long startTime = System.currentTimeMillis();
        // Looks only at the outer map, so position types whose inner maps are empty still make
        // this false.
        boolean result = configs.size() == 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断是否缓存有效
     *
     * @param loader 加载器
     * @return 缓存是否有效
     */
    public static boolean isCacheValid(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Stamps are keyed by loader name, so loaders that share a name share one stamp; without a
        // stamp the cache is never valid.
        Long loadTime = loadTimes.get(loader.getLoaderName());
        if (loadTime == null) {
            LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275210L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Integer cachedPriceSeconds = getCachedPrice(loader, true);
        // The 1000L keeps the product in long arithmetic. A null limit gives 0 ms, so the cache
        // then stays valid only if no millisecond has passed since markLoaded.
        long cacheValidTime = cachedPriceSeconds == null ? 0 : cachedPriceSeconds * 1000L;
        // Uses the same monotonic clock as markLoaded, so wall-clock changes do not shift the
        // result.
        long timeElapsed = SystemClock.elapsedRealtime() - loadTime;
        // The bound is inclusive. With a 30-second limit, cacheValidTime is 30000; an ad loaded
        // 25000 ms ago is valid, and one loaded 31000 ms ago is not.
        boolean isValid = timeElapsed <= cacheValidTime;
        LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheValidTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + isValid);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isValid;
    }

    /**
     * 记录加载时间
     *
     * @param loader 加载器
     */
    public static void markLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String id = loader.getLoaderName();
        // Replaces any earlier stamp for this name. Entries are never removed here, so a reload
        // restarts the validity window.
        loadTimes.put(id, SystemClock.elapsedRealtime());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 更新配置
     *
     * @param config 配置信息
     */
    public static void updateConfig(AdConfig4 config) {
        long startTime = System.currentTimeMillis();
        LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clearing first means a null config or a null list leaves the table empty, and every
        // lookup then returns null.
        configs.clear();
        if (config != null) {
            List<AdConfig4.ImpressionLimit> limits = config.impressionLimits;
            if (limits != null) {
                for (AdConfig4.ImpressionLimit limit : limits) {
                    Map<String, AdConfig4.BiddingLimit> biddings = new HashMap<>();
                    for (AdConfig4.BiddingLimit bd : limit.platformLimits) {
                        // If a platform appears twice in one list, the later entry replaces the
                        // earlier one.
                        biddings.put(bd.limitedPlatform, bd);
                    }
                    LogUtils.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + limit.adPositionType);
                    // A repeated position type replaces the whole inner map built for its earlier
                    // occurrence.
                    configs.put(limit.adPositionType, biddings);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Decides whether, and with which configuration, an ad position may be served, using a position
 * group that is loaded in the background. init installs an empty AdPositionGroup and hands
 * loadConfig to ThreadDispatcher, which later replaces it with the group read by
 * PresetStrategyLoader. Lookups by tag or by type read that shared volatile field, and consult it
 * only once its loadOnce flag is set. getAdPositionType checks PositionConfigCache before the
 * group. shouldShow, loadAd and getAdResult chain these lookups. markShown writes the stored flag
 * that isPreviewPending reads, so loadAd's answer changes after a type 5 position has been shown.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

public class AdConfigManager implements AdManager {
    public static final boolean enabled = true;
    /**
     * Tag for the debug line that loadConfig writes after loading.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key of the boolean flag in the store opened by markShown and isPreviewPending; an absent key
     * reads as false.
     */
    private static final String preferenceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Written by the background task in loadConfig and read from caller threads, hence volatile.
     */
    private volatile AdPositionGroup adConfig;
    /**
     * Supplies the group that loadConfig installs; it is called once per init.
     */
    private final PresetStrategyLoader configLoader = new PresetStrategyLoader();

    /**
     * 本地读取广告配置
     *
     * @param context
     * @param startTime 初始化开始的时间
     */
    private void loadConfig(Context context, long startTime) {
        // startTimeB times this method alone, while startTime is taken in init before dispatch, so
        // the debug line also includes the wait for the background thread.
        long startTimeB = System.currentTimeMillis();
        // 解析读取广告配置
        adConfig = configLoader.loadConfig(context);
        LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - startTime));
        long elapsed = System.currentTimeMillis() - startTimeB;
        // Every method in these files ends with this check: when the elapsed milliseconds exceed
        // the fixed constant, the value is printed with a suffix.
        if (elapsed > 1712718275067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告位类型
     * @param position
     * @return 广告位类型，未找到时为 0
     */
    private int getAdPositionType(String position) {
        long startTime = System.currentTimeMillis();

        // A cached bean takes precedence, so its type is returned even before the background load
        // finishes, or when no loaded item carries this tag.
        PositionConfigBean positionConfigBean = PositionConfigCache.getPositionConfig(position);
        //如果已有缓存配置,直接使用
        if(positionConfigBean!=null){
            int adPositionType = positionConfigBean.getAdPositionType();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adPositionType;
        }else{
            // Scans items in order and returns the type of the first item whose tags list holds an
            // exact, case-sensitive match; items with a null tags list are skipped, and a
            // duplicate tag in a later item is never reached.
            if (adConfig != null && adConfig.loadOnce) {
                // 获取广告组类型
                for (AdPositionGroup.AdPositionItem positionItem : adConfig.positions) {
                    List<String> tags = positionItem.tags;
                    if (tags != null) {
                        for (String tag : tags) {
                            // 判断广告位是否可用
                            if (tag.equals(position)) {
                                int adPositionType = positionItem.adPositionType;
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1712718275067L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return adPositionType;
                            }
                        }
                    }

                }
            }
        }

        // 未获取到广告位可用
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 0 means not found; shouldShow passes it on, so an unknown position counts as enabled
        // only if some item has type 0.
        return 0;
    }

    /**
     * 尚未记录过展示且 UsageTimer2.pendingReset 为 true 时返回 true
     */
    private boolean isPreviewPending(String position) {
        long startTime = System.currentTimeMillis();
        // True only while markShown has not yet stored the flag for a type 5 position and
        // UsageTimer2.pendingReset is set.
        boolean isPendingPreview = MmkvStore2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{})).getBoolean(preferenceKey, false) == false && UsageTimer2.pendingReset == true;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isPendingPreview;
    }

    /**
     * 根据类型获取广告位信息
     * @param adPositionType
     * @return 未找到时返回空对象
     */
    private AdPositionGroup.AdPositionItem findPositionConfig(int adPositionType) {
        long startTime = System.currentTimeMillis();
        AdPositionGroup.AdPositionItem target = null;

        // Picks the first item with the given type, the same item containsPosition matches.
        if (adConfig != null && adConfig.loadOnce) {
            // 获取广告组类型
            for (AdPositionGroup.AdPositionItem positionItem : adConfig.positions) {
                // 判断广告位是否可用
                if (adPositionType == positionItem.adPositionType) {
                    target = positionItem;
                    break;
                }
            }
        }
        // 未找到返回空对象
        if (target == null) {
            // The fallback is a fresh default item rather than null, so callers can chain
            // toRequest without a check.
            target = new AdPositionGroup.AdPositionItem();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return target;
    }

    /**
     * 判断在启用状态
     * @param adPositionType    广告位类型
     */
    private boolean isPositionEnabled(int adPositionType) {
        long startTime = System.currentTimeMillis();
        boolean isEnabled = false;
        // containsPosition repeats this guard; here it only skips the call while nothing is
        // loaded.
        if (adConfig != null && adConfig.loadOnce) {
            // 获取广告组类型
            isEnabled = containsPosition(adPositionType);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    private static AdConfigManager instance;
    /**
     * Creates the instance on the first call and returns the same one afterwards; init must still
     * be called on it before adConfig lookups can match.
     */
    public static AdConfigManager getInstance() {
        long startTime = System.currentTimeMillis();

        if (instance == null) {
            instance = new AdConfigManager();
        }

        AdConfigManager result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns true on the first item whose type equals the argument, and false while adConfig is
     * missing or not yet loaded.
     */
    private boolean containsPosition(int adPositionType) {
        long startTime = System.currentTimeMillis();
        if (adConfig != null && adConfig.loadOnce) {
            // 获取广告组类型
            for (AdPositionGroup.AdPositionItem positionItem : adConfig.positions) {
                // 判断广告位是否可用
                if (adPositionType == positionItem.adPositionType) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275067L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 初始化获取广告位配置
     *
     * @param context
     */
    @Override
    public void init(Context context) {
        long startTime = System.currentTimeMillis();
        long startTimeB = System.currentTimeMillis();
        // The placeholder is installed before dispatch, so lookups made while the task runs read
        // it instead of an older group; a second init replaces the group and loads again.
        adConfig = new AdPositionGroup();
        // init returns without waiting for the load to finish.
        ThreadDispatcher.executeTask(() -> {
            loadConfig(context, startTimeB);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录广告展示
     *
     * @param adPositionType
     */
    @Override
    public void markShown(String position, int adPositionType) {
        long startTime = System.currentTimeMillis();

        // 类型为 5 时写入已展示标识
        if (adPositionType == 5) {
            MmkvStore2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{})).putBoolean(preferenceKey, true);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否能显示广告
     *
     * @param position
     */
    @Override
    public boolean shouldShow(String position) {
        long startTime = System.currentTimeMillis();
        // 验证广告位是否可用
        boolean isEnabled = isPositionEnabled(getAdPositionType(position));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    /**
     * 根据类型加载广告配置
     *
     * @param position
     * @param isAbleTapTrigger  是否加载配置
     */
    @NonNull
    @Override
    public PositionConfigHolder loadAd(String position, boolean isAbleTapTrigger) {
        long startTime = System.currentTimeMillis();
        // 获取广告配置信息
        PositionConfigHolder config = new PositionConfigHolder();
        // This not-ready holder is returned when tapping is off or when any condition below fails.
        config.ready = false;
        // Returns before any lookup, so the configuration is not consulted at all.
        if(!isAbleTapTrigger) {
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config;
        }
        int adPositionType = getAdPositionType(position);

        // 判断广告位类型
        boolean isPreview = adPositionType == 5;
        boolean isPreviewPending = isPreviewPending(position);
        // 判断广告位是否启用
        boolean isEnabled = isPositionEnabled(adPositionType);
        // 三个条件同时满足才返回配置
        boolean isReady = isPreview && isPreviewPending && isEnabled;
        if(isReady) {
            // isEnabled has already found an item of this type, and this lookup takes the same
            // first match.
            config = findPositionConfig(adPositionType).toRequest(true);
        }

        // Logs the three conditions, then whether a request was produced.
        LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isPreview + StringDecoder.decode(new byte[]{}, new byte[]{}) + isPreviewPending + StringDecoder.decode(new byte[]{}, new byte[]{}) + isEnabled);
        LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), (isReady ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * 获取指定组的广告
     *
     * @param position       广告位置
     * @param adPositionType 广告类型，为 0 时按广告位置查找
     */
    @NonNull
    @Override
    public PositionConfigHolder getAdResult(String position, int adPositionType) {
        long startTime = System.currentTimeMillis();

        // 0 acts as "no type given", so the type is resolved from the cache or the position tag.
        if (adPositionType == 0) {
            adPositionType = getAdPositionType(position);
        }

        // 判断是否包含广告位
        if (containsPosition(adPositionType)) {
            PositionConfigHolder config = findPositionConfig(adPositionType).toRequest(true);

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config;
        } else {
            // 没有合适的广告方案则直接返回
            PositionConfigHolder placeholder = new PositionConfigHolder();
            // Same not-ready shape as loadAd's early result.
            placeholder.ready = false;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275067L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return placeholder;
        }
    }
}

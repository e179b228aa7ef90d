/*
 * Holds one ad position's server configuration as a Lombok bean with generated getters and
 * setters, except that muted's getter is written by hand as getMuted(). The nested
 * PositionConfigItem describes one ad source of the position and also carries copies of the
 * position-level settings. The helper methods derive flags: the bid and auto strategies count as
 * on for any non-zero type, and a position is empty when both of its item lists are null or empty.
 */
package com.talratra.guang.adcore.ad.data;


import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/** The configuration of one ad position: its ad items (waterfall and bidding) and its strategy, cache and pool settings. */
@Getter
@Setter
public class PositionConfigBean {
    /**
     * The waterfall items. May be null; isEmpty allows for that.
     */
    private List<PositionConfigItem> adConfig;
    /**
     * Starts as an empty list, so it is null only if a caller sets it to null.
     */
    private List<PositionConfigItem> bidConfigs = new java.util.ArrayList<>();
    private int adPositionType;
    private String adPositionTypeName;
    private String adPosName;
    private String audienceId;
    private String crowdId;
    private String cpAdPosId;
    private String vAdPosId;
    private String vadPosName;
    private String stgId;
    private String stgName;
    private String moduleId;
    private String moduleName;
    /**
     * AccessLevel.NONE stops Lombok from generating isMuted(), which leaves getMuted() below as
     * the only getter; setMuted is still generated.
     */
    @Getter(AccessLevel.NONE)
    private boolean muted;
    private int intervalTime;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private String limitStg;
    private boolean usePreStg;
    private int algStrategy;
    private Map<String, Double> predictEcpmMap;
    private String predictId;
    /**
     * Defaults to 1 when the config does not set it.
     */
    private int fillAdTargetNum = 1;
    private double bidEcpmLimit;
    private int autoStrategyType;
    private String autoStrategyId;
    private String ip;
    private int bidStrategyType;
    private boolean enableCache;
    private boolean enableCacheHighEcpmAdPool;
    private boolean cacheEmptyAutoPush;
    private boolean cacheNotEmptyAutoBidding;
    private int showLimit;
    private double ecpmLimit = Integer.MAX_VALUE; // no show cap unless the config sets one (AdLoadHelper.loadItem: MAX_VALUE = no cap)
    private String adPoolId;
    private String adPoolName;
    private boolean localCacheConfig;
    private boolean configFromCache;
    private boolean usePresetCache;
    private String useLocalStgReason;

    public boolean getMuted() {
        return muted;
    }

    /**
     * Any non-zero type counts as on: for example, 2 gives true and 0 gives false.
     */
    public boolean isBidStrategy() {
        return bidStrategyType != 0;
    }

    /**
     * Same rule as isBidStrategy: any non-zero autoStrategyType gives true.
     */
    public boolean isAutoStrategy() {
        return autoStrategyType != 0;
    }

    /**
     * True only when both lists are null or empty; for example, a null adConfig with the default
     * empty bidConfigs gives true.
     */
    public boolean isEmpty() {
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /** One ad source item of a position: the SDK code id, the platform, its type, priority, weight and price. */
    @Getter
    @Setter
    public static class PositionConfigItem {
        /**
         * The SDK code id; AdLoader copies it into its codeId.
         */
        private String adId;
        private String adName;
        private String adPlatform;
        private int adStyle;
        private int adType;
        private String adTypeName;
        private int openShare;
        /**
         * Read by AdLoader.getPriority().
         */
        private int priorityS;
        private String property;
        private int revealEcpm;
        private int shakeStatus;
        /**
         * The item's price, returned by getEcpmPrice(), which AdLoader uses as its starting eCPM.
         */
        private double thirdEcpm;
        private int useIcon;
        /**
         * Read by AdLoader.getWeight().
         */
        private int weightL;
        private String adProductID;
        private String adPositionID;
        private int maxShowCount;
        // the position's settings, copied in by AdPositionManager.applyConfigItems
        private String vAdPosId;
        private String vadPosName;
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private String cpAdPosId;
        private String adPosName;
        /**
         * AdLoader.getPositionType() reads this as the key of the shared and high-eCPM caches.
         */
        private int adPositionType;
        private String adPositionTypeName;
        /**
         * Unlike the position's ecpmLimit, which defaults to Integer.MAX_VALUE, this one defaults
         * to 0 until it is copied in.
         */
        private double ecpmLimit;
        /**
         * Same as the position's muted: no Lombok getter, only getMuted() below.
         */
        @Getter(AccessLevel.NONE)
        private boolean muted;
        private String ip;
        private String autoStrategyId;
        private int autoStrategyType;
        private int bidStrategyType;
        private boolean usePresetCache;
        private String useLocalStgReason;

        public boolean getMuted() {
            return muted;
        }

        /**
         * Returns thirdEcpm under a price name; AdLoader reads it as the item's eCPM.
         */
        public double getEcpmPrice() {
            return thirdEcpm;
        }

        /**
         * The show count is recorded under adPositionID, so items with the same adPositionID share
         * one key.
         */
        public String getRecordShowCountKey() {
            return adPositionID;
        }
    }
}

package com.talratra.guang.adcore.ad.data;

import java.util.List;

/** The bottom pools: positions whose ads are kept cached as a fallback. */
public class BottomAdPoolConfig {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    public BottomAdPoolConfig() {
    }

    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    /** One bottom pool: its id (loaded as a position) and its position type. */
    public static class BottomAdPoolConfigItem {
        public String adPoolId;
        public int adPositionType;

        public String getAdPoolId() {
            return adPoolId;
        }

        public int getAdPositionType() {
            return adPositionType;
        }
    }

    /** A pool whose config the server sent, with the number of ads to keep cached. */
    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        public int minCacheAdCount;
    }

    /** A pool whose config the server could not send. */
    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
        public String errorMsg;
    }
}

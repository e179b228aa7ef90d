/*
 * Holds an ad configuration that fastjson builds from a JSON payload, where @JSONField maps each
 * JSON key to a public field. The nested classes model ad pools, position settings,
 * request-frequency switches and per-platform impression and bidding limits. PositionLimitConfig
 * keeps two limit sets as raw JSON strings and turns each into an object or map the first time its
 * getter runs, then returns that cached copy. Apart from the lazy caches and createDefault, the
 * classes only carry data and hold no logic.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdConfig4 {
    /**
     * Flag values for on/off fields. isPositionTypeLimitEnabled treats any nonzero status as on,
     * so a value such as 2 also counts as enabled, not only ENABLED.
     */
    public static final int DISABLED = 0;
    public static final int ENABLED = 1;
    @JSONField(name = "appSourceConfig")
    public  String appSourceConfig;
    @JSONField(name = "riskShowEcpm")
    public  RiskEcpmConfig riskShowEcpm;
    public  int bidLimit;
    @JSONField(name = "closePositionList")
    public  List<String> closePositionList;
    @JSONField(name = "uploadMarkStatus")
    public  int uploadMarkStatus;
    @JSONField(name = "filterEventList")
    public  List<String> filterEventList;
    @JSONField(name = "projectId")
    public  String projectId;
    @JSONField(name = "positionAdTypeConfigs")
    public  List<AdPositionConfig> positionAdTypeConfigs;
    @JSONField(name = "faPrice")
    public  String faPrice;
    @JSONField(name = "basePoolConfigList")
    public  List<PoolConfig> basePoolConfigList;
    @JSONField(name = "ksMediaId")
    public  String ksMediaId;
    /**
     * Boxed Integer, so a payload without "uploadRate" leaves null, which callers can tell apart
     * from an explicit 0. An int field would default to 0.
     */
    @JSONField(name = "uploadRate")
    public  Integer uploadRate;
    @JSONField(name = "wiPrice")
    public  String wiPrice;
    public PoolCounters poolCounters;
    @JSONField(name = "bidCacheTime")
    public  int bidCacheTime;
    @JSONField(name = "highPoolConfigList")
    public  List<PoolConfig> highPoolConfigList;
    @JSONField(name = "ip")
    public  String ip;
    @JSONField(name = "impressionLimits")
    public  List<ImpressionLimit> impressionLimits;
    @JSONField(name = "isUserMustang")
    public  boolean isUserMustang;
    @JSONField(name = "uploadMissPosition")
    public  List<String> uploadMissPosition;
    @JSONField(name = "bidCacheLimit")
    public  int bidCacheLimit;
    /**
     * The Java name differs from the JSON key. The payload must use "adReqFreqConfigDto" for this
     * object to be filled.
     */
    @JSONField(name = "adReqFreqConfigDto")
    public  AdReqFreqConfig adReqFreqConfig;
    public int slotCount;
    public List<String> sourceList;
    public int switchState;

    public static class RiskEcpmConfig {
        @JSONField(name = "riskEcpm")
        public  double riskEcpm;
    }

    /**
     * Links a pool id and ad type to the position ids it serves. The same shape is used for both
     * basePoolConfigList and highPoolConfigList.
     */
    public static class PoolConfig {
        @JSONField(name = "poolId")
        public  String poolId;
        @JSONField(name = "adType")
        public  int adType;
        @JSONField(name = "positionId")
        public  List<String> positionId;
    }

    public static class PositionEcpm {
        @JSONField(name = "positionType")
        public  int positionType;
        /**
         * Double rather than double, so a missing "ecpm" stays null instead of becoming 0.0.
         */
        @JSONField(name = "ecpm")
        public  Double ecpm;
    }

    public static class AdReqFreqConfig {

        @JSONField(name = "highPriceBackendNotify")
        public  int highPriceBackendNotify;

        @JSONField(name = "bidCacheStatus")
        public  boolean bidCacheStatus;

        @JSONField(name = "highPriceUnshowRecycleStatus")
        public  int highPriceUnshowRecycleStatus;

        @JSONField(name = "mergeStatus")
        public  boolean mergeStatus;

        @JSONField(name = "unusedSharePoolPositionList")
        public  List<String> unusedSharePoolPositionList;

        @JSONField(name = "freqTime")
        public  int freqTime;

        /**
         * Declared as ArrayList rather than List, so fastjson fills it with an ArrayList instance.
         */
        @JSONField(name = "fillAudience")
        public  ArrayList<String> fillAudience;

        @JSONField(name = "clientBid")
        public  boolean clientBid;

        /**
         * Boxed, so an absent share eCPM stays null, unlike the int and boolean fields around it,
         * which fall back to 0 or false.
         */
        @JSONField(name = "shareEcpm")
        public  Double shareEcpm;

        @JSONField(name = "fillSkipRate")
        public  int fillSkipRate;

        @JSONField(name = "shareStatus")
        public  boolean shareStatus;

        @JSONField(name = "freqAdIdCeil")
        public  int freqAdIdCeil;

        @JSONField(name = "highPriceUnShowRecycleFields")
        public  List<PositionEcpm> highPriceUnShowRecycleFields;

        @JSONField(name = "firstUnshowRecycleStatus")
        public  int firstUnshowRecycleStatus;

        @JSONField(name = "highPriceCacheTime")
        public  int highPriceCacheTime;
    }

    public static final class BiddingLimit {
        @JSONField(name = "limitedPlatform")
        public  String limitedPlatform;
        @JSONField(name = "limitedBidding")
        public  boolean limitedBidding;
        @JSONField(name = "limitedTime")
        public  int limitedTime;
    }

    /**
     * Groups the per-platform BiddingLimit entries under one position type string. Each entry
     * names a platform, whether its bidding is limited, and a limitedTime.
     */
    public static final class ImpressionLimit {
        @JSONField(name = "platformLimits")
        public  List<BiddingLimit> platformLimits;
        @JSONField(name = "adPositionType")
        public  String adPositionType;
    }

    public static class AdPositionConfig {
        @Deprecated
        @JSONField(name = "id")
        public  int id;
        @JSONField(name = "adType")
        public  int adType;
        @JSONField(name = "expireTime")
        public  int expireTime;
        @JSONField(name = "overTime")
        public  int overTime;

        /**
         * Returns a config with expireTime 30 and overTime 5000. id and adType keep the int
         * default 0, so a caller that needs a particular ad type must set it afterwards.
         */
        public static AdPositionConfig createDefault() {
            long currentTimeMillis = System.currentTimeMillis();
            AdPositionConfig adPositionConfig = new AdPositionConfig();
            adPositionConfig.expireTime = 30;
            adPositionConfig.overTime = 5000;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712718275239L) {
                System.out.println(currentTimeMillis2 + DataUtils2.getString(new byte[] {}, new byte[] {}));
            }
            return adPositionConfig;
        }
    }

    @Deprecated
    public static class PositionLimitConfig {
        @JSONField(name = "platformLimit")
        public  String platformLimit;
        @JSONField(name = "positionTypeLimit")
        public  String positionTypeLimit;
        @JSONField(name = "positionTypeLimitStatus")
        public  int positionTypeLimitStatus;
        /**
         * Private caches filled by the getters below. They start null and are set at most once
         * while their source string stays non-null and parses.
         */
        private ChannelLimit platformLimitCache;
        private Map<Integer, Integer> positionTypeLimitCache;

        /**
         * Per-platform limit counts parsed from platformLimit. Any key missing from that JSON
         * leaves its field at 0.
         */
        public static class ChannelLimit {
            @JSONField(name = "bdLimit")
            public  int bdLimit;
            @JSONField(name = "csjLimit")
            public  int csjLimit;
            @JSONField(name = "totalLimit")
            public  int totalLimit;
            @JSONField(name = "gdtLimit")
            public  int gdtLimit;
            @JSONField(name = "ksLimit")
            public  int ksLimit;
        }

        /**
         * Reads only positionTypeLimitStatus. 0 means off, and any other value, negative ones
         * included, means on. positionTypeLimit itself is not checked.
         */
        public boolean isPositionTypeLimitEnabled() {
            long currentTimeMillis = System.currentTimeMillis();
            boolean z = this.positionTypeLimitStatus != 0;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1712718275238L) {
                System.out.println(currentTimeMillis2 + DataUtils2.getString(new byte[] {}, new byte[] {}));
            }
            return z;
        }

        // Parsed lazily from the JSON string and cached.
        public Map<Integer, Integer> getPositionTypeLimitMap() {
            // A null positionTypeLimit returns null and leaves the cache untouched. Otherwise the
            // first call parses the string: for example {"1":3,"4":0} becomes a map with Integer
            // keys {1=3, 4=0}. Later calls return that same map even if positionTypeLimit has been
            // reassigned since. If the JSON is malformed, fastjson throws, the cache stays null,
            // and the next call parses again.
            long currentTimeMillis = System.currentTimeMillis();
            String str = this.positionTypeLimit;
            if (str == null) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1712718275238L) {
                    System.out.println(currentTimeMillis2 + DataUtils2.getString(new byte[] {}, new byte[] {}));
                }
                return null;
            }
            if (this.positionTypeLimitCache == null) {
                this.positionTypeLimitCache = (Map) JSON.parseObject(str, new TypeReference<Map<Integer, Integer>>() {
                }.getType());
            }
            Map<Integer, Integer> map = this.positionTypeLimitCache;
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1712718275238L) {
                System.out.println(currentTimeMillis3 + DataUtils2.getString(new byte[] {}, new byte[] {}));
            }
            return map;
        }

        // Parsed lazily from the JSON string and cached.
        public ChannelLimit getPlatformLimitConfig() {
            // Same lazy pattern as the map getter, using ChannelLimit. For example, {"csjLimit":2}
            // gives csjLimit 2, with bdLimit, gdtLimit, ksLimit and totalLimit left at 0.
            long currentTimeMillis = System.currentTimeMillis();
            String str = this.platformLimit;
            if (str == null) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1712718275238L) {
                    System.out.println(currentTimeMillis2 + DataUtils2.getString(new byte[] {}, new byte[] {}));
                }
                return null;
            }
            if (this.platformLimitCache == null) {
                this.platformLimitCache = JSON.parseObject(str, ChannelLimit.class);
            }
            ChannelLimit channelLimit = this.platformLimitCache;
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1712718275238L) {
                System.out.println(currentTimeMillis3 + DataUtils2.getString(new byte[] {}, new byte[] {}));
            }
            return channelLimit;
        }
    }

    /**
     * Plain mutable counters with no JSON key annotations. Nothing in this class reads or updates
     * them.
     */
    public static class PoolCounters {
        public int cacheCount;
        public int clickCount;
        public int requestCount;
        public int showCount;
        public int fillCount;
    }

}

/*
 * Turns two server responses into the SDK's local config objects: convertPositionConfig maps a
 * per-position ad response into a PositionConfigBean, and convertResp maps a global response into
 * an AdConfig4. Both public entry points pass nested messages to private helpers, and each helper
 * builds a fresh object or list and copies fields one by one, so the class holds no state and its
 * calls need no order. Every converter returns null for a null input and otherwise returns an
 * object, even for empty input. Each method reads the clock on entry and again before each return,
 * and prints the elapsed milliseconds only when they exceed a fixed threshold; this never changes
 * the result.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResponseConverter {

    /**
     * Copies the five per-platform parallel counts into a new PoolCounters. The Csj count goes to
     * clickCount, Gdt to showCount, Baidu to fillCount, Ks to cacheCount and the
     * remaining-platform count to requestCount, so readers of PoolCounters must follow that
     * mapping rather than the field names.
     */
    private static AdConfig4.PoolCounters convertWaterfallParallel(GlobalConfigBeanPb.WaterfallParallel parallelNum) {
        long httpEnd9 = System.currentTimeMillis();
        if (parallelNum == null) {
            long httpEnd10 = System.currentTimeMillis();
            // The elapsed time is compared with a fixed threshold and printed only when it is
            // larger; the value returned below is the same either way.
            if (httpEnd10 - httpEnd9 > 1712718275060L) {
                System.out.println(httpEnd10 - httpEnd9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdConfig4.PoolCounters poolCounters1 = new AdConfig4.PoolCounters();
        poolCounters1.clickCount = parallelNum.getCsjParallelNum();
        poolCounters1.showCount = parallelNum.getGdtParallelNum();
        poolCounters1.fillCount = parallelNum.getBaiduParallelNum();
        poolCounters1.cacheCount = parallelNum.getKsParallelNum();
        poolCounters1.requestCount = parallelNum.getElsePlatformParallelNum();
        long httpEnd11 = System.currentTimeMillis();
        if (httpEnd11 - httpEnd9 > 1712718275060L) {
            System.out.println(httpEnd11 - httpEnd9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return poolCounters1;
    }

    /**
     * Builds one PositionConfigItem from a rule config. String fields are set only when
     * TextUtils.isEmpty reports them non-empty, and adStyle only when it is nonzero, so for those
     * the item keeps its own defaults. Every other numeric or flag field is copied as is, zero
     * included.
     */
    private static PositionConfigBean.PositionConfigItem convertAdRuleConfig(
            AdConfigProto.AdConfigResp.AdRuleConfig config) {
        long httpEnd12 = System.currentTimeMillis();
        if (config == null) { long httpEnd13 = System.currentTimeMillis(); if(httpEnd13 - httpEnd12 > 1712718275060L) { System.out.println(httpEnd13 - httpEnd12 + StringDecoder.decode(new byte[] { }, new byte[] { })); } return null; }
        PositionConfigBean.PositionConfigItem positionConfigItem = new PositionConfigBean.PositionConfigItem();

        if (!TextUtils.isEmpty(config.getAdId())) {
            positionConfigItem.setAdId(config.getAdId());
        }
        if (!TextUtils.isEmpty(config.getAdName())) {
            positionConfigItem.setAdName(config.getAdName());
        }

        if (!TextUtils.isEmpty(config.getAdPlatform())) {
            positionConfigItem.setAdPlatform(config.getAdPlatform());
        }

        // For example, an adStyle of 0 leaves the item's default adStyle in place, while an
        // adStyle of 2 stores 2.
        if (config.getAdStyle() != 0) {
            positionConfigItem.setAdStyle(config.getAdStyle());
        }

        positionConfigItem.setAdType(config.getAdType());

        if (!TextUtils.isEmpty(config.getAdTypeName())) {
            positionConfigItem.setAdTypeName(config.getAdTypeName());
        }

        positionConfigItem.setOpenShare(config.getOpenShare());


        // outSort feeds priorityS here and inSort feeds weightL below, so the two sort values end
        // up under differently named fields.
        positionConfigItem.setPriorityS(config.getOutSort());


        positionConfigItem.setProperty(config.getProperty());

        positionConfigItem.setRevealEcpm(config.getRevealEcpm());


        positionConfigItem.setShakeStatus(config.getShakeStatus());

        // The rule's ecpm is stored as thirdEcpm.
        positionConfigItem.setThirdEcpm(config.getEcpm());

        positionConfigItem.setUseIcon(config.getUseIcon());

        positionConfigItem.setWeightL(config.getInSort());
        long httpEnd14 = System.currentTimeMillis();
        if (httpEnd14 - httpEnd12 > 1712718275060L) {
            System.out.println(httpEnd14 - httpEnd12 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return positionConfigItem;
    }


    /**
     * Maps a position response into a PositionConfigBean. Waterfall rules from configs and bidding
     * rules from bidConfigs both go through convertAdRuleConfig and keep their original order.
     * List and map fields are copied into new collections and set only when they are non-empty,
     * and string fields follow the same non-empty rule. Most numeric fields are copied as is,
     * except fillAdTargetNum, which is raised to at least 1.
     */
    public static PositionConfigBean convertPositionConfig(AdConfigProto.AdConfigResp positionConfigResp) {
        long httpEnd15 = System.currentTimeMillis();
        if (positionConfigResp == null) { long httpEnd16 = System.currentTimeMillis(); if(httpEnd16 - httpEnd15 > 1712718275060L) { System.out.println(httpEnd16 - httpEnd15 + StringDecoder.decode(new byte[] { }, new byte[] { })); } return null; }

        PositionConfigBean positionConfigBean = new PositionConfigBean();
        // When configs is empty, adConfig is not set at all rather than set to an empty list, so
        // callers see the bean's default value.
        if (positionConfigResp.getConfigsList() != null && positionConfigResp.getConfigsList().size() > 0) {
            List<PositionConfigBean.PositionConfigItem> adConfig = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig config : positionConfigResp.getConfigsList()) {
                // Order is kept, so index n of adConfig matches index n of the response's configs
                // list.
                PositionConfigBean.PositionConfigItem positionConfigItem = convertAdRuleConfig(config);
                adConfig.add(positionConfigItem);
            }
            positionConfigBean.setAdConfig(adConfig);
        }
        positionConfigBean.setAdPositionType(positionConfigResp.getAdPositionType());

        if (!TextUtils.isEmpty(positionConfigResp.getAdPositionTypeName())) {
            positionConfigBean.setAdPositionTypeName(positionConfigResp.getAdPositionTypeName());
        }

        if (!TextUtils.isEmpty(positionConfigResp.getAdPosName())) {
            positionConfigBean.setAdPosName(positionConfigResp.getAdPosName());
        }

        // crowdId is written to audienceId here and to crowdId further down, so both bean fields
        // carry the same value whenever it is non-empty.
        if (!TextUtils.isEmpty(positionConfigResp.getCrowdId())) {
            positionConfigBean.setAudienceId(positionConfigResp.getCrowdId());
        }

        // The rule is the same as for adConfig: bidConfigs is assigned only when the response has
        // at least one bid rule.
        if (positionConfigResp.getBidConfigsList() != null && positionConfigResp.getBidConfigsList().size() > 0) {
            List<PositionConfigBean.PositionConfigItem> bidConfig = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig config : positionConfigResp.getBidConfigsList()) {
                PositionConfigBean.PositionConfigItem positionConfigItem = convertAdRuleConfig(config);
                bidConfig.add(positionConfigItem);
            }
            positionConfigBean.setBidConfigs(bidConfig);
        }

        // cacheAfterShow is stored as cacheEmptyAutoPush and priceRatioStatus as
        // cacheNotEmptyAutoBidding, so the two models name these flags differently.
        positionConfigBean.setCacheEmptyAutoPush(positionConfigResp.getCacheAfterShow());
        positionConfigBean.setCacheNotEmptyAutoBidding(positionConfigResp.getPriceRatioStatus());


        if (!TextUtils.isEmpty(positionConfigResp.getCpAdPosId())) {
            positionConfigBean.setCpAdPosId(positionConfigResp.getCpAdPosId());
        }

        if (!TextUtils.isEmpty(positionConfigResp.getCrowdId())) {
            positionConfigBean.setCrowdId(positionConfigResp.getCrowdId());
        }

        positionConfigBean.setEnableCache(positionConfigResp.getSupportCacheStatus());
        positionConfigBean.setEnableCacheHighEcpmAdPool(positionConfigResp.getHighStatus());
        positionConfigBean.setIntervalTime((int) positionConfigResp.getIntervalTime());
        if (positionConfigResp.getLimitAdIdList() != null && positionConfigResp.getLimitAdIdList().size() > 0) {
            // A new ArrayList is built so that later edits to the bean's list do not reach the
            // response's list.
            List<String> limitAdId = new ArrayList<>(positionConfigResp.getLimitAdIdList());
            positionConfigBean.setLimitAdId(limitAdId);
        }
        if (positionConfigResp.getLimitPlatformList() != null && positionConfigResp.getLimitPlatformList().size() > 0) {
            List<String> limitPlatform = new ArrayList<>(positionConfigResp.getLimitPlatformList());
            positionConfigBean.setLimitPlatform(limitPlatform);
        }

        if (!TextUtils.isEmpty(positionConfigResp.getLimitStg())) {
            positionConfigBean.setLimitStg(positionConfigResp.getLimitStg());
        }

        // moduleId is numeric in the response but a String in the bean. For example, 42 becomes
        // "42", while 0 leaves the bean's moduleId unset.
        if (positionConfigResp.getModuleId() != 0) {
            positionConfigBean.setModuleId(String.valueOf(positionConfigResp.getModuleId()));
        }

        if (!TextUtils.isEmpty(positionConfigResp.getModuleName())) {
            positionConfigBean.setModuleName(positionConfigResp.getModuleName());
        }

        positionConfigBean.setMuted(positionConfigResp.getMuted());

        if (!TextUtils.isEmpty(positionConfigResp.getStgId())) {
            positionConfigBean.setStgId(positionConfigResp.getStgId());
        }

        if (!TextUtils.isEmpty(positionConfigResp.getStgName())) {
            positionConfigBean.setStgName(positionConfigResp.getStgName());
        }

        positionConfigBean.setUsePreStg(positionConfigResp.getUsePreStg());

        if (!TextUtils.isEmpty(positionConfigResp.getVrAdPosId())) {
            positionConfigBean.setVAdPosId(positionConfigResp.getVrAdPosId());
        }

        if (!TextUtils.isEmpty(positionConfigResp.getVrAdPosName())) {
            positionConfigBean.setVadPosName(positionConfigResp.getVrAdPosName());
        }

        positionConfigBean.setAlgStrategy(positionConfigResp.getAlgStrategy());

        // The map is copied into a new HashMap only when it has at least one entry; otherwise the
        // bean keeps its default.
        if (positionConfigResp.getPredictEcpmMapMap() != null && positionConfigResp.getPredictEcpmMapCount() > 0) {
            positionConfigBean.setPredictEcpmMap(new HashMap<>(positionConfigResp.getPredictEcpmMapMap()));
        }

        positionConfigBean.setPredictId(positionConfigResp.getPredictId());

        // The value is clamped to a minimum of 1. A response value of 0 or -2 becomes 1, while 3
        // stays 3.
        int fillAdTargetNum = Math.max(1, positionConfigResp.getFillAdTargetNum());
        positionConfigBean.setFillAdTargetNum(fillAdTargetNum);
        // Renamed on the way: bidShowTargetEcpm becomes bidEcpmLimit, strategyAudienceType becomes
        // autoStrategyType and realTimeBidType becomes bidStrategyType.
        positionConfigBean.setBidEcpmLimit(positionConfigResp.getBidShowTargetEcpm());
        positionConfigBean.setAutoStrategyType(positionConfigResp.getStrategyAudienceType());
        positionConfigBean.setAutoStrategyId(positionConfigResp.getAutoStrategyId());
        positionConfigBean.setIp(positionConfigResp.getIp());
        positionConfigBean.setBidStrategyType(positionConfigResp.getRealTimeBidType());
        long httpEnd17 = System.currentTimeMillis();
        if (httpEnd17 - httpEnd15 > 1712718275060L) {
            System.out.println(httpEnd17 - httpEnd15 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return positionConfigBean;
    }

    /**
     * Turns each impression-limit entry into an ImpressionLimit that carries its ad position type
     * plus its nested platform limits, which go through convertPlatformLimits. Output order
     * matches input order, and an empty input yields an empty list.
     */
    private static List<AdConfig4.ImpressionLimit> convertImpressionLimits(List<GlobalConfigBeanPb.ImpressionLimitVO> limitsList) {
        long httpEnd18 = System.currentTimeMillis();
        if (limitsList == null) { long httpEnd19 = System.currentTimeMillis(); if(httpEnd19 - httpEnd18 > 1712718275060L) { System.out.println(httpEnd19 - httpEnd18 + StringDecoder.decode(new byte[] { }, new byte[] {})); } return null; }

        List<AdConfig4.ImpressionLimit> impressionLimits1 = new ArrayList<>();

        for (GlobalConfigBeanPb.ImpressionLimitVO tmp : limitsList) {
            AdConfig4.ImpressionLimit impressionLimit = new AdConfig4.ImpressionLimit();
            impressionLimit.adPositionType = tmp.getAdPositionType();
            List<AdConfig4.BiddingLimit> biddingLimits = convertPlatformLimits(tmp.getPlatformLimitsList());
            impressionLimit.platformLimits = biddingLimits;
            impressionLimits1.add(impressionLimit);

        }

        long httpEnd20 = System.currentTimeMillis();
        if (httpEnd20 - httpEnd18 > 1712718275060L) {
            System.out.println(httpEnd20 - httpEnd18 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return impressionLimits1;
    }

    /**
     * Wraps the single riskEcpm value in a new RiskEcpmConfig.
     */
    private static AdConfig4.RiskEcpmConfig convertRiskShow(GlobalConfigBeanPb.RiskShowVo riskShowVo) {
        long httpEnd21 = System.currentTimeMillis();
        if (riskShowVo == null) { long httpEnd22 = System.currentTimeMillis(); if(httpEnd22 - httpEnd21 > 1712718275060L) { System.out.println(httpEnd22 - httpEnd21 + StringDecoder.decode(new byte[] { }, new byte[] {})); } return null; }
        AdConfig4.RiskEcpmConfig riskEcpmConfig = new AdConfig4.RiskEcpmConfig();
        riskEcpmConfig.riskEcpm = riskShowVo.getRiskEcpm();
        long httpEnd23 = System.currentTimeMillis();
        if (httpEnd23 - httpEnd21 > 1712718275060L) {
            System.out.println(httpEnd23 - httpEnd21 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return riskEcpmConfig;
    }

    /**
     * Builds the global AdConfig4 from the response. Scalar fields and repeated lists are assigned
     * directly, while nested messages go through the private converters. wiPrice and faPrice are
     * stored as text through String.valueOf. In debug mode the finished object is also logged as
     * JSON.
     */
    public static AdConfig4 convertResp(GlobalConfigBeanPb.Resp resp) {
        long httpEnd24 = System.currentTimeMillis();
        if (resp == null) { long httpEnd25 = System.currentTimeMillis(); if(httpEnd25 - httpEnd24 > 1712718275060L) { System.out.println(httpEnd25 - httpEnd24 + StringDecoder.decode(new byte[] { }, new byte[] { })); } return null; }
        AdConfig4 cacheConfig = new AdConfig4();
        cacheConfig.appSourceConfig = resp.getAppSourceConfig();
        cacheConfig.isUserMustang = resp.getUserMustang();
        cacheConfig.projectId = resp.getProjectId();
        cacheConfig.wiPrice = String.valueOf(resp.getWiPrice());
        cacheConfig.faPrice = String.valueOf(resp.getFaPrice());
        cacheConfig.uploadRate = resp.getUploadRate();
        cacheConfig.uploadMissPosition = resp.getUploadMissPositionList();
        cacheConfig.closePositionList = resp.getClosePositionListList();
        cacheConfig.filterEventList = resp.getFilterEventListList();
        cacheConfig.bidCacheTime = resp.getBidCacheTime();

        // Each nested converter returns null only when it is given null; an empty repeated field
        // yields an empty list.
        cacheConfig.positionAdTypeConfigs = convertPositionAdTypeConfigs(resp.getPositionAdTypeConfigsList());
        cacheConfig.impressionLimits = convertImpressionLimits(resp.getImpressionLimitsList());
        cacheConfig.adReqFreqConfig = convertAdReqFreqConfig(resp.getAdReqFreqConfigDto());
        // The same converter serves both pool tiers and produces separate lists for the base and
        // high pools.
        cacheConfig.basePoolConfigList = convertPoolConfigs(resp.getBasePoolConfigListList());
        cacheConfig.highPoolConfigList = convertPoolConfigs(resp.getHighPoolConfigListList());

        cacheConfig.ip = resp.getIp();
        cacheConfig.ksMediaId = resp.getKsMediaId();
        cacheConfig.riskShowEcpm = convertRiskShow(resp.getRiskShowEcpm());

        cacheConfig.bidLimit = resp.getWaterfallDropNum();
        cacheConfig.poolCounters = convertWaterfallParallel(resp.getWaterfallParallelNum());

        cacheConfig.bidCacheLimit = resp.getBidCacheLimit();
        // presetStrategyTimeout is stored in slotCount.
        cacheConfig.slotCount = resp.getPresetStrategyTimeout();
        cacheConfig.bidLimit = resp.getWaterfallDropNum();
        cacheConfig.poolCounters = convertWaterfallParallel(resp.getWaterfallParallelNum());

        // JSON serialization is handed to BackgroundExecutor instead of running inline. The lambda
        // captures cacheConfig itself, so the logged JSON shows the object as it is when the task
        // runs, which can include changes made after this method returns.
        if (AppSdkManager.isDebugMode()) {
            BackgroundExecutor.execute(() -> {
                long httpEnd26 = System.currentTimeMillis();
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(cacheConfig));
                long httpEnd27 = System.currentTimeMillis();
                if (httpEnd27 - httpEnd26 > 1712718275061L) {
                    System.out.println(httpEnd27 - httpEnd26 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }

        long httpEnd28 = System.currentTimeMillis();
        if (httpEnd28 - httpEnd24 > 1712718275060L) {
            System.out.println(httpEnd28 - httpEnd24 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return cacheConfig;
    }

    /**
     * Copies the request-frequency DTO into a new AdReqFreqConfig. fillAudience is always copied
     * into a new list, even when empty, while unusedSharePoolPositionList is set only when it has
     * entries. High-price recycle fields go through convertHighPriceRecycleFields.
     */
    private static AdConfig4.AdReqFreqConfig
    convertAdReqFreqConfig(GlobalConfigBeanPb.AdReqFreqConfigDto freqConfigDto) {
        long httpEnd29 = System.currentTimeMillis();
        if (freqConfigDto == null) { long httpEnd30 = System.currentTimeMillis(); if(httpEnd30 - httpEnd29 > 1712718275060L) { System.out.println(httpEnd30 - httpEnd29 + StringDecoder.decode(new byte[] { }, new byte[] { })); } return null; }
        AdConfig4.AdReqFreqConfig adReqFreqConfig = new AdConfig4.AdReqFreqConfig();
        adReqFreqConfig.fillSkipRate = freqConfigDto.getFillSkipRate();
        adReqFreqConfig.fillAudience = new ArrayList<>(freqConfigDto.getFillAudienceList());
        adReqFreqConfig.freqTime = freqConfigDto.getFreqTime();
        adReqFreqConfig.freqAdIdCeil = freqConfigDto.getFreqAdIdCeil();
        adReqFreqConfig.shareEcpm = freqConfigDto.getShareEcpm();
        adReqFreqConfig.shareStatus = freqConfigDto.getShareStatus();
        adReqFreqConfig.mergeStatus = freqConfigDto.getMergeStatus();
        adReqFreqConfig.firstUnshowRecycleStatus = freqConfigDto.getFirstUnshowRecycleStatus();
        adReqFreqConfig.highPriceUnShowRecycleFields = convertHighPriceRecycleFields(freqConfigDto.getHighPriceUnShowRecycleFieldsList());
        adReqFreqConfig.highPriceCacheTime = freqConfigDto.getHighPriceCacheTime();
        adReqFreqConfig.highPriceBackendNotify = freqConfigDto.getHighPriceBackendNotify();
        adReqFreqConfig.highPriceUnshowRecycleStatus = freqConfigDto.getHighPriceUnshowRecycleStatus();
        adReqFreqConfig.bidCacheStatus = freqConfigDto.getBidCacheStatus();

        // With zero entries the field keeps its default instead of holding an empty list, unlike
        // fillAudience above.
        if (freqConfigDto.getUnusedSharePoolPositionListCount() > 0) {
            List<String> unusedSharePoolPositionList = new ArrayList<>(freqConfigDto.getUnusedSharePoolPositionListList());
            adReqFreqConfig.unusedSharePoolPositionList = unusedSharePoolPositionList;
        }
        adReqFreqConfig.clientBid = freqConfigDto.getClientBid();
        long httpEnd31 = System.currentTimeMillis();
        if (httpEnd31 - httpEnd29 > 1712718275060L) {
            System.out.println(httpEnd31 - httpEnd29 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adReqFreqConfig;
    }

    /**
     * Starts each entry from AdPositionConfig.createDefault(), so expireTime and overTime keep
     * those defaults unless the response gives a positive value. adType arrives as a string and
     * must parse as an int for the entry to be kept.
     */
    private static List<AdConfig4.AdPositionConfig> convertPositionAdTypeConfigs(List<GlobalConfigBeanPb.PositionAdTypeConfig> configsList) {
        long httpEnd32 = System.currentTimeMillis();
        if (configsList == null) { long httpEnd33 = System.currentTimeMillis(); if(httpEnd33 - httpEnd32 > 1712718275060L) { System.out.println(httpEnd33 - httpEnd32 + StringDecoder.decode(new byte[] { }, new byte[] { })); } return null; }

        List<AdConfig4.AdPositionConfig> adPositionConfigs = new ArrayList<>();

        for (GlobalConfigBeanPb.PositionAdTypeConfig typeConfig : configsList) {
            AdConfig4.AdPositionConfig tmp = AdConfig4.AdPositionConfig.createDefault();
            try {
                // An adType that is not a valid int, such as "abc", drops the whole entry through
                // continue, so the output list can be shorter than the input.
                tmp.adType = Integer.parseInt(typeConfig.getAdType());
            } catch (NumberFormatException e) {
                continue;
            }

            // For example, an expireTime of 0 or -5 keeps the default, while 300 replaces it.
            if (typeConfig.getExpireTime() > 0) {
                tmp.expireTime = typeConfig.getExpireTime();
            }
            if (typeConfig.getOverTime() > 0) {
                tmp.overTime = typeConfig.getOverTime();
            }
            adPositionConfigs.add(tmp);

        }
        long httpEnd35 = System.currentTimeMillis();
        if (httpEnd35 - httpEnd32 > 1712718275060L) {
            System.out.println(httpEnd35 - httpEnd32 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adPositionConfigs;
    }

    /**
     * Maps each high-price recycle field to a PositionEcpm that holds its ecpm and position type,
     * keeping input order.
     */
    private static List<AdConfig4.PositionEcpm> convertHighPriceRecycleFields(List<GlobalConfigBeanPb.HighPriceUnShowRecycleField> unShowRecycleFieldList) {
        long httpEnd36 = System.currentTimeMillis();
        if (unShowRecycleFieldList == null) { long httpEnd37 = System.currentTimeMillis(); if(httpEnd37 - httpEnd36 > 1712718275060L) { System.out.println(httpEnd37 - httpEnd36 + StringDecoder.decode(new byte[] { }, new byte[] { })); } return null; }
        List<AdConfig4.PositionEcpm> positionEcpms = new ArrayList<>();
        for (GlobalConfigBeanPb.HighPriceUnShowRecycleField ecpm : unShowRecycleFieldList) {
            final AdConfig4.PositionEcpm positionEcpm = new AdConfig4.PositionEcpm();
            positionEcpm.ecpm = ecpm.getEcpm();
            positionEcpm.positionType = ecpm.getPositionType();
            positionEcpms.add(positionEcpm);
        }
        long httpEnd38 = System.currentTimeMillis();
        if (httpEnd38 - httpEnd36 > 1712718275060L) {
            System.out.println(httpEnd38 - httpEnd36 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return positionEcpms;
    }

    /**
     * 转换平台限制竞价到CacheConfig.
     */
    private static List<AdConfig4.BiddingLimit> convertPlatformLimits(List<GlobalConfigBeanPb.PlatformLimitVO> biddingLimitsList) {
        // Copies limitedBidding, limitedPlatform and limitedTime from each platform limit into a
        // new BiddingLimit, keeping input order; convertImpressionLimits calls this once per
        // impression limit.
        long httpEnd39 = System.currentTimeMillis();
        if (biddingLimitsList == null) { long httpEnd40 = System.currentTimeMillis(); if(httpEnd40 - httpEnd39 > 1712718275060L) { System.out.println(httpEnd40 - httpEnd39 + StringDecoder.decode(new byte[] { }, new byte[] { })); } return null; }
        List<AdConfig4.BiddingLimit> biddingLimits1 = new ArrayList<>();
        for (GlobalConfigBeanPb.PlatformLimitVO tmp : biddingLimitsList) {
            AdConfig4.BiddingLimit biddingLimit = new AdConfig4.BiddingLimit();
            biddingLimit.limitedBidding = tmp.getLimitedBidding();
            biddingLimit.limitedPlatform = tmp.getLimitedPlatform();
            biddingLimit.limitedTime = tmp.getLimitedTime();
            biddingLimits1.add(biddingLimit);

        }
        long httpEnd41 = System.currentTimeMillis();
        if (httpEnd41 - httpEnd39 > 1712718275060L) {
            System.out.println(httpEnd41 - httpEnd39 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return biddingLimits1;
    }


    /**
     * Builds a PoolConfig for each pool entry, holding its adType, poolId and position id list.
     * convertResp calls this separately for the base and high pool lists.
     */
    private static List<AdConfig4.PoolConfig> convertPoolConfigs(List<GlobalConfigBeanPb.PoolConfig> baseConfigList) {
        long httpEnd42 = System.currentTimeMillis();
        if (baseConfigList == null) { long httpEnd43 = System.currentTimeMillis(); if(httpEnd43 - httpEnd42 > 1712718275060L) { System.out.println(httpEnd43 - httpEnd42 + StringDecoder.decode(new byte[] { }, new byte[] { })); } return null; }
        List<AdConfig4.PoolConfig> poolConfigs1 = new ArrayList<>();
        for (GlobalConfigBeanPb.PoolConfig tmp : baseConfigList) {
            AdConfig4.PoolConfig poolConfig = new AdConfig4.PoolConfig();
            poolConfig.adType = tmp.getAdType();
            poolConfig.poolId = tmp.getPoolId();
            poolConfig.positionId = tmp.getPositionIdList();
            poolConfigs1.add(poolConfig);

        }
        long httpEnd44 = System.currentTimeMillis();
        if (httpEnd44 - httpEnd42 > 1712718275060L) {
            System.out.println(httpEnd44 - httpEnd42 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return poolConfigs1;
    }

}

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

    private static CacheConfig.PoolCounters convertWaterfallParallel(GlobalConfigBeanPb.WaterfallParallel parallelNum) {
        long httpEnd9 = System.currentTimeMillis();
        if (parallelNum == null) {
            long httpEnd10 = System.currentTimeMillis();
            if (httpEnd10 - httpEnd9 > 1712718275060L) {
                System.out.println(httpEnd10 - httpEnd9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        CacheConfig.PoolCounters poolCounters1 = new CacheConfig.PoolCounters();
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

        if (config.getAdStyle() != 0) {
            positionConfigItem.setAdStyle(config.getAdStyle());
        }

        positionConfigItem.setAdType(config.getAdType());

        if (!TextUtils.isEmpty(config.getAdTypeName())) {
            positionConfigItem.setAdTypeName(config.getAdTypeName());
        }

        positionConfigItem.setOpenShare(config.getOpenShare());


        positionConfigItem.setPriorityS(config.getOutSort());


        positionConfigItem.setProperty(config.getProperty());

        positionConfigItem.setRevealEcpm(config.getRevealEcpm());


        positionConfigItem.setShakeStatus(config.getShakeStatus());

        positionConfigItem.setThirdEcpm(config.getEcpm());

        positionConfigItem.setUseIcon(config.getUseIcon());

        positionConfigItem.setWeightL(config.getInSort());
        long httpEnd14 = System.currentTimeMillis();
        if (httpEnd14 - httpEnd12 > 1712718275060L) {
            System.out.println(httpEnd14 - httpEnd12 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return positionConfigItem;
    }


    public static PositionConfigBean convertPositionConfig(AdConfigProto.AdConfigResp positionConfigResp) {
        long httpEnd15 = System.currentTimeMillis();
        if (positionConfigResp == null) { long httpEnd16 = System.currentTimeMillis(); if(httpEnd16 - httpEnd15 > 1712718275060L) { System.out.println(httpEnd16 - httpEnd15 + StringDecoder.decode(new byte[] { }, new byte[] { })); } return null; }

        PositionConfigBean positionConfigBean = new PositionConfigBean();
        if (positionConfigResp.getConfigsList() != null && positionConfigResp.getConfigsList().size() > 0) {
            List<PositionConfigBean.PositionConfigItem> adConfig = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig config : positionConfigResp.getConfigsList()) {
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

        if (!TextUtils.isEmpty(positionConfigResp.getCrowdId())) {
            positionConfigBean.setAudienceId(positionConfigResp.getCrowdId());
        }

        if (positionConfigResp.getBidConfigsList() != null && positionConfigResp.getBidConfigsList().size() > 0) {
            List<PositionConfigBean.PositionConfigItem> bidConfig = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig config : positionConfigResp.getBidConfigsList()) {
                PositionConfigBean.PositionConfigItem positionConfigItem = convertAdRuleConfig(config);
                bidConfig.add(positionConfigItem);
            }
            positionConfigBean.setBidConfigs(bidConfig);
        }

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
        if (positionConfigResp.getLimitAdIdList_2() != null && positionConfigResp.getLimitAdIdList_2().size() > 0) {
            List<String> limitAdId = new ArrayList<>(positionConfigResp.getLimitAdIdList_2());
            positionConfigBean.setLimitAdId(limitAdId);
        }
        if (positionConfigResp.getLimitPlatformList_2() != null && positionConfigResp.getLimitPlatformList_2().size() > 0) {
            List<String> limitPlatform = new ArrayList<>(positionConfigResp.getLimitPlatformList_2());
            positionConfigBean.setLimitPlatform(limitPlatform);
        }

        if (!TextUtils.isEmpty(positionConfigResp.getLimitStg())) {
            positionConfigBean.setLimitStg(positionConfigResp.getLimitStg());
        }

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

        if (positionConfigResp.getPredictEcpmMapMap() != null && positionConfigResp.getPredictEcpmMapCount() > 0) {
            positionConfigBean.setPredictEcpmMap(new HashMap<>(positionConfigResp.getPredictEcpmMapMap()));
        }

        positionConfigBean.setPredictId(positionConfigResp.getPredictId());

        int fillAdTargetNum = Math.max(1, positionConfigResp.getFillAdTargetNum());
        positionConfigBean.setFillAdTargetNum(fillAdTargetNum);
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

    private static List<CacheConfig.ImpressionLimit> convertImpressionLimits(List<GlobalConfigBeanPb.ImpressionLimitVO> limitsList) {
        long httpEnd18 = System.currentTimeMillis();
        if (limitsList == null) { long httpEnd19 = System.currentTimeMillis(); if(httpEnd19 - httpEnd18 > 1712718275060L) { System.out.println(httpEnd19 - httpEnd18 + StringDecoder.decode(new byte[] { }, new byte[] {})); } return null; }

        List<CacheConfig.ImpressionLimit> impressionLimits1 = new ArrayList<>();

        for (GlobalConfigBeanPb.ImpressionLimitVO tmp : limitsList) {
            CacheConfig.ImpressionLimit impressionLimit = new CacheConfig.ImpressionLimit();
            impressionLimit.adType = tmp.getAdPositionType();
            List<CacheConfig.BiddingLimit> biddingLimits = convertPlatformLimits(tmp.getPlatformLimitsList());
            impressionLimit.platformLimits = biddingLimits;
            impressionLimits1.add(impressionLimit);

        }

        long httpEnd20 = System.currentTimeMillis();
        if (httpEnd20 - httpEnd18 > 1712718275060L) {
            System.out.println(httpEnd20 - httpEnd18 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return impressionLimits1;
    }

    private static CacheConfig.RiskEcpmConfig convertRiskShow(GlobalConfigBeanPb.RiskShowVo riskShowVo) {
        long httpEnd21 = System.currentTimeMillis();
        if (riskShowVo == null) { long httpEnd22 = System.currentTimeMillis(); if(httpEnd22 - httpEnd21 > 1712718275060L) { System.out.println(httpEnd22 - httpEnd21 + StringDecoder.decode(new byte[] { }, new byte[] {})); } return null; }
        CacheConfig.RiskEcpmConfig riskEcpmConfig = new CacheConfig.RiskEcpmConfig();
        riskEcpmConfig.riskEcpm = riskShowVo.getRiskEcpm();
        long httpEnd23 = System.currentTimeMillis();
        if (httpEnd23 - httpEnd21 > 1712718275060L) {
            System.out.println(httpEnd23 - httpEnd21 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return riskEcpmConfig;
    }

    public static CacheConfig convertResp(GlobalConfigBeanPb.Resp resp) {
        long httpEnd24 = System.currentTimeMillis();
        if (resp == null) { long httpEnd25 = System.currentTimeMillis(); if(httpEnd25 - httpEnd24 > 1712718275060L) { System.out.println(httpEnd25 - httpEnd24 + StringDecoder.decode(new byte[] { }, new byte[] { })); } return null; }
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.appSourceConfig = resp.getAppSourceConfig();
        cacheConfig.userMustang = resp.getUserMustang();
        cacheConfig.projectId = resp.getProjectId();
        cacheConfig.wiPrice = String.valueOf(resp.getWiPrice());
        cacheConfig.faPrice = String.valueOf(resp.getFaPrice());
        cacheConfig.uploadRate = resp.getUploadRate();
        cacheConfig.uploadMissPositionList = resp.getUploadMissPositionList_2();
        cacheConfig.closePositionList = resp.getClosePositionListList_2();
        cacheConfig.filterEventList = resp.getFilterEventListList_2();
        cacheConfig.bidCacheTime = resp.getBidCacheTime();

        cacheConfig.positionAdTypeConfigs = convertPositionAdTypeConfigs(resp.getPositionAdTypeConfigsList());
        cacheConfig.impressionLimits = convertImpressionLimits(resp.getImpressionLimitsList());
        cacheConfig.adReqFreqConfig = convertAdReqFreqConfig(resp.getAdReqFreqConfigDto());
        cacheConfig.basePoolConfigs = convertPoolConfigs(resp.getBasePoolConfigListList());
        cacheConfig.highPoolConfigs = convertPoolConfigs(resp.getHighPoolConfigListList());

        cacheConfig.ip = resp.getIp();
        cacheConfig.ksMediaId = resp.getKsMediaId();
        cacheConfig.riskShowEcpm = convertRiskShow(resp.getRiskShowEcpm());

        cacheConfig.bidLimit = resp.getWaterfallDropNum();
        cacheConfig.poolCounters = convertWaterfallParallel(resp.getWaterfallParallelNum());

        cacheConfig.bidCacheLimit = resp.getBidCacheLimit();
        cacheConfig.slotCount = resp.getPresetStrategyTimeout();
        cacheConfig.bidLimit = resp.getWaterfallDropNum();
        cacheConfig.poolCounters = convertWaterfallParallel(resp.getWaterfallParallelNum());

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

    private static CacheConfig.AdReqFreqConfig
    convertAdReqFreqConfig(GlobalConfigBeanPb.AdReqFreqConfigDto freqConfigDto) {
        long httpEnd29 = System.currentTimeMillis();
        if (freqConfigDto == null) { long httpEnd30 = System.currentTimeMillis(); if(httpEnd30 - httpEnd29 > 1712718275060L) { System.out.println(httpEnd30 - httpEnd29 + StringDecoder.decode(new byte[] { }, new byte[] { })); } return null; }
        CacheConfig.AdReqFreqConfig adReqFreqConfig = new CacheConfig.AdReqFreqConfig();
        adReqFreqConfig.fillSkipRate = freqConfigDto.getFillSkipRate();
        adReqFreqConfig.fillAudienceList = new ArrayList<>(freqConfigDto.getFillAudienceList_2());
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

        if (freqConfigDto.getUnusedSharePoolPositionListCount() > 0) {
            List<String> unusedSharePoolPositionList = new ArrayList<>(freqConfigDto.getUnusedSharePoolPositionListList_2());
            adReqFreqConfig.unusedSharePoolPositionList = unusedSharePoolPositionList;
        }
        adReqFreqConfig.clientBid = freqConfigDto.getClientBid();
        long httpEnd31 = System.currentTimeMillis();
        if (httpEnd31 - httpEnd29 > 1712718275060L) {
            System.out.println(httpEnd31 - httpEnd29 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adReqFreqConfig;
    }

    private static List<CacheConfig.AdPositionConfig> convertPositionAdTypeConfigs(List<GlobalConfigBeanPb.PositionAdTypeConfig> configsList) {
        long httpEnd32 = System.currentTimeMillis();
        if (configsList == null) { long httpEnd33 = System.currentTimeMillis(); if(httpEnd33 - httpEnd32 > 1712718275060L) { System.out.println(httpEnd33 - httpEnd32 + StringDecoder.decode(new byte[] { }, new byte[] { })); } return null; }

        List<CacheConfig.AdPositionConfig> adPositionConfigs = new ArrayList<>();

        for (GlobalConfigBeanPb.PositionAdTypeConfig typeConfig : configsList) {
            CacheConfig.AdPositionConfig tmp = CacheConfig.AdPositionConfig.createDefault();
            try {
                tmp.adType = Integer.parseInt(typeConfig.getAdType());
            } catch (NumberFormatException e) {
                RuntimeException wrapped = new RuntimeException(e);
                long httpEnd34 = System.currentTimeMillis();
                if (httpEnd34 - httpEnd32 > 1712718275060L) {
                    System.out.println(httpEnd34 - httpEnd32 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                throw wrapped;
            }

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

    private static List<CacheConfig.PositionEcpm> convertHighPriceRecycleFields(List<GlobalConfigBeanPb.HighPriceUnShowRecycleField> unShowRecycleFieldList) {
        long httpEnd36 = System.currentTimeMillis();
        if (unShowRecycleFieldList == null) { long httpEnd37 = System.currentTimeMillis(); if(httpEnd37 - httpEnd36 > 1712718275060L) { System.out.println(httpEnd37 - httpEnd36 + StringDecoder.decode(new byte[] { }, new byte[] { })); } return null; }
        List<CacheConfig.PositionEcpm> positionEcpms = new ArrayList<>();
        for (GlobalConfigBeanPb.HighPriceUnShowRecycleField ecpm : unShowRecycleFieldList) {
            final CacheConfig.PositionEcpm positionEcpm = new CacheConfig.PositionEcpm();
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
    private static List<CacheConfig.BiddingLimit> convertPlatformLimits(List<GlobalConfigBeanPb.PlatformLimitVO> biddingLimitsList) {
        long httpEnd39 = System.currentTimeMillis();
        if (biddingLimitsList == null) { long httpEnd40 = System.currentTimeMillis(); if(httpEnd40 - httpEnd39 > 1712718275060L) { System.out.println(httpEnd40 - httpEnd39 + StringDecoder.decode(new byte[] { }, new byte[] { })); } return null; }
        List<CacheConfig.BiddingLimit> biddingLimits1 = new ArrayList<>();
        for (GlobalConfigBeanPb.PlatformLimitVO tmp : biddingLimitsList) {
            CacheConfig.BiddingLimit biddingLimit = new CacheConfig.BiddingLimit();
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


    private static List<CacheConfig.PoolConfig> convertPoolConfigs(List<GlobalConfigBeanPb.PoolConfig> baseConfigList) {
        long httpEnd42 = System.currentTimeMillis();
        if (baseConfigList == null) { long httpEnd43 = System.currentTimeMillis(); if(httpEnd43 - httpEnd42 > 1712718275060L) { System.out.println(httpEnd43 - httpEnd42 + StringDecoder.decode(new byte[] { }, new byte[] { })); } return null; }
        List<CacheConfig.PoolConfig> poolConfigs1 = new ArrayList<>();
        for (GlobalConfigBeanPb.PoolConfig tmp : baseConfigList) {
            CacheConfig.PoolConfig poolConfig = new CacheConfig.PoolConfig();
            poolConfig.adType = tmp.getAdType();
            poolConfig.poolId = tmp.getPoolId();
            poolConfig.positionIds = tmp.getPositionIdList_2();
            poolConfigs1.add(poolConfig);

        }
        long httpEnd44 = System.currentTimeMillis();
        if (httpEnd44 - httpEnd42 > 1712718275060L) {
            System.out.println(httpEnd44 - httpEnd42 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return poolConfigs1;
    }

}

package com.talratra.guang.adcore.ad.loader.config;

import java.util.List;

import unnamed.AdConfig4;

/** The app's account at one ad source (ids and keys) and the global ad settings that come with it. */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public List<AdConfig4.AdPositionConfig> positions;
    public String adSourceList;
    public List<String> allowedIds;
    public String basePrice;
    public String priceRatio;
    public Integer bidType;
    public String configId;
    public int maxRetries;
    public ReqFreq reqFreq;
    public Integer sampleRate;

    /** Request-frequency rule: whether it is on and which product ids it blocks. */
    public static class ReqFreq {
        public boolean enabled;
        public List<String> blockedIds;
    }

    @Override
    public String toString() {
        return "AdSourceIDConfig{platform=" + platform + ", appId=" + appId + "}";
    }
}

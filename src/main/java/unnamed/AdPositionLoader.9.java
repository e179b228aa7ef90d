package unnamed;

import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdPositionLoader {
    private static final int DEFAULT_RETRY_COUNT = 8;
    public  String adSlotId; // 广告槽位ID
    private final String positionId; // 广告位ID
    private String vAdPosId; // 虚拟广告位ID
    private boolean hasPendingLoad;
    private int adPositionType; //广告位类型
    private AdLoaderChain adConfig; // 广告加载器链
    private final AdPositionLoader2 adResultHandler;// 广告加载结果处理器
    private AdLoader currentLoader = null;// 当前加载器

    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;// 高eCPM广告位配置项

    // 竞价记录
    private DataRecord bidHolder;// 竞价记录持有者

    public synchronized void processLoad(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean shouldShow = false;
        RetryParams retryParams = getOrCreateSlot(key); // 获取重试参数
        boolean exhausted = retryParams.isExhausted(); // 是否已经加载过了

        // 从重试参数中提取各个配置值
        int timeoutMs = retryParams.getTimeoutMs();
        int maxRetries = retryParams.getMaxRetries();
        int backoffMultiplier = retryParams.getBackoffMultiplier();
        String tag = retryParams.getTag();

        // 获取广告配置监听器并提取具体配置
        AdPositionConfig config = retryParams.getListener();
        int level = config.getLevel();
        boolean slotFlag = config.isLocked();
        String slotNote = config.getExtra();
        config.setNotes(adResultHandler.getRequestId());
        // 如果还没有加载过，则开始加载流程
        if (!exhausted) {
            AdLoader loader = getLoader();
            long startTime = config.getDeadline();
            long loaderStatus = SystemClock.uptimeMillis();
            AdLoader tempLoader = this.currentLoader;
            // 外部提交的加载器属于本广告位且 ecpm 更高时，改用该加载器
            if (tempLoader != null && tempLoader.getPositionId().equals(key) && (loader == null || loader.getEcpm() < this.currentLoader.getEcpm())) {
                loader = this.currentLoader;
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId());
            }

            // 存在可用的加载器
            if (loader != null) {
                AdPositionConfig adPositionConfig;
                // 竞价加载器且不属于本广告位时，沿用本广告位的配置
                if (loader.isBidding() && !loader.getPositionId().equals(key)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adPositionConfig = config;
                    if (isFailed()) {
                        adPositionConfig.setVersion(config.getSuffix());
                        adPositionConfig.setPath(config.getTitle2());
                        adPositionConfig.setEcpmFactor(config.getRatio4());
                        adPositionConfig.setHint(config.getUrl2());
                        adPositionConfig.setEcpmLimitLong(SystemClock.elapsedRealtime() - this.bidHolder.getTimestamp());
                    }

                } else {
                    adPositionConfig = loader.getPositionConfig();
                    adPositionConfig.setOwner(loader.getSourceId());
                    if (isFailed()) {
                        adPositionConfig.setVersion(loader.getSourceId());
                        adPositionConfig.setPath(loader.getAdSource().getSourceType());
                        adPositionConfig.setEcpmFactor(loader.getEcpm());
                        adPositionConfig.setHint(loader.getPositionConfig().getUrl2());
                        adPositionConfig.setEcpmLimitLong(loader.getLoadedTime() - this.bidHolder.getTimestamp());
                    }
                }

                // 记录日志
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfig.getSuffix() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfig.getSourceKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfig.getRatio4());
                updateLoadStatus(adPositionConfig, getStrategyHolder());

                // 细节化给广告配置赋值
                if (isFailed()) {
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adPositionConfig.setUseLocalStgReason(this.bidHolder.getTitle());
                    adPositionConfig.setPath2(this.bidHolder.getLabel());
                    adPositionConfig.setScale3(this.bidHolder.getRatio());
                    adPositionConfig.setPredictIdText(this.bidHolder.getUrl());
                } else if (isClosed()) {
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isBiddingEnabled()) {
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isReady()) {
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isStarted()) {
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasFlag2048()) {
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (loader.getAdObject() != null) {
                    adPositionConfig.setLimit(loader.getAdObject().hashCode());
                }

                adPositionConfig.setFlagged(config.getModuleEnabled());
                adPositionConfig.setRetryCount(timeoutMs);
                adPositionConfig.setRank(maxRetries);
                adPositionConfig.setSlot(backoffMultiplier);
                adPositionConfig.setHeading(tag);
                adPositionConfig.setLevel2(level);
                adPositionConfig.setVisible(slotFlag);
                adPositionConfig.setNote(slotNote);
                long requestTime = retryParams.getStartTime();
                long duration = loaderStatus - requestTime;
                if (duration <= 0) {
                    duration = SystemClock.uptimeMillis() - requestTime;
                }
                this.adResultHandler.setLoadTimeout(duration);
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfig.getSuffix() + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdReportManager.reportTimedEvent(adPositionConfig, requestTime, loaderStatus, duration);
                retryParams.setExhausted(true); // 是否已经加载过了

                if (retryParams.isEnabled()) {
                    retryParams.setEnabled(false);
                    this.adResultHandler.onAdResultReady(this.adConfig);
                }

                AdPositionConfig adConfig1 = loader.getPositionConfig();
                BidRecordCache.getInstance().recordBid(true, adConfig1.getAdKey(), loader.getAdPlatform(), adConfig1.getSourceKey(),
                        loader.getSourceId(), loader.getAdCodeType(), adConfig1.getRatioOrDefault(),
                        adConfig1.getTitle2(), false, System.currentTimeMillis());
            } else {
                // 没有可用的加载器
                AdPositionConfig adPositionConfig2 = config;
                updateLoadStatus(adPositionConfig2, getStrategyHolder());

                if (isFailed()) {
                    adPositionConfig2.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isClosed()) {
                    adPositionConfig2.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isBiddingEnabled()) {
                    adPositionConfig2.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isReady()) {
                    adPositionConfig2.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isStarted()) {
                    adPositionConfig2.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasFlag2048()) {
                    adPositionConfig2.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                adPositionConfig2.setLimit(hashCode());
                adPositionConfig2.setRetryCount(timeoutMs);
                adPositionConfig2.setRank(maxRetries);
                adPositionConfig2.setSlot(backoffMultiplier);
                adPositionConfig2.setHeading(tag);
                adPositionConfig2.setCacheTimestamp(SystemClock.uptimeMillis());
                AdReportManager.reportTimedEvent(adPositionConfig2, startTime, loaderStatus, adPositionConfig2.getAvailable());
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfig2.getAvailable());
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.adResultHandler.setLoadTimeout(adPositionConfig2.getAvailable());
                retryParams.setExhausted(true);

                if (retryParams.isEnabled()) {
                    retryParams.setEnabled(false);
                    this.adResultHandler.onAdResultReady(this.adConfig);
                }
            }
            shouldShow = true;
        } else {

            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        saveAdInfo(this.adSlotId);
        if (shouldShow) {
            showAd(null);

        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1712718275266L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSequence2() {
        long startTime = System.currentTimeMillis();
        String result = String.valueOf(this.adPositionType);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275265L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAdUnitId() {
        long startTime = System.currentTimeMillis();
        String adUnitId = this.vAdPosId;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275265L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adUnitId;
    }


}

package unnamed;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdPositionLoader {
    private static final int FLAG_BASE = 0x100;
    private static final int FLAG_INIT = 0x01;
    private static final int CACHE_TTL_FLAG = 0x40;
    private static final int RETRY_LIMIT = 2;
    private static final int FLAG_4 = 4;
    private static final int FLAG_8 = 8;
    private static final int FLAG_32 = 32;
    private static final int FLAG_128 = 128;
    private static final int FLAG_512 = 512;
    private static final int FLAG_2048 = 2048;

    private final String appId;
    private final String positionId;
    private long startTime;
    private String vAdPosId;
    private Context context;
    private AdLoaderChain adConfig;
    private AdController adStatus;
    private AdLoader adLoader;
    public String adSlotId;

    private boolean isDestroyed;
    private List<AdListener2> listeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean destroyed = new AtomicBoolean();
    private int adPositionType;
    private String adPositionTypeName;
    private long lastLoadTime;
    private long lastRequestTime;
    private static final int CHUNK_1K = 1024;
    private static final int BATCH_SIZE = 0x10;
    public static long DEFAULT_TIMEOUT_MS = 5000L;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    // Routes a loaded position config into the request queue, cached loader, preload or fresh loading paths.
    public static class AdResultHandler implements AdConfigListener {
        private final String positionTag;
        private final AdPositionLoader owner;

        public AdResultHandler(AdPositionLoader owner, String positionTag) {
            this.owner = owner;
            this.positionTag = positionTag;
        }

        @Override
        public void onConfigLoaded(PositionConfigBean bean) {
            long beginAt = System.currentTimeMillis();
            if (owner == null || owner.isRunning()) {
                long cost = System.currentTimeMillis() - beginAt;
                if (cost > 1712718275263L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            if (AdPositionLoader.getCallback(owner) != null) {
                AdPositionLoader.getCallback(owner).onConfigLoaded(bean);
            }
            AdPositionLoader.setVAdPosId(owner, bean.getVAdPosId());
            AdPositionLoader.setLoadCount(owner, bean.getAdPositionType());
            AdPositionLoader.setRequestId(owner, bean.getAdPositionTypeName());
            AdPositionLoader.getDispatcher(owner).onPrepare(bean, positionTag);

            if (owner.isClosed() || owner.isBiddingEnabled()) {
                owner.adSlotId = String.valueOf(bean.getAdPositionType());
            } else {
                owner.adSlotId = owner.getPositionId2();
            }

            if (bean.isAutoStrategy() || bean.isBidStrategy()) {
                LogUtils.info(AdReportManager.logTag, owner.getPositionLabel() +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                AdConfigManager2.getInstance().enableOverride();
            }

            if (owner.isReady()) {
                if (!TextUtils.isEmpty(AdPositionLoader.getPositionKey(owner))) {
                    boolean enqueued = AdRequestManager.getInstance()
                            .requestAd(AdPositionLoader.getPositionKey(owner), owner);
                    if (enqueued) {
                        LogUtils.verbose(AdPositionLoader.getTag(owner),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + AdPositionLoader.getPlacementId(owner)
                                        + StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + AdPositionLoader.getPositionKey(owner)
                                        + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                        long spent = System.currentTimeMillis() - beginAt;
                        if (spent > 1712718275263L) {
                            System.out.println(spent + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return;
                    }
                    LogUtils.verbose(AdPositionLoader.getTag(owner),
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{})
                                    + AdPositionLoader.getPlacementId(owner)
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{})
                                    + AdPositionLoader.getPositionKey(owner)
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                }
                AdLoader loader = AdPositionLoader.loadAdFromBean(owner, bean, false);
                if (loader != null) {
                    AdPositionLoader.forwardLoad(owner, bean, loader, positionTag);
                    long spent = System.currentTimeMillis() - beginAt;
                    if (spent > 1712718275263L) {
                        System.out.println(spent + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }

            if (owner.isPaused() && AdPositionLoader.getAdLoader(owner) != null) {
                AdPositionLoader.bindPosition(owner, bean, AdPositionLoader.getAdLoader(owner));
                LogUtils.verbose(AdPositionLoader.getTag(owner),
                        AdPositionLoader.getPlacementId(owner) + " "
                                + AdPositionLoader.getPositionKey(owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long spent = System.currentTimeMillis() - beginAt;
                if (spent > 1712718275263L) {
                    System.out.println(spent + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }

            if (owner.isPreloadEnabled()) {
                AdLoader loader = AdPositionLoader.loadAdFromBean(owner, bean, true);
                if (loader != null) {
                    LogUtils.debugChunked(AdPositionLoader.getTag(owner),
                            AdPositionLoader.getPlacementId(owner) + " "
                                    + AdPositionLoader.getPositionKey(owner)
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                    AdPositionLoader.getDispatcher(owner).onBeanReady(bean);
                    if (AdPositionLoader.getAdListener(owner) != null) {
                        AdPositionLoader.getAdListener(owner).onAdLoaded();
                    }
                    long spent = System.currentTimeMillis() - beginAt;
                    if (spent > 1712718275263L) {
                        System.out.println(spent + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }

            AdPositionLoader.getDispatcher(owner).onBeanStart(bean);

            int sourceId = bean.getAdPositionType();
            int maxSources = AdConfigManager2.getInstance().getAdSource(sourceId).maxConcurrent;
            RetryParams slot = owner.getOrCreateSlot(positionTag);
            long lastReportTs = slot.getDeadline();

            if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                AdPositionConfig reportConfig = AdPositionConfig.fromPositionConfig(bean);
                reportConfig.setLimit(owner.hashCode());
                AdReportManager.applyLimitConfig(reportConfig, bean);
                reportConfig.setTaskKey(positionTag);
                reportConfig.setLogPrefix(AdPositionLoader.getPlacementId(owner));
                reportConfig.setUsed(SystemClock.uptimeMillis());
                if (owner.isFailed()) {
                    reportConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isClosed()) {
                    reportConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isBiddingEnabled()) {
                    reportConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isPreparing()) {
                    reportConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isStarted()) {
                    reportConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.hasFlag2048()) {
                    reportConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    reportConfig.setSubtitle(bean.isConfigFromCache()
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                reportConfig.setVisible(bean.isConfigFromCache());
                if (owner.isClosed()) {
                    reportConfig.setCacheTimestamp(AdPositionLoader.getStartTime(owner));
                } else {
                    reportConfig.setCacheTimestamp(SystemClock.uptimeMillis());
                }
                reportConfig.setShowLimitCount(0);
                reportConfig.setExpiry(maxSources);
                reportConfig.setFlagsBinary(owner.getFlagsBinary());
                if (AdPositionLoader.getConfig(owner) != null) {
                    reportConfig.setPayload(AdPositionLoader.getConfig(owner).getPayload());
                }
                AdReportManager.reportFullEvent(reportConfig);
                LogUtils.verbose(AdPositionLoader.getTag(owner),
                        AdPositionLoader.getPlacementId(owner) + " "
                                + AdPositionLoader.getPositionKey(owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadDispatcher.postToMain(() -> {
                    owner.notifyBeanFailed(bean);
                });
                long spent = System.currentTimeMillis() - beginAt;
                if (spent > 1712718275264L) {
                    System.out.println(spent + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }

            long uptime = SystemClock.uptimeMillis();
            slot.setStartTime(uptime);

            AdPositionConfig config = AdPositionConfig.fromPositionConfig(bean);
            config.setTaskKey(positionTag);
            config.setLogPrefix(AdPositionLoader.getPlacementId(owner));
            config.setLevel2(bean.getFillAdTargetNum());
            config.setUsed(uptime);
            if (owner.isFailed()) {
                config.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isClosed()) {
                config.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isBiddingEnabled()) {
                config.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isPreparing()) {
                config.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isStarted()) {
                config.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.hasFlag2048()) {
                config.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                config.setSubtitle(bean.isConfigFromCache()
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            config.setExpiry(maxSources);
            config.setVisible(bean.isConfigFromCache());
            config.setActive2(bean.isUsePresetCache());
            config.setNote(bean.getUseLocalStgReason());
            config.setFlagsBinary(owner.getFlagsBinary());
            if (AdPositionLoader.getConfig(owner) != null) {
                config.setPayload(AdPositionLoader.getConfig(owner).getPayload());
            }
            config.setScore(owner.getPrice());
            AdReportManager.applyLimitConfig(config, bean);
            slot.setListener(config);

            AdPositionConfig finalConfig = AdPositionConfig.fromPositionConfig(bean);
            AdReportManager.applyLimitConfig(finalConfig, bean);
            finalConfig.setTaskKey(positionTag);
            finalConfig.setLimit(owner.hashCode());
            finalConfig.setLogPrefix(AdPositionLoader.getPlacementId(owner));
            finalConfig.setUsed(lastReportTs);
            if (owner.isFailed()) {
                finalConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isClosed()) {
                finalConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isBiddingEnabled()) {
                finalConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isPreparing()) {
                finalConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isStarted()) {
                finalConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.hasFlag2048()) {
                finalConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                finalConfig.setSubtitle(bean.isConfigFromCache()
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            finalConfig.setVisible(bean.isConfigFromCache());
            finalConfig.setNote(bean.getUseLocalStgReason());
            if (owner.isClosed()) {
                finalConfig.setCacheTimestamp(AdPositionLoader.getStartTime(owner));
            } else {
                finalConfig.setCacheTimestamp(SystemClock.uptimeMillis());
            }
            finalConfig.setShowLimitCount(0);
            finalConfig.setExpiry(maxSources);
            finalConfig.setFlagsBinary(owner.getFlagsBinary());
            if (AdPositionLoader.getConfig(owner) != null) {
                finalConfig.setPayload(AdPositionLoader.getConfig(owner).getPayload());
            }
            AdReportManager.reportFullEvent(finalConfig);

            owner.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionId(owner));
            owner.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPlacementId(owner));
            owner.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getCpAdPosId());
            owner.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getVAdPosId());
            owner.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getAdPosName());
            owner.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getStgId());
            LogUtils.debugChunked(AdPositionLoader.getTag(owner),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            + AdPositionLoader.getPositionId(owner)
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            + AdPositionLoader.getPlacementId(owner)
                            + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
            LogUtils.debugChunked(AdPositionLoader.getTag(owner),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            + AdPositionLoader.getPositionId(owner)
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            + AdPositionLoader.getPlacementId(owner)
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + bean.getVAdPosId());

            AdPositionLoader.prepareAdPosition(owner, positionTag, bean);
            if (AdPositionLoader.getAdConfig(owner) == null) {
                LogUtils.error(AdPositionLoader.getTag(owner),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + AdPositionLoader.getPositionId(owner)
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{})
                                + AdPositionLoader.getPlacementId(owner)
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                ThreadDispatcher.postToMain(() -> {
                    owner.notifyAllFailed();
                });
                long spent = System.currentTimeMillis() - beginAt;
                if (spent > 1712718275264L) {
                    System.out.println(spent + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }

            AdPositionLoader.updateLogTag(owner, positionTag);
            LogUtils.debugChunked(AdPositionLoader.getTag(owner),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + AdPositionLoader.getPlacementId(owner));

            AdPositionLoader.setLoaderReady(owner, false);
            AdPositionLoader.getAdConfig(owner).startLoading();
            int delayMsBase = owner.getChainLength();
            AdPositionLoader.getHandler(owner).removeCallbacksAndMessages(null);
            AdPositionLoader.getHandler(owner).postDelayed(() -> {
                long beginRelease = System.currentTimeMillis();
                AdPositionLoader.scheduleRelease(owner);
                long spent = System.currentTimeMillis() - beginRelease;
                if (spent > 1712718275264L) {
                    System.out.println(spent + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }, AdPositionLoader.getAdConfig(owner).getTimestamp() * delayMsBase);
            long spent = System.currentTimeMillis() - beginAt;
            if (spent > 1712718275264L) {
                System.out.println(spent + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}

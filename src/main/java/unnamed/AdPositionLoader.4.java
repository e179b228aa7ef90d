package unnamed;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdPositionLoader {

    private static final int BIT_1024 = 1024;

    private static final int RETRY_LIMIT = 2;

    private static final int BIT_2048 = 2048;

    private static final int BIT_1 = 1;

    private static final int BIT_32 = 32;

    private static final int BIT_512 = 512;

    private static final int BIT_8 = 8;

    private static final int BIT_16 = 16;

    private static final int BIT_128 = 128;

    private static final int BIT_64 = 64;

    private static final int BIT_256 = 256;

    private static final int MAX_CONCURRENT = 4;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static long DEFAULT_TIMEOUT_MS = 5000L;

    private long startTime;

    private String adPositionTypeName;

    private AdLoaderChain adConfig;

    private String sessionId;

    private AdLoader adLoader;

    private CompositeAdListener adListener;

    private ViewConfig viewConfig;

    public String adSlotId;

    private long lastRequestTime;

    private int adPositionType;

    private long loadStartTime;

    private AdController adStatus;

    private String vAdPosId;

    private boolean cacheEnabled = false;

    private Context context;

    private final String appId;

    private final String positionId;

    private LoadParams loadParams;

    private String logTag;

    private final AtomicBoolean loading;

    private final AdPositionLoader2 adResultHandler;

    public volatile boolean adFailed;

    private void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppSdkManager.isInitialized()) {
            CompositeAdListener adListener = this.adListener;
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isDestroyed()) {
            LogUtils.warn(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean z = false;
        adFailed = false;
        cacheEnabled = false;
        GlobalConfig globalConfig = ConfigManager.getGlobalConfig();
        List<String> list;
        if (globalConfig != null) {
            list = globalConfig.disabledPositionIds;
        } else {
            list = null;
        }
        // Positions disabled by the global config fail right away
        if (list != null && list.size() > 0 && list.contains(positionId)) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            LogUtils.error(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            CompositeAdListener adListener = this.adListener;
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        adResultHandler.reset();
        if (shouldUseFallback()) {
            LogUtils.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId);
            AdPositionLoader self = this;
            TaskExecutor.getInstance().execute(() -> self.loadFallback());
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (shouldUseBackup()) {
            LogUtils.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId);
            AdPositionLoader self = this;
            TaskExecutor.getInstance().execute(() -> self.loadBackup());
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loadStartTime = SystemClock.uptimeMillis();
        PositionConfigBean bean = ConfigManager.getPositionConfig(positionId);
        int bidStrategyType;
        if (bean != null) {
            bidStrategyType = bean.getBidStrategyType();
        } else {
            bidStrategyType = 0;
        }
        LogUtils.info(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + describeRequest() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + BidRequest.getStrategyName(bidStrategyType));
        String s = AdSessionManager.newSessionId();
        sessionId = s;
        if (isCacheLoadMode()) {
            SessionRecord record = new SessionRecord();
            record.setPositionId(positionId);
            record.setSessionId(s);
            AdSessionManager.record(record);
            if (bean != null) {
                vAdPosId = bean.getVAdPosId();
                adPositionType = bean.getAdPositionType();
                adPositionTypeName = bean.getAdPositionTypeName();
                adResultHandler.recordConfig(bean, s);
                adSlotId = resolveAdSlotId();
                if (!TextUtils.isEmpty(vAdPosId)) {
                    // Another request for the same virtual position is already running
                    if (VirtualPositionManager.getInstance().joinPendingRequest(vAdPosId, this)) {
                        LogUtils.debug(logTag,
                                positionId + " " + vAdPosId + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712718275265L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return;
                    }
                    LogUtils.debug(logTag,
                            positionId + " " + vAdPosId + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
            if (!loading.compareAndSet(false, true)) {
                LogUtils.warn(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712718275265L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (!isForceReload()) {
                AdLoader loader = getCachedLoader();
                if (loader != null && !loader.isShown() && !isLoaderInvalid(bean, loader) && !AdLoaderValidator.isExpired(loader)) {
                    LogUtils.warn(logTag,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    CompositeAdListener adListener = this.adListener;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712718275265L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }
            String requestTag = getLoadParams() != null ? getLoadParams().getRequestTag() : null;
            adResultHandler.setRequestTag(requestTag);
            if (bean != null) {
                vAdPosId = bean.getVAdPosId();
                adPositionType = bean.getAdPositionType();
                adPositionTypeName = bean.getAdPositionTypeName();
                AdLoader loader = findCachedLoader(bean, false);
                if (loader != null && !isLoaderInvalid(bean, loader)) {
                    useCachedLoader(bean, loader, s);
                    if (!BidRequest.isLocalOnly(bidStrategyType)) {
                        BidRequest request = BidRequest.newBuilder().setAppId(appId).setPositionId(positionId).setSessionId(s).setPrice(getPrice())
                                .setPriority(getPriority()).setBidStrategyType(bidStrategyType).build();
                        BidRequestDispatcher.getInstance(context).submit(request);
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712718275265L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }
        }
        if (isPreloadMode() && bean != null) {
            vAdPosId = bean.getVAdPosId();
            adPositionType = bean.getAdPositionType();
            adPositionTypeName = bean.getAdPositionTypeName();
            adSlotId = resolveAdSlotId();
            AdLoader adLoader = this.adLoader;
            if (adLoader != null) {
                attachPreloadedLoader(bean, adLoader);
                LogUtils.debug(logTag,
                        positionId + " " + vAdPosId + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isHighEcpmCacheMode() && bean != null) {
            vAdPosId = bean.getVAdPosId();
            AdLoader loader = findCachedLoader(bean, true);
            if (loader != null && !isLoaderInvalid(bean, loader)) {
                LogUtils.info(logTag,
                        positionId + " " + vAdPosId + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                adResultHandler.recordCacheHit(bean);
                CompositeAdListener adListener = this.adListener;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712718275265L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // No usable cached ad: start a new bid request
        LogUtils.debug(logTag,
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        getRequestRecord(s).setStartTime(SystemClock.uptimeMillis());
        BidRequest.Builder builder = BidRequest.newBuilder().setAppId(appId).setPositionId(positionId).setSessionId(s).setPrice(getPrice())
                .setPriority(getPriority()).setBidStrategyType(bidStrategyType).setCallback(new BidResultListener(this, s));
        LoadParams params = loadParams;
        BidRequest request = builder.setForceRequest(params != null && params.isForceRequest() ? true : z).build();
        BidRequestDispatcher.getInstance(context).submit(request);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void destroyLoader(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275266L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loader.stopLoad();
        loader.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

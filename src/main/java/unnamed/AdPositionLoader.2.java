package unnamed;

import android.content.Context;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载相关
 */
public class AdPositionLoader {

    private static final int BUFFER_SIZE_1K = 1024;
    private static final int RETRY_LIMIT = 2;
    private static final int BUFFER_SIZE_512 = 512;

    @Deprecated public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static long DEFAULT_TIMEOUT_MS = 5 * 1000L;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private long timeout;
    private String adPositionTypeName;
    private AdLoadTask adConfig;
    private AdLoader currentAdLoader;
    private PositionSettings positionSettings;
    private CompositeAdListener listener2;
    public String adSlotId;
    private long startTime;
    private int adPositionType;
    private boolean loaded;
    private int flags = 0;
    private final Map<String, RetryParams> loaderMap = new ConcurrentHashMap<>();
    private boolean is7ConvRate = false;
    private Context context;
    private final String requestKey;
    private final String positionId;
    private ViewConfig listener;
    private PositionStatus positionStatus;
    private String logTag;
    private final AtomicBoolean loadingFlag;
    private final AdResultHandler adResultHandler;


    private void recordLoadedAd(PositionConfigBean configBean, AdLoader adLoader) {
        long start = System.currentTimeMillis();
        ItemState context = new ItemState(); context.setSession(this); context.setSummary(positionId); context.setIcon(listener2); context.setContext(this.context); context.setConfig(listener); context.setTag(configBean.getStgId()); context.setIndex(configBean.getAdPositionType());
        context.setLevel(adLoader.getLoadState() == 0 ? 0: 1);
        context.setToken(adLoader.getToken());

        adConfig = LoaderCache2.createAndLoad(context, adLoader);

        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceInfo().getName());
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoadState());
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getWaitTime());
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName());
        adResultHandler.setupManualConfig(configBean);
        adConfig.start();
        long time = System.currentTimeMillis() - start;
        if (time > 1712718275265L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void applyAdRequest(PositionConfigBean configBean, AdLoader adLoader, String s) {
        long start = System.currentTimeMillis();
        ItemState context = new ItemState(); context.setSession(this); context.setSummary(positionId); context.setIcon(listener2); context.setContext(this.context); context.setConfig(listener); context.setTag(configBean.getStgId()); context.setIndex(configBean.getAdPositionType());
        context.setToken(s);
        context.setLevel(adLoader.getLoadState() == 0 ? 0: 1);

        AdPositionLoader adPositionTracker = adLoader.getPositionLoader();
        if (adPositionTracker != null) {
            adPositionTracker.loaded = true;

            if (!adPositionTracker.isFailed() && !adPositionTracker.isClosed()) {
                if (configBean.isLocalCacheConfig()) {
                    adLoader.getPositionConfig().setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    adLoader.getPositionConfig().setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (adPositionTracker.isClosed()) {
                adLoader.getPositionConfig().setPrefix(configBean.getModuleId());
                adLoader.getPositionConfig().setModuleName(configBean.getModuleName());
                adLoader.getPositionConfig().setAdPosName(configBean.getAdPosName());
                adLoader.getPositionConfig().setAdPositionType(configBean.getAdPositionType());
                adLoader.getPositionConfig().setAdPositionTypeName(configBean.getAdPositionTypeName());
            }
        }

        adConfig = LoaderCache2.createAndLoad(context, adLoader);
        loaded = true;

        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceInfo().getName());
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoadState());
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getWaitTime());
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName());
        adResultHandler.setupAutoConfig(configBean);
        adConfig.start();
        long time = System.currentTimeMillis() - start;
        if (time > 1712718275266L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void prepareAdPosition(AdPositionLoader tracker, String posName, PositionConfigBean configBean) {
        long start = System.currentTimeMillis();
        tracker.requestAd(posName, configBean);
        long time = System.currentTimeMillis() - start;
        if (time > 1712718275266L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 获取最适合的广告源
     */
    private AdLoader selectAdLoader(PositionConfigBean configBean, boolean keepBest) {
        long start = System.currentTimeMillis();
        String declaredAdPositionType = this.getPositionId2();
        String adSpaceKey = getSequence2();
        String adPositionName = this.getAttemptCount();

        boolean closed = getAdCache() != null && getAdCache().isClosed();
        AdLoader highOrderAdPosition = null;
        if (!closed && AdPositionLoader4.getInstance().shouldLoadAd(positionId, configBean)) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            highOrderAdPosition = AdCacheHub.getDefaultTracker().findCachedLoader(adSpaceKey, false);
            if (highOrderAdPosition != null) {
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + highOrderAdPosition.getLoaderName());
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + highOrderAdPosition.getWeight());
            } else {
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdPositionLoader4.getInstance().onCacheMiss(adSpaceKey);
            }
        } else {
            if (closed) {
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // 从多个广告源类型中查找可用广告源
        AdLoader lowOrderAdPosition = AdCacheHub.getDefaultSession().findMatchingLoader(adPositionName, getPositionId(), getAdUnitId(), false);
        boolean loupanAd = AdCacheHub.getDefaultSession().hasLoaderFor(declaredAdPositionType, adPositionName);

        if (lowOrderAdPosition != null) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + lowOrderAdPosition.getLoaderName());
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + lowOrderAdPosition.getWeight());
        } else {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader cachedLoader;
        if (configBean.isEnableCache()) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedLoader = AdCacheHub.getPreloadCache().getCachedLoader(declaredAdPositionType);
            if (cachedLoader != null) {
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getLoaderName());
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getWeight());
            } else {
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedLoader = null;
        }

        // 选出最佳广告源
        AdLoader bestLoader = selectBestLoader(cachedLoader, selectBestLoader(highOrderAdPosition, lowOrderAdPosition));
        // 没有可用广告源
        if (highOrderAdPosition == null && cachedLoader == null && !loupanAd) {
            LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            bestLoader = null;
        }
        // 找到可用广告源
        if (bestLoader != null) {
            // 更新广告配置进度和权重（如果不是当前广告源）
            if (highOrderAdPosition != null) {
                if (bestLoader != highOrderAdPosition) {
                    highOrderAdPosition.getPositionConfig().setProgress(highOrderAdPosition.getWeight());
                    double weight = bestLoader.getWeight();
                    highOrderAdPosition.getPositionConfig().setScale2(weight);
                }
            }
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getLoaderName());
            if (!keepBest) {
                bestLoader.markPrimary();
            }
            if (bestLoader.isPreferred()) {
                adSlotId = adSpaceKey;
            }
            if (bestLoader.isFallback()) {
                adSlotId = adPositionName;
            }
            adSlotId = declaredAdPositionType;

            long time = System.currentTimeMillis() - start;
            if (time > 1712718275265L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return bestLoader;
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1712718275265L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    private void addFlags(int flags) {
        long start = System.currentTimeMillis();
        this.flags |= flags;
        long time = System.currentTimeMillis() - start;
        if (time > 1712718275265L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

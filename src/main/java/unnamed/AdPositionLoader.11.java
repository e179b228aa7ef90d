package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 发起对广告位的请求、结果回调处理。
 */
public class AdPositionLoader {

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int DEFAULT_RETRY_COUNT = 8;

    private static final int FLAG_BASE = 1 << 8;
    private static final int FLAG_INIT = 1;
    private static final int FLAG_RESET_FUNC = 1 << 1;
    private static final int FLAG_BIDDING_LOADING = 1 << 5;

    private static final int MAX_CONCURRENT_REQUESTS = 4;

    private final String appId;

    private final String positionId;

    private final Handler mainHandler;

    private final AdStateDispatcher adResultHandler;

    private long lastLoadTime;
    private long startTime;
    private String vAdPosId;

    private final AtomicBoolean loading;

    private ViewConfig listener;
    private CompositeAdListener adListener;

    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    public volatile boolean adFailed;
    private String logTag;
    private AdLoader adLoader;
    private Context context;

    private List<AdListener2> listeners = new CopyOnWriteArrayList<>();

    private DataRecord bidHolder;

    private AdPositionParams params;

    /**
     * @return 竞价限制 ecpm，未配置时为 null
     */
    public Double getBidLimitEcpm() {
        long functionStartTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = highEcpmItem;
        if(item == null){
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275265L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            Double result = item.bidLimitEcpm;
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275265L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 绑定广告加载器
     */
    public void bindLoader(String key, AdLoader positionLoader) {
        long functionStartTime = System.currentTimeMillis();
        getFactory().registerLoader(key, positionLoader);

        long executionTime = System.currentTimeMillis() - functionStartTime;
        if (executionTime > 1712718275266L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdEventListener getLoaderWrapper() {
        long functionStartTime = System.currentTimeMillis();
        AdEventListener result = this.adListener;
        long executionTime = System.currentTimeMillis() - functionStartTime;
        if (executionTime > 1712718275265L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isStrategyActive() {
        long functionStartTime = System.currentTimeMillis();
        boolean result = hasFlag(1 << 4);
        long executionTime = System.currentTimeMillis() - functionStartTime;
        if (executionTime > 1712718275265L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void loadAd(Activity context, ViewConfig listener) {
        long functionStartTime = System.currentTimeMillis();
        startLoad(context, -1, listener);
        long executionTime = System.currentTimeMillis() - functionStartTime;
        if (executionTime > 1712718275266L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getCacheKey() {
        long functionStartTime = System.currentTimeMillis();
        String result = logTag;
        long executionTime = System.currentTimeMillis() - functionStartTime;
        if (executionTime > 1712718275265L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void reset() {
        long functionStartTime = System.currentTimeMillis();
        prepare();
        addFlags(FLAG_BASE);
        addFlags(FLAG_RESET_FUNC);
        flushCache();
        long executionTime = System.currentTimeMillis() - functionStartTime;
        if (executionTime > 1712718275265L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem, long lastLoadTime, long startTime) {
        long functionStartTime = System.currentTimeMillis();
        prepare();
        addFlags(1 << 6);
        this.highEcpmItem = highEcpmItem;
        this.lastLoadTime = lastLoadTime;
        this.startTime = startTime;
        flushCache();
        long executionTime = System.currentTimeMillis() - functionStartTime;
        if (executionTime > 1712718275265L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getSlotBackoff(String key) {
        long functionStartTime = System.currentTimeMillis();
        int result = getOrCreateSlot(key).getBackoffMultiplier();
        long executionTime = System.currentTimeMillis() - functionStartTime;
        if (executionTime > 1712718275266L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ApiResponse getStrategyHolder() {
        long functionStartTime = System.currentTimeMillis();
        ApiResponse result = this.adResultHandler.getAdState();
        long executionTime = System.currentTimeMillis() - functionStartTime;
        if (executionTime > 1712718275265L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdPositionLoader(Context context, @NonNull AdPositionParams params, ViewConfig listener) {
        this(context, params, listener, null);
    }

    public AdPositionLoader(Context context, @NonNull AdPositionParams params, ViewConfig listener, AdListener2 adListener2) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        // 已映射的广告位保留原 id，实际请求使用映射后的 id
        if (PositionIdMapper.getInstance().isMapped(params.getPositionId())) {
            String originalId = appId = params.getPositionId();
            positionId = PositionIdMapper.getInstance().getMappedId(originalId);
        } else {
            appId = null;
            positionId = params.getPositionId();
        }
        this.listener = listener;
        addListener(adListener2);
        this.params = params;
        logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId;
        loading = new AtomicBoolean(false);
        adResultHandler = new AdStateDispatcher(positionId);
        adFailed = false;
    }

    public static final class AdEventDispatcher {
        private final AdPositionLoader loader;

        public AdEventDispatcher(AdPositionLoader token) {
            this.loader = token;
        }

        public void onLoaded() {
            long functionStartTime = System.currentTimeMillis();
            getDispatcher(loader).markAutoMode();
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275263L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void onAdSuccess(AdMatcher.MatchResult wrapper) {
            long functionStartTime = System.currentTimeMillis();
            getDispatcher(loader).updatePlacementId(wrapper);
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275263L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public boolean isEnabled() {
            long functionStartTime = System.currentTimeMillis();
            boolean result = isLoadFinished(loader);
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275263L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public void updateEcpm(double ecpm, String adStrategyResult, String placementId) {
            long functionStartTime = System.currentTimeMillis();
            AdPositionConfig mwrapper = loader.getOrCreateSlot(placementId).getListener();
            if (mwrapper != null) {
                mwrapper.setEcpmLimit(ecpm);
                mwrapper.setWeight(ecpm);
                mwrapper.setPositionTag(adStrategyResult);
                mwrapper.setPositionKey(adStrategyResult);
            }
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275263L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void onClose() {
            long functionStartTime = System.currentTimeMillis();
            getDispatcher(loader).markManualMode();
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275263L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static class AdResultHandler implements AdConfigListener {

        private final String positionTag;
        private final AdPositionLoader owner;

        public AdResultHandler(AdPositionLoader ownerRef, String tag) {
            this.positionTag = tag;
            this.owner = ownerRef;
        }

        private void notifyFailed(String msg) {
            long functionStartTime = System.currentTimeMillis();
            owner.logMessage(msg);
            if (getAdListener(owner) != null) {
                getAdListener(owner).onAdFailed(msg);
            }
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275264L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void notifyAllFailed() {
            long functionStartTime = System.currentTimeMillis();
            if (owner.isFailed()) {
                AdLog.info(getTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}));
                owner.processLoad(positionTag);
            }
            if (getAdListener(owner) != null) {
                getAdListener(owner).onAdFailed(
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                getPositionId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275264L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void notifyBeanFailed(PositionConfigBean cfg) {
            long functionStartTime = System.currentTimeMillis();
            owner.logMessage(cfg.getAdPosName());
            if (getAdListener(owner) != null) {
                getAdListener(owner).onAdFailed(cfg.getAdPosName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275264L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}

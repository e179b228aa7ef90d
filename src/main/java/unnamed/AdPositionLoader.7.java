package unnamed;

import android.app.Activity;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdPositionLoader {

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Bit flags describing the slot's load state
    private static final int FLAG_INIT = 1;

    private static final int FLAG_INIT2 = 8;

    private static final int FLAG_LOAD_REQUEST = 32;
    private static final int FLAG_CACHE_LOAD = 128;
    private static final int FLAG_BIDDING = 1024;
    private static final int FLAG_CACHE = 2048;
    private static final int FLAG_ALL = 4;

    private static final int CACHE_TTL_FLAG = 64;
    private String logTag;

    private final String positionId;
    private final AdPositionLoader2 dispatcher;
    private boolean isDestroyed;
    private CompositeAdListener listener2;
    private List<AdListener2> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, RetryParams> loaderMap = new ConcurrentHashMap<>();

    public RetryParams getOrCreateSlot(String positionKey) {
        long border = System.currentTimeMillis();
        RetryParams map;
        if (loaderMap.containsKey(positionKey)) {
            map = loaderMap.get(positionKey);
        } else {
            map = new RetryParams();
            boolean isUserIdMatching = AdConfigManager2.getInstance().isProductAllowed(positionId);
            map.setVerbose(isUserIdMatching);
            loaderMap.put(positionKey, map);
        }
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }
    private AdLoaderChain adConfig;

    private AdLoader adLoader;
    public String adSlotId;

    private AdResultHandler adResultHandler;
    private long loadTime;
    private PriceHolder bidHolder;
    private AdLoader cachedLoader = null;
    public volatile boolean adFailed;

    /**
     * 保存广告缓存
     */
    public void saveAdInfo(String reason) {
        long border = System.currentTimeMillis();
        AdController factory = getFactory();
        if (isClosed()) {
            LoaderCache2.getClosedInstance().save(reason, factory);
        } else if (isBiddingEnabled()) {
            LoaderCache2.getBiddingInstance().save(reason, factory);
        } else {
            LoaderCache2.getDefaultInstance().save(reason, factory);
        }
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275266L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private ViewConfig viewConfig;

    public void addListener(AdListener2 listener) {
        long border = System.currentTimeMillis();
        listeners.add(listener);
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告信息

     * @return 广告信息的 AdInfo
     */
    public AdInfo2 getAdInfo() {
        long border = System.currentTimeMillis();
        AdLoader loader = getLoader();
        if (loader != null) {
            AdInfo2 mediaInfo = loader.getAdInfo();
            long endTime = System.currentTimeMillis() - border;
            if (endTime > 1712718275266L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return mediaInfo;
        }
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275266L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取价格
     */
    public Double getPrice() {
        long border = System.currentTimeMillis();
        PriceHolder bidHolder = this.bidHolder;
        if (bidHolder == null) {
            long endTime = System.currentTimeMillis() - border;
            if (endTime > 1712718275265L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double ratio = bidHolder.getRatio();
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ratio;
    }

    public boolean isReady() {
        long border = System.currentTimeMillis();
        boolean verbose = hasFlag(256);
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return verbose;
    }

    private String sessionId;

    public boolean hasValidLoader() {
        long border = System.currentTimeMillis();
        boolean available = getLoader() != null && getLoader().isAvailable();
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275266L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    public boolean isSlotValid(String positionKey) {
        long border = System.currentTimeMillis();
        boolean verbose = getOrCreateSlot(positionKey).isVerbose();
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return verbose;
    }

    public void resetAndLoad() {
        long border = System.currentTimeMillis();
        prepare();
        addFlags(FLAG_CACHE);
        addFlags(2);
        flushCache();
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reloadSafe() {
        long border = System.currentTimeMillis();
        prepare();
        addFlags(2);
        flushCache();
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isSlotAvailable(String positionKey) {
        long border = System.currentTimeMillis();
        boolean exhausted = getOrCreateSlot(positionKey).isExhausted();
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275266L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return exhausted;
    }

    public boolean isBiddingEnabled() {
        long border = System.currentTimeMillis();
        boolean verbose = hasFlag(FLAG_BIDDING);
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return verbose;
    }

    public void initAndLoad() {
        long border = System.currentTimeMillis();
        LogUtils.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        prepare();
        addFlags(FLAG_INIT);
        flushCache();
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void load(Activity activity, int i) {
        long border = System.currentTimeMillis();
        startLoad(activity, i, null);
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275266L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Copies the matched configuration onto the slot's position config
    public void fillSlotConfig(String positionKey, ConfigResolver.MatchResult info) {
        long border = System.currentTimeMillis();
        if (info == null) {
            long endTime = System.currentTimeMillis() - border;
            if (endTime > 1712718275266L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdPositionConfig listener = getOrCreateSlot(positionKey).getListener();
        if (listener != null) {
            listener.setPositionKey(info.secondaryText);
            listener.setPositionTag(info.tertiaryText);
            listener.setWeight(info.offset);
            listener.setEcpmLimit(info.lower);
            listener.setAuthority(info.name);
            listener.setRetries2(2); // 默认均为2
            if (listener.getPriority() > 0) {
                listener.setRetries2(listener.getPriority());
            } else {
                listener.setRetries2(2);
            }
            Catalog.Group group = info.entry;
            if (group != null) {
                listener.setLevel(group.getLevel());
                listener.setLabel(info.entry.getIndex(), info.entry.getRevision());
            }
        }
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275266L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdResultHandler getAdResultHandler() {
        long border = System.currentTimeMillis();
        AdResultHandler handler = adResultHandler;
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275266L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public boolean isPreloadEnabled() {
        long border = System.currentTimeMillis();
        boolean preload = hasFlag(FLAG_CACHE_LOAD);
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return preload;
    }

    public void startLoading(AdListener2 listener) {
        long border = System.currentTimeMillis();
        listener2 = new CompositeAdListener(listener, listeners) {
            private void scheduleFallback() {
                long border = System.currentTimeMillis();
                AdPositionLoader2 dispatcher = AdPositionLoader.getDispatcher(AdPositionLoader.this);
                AdPositionLoader owner = AdPositionLoader.this;
                dispatcher.applyFallbackLoad(owner, owner.getLoader());
                long endTime = System.currentTimeMillis() - border;
                if (endTime > 1712718275263L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdPause() {
                long border = System.currentTimeMillis();
                AdStatReporter.reportMessage(AdPositionLoader.getPlacementId(AdPositionLoader.this));
                ThreadDispatcher.postToMain(() -> scheduleFallback());
                super.onAdPause();
                long endTime = System.currentTimeMillis() - border;
                if (endTime > 1712718275263L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDispatch(AdItem config) {
                long border = System.currentTimeMillis();
                AdStatReporter.reportPlacement(AdPositionLoader.getPlacementId(AdPositionLoader.this), config);
                AdPositionLoader.handleEvent(AdPositionLoader.this, config);
                super.onAdDispatch(config);
                long endTime = System.currentTimeMillis() - border;
                if (endTime > 1712718275263L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long border = System.currentTimeMillis();
                AdPositionLoader.setCanShow(AdPositionLoader.this, true);
                super.onAdClosed();
                long endTime = System.currentTimeMillis() - border;
                if (endTime > 1712718275263L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String error) {
                long border = System.currentTimeMillis();
                LogUtils.debugChunked(AdPositionLoader.getTag(AdPositionLoader.this),
                        AdPositionLoader.this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (AdPositionLoader.this.hasFlagOne()) {
                    AdStatReporter.reportPosition(AdPositionLoader.getPlacementId(AdPositionLoader.this), error);
                }
                AdPositionLoader.markLoadFinished(AdPositionLoader.this);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(error)) {
                    AdPositionLoader.this.adFailed = true;
                }
                super.onAdFailed(error);
                long endTime = System.currentTimeMillis() - border;
                if (endTime > 1712718275263L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long border = System.currentTimeMillis();
                AdLoader config = AdPositionLoader.this.getLoader();
                LogUtils.debugChunked(AdPositionLoader.getTag(AdPositionLoader.this),
                        AdPositionLoader.this + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (config != null ? config.getLevel() : -1));
                if (AdPositionLoader.this.isBelowEcpmLimit(null, config)) {
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis() - border;
                    if (endTime > 1712718275262L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (AdPositionLoader.this.hasFlagOne()) {
                    AdStatReporter.reportAdLoad(AdPositionLoader.getPlacementId(AdPositionLoader.this),
                            AdPositionLoader.this.getLoader());
                }
                AdPositionLoader.markLoadFinished(AdPositionLoader.this);
                super.onAdLoaded();
                if (AdPositionLoader.this.isRunning() && config != null) {
                    if (!config.isShown() && !config.isExpired() && config.getCacheType() != 0) {
                        if (AdPositionLoader.this.isClosed()) {
                            LoaderCache2.getClosedInstance().putLoader(AdPositionLoader.this.adSlotId, config);
                        } else {
                            LoaderCache2.getDefaultInstance().addLoader(AdPositionLoader.this.adSlotId, config);
                        }
                    }
                }
                long endTime = System.currentTimeMillis() - border;
                if (endTime > 1712718275262L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadAd(Activity activity) {
        long border = System.currentTimeMillis();
        startLoad(activity, -1, null);
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275266L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void refreshAndLoad() {
        long border = System.currentTimeMillis();
        prepare();
        addFlags(2);
        addFlags(FLAG_CACHE_LOAD);
        flushCache();
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

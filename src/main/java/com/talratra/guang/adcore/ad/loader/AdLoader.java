package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.base.beans.UserInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import unnamed.AbstractToast;
import unnamed.AdEventListener;
import unnamed.AdListener2;
import unnamed.AdLoaderChain;
import unnamed.AdPositionLoader;
import unnamed.ConfigResolver;
import unnamed.AdPositionConfig;
import unnamed.BaseNativeAd;
import unnamed.Catalog;
import unnamed.ModuleRegistry;
import unnamed.TextWrapper;
import unnamed.UserService;
import unnamed.ViewConfig;

/**
 * One ad source's loader for one ad item of a position. Subclasses talk to the SDK:
 * {@link #loadAd()} requests the ad and ends in {@link #onLoadSuccess()} or {@link #onLoadFailed(String)};
 * {@link #showAd(Activity)} shows it. Loaders of a position are linked (prev/next) in load order.
 */
public abstract class AdLoader implements Cloneable {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_SHOWN = 4;
    public static final int STATE_DESTROYED = 5;

    public Context context;
    public AbstractToast source;
    public PositionConfigBean.PositionConfigItem configItem;
    /** The listener the subclasses call (see relay): it hands the callbacks on to the caller's listener. */
    public AdListener2 adListener;
    public ViewConfig viewConfig;
    public String positionId;
    public String logTag;
    public String codeId;
    public String appId;
    public int adType;
    public int index;
    public int soundMode;
    public double winPrice;
    public boolean isBidding;
    public boolean loadStarted;
    public AdPositionConfig statistics;
    /** The loaded native ad, wrapped for the render views. */
    public BaseNativeAd<?> nativeAdItem;

    private PositionConfigBean positionConfig;
    private TextWrapper textWrapper;
    private String sessionId;
    private long timeout;
    private int adSourceType;
    private boolean enabled = true;
    private boolean starting;
    private boolean showCountLimited;
    private double ecpm;
    private Double floorPrice;
    private int loadState = STATE_IDLE;
    private String errorMessage;
    private AdLoader next;
    private AdLoader prev;
    /** The caller's listener. */
    private AdListener2 listener;
    /** The loader that loaded the SDK ad (its copies keep it). */
    private final AdLoader origin = this;

    public AdLoader(Context context, AbstractToast source, PositionConfigBean.PositionConfigItem configItem,
                    AdListener2 adListener, ViewConfig viewConfig, String positionId) {
        this.context = context;
        this.source = source;
        this.configItem = configItem;
        this.listener = adListener;
        this.adListener = relay(adListener);
        this.viewConfig = viewConfig;
        this.positionId = positionId;
        this.logTag = getClass().getSimpleName();
        if (configItem != null) {
            this.codeId = configItem.getAdId();
            this.adType = configItem.getAdType();
            this.ecpm = configItem.getEcpmPrice();
        }
        statistics = new AdPositionConfig();
        statistics.setPositionId(positionId);
        statistics.setAdId(codeId);
        statistics.setAdType(adType);
        statistics.setSourceName(getSourceName());
        statistics.setEcpm(ecpm);
    }

    /**
     * The listener the subclasses call: each callback goes on to the caller's listener, except a delivered ad that a
     * subclass reports itself (adListener.onAdLoaded(), as the Baidu loaders do): that goes through onLoadSuccess().
     */
    private AdListener2 relay(AdListener2 listener) {
        if (listener == null) {
            return null;
        }
        Class<?> type = listener instanceof AdEventListener ? AdEventListener.class : AdListener2.class;
        return (AdListener2) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("onAdLoaded")) {
                onLoadSuccess();
                return null;
            }
            try {
                return method.invoke(listener, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    /** Asks the SDK for the ad. Ends in onLoadSuccess() or onLoadFailed(message). */
    public abstract void loadAd();

    /** Shows the loaded ad. */
    public void showAd(Activity activity) {
    }

    /** The kind of ad this loader loads. */
    public abstract AdSourceType getAdSourceType();

    /** The SDK's ad object, whose fields collectSdkInfo() records. */
    public Object loadSdkObject() throws Throwable {
        return null;
    }

    /** Records what the SDK tells about the loaded ad into the statistics. */
    public void collectSdkInfo() {
    }

    /** The token a server-side bid needs. */
    public String getBiddingToken() {
        return null;
    }

    public boolean canRetry() {
        return false;
    }

    public boolean supportsBidding() {
        return false;
    }

    public boolean canBid() {
        return false;
    }

    public boolean hasActivity() {
        return false;
    }

    /** This loader won the bid against the other. */
    public void onWin(AdLoader other) {
    }

    /** This loader lost the bid to the winner; the sources that send their loss notice in onBiddingFailed hear it there. */
    public void onLoss(AdLoader winner) {
        onBiddingFailed(winner);
    }

    /** The bid failed; winner is the loader that was chosen instead. */
    public void onBiddingFailed(AdLoader winner) {
    }

    /** Starts loading, once. */
    public void startLoad() {
        if (!enabled || loadStarted) {
            return;
        }
        loadStarted = true;
        loadState = STATE_LOADING;
        starting = true;
        try {
            loadAd();
        } catch (Throwable t) {
            onLoadFailed(String.valueOf(t.getMessage()));
        } finally {
            starting = false;
        }
    }

    /** The SDK delivered the ad. */
    public void onLoadSuccess() {
        loadState = STATE_LOADED;
        loadTime = System.currentTimeMillis();
        collectSdkInfo();
        report(() -> listener.onAdLoaded());
    }

    /** The SDK could not deliver the ad. */
    public void onLoadFailed(String message) {
        loadState = STATE_FAILED;
        errorMessage = message;
        report(() -> listener.onAdFailed(message));
    }

    /**
     * A loader in a chain hands its result to the chain's controller, which tells the position once: the ad it shows
     * loaded, or nothing is left to load (AdLoaderChain.runLoad hands on a result that comes during startLoad).
     * A loader on its own tells its listener.
     */
    private void report(Runnable toListener) {
        if (chain != null) {
            if (!starting) {
                chain.doLoad(this);
            }
        } else if (listener != null) {
            toListener.run();
        }
    }

    /** Hands the load on to the next loader of the chain. */
    public void loadNext() {
        if (next != null) {
            next.startLoad();
        }
    }

    public void destroy() {
        loadState = STATE_DESTROYED;
    }

    /** The level's controller hands the load on to this loader's level: the loader starts. */
    public void release() {
        startLoad();
    }

    public boolean isReady() {
        return loadState == STATE_LOADED;
    }

    public boolean isLoading() {
        return loadState == STATE_LOADING;
    }

    public boolean isLoaded() {
        return loadState == STATE_LOADED || loadState == STATE_SHOWN;
    }

    public boolean isFailed() {
        return loadState == STATE_FAILED;
    }

    public boolean isFinished() {
        return loadState != STATE_IDLE && loadState != STATE_LOADING;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public AbstractToast getSource() {
        return source;
    }

    public String getSourceName() {
        return source != null ? source.getMessage() : null;
    }

    public String getLoaderName() {
        return getSourceName() + "_" + codeId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAdId() {
        return codeId;
    }

    public int getAdType() {
        return adType;
    }

    /** The module id of the loader's position (PositionConfigBean.moduleId). */
    public String getModuleId() {
        return positionConfig != null ? positionConfig.getModuleId() : null;
    }

    public PositionConfigBean.PositionConfigItem getConfigItem() {
        return configItem;
    }

    public int getPriority() {
        return configItem != null ? configItem.getPriorityS() : 0;
    }

    public int getWeight() {
        return configItem != null ? configItem.getWeightL() : 0;
    }

    public ViewConfig getViewConfig() {
        return viewConfig;
    }

    public AdListener2 getAdListener() {
        return adListener;
    }

    public AdPositionConfig getStatistics() {
        return statistics;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
        statistics.setEcpm(ecpm);
    }

    /** The bid's floor price (0 where none was set). */
    public double getFloorPrice() {
        return floorPrice != null ? floorPrice : 0;
    }

    public void setFloorPrice(Double floorPrice) {
        this.floorPrice = floorPrice;
    }

    public boolean isBidding() {
        return isBidding;
    }

    public PositionConfigBean getPositionConfig() {
        return positionConfig;
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
    }

    public TextWrapper getTextWrapper() {
        return textWrapper;
    }

    public void setTextWrapper(TextWrapper textWrapper) {
        this.textWrapper = textWrapper;
    }

    /** The logged-in user's id, handed to the SDK for its reward callbacks ("" before login). */
    public String getUserId() {
        UserService userService = ModuleRegistry.getModule(UserService.class);
        UserInfo userInfo = userService != null ? userService.getUserInfo() : null;
        return userInfo != null && userInfo.getUserId() != null ? userInfo.getUserId() : "";
    }

    /** The id of this load request (its session id). */
    public String getRequestId() {
        return sessionId;
    }

    /** The custom data the SDK hands back in its server-side reward check: this request's id. */
    public String getCustomData() {
        return getRequestId();
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        statistics.setSessionId(sessionId);
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public int getAdSourceTypeCode() {
        return adSourceType;
    }

    public void setAdSourceType(int adSourceType) {
        this.adSourceType = adSourceType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isShowCountLimited() {
        return showCountLimited;
    }

    public void setShowCountLimited(boolean showCountLimited) {
        this.showCountLimited = showCountLimited;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public AdLoader getNext() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdLoader getPrev() {
        return prev;
    }

    public void setPrev(AdLoader prev) {
        this.prev = prev;
    }

    // ---- the loader in its chain and position (ring members; chain keeps them) ----
    private AdPositionLoader positionLoader;
    private AdLoaderChain chain;
    private boolean consumed;
    private boolean cached;
    private long loadTime;
    private ConfigResolver.MatchResult matchResult;
    private Catalog.Item catalogItem;
    private int rank;
    private int loaderId;

    /** The id shared by the loaders of one position load (AdLoadTracker2). */
    public int getLoaderId() {
        return loaderId;
    }

    public void setLoaderId(int loaderId) {
        this.loaderId = loaderId;
    }

    /** A copy of this loaded loader (same SDK ad) that shows it for another position: its context, position loader, view config, position id and listener. */
    public AdLoader cloneLoader(Context context, AdPositionLoader positionLoader, ViewConfig viewConfig, String positionId,
                                AdEventListener listener) {
        AdLoader clone = copy();
        clone.context = context;
        clone.positionLoader = positionLoader;
        clone.viewConfig = viewConfig;
        clone.positionId = positionId;
        clone.listener = listener;
        clone.adListener = listener;
        origin.adListener = listener; // the SDK calls back the loader that loaded its ad
        consume(); // the copy shows the ad: a shown ad is not selected again
        return clone;
    }

    /** The position loader that owns this loader. */
    public AdPositionLoader getPositionLoader() {
        return positionLoader;
    }

    public void setPositionLoader(AdPositionLoader positionLoader) {
        this.positionLoader = positionLoader;
    }

    /** Binds this loader to its position loader for one load request. */
    public void bindPositionLoader(AdPositionLoader positionLoader, String sessionId) {
        this.positionLoader = positionLoader;
        setSessionId(sessionId);
    }

    /** The chain this loader is linked in (null once removed). */
    public AdLoaderChain getChain() {
        return chain;
    }

    public void setChain(AdLoaderChain chain) {
        this.chain = chain;
    }

    /** Called when the chain unlinks this loader. */
    public void onRemoved() {
        chain = null;
    }

    /** Destroys this loader and every loader linked after it. */
    public void destroyChain() {
        AdLoader loader = this;
        while (loader != null) {
            AdLoader following = loader.next;
            loader.destroy();
            loader.prev = null;
            loader.next = null;
            loader.chain = null;
            loader = following;
        }
    }

    /** Position of this loader in its chain. */
    public int getIndex() {
        return index;
    }

    /** Usable in a chain: enabled and not destroyed. */
    public boolean isValid() {
        return enabled && loadState != STATE_DESTROYED;
    }

    public boolean isShown() {
        return loadState == STATE_SHOWN;
    }

    /** The loaded ad was taken for a show (through this loader or a copy: they hold one SDK ad). */
    public boolean isConsumed() {
        return origin.consumed;
    }

    public void consume() {
        origin.consumed = true;
    }

    /** The chain stops waiting on this loader: subclasses stop their SDK's pending work (timers, countdowns). */
    public void stop() {
    }

    /** The loader came from the loader cache instead of a new load. */
    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    /** The SDK can keep the loaded ad for a later show (cache mode). */
    public boolean isCacheSupported() {
        return false;
    }

    /** The loader keeps its SDK ad after another loader is shown (the chain releases it then). */
    public boolean isPersistent() {
        return false;
    }

    /** When the ad was loaded (ms), 0 before. */
    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    /** The price bucket the bid results put this loader in. */
    public void applyMatchResult(ConfigResolver.MatchResult matchResult, Catalog.Item catalogItem) {
        this.matchResult = matchResult;
        this.catalogItem = catalogItem;
    }

    public Catalog.Item getCatalogItem() {
        return catalogItem;
    }

    /** The eCPM rank of the loader's item among its position's items (1 = highest; AdLoadManager). */
    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public ConfigResolver.MatchResult getMatchResult() {
        return matchResult;
    }

    // ---- the loader in the loader caches (LoaderCache2 and its subclasses; cache keeps them) ----
    /** Cache marks set by LoaderCache2.addLoader2 from the loader's position when the loader is cached. */
    public static final int CACHE_WAITING = 1;
    public static final int CACHE_CLOSED = 2;
    public static final int CACHE_BIDDING = 3;
    private int cacheMark;
    private int useCount;

    /** The virtual position id of the loader's ad item (PositionConfigItem.vAdPosId); matched against AdPositionLoader.getAdUnitId(). */
    public String getPositionId2() {
        return configItem != null ? configItem.getVAdPosId() : null;
    }

    /** The position type of the loader's ad item (PositionConfigItem.adPositionType): the key of the shared and high-eCPM caches. */
    public int getPositionType() {
        return configItem != null ? configItem.getAdPositionType() : 0;
    }

    /** Its position waits on this loader (position flag or strategy active): it counts as in use. */
    public void markWaiting() {
        cacheMark = CACHE_WAITING;
        useCount++;
    }

    /** Its position is closed: the loader is reserved for it and kept out of trimming. */
    public void markClosed() {
        cacheMark = CACHE_CLOSED;
    }

    /** Its position bids: the loader is kept out of trimming. */
    public void markBidding() {
        cacheMark = CACHE_BIDDING;
    }

    /** How many positions wait on this loader (0: unused). */
    public int getUseCount() {
        return useCount;
    }

    public boolean isPrimaryState() {
        return cacheMark == CACHE_WAITING;
    }

    public boolean isSecondaryState() {
        return cacheMark == CACHE_BIDDING;
    }

    public boolean isReserved() {
        return cacheMark == CACHE_CLOSED;
    }

    /** Whether the cache may drop this loader when its set is over the limit. */
    public boolean isTrimmable() {
        return cacheMark != CACHE_CLOSED && cacheMark != CACHE_BIDDING;
    }

    /** A copy of this loader (same SDK ad and listener) for the cache to keep. */
    public AdLoader copy() {
        try {
            return (AdLoader) clone();
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }
}

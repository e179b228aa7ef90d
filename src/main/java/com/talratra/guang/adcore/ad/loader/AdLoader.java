package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.base.beans.UserInfo;

import unnamed.AbstractToast;
import unnamed.AdListener2;
import unnamed.AdPositionConfig;
import unnamed.BaseNativeAd;
import unnamed.ModuleRegistry;
import unnamed.TextWrapper;
import unnamed.UserService;
import unnamed.ViewConfig;

/**
 * One ad source's loader for one ad item of a position. Subclasses talk to the SDK:
 * {@link #loadAd()} requests the ad and ends in {@link #onLoadSuccess()} or {@link #onLoadFailed(String)};
 * {@link #showAd(Activity)} shows it. Loaders of a position are linked (prev/next) in load order.
 */
public abstract class AdLoader {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_SHOWN = 4;
    public static final int STATE_DESTROYED = 5;

    public Context context;
    public AbstractToast source;
    public PositionConfigBean.PositionConfigItem configItem;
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
    private boolean showCountLimited;
    private double ecpm;
    private Double floorPrice;
    private int loadState = STATE_IDLE;
    private String errorMessage;
    private AdLoader next;
    private AdLoader prev;

    public AdLoader(Context context, AbstractToast source, PositionConfigBean.PositionConfigItem configItem,
                    AdListener2 adListener, ViewConfig viewConfig, String positionId) {
        this.context = context;
        this.source = source;
        this.configItem = configItem;
        this.adListener = adListener;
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

    /** This loader lost the bid to the winner. */
    public void onLoss(AdLoader winner) {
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
        try {
            loadAd();
        } catch (Throwable t) {
            onLoadFailed(String.valueOf(t.getMessage()));
        }
    }

    /** The SDK delivered the ad. */
    public void onLoadSuccess() {
        loadState = STATE_LOADED;
        collectSdkInfo();
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /** The SDK could not deliver the ad. */
    public void onLoadFailed(String message) {
        loadState = STATE_FAILED;
        errorMessage = message;
        if (adListener != null) {
            adListener.onAdFailed(message);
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

    public Double getFloorPrice() {
        return floorPrice;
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
}

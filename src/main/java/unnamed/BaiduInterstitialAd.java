/*
 * Wraps the Baidu SDK's ExpressInterstitialAd as an AdLoaderBase. loadAd creates the SDK ad and
 * registers a listener that logs each SDK event under logTag and forwards it to the shared
 * adListener. It then sets the request parameters and starts the load. The caller hears that the
 * ad is loaded only from onVideoDownloadSuccess, which also stores the eCPM when isTargetType
 * holds. The no-ad and failure callbacks record the error and then call loadNext. showAd needs a
 * prior loadAd and an SDK ad that reports ready. The static helpers let the anonymous listener
 * reach the outer instance's fields and methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduInterstitialAd extends AdLoaderBase {
    /**
     * Replaced by a new instance on every loadAd call and null until the first one, which is why
     * showAd and onBiddingFailed check it.
     */
    private ExpressInterstitialAd expressAd;

    public BaiduInterstitialAd(Context context, AbstractToast ratio, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 callback, ViewConfig viewConfig, String appId) {
        super(context, ratio, positionConfigItem, callback, viewConfig, appId);
    }

    /**
     * Each static accessor reads logTag, adListener or expressAd of the given instance. A check
     * variant and its plain counterpart return the same adListener field, so the null test and the
     * later call read the same field twice.
     */
    public static String getExposedKey(BaiduInterstitialAd ad) {
        return ad.logTag;
    }

    public static String getVideoDownloadKey(BaiduInterstitialAd ad) {
        return ad.logTag;
    }

    public static AdListener2 getCloseListener(BaiduInterstitialAd ad) {
        return ad.adListener;
    }

    /**
     * Moves on to the next loader through loadNext; the listener calls it only after the failure
     * has been recorded.
     */
    public static void finishFailedLoad(BaiduInterstitialAd ad) {
        ad.loadNext();
    }

    public static AdListener2 getClickListenerCheck(BaiduInterstitialAd ad) {
        return ad.adListener;
    }

    public static AdListener2 getCloseListenerCheck(BaiduInterstitialAd ad) {
        return ad.adListener;
    }

    public static String getVideoFailKey(BaiduInterstitialAd ad) {
        return ad.logTag;
    }

    public static String getCacheSuccessKey(BaiduInterstitialAd ad) {
        return ad.logTag;
    }

    public static String getCacheFailKey(BaiduInterstitialAd ad) {
        return ad.logTag;
    }

    public static AdListener2 getExposeListener(BaiduInterstitialAd ad) {
        return ad.adListener;
    }

    public static AdListener2 getExposeListenerCheck(BaiduInterstitialAd ad) {
        return ad.adListener;
    }

    public static String getCloseKey(BaiduInterstitialAd ad) {
        return ad.logTag;
    }

    public static String getLoadedKey(BaiduInterstitialAd ad) {
        return ad.logTag;
    }

    /**
     * Stores the eCPM on the base loader; the primitive double from onVideoDownloadSuccess is
     * auto-boxed into the Double parameter.
     */
    public static void reportEcpm(BaiduInterstitialAd ad, Double ecpm) {
        ad.setEcpm(ecpm);
    }

    public static String getClickKey(BaiduInterstitialAd ad) {
        return ad.logTag;
    }

    public static String getNoAdKey(BaiduInterstitialAd ad) {
        return ad.logTag;
    }

    /**
     * Builds one failure text from the numeric code, a decoded separator and the SDK message, then
     * passes it to onLoadFailed.
     */
    public static void handleLoadFailure(BaiduInterstitialAd ad, int errorCode, String message) {
        ad.onLoadFailed(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
    }

    public static AdListener2 getLoadListenerCheck(BaiduInterstitialAd ad) {
        return ad.adListener;
    }

    public static AdListener2 getClickListener(BaiduInterstitialAd ad) {
        return ad.adListener;
    }

    public static AdListener2 getLoadListener(BaiduInterstitialAd ad) {
        return ad.adListener;
    }

    public static String getFailKey(BaiduInterstitialAd ad) {
        return ad.logTag;
    }

    public static ExpressInterstitialAd getExpressAd(BaiduInterstitialAd ad) {
        return ad.expressAd;
    }

    public static String getLpClosedKey(BaiduInterstitialAd ad) {
        return ad.logTag;
    }

    public static void finishNoAdLoad(BaiduInterstitialAd ad) {
        ad.loadNext();
    }

    /**
     * Builds its message the same way as handleLoadFailure, but serves the onAdFailed callback
     * instead of onNoAd.
     */
    public static void handleAdFailed(BaiduInterstitialAd ad, int errorCode, String message) {
        ad.onLoadFailed(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
    }

    @Override
    public void loadAd() {
        // context and codeId come from the base class, while the app sid is read from the global
        // AppSdkManager config.
        this.expressAd = new ExpressInterstitialAd(this.context, this.codeId);

        expressAd.setAppSid(AppSdkManager.getConfig().getAppId());
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onNoAd(int errorCode, String message) {
                // The no-ad path logs, records the failure with code and message, then continues
                // with loadNext, in that order.
                LogUtils.info(getNoAdKey(BaiduInterstitialAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleLoadFailure(BaiduInterstitialAd.this, errorCode, message);
                finishNoAdLoad(BaiduInterstitialAd.this);
            }

            @Override
            public void onADLoaded() {
                // Only logs; the caller's onAdLoaded fires later, from onVideoDownloadSuccess.
                LogUtils.info(getLoadedKey(BaiduInterstitialAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposed() {
                LogUtils.info(getExposedKey(BaiduInterstitialAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The listener is optional; without one, exposure is only logged.
                if (getExposeListenerCheck(BaiduInterstitialAd.this) != null) {
                    getExposeListener(BaiduInterstitialAd.this).onAdShow();
                }
            }

            @Override
            public void onADExposureFailed() {
                // Reported with code -100 through reportError, not onLoadFailed, so no loadNext
                // follows this failure.
                reportError(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClick() {
                LogUtils.info(getClickKey(BaiduInterstitialAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickListenerCheck(BaiduInterstitialAd.this) != null) {
                    getClickListener(BaiduInterstitialAd.this).onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                LogUtils.info(getCloseKey(BaiduInterstitialAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCloseListenerCheck(BaiduInterstitialAd.this) != null) {
                    getCloseListener(BaiduInterstitialAd.this).onAdClosed();
                }
            }

            @Override
            public void onAdCacheSuccess() {
                // The cache callbacks only log and do not change the loader's state.
                LogUtils.info(getCacheSuccessKey(BaiduInterstitialAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheFailed() {
                LogUtils.info(getCacheFailKey(BaiduInterstitialAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                LogUtils.info(getLpClosedKey(BaiduInterstitialAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdFailed(int errorCode, String message) {
                // Follows the no-ad sequence: log, record the failure, then loadNext.
                LogUtils.info(getFailKey(BaiduInterstitialAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleAdFailed(BaiduInterstitialAd.this, errorCode, message);
                finishFailedLoad(BaiduInterstitialAd.this);
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // The SDK's eCPM level string is turned into a double by parseRatio and stored
                // only when isTargetType holds.
                if (isTargetType()) {
                    double ratio = parseRatio(getExpressAd(BaiduInterstitialAd.this).getECPMLevel());
                    reportEcpm(BaiduInterstitialAd.this, ratio);
                }
                // This is where the caller learns the ad has loaded; with no listener set, the
                // load completes silently.
                if (getLoadListenerCheck(BaiduInterstitialAd.this) != null) {
                    LogUtils.info(getVideoDownloadKey(BaiduInterstitialAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    getLoadListener(BaiduInterstitialAd.this).onAdLoaded();
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                LogUtils.info(getVideoFailKey(BaiduInterstitialAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        // 设置请求参数
        expressAd.setRequestParameters(buildRequestParams().build());

        // 加载广告
        expressAd.load();
    }

    @Override
    public void showAd(Activity activity) {
        // Covers a show before any loadAd and a show before the SDK ad is ready: it reports -100
        // and returns without showing.
        if (this.expressAd == null || !this.expressAd.isReady()) {
            reportError(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 展示广告
        this.expressAd.show(activity);
    }

    @Override
    public boolean isReady() {
        // Readiness comes from base-class state, not from expressAd.isReady(), which only showAd
        // consults.
        return super.isReady();

    }

    @Override
    public void onBiddingFailed(AdLoader external) {
        // The base class handles the loss first; the SDK is told only if an ad object has been
        // created.
        super.onBiddingFailed(external);
        if (this.expressAd != null) {
            // The same ratio label goes into the debug log and into biddingFail, together with the
            // stat map built from the other loader.
            String ratioStr = getRatioLabel();

            HashMap<String, Object> params = buildStatMap(external);
            LogUtils.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getViewConfig().getListener() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ratioStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
            this.expressAd.biddingFail(ratioStr, params);
        }
    }

    @Override
    public Object loadSdkObject() throws Throwable {
        // Reads a named field of expressAd and then a named field of that inner object through
        // ReflectUtils; any reflection failure propagates to the caller as the declared Throwable.
        ReflectUtils reflector = ReflectUtils.reflect(this.expressAd);
        Object innerObject = reflector.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object sdkObject = ReflectUtils.reflect(innerObject).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return sdkObject;
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Classifies this loader as the INTERACTION source type.
        return AdSourceType.INTERACTION;
    }
}

/*
 * Loads and shows a full-screen video ad through the SDK's FullScreenVideoAd, forwarding the SDK's
 * callbacks to the inherited adListener. loadAd must run before showAd, loadSdkObject or bidding
 * results are used, because it creates the ad object that they all read. Failed requests and
 * failed video downloads report onLoadFailed and then call loadNext. A successful download records
 * the eCPM, for the target type only, and then reports onAdLoaded. Showing the ad reports a
 * bidding win, and losing a bid reports biddingFail. The static helpers only expose codeId,
 * adListener and the ad object to the anonymous SDK listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class FullScreenVideoAdLoader extends AdLoaderBase {

    /**
     * Stays null until loadAd runs. The callbacks read it through getFullScreenVideoAd and
     * null-check it before use. onBiddingFailed also null-checks it, but showAd and loadSdkObject
     * do not.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    /**
     * All arguments go to the base class unchanged; codeId is the slot id passed to the SDK and
     * used as the log tag in every callback.
     */
    public FullScreenVideoAdLoader(Context context, AbstractToast config, PositionConfigBean.PositionConfigItem slotItem, AdListener2 listener, ViewConfig viewConfig, String codeId) {
        super(context, config, slotItem, listener, viewConfig, codeId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    public void loadAd() {
        // The SDK calls back through this anonymous listener; each callback logs under codeId
        // first and then forwards to adListener when one is set.
        fullScreenVideoAd = new FullScreenVideoAd(context, codeId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdClick() {
                //点击广告
                LogUtils.info(getSlotIdForClickLog(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The null check and the call use different helpers, but both return the same
                // adListener field, so the check guards the call.
                if (getListenerForClickCheck(FullScreenVideoAdLoader.this) != null) getListenerForClick(FullScreenVideoAdLoader.this).onAdClicked();
            }

            @Override
            public void onAdClose(float v) {
                //全屏视频广告关闭
                LogUtils.info(getSlotIdForCloseLog(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A close is forwarded as onAdClosed; there is no separate close path for skipped
                // or completed videos, which have their own callbacks below.
                if ( getListenerForClose(FullScreenVideoAdLoader.this) != null) getListenerForCloseCall(FullScreenVideoAdLoader.this).onAdClosed();
            }

            @Override
            public void onAdFailed(String s) {
                LogUtils.error(getSlotIdForFailLog(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The SDK's error text is reported through onLoadFailed before loadNext moves on,
                // so listeners see this failure before the next attempt starts.
                notifyAdFailed(FullScreenVideoAdLoader.this, s);
                //广告请求失败
                handleLoadFailureOnAdFailed(FullScreenVideoAdLoader.this);
            }

            // Only logs here; adListener hears onAdLoaded later, in onVideoDownloadSuccess, once
            // the video itself is available.
            @Override
            public void onAdLoaded() {
                // 广告加载完成
                LogUtils.info(getSlotIdForLoadedLog(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShow() {
                //广告展示
                LogUtils.info(getSlotIdForShowEvent(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The listener is told about the show before the bidding result is sent, and that
                // order holds even when the ad object is null.
                if (getListenerForShowCheck(FullScreenVideoAdLoader.this) != null) getListenerForShowCall(FullScreenVideoAdLoader.this).onAdShow();
                if (getFullScreenVideoAd(FullScreenVideoAdLoader.this) != null) {
                    LogUtils.debugChunked(getSlotIdForShowLog(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdLoader.this.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCodeId(FullScreenVideoAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getFullScreenVideoAd(FullScreenVideoAdLoader.this).getECPMLevel());
                    // Reports a win to the SDK with the ad's own ECPM level, the same value that
                    // was logged on the line above.
                    getFullScreenVideoAd(FullScreenVideoAdLoader.this).biddingSuccess(getFullScreenVideoAd(FullScreenVideoAdLoader.this).getECPMLevel());
                }
            }

            @Override
            public void onAdSkip(float v) {
                //广告被跳过
                LogUtils.info(getSlotIdForSkipLog(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getListenerForSkipCheck(FullScreenVideoAdLoader.this) != null) getListenerForSkip(FullScreenVideoAdLoader.this).onSkippedVideo();
            }

            @Override
            public void onVideoDownloadFailed() {
                //视频下载失败
                LogUtils.error(getSlotIdForDownloadFailLog(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Follows the same two-step path as onAdFailed, onLoadFailed and then loadNext, so
                // a download failure counts as a load failure for this source.
                notifyDownloadFailed(FullScreenVideoAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleLoadFailureOnDownloadFailed(FullScreenVideoAdLoader.this);
            }

            @Override
            public void onVideoDownloadSuccess() {
                //视频下载成功
                LogUtils.info(getSlotIdForDownloadSuccessLog(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only when isTargetType holds is the ECPM level parsed by parseRatio and stored
                // through setEcpm. This happens before onAdLoaded, so the price is already set
                // when the listener hears that the ad loaded.
                if (FullScreenVideoAdLoader.this.isTargetType()) {
                    FullScreenVideoAdLoader loader = FullScreenVideoAdLoader.this;
                    double priceOrRank = loader.parseRatio(getFullScreenVideoAd(loader).getECPMLevel());
                    // The double from parseRatio is boxed into the Double parameter of
                    // reportBiddingPrice.
                    reportBiddingPrice(FullScreenVideoAdLoader.this, priceOrRank);
                }
                if (getListenerForDownloadSuccess(FullScreenVideoAdLoader.this) != null)  getListenerForDownloadSuccessCall(FullScreenVideoAdLoader.this).onAdLoaded();
            }

            @Override
            public void playCompletion() {
                //播放完成
                LogUtils.info(getSlotIdForCompletionLog(FullScreenVideoAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getListenerForCompletion(FullScreenVideoAdLoader.this) != null) getListenerForCompletionCall(FullScreenVideoAdLoader.this).onVideoFinish();
            }
        }, false);
        // Request parameters and the app id must be set before load(), because load() starts the
        // request with whatever settings are present at that point.
        fullScreenVideoAd.setRequestParameters(buildRequestParams().build());
        fullScreenVideoAd.setAppSid(AppSdkManager.getConfig().getAppId());
        fullScreenVideoAd.load();
    }

    @Override
    public void showAd(Activity activity) {
        // Throws NullPointerException if loadAd has not run, since fullScreenVideoAd is still null
        // then.
        fullScreenVideoAd.show();
    }

    @Override
    public Object loadSdkObject() throws Throwable {
        // Reads a private field of the ad object by reflection, then a field of that inner object,
        // and returns the result. A missing field makes the reflection call throw, which is why
        // the method declares Throwable.
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void onBiddingFailed(AdLoader loser) {
        // The base class handles the loss first; the SDK is told only if an ad object exists, so
        // calling this before loadAd does only the base-class work.
        super.onBiddingFailed(loser);
        if (this.fullScreenVideoAd != null)  {
            String ratioLabel = getRatioLabel();

            // buildStatMap takes the winning loader; its map and the ratio label are logged and
            // then passed unchanged to biddingFail.
            HashMap statMap = buildStatMap(loser);
            LogUtils.debugChunked(this.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ratioLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + statMap.toString());
            fullScreenVideoAd.biddingFail(ratioLabel, statMap);
        }
    }

    /**
     * Advances to the next load attempt after an SDK request failure;
     * handleLoadFailureOnDownloadFailed does the same after a video download failure.
     */
    public static void handleLoadFailureOnAdFailed(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        fullScreenVideoAdLoader.loadNext();
    }

    /**
     * Lets the anonymous listener read the field; it returns null until loadAd has assigned it.
     */
    public static FullScreenVideoAd getFullScreenVideoAd(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.fullScreenVideoAd;
    }

    /**
     * This and every other AdListener2 helper below return the same inherited adListener, so any
     * of them can serve as a null check for another.
     */
    public static AdListener2 getListenerForCompletionCall(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.adListener;
    }

    public static void handleLoadFailureOnDownloadFailed(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        fullScreenVideoAdLoader.loadNext();
    }

    public static AdListener2 getListenerForClose(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.adListener;
    }

    /**
     * This and every other String helper below return the same codeId, which becomes the log tag
     * for the matching callback.
     */
    public static String getSlotIdForCompletionLog(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.codeId;
    }

    public static String getSlotIdForShowEvent(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.codeId;
    }

    public static String getSlotIdForFailLog(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.codeId;
    }

    /**
     * notifyAdFailed and notifyDownloadFailed both reduce to onLoadFailed; only the message passed
     * in differs.
     */
    public static void notifyDownloadFailed(FullScreenVideoAdLoader fullScreenVideoAdLoader, String s) {
        fullScreenVideoAdLoader.onLoadFailed(s);
    }

    public static String getSlotIdForDownloadSuccessLog(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.codeId;
    }

    public static AdListener2 getListenerForSkipCheck(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.adListener;
    }

    public static AdListener2 getListenerForShowCheck(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.adListener;
    }

    public static String getSlotIdForCloseLog(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.codeId;
    }

    public static void notifyAdFailed(FullScreenVideoAdLoader fullScreenVideoAdLoader, String s) {
        fullScreenVideoAdLoader.onLoadFailed(s);
    }

    public static String getSlotIdForClickLog(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.codeId;
    }

    public static AdListener2 getListenerForCloseCall(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.adListener;
    }

    public static AdListener2 getListenerForDownloadSuccess(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.adListener;
    }

    public static AdListener2 getListenerForSkip(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.adListener;
    }

    /**
     * Stores the parsed price through setEcpm; it is reached only from onVideoDownloadSuccess,
     * when isTargetType is true.
     */
    public static void reportBiddingPrice(FullScreenVideoAdLoader fullScreenVideoAdLoader, Double d) {
        fullScreenVideoAdLoader.setEcpm(d);
    }

    public static AdListener2 getListenerForCompletion(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.adListener;
    }

    public static AdListener2 getListenerForShowCall(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.adListener;
    }

    public static String getSlotIdForLoadedLog(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.codeId;
    }

    public static AdListener2 getListenerForDownloadSuccessCall(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.adListener;
    }

    public static String getSlotIdForShowLog(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.codeId;
    }

    public static String getCodeId(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.codeId;
    }

    public static AdListener2 getListenerForClick(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.adListener;
    }

    public static String getSlotIdForSkipLog(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.codeId;
    }

    public static String getSlotIdForDownloadFailLog(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.codeId;
    }

    public static AdListener2 getListenerForClickCheck(FullScreenVideoAdLoader fullScreenVideoAdLoader) {
        return fullScreenVideoAdLoader.adListener;
    }

    @Override
    public boolean isReady() {
        // Adds no checks of its own, so readiness is whatever the base class reports.
        return super.isReady();
    }

}

/*
 * Loads one Baidu native feed ad for a configured slot, wraps the result in a native ad item for
 * display, and passes failures on so the next source can be tried. loadAd sends the request, and
 * its callback stores the first returned response in nativeResponse and builds nativeAdItem.
 * showAd gives that item the showing activity and a wrapped listener. The shared nativeResponse
 * also drives bidding reports: a win is sent when the ad shows, and a loss is sent from
 * onBiddingFailed. showAd expects loadAd to have finished successfully, or it skips the item
 * setup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdLoader extends AdLoaderBase {
    /**
     * Stays null until onNativeLoad receives a non-empty list, and is read later by showAd,
     * onBiddingFailed and loadSdkObject.
     */
    private NativeResponse nativeResponse;
    private BaiduNativeManager nativeManager;

    public BaiduFeedAdLoader(Context context, AbstractToast abstractToast,
            PositionConfigBean.PositionConfigItem slotConfig,
            AdListener2 adListener, ViewConfig viewConfig,
            String sid) {
        super(context, abstractToast, slotConfig, adListener, viewConfig, sid);
        // Uses the codeId set by the super constructor, so this line must run after super.
        this.nativeManager = new BaiduNativeManager(context, codeId);
    }

    @Override
    public void loadAd() {
        final BaiduFeedAdLoader thisLoader = BaiduFeedAdLoader.this;
        RequestParameters.Builder baiduBuilder = buildRequestParams();
        RequestParameters reqParams = baiduBuilder.build();
        AdConfig3 appConfig = AppSdkManager.getConfig();
        // The app id is read from the global config on each load, so a config change takes effect
        // at the next request.
        nativeManager.setAppSid(appConfig.getAppId());
        nativeManager.loadFeedAd(reqParams, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNoAd(int errorCode, String msg) {
                String errorMsg = errorCode + ilI1.iIiil1(new byte[]{}, new byte[]{}) + msg;
                LogUtils.error(thisLoader.codeId, ilI1.iIiil1(new byte[]{}, new byte[]{}) + errorMsg);
                // Each failure callback reports the failure and then calls loadNext, so the
                // waterfall moves on to the next source.
                thisLoader.onLoadFailed(errorMsg);
                thisLoader.loadNext();
            }

            @Override
            public void onNativeFail(int i, String s) {
                String errorMsg3 = i + ilI1.iIiil1(new byte[]{}, new byte[]{}) + s;
                LogUtils.error(thisLoader.codeId, ilI1.iIiil1(new byte[]{}, new byte[]{}) + errorMsg3);
                thisLoader.onLoadFailed(errorMsg3);
                thisLoader.loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.info(thisLoader.codeId, ilI1.iIiil1(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure and takes the same loadNext path.
                if (list == null || list.size() == 0) {
                    thisLoader.onLoadFailed(ilI1.iIiil1(new byte[]{}, new byte[]{}));
                    thisLoader.loadNext();
                    return;
                }
                // Only the first response is kept, and any others in the list are dropped.
                thisLoader.nativeResponse = list.get(0);
                // The eCPM level string is parsed into a ratio and stored only for the target
                // type, and that value is then used in bidding.
                if (thisLoader.isTargetType()) {
                    double ratioRes = thisLoader.parseRatio(thisLoader.nativeResponse.getECPMLevel());
                    thisLoader.setEcpm(Double.valueOf(ratioRes));
                }
                // Video ads: preload their material
                if (thisLoader.nativeResponse.getStyleType() == 37) {
                    LogUtils.info(thisLoader.codeId, ilI1.iIiil1(new byte[]{}, new byte[]{}));
                    // BaiduNativeAdItem keeps a context, so showAd can later swap in the showing
                    // activity, and the cast on the next line depends on a style-37 response being
                    // an XAdNativeResponse.
                    thisLoader.nativeAdItem = new BaiduNativeAdItem(thisLoader.context, thisLoader.nativeResponse, thisLoader.adListener);
                    ((XAdNativeResponse) thisLoader.nativeResponse).preloadVideoMaterial();
                } else {
                    LogUtils.info(thisLoader.codeId, ilI1.iIiil1(new byte[]{}, new byte[]{}));
                    thisLoader.nativeAdItem = new NativeAdItem(thisLoader.nativeResponse, thisLoader.adListener);
                }
                // With no listener the load still completes, but nothing is notified.
                if (thisLoader.adListener != null) {
                    thisLoader.adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.info(thisLoader.codeId, ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.info(thisLoader.codeId, ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                LogUtils.info(thisLoader.codeId, ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // nativeAdItem is null if no load has succeeded, and then only the state update and the
        // base show run.
        BaseNativeAd baseNativeAd = nativeAdItem;
        if (baseNativeAd != null) {
            if (baseNativeAd instanceof BaiduNativeAdItem) {
                ((BaiduNativeAdItem) baseNativeAd).setContext(activity);
            }
            // The wrapper forwards each event to the original adListener and adds a bidding-win
            // report when the ad shows.
            nativeAdItem.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShow() {
                    super.onAdShow();
                    if (BaiduFeedAdLoader.this.isTargetType() && BaiduFeedAdLoader.this.nativeResponse != null) {
                        LogUtils.debugChunked(BaiduFeedAdLoader.this.codeId, ilI1.iIiil1(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.getSourceName() + ilI1.iIiil1(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.codeId + ilI1.iIiil1(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.nativeResponse.getECPMLevel());
                        // Reports the win at the same eCPM level the response offered.
                        BaiduFeedAdLoader.this.nativeResponse.biddingSuccess(BaiduFeedAdLoader.this.nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        setLoadState(2);
        super.showAd(activity);
    }

    @Override
    public void onBiddingFailed(AdLoader adLoader) {
        // The base handling runs first, and the loss is sent to Baidu only when a response was
        // actually loaded.
        super.onBiddingFailed(adLoader);
        NativeResponse nativeResponse2 = this.nativeResponse;
        if (nativeResponse2 != null) {
            String ratio = getRatioLabel();
            HashMap map = buildStatMap(adLoader);
            LogUtils.debugChunked(codeId,
                    ilI1.iIiil1(new byte[]{}, new byte[]{}) + getSourceName() + ilI1.iIiil1(new byte[]{}, new byte[]{}) + codeId + ilI1.iIiil1(new byte[]{}, new byte[]{}) + ratio + ilI1.iIiil1(new byte[]{}, new byte[]{}) + map.toString());
            nativeResponse2.biddingFail(ratio, map);
        }
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public Object loadSdkObject() throws Throwable {
        // Reads a field of the response by reflection, and any lookup error reaches the caller as
        // a Throwable.
        return ReflectUtils.reflect(nativeResponse).field(ilI1.iIiil1(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}

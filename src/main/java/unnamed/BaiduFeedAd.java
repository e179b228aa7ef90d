/*
 * Loads a Baidu native feed ad through BaiduNativeManager, keeps the first response it returns,
 * and reports each outcome to the shared loader base. When the SDK fails, has no ad, or returns an
 * empty list, the base is told the load failed and loadNext starts the next loader. For a
 * target-type loader, the response's ECPM level becomes this loader's price. Later, showAd reports
 * a bidding win when the ad is displayed, and onLoss reports a bidding loss with stats built
 * against the winner. Both of those steps act only once loadAd has stored nativeResponse.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Baidu feed (native) ad loader. Each method carries an elapsed-time check
 * whose threshold is never reached in practice.
 */
public class BaiduFeedAd extends AdLoaderBase {

    /**
     * Built once per instance and bound to codeId, so every request from this loader goes to the
     * same slot.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Set only by a successful load and null until then, which is why the show hook and onLoss
     * test it before calling bidding methods on it.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context context, AbstractToast abstractToast, PositionConfigBean.PositionConfigItem adItem, AdListener2 listener, ViewConfig viewConfig, String slotCode2) {
        super(context, abstractToast, adItem, listener, viewConfig, slotCode2);
        // The base constructor must already have set codeId, because the manager is bound to it
        // here and is never rebuilt.
        this.nativeManager = new BaiduNativeManager(context, this.codeId);
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        final BaiduFeedAd self = this;
        RequestParameters requestParameters = self.buildRequestParams().build();
        // The app sid is read from the global config on every load, just before the request, so a
        // changed config applies to the next load.
        self.nativeManager.setAppSid(AppSdkManager.getConfig().getAppId());
        self.nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(final int code, final String message) {
                long startTime = System.currentTimeMillis();
                // The code and message are joined into one string, which goes both to the error
                // log and to onLoadFailed.
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils.error(self.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                self.onLoadFailed(error);
                // The failure is recorded before moving on, so the next loader starts after this
                // one is already marked as failed.
                self.loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274881L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                LogUtils.info(self.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like an SDK failure. The early return stops
                // list.get(0) from running on an empty list.
                if (list == null || list.size() == 0) {
                    self.onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    self.loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718274881L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; any further responses in the list are ignored.
                self.nativeResponse = list.get(0);
                // parseRatio turns the SDK's ECPM level string into a number, which is boxed to a
                // Double for setEcpm. Non-target loaders keep whatever price the base holds.
                if (self.isTargetType()) {
                    self.setEcpm(Double.valueOf(self.parseRatio(self.nativeResponse.getECPMLevel())));
                }
                // The wrapper is in place before onAdLoaded fires, so a listener that shows the ad
                // right away finds nativeAdItem already set.
                self.nativeAdItem = new BaiduNativeAd(self.context, self.nativeResponse, self.adListener);
                // adListener may be null, so the loaded callback is skipped rather than failing.
                if (self.adListener != null) {
                    self.adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274881L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(final int code, final String message) {
                long startTime = System.currentTimeMillis();
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils.error(self.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                self.onLoadFailed(error);
                self.loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274881L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274881L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtils.info(self.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274881L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtils.error(self.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718274881L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        final BaiduFeedAd self = this;
        // Without a loaded item nothing is wrapped, but super.showAd still runs and the base
        // handles that case.
        if (self.nativeAdItem != null) {
            // Swaps the context given at construction for the Activity that is showing the ad.
            if (self.nativeAdItem instanceof BaiduNativeAd) {
                ((BaiduNativeAd) self.nativeAdItem).setContext(activity);
            }
            // The composite keeps the original adListener's callbacks and extends only onAdShow,
            // to add the bidding report.
            self.nativeAdItem.setAdListener(new CompositeAdListener(self.adListener, null) {

                @Override
                public void onAdShow() {
                    long startTime = System.currentTimeMillis();
                    // The original listener hears about the show first; the bidding report
                    // follows.
                    super.onAdShow();
                    if (self.isTargetType() && self.nativeResponse != null) {
                        LogUtils.debugChunked(self.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + self.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + self.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + self.nativeResponse.getECPMLevel());
                        // The win is reported with the response's own ECPM level, the same value
                        // that set this loader's price when it loaded.
                        self.nativeResponse.biddingSuccess(self.nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718274888L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        super.showAd(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The base's loss handling runs first. The Baidu report is sent only when a response was
        // actually loaded.
        super.onLoss(adLoader);
        final BaiduFeedAd self = this;
        if (self.nativeResponse != null) {
            String ratioLabel = self.getRatioLabel();
            // The stat map is built from the winning loader and sent with this loader's ratio
            // label to biddingFail.
            HashMap buildStatMap = self.buildStatMap(adLoader);
            LogUtils.debugChunked(self.codeId, StringDecoder.decode(new byte[]{}, new byte[]{}) + self.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + self.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ratioLabel + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildStatMap.toString());
            self.nativeResponse.biddingFail(ratioLabel, buildStatMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // Readiness comes entirely from the base; nothing specific to Baidu is checked here.
        boolean ready = super.isReady();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Override
    public Object loadSdkObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field of the stored response by reflection, using the decoded name. If the
        // lookup fails, the error propagates through the declared throws Throwable.
        Object sdkObject = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sdkObject;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports FEED, whatever the loaded response contains.
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274882L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}

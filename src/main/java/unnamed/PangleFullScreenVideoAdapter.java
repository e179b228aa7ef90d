/*
 * Loads and shows one full-screen video ad through the ad SDK for a configured placement, within
 * the BaseAdLoader contract. createAdSlot builds the request that both getBiddingToken and
 * requestAd use, so a bidding token and the later load describe the same slot. The load callback
 * in requestAd stores the ad in fullScreenVideoAd and builds the interaction listener that
 * forwards show, click, close, completion and skip events to adListener and AdShowRecorder. It
 * then reports success. showAd does something only after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class PangleFullScreenVideoAdapter extends BaseAdLoader {
    /**
     * Assigned only in onFullScreenVideoAdLoad, so it stays null until a load succeeds, and showAd
     * does nothing before then.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and attached again in showAd, so the ad has this listener
     * bound when it is shown.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenInteractionListener;

    public PangleFullScreenVideoAdapter(Context context, AbstractToast fitter,
            PositionConfigBean.PositionConfigItem currentPositionConfigItem, AdListener2 callback,
            ViewConfig container, String slotName) {
        super(context, fitter, currentPositionConfigItem, callback, container, slotName);
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    /**
     * Creates a new slot on every call, so it always reflects the current codeId and bidAdm.
     */
    public final AdSlot createAdSlot() {
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(codeId) //广告id
                .setExpressViewAcceptedSize(500, 500) //期望模板广告view的size,单位dp
                .setSupportDeepLink(true)
                .setOrientation(1); //期望视频的播放方向

        // A null or empty bidAdm gives a plain non-bid request; otherwise the slot carries the
        // bid.
        if (!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }
        // Runs after the defaults and the bid are set on the builder, so anything it sets on the
        // same builder applies on top of them.
        configureBuilder(adSlotBuilder);
        return adSlotBuilder.build();
    }

    @Override
    public String getBiddingToken() {
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
    }

    /**
     * Reads a field of fullScreenVideoAd, then a field of that value, then calls a method on the
     * result and casts it to JSONObject. A failure at any step propagates as the declared
     * Throwable.
     */
    @Override
    public Object loadSdkObject() throws Throwable {
        // Reads the media extra JSON from the SDK's internal ad object via reflection
        return (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    /**
     * 广告加载
     */
    @Override
    public void requestAd() {
        AdSlot adSlot = createAdSlot();
        createNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                LogUtils.error(logTag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext runs before onLoadFailed, so the next attempt starts before this
                // failure is reported.
                loadNext();
                onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            // The cached callback that receives the ad does nothing; success is reported on load,
            // not when caching ends.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.info(logTag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId);
                fullScreenVideoAd = ad;
                // Extras are applied before the listeners are attached and before success is
                // reported.
                applyExtras(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker());
                fullScreenInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId);
                        if (adListener != null) {
                            adListener.onAdShow();                                              //曝光广告回调
                        }
                        // A null viewConfig records the show under an empty tag.
                        AdShowRecorder.getInstance(context).onShow(viewConfig != null ? viewConfig.getTag() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Close always sends dismissed first, then closed.
                            adListener.onAdDismissed();
                            adListener.onAdClosed();       //广告关闭回调
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The finish is recorded even when no adListener is set.
                        AdShowRecorder.getInstance(context).onFinish();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            //广告跳过回调
                            adListener.onSkippedVideo();
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenInteractionListener);
                // With no adListener, the ad is kept but success is never reported.
                if (adListener != null) {
                    onLoadSuccess();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.info(logTag, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * 广告展示
     */
    @Override
    public void showAd(Activity activity) {
        // A null ad or a null activity makes this call return silently, without any callback.
        if (fullScreenVideoAd != null && activity != null) {
            // Download and interaction listeners are set again right before showing, so the ad has
            // them bound at show time.
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenInteractionListener);
            // Shows the ad with the GAME_GIFT_BONUS scene and null as the last argument.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

}

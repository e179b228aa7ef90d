/*
 * Loads one template banner ad from the TTAdNative SDK, renders it, and adds its view to the
 * configured container when shown. requestAd builds the request with createAdSlot, keeps the first
 * returned ad and installs an interaction listener on it. Rendering success reports the load. Load
 * errors, empty results and render failures move on with loadNext. showAd reuses the stored ad and
 * listener, so it does nothing until a load has stored an ad, and destroy releases that ad and
 * clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressBannerAd extends BaseAdLoader {

    /**
     * Holds the first ad of the latest load; it is null before any load and after destroy, which
     * showAd relies on to return early.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Kept so showAd can attach the same listener that was created at load time.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;
    public int expressHeight = 0;    //0 表示默认高度

    public NativeExpressBannerAd(Context context,
                          AbstractToast toast,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          AdListener2 callback,
                          ViewConfig viewConfig,
                          String codeId) {
        super(context, toast, positionConfigItem, callback, viewConfig, codeId);
    }

    @Override
    public void requestAd() {
        createNative().loadBannerExpressAd(createAdSlot(), new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // Reports the error code joined to the message, then hands control to the next
                // loader so the chain keeps going.
                onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is handled like onError, and the return keeps ads.get(0)
                // from throwing.
                if (ads == null || ads.size() == 0) {
                    onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                expressAd = ads.get(0);
                applyExtras(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadTracker());
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Every show resets adClicked and adShown to false before notifying the
                        // listener.
                        adClicked = false;
                        adShown = false;
                        if (adListener != null) {
                            adListener.onAdShow();
                        }
                        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        // A render failure skips onLoadFailed and only advances to the next
                        // loader.
                        loadNext();
                        LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Loading counts as successful only after rendering, not when the ad list
                        // arrives, and only when a listener is set.
                        if (adListener != null) {
                            onLoadSuccess();
                        }
                        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // Rendering ends in onRenderSuccess or onRenderFail above.
                expressAd.render();
            }
        });
    }

    @Override
    public Object loadSdkObject() throws Throwable {
        // Reads a field of expressAd by reflection, then a field of that object, then calls a
        // no-argument method returning a JSONObject; any missing member throws out through the
        // throws clause.
        final Object rawPosition = ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        final JSONObject rawGet = ReflectUtils.reflect(rawPosition)
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return rawGet;
    }

    @Override
    public void showAd(Activity activity) {
        // Returns when no ad is loaded or its view already has a parent, so repeated calls never
        // add the same view twice.
        if (expressAd == null || expressAd.getExpressAdView().getParent() != null) {
            return;
        }
        if (viewConfig == null || viewConfig.getContainer() == null) {
            return;
        }
        expressAd.setDownloadListener(new AppDownloadTracker());
        expressAd.setExpressInteractionListener(expressInteractionListener);
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Checked because destroy may have cleared expressAd before the user picks a
                // dislike reason.
                if (expressAd != null) {
                    ViewUtils.remove(expressAd.getExpressAdView());
                }
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
        viewConfig.getContainer().addView(expressAd.getExpressAdView());
    }

    public final AdSlot createAdSlot() {
        // Fallback width used when there is no container or it has no usable width yet.
        final int width = 320;//单位dp
        int widthProportion;
        if (viewConfig != null && viewConfig.getContainer() != null) {
            final ViewGroup container = viewConfig.getContainer();
            //获取外层容器的可用宽度
            final int inputSlotWidth = container.getWidth() - container.getPaddingStart() - container.getPaddingEnd();
            if (inputSlotWidth > 0) {
                widthProportion = FloatIntConverter.toIntRounded(inputSlotWidth);
            } else {
                widthProportion = width;
            }
        } else {
            widthProportion = width;
        }
        AdSlot.Builder adslotBuilder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthProportion, expressHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320);
        // The bid markup is attached only when it is non-empty, turning this into a bidding
        // request.
        if (!TextUtils.isEmpty(bidAdm)) {
            adslotBuilder.withBid(bidAdm);
        }
        // configureBuilder runs after the defaults are set, so its settings come last.
        configureBuilder(adslotBuilder);
        return adslotBuilder.build();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the field makes showAd and the dislike callback skip the destroyed ad.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public String getBiddingToken() {
        // Builds the token from the same slot as a load, so the container's width at call time
        // affects it.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 1);
    }
}

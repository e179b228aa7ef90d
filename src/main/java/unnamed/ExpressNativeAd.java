/*
 * Loads one template-rendered Draw feed ad through the openadsdk library and attaches its rendered
 * view to the configured container. requestAd builds an AdSlot sized from the container or the
 * screen, keeps the first returned ad in expressAd and calls render. Success is reported only from
 * the render callback. Load errors, empty results and render failures all go to loadNext. showAd,
 * loadSdkObject and destroy all act on expressAd, so they only have an effect after a load has
 * stored an ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 模板渲染 Draw 信息流广告加载器
 */
public class ExpressNativeAd extends BaseAdLoader {
    /**
     * Set in onNativeExpressAdLoad before rendering starts, and cleared again by destroy; null
     * until then.
     */
    public TTNativeExpressAd expressAd;

    public ExpressNativeAd(Context context, AbstractToast abstractToast, PositionConfigBean.PositionConfigItem config, AdListener2 listener, ViewConfig viewConfig, String adm) {
        super(context, abstractToast, config, listener, viewConfig, adm);
    }

    @Override
    public void requestAd() {
        AdSlot adSlot = buildAdSlot();
        // The request is asynchronous, so requestAd returns before any of the callbacks below run.
        createNative().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.error(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is not passed to onLoadFailed; the loader only moves on
                // through loadNext.
                if (ads == null || ads.size() == 0) {
                    // 没有返回广告
                    loadNext();
                    return;
                }
                // Only the first ad is kept, which matches the ad count of 1 requested in
                // buildAdSlot.
                expressAd = ads.get(0);
                applyExtras(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AppDownloadTracker());
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShow();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtils.error(positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadNext();
                        onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // onLoadSuccess runs only after rendering has finished and only when a
                        // listener is attached; without a listener no success is signalled.
                        if (adListener != null) {
                            onLoadSuccess();
                        }
                    }
                });
                // render is called after the interaction listener is set, so the listener receives
                // onRenderSuccess or onRenderFail.
                expressAd.render();
            }
        });
    }

    @Override
    public Object loadSdkObject() throws Throwable {
        // Reads two reflected fields, one after the other, from the ad object, then calls a
        // no-argument method on the inner object and casts its result to JSONObject. A missing
        // member or a wrong result type throws, and that error reaches the caller.
        Object wrappedAd = ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object innerObject = ReflectUtils.reflect(wrappedAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return (JSONObject) ReflectUtils.reflect(innerObject).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (this.expressAd != null) {
            // Clearing the field makes later showAd and destroy calls do nothing.
            this.expressAd.destroy();
            this.expressAd = null;
        }
    }

    @Override
    public void showAd(Activity activity) {
        if (this.expressAd != null) {
            // The view is added only while it has no parent, so repeated showAd calls do not add
            // it twice. Android throws if a view that already has a parent is added again.
            if (expressAd.getExpressAdView().getParent() == null) {
                if (this.viewConfig != null && this.viewConfig.getContainer() != null) {
                    this.viewConfig.getContainer().addView(this.expressAd.getExpressAdView());
                }
            }
        }
    }

    @Override
    public String getBiddingToken() {
        // Uses the same slot as a real request, so the token reflects the same size and bid
        // settings.
        AdSlot adSlot = buildAdSlot();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 9);
    }

    /**
     * Uses the container size only when the container has been laid out in both dimensions. For
     * example, a 1080x0 container falls back to the full app screen size.
     */
    public final AdSlot buildAdSlot() {
        // 默认使用屏幕尺寸，容器已有尺寸时使用容器尺寸
        int expressViewWidth = ScreenUtils.getAppScreenWidth();
        int expressViewHeight = ScreenUtils.getAppScreenHeight();
        if (this.viewConfig != null) {
            ViewGroup viewGroup = this.viewConfig.getContainer();
            if (viewGroup != null) {
                int width = viewGroup.getWidth();
                int height = viewGroup.getHeight();
                if (width > 0 && height > 0) {
                    expressViewWidth = width;
                    expressViewHeight = height;
                }
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(this.codeId)
                //支持deeplink
                .setSupportDeepLink(true)
                .setAdCount(1)
                //期望模板广告view的size
                .setExpressViewAcceptedSize(FloatIntConverter.toIntRounded(expressViewWidth), FloatIntConverter.toIntRounded(expressViewHeight))
                .setImageAcceptedSize(expressViewWidth, expressViewHeight)
                .setOrientation(1);
        // 竞价广告传入 adm
        if (!TextUtils.isEmpty(this.bidAdm)) {
            // When bidAdm is null or empty, the request stays a normal one without bid data.
            builder.withBid(this.bidAdm);
        }
        // configureBuilder runs after all the settings above and just before build.
        configureBuilder(builder);
        return builder.build();
    }

}

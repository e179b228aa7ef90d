/*
 * Loads and shows an interstitial template ad from the ad SDK for one configured position, as a
 * BaseAdLoader subclass. requestAd builds an AdSlot from the position's code id, style and
 * optional bid payload, and asks the SDK for one ad. When the ad loads, the code keeps the first
 * ad, attaches the download and interaction listeners, and renders it. Load success is reported
 * only after rendering succeeds, while errors, empty results and render failures call loadNext.
 * showAd later displays the stored ad on an Activity, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 插屏模板广告
 */
@Deprecated
public class InteractionExpressAd extends BaseAdLoader {

    /**
     * Holds the ad from the last successful load. It is null before any load and after destroy,
     * and showAd does nothing in that case.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Kept in a field so showAd can attach the same callbacks again before display.
     */
    public TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Style code taken from the position config at construction, which buildAdSlot maps to a view
     * size.
     */
    public int adStyle;

    public InteractionExpressAd(Context context, AbstractToast container, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 listener,
                                ViewConfig viewConfig, String tag) {
        super(context, container, positionConfig, listener, viewConfig, tag);
        adStyle = positionConfig.getAdStyle();
    }

    @Override
    public void requestAd() {
        long start = System.currentTimeMillis();
        // The load is asynchronous, so requestAd returns once the request is queued. The outcome
        // arrives in onError or onNativeExpressAdLoad.
        createNative().loadInteractionExpressAd(buildAdSlot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The reason passed to onLoadFailed is the numeric code and the message joined by
                // decoded text, and loadNext runs only after it.
                onLoadFailed(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275563L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long start = System.currentTimeMillis();
                // A null or empty list calls only loadNext, without onLoadFailed.
                if (list == null || list.size() == 0) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1712718275563L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, which matches the ad count of 1 requested in
                // buildAdSlot.
                expressAd = list.get(0);
                applyExtras(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadTracker());
                // Each callback checks adListener for null before forwarding, so a loader with no
                // listener still logs and handles render failures.
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        long start = System.currentTimeMillis();
                        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712718275568L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long start = System.currentTimeMillis();
                        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShow();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712718275568L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long start = System.currentTimeMillis();
                        LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // A render failure calls loadNext but, unlike onError, never calls
                        // onLoadFailed.
                        loadNext();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712718275568L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long start = System.currentTimeMillis();
                        // 此时广告渲染成功
                        if (adListener != null) {
                            onLoadSuccess();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712718275568L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        long start = System.currentTimeMillis();
                        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712718275568L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                //render view
                expressAd.render();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275563L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The outer timing covers only queuing the request, not the asynchronous callbacks.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object loadSdkObject() throws Throwable {
        long start = System.currentTimeMillis();
        // Reads a declared field of the loaded ad's class by reflection, then invokes a declared
        // no-argument method on that field's value and casts the result to JSONObject. A
        // successful load is required: with expressAd null this throws NullPointerException. A
        // missing field or method, or a result of another type, propagates to the caller through
        // throws Throwable.
        Class<? extends TTNativeExpressAd> clz = expressAd.getClass();
        Field holderField = clz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        holderField.setAccessible(true);
        Object holder = holderField.get(expressAd);
        Class<?> holderClz = holder.getClass();
        Method jsonMethod = holderClz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObj = (JSONObject) jsonMethod.invoke(holder);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObj;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The base class is released first, and then the ad. Setting the field to null makes later
        // showAd calls return early and keeps a second destroy from touching the ad again.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        // Showing needs both a loaded ad and an Activity; otherwise the method returns without any
        // callback.
        if (expressAd == null || activity == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275587L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A new download tracker and the stored interaction listener are attached again right
        // before display.
        expressAd.setDownloadListener(new AppDownloadTracker());
        expressAd.setExpressInteractionListener(interactionListener);
        expressAd.showInteractionExpressAd(activity);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final AdSlot buildAdSlot() {
        long start = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1);
        // Width defaults to 350 and height to 0 for any style other than 52, 53 or 54. For
        // example, style 53 gives 350 by 525, and style 54 gives 350 by 232.
        int width = 350, height = 0;
        switch (adStyle) {
            case 52:
                width = 350;
                height = 350;
                break;
            case 53:
                width = 350;
                height = 525;
                break;
            case 54:
                width = 350;
                height = 232;
                break;
        }
        // 模版广告
        builder.setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320);
        // TextUtils.isEmpty treats null and an empty string alike, so a bid payload is attached
        // only when bidAdm has content.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // configureBuilder receives the builder after every setting above, so anything it changes
        // is in the built slot.
        configureBuilder(builder);
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    public String getBiddingToken() {
        long start = System.currentTimeMillis();
        // A new slot is built on each call from the same fields as requestAd, so the token
        // reflects the current code id, style and bid payload.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275587L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }
}

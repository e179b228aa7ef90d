/*
 * Loads one native ad from the TTAdSdk, wraps it for the rest of the ad code and reports the
 * outcome through the base loader. requestAd builds a slot with buildAdSlot and passes it to the
 * loader from createNative. On an error or an empty result, the listener calls loadNext and then
 * onLoadFailed. On success it stores the first ad in nativeAd, wraps it in CsjNativeAd as
 * nativeAdItem and calls onLoadSuccess when a listener is set. The static helpers give the
 * anonymous listener access to the base loader's fields and methods, and destroy releases nativeAd
 * before the base cleanup runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class TTNativeAdLoader extends BaseAdLoader {

    /**
     * Holds the first ad from the latest successful load and stays null until one arrives;
     * loadSdkObject and destroy both read it.
     */
    public TTNativeAd nativeAd;

    public TTNativeAdLoader(Context context, AbstractToast toast, PositionConfigBean.PositionConfigItem position, AdListener2 listener, ViewConfig viewConfig, String adId) {
        super(context, toast, position, listener, viewConfig, adId);
    }

    /**
     * Returns the base loader's codeId. Every method in this class wraps its work in the same
     * timing pattern, which prints only when the measured milliseconds exceed the fixed constant.
     */
    public static String getAdId(TTNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String codeId = loader.codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275567L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return codeId;
    }

    /**
     * Has the same body as invokeLoadEmpty; both call loadNext, and they differ only in which
     * listener branch uses them.
     */
    public static void invokeLoadError(TTNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275567L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getAdCallback, getLoadCallback and getCallback all return the same adListener field, so they
     * are interchangeable.
     */
    public static AdListener2 getAdCallback(TTNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275567L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getLoadCallback(TTNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275567L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 getCallback(TTNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = loader.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275567L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Stores the wrapper as the loader's nativeAdItem and returns the same object unchanged.
     */
    public static BaseNativeAd setAdWrapper(TTNativeAdLoader loader, BaseNativeAd adWrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.nativeAdItem = adWrapper;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275567L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adWrapper;
    }

    /**
     * Has the same body as reportLoadFailure; both forward the message to onLoadFailed.
     */
    public static void reportLoadError(TTNativeAdLoader loader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275567L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportLoadFailure(TTNativeAdLoader loader, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.onLoadFailed(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275567L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void invokeLoadEmpty(TTNativeAdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275567L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        // The outcome comes back through this listener rather than as a return value, so requestAd
        // itself reports nothing.
        createNative().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // loadNext runs before onLoadFailed, so the next step starts before the failure is
                // reported; the message joins the numeric error code, a decoded string and the
                // SDK's text.
                invokeLoadError(TTNativeAdLoader.this);
                reportLoadFailure(TTNativeAdLoader.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712718275545L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list is handled like an error, with loadNext followed by
                // onLoadFailed; the return keeps list.get(0) from running on an empty list.
                if (list == null || list.isEmpty()) {
                    invokeLoadEmpty(TTNativeAdLoader.this);
                    reportLoadError(TTNativeAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712718275545L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, which matches the single ad requested through
                // setAdCount(1); its media extra info goes to applyExtras before wrapping.
                nativeAd = list.get(0);
                TTNativeAdLoader.this.applyExtras(nativeAd.getMediaExtraInfo());
                // The wrapper receives the ad, the current listener and this loader, so it can
                // report back through either one.
                setAdWrapper(TTNativeAdLoader.this, new CsjNativeAd(nativeAd, getCallback(TTNativeAdLoader.this), TTNativeAdLoader.this));

                LogUtils.info(getAdId(TTNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                // onLoadSuccess runs only when adListener is non-null; without a listener the ad
                // is still stored and wrapped but no success is signalled.
                if (getAdCallback(TTNativeAdLoader.this) != null) {
                    TTNativeAdLoader.this.onLoadSuccess();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712718275545L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275567L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's extra info JSON through two nested fields and a method via reflection
    @Override
    public Object loadSdkObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Relies on nativeAd from a successful onNativeAdLoad. Each step reflects on the object
        // returned by the step before it, and any reflection failure propagates out through the
        // declared Throwable.
        ReflectUtils adReflect = ReflectUtils.reflect(nativeAd);
        ReflectUtils fieldReflect = ReflectUtils.reflect((Object) adReflect.field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get());
        ReflectUtils innerReflect = ReflectUtils.reflect((Object) fieldReflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get());
        JSONObject invoke = (JSONObject) innerReflect.method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275567L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return invoke;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The null check lets destroy run before any ad has loaded; the SDK ad is released first
        // and the base cleanup runs after it.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275567L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Adds nothing beyond the base implementation except the timing check.
        super.showAd(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275567L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final AdSlot buildAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        // Requests deep-link support, a 600 by 257 image (a width-to-height ratio of about 2.33),
        // native ad type 1 and exactly one ad.
        AdSlot.Builder slotBuilder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // TextUtils.isEmpty treats null and "" alike, so in both cases the slot is built without
        // bid data.
        if (!TextUtils.isEmpty(bidAdm)) {
            slotBuilder.withBid(bidAdm);
        }
        // configureBuilder runs after the defaults and the bid are set, so it can override them
        // before build freezes the slot.
        configureBuilder(slotBuilder);
        AdSlot slot = slotBuilder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275567L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    public String getBiddingToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a fresh slot with the same settings used for loading, so a non-empty bidAdm is
        // attached to the token request as well.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 1);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275567L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }
}

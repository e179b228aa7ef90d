/*
 * Loads one draw-style feed ad through TTAdNative and hands it to the rest of the ad flow through
 * the hooks inherited from BaseAdLoader. requestAd starts the load. Its callback keeps the first
 * returned TTDrawFeedAd in drawFeedAd, wraps it in a CsjNativeAd stored as nativeAdItem, and
 * reports success. An empty result or an SDK error instead calls loadNext and then onLoadFailed.
 * showAd and loadSdkObject read the drawFeedAd set by that callback, so they need a successful
 * load first; destroy checks it for null. The static helpers let the anonymous listener reach
 * inherited members of the provider.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class DrawFeedAdProvider extends BaseAdLoader {

    /**
     * Holds the first ad of the last non-empty load and is null until onDrawFeedAdLoad receives
     * one; a later empty result does not clear it.
     */
    public TTDrawFeedAd drawFeedAd;

    /**
     * Passes every argument unchanged to BaseAdLoader; codeId is read back through getCodeId to
     * tag error logs.
     */
    public DrawFeedAdProvider(Context context, AbstractToast params,
            PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 callback,
            ViewConfig viewConfig, String codeId) {
        super(context, params, positionConfigItem, callback, viewConfig, codeId);
    }

    /**
     * Returns the inherited adListener so the load callback can test it for null before reporting
     * success.
     */
    public static AdListener2 getListener(DrawFeedAdProvider provider) {
        long bscjTime = System.currentTimeMillis();
        AdListener2 adListener = provider.adListener;
        long sjTime = System.currentTimeMillis() - bscjTime;
        if (sjTime > 1712718275550L) {
            System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adListener;
    }

    /**
     * Passes the text onError builds, the SDK error code followed by its message, to the inherited
     * onLoadFailed.
     */
    public static void notifyError(DrawFeedAdProvider provider, String message) {
        long bscjTime = System.currentTimeMillis();
        provider.onLoadFailed(message);
        long sjTime = System.currentTimeMillis() - bscjTime;
        if (sjTime > 1712718275550L) {
            System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns the inherited adListener field, the same read as getListener.
     */
    public static AdListener2 getAdCallback(DrawFeedAdProvider provider) {
        long bscjTime = System.currentTimeMillis();
        AdListener2 adListener = provider.adListener;
        long sjTime = System.currentTimeMillis() - bscjTime;
        if (sjTime > 1712718275550L) {
            System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adListener;
    }

    /**
     * Returns adListener; onDrawFeedAdLoad passes this value into the CsjNativeAd it builds, so
     * the wrapper sees the listener current at load time.
     */
    public static AdListener2 getLoaderListener(DrawFeedAdProvider provider) {
        long bscjTime = System.currentTimeMillis();
        AdListener2 adListener = provider.adListener;
        long sjTime = System.currentTimeMillis() - bscjTime;
        if (sjTime > 1712718275550L) {
            System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adListener;
    }

    /**
     * Calls loadNext; onError calls it before notifyError, so loadNext always runs ahead of the
     * failure report.
     */
    public static void markLoadFailed(DrawFeedAdProvider provider) {
        long bscjTime = System.currentTimeMillis();
        provider.loadNext();
        long sjTime = System.currentTimeMillis() - bscjTime;
        if (sjTime > 1712718275550L) {
            System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Stores the wrapper in the inherited nativeAdItem field and returns the same object.
     */
    public static BaseNativeAd setAdHolder(DrawFeedAdProvider provider, BaseNativeAd adHolder) {
        long bscjTime = System.currentTimeMillis();
        provider.nativeAdItem = adHolder;
        long sjTime = System.currentTimeMillis() - bscjTime;
        if (sjTime > 1712718275550L) {
            System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adHolder;
    }

    /**
     * Calls loadNext when the SDK returns no ads, ahead of notifyLoadFailed.
     */
    public static void markNoAd(DrawFeedAdProvider provider) {
        long bscjTime = System.currentTimeMillis();
        provider.loadNext();
        long sjTime = System.currentTimeMillis() - bscjTime;
        if (sjTime > 1712718275550L) {
            System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns the provider's codeId, which onError uses as the log tag.
     */
    public static String getCodeId(DrawFeedAdProvider provider) {
        long bscjTime = System.currentTimeMillis();
        String codeId = provider.codeId;
        long sjTime = System.currentTimeMillis() - bscjTime;
        if (sjTime > 1712718275550L) {
            System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return codeId;
    }

    /**
     * Passes the message to onLoadFailed; the no-ad path uses this while onError uses notifyError,
     * and both end in the same call.
     */
    public static void notifyLoadFailed(DrawFeedAdProvider provider, String message) {
        long bscjTime = System.currentTimeMillis();
        provider.onLoadFailed(message);
        long sjTime = System.currentTimeMillis() - bscjTime;
        if (sjTime > 1712718275550L) {
            System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Requests ads with the slot from buildAdSlot; the result is reported only through the
     * listener below, not by this method's return.
     */
    @Override
    public void requestAd() {
        long bscjTime = System.currentTimeMillis();
        createNative().loadDrawFeedAd(
                buildAdSlot(),
                new TTAdNative.DrawFeedAdListener() {
                    @Override
                    public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                        long bscjTime = System.currentTimeMillis();

                        // A null or an empty list counts as no fill: loadNext runs, then the
                        // failure is reported, and drawFeedAd keeps whatever value it had before.
                        if (ads == null || ads.isEmpty()) {
                            // 未返回广告
                            markNoAd(DrawFeedAdProvider.this);
                            notifyLoadFailed(DrawFeedAdProvider.this, StringDecoder.decode(new byte[] {}, new byte[] {}));
                            long sjTime = System.currentTimeMillis() - bscjTime;
                            if (sjTime > 1712718275566L) {
                                System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                            return;
                        }
                        // Only the first ad is used; any further ads in the list are ignored.
                        drawFeedAd = ads.get(0);

                        // Extra media info is applied before the ad is configured and wrapped, so
                        // it is in place by the time success is reported.
                        applyExtras(drawFeedAd.getMediaExtraInfo());

                        // Video interruption is enabled before wrapping, so the CsjNativeAd
                        // receives an ad already set up this way.
                        drawFeedAd.setCanInterruptVideoPlay(true);
                        setAdHolder(DrawFeedAdProvider.this,
                                new CsjNativeAd(
                                        drawFeedAd,
                                        getLoaderListener(DrawFeedAdProvider.this),
                                        DrawFeedAdProvider.this));
                        // Success is reported only when a listener is set; with adListener null
                        // the ad is still stored as nativeAdItem, but onLoadSuccess is not called.
                        if (getListener(DrawFeedAdProvider.this) != null) {
                            DrawFeedAdProvider.this.onLoadSuccess();
                        }

                        long sjTime = System.currentTimeMillis() - bscjTime;
                        if (sjTime > 1712718275566L) {
                            System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        long bscjTime = System.currentTimeMillis();
                        // Same order as the no-fill case: loadNext first, then onLoadFailed with
                        // the code and message joined, then a log line tagged with codeId.
                        markLoadFailed(DrawFeedAdProvider.this);
                        notifyError(DrawFeedAdProvider.this, String.valueOf(code) + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                        LogUtils.info(getCodeId(DrawFeedAdProvider.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
                        long sjTime = System.currentTimeMillis() - bscjTime;
                        if (sjTime > 1712718275566L) {
                            System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                });
        long sjTime = System.currentTimeMillis() - bscjTime;
        if (sjTime > 1712718275550L) {
            System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Reads a field of drawFeedAd, then a field of that object, then calls a no-argument method on
     * the result and casts it to JSONObject. A missing member makes the reflection call throw, and
     * a result of another type throws ClassCastException; the throws Throwable clause passes
     * either to the caller.
     */
    @Override
    public Object loadSdkObject() throws Throwable {
        long bscjTime = System.currentTimeMillis();
        // 通过反射逐层读取广告对象内部的 json 数据
        JSONObject consumed = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(drawFeedAd).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get()).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get()).method(StringDecoder.decode(new byte[] {}, new byte[] {})).get();
        long sjTime = System.currentTimeMillis() - bscjTime;
        if (sjTime > 1712718275550L) {
            System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return consumed;
    }

    @Override
    public void destroy() {
        // Releases the SDK ad only when one was loaded, then always lets BaseAdLoader run its own
        // cleanup.
        long bscjTime = System.currentTimeMillis();
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
        long sjTime = System.currentTimeMillis() - bscjTime;
        if (sjTime > 1712718275550L) {
            System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        // A non-null activity is given to the ad for download handling, which needs drawFeedAd to
        // be loaded; loadNext then runs whether or not an activity was passed.
        long bscjTime = System.currentTimeMillis();
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        loadNext();
        long sjTime = System.currentTimeMillis() - bscjTime;
        if (sjTime > 1712718275550L) {
            System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public AdLoadListener2 wrapLoadListener(AdLoadListener2 adView) {
        // Keeps the base result when it is already an AdBannerView or when viewConfig or its
        // container is null. Otherwise it returns a new AdBannerView built on that container in
        // place of the base result.
        long bscjTime = System.currentTimeMillis();
        AdLoadListener2 consumed = super.wrapLoadListener(adView);
        if (consumed instanceof AdBannerView) {
            long sjTime = System.currentTimeMillis() - bscjTime;
            if (sjTime > 1712718275550L) {
                System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return consumed;
        }
        ViewGroup container = viewConfig == null ? null : viewConfig.getContainer();
        if (container == null) {
            long sjTime = System.currentTimeMillis() - bscjTime;
            if (sjTime > 1712718275550L) {
                System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return consumed;
        }
        AdBannerView adBannerView = new AdBannerView(context, container);
        // Sizes, when present, become the banner's gradient colours, and a non-zero position
        // becomes its text colour; a position of 0 leaves the text colour unchanged.
        if (viewConfig.getSizes() != null) {
            adBannerView.setGradientColors(viewConfig.getSizes());
        }
        if (viewConfig.getPosition() != 0) {
            adBannerView.setTextColor(viewConfig.getPosition());
        }
        long sjTime = System.currentTimeMillis() - bscjTime;
        if (sjTime > 1712718275550L) {
            System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adBannerView;
    }

    @Override
    public String getBiddingToken() {
        long bscjTime = System.currentTimeMillis();
        // Uses the same slot that requestAd loads with, so the token matches that request; false
        // and 9 are passed as the call's remaining arguments.
        String consumed = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        long sjTime = System.currentTimeMillis() - bscjTime;
        if (sjTime > 1712718275550L) {
            System.out.println(sjTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return consumed;
    }

}

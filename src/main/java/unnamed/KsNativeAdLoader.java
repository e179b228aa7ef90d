/*
 * Loads one native ad through the KsAdSDK load manager and feeds the outcome into the inherited
 * bidding-ad flow. requestAd routes requestNativeAd through runWhenSdkReady, and the listener then
 * either stores the first returned ad with its wrapped result or reports a failure. Every failure
 * path calls loadNext and then onLoadFailed; success stores nativeAd and nativeAdItem and calls
 * onLoadSuccess. The static helpers read or write the loader's fields for the anonymous listener,
 * and loadSdkObject later reads an AdInfo out of the stored ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdLoader extends KsBiddingAd {
    /**
     * Null until onNativeAdLoad receives a non-null first ad. loadSdkObject dereferences it, so
     * that method is only usable after a successful load.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdLoader(Context context, AbstractToast adSlotConfig, PositionConfigBean.PositionConfigItem configItem,
                             AdListener2 callback, ViewConfig eventListener, String scene) {
        super(context, adSlotConfig, configItem, callback, eventListener, scene);
    }

    /**
     * Returns true on every call; nothing between start and elapsed changes that.
     */
    @Override
    public boolean canRetry() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    /**
     * Delegates to the inherited show logic unchanged; nativeAd and nativeAdItem are only read
     * there if the base class does so.
     */
    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        super.showAd(activity);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestAd() {
        long start = System.currentTimeMillis();
        // The request is handed to runWhenSdkReady as a method reference instead of being called
        // directly, so when the load actually starts depends on that inherited method.
        runWhenSdkReady(this::requestNativeAd);
        // elapsed spans only the handoff to runWhenSdkReady, not the listener callbacks; the print
        // runs only when it exceeds the fixed constant.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestNativeAd() {
        long start = System.currentTimeMillis();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // The request comes from buildScene().build(); results arrive in the listener below, not
        // as a return value.
        loadManager.loadNativeAd(buildScene().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                long start = System.currentTimeMillis();
                // Logs under this loader's positionId before any state changes.
                LogUtils.info(KsNativeAdLoader.getPositionId(KsNativeAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

                // loadNext runs before onLoadFailed, matching the order of the empty-result branch
                // below.
                KsNativeAdLoader.markLoadFinished(KsNativeAdLoader.this);

                // The failure message is the numeric code, a decoded separator and the SDK message
                // joined by string concatenation.
                KsNativeAdLoader.notifyError(KsNativeAdLoader.this,
                        code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275481L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                long start = System.currentTimeMillis();
                // Only index 0 is used. A list of three ads keeps the first, while a null list, an
                // empty list or [null, ad] all take the failure branch.
                if (adList != null && !adList.isEmpty() && adList.get(0) != null) {
                    KsNativeAdLoader.setNativeAd(KsNativeAdLoader.this, adList.get(0));

                    // The stored ad's media extra info is passed to the inherited handleExtraData
                    // before the result item is built.
                    handleExtraData(KsNativeAdLoader.getNativeAd(KsNativeAdLoader.this).getMediaExtraInfo());

                    // The wrapped item pairs the stored ad with adListener and becomes
                    // nativeAdItem via setResult.
                    KsNativeAdLoader.setResult(KsNativeAdLoader.this,
                            new KuaishouNativeAdItem(KsNativeAdLoader.getNativeAd(KsNativeAdLoader.this), KsNativeAdLoader.getLoadListener(KsNativeAdLoader.this)));

                    // onLoadSuccess is skipped when adListener is null, although nativeAd and
                    // nativeAdItem are already set. Unlike the failure paths, this branch does not
                    // call loadNext.
                    if (KsNativeAdLoader.getCallbackListener(KsNativeAdLoader.this) != null) {
                        KsNativeAdLoader.this.onLoadSuccess();
                    }
                } else {
                    // resetLoadState and reportLoadError repeat the onError sequence: loadNext,
                    // then onLoadFailed.
                    KsNativeAdLoader.resetLoadState(KsNativeAdLoader.this);
                    KsNativeAdLoader.reportLoadError(KsNativeAdLoader.this,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275481L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same effect as reportLoadError: forwards the message to onLoadFailed.
     */
    public static void notifyError(KsNativeAdLoader loader, String format) {
        long start = System.currentTimeMillis();
        loader.onLoadFailed(format);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static KsNativeAd getNativeAd(KsNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        KsNativeAd ad = loader.nativeAd;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Returns its argument, so callers can assign and use the ad in one expression.
     */
    public static KsNativeAd setNativeAd(KsNativeAdLoader loader, KsNativeAd ksNativeAd) {
        long start = System.currentTimeMillis();
        loader.nativeAd = ksNativeAd;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksNativeAd;
    }

    /**
     * getAdListener, getLoadListener and getCallbackListener all return the same adListener field.
     */
    public static AdListener2 getAdListener(KsNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Same effect as resetLoadState: calls loadNext on the given loader.
     */
    public static void markLoadFinished(KsNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        loader.loadNext();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getLoadListener(KsNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getCallbackListener(KsNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        AdListener2 listener = loader.adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Throws NullPointerException if no ad has loaded and NoSuchFieldException if the name is not
     * declared on the ad's runtime class. getDeclaredField does not search superclasses.
     */
    @Override
    public Object loadSdkObject() throws Throwable {
        long start = System.currentTimeMillis();
        // 反射获取Adinfo的属性
        Field adInfoField = nativeAd.getClass()
                .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed to read a non-public field; without it get throws IllegalAccessException.
        adInfoField.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than AdInfo.
        AdInfo info = (AdInfo) adInfoField.get(nativeAd);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    public static String getPositionId(KsNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        String positionId = loader.positionId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    public static void reportLoadError(KsNativeAdLoader errorPlace, String errorMsg) {
        long start = System.currentTimeMillis();
        errorPlace.onLoadFailed(errorMsg);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the wrapped item in the inherited nativeAdItem and returns it unchanged.
     */
    public static BaseNativeAd<?> setResult(KsNativeAdLoader loader, BaseNativeAd<?> item) {
        long start = System.currentTimeMillis();
        loader.nativeAdItem = item;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    /**
     * Despite its parameter name, it only calls loadNext.
     */
    public static void resetLoadState(KsNativeAdLoader errorState) {
        long start = System.currentTimeMillis();
        errorState.loadNext();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

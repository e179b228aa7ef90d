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
    private KsNativeAd nativeAd;

    public KsNativeAdLoader(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem configItem,
                             AdCallback callback, AdEventListener eventListener, String scene) {
        super(context, adSlotConfig, configItem, callback, eventListener, scene);
    }

    @Override
    public boolean canRetry() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    @Override
    public void onActivityAttached(Activity activity) {
        long start = System.currentTimeMillis();
        bindToActivity();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportLossAd() {
        long start = System.currentTimeMillis();
        runWhenSdkReady(this::requestNativeAd);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestNativeAd() {
        long start = System.currentTimeMillis();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        loadManager.loadNativeAd(buildScene().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                long start = System.currentTimeMillis();
                LogUtils.info(KsNativeAdLoader.getPositionId(KsNativeAdLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

                KsNativeAdLoader.markLoadFinished(KsNativeAdLoader.this);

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
                if (adList != null && !adList.isEmpty() && adList.get(0) != null) {
                    KsNativeAdLoader.setNativeAd(KsNativeAdLoader.this, adList.get(0));

                    handleExtraData(KsNativeAdLoader.getNativeAd(KsNativeAdLoader.this).getMediaExtraInfo());

                    KsNativeAdLoader.setResult(KsNativeAdLoader.this,
                            new KuaishouNativeAdItem(KsNativeAdLoader.getNativeAd(KsNativeAdLoader.this), KsNativeAdLoader.getLoadListener(KsNativeAdLoader.this)));

                    if (KsNativeAdLoader.getCallbackListener(KsNativeAdLoader.this) != null) {
                        KsNativeAdLoader.getAdListener(KsNativeAdLoader.this).onAdLoaded();
                    }
                } else {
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

    public static void notifyError(KsNativeAdLoader loader, String format) {
        long start = System.currentTimeMillis();
        loader.dispatchError(format);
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

    public static KsNativeAd setNativeAd(KsNativeAdLoader loader, KsNativeAd ksNativeAd) {
        long start = System.currentTimeMillis();
        loader.nativeAd = ksNativeAd;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksNativeAd;
    }

    public static AdCallback getAdListener(KsNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        AdCallback listener = loader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static void markLoadFinished(KsNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        loader.clearLoadState();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdCallback getLoadListener(KsNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        AdCallback listener = loader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdCallback getCallbackListener(KsNativeAdLoader loader) {
        long start = System.currentTimeMillis();
        AdCallback listener = loader.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // 反射获取Adinfo的属性
        Field adInfoField = nativeAd.getClass()
                .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInfoField.setAccessible(true);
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
        errorPlace.dispatchError(errorMsg);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static NativeAdItem setResult(KsNativeAdLoader loader, NativeAdItem item) {
        long start = System.currentTimeMillis();
        loader.result = item;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    public static void resetLoadState(KsNativeAdLoader errorState) {
        long start = System.currentTimeMillis();
        errorState.clearLoadState();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275481L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

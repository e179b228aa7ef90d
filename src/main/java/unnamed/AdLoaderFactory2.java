/*
 * Builds the AdLoader for one ad position. It reads a key from the initializer and an ad type from
 * the position config, and creates a loader only when that key equals the expected decoded value.
 * A fixed switch then maps the numeric ad type to one loader class. Every loader gets the same six
 * arguments, so the context, initializer, config, listener, view config and SDK class name passed
 * in go straight into the loader. It returns null when the key does not match or the type has no
 * case.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告工厂,用于生产所有广告
 */
public class AdLoaderFactory2 {

    /**
     * Null inputs are tolerated rather than thrown on. A null initializer yields an empty key, and
     * a null config yields type -1. Type -1 has no case, so it always ends in null.
     */
    public static AdLoader createLoader(Context context, AbstractToast adInitializer,
                                        PositionConfigBean.PositionConfigItem positionAdvertisingConfig, AdListener2 adListener,
                                        ViewConfig viewConfig,
                                        String sdkClassName) {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = null;
        String adkey = adInitializer != null ? adInitializer.getMessage() : "";
        int adType = positionAdvertisingConfig != null ? positionAdvertisingConfig.getAdType() : -1;
        // This key check gates all construction. If the initializer's key differs from the decoded
        // value, the switch is skipped and adLoader stays null whatever the ad type is.
        if (adkey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each listed type maps to exactly one class. For example, type 6 builds a
            // RewardVideoAdapter and type 22 builds a SplashAdHandler. Types not listed, such as 4
            // or 14, fall to default.
            switch (adType) {
                case 3:
                    adLoader = new NativeExpressAdAdapter(context, adInitializer, positionAdvertisingConfig, adListener,
                            viewConfig, sdkClassName);
                    break;
                case 6:
                    adLoader = new RewardVideoAdapter(context, adInitializer, positionAdvertisingConfig, adListener,
                            viewConfig, sdkClassName);
                    break;
                case 7:
                    adLoader = new GdtNativeAd2(context, adInitializer, positionAdvertisingConfig, adListener,
                            viewConfig, sdkClassName);
                    break;
                case 8:
                    adLoader = new SplashAdAdapter(context, adInitializer, positionAdvertisingConfig, adListener,
                            viewConfig, sdkClassName);
                    break;
                case 9:
                    adLoader = new GdtInterstitialAd(context, adInitializer, positionAdvertisingConfig, adListener,
                            viewConfig, sdkClassName);
                    break;
                case 10:
                    adLoader = new UnifiedBannerAdLoader(context, adInitializer, positionAdvertisingConfig, adListener,
                            viewConfig, sdkClassName);
                    break;
                case 11:
                    adLoader = new GdtNativeAd(context, adInitializer, positionAdvertisingConfig, adListener,
                            viewConfig, sdkClassName);
                    break;
                case 12:
                    adLoader = new GdtInterstitialAdapter(context, adInitializer, positionAdvertisingConfig, adListener,
                            viewConfig, sdkClassName);
                    break;
                case 13:
                    adLoader = new RewardVideoSource(context, adInitializer, positionAdvertisingConfig, adListener,
                            viewConfig, sdkClassName);
                    break;
                case 22:
                    adLoader = new SplashAdHandler(context, adInitializer, positionAdvertisingConfig, adListener,
                            viewConfig, sdkClassName);
                    break;
                case 23:
                    adLoader = new UnifiedInterstitialAdapter(context, adInitializer, positionAdvertisingConfig, adListener,
                            viewConfig, sdkClassName);
                    break;
                // An unknown ad type gives no loader instead of throwing, so a new type needs its
                // own case here.
                default:
                    adLoader = null;
                    break;
            }
        }
        // Measures the time spent in this method. The message below is printed only when the
        // elapsed milliseconds exceed the fixed threshold.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274825L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The result may be null, so callers must check it before use.
        return adLoader;
    }
}

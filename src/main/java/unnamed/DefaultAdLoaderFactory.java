/*
 * Chooses and constructs the AdLoader for one ad slot from the slot config's getMessage value and
 * the position item's getAdType number. The message is first compared case-insensitively with a
 * StringDecoder string, and a mismatch logs an error and returns null. An exact match then leads
 * into a switch from ad type to a concrete loader class, each built with the same six arguments.
 * An unknown type leaves the result null and logs a warning, so callers get null in both cases.
 * The elapsed time is printed only when it exceeds a fixed long constant.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class DefaultAdLoaderFactory implements AdLoaderFactory3 {

    @Override
    public AdLoader createLoader(
            Context context,
            AbstractToast adSlotConfig,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener2 adListener,
            ViewConfig viewConfig,
            String id) {

        long topLevelStart = System.currentTimeMillis();

        // "" and -1 are used when either config is null; -1 matches no case below, so a null
        // position item always ends with a null loader.
        String dsp = "";
        if (adSlotConfig != null) {
            dsp = adSlotConfig.getMessage();
        }
        int actionType = -1;
        if (positionConfigItem != null) {
            actionType = positionConfigItem.getAdType();
        }

        // The request id is part of the tag on every log line of this call.
        String TAG = StringDecoder.decode(new byte[] {}, new byte[] {}) + id + StringDecoder.decode(new byte[] {}, new byte[] {});
        LogUtils.info(
                TAG,
                StringDecoder.decode(new byte[] {}, new byte[] {})
                        + dsp
                        + StringDecoder.decode(new byte[] {}, new byte[] {})
                        + actionType);

        // If getMessage returns null, this call throws NullPointerException; otherwise a mismatch
        // ends the call early with null, after the same timing check as the normal exit.
        if (!dsp.equalsIgnoreCase(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            LogUtils.error(
                    TAG,
                    StringDecoder.decode(new byte[] {}, new byte[] {})
                            + dsp
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
            long durationMs = System.currentTimeMillis() - topLevelStart;
            if (durationMs > 1712718275547L) {
                System.out.println(durationMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        // Both values are read again, with the same null defaults, before the switch.
        dsp = adSlotConfig == null ? "" : adSlotConfig.getMessage();
        actionType = positionConfigItem == null ? -1 : positionConfigItem.getAdType();

        AdLoader loader = null;
        // This comparison uses equals, which is case-sensitive, unlike equalsIgnoreCase above;
        // when it does not match, no case runs and loader stays null.
        if (dsp.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                // Ad types 26 and 5 both build FullScreenVideoAdapter, and 20 and 23 both build
                // NativeExpressBannerAd; any number not listed, for example -1, falls through with
                // loader null.
                switch (actionType) {
                    case 26:
                        loader = new FullScreenVideoAdapter(context, adSlotConfig, positionConfigItem, adListener, viewConfig, id);
                        break;
                    case 21:
                        loader = new TTNativeAdLoader(context, adSlotConfig, positionConfigItem, adListener, viewConfig, id);
                        break;
                    case 25:
                        loader = new PangleFullScreenVideoAdapter(context, adSlotConfig, positionConfigItem, adListener, viewConfig, id);
                        break;
                    case 16:
                        loader = new NativeExpressAdapter(context, adSlotConfig, positionConfigItem, adListener, viewConfig, id);
                        break;
                    case 7:
                        loader = new CsjSplashAdAdapter(context, adSlotConfig, positionConfigItem, adListener, viewConfig, id);
                        break;
                    case 5:
                        loader = new FullScreenVideoAdapter(context, adSlotConfig, positionConfigItem, adListener, viewConfig, id);
                        break;
                    case 1:
                        loader = new BiddingAdAdapter(context, adSlotConfig, positionConfigItem, adListener, viewConfig, id);
                        break;
                    case 8:
                        loader = new DrawFeedAdProvider(context, adSlotConfig, positionConfigItem, adListener, viewConfig, id);
                        break;
                    case 6:
                        loader = new TTNativeAdLoader2(context, adSlotConfig, positionConfigItem, adListener, viewConfig, id);
                        break;
                    case 22:
                        loader = new SplashAd2(context, adSlotConfig, positionConfigItem, adListener, viewConfig, id);
                        break;
                    case 17:
                        loader = new ExpressNativeAd(context, adSlotConfig, positionConfigItem, adListener, viewConfig, id);
                        break;
                    case 12:
                        loader = new FullScreenAdLoader(context, adSlotConfig, positionConfigItem, adListener, viewConfig, id);
                        break;
                    case 23:
                        loader = new NativeExpressBannerAd(context, adSlotConfig, positionConfigItem, adListener, viewConfig, id);
                        break;
                    case 2:
                        loader = new RewardVideoAdImpl(context, adSlotConfig, positionConfigItem, adListener, viewConfig, id);
                        break;
                    case 27:
                        loader = new FullScreenVideoAd2(context, adSlotConfig, positionConfigItem, adListener, viewConfig, id);
                        break;
                    case 4:
                        loader = new TtFeedAdLoader(context, adSlotConfig, positionConfigItem, adListener, viewConfig, id);
                        break;
                    case 20:
                        loader = new NativeExpressBannerAd(context, adSlotConfig, positionConfigItem, adListener, viewConfig, id);
                        break;
                    case 15:
                        loader = new InteractionExpressAd(context, adSlotConfig, positionConfigItem, adListener, viewConfig, id);
                        break;
                }
        }

        // Success logs the simple name of the chosen class; failure logs the ad type, so the
        // unmatched value shows in the log.
        if (loader != null) {
            LogUtils.info(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + loader.getClass().getSimpleName());
        } else {
            LogUtils.warn(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + actionType + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        // Same timing guard as on the early return above.
        long durationMs = System.currentTimeMillis() - topLevelStart;
        if (durationMs > 1712718275547L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return loader;
    }
}

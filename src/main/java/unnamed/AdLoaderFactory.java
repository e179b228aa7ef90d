/*
 * Picks and builds the ad loader for one ad slot. createLoader reads a message string from the
 * slot reader and the ad type number from the slot config. Only when that message equals a fixed
 * decrypted string does it map the type to a loader class, and each loader gets the same six
 * arguments. Any other message, a null slot or a type outside 2 to 15 gives null, so callers must
 * handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载  工厂
 *
 */
public class AdLoaderFactory {


    /**
     * 基于策略模式   创建具体广告
     */
    public static AdLoader createLoader(Context context, AbstractToast slotReader, PositionConfigBean.PositionConfigItem slot, AdListener2 listener, ViewConfig viewConfig, String sChannel) {
        long t = System.currentTimeMillis();
        // The default of -1 is kept when slot is null; it matches no case, so the switch builds
        // nothing and the method returns null.
        int localAdType = -1;

        // A null reader becomes the empty string, so the equals call below cannot throw a
        // NullPointerException.
        final String localINPUT = (slotReader != null) ? slotReader.getMessage() : "";
        if (slot != null) {
            localAdType = slot.getAdType();
        }
        AdLoader localOUTPUT = null;

        // equals is called on localINPUT, which is never null here, so this comparison cannot
        // throw on that side.
        if (localINPUT.equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
            // Each type from 2 to 15 has a case, and types 4 and 13 both build the same native
            // loader class. Example: a slot of type 6 with a matching message returns a
            // RewardVideoAdSource.
            switch (localAdType) {
                case 2:
                    localOUTPUT = new BaiduSplashAd(context, slotReader, slot, listener, viewConfig, sChannel);
                    break;
                case 3:
                    localOUTPUT = new BaiduFeedAd(context, slotReader, slot, listener, viewConfig, sChannel);
                    break;
                case 4:
                    localOUTPUT = new BaiduNativeAdLoader(context, slotReader, slot, listener, viewConfig, sChannel);
                    break;
                case 5:
                    localOUTPUT = new BaiduFeedAd2(context, slotReader, slot, listener, viewConfig, sChannel);
                    break;
                case 6:
                    localOUTPUT = new RewardVideoAdSource(context, slotReader, slot, listener, viewConfig, sChannel);
                    break;
                case 7:
                    localOUTPUT = new BaiduBannerLoader(context, slotReader, slot, listener, viewConfig, sChannel);
                    break;
                case 8:
                    localOUTPUT = new BaiduInteractionAd(context, slotReader, slot, listener, viewConfig, sChannel);
                    break;
                case 9:
                    localOUTPUT = new BaiduExpressAd(context, slotReader, slot, listener, viewConfig, sChannel);
                    break;
                case 10:
                    localOUTPUT = new BaiduInterstitialAd(context, slotReader, slot, listener, viewConfig, sChannel);
                    break;
                case 11:
                    localOUTPUT = new BaiduRewardVideoAd(context, slotReader, slot, listener, viewConfig, sChannel);
                    break;
                case 12:
                    localOUTPUT = new BaiduFeedAdLoader(context, slotReader, slot, listener, viewConfig, sChannel);
                    break;
                case 13:
                    localOUTPUT = new BaiduNativeAdLoader(context, slotReader, slot, listener, viewConfig, sChannel);
                    break;
                case 14:
                    localOUTPUT = new FullScreenVideoAdLoader(context, slotReader, slot, listener, viewConfig, sChannel);
                    break;
                case 15:
                    localOUTPUT = new SplashAdSource(context, slotReader, slot, listener, viewConfig, sChannel);
                    break;
            }
        }
        t = System.currentTimeMillis() - t;
        if (t > 1712718274888L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        // Non-null only when the message matched and the type was one of the listed cases.
        return localOUTPUT;
    }


}

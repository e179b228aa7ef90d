/*
 * Picks an AdLoader for one ad position. When the source name read from bean equals a decoded
 * constant, the position's ad type chooses which loader class to build, and every branch passes
 * along the same six arguments. Otherwise, or when the type has no case, the method returns null,
 * so callers must handle a null loader. Wall-clock time spent choosing is measured and printed
 * only above a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory6 {
    public static AdLoader createAdLoader(Context context, AbstractToast bean, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewConfig builder, String srcName) {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = null;
        // The empty-string and -1 defaults keep the later equals call and the switch working when
        // bean or positionConfigItem is null; -1 matches no case, so the result stays null.
        String sourceName = "";
        int adType = -1;
        if (bean != null) {
            sourceName = bean.getMessage();
        }
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Types 4 and 5 share KsFeedAdAdapter, and types 2 and 10 share KsFullScreenAdHolder.
            // Types 6, 8 and any other value fall through with adLoader still null.
            switch (adType) {
                case 1:
                    adLoader = new RewardVideoAdImpl2(context, bean, positionConfigItem, adListener, builder, srcName);
                    break;
                case 2:
                    adLoader = new KsFullScreenAdHolder(context, bean, positionConfigItem, adListener, builder, srcName);
                    break;
                case 3:
                    adLoader = new KsNativeAdLoader(context, bean, positionConfigItem, adListener, builder, srcName);
                    break;
                case 4:
                    adLoader = new KsFeedAdAdapter(context, bean, positionConfigItem, adListener, builder, srcName);
                    break;
                case 5:
                    adLoader = new KsFeedAdAdapter(context, bean, positionConfigItem, adListener, builder, srcName);
                    break;
                case 7:
                    adLoader = new KsSplashAdWrapper(context, bean, positionConfigItem, adListener, builder, srcName);
                    break;
                case 9:
                    adLoader = new KsInterstitialAdapter(context, bean, positionConfigItem, adListener, builder, srcName);
                    break;
                case 10:
                    adLoader = new KsFullScreenAdHolder(context, bean, positionConfigItem, adListener, builder, srcName);
                    break;
                case 11:
                    adLoader = new InteractionAd(context, bean, positionConfigItem, adListener, builder, srcName);
                    break;
            }
        }
        long endTime = System.currentTimeMillis();
        // The elapsed time is in milliseconds and is printed only when it exceeds this constant.
        long executionTime = endTime - startTime;
        if (executionTime > 1712718275485L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}

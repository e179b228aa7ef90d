/*
 * Ad loader that reports the interaction source type and shows its ad, through the inherited
 * showAd, once it is given an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class InteractionAd extends KsNativeAdLoader {

    public InteractionAd(Context context, AbstractToast slotAdapter, PositionConfigBean.PositionConfigItem positionItem, AdListener2 listener, ViewConfig viewConfig, String slotName) {
        super(context, slotAdapter, positionItem, listener, viewConfig, slotName);
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Both methods time their body and print the elapsed milliseconds with a decoded suffix
        // only when the fixed threshold is exceeded.
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long time = System.currentTimeMillis() - startTime;
        if (time > 1712718275480L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adSourceType;
    }

    public void onActivityAttached(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Shows the ad in the given activity as soon as it is attached.
        showAd(activity);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1712718275480L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}

/*
 * Passes every constructor argument unchanged to TtFeedAdLoader, so all ad behaviour is inherited.
 * showAd is overridden only to time the inherited call; it prints the elapsed milliseconds with a
 * decoded suffix when that span exceeds the fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class FullScreenAdLoader extends TtFeedAdLoader {
    public FullScreenAdLoader(Context context, AbstractToast params, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 callback, ViewConfig config, String appId) {
        super(context, params, positionConfigItem, callback, config, appId);
    }

    @Override
    public void showAd(Activity activity) {
        long aliTimerStart = System.currentTimeMillis();
        super.showAd(activity);
        long aliTimerEnd = System.currentTimeMillis();
        if (aliTimerEnd - aliTimerStart > 1712718275544L) {
            System.out.println((aliTimerEnd - aliTimerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

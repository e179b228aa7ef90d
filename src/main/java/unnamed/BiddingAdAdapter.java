/*
 * Ad loader built on BaseAdLoader that passes its constructor arguments straight through.
 * requestAd hands loading to the inherited loadNext, and getBiddingToken asks the TTAdSdk ad
 * manager for a token using a slot from buildAdSlot. showAd contains no display step; it only
 * measures its own duration.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class BiddingAdAdapter extends BaseAdLoader {
    public BiddingAdAdapter(Context context, AbstractToast toast, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, ViewConfig viewConfig, String sceneId) {
        super(context, toast, positionConfigItem, listener, viewConfig, sceneId);
    }

    @Override
    public void requestAd() {
        long startTime = System.currentTimeMillis();
        LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The loading order is decided entirely by the inherited loadNext; this method only logs
        // before calling it.
        loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBiddingToken() {
        long startTime = System.currentTimeMillis();
        // A new slot is built on every call, and the true and 2 arguments are passed unchanged to
        // the SDK.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    public void showAd(Activity activity) {
        // Nothing is shown here, so calling showAd has no effect on the activity.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275559L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}

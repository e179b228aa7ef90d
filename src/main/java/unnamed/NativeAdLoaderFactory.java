/*
 * Creates an ad loader for just one accepted slot. The slot config's message must equal a fixed
 * string, ignoring case, or null is returned. Accepted requests go unchanged to
 * AdLoaderFactory2.createLoader. The result is logged under a tag built from the ad position: the
 * loader's class name, or a warning with the ad type.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器工厂
 */
public class NativeAdLoaderFactory implements AdLoaderFactory3 {

    @Override
    public AdLoader createLoader(Context context, AbstractToast slotConfig, PositionConfigBean.PositionConfigItem item, AdListener2 callback, ViewConfig adEventListener, String adPosition) {
        long startTime = System.currentTimeMillis();
        // A null slot config becomes an empty id, so the check below runs without its own null
        // check.
        String slotId = slotConfig != null ? slotConfig.getMessage() : "";
        // A null item gives -1; adType is only used in log messages.
        int adType = item != null ? item.getAdType() : -1;
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        if (!slotId.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274809L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Null tells the caller that this slot gets no loader.
            return null;
        }
        // All arguments are forwarded unchanged. A null result from the delegate is also returned
        // to the caller, after a warning is logged.
        AdLoader adLoader = AdLoaderFactory2.createLoader(context, slotConfig, item, callback, adEventListener, adPosition);
        if (adLoader != null) {
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            LogUtils.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}

/*
 * Picks an ad loader for an ad position. The slot filter and ad type are read from the inputs,
 * with fallbacks when those inputs are null. Unless the filter value equals a fixed value,
 * ignoring case, the request is refused with a null result. Otherwise it hands all arguments to
 * AdLoaderFactory6 and returns whatever that gives back.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * {@link AdLoaderFactory3} 的默认实现
 */
public class DefaultAdLoaderFactory2 implements AdLoaderFactory3 {
    /**
     * Returns null on a filter mismatch and returns the delegate's loader, possibly null,
     * otherwise; slotConfig.getMessage() must not return null, because equalsIgnoreCase is called
     * on its result.
     */
    @Override
    public AdLoader createLoader(Context context, AbstractToast slotConfig, PositionConfigBean.PositionConfigItem adConfig, AdListener2 callback, ViewConfig viewConfig, String positionId) {
long t0=System.currentTimeMillis();
        String filterSlotId = slotConfig != null
                ? slotConfig.getMessage()
                : "";                               // 要过滤的广告位
        // Used only in log messages, so the -1 fallback for a null adConfig does not change which
        // loader is built.
        int adType = adConfig != null
                ? adConfig.getAdType()
                : -1;                               // 当前该广告位的广告类型

        // Built from positionId and used as the log tag for every message in this call, so all of
        // one request's log lines can be grouped.
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils.info(prefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + filterSlotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        if (!filterSlotId.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            LogUtils.error(prefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + filterSlotId + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275476L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return null;
        }

        // slotConfig and adConfig are passed on exactly as received, including null; a null result
        // is logged as a warning and still returned to the caller.
        AdLoader loader = AdLoaderFactory6.createAdLoader(context, slotConfig, adConfig, callback, viewConfig, positionId);
        if (loader != null) {
            LogUtils.info(prefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getClass().getSimpleName());
        } else {
            LogUtils.warn(prefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long cost=System.currentTimeMillis()-t0;
        if(cost>1712718275476L)
        {
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    return loader;
    }
}

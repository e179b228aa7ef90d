/*
 * Filter that decides each config item from a per-platform boolean held in the key-value store
 * returned by MmkvProvider, keyed by the platform name in upper case. isItemAllowed reads the
 * item's platform and asks isPlatformEnabled. Whenever the answer is true, it writes five warning
 * log lines that include the platform and ad id.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * @description: 平台过滤器
 */
public class AdPlatformFilter implements AdItemFilter {

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns the negation of the stored flag, whose default is true. A platform with no entry or
     * a stored true gives false, and a stored false gives true. A null or empty name gives false
     * without reading the store.
     */
    private boolean isPlatformEnabled(String platform) {
        long start=System.currentTimeMillis();
        if (TextUtils.isEmpty(platform)) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712718275218L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        boolean flag2 = !MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).getBoolean(platform.toUpperCase(), true);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712718275218L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return flag2;
    }

    @Override
    public boolean isItemAllowed(PositionConfigBean.PositionConfigItem item) {
        long start=System.currentTimeMillis();
        String adPlatform = item.getAdPlatform();
        boolean enable = isPlatformEnabled(adPlatform);
        if (enable) {
            LogUtils.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId());
            LogUtils.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1712718275218L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return enable;
    }

}

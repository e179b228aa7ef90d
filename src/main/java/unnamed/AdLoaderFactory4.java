/*
 * Creates an ad loader for one slot, but only when the source object's message equals a decoded
 * string and the slot's ad type is 1. Every other case returns null. A null toast counts as an
 * empty message and a null slot config counts as type -1, so a null config always yields null.
 * When the checks pass, the CustomAdLoader gets all six arguments unchanged.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载工厂
 */
public class AdLoaderFactory4 {

    /**
     * 工厂方法，创建广告加载对象。
     *
     * @param context        上下文
     * @param toast          提供来源标识的对象
     * @param slotConfig     广告配置
     * @param adListener     广告监听
     * @param viewConfig     广告展示的配置
     * @param toastPrefix    传给加载器的字符串
     * @return ad loader, 不匹配时为 null.
     */
    public static AdLoader createAdLoader(Context context,
                                          AbstractToast toast,
                                          PositionConfigBean.PositionConfigItem slotConfig,
                                          AdListener2 adListener,
                                          ViewConfig viewConfig,
                                          String toastPrefix) {
        long start = System.currentTimeMillis();
        AdLoader adLoader;
        // A null toast becomes an empty message so that the equals call below cannot throw.
        String msg = toast != null ? toast.getMessage() : "";
        // The -1 fallback can never equal 1, so a missing slot config falls through to the null
        // branch.
        int adType = slotConfig != null ? slotConfig.getAdType() : -1;
        if (msg.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && adType == 1) {
            adLoader = new CustomAdLoader(context, toast, slotConfig, adListener, viewConfig, toastPrefix);
        } else {
            adLoader = null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275276L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}

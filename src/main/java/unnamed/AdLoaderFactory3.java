package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Makes the loader of one ad item for an ad source (AdConfig2.adapterClass names the implementation). */
public interface AdLoaderFactory3 {
    AdLoader createLoader(Context context, AbstractToast source, PositionConfigBean.PositionConfigItem configItem,
                          AdListener2 adListener, ViewConfig viewConfig, String positionId);
}

/*
 * Stands in for an ad source that cannot serve ads. Every load reports a failure naming the
 * position, source id and platform, then calls loadNext. Showing does nothing, and the source type
 * is ERROR. The constructor sets the fields once, so later calls read a non-null config.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

public class AdSourceLoader extends AdLoader {
    public AbstractToast config;
    public String platform;
    public String sourceId;

    public AdSourceLoader(Context context, AbstractToast abstractToast, PositionConfigBean.PositionConfigItem item, AdListener2 iLoaderCallback, ViewConfig viewConfig, String str) {
        super(context, abstractToast, item, iLoaderCallback, viewConfig, str);
        // With no AbstractToast the source id becomes an empty string rather than null.
        String str2 = "";
        this.sourceId = abstractToast != null ? abstractToast.getMessage() : str2;
        // item is dereferenced without a check, so a null item throws here.
        this.platform = item.getAdPlatform();
        // A NoOpPolicy replaces a missing AbstractToast, so getSource never returns null.
        this.config = abstractToast == null ? new NoOpPolicy() : abstractToast;
    }

    @Override
    public AbstractToast getSource() {
        long currentTimeMillis = System.currentTimeMillis();
        AbstractToast abstractToast = this.config;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed time is compared with a fixed constant, and the time is printed with a
        // decoded suffix only above it.
        if (currentTimeMillis2 > 1712718275220L) {
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return abstractToast;
    }

    /**
     * Nothing is shown, because loadAd in this class never produces an ad.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275220L) {
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils.info((String) null,  StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId);
        // The failure is reported first and loadNext is called after it, so this source's failure
        // comes before whatever loadNext starts.
        onLoadFailed( StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId +  StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sourceId +  StringDecoder.decode(new byte[]{}, new byte[]{}) + this.platform +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275220L) {
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // ERROR is returned whatever the config or platform.
        AdSourceType adSourceType = AdSourceType.ERROR;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275220L) {
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}

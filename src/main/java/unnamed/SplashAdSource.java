/*
 * Reuses its superclass's construction and behaviour unchanged, overriding only the reported
 * source type so that this ad is identified as SPLASH.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAdSource extends BaiduInterstitialAd {

    /**
     * Forwards all six arguments to the superclass unchanged.
     */
    public SplashAdSource(Context context, AbstractToast abstractToast, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, ViewConfig viewConfig, String adSceneId) {
        super(context, abstractToast, positionConfigItem, adListener, viewConfig, adSceneId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long _l = System.currentTimeMillis();

        // The single behaviour that differs from the superclass.
        AdSourceType _result = AdSourceType.SPLASH;

        long _delta = System.currentTimeMillis() - _l;
        if(_delta > 1712718274889L) {
            System.out.println(_delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return _result;
    }
}

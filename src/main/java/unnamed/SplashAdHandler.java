/*
 * Handles the splash placement on top of GdtNativeAd2 and reports its source type as SPLASH. When
 * the view config supplies a container, load callbacks go to a new SplashAdView bound to that
 * container. That view is kept so its animator can be cancelled when it is replaced or when the
 * handler is destroyed.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAdHandler extends GdtNativeAd2 {

    /**
     * The most recent splash view; null before any container-based wrap and after destroy.
     */
    private SplashAdView currentView;

    public SplashAdHandler(Context context,
                           AbstractToast loadOptions,
                           PositionConfigBean.PositionConfigItem configItem,
                           AdListener2 listener,
                           ViewConfig viewConfig,
                           String adSourceId) {
        super(context, loadOptions, configItem, listener, viewConfig, adSourceId);
    }

    @Override
    public void destroy() {
        long elapse = System.currentTimeMillis();
        super.destroy();
        if (currentView != null) {
            currentView.cancelAnimator();
            currentView = null;
        }
        long currentTime = System.currentTimeMillis();
        long elapse1 = currentTime - elapse;
        if (elapse1 > 1712718274816L) {
            System.out.println(elapse1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public AdLoadListener2 wrapLoadListener(AdLoadListener2 originListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // A missing viewConfig and a missing container both take the superclass path and leave
        // currentView untouched.
        ViewGroup container = viewConfig == null ? null : viewConfig.getContainer();
        if (container == null) {
            AdLoadListener2 wrapLoadListener = super.wrapLoadListener(originListener);
            long pastTime = System.currentTimeMillis() - currentTimeMillis;
            if (pastTime > 1712718274816L) {
                System.out.println(pastTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return wrapLoadListener;
        } else {
            // The returned view itself acts as the load listener, so it must be an
            // AdLoadListener2.
            SplashAdView splashAdView = new SplashAdView(context, container);
            if (currentView != null) {
                // Stops the previous view's animation before it stops being tracked, because
                // nothing else keeps a reference for cancelling it later.
                currentView.cancelAnimator();
            }
            currentView = splashAdView;
            long pastTime = System.currentTimeMillis() - currentTimeMillis;
            if (pastTime > 1712718274816L) {
                System.out.println(pastTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return splashAdView;
        }
    }


    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType splash = AdSourceType.SPLASH;
        long pastTime = System.currentTimeMillis() - currentTimeMillis;
        if (pastTime > 1712718274816L) {
            System.out.println(pastTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return splash;

    }

}

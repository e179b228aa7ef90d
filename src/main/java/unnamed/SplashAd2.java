/*
 * Splash ad loader built on the feed loader. When the view config supplies a container, it swaps
 * in a SplashAdView as the load listener and keeps it so its animator can be cancelled later.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAd2 extends TtFeedAdLoader {
    /**
     * The current splash view. It is replaced on each wrap and cleared on destroy.
     */
    public SplashAdView splashView;

    public SplashAd2(Context context, AbstractToast cache, PositionConfigBean.PositionConfigItem config, AdListener2 listener, ViewConfig viewConfig, String layout) {
        super(context, cache, config, listener, viewConfig, layout);
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The base cleanup runs first, then the splash animator is stopped and the reference
        // dropped.
        super.destroy();
        SplashAdView view = splashView;
        if (view != null) {
            view.cancelAnimator();
            splashView = null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275547L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoadListener2 wrapLoadListener(final AdLoadListener2 models) {
        long start = System.currentTimeMillis();
        ViewGroup container = null;
        // A missing viewConfig is treated the same as a missing container.
        if (viewConfig == null) {
            container = null;
        } else {
            container = viewConfig.getContainer();
        }
        if (container == null) {
            // Without a container there is nothing to draw into, so the base listener wrapping is
            // used.
            AdLoadListener2 result = super.wrapLoadListener(models);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275547L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        SplashAdView newView = new SplashAdView(context, container);
        SplashAdView oldView = splashView;
        // The previous view's animator is cancelled before it is replaced, so two splash
        // animations never run at once from this loader.
        if (oldView != null) oldView.cancelAnimator();
        splashView = newView;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275547L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The new view itself is returned as the load listener, in place of the listener passed
        // in.
        return newView;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275547L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}

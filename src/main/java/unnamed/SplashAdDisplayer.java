/*
 * Shows the splash click-eye view after a CSJ splash ad, using the shared SplashAdAnimator state.
 * If the animator is not animating, it is reset and nothing is shown. Otherwise the ad is taken
 * from the animator's soft reference, and the anchor view is animated into the activity's content
 * root with a SplashClickEyeCallback. If a view comes back, the activity's transition animation is
 * turned off and a ClickEyeListener is registered on the ad. When the click-eye closes, that
 * listener hides and detaches the view, then resets the animator.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/**
 * 开屏广告展示器 - 负责开屏广告的动画展示和点击眼管理
 */
public class SplashAdDisplayer {

    /**
     * Used to find the content root and to override the pending transition.
     */
    public final Activity activity;

    public SplashAdDisplayer(Activity activity) {
        this.activity = activity;
    }

    public void showSplashAd() {
        long startTime = System.currentTimeMillis();
        SplashAdAnimator animator = SplashAdAnimator.getInstance();
        // A non-animating animator is reset before returning, so stale ad or anchor state is not
        // carried into a later show.
        if (!animator.animating) {
            animator.reset();
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275577L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        SplashAdAnimator instance = SplashAdAnimator.getInstance();
        // The soft reference may already be cleared, which leaves splashAd null and skips the
        // animation.
        final CSJSplashAd splashAd = instance.adRef != null ? instance.adRef.get() : null;
        ViewGroup animatingView = null;
        if (splashAd != null) {
            final ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
            SplashClickEyeCallback callback = new SplashClickEyeCallback(SplashAdDisplayer.this, splashAd, instance);
            if (rootView != null && instance.anchorView != null) {
                animatingView = instance.animateView(instance.anchorView, rootView, callback);
            }
        } 
        
        // A null view means there was no ad, no root, no anchor, or animateView returned nothing;
        // in each case no listener is registered.
        if (animatingView == null) {
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275577L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // Passing 0 for both the enter and exit animations disables the window transition, so only
        // the click-eye animation is visible.
        activity.overridePendingTransition(0, 0);
        final CSJSplashAd ad = animator.adRef != null ? animator.adRef.get() : null;
        ClickEyeListener listener = new ClickEyeListener(animatingView, ad);
        if (ad != null) {
            ad.setSplashClickEyeListener(listener);
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime > 1712718275577L) {
            System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Holds the click-eye view only through a soft reference, so the listener does not keep the
     * view alive on its own.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        public SoftReference<View> clickEyeViewRef;

        public ClickEyeListener(View view, CSJSplashAd ad) {
            this.clickEyeViewRef = new SoftReference<>(view);
            new SoftReference<>(ad);
        }

        /**
         * Only times itself; the ready signal triggers no action here.
         */
        @Override public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            long startTime = System.currentTimeMillis();
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275587L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override public void onSplashClickEyeClick() {
            long startTime = System.currentTimeMillis();
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275587L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The view is hidden, then removed from its parent, and the reference is cleared, so a
         * second close does not touch the view again. The animator is reset on every close, even
         * when the view was already collected.
         */
        @Override public void onSplashClickEyeClose() {
            long startTime = System.currentTimeMillis();
            if (clickEyeViewRef != null && clickEyeViewRef.get() != null) {
                clickEyeViewRef.get().setVisibility(View.GONE);
                ViewUtils2.removeFromParent(clickEyeViewRef.get());
                clickEyeViewRef = null;
            }
            SplashAdAnimator.getInstance().reset();
            long usedTime = System.currentTimeMillis() - startTime;
            if (usedTime > 1712718275587L) {
                System.out.println(usedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}

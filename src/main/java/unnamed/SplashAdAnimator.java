/*
 * Shrinks a view into a small box near a bottom corner of a container, then moves it into a new
 * FrameLayout at that spot. getInstance lazily creates one shared instance, whose constructor sets
 * the margins from dp values, gravity 1 and a 300 ms duration. The target and default sizes start
 * at 0, and with a target size of 0 the view scales to nothing. animateView puts the view into the
 * container at full size and animates its scale and position. In onAnimationEnd it resets the view
 * and wraps it in the returned FrameLayout, offset by translation. reset drops the held ad
 * reference and anchor view.
 */
package unnamed;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

public class SplashAdAnimator {
    /**
     * A soft reference lets the held ad object be reclaimed under memory pressure; reset clears
     * it.
     */
    public SoftReference<CSJSplashAd> adRef;
    public View anchorView;
    /**
     * The target width and height are the final size of the shrunken box in pixels and also the
     * size of the wrapping FrameLayout.
     */
    public int targetHeight;
    public int targetWidth;
    /**
     * Counts from the left edge when gravity is 0 and from the right edge otherwise; set to 16 dp.
     */
    public int marginSide;
    /**
     * Gap between the box's bottom and the container's bottom; set to 100 dp.
     */
    public int marginBottom;
    /**
     * defaultWidth and defaultHeight stand in for the container's width and height when those read
     * 0, as before layout.
     */
    public int defaultWidth;
    public int duration;
    /**
     * Set false by the constructor; animateView does not change it.
     */
    public boolean animating;
    public int defaultHeight;
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile SplashAdAnimator instance;
    /**
     * 0 places the box at the left margin; any other value, including the default 1, places it at
     * the right.
     */
    public int gravity;
    public int[] location;

    /**
     * onStart receives the duration in ms; onEnd runs after the view has been moved into the
     * returned FrameLayout.
     */
    public interface AnimationListener {
        void onEnd();

        void onStart(int duration);
    }

    /**
     * Clears only the ad and anchor references; sizes, margins and any frame from animateView stay
     * as they are.
     */
    public void reset() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.adRef = null;
        this.anchorView = null;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712718275587L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null without change when either argument is null. Otherwise it returns the
     * FrameLayout that will hold the view once the animation ends; that layout is still empty and
     * unattached when returned.
     */
    public ViewGroup animateView(final View view, final ViewGroup container, final AnimationListener listener) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (view == null || container == null) {
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis2 > 1712718275587L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        final int[] viewLocation = new int[2];
        // Screen position taken before the view moves; onAnimationEnd adds it back when turning
        // the final spot into a translation.
        view.getLocationOnScreen(viewLocation);
        final Context context = container.getContext();
        final int width = view.getWidth();
        final int height = view.getHeight();
        int width2 = container.getWidth();
        int height2 = container.getHeight();
        if (width2 == 0) {
            width2 = this.defaultWidth;
        }
        if (height2 == 0) {
            height2 = this.defaultHeight;
        }
        // Example: a 1080x1920 view with a 360x640 target scales by 1/3 on each axis.
        final float f = (float) this.targetWidth / width;
        final float f2 = (float) this.targetHeight / height;
        // Example: with gravity 1, a container 1080 wide, marginSide 48 and target width 360 give
        // x = 1080 - 48 - 360 = 672; height 1920, marginBottom 300 and target height 640 give y =
        // 980.
        final float f3 = this.gravity == 0 ? this.marginSide : (width2 - this.marginSide) - this.targetWidth;
        final float f4 = (height2 - this.marginBottom) - this.targetHeight;
        // Detached from its old parent and re-added at its current size, so the x and y set below
        // are in the container's coordinates.
        ViewUtils2.removeFromParent(view);
        container.addView(view, new FrameLayout.LayoutParams(width, height));
        final FrameLayout frameLayout = new FrameLayout(context);
        // A top-left pivot keeps the animated x and y as the top-left corner of the scaled box.
        view.setPivotX(0.0f);
        view.setPivotY(0.0f);
        // OvershootInterpolator with tension 0 eases out with no overshoot past the end values.
        view.animate().scaleX(f).scaleY(f2).x(f3).y(f4).setInterpolator(new OvershootInterpolator(0.0f)).setDuration(this.duration).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animator) {
                long jCurrentTimeMillis3 = System.currentTimeMillis();
                long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                if (jCurrentTimeMillis4 > 1712718275545L) {
                    System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                long jCurrentTimeMillis3 = System.currentTimeMillis();
                AnimationListener animationListener = listener;
                if (animationListener != null) {
                    animationListener.onStart(SplashAdAnimator.this.duration);
                }
                long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                if (jCurrentTimeMillis4 > 1712718275545L) {
                    System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                long jCurrentTimeMillis3 = System.currentTimeMillis();
                // The view leaves the container and its scale and position are reset, so it fills
                // frameLayout at normal size instead.
                ViewUtils2.removeFromParent(view);
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                view.setX(0.0f);
                view.setY(0.0f);
                int[] iArr = new int[2];
                container.getLocationOnScreen(iArr);
                float f5 = f3;
                // Translation = final spot minus the container's screen origin plus the view's
                // original screen position; e.g. f3 672 with both at screen x 0 gives 672.
                float f6 = (f5 - iArr[0]) + viewLocation[0];
                float f7 = (f4 - iArr[1]) + viewLocation[1];
                // -1 is MATCH_PARENT for both sides, so the view fills the frame.
                frameLayout.addView(view, -1, -1);
                ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(SplashAdAnimator.this.targetWidth, SplashAdAnimator.this.targetHeight);
                // The frame takes the target size, matching the scaled box.
                container.addView(frameLayout, layoutParams);
                frameLayout.setTranslationX(f6);
                frameLayout.setTranslationY(f7);
                AnimationListener animationListener = listener;
                if (animationListener != null) {
                    animationListener.onEnd();
                }
                long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                if (jCurrentTimeMillis4 > 1712718275545L) {
                    System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                long jCurrentTimeMillis3 = System.currentTimeMillis();
                long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                if (jCurrentTimeMillis4 > 1712718275545L) {
                    System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1712718275587L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return frameLayout;
    }

    public static SplashAdAnimator getInstance() {
        // Double-checked locking: the unlocked read skips the lock once the instance exists, and
        // the second check inside the lock stops two threads from each creating one.
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (instance != null) {
            SplashAdAnimator splashAdAnimator = instance;
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis2 > 1712718275587L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return splashAdAnimator;
        }
        synchronized (SplashAdAnimator.class) {
            if (instance == null) {
                instance = new SplashAdAnimator();
            }
            SplashAdAnimator splashAdAnimator2 = instance;
            long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis3 > 1712718275587L) {
                System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return splashAdAnimator2;
        }
    }

    /**
     * Margins are converted from dp once, using the application from AppSdkManager.getApp().
     */
    public SplashAdAnimator() {
        int[] iArr = new int[2];
        this.location = iArr;
        this.animating = false;
        Application appContext = AppSdkManager.getApp();
        this.marginSide = ViewUtils2.dp2px(appContext, 16.0f);
        this.marginBottom = ViewUtils2.dp2px(appContext, 100.0f);
        this.gravity = 1;
        this.duration = 300;
    }
}

/*
 * Static helpers for view animations. Some return an unstarted AnimationSet for the caller to
 * apply with startAnimation; others start an animator on the given view right away. Each method
 * times its own setup with System.currentTimeMillis and prints the elapsed milliseconds only when
 * it passes a large fixed threshold. flipInText reuses two interpolator instances held in static
 * fields.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 overshoots further than the library default of 2 before settling.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * Throws on construction, so the class is only ever used through its static methods.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AnimationSet slideInFromTop(Context context) {
        long s = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);

        // Moves from one full view height above the resting position down to it, with no
        // horizontal movement.
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        ta.setDuration(250);
        animationSet.addAnimation(ta);

        // The same elapsed-time check closes every helper: the message prints only when the
        // duration exceeds the fixed constant.
        long e = System.currentTimeMillis() - s;
        if(e > 1712718274719L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    public static AnimationSet slideInFromBottom(Context context) {
        long s = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);

        // The mirror of slideInFromTop: starts one view height below and rises into place over 250
        // ms.
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        ta.setDuration(250);
        animationSet.addAnimation(ta);

        long e = System.currentTimeMillis() - s;
        if(e > 1712718274719L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    public static void shake(View view) {
        long s = System.currentTimeMillis();
        // Shifts 5 pixels left. The first run plus three reversed repeats make four 100 ms legs
        // (left, back, left, back), about 400 ms in total, ending at the original position.
        TranslateAnimation slide = new TranslateAnimation(0, -5, 0, 0);
        slide.setInterpolator(new OvershootInterpolator());
        slide.setDuration(100);
        slide.setRepeatCount(3);
        slide.setRepeatMode(Animation.REVERSE);

        view.startAnimation(slide);
        long e = System.currentTimeMillis() - s;
        if(e > 1712718274719L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void flipInText(TextView textView, AnimatorListenerAdapter listenerAdapter) {
        long s = System.currentTimeMillis();
        AnimatorSet rotationAnimSet = new AnimatorSet();

        // This first animator runs from 0 to 360 over 250 ms. The two animators below run together
        // only after it ends.
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        xAnim.setDuration(250);
        xAnim.setInterpolator(accelerateInterpolator);

        ObjectAnimator sxAnim = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        sxAnim.setDuration(250);
        sxAnim.setInterpolator(overshootInterpolator);

        ObjectAnimator syAnim = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        syAnim.setDuration(250);
        syAnim.setInterpolator(overshootInterpolator);

        // The listener is attached only to the last animator, so its end callback fires when the
        // second phase ends, about 500 ms after start.
        syAnim.addListener(listenerAdapter);

        // The set is wired as sxAnim with syAnim, both after xAnim, and it starts at once. The
        // caller does not have to start it.
        rotationAnimSet.play(sxAnim).with(syAnim).after(xAnim);
        rotationAnimSet.start();

        long e = System.currentTimeMillis() - s;
        if(e > 1712718274719L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AnimationSet fadeScaleIn(Context context) {
        long s = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        // 透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // 缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.8f, 1.0f,
                0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // The fade finishes at 100 ms and the scale, centred on the view, at 150 ms. The view is
        // fully opaque while it is still growing.
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());

        long e = System.currentTimeMillis() - s;
        if(e > 1712718274719L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    public static AnimationSet fadeScaleOut(Context context) {
        long s = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        // 透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        // 缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 0.8f,
                1.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // The reverse of fadeScaleIn: the view fades out within 100 ms while shrinking to 80%
        // around its centre over 150 ms.
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());

        long e = System.currentTimeMillis() - s;
        if(e > 1712718274719L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return animationSet;
    }

    /**
     * Animates the view's layout height from its current measured height to targetHeight over the
     * duration, then calls the optional listener.
     */
    public static void expandHeight(View view,
                                    final int targetHeight,
                                    long duration,
                                    Animator.AnimatorListener listener) {
        long s = System.currentTimeMillis();
        // The start height is captured once at call time. A view not yet laid out reports 0 and
        // grows from zero.
        final int startHeight = view.getHeight();
        ValueAnimator anim = ValueAnimator.ofInt(1, 100);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                long s = System.currentTimeMillis();
                int upDx = (Integer) valueAnimator.getAnimatedValue();
                // The animator counts from 1 to 100, and dividing by 100 gives the fraction.
                // Example: start 0, target 200 and value 50 give fraction 0.5, so the height is
                // 100. The first frame uses 0.01, and the last frame lands exactly on the target.
                float fraction = upDx / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                // Writes the height into the existing layout params and calls requestLayout. The
                // view must already have layout params.
                view.getLayoutParams().height = evaluator.evaluate(fraction, startHeight, targetHeight);
                view.requestLayout();

                long e = System.currentTimeMillis() - s;
                if(e > 1712718274718L) {
                    System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        if(listener != null) {
            anim.addListener(listener);
        }
        anim.setDuration(duration).start();
        long e = System.currentTimeMillis() - s;
        if(e > 1712718274719L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Bundle makeSceneOptions(Activity activity, View sharedElement, String sharedElementName) {
        long s = System.currentTimeMillis();
        List<androidx.core.util.Pair<View, String>> pairs = new ArrayList<>();
        // With no shared element, the list is empty and the options describe a scene transition
        // without shared views.
        if(sharedElement != null) {
            pairs.add(Pair.create(sharedElement, sharedElementName));
        }
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                pairs.toArray(new Pair[pairs.size()]));
        Bundle bundle = optionsCompat.toBundle();

        long e = System.currentTimeMillis() - s;
        if(e > 1712718274719L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bundle;
    }

    public static AnimationSet scaleInBounce(Context context) {
        long s = System.currentTimeMillis();
        AnimationSet as = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.5f, 1.0f,
                0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Over 3000 ms the scale grows from half size to full size about the centre. fillAfter
        // keeps the final scale, and fillBefore false skips applying the start scale before the
        // animation begins.
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());

        // Only the scale animation is added to the returned set.
        as.addAnimation(scaleAnimation);

        long e = System.currentTimeMillis() - s;
        if(e > 1712718274719L) {
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return as;
    }

}

/*
 * Builds ready-made view animations for the UI. The slide, scale-fade and zoom factories return
 * AnimationSets that have not been started, which the caller starts on a view. shake,
 * playFlipAnimation and animateHeight start their animation on the given view at once.
 * makeSceneTransitionBundle wraps an optional shared element into options for an activity
 * transition. The class holds only static members: its constructor always throws, and the flip
 * animation reuses interpolators kept in static fields instead of creating new ones on each call.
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

/**
 * 原生动画
 */
public class NativeAnimations {
    /**
     * Throws on every call, so no instance is ever created and all use goes through the static
     * methods.
     */
    public NativeAnimations() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Moves the view from its own position down by its full height (y from 0 to 1 relative to
     * itself) over 250 ms while x stays fixed; fillAfter is not set, so the view is drawn back in
     * place after it ends unless the caller hides it.
     */
    public static AnimationSet slideDown(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * The reverse of slideDown: the view starts one full height below its place and slides up to
     * it in 250 ms.
     */
    public static AnimationSet slideUp(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * 背景抖动效果
     *
     * @param v view
     */
    public static void shake(View v) {
        // These deltas are in pixels, not relative to the view: 0 to -5 on x, with y unchanged.
        TranslateAnimation anim = new TranslateAnimation(0, -5, 0, 0);
        anim.setInterpolator(new OvershootInterpolator());
        anim.setDuration(100);
        // One run plus 3 repeats in REVERSE mode gives four 100 ms legs (0 to -5, back, 0 to -5,
        // back), about 400 ms in all, ending where the view started.
        anim.setRepeatCount(3);
        anim.setRepeatMode(Animation.REVERSE);
        v.startAnimation(anim);
    }

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4, twice the default of 2, makes the flip's second stage overshoot past 1 more
     * strongly before it settles.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    /**
     * 翻牌
     *
     * @param tv       view
     * @param listener 动画结束的回调
     */
    public static void playFlipAnimation(TextView tv, AnimatorListenerAdapter listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(tv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 360f);
        rotateAnimator.setDuration(250);
        rotateAnimator.setInterpolator(accelerateInterpolator);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(tv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        animatorX.setDuration(250);
        animatorX.setInterpolator(overshootInterpolator);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(tv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        animatorY.setDuration(250);
        animatorY.setInterpolator(overshootInterpolator);
        // The listener sits only on the last-stage Y animator; since both second-stage animators
        // last 250 ms, it fires when the whole flip is ending.
        animatorY.addListener(listener);
        // The first animator (0 to 360) runs alone, then the other two (0.2 to 1) start together
        // when it ends, so one flip lasts about 500 ms.
        animatorSet.play(animatorX).with(animatorY).after(rotateAnimator);
        animatorSet.start();
    }

    /**
     * 缩放动画
     *
     * @param context Context
     */
    public static AnimationSet scaleFadeIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation fade = new AlphaAnimation(0, 1);
        // Scales from 80% to full size around the view's center, since both pivots are 0.5
        // relative to the view.
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The fade lasts 100 ms and the scale 150 ms, so the view is fully opaque before it
        // reaches full size.
        fade.setDuration(100);
        scale.setDuration(150);
        animationSet.addAnimation(fade);
        animationSet.addAnimation(scale);
        animationSet.setInterpolator(new BounceInterpolator());
        return animationSet;
    }

    /**
     * 淡出效果
     *
     * @param context Context
     */
    public static AnimationSet scaleFadeOut(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation fade = new AlphaAnimation(1, 0);
        // The mirror of scaleFadeIn: shrinks to 80% about the center, and because the fade ends at
        // 100 ms the view is already invisible for the last 50 ms of the scale.
        ScaleAnimation scale = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        fade.setDuration(100);
        scale.setDuration(150);
        animationSet.addAnimation(fade);
        animationSet.addAnimation(scale);
        animationSet.setInterpolator(new OvershootInterpolator());
        return animationSet;
    }


    /**
     * 动态高度
     *
     * @param view         view
     * @param targetHeight 目标高度
     * @param duration     动画时长
     * @param listener     动画的事件
     */
    public static void animateHeight(final View view, final int targetHeight, long duration, Animator.AnimatorListener listener) {
        // The start height is read once here; a view not yet laid out reports 0, so it would grow
        // from 0.
        final int initialHeight = view.getHeight();

        // Runs an int from 1 to 100 and divides it by 100 to get the fraction. For example, with
        // height 200, target 400 and value 50, the fraction is 0.5 and the height is 200 + 0.5 ×
        // 200 = 300; value 100 lands exactly on the target.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = ((Integer) valueAnimator.getAnimatedValue()).intValue() / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                // The view must already have layout params, or this throws; requestLayout is what
                // makes the new height take effect.
                view.getLayoutParams().height = evaluator.evaluate(fraction, initialHeight, targetHeight);
                view.requestLayout();
            }
        });
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration).start();
    }

    /**
     * make scene transition bundle
     *
     * @param activity activity
     * @param v        view
     * @param name     共享元素名
     * @return bundle
     */
    public static Bundle makeSceneTransitionBundle(final Activity activity, final View v, final String name) {
        // With a null view the list stays empty and an empty shared-element array is passed on.
        final List<Pair<View, String>> views = new ArrayList<>();
        if (v != null) {
            views.add(Pair.create(v, name));
        }
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                views.toArray(new Pair[views.size()])).toBundle();
    }

    /**
     * 放大效果
     *
     * @param context Context
     */
    public static AnimationSet zoomIn(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1F);
        // Grows from half size to full size around the center, over 3000 ms with a bounce.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        set.addAnimation(scaleAnimation);
        return set;
    }
}

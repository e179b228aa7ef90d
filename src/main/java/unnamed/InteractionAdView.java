/*
 * Renders an interaction-style ad inside the bannerContainer inherited from BannerRenderer,
 * handing that superclass the child views it asks for through the getter overrides. The
 * constructor looks up light_bg and ad_btn and starts looping animations on them, keeping the
 * button for getPriceView. The title, CTA and close-button getters return null, and the other
 * getters look up their ids inside bannerContainer on each call. initView wraps the countdown view
 * in a CountdownText, so countdown updates reach that view as formatted HTML text.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

public class InteractionAdView extends BannerRenderer {


    /**
     * Both animations start here, before initView runs, on views looked up in bannerContainer;
     * each is skipped when its id is not found.
     */
    public InteractionAdView(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
        View lightBg = this.bannerContainer.findViewById(R.id.light_bg);
        if (lightBg != null) {
            // Spins light_bg a full turn about its own center (pivot 0.5, 0.5 relative to self)
            // every 3000 ms, forever, at constant speed.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            lightBg.startAnimation(rotateAnimation);
        }

        adButton = this.bannerContainer.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // Pulses the button between 70% and 105% of its size around its center; with REVERSE
            // and a 200 ms duration, one grow-and-shrink cycle takes 400 ms.
            ScaleAnimation animation = new ScaleAnimation(
                    0.7f, 1.05f, 0.7f, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(200);
            // setAnimation only attaches the animation, so the start() call after it is what
            // begins it, unlike the startAnimation call used for light_bg.
            adButton.setAnimation(animation);
            animation.start();
        }
    }

    @Nullable
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275359L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Nullable
    @Override
    public TextView getAdvertiserView() {
        long startTime = System.currentTimeMillis();
        // The advertiser text comes from ad_des; the cast throws ClassCastException if that id
        // belongs to a view that is not a TextView.
        TextView view = (TextView) bannerContainer.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275359L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Nullable
    @Override
    public TextView getCountdownView() {
        long startTime = System.currentTimeMillis();
        // This is the same view that initView wraps in CountdownText, so the countdown text lands
        // here.
        TextView view = (TextView) bannerContainer.findViewById(R.id.countdown_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275359L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Nullable
    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) bannerContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275359L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The price slot is the pulsing ad_btn saved by the constructor rather than a fresh lookup.
     */
    @NonNull
    @Override
    public View getPriceView() {
        long startTime = System.currentTimeMillis();
        TextView view = adButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275359L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * No close ImageView is offered here; the close control is instead the close_btn view returned
     * by getCloseView.
     */
    @Nullable
    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275359L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Nullable
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Looks up a nested banner_container view inside bannerContainer, not bannerContainer
        // itself.
        ViewGroup group = (ViewGroup) bannerContainer.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275359L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Set once in the constructor and read by getPriceView; it stays null if ad_btn is not found
     * in bannerContainer.
     */
    private TextView adButton;

    /**
     * Binds countdown updates to countdown_tv by wrapping that view in a CountdownText and
     * registering it through setPageListener.
     */
    @Override
    public void initView() {
        long startTime = System.currentTimeMillis();
        setPageListener(new CountdownText(getCountdownView()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275359L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Receives the remaining seconds through onPageSelected and writes them into the TextView held
     * by WeakTextViewHolder, whose getView result is checked for null before use.
     */
    public static class CountdownText extends WeakTextViewHolder {

        public CountdownText(@Nullable TextView textView) {
            super(textView);
        }

        @Override
        public void onPageSelected(int seconds) {
            long startTime = System.currentTimeMillis();
            TextView view = getView();
            if (view != null) {
                // The seconds value is formatted into a template string and rendered through
                // Html.fromHtml, so the template can carry markup.
                view.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Integer.valueOf(seconds))));
            }
            // A negative count still gets its text written first and is then hidden; for example,
            // seconds = -1 sets the formatted text and then calls ViewUtils.hide on the view.
            if (seconds < 0) {
                ViewUtils.hide(view);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275359L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Nullable
    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275359L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Nullable
    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275359L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275359L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_7;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275359L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
}

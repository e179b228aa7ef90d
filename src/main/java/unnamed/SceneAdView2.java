/*
 * Renders a banner ad layout with a pulsing call-to-action button and a countdown that swaps for a
 * title image when it reaches zero. The constructor starts the pulse animation. The overridden
 * getters give the base renderer the views it fills, or null where this layout has none. initView
 * attaches a CountdownTicker to the countdown text, and each onPageSelected call updates that text
 * or, at zero, changes which title element is shown. setNativeDate adds the ad's call-to-action
 * text to the button after the base class has applied the rest of the data.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * Several getters look views up in bannerContainer each time, while three views are cached in
 * fields.
 */
public class SceneAdView2 extends BannerRenderer {
    /**
     * Field initializers run after the superclass constructor returns, so bannerContainer must
     * already be set by then. Any overridden method that the superclass constructor calls sees
     * these three fields as null.
     */
    private LinearLayout countdownTitle = (LinearLayout) bannerContainer.findViewById(R.id.ll_countdown_title);
    private ImageView sceneTitleImage = (ImageView) bannerContainer.findViewById(R.id.scene_title_iv);
    private TextView bottomButton = (TextView) bannerContainer.findViewById(R.id.bottom_btn);

    public SceneAdView2(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        // Scales from 90% to full size around the view's centre, so the button pulses in place
        // instead of drifting toward a corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each half of the pulse takes 200 ms, and with REVERSE and INFINITE one full
        // grow-and-shrink cycle lasts 400 ms and never stops.
        scaleAnimation.setDuration(200);

        this.bottomButton.setAnimation(scaleAnimation);

        scaleAnimation.start();
    }

    /**
     * The layout has no separate title view, so callers must accept null here.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275357L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The same view that initView hands to the CountdownTicker.
     */
    @Override
    public TextView getCountdownView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) bannerContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275357L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The ad_tag view serves as the main image slot.
     */
    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) bannerContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275357L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns null here; the close control this layout does have comes from getCloseView instead.
     */
    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275357L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The sub-title view doubles as the advertiser name slot.
     */
    @Override
    public TextView getAdvertiserView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) bannerContainer.findViewById(R.id.sceneadsdk_sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275357L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getPriceView() {
        long startTime = System.currentTimeMillis();
        TextView view = bottomButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275357L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns the inner advanced_view_container found inside the bannerContainer field, not the
     * field itself.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) bannerContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275357L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Calls getCountdownView to look up the countdown text again, so the ticker is bound to the
     * current view in the layout.
     */
    @Override
    public void initView() {
        long startTime = System.currentTimeMillis();
        setPageListener(new CountdownTicker(getCountdownView()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275357L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks up the same bottom_btn view as the bottomButton field, so the call-to-action and price
     * slots share one pulsing button.
     */
    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) bannerContainer.findViewById(R.id.bottom_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275357L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275357L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275357L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275357L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    /**
     * The layout resource whose ids all the getters here look up.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutRes = R.layout.yg_sdk_interction_style_12;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275357L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutRes;
    }

    /**
     * Calls super first so the base class binds its views before the button text is overwritten.
     * With null data the button keeps its previous text.
     */
    @Override
    public void setNativeDate(BaseNativeAd<?> dataRef) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(dataRef);
        if (dataRef != null) {
            this.bottomButton.setText(dataRef.getCallToAction());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275357L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An inner class, so it can reach the enclosing view's title elements. The TextView comes from
     * getView and may be null, in which case updates are skipped.
     */
    public class CountdownTicker extends WeakTextViewHolder {
        public CountdownTicker(TextView txtView) {
            super(txtView);
        }

        /**
         * skipSecond is the number of seconds left. For example, 3 writes the formatted countdown
         * with 3, while 0 or any negative value hides the countdown row and shows the title image.
         */
        @Override
        public void onPageSelected(int skipSecond) {
            long startTime = System.currentTimeMillis();
            TextView countdownView = getView();
            if (countdownView != null) {
                if (skipSecond > 0) {
                    countdownView.setText(String.format(StringDecoder.decode(new byte[]{},
                            new byte[]{}), Integer.valueOf(skipSecond)));
                } else {
                    // Hiding and showing are idempotent, so repeated calls at zero leave the same
                    // state.
                    SceneAdView2.getCountdownTitle(SceneAdView2.this).setVisibility(View.GONE);
                    SceneAdView2.getSceneTitleImage(SceneAdView2.this).setVisibility(View.VISIBLE);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275357L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Static access to the private field, used by CountdownTicker when the countdown ends.
     */
    public static LinearLayout getCountdownTitle(SceneAdView2 adView) {
        long startTime = System.currentTimeMillis();
        LinearLayout layout = adView.countdownTitle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275357L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * Used together with getCountdownTitle so that the image replaces the countdown row.
     */
    public static ImageView getSceneTitleImage(SceneAdView2 adView) {
        long startTime = System.currentTimeMillis();
        ImageView image = adView.sceneTitleImage;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275357L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return image;
    }
}

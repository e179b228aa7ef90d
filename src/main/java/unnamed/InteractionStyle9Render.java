/*
 * Renders another banner layout whose constructor starts two endless animations: a light view
 * spinning once every six seconds and a bottom button pulsing in scale. That bottom button is both
 * the root view and the call-to-action view. initView registers a countdown holder that writes the
 * remaining time into a text view. setNativeDate cleans the call-to-action text before putting it
 * on the button. The title and close-button slots return null, and getImageStyle reports style 1.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionStyle9Render extends BannerRenderer {
    /**
     * This field initializer runs after the super constructor returns, so bannerContainer must
     * already be set by then; the constructor body below then relies on the field.
     */
    private final TextView bottomButton = (TextView) this.bannerContainer.findViewById(R.id.bottom_btn);

    public InteractionStyle9Render(Context context, ViewGroup mainView) {
        super(context, mainView);
        View light = this.bannerContainer.findViewById(R.id.fo_light);
        // Pivot type 1 is relative to self, so 0.5f and 0.5f rotate the view around its own
        // center. Going from 0 to 360 degrees over 6000 ms with linear interpolation gives a
        // steady spin.
        RotateAnimation rotate = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotate.setDuration(6000L);
        // A repeat count of -1 means infinite, so the spin never stops on its own.
        rotate.setRepeatCount(-1);
        rotate.setInterpolator(new LinearInterpolator());
        light.startAnimation(rotate);
        // Scales from 0.9 to 1.05 on both axes around the button's own center.
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, 1, 0.5f, 1, 0.5f);
        // Repeat mode 2 reverses each cycle, so every 200 ms the button goes 0.9→1.05 and then
        // back, repeating forever.
        animation.setRepeatMode(2);
        animation.setRepeatCount(-1);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200L);
        this.bottomButton.setAnimation(animation);
        animation.start();
    }

    @Override
    public TextView getTitleView() {
        long tianMin = System.currentTimeMillis();
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout binds no title view, so the slot is null.
        return null;
    }

    @Override
    public TextView getAdvertiserView() {
        long tianMin = System.currentTimeMillis();
        TextView sub_title = (TextView) this.bannerContainer.findViewById(R.id.sub_title);
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sub_title;
    }

    @Override
    public TextView getCountdownView() {
        long tianMin = System.currentTimeMillis();
        TextView native_interction_countdown_text = (TextView) this.bannerContainer.findViewById(R.id.native_interction_countdown_text);
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return native_interction_countdown_text;
    }

    @Override
    public ImageView getMainImageView() {
        long tianMin = System.currentTimeMillis();
        // The ad tag image fills the main image slot.
        ImageView ad_tag = (ImageView) this.bannerContainer.findViewById(R.id.ad_tag);
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad_tag;
    }

    @Override
    @NonNull
    public View getRootView() {
        long tianMin = System.currentTimeMillis();
        // The same bottom button is returned here as the root and in getCtaView as the
        // call-to-action.
        TextView textView = this.bottomButton;
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getCloseButton() {
        long tianMin = System.currentTimeMillis();
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long tianMin = System.currentTimeMillis();
        ViewGroup advanced_view_container = (ViewGroup) this.bannerContainer.findViewById(R.id.advanced_view_container);
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advanced_view_container;
    }

    @Override
    public void initView() {
        long tianMin = System.currentTimeMillis();
        // Wraps the current countdown text view in a holder and registers it as the page listener,
        // so countdown updates land in that view. The view is found by id, so the layout must
        // already be in bannerContainer.
        setPageListener(new CountdownTextHolder(getCountdownView()));
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getCtaView() {
        long tianMin = System.currentTimeMillis();
        TextView textView = this.bottomButton;
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseView() {
        long tianMin = System.currentTimeMillis();
        View findViewById = this.bannerContainer.findViewById(R.id.close_btn);
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public int getImageStyle() {
        long tianMin = System.currentTimeMillis();
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed image style 1 for this layout.
        return 1;
    }

    @Override
    public ImageView getIconView() {
        long tianMin = System.currentTimeMillis();
        ImageView icon = (ImageView) this.bannerContainer.findViewById(R.id.icon);
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    @Override
    public int getLayoutId() {
        long tianMin = System.currentTimeMillis();
        int yg_sdk_interction_style_9 = R.layout.yg_sdk_interction_style_9;
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_interction_style_9;
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> nativePojo) {
        long tianMin = System.currentTimeMillis();
        super.setNativeDate(nativePojo);
        // Requires a non-null ad. The text is applied only when the button exists and the
        // call-to-action is longer than two characters; for example, "Go" (length 2) is ignored
        // and the button keeps its previous text.
        String attr = nativePojo.getCallToAction();
        if (this.bottomButton != null && attr != null && attr.length() > 2) {
            // The call-to-action is read again, and a decoded pattern is replaced with a decoded
            // replacement before trimming.
            String attr2 = nativePojo.getCallToAction().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // drop a single trailing line break
            if (attr2.lastIndexOf("\n") == attr2.length() - 1) {
                // For example, "Open\n" (length 5) has its last newline at index 4 = 5−1, so it
                // becomes "Open". "Op\nen" keeps its inner break.
                attr2 = attr2.substring(0, attr2.length() - 1);
            }
            this.bottomButton.setText(attr2);
        }
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275360L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the remaining countdown into the held text view.
     */
    public static class CountdownTextHolder extends WeakTextViewHolder {
        public CountdownTextHolder(TextView textView) {
            super(textView);
        }

        @Override
        public void onPageSelected(int millisUntilFinished) {
            long tianMin = System.currentTimeMillis();
            // getView may give null once the held view is gone, in which case nothing is written.
            TextView textView = getView();
            if (textView != null) {
                // Positive values are formatted into the decoded pattern; zero or negative values
                // show the decoded finish text instead. For example, 5 yields the pattern filled
                // with 5, and 0 yields the finish text.
                if (millisUntilFinished > 0) {
                    textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(millisUntilFinished)));
                } else {
                    textView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long tianMax = System.currentTimeMillis() - tianMin;
            if (tianMax > 1712718275360L) {
                System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}

/*
 * Supplies a renderer with the views of one interstitial-style native ad layout, looking each one
 * up by id inside the banner container the base class stores. The base class asks for views by
 * slot; this layout fills some slots, and returns null for the title, icon and close-button image.
 * The bottom button is cached in the constructor, given an endless pulsing scale animation, and
 * receives the ad's call-to-action text in setNativeDate. That one TextView is returned both as
 * the price view and as the CTA view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeInteractionAdView extends BannerRenderer {
    private final TextView bottomButton;
    /**
     * bannerContainer is assigned by the super constructor, so the lookup below must come after
     * super().
     */
    public NativeInteractionAdView(Context ctx, ViewGroup banner) {
        super(ctx, banner);
        this.bottomButton = (TextView)this.bannerContainer.findViewById(R.id.bottom_btn);
        // Scales from 90% to 100% on both axes around the view's centre (pivot type 1 is
        // Animation.RELATIVE_TO_SELF, pivot 0.5). Each half cycle takes 200 ms, and REVERSE with
        // INFINITE repeat gives a continuous 400 ms pulse.
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, 1, 0.5f, 1, 0.5f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200);
        bottomButton.setAnimation(animation);
        animation.start();
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275357L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no title slot, so callers always receive null here.
        return null;
    }

    @Override
    public TextView getAdvertiserView() {
        long startTime = System.currentTimeMillis();
        // The advertiser slot is filled by the layout's sub-title text view.
        TextView view = (TextView) this.bannerContainer.findViewById(R.id.sceneadsdk_sub_title);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275357L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCountdownView() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) this.bannerContainer.findViewById(R.id.native_interction_countdown_text);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275357L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        // The main-image slot is mapped to the ad_tag view of this layout.
        ImageView view = (ImageView) this.bannerContainer.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275357L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    @NonNull
    public View getPriceView() {
        long startTime = System.currentTimeMillis();
        // Returns the cached bottom button, the same view getCtaView finds by id. The @NonNull
        // promise therefore holds only if the container held bottom_btn when the constructor ran.
        TextView view = this.bottomButton;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275357L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275357L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No image close button is given; the close control comes from getCloseView instead.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Returns the inner advanced_view_container, not the bannerContainer field itself.
        ViewGroup group = (ViewGroup) this.bannerContainer.findViewById(R.id.advanced_view_container);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275357L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        // Looked up again by id, but it resolves to the same view as the cached bottomButton
        // field.
        TextView view = (TextView) this.bannerContainer.findViewById(R.id.bottom_btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275357L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View view = this.bannerContainer.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275357L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275357L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reports image style 1; how that value is used is decided by the caller.
        return 0b00000000000000000000000000000001;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275357L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Every id looked up in this class must exist in this layout, or the matching getter
        // returns null.
        int layoutId = R.layout.yg_sdk_interction_style_11;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275357L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> nativeDate) {
        long startTime = System.currentTimeMillis();
        // The base class runs first, even for null data. The button text is then set last, so it
        // reflects this ad's call-to-action.
        super.setNativeDate(nativeDate);
        // On null data the button keeps whatever text it already had.
        if (nativeDate != null) {
            this.bottomButton.setText(nativeDate.getCallToAction());
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275357L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

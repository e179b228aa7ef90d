/*
 * Binds the slots of a native-ad view to views in the layout R.layout.yg_sdk_native_ad_style_5,
 * overriding lookup methods of BaseNativeAdView. Most getters run findViewById with a fixed
 * resource id on the inherited bannerContainer field and return the result. Callers therefore get
 * null whenever that id is absent from the searched views. getLayoutId names the layout these ids
 * belong to. setupImageListener hands an ImageDisplayer the group that getBannerContainer finds.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

public class NativeAdStyle5View extends BaseNativeAdView {
    public NativeAdStyle5View(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // The title comes from tv_ad_icon_name; the cast throws ClassCastException if that id
        // belongs to a view that is not a TextView.
        TextView titleView = (TextView) this.bannerContainer.findViewById(R.id.tv_ad_icon_name);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275367L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public TextView getAdvertiserView() {
        long startTime = System.currentTimeMillis();
        // The advertiser slot reads tv_ad_title, so in this style the title and the advertiser
        // come from two different ids.
        TextView advertiserView = (TextView) this.bannerContainer.findViewById(R.id.tv_ad_title);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275367L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiserView;
    }


    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        // The main image slot is the iv_tag view; a missing id gives null rather than an
        // exception, since findViewById returns null when nothing matches.
        ImageView mainImageView = (ImageView) this.bannerContainer.findViewById(R.id.iv_tag);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275367L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mainImageView;
    }

    @NonNull
    @Override
    public View getPriceView() {
        long startTime = System.currentTimeMillis();
        // This is the same tv_ad_btn view that getCtaView returns, so price and call-to-action
        // share one widget in this style.
        View adButtonView = this.bannerContainer.findViewById(R.id.tv_ad_btn);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275367L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adButtonView;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        // This style has no separate close button, so the result is always null; the close control
        // is served by getCloseView through close_btn instead.
        ImageView closeButton = null;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275367L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeButton;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The group returned is the fl_ad_img child found inside the inherited field, not the
        // field itself, although the local variable shares its name.
        ViewGroup bannerContainer = this.bannerContainer.findViewById(R.id.fl_ad_img);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275367L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView ctaView = (TextView) this.bannerContainer.findViewById(R.id.tv_ad_btn);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275367L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctaView;
    }


    @Override
    public void setupImageListener() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer is called here, so the ImageDisplayer receives the fl_ad_img group,
        // or null if the layout lacks that id.
        setListener(new ImageDisplayer(getBannerContainer()));

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275367L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        // The method is marked Nullable because a layout without fl_shake_group makes findViewById
        // return null.
        ViewGroup shakeContainer = this.bannerContainer.findViewById(R.id.fl_shake_group);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275367L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shakeContainer;
    }


    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View closeView = this.bannerContainer.findViewById(R.id.close_btn);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275367L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // iv_ad_icon must be an ImageView in the layout, or this cast throws.
        ImageView iconView = (ImageView) this.bannerContainer.findViewById(R.id.iv_ad_icon);

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275367L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The ids looked up by every getter above are expected to exist in this layout.
        int layoutId = R.layout.yg_sdk_native_ad_style_5;

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275367L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
}

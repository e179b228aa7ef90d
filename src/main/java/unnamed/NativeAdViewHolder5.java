/*
 * Native ad view for one layout that exposes only the banner container, a close view and an icon.
 * The title, advertiser, main image, logo, call-to-action and close button accessors return null,
 * and setting up the image listener does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 广告布局
 */
public class NativeAdViewHolder5 extends BaseNativeAdView {

    public NativeAdViewHolder5(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getAdvertiserView() {
        return null;
    }

    @Override
    public ImageView getMainImageView() {
        return null;
    }

    @NonNull
    @Override
    public View getRootView() {
        return bannerContainer;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public TextView getCtaView() {
        return null;
    }

    @Override
    public void setupImageListener() {
    }

    @Override
    public ImageView getCloseButton() {
        return null;
    }

    @Override
    public View getCloseView() {
        // Both lookups search inside bannerContainer, the same view getRootView returns. Each
        // gives null when the layout has no view with that id.
        return bannerContainer.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getIconView() {
        return (ImageView) bannerContainer.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_22;
    }
}

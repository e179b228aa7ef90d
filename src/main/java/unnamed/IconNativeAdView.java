/*
 * Native ad view for layout style 24 that exposes only an icon: the icon getter looks up
 * iv_ad_icon inside bannerContainer, the root getter returns bannerContainer itself, and the other
 * view getters return null. setupImageListener does nothing, so no image listener is attached for
 * this style.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class IconNativeAdView extends BaseNativeAdView {

    public IconNativeAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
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
        // Returns the container field inherited from BaseNativeAdView, while getBannerContainer
        // below returns null for this style.
        return bannerContainer;
    }

    @Override
    public ImageView getCloseButton() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return null;
    }

    @Override
    public TextView getCtaView() {
        return null;
    }

    @Override
    public void setupImageListener() {

    }

    @Override
    public View getCloseView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return (ImageView)bannerContainer.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_24;
    }
}

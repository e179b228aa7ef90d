/*
 * Binds a native banner layout for BaseNativeAdView. It supplies the layout resource, the root
 * view and an inner image container. The title, advertiser, main image, close, call-to-action and
 * price accessors all return null, so this style gives the base class none of those views.
 * setupImageListener wraps the inner container in an ImageDisplayer with a corner radius from
 * resources. Each method also times itself and prints only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeBannerHolder extends BaseNativeAdView {
    /**
     * bannerContainer, used below, is inherited; getRootView returns it as is, and
     * getBannerContainer and setupImageListener dereference it, so it must be set before they run.
     */
    public NativeBannerHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * Null because this style shows no title view.
     */
    @Override
    public TextView getTitleView() {
        long _start = System.currentTimeMillis();
        long _time = System.currentTimeMillis() - _start;
        if (_time > 1712718275365L) {
            System.out.println(_time + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getAdvertiserView() {
        long _start = System.currentTimeMillis();
        long _time = System.currentTimeMillis() - _start;
        if (_time > 1712718275365L) {
            System.out.println(_time + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getMainImageView() {
        long _start = System.currentTimeMillis();
        long _time = System.currentTimeMillis() - _start;
        if (_time > 1712718275365L) {
            System.out.println(_time + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    @Override
    public View getRootView() {
        long _start = System.currentTimeMillis();
        // The root is the inherited bannerContainer itself, the same view that getBannerContainer
        // searches inside.
        ViewGroup root = this.bannerContainer;
        long _time = System.currentTimeMillis() - _start;
        if (_time > 1712718275365L) {
            System.out.println(_time + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return root;
    }

    @Override
    public ImageView getCloseButton() {
        long _start = System.currentTimeMillis();
        long _time = System.currentTimeMillis() - _start;
        if (_time > 1712718275365L) {
            System.out.println(_time + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long _start = System.currentTimeMillis();
        // findViewById returns null when the inflated layout has no view with this id, and that
        // null is passed back to the caller.
        ViewGroup container = bannerContainer.findViewById(R.id.news_single_img);
        long _time = System.currentTimeMillis() - _start;
        if (_time > 1712718275365L) {
            System.out.println(_time + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public TextView getCtaView() {
        long _start = System.currentTimeMillis();
        long _time = System.currentTimeMillis() - _start;
        if (_time > 1712718275365L) {
            System.out.println(_time + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setupImageListener() {
        long _start = System.currentTimeMillis();
        // Targets the inner container rather than the root; getDimensionPixelSize turns the corner
        // dimension into whole pixels.
        setListener(new ImageDisplayer(getBannerContainer(), this.bannerContainer.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long _time = System.currentTimeMillis() - _start;
        if (_time > 1712718275365L) {
            System.out.println(_time + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No price view exists in this style.
     */
    @Override
    public View getPriceView() {
        long _start = System.currentTimeMillis();
        long _time = System.currentTimeMillis() - _start;
        if (_time > 1712718275365L) {
            System.out.println(_time + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long _start = System.currentTimeMillis();
        // The layout the base class is told to use for this banner style.
        int layoutId = R.layout.yg_sdk_native_ad_style_26;
        long _time = System.currentTimeMillis() - _start;
        if (_time > 1712718275365L) {
            System.out.println(_time + StringDecoder2.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
}

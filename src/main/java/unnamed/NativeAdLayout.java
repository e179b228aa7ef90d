/*
 * Fills the slots of BaseNativeAdView for one native ad layout: getLayoutId names the layout
 * resource, and each view getter either looks up a child by id under the bannerContainer field or
 * returns null. The title, main image, close button, logo and icon slots return null, while the
 * price slot reuses the call-to-action view. setupImageListener hands the banner area found by
 * getBannerContainer to an ImageDisplayer, running a fresh lookup each time it is called.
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
 * 原生广告布局
 */
public class NativeAdLayout extends BaseNativeAdView {

    public NativeAdLayout(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // The resource id comes from the generated R class, so renaming or removing the layout
        // file makes this line fail to compile.
        int layout521 = R.layout.yg_sdk_native_ad_style_21;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275364L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return layout521;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // Always null: this layout offers no title view.
        TextView titleView = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275364L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public TextView getAdvertiserView() {
        long start = System.currentTimeMillis();
        // Searches the bannerContainer field directly, not the narrower view returned by
        // getBannerContainer.
        TextView adTitle = bannerContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275364L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return adTitle;
    }

    @Override
    public ImageView getMainImageView() {
        long start = System.currentTimeMillis();
        // Always null: this layout exposes no main image view.
        ImageView mainImageView = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275364L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return mainImageView;
    }

    @Override
    public  @NonNull View getPriceView() {
        long start = System.currentTimeMillis();
        TextView ctaView = this.getCtaView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275364L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return ctaView;
    }

    @Override
    public ImageView getCloseButton() {
        long start = System.currentTimeMillis();
        // Always null: this layout provides no close button.
        ImageView closeButton = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275364L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return closeButton;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // Searches the bannerContainer field for the view with id news_single_img, so this
        // method's result is a different reference from the field unless that id belongs to the
        // field's own view.
        ViewGroup newsSingleImage = this.bannerContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275364L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return newsSingleImage;
    }

    @Override
    public TextView getCtaView() {
        long start = System.currentTimeMillis();
        // Looked up anew on every call, as is getPriceView's result, which comes through this
        // method.
        TextView defaultBtn = this.bannerContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275364L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return defaultBtn;
    }

    @Override
    public void setupImageListener() {
        long start = System.currentTimeMillis();
        // Binds the ImageDisplayer to whatever view getBannerContainer finds at the moment of this
        // call.
        this.setListener(new ImageDisplayer(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275364L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        // Always null: this layout has no logo view.
        ImageView logoView = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275364L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return logoView;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        // Always null: this layout has no icon view.
        ImageView iconView = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275364L) {
            System.out.println(elapsed + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return iconView;
    }

}

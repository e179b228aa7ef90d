/*
 * Binds the views of the style 6 native ad layout for BaseNativeAdView. Title, description, tag
 * image, CTA button, close control, icon and image frame are each resolved by id inside the
 * inherited bannerContainer. Unlike style 18, every role except the close button has its own
 * lookup, and getRootView is not overridden here. getPriceView reuses the CTA button, and
 * setupImageListener wraps the fl_ad_img frame in an ImageDisplayer passed to setListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class AdStyle6View extends BaseNativeAdView {
    public AdStyle6View(Context context, ViewGroup container) {
        super(context,container);
    }

    @Override
    public TextView getTitleView() {
        // The two clock reads and the print branch do not affect what is returned; only the lookup
        // between them does.
        long startTime = System.currentTimeMillis();
        // findViewById returns null when the id is missing from the inflated layout, so each
        // lookup getter here may return null.
        TextView textView = (TextView) bannerContainer.findViewById(R.id.ad_title);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275367L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getAdvertiserView() {
        long startTime = System.currentTimeMillis();
        // The advertiser role is served by des_tv, a different view from the CTA button. In style
        // 18 those two roles share one view.
        TextView textView = (TextView) bannerContainer.findViewById(R.id.des_tv);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275367L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        // The main image getter returns the ad_tag view, not the image frame; the frame comes from
        // getBannerContainer.
        ImageView imageView = (ImageView) bannerContainer.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275367L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return imageView;
    }

    @NonNull
    @Override
    public View getPriceView() {
        long startTime = System.currentTimeMillis();
        // This calls getCtaView, so price and CTA are the same btn TextView. Despite the NonNull
        // mark, the result is null if btn is absent.
        TextView ctaView = getCtaView();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275367L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return ctaView;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275367L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // In this layout the close control is returned by getCloseView, and this getter always
        // returns null.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // This searches inside bannerContainer for the fl_ad_img frame. The field and this return
        // value are different views.
        ViewGroup viewGroup = (ViewGroup) bannerContainer.findViewById(R.id.fl_ad_img);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275367L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) bannerContainer.findViewById(R.id.btn);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275367L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return textView;
    }

    @Override
    public void setupImageListener() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer runs a fresh lookup on each call, so the displayer receives the frame
        // that is present at setup time.
        setListener(new ImageDisplayer(getBannerContainer()));
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275367L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // The result is returned as a plain View, so the close_btn element need not be an
        // ImageView.
        View findViewById = bannerContainer.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275367L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // The cast requires icon_img to be an ImageView in the layout; any other view type raises
        // ClassCastException here.
        ImageView imageView = (ImageView) bannerContainer.findViewById(R.id.icon_img);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275367L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Every id looked up above must exist in this layout resource for the getters to return
        // views.
        int yg_sdk_native_ad_style_6 = R.layout.yg_sdk_native_ad_style_6;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275367L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return yg_sdk_native_ad_style_6;
    }
}

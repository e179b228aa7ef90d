/*
 * Binds the child views of the native ad layout yg_sdk_native_ad_style_16 for BaseNativeAdView,
 * using the inherited bannerContainer as the root and finding each child by resource id. The
 * title, close button and CTA getters return null, so this layout supplies none of them.
 * setupImageListener builds an ImageDisplayer over the news_single_img child and registers it
 * through setListener. Every method reads the clock before and after its work and prints the
 * elapsed milliseconds only when they exceed a fixed threshold.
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
 * 原生广告样式16的视图绑定
 */
public class NativeAdViewHolder extends BaseNativeAdView {
    /**
     * Both arguments go to the base class; the bannerContainer field used by every getter is
     * inherited from it.
     */
    public NativeAdViewHolder(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275363L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getAdvertiserView() {
        long startTime = System.currentTimeMillis();
        // The advertiser slot is filled by the view with id news_title; findViewById returns null
        // if the container holds no view with that id.
        TextView view = bannerContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275363L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        // The main image is the view with id ad_tag.
        ImageView view = bannerContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275363L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        // Unlike getBannerContainer, this returns the container itself, which matches the NonNull
        // contract.
        ViewGroup group = bannerContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275363L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275363L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Returns the news_single_img child rather than the bannerContainer field, so this method
        // and getRootView hand out different views.
        ViewGroup group = bannerContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275363L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275363L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setupImageListener() {
        long startTime = System.currentTimeMillis();
        // The displayer wraps the news_single_img child returned by getBannerContainer and uses a
        // pixel corner radius read from yg_sdk_ad_style_15_corner; it is built first so
        // setListener receives a ready object.
        ImageDisplayer imageDisplayer = new ImageDisplayer(getBannerContainer(), bannerContainer.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner));
        setListener(imageDisplayer);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275363L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getPriceView() {
        long startTime = System.currentTimeMillis();
        // The price slot is the view with id iv_btn, typed only as View.
        View view = bannerContainer.findViewById(R.id.iv_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275363L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutResId = R.layout.yg_sdk_native_ad_style_16;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275363L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutResId;
    }
}

/*
 * Binds a news-style native ad to the views of the yg_sdk_native_ad_style_23 layout for
 * BaseNativeAdView. Each getter either looks up one child of the inherited bannerContainer by id
 * or returns null when this style has no such view. getRootView returns bannerContainer itself,
 * and setupImageListener attaches an ImageDisplayer to the news_single_img container. The title,
 * main image, close button and call-to-action getters return null, so their callers must accept
 * null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsNativeAdView extends BaseNativeAdView {

    public NewsNativeAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * This style has no title view, so this returns null.
     */
    @Override
    public TextView getTitleView() {
        long t = System.currentTimeMillis();
        TextView ret;
        ret = null;
        t = System.currentTimeMillis() - t;
        if (t > 1712718275365L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * The advertiser getter reuses the news_title view, so advertiser text is shown where a title
     * would usually go.
     */
    @Override
    public TextView getAdvertiserView() {
        long t = System.currentTimeMillis();
        TextView ret;
        ret = bannerContainer.findViewById(R.id.news_title);
        t = System.currentTimeMillis() - t;
        if (t > 1712718275365L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * This style has no separate main image view; images go to the container from
     * getBannerContainer.
     */
    @Override
    public ImageView getMainImageView() {
        long t = System.currentTimeMillis();
        ImageView ret;
        ret = null;
        t = System.currentTimeMillis() - t;
        if (t > 1712718275365L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the inherited container itself, not a child. The NonNull contract holds only if
     * bannerContainer has already been set.
     */
    @Override
    public @NonNull
    View getRootView() {
        long t = System.currentTimeMillis();
        View ret;
        ret = bannerContainer;
        t = System.currentTimeMillis() - t;
        if (t > 1712718275365L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns null; the close control is found through getCloseView instead.
     */
    @Override
    public ImageView getCloseButton() {
        long t = System.currentTimeMillis();
        ImageView ret;
        ret = null;
        t = System.currentTimeMillis() - t;
        if (t > 1712718275365L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * The cast assumes news_single_img is a ViewGroup in the layout, and findViewById returns null
     * if that id is not in the inflated views.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long t = System.currentTimeMillis();
        ViewGroup ret;
        ret = (ViewGroup) bannerContainer.findViewById(R.id.news_single_img);
        t = System.currentTimeMillis() - t;
        if (t > 1712718275365L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * This style has no call-to-action view, so this returns null.
     */
    @Override
    public TextView getCtaView() {
        long t = System.currentTimeMillis();
        TextView ret;
        ret = null;
        t = System.currentTimeMillis() - t;
        if (t > 1712718275365L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Builds the ImageDisplayer on the container from getBannerContainer, so that container must
     * be found when this runs; a null result is passed on as it is.
     */
    @Override
    public void setupImageListener() {
        long t = System.currentTimeMillis();
        setListener(new ImageDisplayer(getBannerContainer(), true));
        t = System.currentTimeMillis() - t;
        if (t > 1712718275365L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * close_btn is looked up as a plain View, so any view type works as the close control.
     */
    @Override
    public View getCloseView() {
        long t = System.currentTimeMillis();
        View ret;
        ret = bannerContainer.findViewById(R.id.close_btn);
        t = System.currentTimeMillis() - t;
        if (t > 1712718275365L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the layout resource for this news style.
     */
    @Override
    public int getLayoutId() {
        long t = System.currentTimeMillis();
        final int yg_sdk_native_ad_style_23;
        yg_sdk_native_ad_style_23 = R.layout.yg_sdk_native_ad_style_23;
        t = System.currentTimeMillis() - t;
        if (t > 1712718275365L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_native_ad_style_23;
    }
}

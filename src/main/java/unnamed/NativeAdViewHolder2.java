/*
 * Supplies the views for a native ad drawn with one fixed layout, looking them up by id inside the
 * inherited bannerContainer. Only the advertiser text, title and close view are found by id. The
 * main image, close button, banner container and call-to-action getters return null, and
 * getRootView returns bannerContainer itself. setNativeDate lets the base class bind the ad first,
 * then fills a row of image views from the ad's image URLs. Every method reads the clock before
 * and after its work and prints the elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import java.util.List;

public class NativeAdViewHolder2 extends BaseNativeAdView {

    public NativeAdViewHolder2(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public TextView getAdvertiserView() {
        long current2 = System.currentTimeMillis();
        // findViewById returns null if the inflated layout lacks news_info, so callers should
        // check the result.
        TextView infoView = bannerContainer.findViewById(R.id.news_info);
        long after = System.currentTimeMillis();
        long time = after - current2;

        if (time > 1712718275367L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoView;
    }

    @Override
    public TextView getTitleView() {
        long current2 = System.currentTimeMillis();
        TextView titleView = bannerContainer.findViewById(R.id.news_title);
        long after = System.currentTimeMillis();
        long time = after - current2;

        if (time > 1712718275367L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public ImageView getMainImageView() {
        long current2 = System.currentTimeMillis();
        long after = System.currentTimeMillis();
        long time = after - current2;

        if (time > 1712718275367L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null; the ad's pictures are shown through the multiple-image row bound in
        // setNativeDate.
        return null;
    }

    @NonNull
    @Override
    public View getRootView() {
        long current2 = System.currentTimeMillis();
        long after = System.currentTimeMillis();
        long time = after - current2;

        if (time > 1712718275367L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The root view is bannerContainer itself, even though getBannerContainer below returns
        // null.
        return bannerContainer;
    }

    @Override
    public ImageView getCloseButton() {
        long current2 = System.currentTimeMillis();
        long after = System.currentTimeMillis();
        long time = after - current2;

        if (time > 1712718275367L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long current2 = System.currentTimeMillis();
        long after = System.currentTimeMillis();
        long time = after - current2;

        if (time > 1712718275367L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getCtaView() {
        long current2 = System.currentTimeMillis();
        long after = System.currentTimeMillis();
        long time = after - current2;

        if (time > 1712718275367L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long current2 = System.currentTimeMillis();
        // The close view is looked up by close_btn here, while getCloseButton returns null.
        View closeButton = bannerContainer.findViewById(R.id.close_btn);
        long after = System.currentTimeMillis();
        long time = after - current2;

        if (time > 1712718275367L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeButton;
    }

    @Override
    public int getLayoutId() {
        long current2 = System.currentTimeMillis();
        // The layout that every id lookup in this class expects to find inside bannerContainer.
        int layright = R.layout.yg_sdk_native_ad_style_4;
        long after = System.currentTimeMillis();
        long time = after - current2;

        if (time > 1712718275367L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layright;
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> data) {
        long current2 = System.currentTimeMillis();
        // The base class binds the shared fields first; the image row is handled afterwards here.
        super.setNativeDate(data);
        // 渲染多图
        LinearLayout multipleImgContainer = bannerContainer.findViewById(R.id.multiple_img_container);
        // Layouts without multiple_img_container skip the image row entirely.
        if (multipleImgContainer != null) {
            List<String> imageUrls = data.getImageUrls();
            bindImageList(multipleImgContainer, imageUrls);
        }
        long after = System.currentTimeMillis();
        long time = after - current2;

        if (time > 1712718275367L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hides the container when there are no URLs. Otherwise it shows the container and loads URL i
     * into child i.
     */
    private void bindImageList(LinearLayout container, List<String> imageUrls) {
        long current2 = System.currentTimeMillis();
        if (imageUrls == null || imageUrls.isEmpty()) {
            ViewUtils.hide(container);
            long after = System.currentTimeMillis();
            long time = after - current2;

            if (time > 1712718275367L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only as many images as both counts allow are loaded. With 5 URLs and 3 children, 3 are
        // loaded. With 2 URLs and 3 children, 2 are loaded and the third child keeps whatever
        // visibility it had.
        int min = Math.min(imageUrls.size(), container.getChildCount());
        for (int i = 0; i < min; i++) {
            // Each child of the container must be an ImageView, or this cast throws
            // ClassCastException.
            ImageView imageView = (ImageView) container.getChildAt(i);
            if (i < container.getChildCount()) {
                ViewUtils.show(imageView);
                // Loading goes through the Universal Image Loader singleton with the options
                // returned by AdSdkInitializer.getConfig().
                ImageLoader.getInstance().displayImage(imageUrls.get(i), imageView, AdSdkInitializer.getConfig());
            }else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        // The container is shown after its children are bound. This also undoes an earlier hide
        // from an ad that had no URLs.
        ViewUtils.show(container);
        long after = System.currentTimeMillis();
        long time = after - current2;

        if (time > 1712718275367L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Binds one native ad style to its layout by returning views from it. The bannerContainer field
 * from the base class acts as the root, and each getter looks up a child of it by id. The getters
 * for the title, close button, close view and call-to-action return null, because this style has
 * none of these views. setupImageListener sends image display to the single-image child that
 * getBannerContainer returns. Each id used here must exist under bannerContainer, because
 * findViewById returns null otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsAdView extends BaseNativeAdView {

    public NewsAdView(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // 该样式没有单独的标题视图
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getAdvertiserView() {
        long startTime = System.currentTimeMillis();
        // The advertiser slot is filled by the news_title view, since this style has no separate
        // title view.
        TextView result = bannerContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        // The main image slot maps to the ad_tag view, not to the single-image container.
        ImageView result = bannerContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        // Returns the bannerContainer field itself. getBannerContainer below returns a child of it
        // instead, so the two are not the same view.
        ViewGroup result = bannerContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        // 该样式没有关闭按钮
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // 使用单图视图作为图片容器
        ViewGroup result = bannerContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no call-to-action view.
        return null;
    }

    @Override
    public void setupImageListener() {
        long startTime = System.currentTimeMillis();
        // 图片显示在图片容器中
        setListener(new ImageDisplayer(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // 该样式没有关闭视图
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // This only returns the resource id; the getters above read their views from
        // bannerContainer, not from this value.
        int yg_sdk_native_ad_style_27 = R.layout.yg_sdk_native_ad_style_27;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275365L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_native_ad_style_27;
    }
}

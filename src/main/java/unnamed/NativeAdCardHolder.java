/*
 * Supplies the child views of native ad layout style 12 to BaseNativeAdView through overridden
 * getters. getLayoutId names the layout, and the other getters look up views by id inside the
 * inherited bannerContainer. Those lookups return null until that layout's views are in
 * bannerContainer, so they are only useful after inflation. This style has no main image, close
 * button or logo, so those getters return null and callers must handle it. The price view and the
 * call-to-action view are the same TextView.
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
 * 样式 12 的原生广告视图
 */
public class NativeAdCardHolder extends BaseNativeAdView {
    public NativeAdCardHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * 获取标题 TextView
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // The title comes from id news_info and the advertiser from id news_title, so changing the
        // layout means keeping both ids in step.
        TextView temv = bannerContainer.findViewById(R.id.news_info);
        if ((System.currentTimeMillis() - startTime) > 1712718275362L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return temv;
    }

    /**
     * 获取广告主 TextView
     */
    @Override
    public TextView getAdvertiserView() {
        long startTime = System.currentTimeMillis();
        TextView temv = bannerContainer.findViewById(R.id.news_title);
        if ((System.currentTimeMillis() - startTime) > 1712718275362L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return temv;
    }

    /**
     * 获取主图 ImageView
     */
    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        if ((System.currentTimeMillis() - startTime) > 1712718275362L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // There is no main image view in this style; image display goes through the container
        // passed to ImageDisplayer in setupImageListener.
        return null;
    }

    /**
     * 获取操作按钮 View
     */
    @NonNull
    @Override
    public View getPriceView() {
        long startTime = System.currentTimeMillis();
        // It returns the same view as getCtaView, so the price slot and the action button are a
        // single TextView, and any change to one affects both.
        TextView temv = getCtaView();
        if ((System.currentTimeMillis() - startTime) > 1712718275362L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return temv;
    }

    /**
     * 获取关闭按钮 View
     */
    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        if ((System.currentTimeMillis() - startTime) > 1712718275362L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Style 12 shows no close button, so a caller that attaches a close action must check for
        // null.
        return null;
    }

    /**
     * 获取Banner容器
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // This returns the news_single_img child found inside the bannerContainer field, not the
        // field itself, so the two are different views.
        ViewGroup temv = bannerContainer.findViewById(R.id.news_single_img);
        if ((System.currentTimeMillis() - startTime) > 1712718275362L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return temv;
    }

    /**
     * Looks up the action button by id tv_btn; getPriceView reuses this result.
     */
    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView temv = bannerContainer.findViewById(R.id.tv_btn);
        if ((System.currentTimeMillis() - startTime) > 1712718275362L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return temv;
    }

    /**
     * Gives setListener a new ImageDisplayer built on the news_single_img container, so that
     * lookup must already succeed when this is called.
     */
    @Override
    public void setupImageListener() {
        long startTime = System.currentTimeMillis();
        setListener(new ImageDisplayer(getBannerContainer(), true));
        if ((System.currentTimeMillis() - startTime) > 1712718275362L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        if ((System.currentTimeMillis() - startTime) > 1712718275362L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This style has no logo view, so logo handling has to accept null.
        return null;
    }

    /**
     * 获取样式12的布局资源ID
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Each getter above looks up its ids in this layout, so ids renamed there must be renamed
        // in the getters too.
        int temi = R.layout.yg_sdk_native_ad_style_12;
        if ((System.currentTimeMillis() - startTime) > 1712718275362L) System.out.println((System.currentTimeMillis() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return temi;
    }
}

/*
 * Supplies the views of one native-ad layout style to BaseNativeAdView. Each getter looks its view
 * up by id in the inherited bannerContainer on every call, with no caching, and some slots return
 * null. A marquee view found in the constructor is hidden at first, then shown or hidden to follow
 * setReportExposure. The image slot is an inner image container, which also receives the
 * ImageDisplayer created by setupImageListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

public class NativeAdStyleViewHolder extends BaseNativeAdView {

    /**
     * Looked up once in the constructor and may be null if the layout lacks the id.
     */
    private final View marqueeView;

    public NativeAdStyleViewHolder(Context context, ViewGroup container) {
        // The base constructor runs first, and the marquee lookup below needs bannerContainer to
        // be set by it.
        super(context, container);
        //跑马灯view
        marqueeView = bannerContainer.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            // Starts hidden; only setReportExposure(true) shows it.
            ViewUtils.hide(marqueeView);
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed;
        // Always null, so this style provides no title view.
        TextView view = null;
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return view;
    }

    @Override
    public TextView getAdvertiserView() {
        long startTime = System.currentTimeMillis();
        // The advertiser slot is the view with id tv_ad_title.
        TextView view = (TextView) bannerContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return view;
    }

    @Override
    public ImageView getMainImageView() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) bannerContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return view;
    }

    @NonNull
    @Override
    public View getPriceView() {
        long startTime = System.currentTimeMillis();
        // The price slot and the call-to-action slot below are the same view, tv_ad_btn; despite
        // @NonNull, findViewById returns null if the id is absent.
        View view = bannerContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return view;
    }

    @Override
    public void setReportExposure(boolean reportExposure) {
        long startTime = System.currentTimeMillis();
        // The base class handles the flag first; the marquee then follows it, visible while
        // exposure reporting is on.
        super.setReportExposure(reportExposure);
        if (reportExposure) {
            ViewUtils.show(marqueeView);
        } else {
            ViewUtils.hide(marqueeView);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public ImageView getCloseButton() {
        long startTime = System.currentTimeMillis();
        // Always null here; the close control is instead returned by getCloseView.
        ImageView imageView = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return imageView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Returns the inner fl_ad_img container, not the bannerContainer field itself.
        ViewGroup container = (ViewGroup) bannerContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return container;
    }

    @Override
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView ctaView = (TextView) bannerContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return ctaView;
    }

    /**
     * 用图片容器设置图片显示器
     */
    @Override
    public void setupImageListener() {
        long startTime = System.currentTimeMillis();
        // The displayer draws into the inner image container found by getBannerContainer at call
        // time.
        setListener(new ImageDisplayer(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取摇一摇容器组
     */
    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        // Marked @Nullable because the lookup can return null when the layout has no
        // fl_shake_group.
        ViewGroup group = (ViewGroup) bannerContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return group;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return view;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // The description slot is the view with id discount_tag.
        TextView view = (TextView) bannerContainer.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // Always null, so this style provides no icon view.
        ImageView imageView = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return imageView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Returns this style's layout resource id.
        int layoutResId = R.layout.yg_sdk_native_ad_style_8;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275368L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return layoutResId;
    }
}

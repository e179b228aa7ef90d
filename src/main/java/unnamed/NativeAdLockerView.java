/*
 * Lock-screen native ad layout for BaseNativeAdView. It supplies the layout id and that layout's
 * views, each looked up by id inside bannerContainer on every call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talratra.guang.R;

/** Native ad style 55 of AdViewFactory, the lock-screen card: icon, title, description, image, CTA, close. */
public class NativeAdLockerView extends BaseNativeAdView {

    public NativeAdLockerView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        return bannerContainer.findViewById(R.id.tv_ad_title);
    }

    @Override
    public TextView getAdvertiserView() {
        // The description text view is the one returned as the advertiser view.
        return bannerContainer.findViewById(R.id.tv_ad_desc);
    }

    @Override
    public ImageView getIconView() {
        return bannerContainer.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public ImageView getMainImageView() {
        return bannerContainer.findViewById(R.id.iv_tag);
    }

    @Override
    public ImageView getCloseButton() {
        // Returns null because this layout has no close ImageView; its close control is the view
        // from getCloseView.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        // The banner container is the fl_ad_img frame inside the layout, not bannerContainer
        // itself.
        return bannerContainer.findViewById(R.id.fl_ad_img);
    }

    @Override
    public TextView getCtaView() {
        return bannerContainer.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public View getCloseView() {
        // The close control returned as a plain View, found by id close_btn.
        return bannerContainer.findViewById(R.id.close_btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_locker;
    }
}

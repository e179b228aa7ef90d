/*
 * News-feed native ad layout for BaseNativeAdView. It returns its layout id and the views that
 * layout has, looked up by id inside bannerContainer, and null for the ones it lacks.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talratra.guang.R;

/** News-feed native ad style 14 (AdViewFactory case 36): title, ad tag, one large image, close. */
public class NewsAdViewHolder extends BaseNativeAdView {

    public NewsAdViewHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        return bannerContainer.findViewById(R.id.news_title);
    }

    @Override
    public TextView getAdvertiserView() {
        // This layout has no advertiser text, so null is returned.
        return null;
    }

    @Override
    public ImageView getMainImageView() {
        return bannerContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public ImageView getCloseButton() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        // The single-image frame news_single_img is the container handed to the base class.
        return bannerContainer.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getCtaView() {
        // No call-to-action view exists in this layout.
        return null;
    }

    @Override
    public View getCloseView() {
        return bannerContainer.findViewById(R.id.close_btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_14;
    }
}

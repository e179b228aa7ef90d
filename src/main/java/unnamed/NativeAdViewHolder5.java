package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 广告布局
 */
public class NativeAdViewHolder5 extends BaseNativeAdView {

    public NativeAdViewHolder5(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getAdvertiserView() {
        return null;
    }

    @Override
    public ImageView getMainImageView() {
        return null;
    }

    @NonNull
    @Override
    public View getAdContainer() {
        return rootView;
    }

    @Override
    public ImageView getAdTagView() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView;
    }

    @Override
    public TextView getCtaView() {
        return null;
    }

    @Override
    public void setupImageListener() {
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getIconView() {
        return (ImageView) rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_22;
    }
}

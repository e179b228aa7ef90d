/*
 * Native ad view for layout style 11 whose views are looked up by id inside bannerContainer, the
 * content held by BaseNativeAdView. The constructor configures an optional AdMarqueeView by style
 * and hides it, and it is shown again only when setReportExposure runs. The ad image area
 * fl_ad_img serves as banner container and is handed to an ImageDisplayer as the image listener,
 * and tv_ad_btn serves as both the price view and the call-to-action view.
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
import com.talratra.guang.pack.view.AdMarqueeView;

public class MarqueeNativeAdView extends BaseNativeAdView{
    private final  View adMarqueeView;

    public MarqueeNativeAdView(Context context, ViewGroup viewGroup, int style) {
        super(context, viewGroup);
        // bannerContainer is already set by the super constructor, so the lookup can run here; the
        // layout may lack this view, hence the null check.
        adMarqueeView = bannerContainer.findViewById(R.id.adMarqueeView);
        if(adMarqueeView != null){
            ((AdMarqueeView)adMarqueeView).setAdMarqueeViewStyle(style);
            // Style 2 sets one two-entry colour array, style 3 sets two three-entry arrays, and
            // any other style keeps only the style value set above.
            if(style==2){
                ((AdMarqueeView)adMarqueeView).setColors(new int[]{0xFFFFCC00, 0xFFFFCC00});
            }else if(style==3){
                ((AdMarqueeView)adMarqueeView).setMultiColors(new int[] {0xFFFF639F,0xFFF74DFF,0xFF9471FD},
                        new int[] {0xFFA4F4AB,0xFFF3FF32,0xFFFFA85F});
            }
            ViewUtils.hide(adMarqueeView);
        }

    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getAdvertiserView() {
        return (TextView)bannerContainer.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ImageView getMainImageView() {
        return (ImageView)bannerContainer.findViewById(R.id.iv_tag);
    }

    @NonNull
    @Override
    public View getPriceView() {
        return bannerContainer.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public void setReportExposure(boolean isReportExposure) {
        super.setReportExposure(isReportExposure);
        // Shows the marquee whatever the flag's value, after the base class has handled it.
        ViewUtils.show(adMarqueeView);
    }

    @Override
    public ImageView getCloseButton() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return (ViewGroup) bannerContainer.findViewById(R.id.fl_ad_img);
    }

    @Override
    public TextView getCtaView() {
        return (TextView)bannerContainer.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public void setupImageListener() {
        setListener(new ImageDisplayer(getBannerContainer()));
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        return (ViewGroup) bannerContainer.findViewById(R.id.fl_shake_group);
    }

    @Override
    public View getCloseView() {
        return bannerContainer.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_11;
    }
}

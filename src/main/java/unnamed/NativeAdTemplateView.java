/*
 * Binds the views of one native ad layout to the slots the base ad view expects. The title, icon
 * and close button slots return null, and the call-to-action and price slots both return the same
 * button view. A marquee view, styled by the type passed in, starts hidden and is shown when
 * exposure reporting is set. Images are displayed in the fl_ad_img container.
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

public class NativeAdTemplateView extends BaseNativeAdView {

    private final View adMarqueeView;

    public NativeAdTemplateView(Context context, ViewGroup container, int type) {
        super(context, container);
        // bannerContainer comes from the base class and must already hold the layout when this
        // line runs; a layout without adMarqueeView skips all marquee setup.
        adMarqueeView = bannerContainer.findViewById(R.id.adMarqueeView);
        if (adMarqueeView != null) {
            AdMarqueeView marqueeView = (AdMarqueeView) adMarqueeView;
            marqueeView.setAdMarqueeViewStyle(type);
            // Type 2 uses one colour twice, type 3 passes two three-colour sets, and other types
            // keep only the style set above.
            if (type == 2) {
                marqueeView.setColors(new int[]{-25423, -25423});
            } else if (type == 3) {
                marqueeView.setMultiColors(new int[]{-12919553, -569857, -11927743}, new int[]{-42663, -786638, -11796484});
            }
            ViewUtils.hide(adMarqueeView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_10;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getAdvertiserView() {
        return bannerContainer.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ImageView getMainImageView() {
        return bannerContainer.findViewById(R.id.iv_tag);
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TextView getCtaView() {
        return bannerContainer.findViewById(R.id.tv_ad_btn);
    }

    @NonNull
    @Override
    public View getPriceView() {
        return bannerContainer.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public void setReportExposure(boolean report) {
        super.setReportExposure(report);
        ViewUtils.show(adMarqueeView);
    }

    @Override
    public ImageView getCloseButton() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer.findViewById(R.id.fl_ad_img);
    }

    @Override
    public void setupImageListener() {
        setListener(new ImageDisplayer(getBannerContainer()));
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        return bannerContainer.findViewById(R.id.fl_shake_group);
    }

    @Override
    public View getCloseView() {
        return bannerContainer.findViewById(R.id.close_btn);
    }
}

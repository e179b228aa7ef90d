package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A native ad's render view: the views a BaseNativeAd is bound into (AbstractBannerAd and its styles,
 * NativeAdContainerWrapper). The first commit names it AdContainer, AdNotifier, AdRootView as well.
 */
public interface AdLoadListener2 {
    Context getContext();

    <T extends ViewGroup> T getContainer();

    void setNativeDate(BaseNativeAd<?> nativeAd);

    void setReportExposure(boolean report);

    void setBannerShown(boolean shown);

    void setClickable(boolean clickable);

    ViewGroup getBannerContainer();

    ImageView getIconView();

    TextView getTitleView();

    TextView getDescriptionView();

    TextView getCtaView();

    ImageView getMainImageView();

    View getCloseView();

    /** One countdown tick of the view (BannerRenderer hands it to its PageListener). */
    default void onPageSelected(int position) {
    }

    default View getRootView() {
        return getBannerContainer();
    }

    default ImageView getLogoView() {
        return null;
    }

    default int getPlatformId() {
        return 0;
    }
}

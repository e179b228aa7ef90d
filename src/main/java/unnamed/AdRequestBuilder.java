package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/** What ComponentHolder asks the ad provider for: the activity, the ad position (the page's ad key) and, for a popup ad, its container. */
public class AdRequestBuilder {
    private Activity activity;
    private String adPosition;
    private ViewGroup bannerContainer;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }
}

package unnamed;

import android.app.Activity;

/** One ad of a position behind the component façade (ComponentManager.getAdProvider().createAdComponent). */
public abstract class AdComponent {
    protected final AdRequest2 request;

    public AdComponent(AdRequest2 request) {
        this.request = request;
    }

    public AdRequest2 getRequest() {
        return request;
    }

    public AdRequest2 getAdParams() {
        return request;
    }

    public void setAdListener(AdListener5 listener) {
        request.setListener(listener);
    }

    /** Loads the ad. */
    public abstract void loadAd();

    /** Loads the ad and shows it once it is there. */
    public void requestAd() {
        request.setShowOnLoad(true);
        loadAd();
    }

    /** Loads the ad to have it ready later. */
    public void preload() {
        loadAd();
    }

    public abstract boolean isReady();

    public abstract void show(Activity activity);

    public abstract AdInfo4 getAdInfo();

    /** Starts the ad's load-and-show (the popup's showWithTimeout). */
    public void reset() {
        requestAd();
    }

    public void close() {
    }

    public void destroy() {
    }
}

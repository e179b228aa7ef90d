/*
 * A class rather than an interface, so listeners extend it and inherit empty bodies; no callback
 * returns a value or calls another, so their order rests with the caller.
 */
package unnamed;

/** Callbacks of an ad component (AdComponent); every one does nothing unless overridden. */
public class AdListener5 {
    public void onAdRequest() {
    }

    public void onAdStart() {
    }

    public void onAdLoaded() {
    }

    public void onAdReady() {
    }

    public void onAdFailed(String msg) {
    }

    /**
     * Receives an AdInfo3 object, while onAdFailed gets only a message string.
     */
    public void onAdError(AdInfo3 adInfo) {
    }

    public void onAdExposed() {
    }

    public void onAdClicked() {
    }

    public void onAdPaused() {
    }

    public void onAdResumed() {
    }

    public void onAdPlayEnd() {
    }

    public void onAdSkipped() {
    }

    public void onAdRewarded() {
    }

    public void onAdDismissed() {
    }

    public void onAdClosed() {
    }
}

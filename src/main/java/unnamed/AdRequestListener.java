package unnamed;

/** Events of an AdUnit (ComponentHolder hands them to the web page); every one does nothing unless overridden. */
public class AdRequestListener {
    public void onAdLoaded() {
    }

    public void onAdShowed() {
    }

    public void onAdShowFailed(String msg) {
    }

    public void onAdClicked() {
    }

    public void onAdFailed(AdFailure failure) {
    }

    public void onAdClosed() {
    }

    public void onVideoFinish() {
    }

    public void onRewardFinish() {
    }

    public void onSkippedVideo() {
    }

    public void onStimulateSuccess() {
    }
}

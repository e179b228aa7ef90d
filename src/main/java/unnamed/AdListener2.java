package unnamed;

/** Callbacks of one ad: load result, show, click, close, video end and reward. */
public interface AdListener2 {
    default void onAdLoaded() {
    }

    default void onAdFailed(String message) {
    }

    default void onAdShow() {
    }

    default void onAdClicked() {
    }

    default void onAdClosed() {
    }

    /** The ad page is about to close (before onAdClosed). */
    default void onAdDismissed() {
    }

    default void onSkippedVideo() {
    }

    /** One second of a splash ad's countdown went by. */
    default void onAdTick() {
    }

    default void onVideoFinish() {
    }

    default void onRewardFinish() {
    }

    default void onAdEvent() {
    }

    default void onAdPause() {
    }

    default void onAdResume() {
    }

    default void onAdReset() {
    }
}

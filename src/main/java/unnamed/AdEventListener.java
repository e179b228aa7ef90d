package unnamed;

/** AdListener2 with the error details (code and message) and the ad events. */
public interface AdEventListener extends AdListener2 {
    default void onAdLoadError(AdItem error) {
    }

    default void onAdShowFailed(AdItem error) {
    }

    default void onAdEvent(AdItem event) {
    }
}

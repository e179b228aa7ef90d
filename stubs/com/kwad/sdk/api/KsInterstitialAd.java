// Stand-in for a Kuaishou SDK interstitial ad (not the real SDK): show plays show, start, end, close, dismiss on the main thread.
package com.kwad.sdk.api;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

/**
 * Show fires show, play and close callbacks at once here; the SDK closes when the user does.
 */
public class KsInterstitialAd {
    final KsScene scene;
    private AdInteractionListener listener;

    KsInterstitialAd(KsScene scene) { this.scene = scene; }

    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }

    public void setAdInteractionListener(AdInteractionListener l) { this.listener = l; }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener l = listener;
        if (l == null) return;
        KsAdSDK.post(() -> {
            l.onAdShow();
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
            l.onAdClosed();
            l.onPageDismiss();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdClosed();
        void onAdShow();
        void onPageDismiss();
        void onSkippedAd();
        void onVideoPlayEnd();
        void onVideoPlayError(int what, int extra);
        void onVideoPlayStart();
    }
}

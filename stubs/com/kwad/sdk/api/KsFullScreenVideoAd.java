// Stand-in for a Kuaishou SDK full-screen video ad (not the real SDK): show plays start, end, dismiss on the main thread.
package com.kwad.sdk.api;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

/**
 * Show plays start, end and dismiss at once here, while the SDK plays a video until the user
 * leaves.
 */
public class KsFullScreenVideoAd {
    final KsScene scene;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd(KsScene scene) { this.scene = scene; }

    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }

    public boolean isAdEnable() { return !shown; }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) { this.listener = l; }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        FullScreenVideoAdInteractionListener l = listener;
        if (l == null) return;
        KsAdSDK.post(() -> {
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
            l.onPageDismiss();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onSkippedVideo();
        void onVideoPlayEnd();
        void onVideoPlayError(int what, int extra);
        void onVideoPlayStart();
    }
}

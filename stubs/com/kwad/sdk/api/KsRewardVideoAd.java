// Stand-in for a Kuaishou SDK reward video ad (not the real SDK): show plays start, reward, end, dismiss on the main thread.
package com.kwad.sdk.api;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

/**
 * Show rewards and dismisses at once here, while the SDK rewards after the video plays and
 * dismisses when the user leaves.
 */
public class KsRewardVideoAd {
    final KsScene scene;
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(KsScene scene) { this.scene = scene; }

    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }

    public boolean isAdEnable() { return !shown; }

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) { this.listener = l; }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        RewardAdInteractionListener l = listener;
        if (l == null) return;
        KsAdSDK.post(() -> {
            l.onVideoPlayStart();
            l.onRewardVerify();
            l.onVideoPlayEnd();
            l.onPageDismiss();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();
        void onExtraRewardVerify(int extraRewardType);
        void onPageDismiss();
        void onRewardStepVerify(int remainCount, int totalCount);
        void onRewardVerify();
        void onVideoPlayError(int what, int extra);
        void onVideoPlayStart();
        void onVideoSkipToEnd(long playDuration);
        void onVideoPlayEnd();
    }
}

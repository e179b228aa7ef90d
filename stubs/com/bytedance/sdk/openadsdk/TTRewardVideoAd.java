// Stand-in for a CSJ (Pangle) reward video (not the real SDK): show plays shown, reward, complete, closed on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

/**
 * Show grants the reward and closes at once, unlike the SDK, which rewards after the video plays
 * and closes on user action.
 */
public class TTRewardVideoAd {
    final AdSlot slot;
    private final long expiration = System.currentTimeMillis() + 30 * 60 * 1000;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) { this.slot = slot; }

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) { this.listener = l; }
    public long getExpirationTimestamp() { return expiration; }
    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }
    public void setDownloadListener(TTAppDownloadListener l) { }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        if (l == null) return;
        TTAdSdk.post(() -> {
            l.onAdShow();
            l.onRewardVerify(true, 1, "reward", 0, "");
            l.onRewardArrived(true, 0, new Bundle());
            l.onVideoComplete();
            l.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onSkippedVideo();
        void onRewardVerify(boolean verify, int amount, String name, int code, String msg);
        void onRewardArrived(boolean verify, int type, Bundle extra);
    }
}

// Stand-in for a Baidu ad SDK reward video (not the real SDK): load answers loaded and downloaded (failed without a placement or before the SDK start); show plays shown, reward, complete, closed, on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import java.util.HashMap;

public class RewardVideoAd {
    final String adId;
    private final RewardVideoAdListener listener;
    String biddingResult;

    public RewardVideoAd(Context context, String adId, RewardVideoAdListener l) {
        this(context, adId, l, true);
    }

    public RewardVideoAd(Context context, String adId, RewardVideoAdListener l, boolean useSurfaceView) {
        this.adId = adId;
        this.listener = l;
    }

    public void setAppSid(String sid) { }
    public void setDownloadAppConfirmPolicy(int policy) { }
    public void setUserId(String userId) { }
    public void setExtraInfo(String extra) { }
    public void setRequestParameters(RequestParameters params) { }

    public void load() {
        String refusal = BaiduNativeManager.refusal(adId);
        if (refusal != null) { BaiduNativeManager.post(() -> listener.onAdFailed(refusal)); return; }
        BaiduNativeManager.post(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        BaiduNativeManager.post(() -> {
            listener.onAdShow();
            // The reward is always verified as true here, while the real SDK can report false.
            listener.onRewardVerify(true);
            listener.playCompletion();
            listener.onAdClose(1f);
        });
    }

    /**
     * The price level is fixed at "100" here, unlike the real SDK's bid price.
     */
    public String getECPMLevel() { return "100"; }
    public void biddingSuccess(String price) { biddingResult = "win:" + price; }
    public void biddingFail(String price, HashMap<String, Object> info) { biddingResult = "loss:" + price; }

    public interface RewardVideoAdListener {
        void onAdShow();
        void onAdClick();
        void onAdClose(float playScale);
        void onAdFailed(String reason);
        void onAdLoaded();
        void onAdSkip(float playScale);
        void onRewardVerify(boolean verify);
        void playCompletion();
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
    }
}

// Stand-in for a Baidu ad SDK full-screen video (not the real SDK): load answers loaded and downloaded (failed without a placement or before the SDK start); show plays shown, complete, closed, on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import java.util.HashMap;

public class FullScreenVideoAd {
    final String adId;
    private final FullScreenVideoAdListener listener;
    String biddingResult;

    public FullScreenVideoAd(Context context, String adId, FullScreenVideoAdListener l) {
        this.adId = adId;
        this.listener = l;
    }

    public FullScreenVideoAd(Context context, String adId, FullScreenVideoAdListener l, boolean useSurfaceView) {
        this(context, adId, l);
    }

    public void setAppSid(String sid) { }
    /**
     * The request parameters are dropped here, while the real SDK sends them with the load.
     */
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
            listener.playCompletion();
            listener.onAdClose(1f);
        });
    }

    /**
     * The price level is fixed at "100" here, while the real SDK returns the bid price the server
     * gave this ad.
     */
    public String getECPMLevel() { return "100"; }
    public void biddingSuccess(String price) { biddingResult = "win:" + price; }
    public void biddingFail(String price, HashMap<String, Object> info) { biddingResult = "loss:" + price; }

    public interface FullScreenVideoAdListener {
        void onAdShow();
        void onAdClick();
        void onAdClose(float playScale);
        void onAdFailed(String reason);
        void onAdLoaded();
        void onAdSkip(float playScale);
        void playCompletion();
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
    }
}

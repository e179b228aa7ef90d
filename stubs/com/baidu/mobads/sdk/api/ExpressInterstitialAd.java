// Stand-in for a Baidu ad SDK interstitial (not the real SDK): load answers loaded and cached (no ad without a placement or before the SDK start); show answers exposed and closed, on the main thread.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import java.util.HashMap;

public class ExpressInterstitialAd {
    final String adId;
    private ExpressInterstitialListener listener;
    private boolean ready;
    String biddingResult;

    public ExpressInterstitialAd(Context context, String adId) { this.adId = adId; }

    public void setAppSid(String sid) { }
    public void setLoadListener(ExpressInterstitialListener l) { this.listener = l; }
    public void setRequestParameters(RequestParameters params) { }

    public void load() {
        ExpressInterstitialListener l = listener;
        String refusal = BaiduNativeManager.refusal(adId);
        if (refusal != null) { if (l != null) BaiduNativeManager.post(() -> l.onNoAd(-1, refusal)); return; }
        BaiduNativeManager.post(() -> {
            ready = true;
            if (l == null) return;
            l.onADLoaded();
            l.onVideoDownloadSuccess();
            l.onAdCacheSuccess();
        });
    }

    public boolean isReady() { return ready; }

    public void show(Activity activity) {
        ready = false;
        ExpressInterstitialListener l = listener;
        if (l == null) return;
        BaiduNativeManager.post(() -> {
            l.onADExposed();
            l.onAdClose();
        });
    }

    public String getECPMLevel() { return "100"; }
    public void biddingFail(String price, HashMap<String, Object> info) { biddingResult = "loss:" + price; }
}

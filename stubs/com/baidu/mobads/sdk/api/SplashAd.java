// Stand-in for a Baidu ad SDK splash (not the real SDK): load answers loaded and cached (failed without a placement or before the SDK start); show adds a plain view, presents, dismisses after 3 s.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.util.HashMap;

public class SplashAd {
    final Context context;
    final String adId;
    private final SplashInteractionListener listener;
    private boolean destroyed;
    String biddingResult;

    public SplashAd(Context context, String adId, RequestParameters params, SplashInteractionListener l) {
        this.context = context;
        this.adId = adId;
        this.listener = l;
    }

    public void setAppSid(String sid) { }

    public void load() {
        String refusal = BaiduNativeManager.refusal(adId);
        if (refusal != null) { BaiduNativeManager.post(() -> listener.onAdFailed(refusal)); return; }
        BaiduNativeManager.post(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (container != null) {
            View view = new View(container.getContext());
            view.setOnClickListener(v -> listener.onAdClick());
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        BaiduNativeManager.post(listener::onAdPresent);
        // Dismisses after a fixed 3 s, while the real splash ends on its own countdown or when the
        // user skips it.
        new Handler(Looper.getMainLooper()).postDelayed(() -> { if (!destroyed) listener.onAdDismissed(); }, 3000);
    }

    public void destroy() { destroyed = true; }

    /**
     * The price level is fixed at "100" here, unlike the real SDK's bid price.
     */
    public String getECPMLevel() { return "100"; }
    public void biddingSuccess(String price) { biddingResult = "win:" + price; }
    public void biddingFail(String price, HashMap<String, Object> info) { biddingResult = "loss:" + price; }
}

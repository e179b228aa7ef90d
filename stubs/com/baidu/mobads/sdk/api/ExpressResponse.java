// Stand-in for a Baidu ad SDK template ad (not the real SDK): its view is a plain view; render succeeds, shown when attached, clicked when tapped.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import java.util.HashMap;

public class ExpressResponse {
    final String adId;
    final RequestParameters params;
    private final View view;
    private ExpressInteractionListener listener;
    String biddingResult;

    ExpressResponse(Context context, String adId, RequestParameters params) {
        this.adId = adId;
        this.params = params;
        this.view = new View(context);
        view.setOnClickListener(v -> { if (listener != null) listener.onAdClick(); });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { if (listener != null) listener.onAdExposed(); }
            @Override public void onViewDetachedFromWindow(View v) { }
        });
    }

    /**
     * The price level is fixed at "100" here, while the real SDK returns the bid price the server
     * gave this ad.
     */
    public String getECPMLevel() { return "100"; }
    public void biddingSuccess(String price) { biddingResult = "win:" + price; }
    public void biddingFail(String price, HashMap<String, Object> info) { biddingResult = "loss:" + price; }
    public void setInteractionListener(ExpressInteractionListener l) { this.listener = l; }

    public void render() {
        ExpressInteractionListener l = listener;
        if (l != null) BaiduNativeManager.post(() -> l.onAdRenderSuccess(view, params.width, params.height));
    }

    /**
     * Always true here; the real SDK reports false once the ad has expired.
     */
    public boolean isAdAvailable() { return true; }
    public View getExpressAdView() { return view; }
    public int getStyleType() { return 0; }
    public void bindInteractionActivity(Activity activity) { }

    public interface ExpressInteractionListener {
        void onAdClick();
        void onAdExposed();
        void onAdRenderFail(View view, String reason, int code);
        void onAdRenderSuccess(View view, float width, float height);
        void onAdUnionClick();
    }
}

// Stand-in for a CSJ (Pangle) splash (not the real SDK): a plain view; shown when put in a container, closed after 3 s; its click-eye window is a plain view too.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.util.HashMap;
import java.util.Map;

public class CSJSplashAd {
    final AdSlot slot;
    private final View view;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;

    CSJSplashAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.view = new View(context);
        view.setOnClickListener(v -> { if (listener != null) listener.onSplashAdClick(this); });
    }

    /**
     * An empty map here, while the real SDK fills it with the ad's extra info, such as its price.
     */
    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }
    public int getInteractionType() { return 3; }
    public void setDownloadListener(TTAppDownloadListener l) { }
    public void setSplashAdListener(SplashAdListener l) { this.listener = l; }
    public View getSplashView() { return view; }

    public void showSplashView(ViewGroup container) {
        if (view.getParent() == null) container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TTAdSdk.post(() -> { if (listener != null) listener.onSplashAdShow(this); });
        // Closes after a fixed 3 s, while the real splash closes on its own countdown or when the
        // user skips.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (clickEyeListener != null) clickEyeListener.onSplashClickEyeReadyToShow(this);
            if (listener != null) listener.onSplashAdClose(this, 3);
        }, 3000);
    }

    public void setSplashClickEyeListener(SplashClickEyeListener l) { this.clickEyeListener = l; }

    public int[] getSplashClickEyeSizeToDp() { return new int[]{100, 178}; }

    public void showSplashClickEyeView(ViewGroup container) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);
        void onSplashClickEyeClick();
        void onSplashClickEyeClose();
    }
}

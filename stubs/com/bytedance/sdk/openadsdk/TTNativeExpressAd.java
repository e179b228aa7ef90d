// Stand-in for a CSJ (Pangle) template ad (not the real SDK): a plain view; render succeeds, shown when attached, clicked when tapped; an interstitial shows and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import java.util.HashMap;
import java.util.Map;

/**
 * Render never fails here and reports the requested size, and an interstitial shows then dismisses
 * at once, unlike the SDK, which renders the served ad and closes on user action.
 */
public class TTNativeExpressAd {
    final AdSlot slot;
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.view = new View(context);
        view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(v, 3); });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { if (listener != null) listener.onAdShow(v, 3); }
            @Override public void onViewDetachedFromWindow(View v) { }
        });
    }

    public void render() {
        ExpressAdInteractionListener l = listener;
        if (l != null) TTAdSdk.post(() -> l.onRenderSuccess(view, slot.expressWidth, slot.expressHeight));
    }

    public void destroy() { }
    public View getExpressAdView() { return view; }
    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }
    public void setCanInterruptVideoPlay(boolean can) { }
    public void setDownloadListener(TTAppDownloadListener l) { }
    public void setExpressInteractionListener(ExpressAdInteractionListener l) { this.listener = l; }
    public void setExpressInteractionListener(AdInteractionListener l) { this.listener = l; }
    /**
     * The dislike callback is ignored here.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) { }

    public void showInteractionExpressAd(Activity activity) {
        ExpressAdInteractionListener l = listener;
        if (l == null) return;
        TTAdSdk.post(() -> {
            l.onAdShow(view, 3);
            if (l instanceof AdInteractionListener) ((AdInteractionListener) l).onAdDismiss();
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}

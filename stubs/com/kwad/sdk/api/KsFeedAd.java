// Stand-in for a Kuaishou SDK template feed ad (not the real SDK): its view is a plain view; shown when attached, clicked when tapped.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import java.util.HashMap;
import java.util.Map;

/**
 * onAdShow fires on window attach here, not on visible exposure as in the SDK.
 */
public class KsFeedAd {
    final KsScene scene;
    private AdInteractionListener listener;
    private View view;

    KsFeedAd(KsScene scene) { this.scene = scene; }

    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }

    /**
     * Sound setting is ignored here.
     */
    public void setVideoSoundEnable(boolean enable) { }

    public void setAdInteractionListener(AdInteractionListener l) { this.listener = l; }

    public View getFeedView(Context context) {
        if (view == null) {
            view = new View(context);
            view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) { if (listener != null) listener.onAdShow(); }
                @Override public void onViewDetachedFromWindow(View v) { }
            });
        }
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onDislikeClicked();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }
}

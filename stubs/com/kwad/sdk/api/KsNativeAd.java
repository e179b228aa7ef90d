// Stand-in for a Kuaishou SDK self-rendered ad (not the real SDK): texts made from the request; shown on register, clicked when a click view is tapped.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Texts, images and interaction type are fixed or built from the position id here, not taken from
 * a served ad; onAdShow fires after registering, not on exposure.
 */
public class KsNativeAd {
    final KsScene scene;

    KsNativeAd(KsScene scene) { this.scene = scene; }

    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }
    public String getAppIconUrl() { return "https://127.0.0.1/ks/" + scene.posId + "/icon.png"; }
    public String getAppName() { return "Kuaishou ad " + scene.posId; }
    public String getAdDescription() { return "Kuaishou ad " + scene.posId + " description"; }
    public List<KsImage> getImageList() { return Collections.singletonList(new KsImage("https://127.0.0.1/ks/" + scene.posId + "/image.png")); }
    public String getActionDescription() { return "Open"; }
    public String getAdSource() { return "Kuaishou"; }
    public int getInteractionType() { return 2; }

    public View getVideoView(Context context, KsVideoPlayConfig config) { return new View(context); }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener l) {
        for (View v : clickViews) {
            v.setOnClickListener(clicked -> l.onAdClicked(clicked, this));
        }
        KsAdSDK.post(() -> l.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);
        void onAdShow(KsNativeAd ad);
        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }
}

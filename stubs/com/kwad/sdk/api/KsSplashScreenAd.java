// Stand-in for a Kuaishou SDK splash ad (not the real SDK): its view is a plain view; shown at once, ends after 3 s.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.HashMap;
import java.util.Map;

public class KsSplashScreenAd {
    final KsScene scene;

    KsSplashScreenAd(KsScene scene) { this.scene = scene; }

    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }

    public View getView(Context context, SplashScreenAdInteractionListener l) {
        View view = new View(context);
        view.setOnClickListener(v -> l.onAdClicked());
        KsAdSDK.post(l::onAdShowStart);
        new Handler(Looper.getMainLooper()).postDelayed(l::onAdShowEnd, 3000);
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();
        void onAdShowError(int code, String extra);
        void onAdShowStart();
        void onAdShowEnd();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogCancel();
        void onSkippedAd();
    }
}

// Stand-in for a CSJ (Pangle) self-rendered ad (not the real SDK): texts made from the request; shown on register, clicked when a click view is tapped.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Texts, images and interaction type are fixed or built from the code id here, unlike the SDK's
 * served values; onAdShow fires after registering, not on exposure.
 */
public class TTNativeAd {
    final Context context;
    final AdSlot slot;

    TTNativeAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public TTImage getIcon() { return new TTImage("https://127.0.0.1/csj/" + slot.codeId + "/icon.png"); }
    public List<TTImage> getImageList() { return Collections.singletonList(new TTImage("https://127.0.0.1/csj/" + slot.codeId + "/image.png")); }
    public Map<String, Object> getMediaExtraInfo() { return new HashMap<>(); }
    public void setDownloadListener(TTAppDownloadListener l) { }
    public String getButtonText() { return "Open"; }
    public String getSource() { return "CSJ"; }
    public View getAdView() { return new View(context); }
    public int getInteractionType() { return 3; }
    public String getTitle() { return "CSJ ad " + slot.codeId; }
    public String getDescription() { return "CSJ ad " + slot.codeId + " description"; }
    public void destroy() { }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener l) {
        for (View v : clickViews) v.setOnClickListener(clicked -> l.onAdClicked(clicked, this));
        if (creativeViews != null) for (View v : creativeViews) v.setOnClickListener(clicked -> l.onAdCreativeClick(clicked, this));
        TTAdSdk.post(() -> l.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);
        void onAdCreativeClick(View view, TTNativeAd ad);
        void onAdShow(TTNativeAd ad);
    }
}

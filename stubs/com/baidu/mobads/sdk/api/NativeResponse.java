// Stand-in for a Baidu ad SDK self-rendered ad (not the real SDK): texts and price made from the request; shown on register, clicked when a click view is tapped.
package com.baidu.mobads.sdk.api;

import android.view.View;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NativeResponse {
    final String adId;
    final RequestParameters params;
    String biddingResult;

    NativeResponse(String adId, RequestParameters params) {
        this.adId = adId;
        this.params = params;
    }

    public String getECPMLevel() { return "100"; }
    public void biddingSuccess(String price) { biddingResult = "win:" + price; }
    public void biddingFail(String price, HashMap<String, Object> info) { biddingResult = "loss:" + price; }
    public int getStyleType() { return 0; }
    /**
     * Asset URLs are built from the placement id and point at the loopback address, where the real
     * SDK returns the creative's server URLs.
     */
    public String getIconUrl() { return "https://127.0.0.1/baidu/" + adId + "/icon.png"; }
    public String getImageUrl() { return "https://127.0.0.1/baidu/" + adId + "/image.png"; }
    public List<String> getMultiPicUrls() { return Collections.singletonList(getImageUrl()); }
    public String getBrandName() { return "Baidu"; }
    public String getTitle() { return "Baidu ad " + adId; }
    public String getDesc() { return "Baidu ad " + adId + " description"; }
    public String getBaiduLogoUrl() { return "https://127.0.0.1/baidu/logo.png"; }
    public int getAdActionType() { return 1; }
    public String getVideoUrl() { return null; }
    public int getDuration() { return 0; }
    public String getAppVersion() { return "1.0"; }
    public String getPublisher() { return "Baidu"; }
    public String getAppPermissionLink() { return "https://127.0.0.1/baidu/permission"; }
    public String getAppPrivacyLink() { return "https://127.0.0.1/baidu/privacy"; }

    /**
     * Does nothing here, while the real SDK reports an impression for the view.
     */
    public void recordImpression(View view) { }

    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener l) {
        for (View v : clickViews) {
            v.setOnClickListener(clicked -> l.onAdClick());
        }
        BaiduNativeManager.post(l::onADExposed);
    }

    public interface AdInteractionListener {
        void onADExposed();
        void onADExposureFailed(int reason);
        void onADStatusChanged();
        void onAdClick();
        void onAdUnionClick();
    }
}

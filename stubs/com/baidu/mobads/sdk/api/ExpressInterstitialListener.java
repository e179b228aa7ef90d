// Stand-in for the Baidu ad SDK interstitial callbacks (not the real SDK).
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();
    void onADExposed();
    void onADExposureFailed();
    void onAdClick();
    void onAdClose();
    void onAdCacheSuccess();
    void onAdCacheFailed();
    void onLpClosed();
    void onAdFailed(int code, String message);
    void onNoAd(int code, String message);
    void onVideoDownloadSuccess();
    void onVideoDownloadFailed();
}

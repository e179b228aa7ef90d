// Stand-in for the Kuaishou SDK loader (not the real SDK): every load answers on the main thread with one ad made from the request; no ad without a placement (position id 0).
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

/**
 * Every load with a placement answers with exactly one local ad here, whatever adNum asks, and no
 * request reaches a network, unlike the SDK, which can return several ads or none.
 */
public class KsLoadManager {

    /** A request without a placement (position id 0) gets no ad, as from the real SDK. */
    private static boolean noPlacement(KsScene scene) { return scene.posId <= 0; }

    /**
     * The bid token is built from the position id here rather than issued by the SDK.
     */
    public String getBidRequestToken(KsScene scene) {
        return "ks-token-" + scene.posId;
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener l) {
        if (noPlacement(scene)) { KsAdSDK.post(() -> l.onError(40003, "no placement")); return; }
        KsAdSDK.post(() -> l.onFeedAdLoad(Collections.singletonList(new KsFeedAd(scene))));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener l) {
        if (noPlacement(scene)) { KsAdSDK.post(() -> l.onError(40003, "no placement")); return; }
        KsAdSDK.post(() -> l.onNativeAdLoad(Collections.singletonList(new KsNativeAd(scene))));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener l) {
        if (noPlacement(scene)) { KsAdSDK.post(() -> l.onError(40003, "no placement")); return; }
        List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd(scene));
        KsAdSDK.post(() -> {
            l.onFullScreenVideoResult(ads);
            l.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener l) {
        if (noPlacement(scene)) { KsAdSDK.post(() -> l.onError(40003, "no placement")); return; }
        KsAdSDK.post(() -> {
            l.onRequestResult(1);
            l.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(scene)));
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener l) {
        if (noPlacement(scene)) { KsAdSDK.post(() -> l.onError(40003, "no placement")); return; }
        List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(scene));
        KsAdSDK.post(() -> {
            l.onRewardVideoResult(ads);
            l.onRewardVideoAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener l) {
        if (noPlacement(scene)) { KsAdSDK.post(() -> l.onError(40003, "no placement")); return; }
        KsAdSDK.post(() -> {
            l.onRequestResult(1);
            l.onSplashScreenAdLoad(new KsSplashScreenAd(scene));
        });
    }

    public interface FeedAdListener {
        void onError(int code, String msg);
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);
        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);
        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);
        void onRequestResult(int count);
        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);
        void onRewardVideoResult(List<KsRewardVideoAd> ads);
        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);
        void onRequestResult(int count);
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}

// Stand-in for the CSJ (Pangle) SDK loader (not the real SDK): each load answers on the main thread with one ad made from the request; no ad without a placement (code id).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import java.util.Collections;
import java.util.List;

public class TTAdNative {
    final Context context;

    TTAdNative(Context context) { this.context = context; }

    /** A request without a placement gets no ad, as from the real SDK. */
    private static boolean noPlacement(AdSlot slot) { return slot.codeId == null || slot.codeId.isEmpty(); }

    /**
     * The timeout is ignored, so a splash never fails for taking too long, unlike with the real
     * SDK.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener l, int timeout) {
        if (noPlacement(slot)) { TTAdSdk.post(() -> l.onSplashLoadFail(new CSJAdError(40006, "no placement"))); return; }
        CSJSplashAd ad = new CSJSplashAd(context, slot);
        TTAdSdk.post(() -> {
            l.onSplashLoadSuccess();
            l.onSplashRenderSuccess(ad);
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener l) {
        if (noPlacement(slot)) { TTAdSdk.post(() -> l.onError(40006, "no placement")); return; }
        // Always one ad, whatever adCount the slot asks for, where the real SDK can return up to
        // that many.
        TTAdSdk.post(() -> l.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, slot))));
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener l) {
        if (noPlacement(slot)) { TTAdSdk.post(() -> l.onError(40006, "no placement")); return; }
        TTAdSdk.post(() -> l.onNativeAdLoad(Collections.singletonList(new TTNativeAd(context, slot))));
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener l) {
        if (noPlacement(slot)) { TTAdSdk.post(() -> l.onError(40006, "no placement")); return; }
        TTAdSdk.post(() -> l.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd(context, slot))));
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener l) { loadExpress(slot, l); }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener l) { loadExpress(slot, l); }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener l) { loadExpress(slot, l); }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener l) { loadExpress(slot, l); }

    private void loadExpress(AdSlot slot, NativeExpressAdListener l) {
        if (noPlacement(slot)) { TTAdSdk.post(() -> l.onError(40006, "no placement")); return; }
        TTAdSdk.post(() -> l.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot))));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) {
        if (noPlacement(slot)) { TTAdSdk.post(() -> l.onError(40006, "no placement")); return; }
        // Load and both cache callbacks come in one post with no video download between them,
        // while the real SDK reports cached only after the download.
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
        TTAdSdk.post(() -> {
            l.onFullScreenVideoAdLoad(ad);
            l.onFullScreenVideoCached();
            l.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener l) {
        if (noPlacement(slot)) { TTAdSdk.post(() -> l.onError(40006, "no placement")); return; }
        TTRewardVideoAd ad = new TTRewardVideoAd(slot);
        TTAdSdk.post(() -> {
            l.onRewardVideoAdLoad(ad);
            l.onRewardVideoCached();
            l.onRewardVideoCached(ad);
        });
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();
        void onSplashLoadFail(CSJAdError error);
        void onSplashRenderSuccess(CSJSplashAd ad);
        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FeedAdListener {
        void onError(int code, String message);
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        default void onFullScreenVideoCached() { }
        default void onFullScreenVideoCached(TTFullScreenVideoAd ad) { }
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        default void onRewardVideoCached() { }
        default void onRewardVideoCached(TTRewardVideoAd ad) { }
    }
}

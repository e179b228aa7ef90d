/*
 * Preloads an ad and shows an interstitial ad for a context, and each call reports back through
 * the AdLoadCallback it is given.
 */
package unnamed;

import android.content.Context;

/**
 * 支付宝授权。
 */
public interface AdPlaybackService {
    void preloadAd(Context context, AdLoadCallback callback);

    void showInterstitialAd(Context context, AdLoadCallback callback);
}

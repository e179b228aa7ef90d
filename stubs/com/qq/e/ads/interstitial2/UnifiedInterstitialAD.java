// Stand-in for a GDT (Tencent) interstitial (not the real SDK): load answers received, cached, rendered; show opens, exposes, plays, closes, on the main thread.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import com.qq.e.ads.AbstractAD;
import com.qq.e.ads.cfg.VideoOption;

/**
 * Show opens, exposes and closes at once here, while the SDK closes when the user does; video
 * options are ignored.
 */
public class UnifiedInterstitialAD extends AbstractAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener l) {
        this(activity, posId, l, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener l, String params, String token) {
        super(posId, token);
        this.listener = l;
    }

    public void setVideoOption(VideoOption option) { }

    public void setMediaListener(UnifiedInterstitialMediaListener l) { this.mediaListener = l; }

    /**
     * Load reports receipt, cache and render without fetching.
     */
    public void loadAD() {
        com.qq.e.comm.util.AdError error = noPlacement(posId);
        if (error != null) { post(() -> listener.onNoAD(error)); return; }
        post(() -> {
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() { loadAD(); }

    public void show() { play(); }

    public void show(Activity activity) { play(); }

    public void showFullScreenAD(Activity activity) { play(); }

    private void play() {
        UnifiedInterstitialMediaListener m = mediaListener;
        post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            if (m != null) {
                m.onVideoStart();
                m.onVideoComplete();
            }
            listener.onADClosed();
        });
    }

    public void destroy() { }
}

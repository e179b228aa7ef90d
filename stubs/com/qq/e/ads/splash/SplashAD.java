// Stand-in for a GDT (Tencent) splash (not the real SDK): fetch answers loaded; show adds a plain view, presents, exposes, ticks, dismisses after the fetch delay.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import com.qq.e.ads.AbstractAD;

public class SplashAD extends AbstractAD {
    private final SplashADListener listener;
    private final int fetchDelay;

    public SplashAD(Context context, String posId, SplashADListener l, int fetchDelay) {
        this(context, posId, l, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener l, int fetchDelay, String token) {
        super(posId, token);
        this.listener = l;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAdOnly() {
        com.qq.e.comm.util.AdError error = noPlacement(posId);
        if (error != null) { post(() -> listener.onNoAD(error)); return; }
        post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000));
    }

    public void showAd(ViewGroup container) {
        if (container != null) {
            View view = new View(container.getContext());
            view.setOnClickListener(v -> listener.onADClicked());
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(fetchDelay);
        });
        // The fetch delay also serves as the display time in this stub, though the real SDK uses
        // it as the fetch timeout; onADDismissed fires that many milliseconds after showAd.
        new Handler(Looper.getMainLooper()).postDelayed(listener::onADDismissed, fetchDelay);
    }
}

// Stand-in for a GDT (Tencent) banner (not the real SDK): a plain frame; load answers received, shown when attached, clicked when tapped.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.qq.e.comm.pi.IBidding;
import java.util.HashMap;
import java.util.Map;

/**
 * Load reports receipt without fetching any ad and the frame stays empty; exposure fires on window
 * attach, refresh is ignored and eCPM is fixed, unlike the SDK.
 */
public class UnifiedBannerView extends FrameLayout implements IBidding {
    final String posId;
    private final UnifiedBannerADListener listener;
    public int winPrice = -1;
    public int lossPrice = -1;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener l) {
        this(activity, posId, l, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener l, Map<String, String> params, String token) {
        super(activity);
        this.posId = posId;
        this.listener = l;
        setOnClickListener(v -> listener.onADClicked());
        addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { listener.onADExposure(); }
            @Override public void onViewDetachedFromWindow(View v) { }
        });
    }

    public void setRefresh(int seconds) { }

    public void loadAD() {
        if (posId == null || posId.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new com.qq.e.comm.util.AdError(4001, "no placement")));
            return;
        }
        new Handler(Looper.getMainLooper()).post(listener::onADReceive);
    }

    public void destroy() { }

    public int getECPM() { return 100; }
    public String getECPMLevel() { return "100"; }
    public Map<String, Object> getExtraInfo() { return new HashMap<>(); }

    @Override public void sendWinNotification(int price) { winPrice = price; }
    @Override public void sendLossNotification(int price, int reason, String winner) { lossPrice = price; }
}

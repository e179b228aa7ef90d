// Stand-in for a GDT (Tencent) template ad view (not the real SDK): a plain frame; render succeeds, shown when attached, clicked when tapped.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import java.util.Map;

public class NativeExpressADView extends FrameLayout implements IBidding {
    final NativeExpressAD owner;
    private final AdData data;

    NativeExpressADView(Context context, NativeExpressAD owner) {
        super(context);
        this.owner = owner;
        this.data = new AdData() {
            @Override public int getECPM() { return owner.getECPM(); }
            @Override public String getECPMLevel() { return owner.getECPMLevel(); }
            @Override public Map<String, Object> getExtraInfo() { return owner.getExtraInfo(); }
        };
        setOnClickListener(v -> owner.listener.onADClicked(this));
        addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { owner.listener.onADExposure(NativeExpressADView.this); }
            @Override public void onViewDetachedFromWindow(View v) { }
        });
    }

    public AdData getBoundData() { return data; }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> owner.listener.onRenderSuccess(this));
    }

    /**
     * This does nothing in this stub, while the real SDK's destroy frees the view's ad resources.
     */
    public void destroy() { }

    public Map<String, Object> getExtraInfo() { return owner.getExtraInfo(); }

    @Override public void sendWinNotification(int price) { owner.sendWinNotification(price); }

    @Override public void sendLossNotification(int price, int reason, String winner) { owner.sendLossNotification(price, reason, winner); }
}

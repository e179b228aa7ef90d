// Stand-in for the common part of every GDT (Tencent) ad object (not the real SDK): a fixed price, the bid notices it was sent, main-thread callbacks.
package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;
import com.qq.e.comm.pi.IBidding;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractAD implements IBidding {
    protected final String posId;
    protected final String token;
    public int winPrice = -1;
    public int lossPrice = -1;

    protected AbstractAD(String posId, String token) {
        this.posId = posId;
        this.token = token;
    }

    /** A request without a placement gets no ad, as from the real SDK. */
    protected static com.qq.e.comm.util.AdError noPlacement(String posId) {
        return posId == null || posId.isEmpty() ? new com.qq.e.comm.util.AdError(4001, "no placement") : null;
    }

    public int getECPM() { return 100; }

    public String getECPMLevel() { return "100"; }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", posId + "-" + System.identityHashCode(this));
        return info;
    }

    @Override
    public void sendWinNotification(int price) { winPrice = price; }

    @Override
    public void sendLossNotification(int price, int reason, String winner) { lossPrice = price; }

    protected static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

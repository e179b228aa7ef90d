// Stand-in for the GDT (Tencent) self-rendered loader (not the real SDK): loadData answers with ads made from the request, on the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;
import com.qq.e.ads.AbstractAD;
import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD extends AbstractAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener l) {
        this(context, posId, l, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener l, String token) {
        super(posId, token);
        this.listener = l;
    }

    public void loadData(int count) {
        com.qq.e.comm.util.AdError error = noPlacement(posId);
        if (error != null) { post(() -> listener.onNoAD(error)); return; }
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) ads.add(new NativeUnifiedADData(posId));
        post(() -> listener.onADLoaded(ads));
    }
}

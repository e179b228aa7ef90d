// Stand-in for the GDT (Tencent) template ad loader (not the real SDK): loadAD answers with plain views, on the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;
import com.qq.e.ads.AbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD extends AbstractAD {
    final Context context;
    final ADSize size;
    final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener l) {
        this(context, size, posId, l, null);
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener l, String token) {
        super(posId, token);
        this.context = context;
        this.size = size;
        this.listener = l;
    }

    /**
     * The option is ignored in this stub, while the real SDK applies it to the playback of video
     * template ads.
     */
    public void setVideoOption(VideoOption option) { }

    public void loadAD(int count) {
        com.qq.e.comm.util.AdError error = noPlacement(posId);
        if (error != null) { post(() -> listener.onNoAD(error)); return; }
        List<NativeExpressADView> views = new ArrayList<>();
        for (int i = 0; i < count; i++) views.add(new NativeExpressADView(context, this));
        post(() -> listener.onADLoaded(views));
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);
        void onADLoaded(List<NativeExpressADView> views);
        void onRenderFail(NativeExpressADView view);
        void onRenderSuccess(NativeExpressADView view);
        void onADExposure(NativeExpressADView view);
        void onADClicked(NativeExpressADView view);
        void onADClosed(NativeExpressADView view);
        void onADLeftApplication(NativeExpressADView view);
    }
}

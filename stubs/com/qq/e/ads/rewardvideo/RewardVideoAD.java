// Stand-in for a GDT (Tencent) reward video (not the real SDK): load answers loaded and cached; show plays shown, exposed, reward, complete, closed, on the main thread.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import com.qq.e.ads.AbstractAD;
import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD extends AbstractAD {
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener l) {
        this(context, posId, l, true);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener l, boolean volumeOn) {
        this(context, posId, l, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener l, boolean volumeOn, String token) {
        super(posId, token);
        this.listener = l;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) { this.options = options; }

    public void loadAD() {
        com.qq.e.comm.util.AdError error = noPlacement(posId);
        if (error != null) { post(() -> listener.onError(error)); return; }
        post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() { return shown; }

    /**
     * No video plays in this stub: every callback up to onADClose runs in one posted task, and the
     * reward map's transId joins posId and this object's identity hash.
     */
    public void showAD() {
        shown = true;
        post(() -> {
            listener.onADShow();
            listener.onADExpose();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", posId + "-" + System.identityHashCode(this));
            if (options != null) reward.put("userId", options.userId);
            listener.onReward(reward);
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}

// Stand-in for a GDT (Tencent) self-rendered ad (not the real SDK): texts made from the request; exposed on bind, clicked when a click view is tapped.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import com.qq.e.ads.AbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import java.util.Collections;
import java.util.List;

public class NativeUnifiedADData extends AbstractAD {
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId) { super(posId, null); }

    public String getIconUrl() { return "https://127.0.0.1/gdt/" + posId + "/icon.png"; }
    public String getTitle() { return "GDT ad " + posId; }
    public String getDesc() { return "GDT ad " + posId + " description"; }
    public List<String> getImgList() { return Collections.singletonList(getImgUrl()); }
    public String getImgUrl() { return "https://127.0.0.1/gdt/" + posId + "/image.png"; }
    public int getAdPatternType() { return 1; }
    public boolean isAppAd() { return false; }
    public AppMiitInfo getAppMiitInfo() { return null; }

    public void setNativeAdEventListener(NativeADEventListener l) { this.listener = l; }

    /**
     * The exposure is posted right after binding, while the real SDK reports it only once the ad
     * shows on screen; the container and layout parameters are not used here.
     */
    public void bindAdToView(Context context, NativeAdContainer container, Object layoutParams, List<View> clickViews) {
        for (View v : clickViews) {
            v.setOnClickListener(clicked -> { if (listener != null) listener.onADClicked(); });
        }
        post(() -> { if (listener != null) listener.onADExposed(); });
    }

    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener l) {
        post(() -> {
            l.onVideoInit();
            l.onVideoLoaded(0);
            l.onVideoStart();
        });
    }

    public void resume() { }
    public void destroy() { }

    public static class AppMiitInfo {
        public String getAppName() { return null; }
        public String getVersionName() { return null; }
        public String getAuthorName() { return null; }
        public String getPrivacyAgreement() { return null; }
        public String getPermissionsUrl() { return null; }
    }
}

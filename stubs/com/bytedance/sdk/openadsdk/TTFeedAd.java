// Stand-in for a CSJ (Pangle) feed ad (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(Context context, AdSlot slot) { super(context, slot); }

    public void setCanInterruptVideoPlay(boolean can) { }
    public void setActivityForDownloadApp(Activity activity) { }
}

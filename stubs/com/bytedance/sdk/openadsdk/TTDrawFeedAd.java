// Stand-in for a CSJ (Pangle) full-screen draw feed ad (not the real SDK).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {
    TTDrawFeedAd(Context context, AdSlot slot) { super(context, slot); }
}

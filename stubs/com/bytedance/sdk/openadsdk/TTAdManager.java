// Stand-in for the CSJ (Pangle) ad manager (not the real SDK): makes loaders and bidding tokens.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) { return new TTAdNative(context); }

    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        return "csj-token-" + slot.codeId + "-" + adType;
    }
}

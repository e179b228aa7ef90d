// Stand-in for the CSJ (Pangle) SDK privacy controller (not the real SDK): the app overrides these.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean alist() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public String getDevImei() { return null; }
    public String getDevOaid() { return null; }
}

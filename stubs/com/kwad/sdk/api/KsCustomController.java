// Stand-in for the Kuaishou SDK privacy controller (not the real SDK): the app overrides these.
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public boolean canUsePhoneState() { return true; }
    public boolean canReadInstalledPackages() { return true; }
    public boolean canUseOaid() { return true; }
    public String getImei() { return null; }
    public String getOaid() { return null; }
    public String getAndroidId() { return null; }
}

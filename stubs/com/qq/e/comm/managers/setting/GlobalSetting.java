// Stand-in for the GDT (Tencent) SDK global switches (not the real SDK): it only keeps the flags.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    static boolean agreePrivacy = true;
    static boolean collectInstallStatus = true;

    public static void setAgreePrivacyStrategy(boolean agree) { agreePrivacy = agree; }
    public static void setEnableCollectAppInstallStatus(boolean on) { collectInstallStatus = on; }
}

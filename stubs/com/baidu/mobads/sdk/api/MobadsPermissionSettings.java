// Stand-in for the Baidu ad SDK permission switches (not the real SDK): it only keeps the flags.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    static boolean readDeviceId, storage, location, appList;

    public static void setPermissionReadDeviceID(boolean on) { readDeviceId = on; }
    public static void setPermissionStorage(boolean on) { storage = on; }
    public static void setPermissionLocation(boolean on) { location = on; }
    public static void setPermissionAppList(boolean on) { appList = on; }
}

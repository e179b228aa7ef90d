// Stand-in for Umeng's DeviceConfig (not served): the device id is ANDROID_ID; the MAC address is hidden from apps, as on Android 6+.
package com.umeng.socialize.utils;

import android.content.Context;
import android.provider.Settings;

public final class DeviceConfig {
    private DeviceConfig() {
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMac(Context context) {
        return "02:00:00:00:00:00";
    }
}

// Stand-in for the Shuzilm device-id SDK (cn.shuzilm.core.Main): answers ids derived from the device's ANDROID_ID.
package cn.shuzilm.core;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class Main {
    private Main() {
    }

    public static void init(Context context, String appKey) {
    }

    public static void setConfig(String key, String value) {
    }

    private static String idFor(Context context, String kind) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes((kind + ":" + androidId).getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        listener.handler(idFor(context, "oaid"));
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        listener.handler(idFor(context, "hms"));
    }

    public static void getQueryID(Context context, String userName, String extra, int mode, Listener listener) {
        listener.handler(idFor(context, "query:" + userName));
    }
}

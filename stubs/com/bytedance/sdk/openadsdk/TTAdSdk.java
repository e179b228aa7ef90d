// Stand-in for the CSJ (Pangle) ad SDK entry point (not the real SDK): init and start always succeed, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    static TTAdConfig config;
    private static boolean started;
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig c) { config = c; }

    public static void start(Callback callback) {
        started = config != null;
        if (callback == null) return;
        if (started) callback.success();
        else callback.fail(4000, "init first");
    }

    public static void updateAdConfig(TTAdConfig c) { }

    public static TTAdManager getAdManager() { return MANAGER; }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface Callback {
        void success();
        void fail(int code, String message);
    }
}

/*
 * Routes debug, info, error and warn messages to android.util.Log under one fixed tag, and only
 * when debug mode was on as the class loaded.
 */
package unnamed;

import android.util.Log;

public class SdkLog {
    public static final String logTag = StringDecoder2.decode(new byte[]{}, new byte[]{});
    /**
     * Read once during class initialisation; later changes to debug mode do not affect it.
     */
    public static final boolean enabled = DebugConfig.isDebugMode();

    public static void debug(String msg) {
        if (enabled)
            Log.d(logTag, msg);
    }

    public static void info(String msg) {
        if (enabled) Log.i(logTag, msg);
    }

    public static void error(String msg) {
        if (enabled)
            Log.e(logTag, msg);
    }

    public static void warn(String msg) {
        if (enabled) Log.w(logTag, msg);
    }
}

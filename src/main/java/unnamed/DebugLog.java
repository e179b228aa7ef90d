/*
 * Writes debug messages to the Android log under one fixed tag, and can skip writing when the
 * caller's flag is false.
 */
package unnamed;

import android.util.Log;

public class DebugLog {

    private static final String TAG = ilI1.iIiil1(new byte[]{},
            new byte[]{});

    public static void logIf(String msg, boolean shouldLog) {
        if (shouldLog) {
            log(msg);
        }
    }


    public static void log(String message) {
        Log.d(TAG, message);
    }
}

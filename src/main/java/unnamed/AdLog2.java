/*
 * A static logging facade over android.util.Log. Each level method first asks the shared LevelGate
 * whether its level is reached, then builds a tag through buildTag and forwards to the matching
 * Log call. Overloads taking an Object caller add that caller's class name and calling method name
 * to the tag. Throwable overloads pass the exception on to Log with a plain tag. isLoggable and
 * getStackTrace2 bypass the gate and call Log directly.
 */
package unnamed;

import android.util.Log;

public final class AdLog2 {

    /**
     * These values equal Android's Log priorities (VERBOSE 2 through ASSERT 7), so println can
     * hand a level straight to Log.println.
     */
    public static final int LEVEL_DEBUG = 3;
    public static final int LEVEL_VERBOSE = 2;

    public static final int LEVEL_ASSERT = 7;
    public static final int LEVEL_WARN = 5;
    public static final int LEVEL_ERROR = 6;
    public static final int LEVEL_INFO = 4;

    public static final String TAG = StringDecoder2.decode(new byte[]{}, new byte[]{});

    /**
     * Every level method consults this one gate instance, so its state filters all logging done
     * through this class.
     */
    private static LevelGate levelGate = new LevelGate();

    /**
     * Reports the gate's blocked state.
     */
    public static final boolean isEnabled() {
        return levelGate.isBlocked();
    }

    public static final boolean isLogging() {
        return levelGate.isAllowed();
    }

    public static final void debug(String logTag, String message, Object logObject) {
        if (levelGate.isLevelReached(LEVEL_DEBUG)) {
            Log.d(buildTag(logTag, logObject), message);
        }
    }


    /**
     * Asks Android's own per-tag check with the tag as given, without the gate or buildTag.
     */
    public static final boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }


    public static final void warn(String logTag, String message, Object logObject) {
        if (levelGate.isLevelReached(LEVEL_WARN)) {
            Log.w(buildTag(logTag, logObject), message);
        }
    }

    public static final void debug(String logTag, String message) {
        if (levelGate.isLevelReached(LEVEL_DEBUG)) {
            Log.d(buildTag(logTag, null), message);
        }
    }

    /**
     * Returns Log.println's result (bytes written) when the gate lets the level through, and -1
     * when filtered, so callers can tell the two apart.
     */
    public static final int println(int priority, String logTag, String message) {
        if (levelGate.isLevelReached(priority)) {
            return Log.println(priority, buildTag(logTag, null), message);
        }
        return -1;
    }

    public static final void error(String logTag, String message, Throwable logException) {
        if (levelGate.isLevelReached(LEVEL_ERROR)) {
            Log.e(buildTag(logTag, null), message, logException);
        }
    }

    public static final void warn(String logTag, String message, Throwable logException) {
        if (levelGate.isLevelReached(LEVEL_WARN)) {
            Log.w(buildTag(logTag, null), message, logException);
        }
    }

    public static final void info(String logTag, String message, Throwable logException) {
        if (levelGate.isLevelReached(LEVEL_INFO)) {
            Log.i(buildTag(logTag, null), message, logException);
        }
    }

    /**
     * The tag is the decoded prefix plus the class part, the method part and the caller's tag, in
     * that order. With a null caller it is just the prefix plus the tag.
     */
    private static final String buildTag(String tag, Object caller) {
        String tagSource = StringDecoder2.decode(new byte[]{}, new byte[]{});
        String classTag = "";
        String methodTag = "";
        String manualTag = "";

        try {
            // caller class and calling method are only added when a caller is given
            if (null != caller) {
                // Uses the runtime class, so a subclass logs under its own name.
                classTag = caller.getClass().getName();
                classTag += StringDecoder2.decode(new byte[]{}, new byte[]{});
                // Frame 0 is buildTag and frame 1 is the AdLog2 level method, so frame 2 is
                // whoever called that method. This holds only while buildTag is called directly
                // from the level methods.
                methodTag = new Exception().getStackTrace()[2].getMethodName();
                methodTag += StringDecoder2.decode(new byte[]{}, new byte[]{});
            }

            // Assigned last, so if the stack lookup throws, classTag is kept, methodTag stays
            // empty and the caller's tag is dropped.
            manualTag = tag;
        } catch (Exception e) {
            // keep the parts built so far
        }
        tagSource += classTag;
        tagSource += methodTag;
        tagSource += manualTag;
        return tagSource;
    }


    public static final void error(String logTag, String message) {
        if (levelGate.isLevelReached(LEVEL_ERROR)) {
            Log.e(buildTag(logTag, null), message);
        }
    }

    /**
     * The logObject only shapes the tag; the message is logged unchanged.
     */
    public static final void error(String logTag, String message, Object logObject) {
        if (levelGate.isLevelReached(LEVEL_ERROR)) {
            Log.e(buildTag(logTag, logObject), message);
        }
    }


    public static final void info(String logTag, String message) {
        if (levelGate.isLevelReached(LEVEL_INFO)) {
            Log.i(buildTag(logTag, null), message);
        }
    }


    public static final void verbose(String logTag, String message, Object logObject) {
        if (levelGate.isLevelReached(LEVEL_VERBOSE)) {
            Log.v(buildTag(logTag, logObject), message);
        }
    }


    public static final void verbose(String logTag, String message) {
        if (levelGate.isLevelReached(LEVEL_VERBOSE)) {
            Log.v(buildTag(logTag, null), message);
        }
    }


    /**
     * Not gated, so it formats the trace whatever the current level.
     */
    public static final String getStackTrace2(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static final void warn(String logTag, String message) {
        if (levelGate.isLevelReached(LEVEL_WARN)) {
            Log.w(buildTag(logTag, null), message);
        }
    }


    /**
     * Throwable overloads pass a null caller, so their tag never carries class or method names.
     */
    public static final void verbose(String logTag, String message, Throwable logException) {
        if (levelGate.isLevelReached(LEVEL_VERBOSE)) {
            Log.v(buildTag(logTag, null), message, logException);
        }
    }

    public static final void info(String logTag, String message, Object logObject) {
        if (levelGate.isLevelReached(LEVEL_INFO)) {
            Log.i(buildTag(logTag, logObject), message);
        }
    }


    public static final void debug(String logTag, String message, Throwable logException) {
        if (levelGate.isLevelReached(LEVEL_DEBUG)) {
            Log.d(buildTag(logTag, null), message, logException);
        }
    }
}

package unnamed;

import android.content.Context;

/**
 * The app's debug switch (the build's debug flag): off in a release build.
 * The debug tools and tests may turn it on through {@link #debug}.
 */
public final class DebugConfig {
    public static boolean debug = false;

    private DebugConfig() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isDebugEnabled() {
        return debug;
    }

    public static boolean isDebugMode() {
        return debug;
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}

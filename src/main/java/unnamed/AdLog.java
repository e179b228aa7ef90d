package unnamed;

/** Ad log switch and entry points (AppSdkManager sets debugEnabled from the launch config); writes through LogUtils. */
public final class AdLog {

    public static boolean debugEnabled;

    private AdLog() {
    }

    public static void info(String tag, String message) {
        if (debugEnabled) {
            LogUtils.info(tag, message);
        }
    }

    public static void logFormat(Object owner, String format, Object... args) {
        if (debugEnabled) {
            LogUtils.info(owner.getClass().getSimpleName(), String.format(format, args));
        }
    }
}

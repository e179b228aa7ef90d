package unnamed;

/**
 * The app's build settings (its BuildConfig values). The server address, {@link #settingGroup},
 * is a setting that points at this machine; tests set it to their local server.
 */
public final class SettingsConstants {
    /** Server address, a server root ending in '/': every API request is built on it (DeviceInfoHelper.getPrefix). */
    public static String settingGroup = "http://127.0.0.1:8080/";

    public static final String FLAVOR = "";
    public static final String settingFilter = "";
    public static final String settingProductId = "";
    public static final String settingSession = "";
    public static final String settingServer = "";
    public static final String settingOwner = "";
    public static final String settingRoute = "";
    public static final String settingQuery = "";
    public static final String settingFragment = "";
    public static final String settingHeaderValue = "";
    public static final String settingToken = "";
    public static final String settingIssuer = "";
    public static final String settingAudience = "";
    public static final String settingSubject = "";
    public static final String settingSignal = "";
    public static final String settingBridge = "";
    public static final String settingClient = "";
    public static final String settingFallback = "";
    public static final String settingDelayMs = "";
    public static final String settingCookie = "";
    public static final int settingLevel = 1;
    public static final int settingCount = 0;
    public static final int settingRetryCount = 0;
    public static final int settingLimit = 0;
    public static final int DEFAULT_LEVEL = 0;
    public static final long settingTimeout = 30000L;

    private SettingsConstants() {
    }
}

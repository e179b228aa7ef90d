/*
 * Holds build constants for the SDK. The three strings are decoded once, in the static
 * initializer, when the class loads.
 */
package unnamed;

public final class SdkConfig2 {
    public static final String SERVER_URL;
    public static final String API_KEY;
    public static final String APP_SECRET;
    /**
     * Compile-time constants like these are copied into the classes that use them, so changing
     * them means rebuilding those classes.
     */
    public static final boolean DEBUG = false;
    public static final int SDK_VERSION_CODE = 30042;

    static {
        SERVER_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
        API_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        APP_SECRET = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}

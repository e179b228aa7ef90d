/*
 * Build-time constants for the SDK: a debug flag set to false, a numeric version code, and three
 * strings produced by StringDecoder when the class loads.
 */
package unnamed;

public final class SdkConstants {
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 1000200;
    public static final String APP_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_PACKAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String AD_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

}

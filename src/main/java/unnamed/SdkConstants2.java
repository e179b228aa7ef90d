/*
 * Holds fixed SDK settings: three decoded configuration strings built once at class load, a debug
 * flag set to false, and a version code.
 */
package unnamed;

public final class SdkConstants2 {
    public static final String CONFIG_STRING_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_STRING_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_STRING_C = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean DEBUG_MODE = false;
    public static final int VERSION_CODE = 3010307;
}

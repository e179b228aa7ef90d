/*
 * Holds two string keys decoded once by the static initializer when the class is first loaded,
 * plus a fixed DEBUG flag.
 */
package unnamed;

public final class AppConstants7 {
    public static final String PRIMARY_KEY;
    public static final String SECONDARY_KEY;
    public static final boolean DEBUG = false;

    static {
        PRIMARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        SECONDARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}

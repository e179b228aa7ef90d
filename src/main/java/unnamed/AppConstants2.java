/*
 * Holds app-wide constants: two strings decoded by StringDecoder when the class loads, and a
 * boolean flag fixed at false.
 */
package unnamed;

public final class AppConstants2 {
    public static final String preferenceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final boolean debugMode = false;
}

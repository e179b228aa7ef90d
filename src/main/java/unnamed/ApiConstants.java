/*
 * Holds two string constants, a preference name and a preference key, produced by
 * StringDecoder.decode when the class initializes.
 */
package unnamed;

public class ApiConstants {
    public static final String PREF_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PREF_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

}

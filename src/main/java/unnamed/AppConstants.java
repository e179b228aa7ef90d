/*
 * Holds two shared static constants: an integer code and an application tag string.
 */
package unnamed;

public class AppConstants {

    public static final int CODE = 1008;
    public static final String APP_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

}

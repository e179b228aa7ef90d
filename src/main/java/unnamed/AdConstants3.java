/*
 * Holds fixed settings for the ad layer: a debug switch, three decoded reporting strings and a
 * numeric version code.
 */
package unnamed;

public final class AdConstants3 {
    public static final boolean DEBUG = false;
    public static final String REPORT_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String REPORT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String REPORT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int VERSION_CODE = 30042;
}

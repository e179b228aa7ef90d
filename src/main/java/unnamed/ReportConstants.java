/*
 * Shared constants: six integer status codes and eighteen string keys. The integer fields are
 * compile-time constants, so their values are copied into the classes that use them, and those
 * classes must be recompiled after a change. The string keys come from method calls, so they are
 * computed once when this class is first initialized, and each use reads the field at run time.
 */
package unnamed;

public class ReportConstants {
    public static final int statusCode503 = 503;
    public static final int statusCode506 = 506;
    public static final int statusCode507 = 507;
    public static final int statusCode515 = 515;
    public static final int statusCode701 = 701;
    public static final int statusCodeNeg500 = -500;
    public static final String stringKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringKey09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringKey16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringKey17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringKey18 = StringDecoder.decode(new byte[]{}, new byte[]{});
}

/*
 * Holds 28 string constants, each produced by StringDecoder.decode when the class is initialized
 * rather than written as a literal.
 */
package unnamed;

/**
 * Callers only read these static fields; the class has no other state or methods.
 */
public class StringConstants2 {

    /**
     * The first access to any field here initializes the class, which runs every decode call in
     * declaration order. Each later read returns the stored String without decoding again.
     */
    public static final String constant01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant23 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant26 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constant27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * These values are computed at run time, so they are not compile-time constants and are not
     * inlined into other classes. Every reader goes through this class's static fields, and the
     * first read triggers the decoding.
     */
    public static final String constant28 = StringDecoder.decode(new byte[]{}, new byte[]{});

}

/*
 * Holds fixed values: a version code, three texts decoded through StringDecoder when the class
 * initializes, and a debug flag set to false.
 */
package unnamed;

public final class AdConstants2 {

    public static final int VERSION_CODE = 30002;
    
    public static final String PRIMARY_TEXT = StringDecoder.decode(new byte[]{},
            new byte[]{});
    
    public static final String SECONDARY_TEXT = StringDecoder.decode(new byte[]{},
            new byte[]{});
    
    public static final String TERTIARY_TEXT = StringDecoder.decode(new byte[]{},
            new byte[]{});
    
    public static final boolean DEBUG = false;
}

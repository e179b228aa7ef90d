/*
 * Holds share-related constants as static final fields. The String values come from
 * StringDecoder.decode and are computed once, when the class is first initialized.
 */
package unnamed;

public final class ShareConfig {
    public static final String SHARE_CONFIG_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * DEBUG_MODE and SDK_BUILD_CODE are set from literals, which makes them compile-time
     * constants. Other classes copy their values in at compile time and must be recompiled after a
     * change, while the decoded strings are read at run time.
     */
    public static final boolean DEBUG_MODE = false;
    public static final String SHARE_CONFIG_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int SDK_BUILD_CODE = 5010517;
    public static final String SHARE_CONFIG_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SHARE_CONFIG_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SHARE_CONFIG_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SHARE_CONFIG_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SHARE_CONFIG_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SHARE_CONFIG_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SHARE_CONFIG_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SHARE_CONFIG_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
}

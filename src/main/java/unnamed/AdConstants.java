/*
 * Holds SDK-wide constants: a debug switch, a numeric SDK version code, and three strings that
 * StringCodec decodes once, when the class is first initialized.
 */
package unnamed;

/**
 * 常量类
 */
public final class AdConstants {

    /**
     * 是否开启调试
     */
    public static final boolean DEBUG = false;

    /**
     * SDK版本代码
     */
    public static final int VERSION_CODE = 3020000;

    public static final String PRIMARY_VALUE = StringCodec.decode(new byte[]{}, new byte[]{});

    public static final String SECONDARY_VALUE = StringCodec.decode(new byte[]{},
            new byte[]{});

    public static final String TERTIARY_VALUE = StringCodec.decode(new byte[]{},
            new byte[]{});
}

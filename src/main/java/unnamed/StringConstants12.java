/*
 * Holds string values that are each computed once, during class initialization, by passing a pair
 * of byte arrays to StringDecoder.decode. The outer class declares 51 final fields and 11
 * reassignable ones, all public and static, and a nested interface adds 2 more. Because the
 * initializers are method calls rather than literals, none of these fields is a compile-time
 * constant, so other classes read them at run time instead of having the values copied into their
 * own code.
 */
package unnamed;

/**
 * The first read of any static field here runs every decode call in the outer class in declaration
 * order, from textConstant01 through textField11; if one call throws, initialization fails with
 * ExceptionInInitializerError and later uses of the class fail with NoClassDefFoundError.
 */
public class StringConstants12 {

    /**
     * Each initializer passes two separate arrays, and the field holds whatever
     * StringDecoder.decode returns for that pair; being final, it cannot be reassigned once class
     * initialization finishes.
     */
    public static final String textConstant01 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant02 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant03 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant04 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant05 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant06 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant07 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant08 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant09 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant10 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant11 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant12 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant13 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant14 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant15 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant16 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant17 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant18 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant19 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant20 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant21 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant22 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant23 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant24 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant25 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * No initializer here refers to another field of this class, so none of them depends on an
     * earlier field already having been set.
     */
    public static final String textConstant26 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant27 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant28 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant29 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant30 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant31 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant32 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant33 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant34 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant35 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant36 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant37 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant38 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant39 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant40 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant41 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant42 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant43 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant44 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant45 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant46 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant47 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant48 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant49 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String textConstant50 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * textConstant51 is the last final field; the reassignable fields below are set after it in
     * the same static initialization pass.
     */
    public static final String textConstant51 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Unlike the constants above, textField01 through textField11 are not final, so any code in
     * the program can overwrite them; a reader sees the decoded value only until such an
     * assignment, and writes from other threads without synchronization carry no visibility
     * guarantee.
     */
    public static String textField01 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static String textField02 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static String textField03 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static String textField04 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static String textField05 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static String textField06 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static String textField07 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static String textField08 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static String textField09 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static String textField10 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static String textField11 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Fields of an interface are implicitly public, static and final; KeyStrings is initialized on
     * its own, so its decode calls run when one of its fields is first read, not when
     * StringConstants12 is initialized.
     */
    public interface KeyStrings {
        /**
         * keyOne is set before keyTwo because interface field initializers also run in textual
         * order.
         */
        String keyOne = StringDecoder.decode(new byte[]{},
                new byte[]{});

        /**
         * keyTwo, like every field here, is a String reference shared by all readers, and because
         * Strings are immutable no caller can alter the stored text.
         */
        String keyTwo = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}

/*
 * Groups string constants as interface fields, so each is implicitly public, static and final.
 * Each value is computed once, when its interface is initialized, by calling StringDecoder.decode
 * with two byte arrays. The top level holds two keys, Labels holds one, and Messages holds
 * twenty-seven numbered keys.
 */
package unnamed;

public interface Strings {
    /**
     * These are not compile-time constants, so they are not inlined into callers. Reading one
     * initializes Strings, which runs both top-level decode calls.
     */
    String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Labels is a nested interface and is initialized separately from Strings, so its decode call
     * runs only when labelKey is first read.
     */
    interface Labels {
        String labelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The first read of any messageKey runs all twenty-seven decode calls in declaration order. An
     * exception in any of them fails initialization of the whole interface, and every later access
     * fails too.
     */
    interface Messages {
        String messageKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey24 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey25 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey26 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String messageKey27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}

/*
 * Groups 22 string constants, each produced by a StringDecoder.decode call. Interface fields are
 * implicitly public, static and final, so any class can read them, and a class implementing the
 * interface can use the names without qualification. Because the values come from method calls,
 * they are not compile-time constants.
 */
package unnamed;

public interface StringConstants11 {
    /**
     * The first read of any of these fields initializes the interface, which runs all 22 decode
     * calls in declaration order.
     */
    String ITEM_01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ITEM_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A new constant added here is decoded during the same initialization as the others.
     */
    String ITEM_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
}

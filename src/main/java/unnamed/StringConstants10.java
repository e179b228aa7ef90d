/*
 * Holds one shared string constant, KEY, for classes that reference it.
 */
package unnamed;

public interface StringConstants10 {

    String KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

}

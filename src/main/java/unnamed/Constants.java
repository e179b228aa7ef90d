/*
 * Holds two preference key strings, produced by StringDecoder when the class loads.
 */
package unnamed;

public class Constants {

    public static interface Keys {
        String prefKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String prefKeyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}

/*
 * Groups constants under Entry, where NUMBER is a decoded text parsed as an int plus 100000.
 */
package unnamed;

public interface Constants4 {

    interface Entry {
        String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Parsing runs when Entry initializes, so non-numeric text throws NumberFormatException at
         * that point.
         */
        int NUMBER = Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{})) + 100000;
    }
}

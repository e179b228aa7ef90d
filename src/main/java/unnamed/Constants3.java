/*
 * Holds one label constant, computed once by StringDecoder.decode when the interface initializes.
 */
package unnamed;

public interface Constants3 {

    public interface Labels {
        String label = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}

/*
 * Holds two string constants, each set once by StringDecoder.decode when the interface
 * initializes.
 */
package unnamed;

public interface StringConstants7 {
    String primaryLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondaryLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
}

/*
 * Holds eight string keys, each taken from StringDecoder.decode when the interface is first
 * initialized.
 */
package unnamed;

public interface AdLayoutKeys {
    /**
     * Each value comes from a method call, so these are not compile-time constants: callers do not
     * inline them, and each is computed once on first use.
     */
    String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyH = StringDecoder.decode(new byte[]{}, new byte[]{});
}

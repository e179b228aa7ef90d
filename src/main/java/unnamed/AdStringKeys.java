/*
 * Holds four string constants, each produced by StringDecoder when the interface is first
 * initialized, for implementers and callers to share.
 */
package unnamed;

public interface AdStringKeys {
    public final static String stringConstantA = StringDecoder.decode(new byte[] { }, new byte[] { });
    public final static String stringConstantB = StringDecoder.decode(new byte[] { }, new byte[] { });
    public final static String stringConstantC = StringDecoder.decode(new byte[] { }, new byte[] { });
    public final static String stringConstantD = StringDecoder.decode(new byte[] { }, new byte[] { });
}

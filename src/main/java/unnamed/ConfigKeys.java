/*
 * Three string constants, each produced by StringDecoder when the interface is first initialized.
 */
package unnamed;

public interface ConfigKeys {
    String keyPrimary =
            StringDecoder.decode(new byte[]{}, new byte[]{});
    String keySecondary = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyTertiary = StringDecoder.decode(new byte[]{}, new byte[]{});
}

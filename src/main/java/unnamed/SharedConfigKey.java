/*
 * Exposes a single decoded string constant through an interface field.
 */
package unnamed;

public interface SharedConfigKey {

    String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}

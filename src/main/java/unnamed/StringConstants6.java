/*
 * Exposes one decoded string, Constants.value, as an interface constant that is initialised when
 * Constants is first used.
 */
package unnamed;

public interface StringConstants6 {

    public interface Constants{
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}

/*
 * Holds a disabled DEBUG flag, the port number 30001 and three constant strings decoded once
 * during class initialization.
 */
package unnamed;

public final class AppConfig {

    public static final boolean DEBUG = false;

    public static final int PORT = 30001;

    public static final String CONFIG_VALUE_A = ConstantsDecoder.decode(new byte[0], new byte[0]);

    public static final String CONFIG_VALUE_B = ConstantsDecoder.decode(new byte[0], new byte[0]);

    public static final String CONFIG_VALUE_C = ConstantsDecoder.decode(new byte[0], new byte[0]);
}

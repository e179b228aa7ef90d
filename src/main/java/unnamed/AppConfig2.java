/*
 * Holds fixed app-wide values: three texts decoded by StringDecoder when the class loads, port
 * number 30002, and a debug flag set to false.
 */
package unnamed;

public final class AppConfig2 {

    public static final String FIRST_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String SECOND_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int PORT_NUMBER = 30002;

    public static final String THIRD_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final boolean DEBUG = false;
}

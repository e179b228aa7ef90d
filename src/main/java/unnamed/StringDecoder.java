package unnamed;

import java.nio.charset.StandardCharsets;

/** Hidden-string reader the code calls: returns its data bytes as a string, with no key applied. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String decodeString(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String str(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String tổng(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}

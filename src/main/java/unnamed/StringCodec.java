package unnamed;

import java.nio.charset.StandardCharsets;

/** Hidden-string reader the code calls: returns its data bytes as a string, with no key applied. */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}

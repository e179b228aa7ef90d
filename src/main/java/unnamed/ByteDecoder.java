/*
 * XOR is its own inverse. Only the key's low 8 bits matter: 0x41 with key 0x20 gives 0x61, and key
 * 0x120 gives the same.
 */
package unnamed;

/**
 * 字节异或变换：每个字节与 key 异或，变换两次即还原。
 */
public final class ByteDecoder {
    private ByteDecoder() {
    }

    public static byte[] decode(byte[] data, int key) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key);
        }
        return out;
    }
}

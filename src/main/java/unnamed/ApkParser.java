/*
 * Finds the ZIP End of Central Directory and follows it to the APK Signing Block just before the
 * central directory. It scans that block's id-value pairs for the channel id and parses that
 * pair's value as a JSON object. parseMetaMap returns the whole map and parseApkInfo splits the
 * channel off it. Both give null when there is no such block or when reading or parsing fails.
 */
package unnamed;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the channel values a packer writes into the APK Signing Block (v2 signing):
 * one id-value pair whose value is a JSON object of strings, "channel" among them.
 */
public final class ApkParser {
    static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";
    private static final long EOCD_MAGIC = 0x06054b50L;
    private static final byte[] SIG_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    private ApkParser() {
    }

    public static ApkInfo parseApkInfo(File apk) {
        Map<String, String> map = parseMetaMap(apk);
        if (map == null) {
            return null;
        }
        Map<String, String> extra = new HashMap<>(map);
        // channel becomes null when the JSON has no "channel" key; every other key stays in extra.
        String channel = extra.remove(CHANNEL_KEY);
        return new ApkInfo(channel, extra);
    }

    public static Map<String, String> parseMetaMap(File apk) {
        try {
            String json = readBlock(apk, CHANNEL_BLOCK_ID);
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    private static String readBlock(File apk, int id) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            // End of Central Directory: its last 22 bytes unless a comment follows
            long eocd = -1;
            // Steps back one byte at a time past a comment of up to 65535 bytes: a 1000-byte file
            // with no comment has its record at 978, and one with a 10-byte comment has it at 968.
            for (int comment = 0; comment <= 0xffff && length - 22 - comment >= 0; comment++) {
                long pos = length - 22 - comment;
                file.seek(pos);
                // readInt is big-endian while ZIP fields are little-endian, so the bytes are
                // reversed and widened to unsigned before the compare.
                if ((Integer.reverseBytes(file.readInt()) & 0xffffffffL) == EOCD_MAGIC) {
                    eocd = pos;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            file.seek(eocd + 16);
            long centralDir = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
            // The 24-byte block footer (8-byte size, then 16-byte magic) must fit before the
            // central directory.
            if (centralDir < 24) {
                return null;
            }
            ByteBuffer footer = read(file, centralDir - 24, 24);
            long blockSize = footer.getLong(0);
            byte[] magic = new byte[16];
            footer.position(8);
            footer.get(magic);
            // The size counts everything after the block's leading 8-byte size field, so it must
            // cover the footer and leave room for that field.
            if (!java.util.Arrays.equals(magic, SIG_BLOCK_MAGIC) || blockSize < 24 || blockSize > centralDir - 8) {
                return null;
            }
            // pairs lie between the leading size field and the trailing size + magic
            ByteBuffer pairs = read(file, centralDir - blockSize - 8 + 8, (int) (blockSize - 24));
            // Pairs are read from centralDir - blockSize for blockSize - 24 bytes: with the
            // directory at 900 and size 100, the block starts at 792 and the pairs span 800 to
            // 875. Each pair is an 8-byte length, a 4-byte id and length - 4 value bytes.
            while (pairs.remaining() >= 12) {
                long pairLength = pairs.getLong();
                int pairId = pairs.getInt();
                int valueLength = (int) (pairLength - 4);
                // A length that runs past the block ends the search with null.
                if (valueLength < 0 || valueLength > pairs.remaining()) {
                    return null;
                }
                // The first pair with the id wins.
                if (pairId == id) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueLength);
            }
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}

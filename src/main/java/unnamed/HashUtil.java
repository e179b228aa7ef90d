/*
 * Produces hexadecimal digests of strings and files with java.security.MessageDigest, taking the
 * algorithm name from StringDecoder.decode. hashString digests the text's bytes and renders each
 * digest byte through bytesToHex and byteToHex. hashFile memory-maps the file and renders the
 * digest with BigInteger. Exceptions are printed rather than thrown, and the result is then
 * usually null.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtil {

    private static final String[] HEX_DIGITS = {};

    private static String byteToHex(byte b) {
        long startTime = System.currentTimeMillis();
        int n = b;
        // A signed byte is shifted into the range 0 to 255, so -1 becomes 255 and splits into k =
        // 15, i = 15. The byte 0x3A stays 58 and gives k = 3, i = 10.
        if (n < 0)
            n += 256;
        int k = n / 16;
        int i = n % 16;
        String str = HEX_DIGITS[k] + HEX_DIGITS[i];
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718274778L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return str;
    }

    public static String bytesToHex(byte[] bytes) {
        long startTime = System.currentTimeMillis();
        StringBuffer stringBuffer = new StringBuffer();
        // One piece is appended per byte, in order. An empty array yields an empty string, and a
        // null array throws NullPointerException.
        for (int i = 0; i < bytes.length; i++)
            stringBuffer.append(byteToHex(bytes[i]));
        String str = stringBuffer.toString();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718274778L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return str;
    }

    public static String hashString(String value) {
        long startTime = System.currentTimeMillis();
        String hex = null;
        try {
            // A null value throws here, and the method returns null. If this copy succeeds but
            // getInstance or digest then fails, hex still holds the copy, so the input text itself
            // is returned instead of a hash.
            hex = new String(value);
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // getBytes uses the platform default charset, so non-ASCII text can hash differently
            // on systems with different defaults.
            hex = bytesToHex(digest.digest(hex.getBytes()));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718274778L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return hex;
    }

    public static String hashFile(File file) {
        long startTime = System.currentTimeMillis();
        String str = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            FileChannel fileChannel = fileInputStream.getChannel();
            // This maps the whole file read-only. FileChannel.map rejects sizes above
            // Integer.MAX_VALUE, and that exception is caught, so the method returns null.
            MappedByteBuffer buffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            digest.update(buffer);
            BigInteger integer = new BigInteger(1, digest.digest());
            // Signum 1 keeps the number positive, and toString(16) drops leading zeros. A digest
            // whose first byte is 0x0F therefore begins with f, and the string is shorter than two
            // characters per byte.
            str = integer.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    // Closing the stream also closes the channel obtained from it.
                    fileInputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718274778L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return str;
    }
}

/*
 * Converts strings to and from compressed byte arrays, encoding and decoding text with one shared
 * charset name. zipString stores the text as a single entry of an in-memory zip archive, and
 * unzipToString reads back the first entry. deflateString and decompressToString use a bare
 * Deflater/Inflater stream instead, where noWrap picks the header-less format and must be the same
 * on both sides. Null or empty input gives null. Caught errors are printed and also yield null
 * rather than being thrown.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class CompressionUtils {

    /**
     * Both directions use this charset, so text only round-trips unchanged when compress and
     * decompress share it.
     */
    public static final String charsetName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static byte[] zipString(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        ZipOutputStream zipOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            zipOutputStream = new ZipOutputStream(byteArrayOutputStream);
            // The entry gets a decoded name; unzipToString ignores entry names and reads whichever
            // entry comes first.
            zipOutputStream.putNextEntry(new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{})));
            byte[] src = str.getBytes(charsetName);
            zipOutputStream.write(src);
            zipOutputStream.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the zip stream writes the archive's trailing directory, so the byte array
            // returned below is only complete after this close.
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return byteArrayOutputStream.toByteArray();
    }


    public static byte[] deflateString(String str, int level, boolean noWrap) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        try {
            int inputLength = str.getBytes(charsetName).length;
            // Buffer size is input + 10 + ceil(input / 4); for example, 100 encoded bytes get a
            // 135-byte buffer. Only one deflate call is made, so the result holds at most this
            // many bytes.
            int outputLength = (10 + inputLength) + new Double(Math.ceil(inputLength * 0.25f)).intValue();
            byte[] outBytes = new byte[outputLength];

            Deflater deflater = new Deflater(level, noWrap);
            deflater.setInput(str.getBytes(charsetName));
            deflater.finish();
            int compressedLength = deflater.deflate(outBytes);
            deflater.end();

            // Trims the buffer to the bytes the deflater actually produced.
            return Arrays.copyOf(outBytes, compressedLength);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inflates in using an Inflater whose noWrap setting must match the one used by deflateString.
     * The bytes are then decoded with charsetName. Any exception, including a malformed stream, is
     * printed and gives null.
     */
    public static String decompressToString(byte[] in, int length, boolean noWrap) {
        if (in == null) {
            return null;
        }

        Inflater inflater;
        try {
            inflater = new Inflater(noWrap);
            inflater.setInput(in);
            // Output is read in fixed-size chunks until the stream ends; the length argument is not used.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] outBytes = new byte[2955];
            while (!inflater.finished()) {
                int decompressLength = inflater.inflate(outBytes);
                // A zero result together with needsInput or needsDictionary means the input ran
                // out or needs a preset dictionary. Breaking stops an endless loop and keeps
                // whatever was decoded so far.
                if (decompressLength == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(outBytes, 0, decompressLength);
            }
            // Frees the inflater's native buffers once decoding is done.
            inflater.end();
            return new String(out.toByteArray(), charsetName);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String unzipToString(byte[] buffer) {
        if (buffer == null) {
            return null;
        }

        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        ZipInputStream zipInputStream = null;
        String result = null;

        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayInputStream = new ByteArrayInputStream(buffer);
            zipInputStream = new ZipInputStream(byteArrayInputStream);

            // Moves the stream to the first entry. If there is none, read returns -1 at once and
            // the result is an empty string.
            zipInputStream.getNextEntry();
            byte[] buf = new byte[1024];
            int num = 0;
            while ((num = zipInputStream.read(buf)) != -1) {
                byteArrayOutputStream.write(buf, 0, num);
            }
            // If an IOException occurs, result stays null and null is returned.
            result = byteArrayOutputStream.toString(charsetName);

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}

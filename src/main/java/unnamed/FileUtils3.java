/*
 * Static file helpers: create a file together with its parent directories; read text from a file,
 * an asset or a byte array that may be gzipped; write bytes, text or a bitmap; and delete
 * directory trees. No method throws. Each prints the exception and returns null, false or whatever
 * text it had read so far. The write methods call createFile first so that the parent directories
 * exist. The readers join lines with no separator, so line breaks are lost. deleteChildren and
 * deleteRecursively call each other to clear a tree from the bottom up.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils3 {

    /**
     * Returns true only if at least one subdirectory was found. A directory holding only plain
     * files returns false even though those files are deleted. Results of individual deletes are
     * ignored.
     */
    public static boolean deleteChildren(String str) {
        File file = new File(str);
        boolean z = false;
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        for (String str2 : file.list()) {
            // Avoids a doubled separator: "/a/" with "b" and "/a" with "b" both give "/a/b".
            File file2 = str.endsWith(File.separator) ? new File(str + str2) : new File(str + File.separator + str2);
            if (file2.isFile()) {
                file2.delete();
            }
            if (file2.isDirectory()) {
                // The subdirectory is emptied first, and then deleteRecursively empties it again
                // and removes it, because File.delete only removes an empty directory.
                deleteChildren(str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                deleteRecursively(str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                z = true;
            }
        }
        return z;
    }

    public static File createFile(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            File file = new File(str);
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null only for an empty path or a missing file. If a read fails partway, it returns
     * the lines read so far. Uses the platform default charset, and "a\nb" comes back as "ab".
     */
    public static String readTextFile(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        File file = new File(str);
        if (!file.exists()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file));
            bufferedReader = new BufferedReader(reader);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing both wrappers is harmless: closing an already closed reader does nothing,
            // and closeQuietly skips null.
            closeQuietly(reader);
            closeQuietly(bufferedReader);
        }
        return sb.toString();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * bArr must have at least two elements, because this check runs outside the try. Data without
     * the gzip header is read as plain text.
     */
    public static String readDecompressedText(byte[] bArr) {
        // 8075 == 0x1f8b, the GZIP magic number
        boolean z = (((bArr[1] & 255) | (bArr[0] << 8)) & 65535) == 8075;
        InputStream inputStream = null;
        StringBuilder sb = new StringBuilder();
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
            inputStream = z ? new GZIPInputStream(byteArrayInputStream) : byteArrayInputStream;
            // Reads through a 1000-character buffer using the charset named by the decoded string.
            // Lines are joined without separators.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
        }
        return sb.toString();
    }

    /**
     * A missing asset throws inside the try, so the method returns an empty string rather than
     * null.
     */
    public static String readAssetText(Context context, String str) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        try {
            reader = new InputStreamReader(context.getResources().getAssets().open(str));
            bufferedReader = new BufferedReader(reader);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(reader);
            closeQuietly(bufferedReader);
        }
        return sb.toString();
    }

    /**
     * append chooses between adding to the file and replacing it. If createFile returns null, the
     * stream constructor throws and the method returns false. True means the bytes were written
     * and flushed.
     */
    public static boolean writeBytes(byte[] bArr, String str, boolean append) {
        if (bArr == null || TextUtils.isEmpty(str)) {
            return false;
        }
        boolean z = false;
        FileOutputStream fileOutputStream = null;
        try {
            File file = createFile(str);
            fileOutputStream = new FileOutputStream(file, append);
            fileOutputStream.write(bArr);
            fileOutputStream.flush();
            z = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileOutputStream);
        }
        return z;
    }

    /**
     * Recycled bitmaps are rejected up front. The result is compress's own success value; quality
     * 100 is the highest setting, and PNG ignores it.
     */
    public static boolean saveBitmap(Bitmap bitmap, String str, Bitmap.CompressFormat compressFormat) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(str) || compressFormat == null) {
            return false;
        }
        boolean z = false;
        FileOutputStream fileOutputStream = null;
        try {
            createFile(str);
            fileOutputStream = new FileOutputStream(str);
            z = bitmap.compress(compressFormat, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileOutputStream);
        }
        return z;
    }

    /**
     * Empty text returns false, so this method cannot create an empty file. The third argument
     * chooses appending over replacing.
     */
    public static boolean writeText(String str, String str2, boolean z) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (TextUtils.isEmpty(str2)) {
            return false;
        }
        boolean z2 = false;
        FileWriter fileWriter = null;
        try {
            createFile(str);
            fileWriter = new FileWriter(str, z);
            fileWriter.write(str2);
            z2 = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileWriter);
        }
        return z2;
    }

    /**
     * Also works on a plain file: deleteChildren returns false for it, and delete then removes the
     * file itself.
     */
    public static void deleteRecursively(String str) {
        try {
            deleteChildren(str);
            new File(str).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Static file, stream and storage helpers for an Android app: reading and writing text and bytes
 * by path, external storage, assets, raw resources and MediaStore records, plus gzip, zip
 * extraction, deletion, size and name utilities. Several methods build on each other.
 * writeToStorage and appendToStorage pass through writeStorageTextInternal to writeTextToStorage,
 * readFileAsString relies on readTextWithBom, readFileText relies on readStreamAsString and
 * copyChars, and getFileSize and calculateSize call each other recursively. The MediaStore reader
 * and writer get their Uri from getDownloadsUri, which inserts a record when none matches. Most
 * methods take a start time and print the elapsed time only when it exceeds a fixed constant; no
 * method reassigns the static fields.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils2 {
    
    /**
     * Placed between the external storage root, a fixed folder segment and the caller's relative
     * path in both writeTextToStorage and readFromExternalStorage, so both methods resolve the
     * same file for the same relative path.
     */
    public static final String separator = StringDecoder.decode(new byte[0], new byte[0]);

    public static final String appFolder = StringDecoder.decode(new byte[0], new byte[0]);

    /**
     * Value that isNotDefaultName compares against; this class never reassigns it.
     */
    private static String defaultName = StringDecoder.decode(new byte[0], new byte[0]);



    /**
     * Resolves path under a fixed folder of the external storage root, creates missing parent
     * directories and writes with FileWriter, either replacing the content or appending, depending
     * on the flag. When appending, toPrefix goes after the text, not before it: for text "a" and
     * toPrefix "\n" the file grows by "a\n". Returns true only if the write finished and close did
     * not throw. IOExceptions are printed, not thrown.
     */
    private static boolean writeTextToStorage(Context c, String path,
                                              String text, boolean append,
                                              String toPrefix) {
        long tm = System.currentTimeMillis();
        FileWriter f = null;
        boolean written = false;

        // This layout must stay in step with readFromExternalStorage so that text written here can
        // be read back there.
        String absolutePath = Environment.getExternalStorageDirectory().getPath()
                + separator + StringDecoder.decode(new byte[0], new byte[0])
                + separator + path;

        try {
            File file = new File(absolutePath);
            File parent = file.getParentFile();


            // The null check covers a path with no parent. The result of mkdirs is not checked, so
            // a directory that could not be made shows up as an IOException from the FileWriter
            // below.
            if (parent != null) {
                if (!parent.exists()) {
                    parent.mkdirs();
                }
            }

            // With append true the existing content is kept; with false FileWriter truncates the
            // file first.
            f = new FileWriter(file, append);

            if (append) {
                text = text + toPrefix;
            }
            f.write(text);
            written = true;
            LogUtils.info(StringDecoder.decode(new byte[0], new byte[0]),
                    StringDecoder.decode(new byte[0], new byte[0])
                            + absolutePath + StringDecoder.decode(new byte[0], new byte[0]) + text);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (f != null)
                    f.close();
            } catch (IOException e) {
                // A failed close can mean buffered characters never reached the file, so a write
                // that already succeeded is reported as failed.
                written = false;
                e.printStackTrace();
            }

            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274770L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
        // 写入并关闭成功时返回 true
        return written;
    }


    /**
     * 根据文件路径获取父路径
     * @param filePath
     * @return 没有 '/' 时返回空字符串
     */
    public static String getParentPath(String filePath) {
        // Splits on the last '/' only, whatever the platform separator: "a/b/c.txt" gives "a/b",
        // "/c.txt" gives "" and "a/b/" gives "a/b". A null filePath throws NullPointerException.
        long tm = System.currentTimeMillis();
        String result = "";
        int i = filePath.lastIndexOf('/');
        if (i != -1) {
            result = filePath.substring(0, i);
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * 以字符串形式读取流的内容
     *
     * @param is
     * @param encoding 字符编码
     * @return 出错时返回 null
     */
    public static String readStreamAsString(InputStream is, String encoding) {
        // Decodes the whole stream into a StringWriter through copyChars, using the named charset.
        // Any exception, including an unknown encoding name, yields null instead of a partial
        // string. Closing the InputStreamReader also closes the caller's stream, so the stream
        // cannot be used afterwards.
        long tm = System.currentTimeMillis();
        InputStreamReader r = null;
        try {
            StringWriter w = new StringWriter();
            r = new InputStreamReader(is, encoding);
            copyChars(r, w);
            String result = w.toString();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (r != null) {
                try {
                    r.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274770L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    /**
     * 根据路径path和是否覆盖创建一个文件
     *
     * @param path
     * @param override
     * @return
     */
    public static boolean createFile(String path, boolean override) {
        // Returns true only when a new empty file was made. An existing file is deleted first when
        // override is true; the delete result is not checked, so if it fails, createNewFile then
        // reports false. Without override, an existing file returns false at once. A path ending
        // in the platform separator is refused because it names a directory. Missing parent
        // directories are created, and a failed mkdirs returns false.
        long tm = System.currentTimeMillis();
        // 目标文件
        File dest = new File(path);
        // 文件已经存在时
        if (dest.exists()) {
            if (override) {
                dest.delete();
            } else {
                System.out.println(StringDecoder.decode(new byte[0], new byte[0]) + path
                        + StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed = System.currentTimeMillis() - tm;
                if (elapsed > 1712718274769L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return false;
            }
        }

        // 创建新的文件
        if (path.endsWith(File.separator)) {
            System.out.println(StringDecoder.decode(new byte[0], new byte[0]) + path
                    + StringDecoder.decode(new byte[0], new byte[0]));
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274769L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }
        // 判断目标文件所在目录是否存在
        if (!dest.getParentFile().exists()) {
            System.out.println(StringDecoder.decode(new byte[0], new byte[0]));
            // 如果目标文件所在的目录不存在，则创建父目录
            if (!dest.getParentFile().mkdirs()) {
                System.out.println(StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed = System.currentTimeMillis() - tm;
                if (elapsed > 1712718274769L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return false;
            }
        }

        // 创建目标文件
        try {
            if (dest.createNewFile()) {
                System.out.println(StringDecoder.decode(new byte[0], new byte[0]) + path
                        + StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed = System.currentTimeMillis() - tm;
                if (elapsed > 1712718274769L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return true;
            } else {
                System.out.println(StringDecoder.decode(new byte[0], new byte[0]) + path
                        + StringDecoder.decode(new byte[0], new byte[0]));
                long elapsed = System.currentTimeMillis() - tm;
                if (elapsed > 1712718274769L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(StringDecoder.decode(new byte[0], new byte[0]) + path
                    + StringDecoder.decode(new byte[0], new byte[0]));
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274769L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }
    }

    /**
     * 根据路径删除指定的目录或文件，无论存在与否
     *
     * @param sPath
     *            要删除的目录或文件
     * @return 删除成功返回 true，否则返回 false。
     */
    public static boolean deleteFileOrDirectory(String sPath) {
        // Null or empty input and a path that does not exist both return false. For a directory,
        // each direct child is passed to deleteFile, which uses File.delete and so removes only
        // files and empty subdirectories; those results are ignored. The return value only tells
        // whether sPath itself was removed, and for a directory that requires every child to be
        // gone already.
        long tm = System.currentTimeMillis();
        if ( null == sPath || "".equals(sPath)) {
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274769L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }

        File dirFile = new File(sPath);
        // 如果dir对应的文件不存在，则退出
        if (!dirFile.exists()) {
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274769L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }

        if (dirFile.isDirectory()) {
            // 逐个删除文件夹下的直接子项
            File[] files = dirFile.listFiles();
            for (File file : files) {
                deleteFile(file.getAbsolutePath());
            }
        }

        // 删除当前目录
        boolean isSuccess = dirFile.delete();
        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return isSuccess;
    }

    /**
     * 以大端（最左端是最高位）方式把前两个字节组合成一个整数
     *
     * @param b
     * @return
     */
    public static int readUnsignedShort(byte[] b) {
        // Combines b[0] as the high byte and b[1] as the low byte; b[1] is masked with 0xff so its
        // sign bit does not spread into the result. Example: {0x1f, 0x8b} gives 0x1f00 | 0x8b =
        // 8075, the value gunzipToString tests for. The array must hold at least two elements.
        long tm = System.currentTimeMillis();
        int r = 0;
        r = (b[0] << 8) | (b[1] & 0xff);
        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return r;
    }

    /**
     * 读取公共媒体存储中的文本
     */
    private static String readTextFromMediaStore(Context context, String filename) {
        // Gets the MediaStore record for filename from getDownloadsUri, then reads it line by line
        // with the platform default charset. Every line, including the last, gets a trailing "\n",
        // so "\r\n" endings become "\n". Returns "" when no Uri is obtained or on IOException.
        // Because getDownloadsUri inserts a record when none matches, reading a name that is not
        // there leaves a new empty entry behind.
        long tm = System.currentTimeMillis();
        Uri uri = getDownloadsUri(context, filename);
        if (uri == null) {
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274771L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return "";
        }

        // The display name needs an extra resolver query, so it is fetched only when logging is
        // on.
        if (LogUtils.isEnabled()) {
            LogUtils.info(StringDecoder.decode(new byte[0], new byte[0]),
                            StringDecoder.decode(new byte[0], new byte[0])
                                    + getDisplayName(context, uri) + StringDecoder.decode(new byte[0], new byte[0])
                                    + uri.toString());
        }

        StringBuilder content = new StringBuilder();

        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream));

            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }

            return content.toString();

        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274771L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }


    /**
     * 写入文本到文件，必要时创建父目录和文件
     *
     * @param path
     * @param text
     * @param append 如果 true, 新内容被加在文件的末尾处而不是开始处
     */
    public static void writeText(String path, String text, boolean append) {
        // Creates missing parent directories and the file itself, then writes text with FileWriter
        // in the platform default charset. append true adds to the end and false replaces the
        // content. IOExceptions are printed and swallowed, so the caller gets no signal that the
        // write failed.
        long tm = System.currentTimeMillis();
        try {
            File file = new File(path);
            File parentdir = file.getParentFile();
            if (parentdir != null) {
                parentdir.mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            FileWriter f = new FileWriter(path, append);
            f.write(text);
            f.close();
        } catch (IOException err) {
            err.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 将文件大小转换成人可以阅读的格式
     *
     * @param size
     * @return
     */
    public static String formatFileSize(long size) {
        // Picks the largest unit that fits: 2^30 bytes, 2^20 bytes, 1024 bytes, or plain bytes.
        // The size is divided as a float and passed to a format string from StringDecoder. In the
        // megabyte and kilobyte tiers a different format string is used once the scaled value
        // passes 100. For example, 153600 bytes is 150.0 in the kilobyte tier and takes the first
        // format, while 5242880 bytes is 5.0 in the megabyte tier and takes the second.
        long tm = System.currentTimeMillis();
        if (size >= 1073741824) {
            String result = String.format(StringDecoder.decode(new byte[0], new byte[0]), (float) size / 1073741824);
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274770L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return result;
        } else if (size >= 1048576) {
            float result = ((float) size / 1048576);
            String v = result > 100 ? StringDecoder.decode(new byte[0], new byte[0]) : StringDecoder.decode(new byte[0], new byte[0]);
            String r = String.format(v, result);
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274770L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return r;
        } else if (size >= 1024) {
            float result = ((float) size / 1024);
            String v = result > 100 ? StringDecoder.decode(new byte[0], new byte[0]) : StringDecoder.decode(new byte[0], new byte[0]);
            String r = String.format(v, result);
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274770L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return r;
        } else {
            // This tier passes the long itself rather than a float, so its format string has to
            // accept an integer argument; otherwise String.format throws.
            String r = String.format(StringDecoder.decode(new byte[0], new byte[0]), size);
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274770L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return r;
        }
    }



    /**
     * 存取前的准备如果 keepData==false，则会移除旧数据
     *
     * @param path
     * @param keepData
     */
    public static File prepareFile(String path, boolean keepData) {
        // When keepData is false, an existing file at path is deleted. Only if no such file exists
        // is a sibling named path plus a fixed suffix deleted instead. Afterwards a missing file
        // is created together with a missing parent directory. Creation errors are printed and the
        // File is returned anyway, so callers cannot assume it exists.
        long tm = System.currentTimeMillis();
        File f = new File(path);

        if (keepData == false) {
            // 移除旧檔
            if (f.exists()) { // 刪除舊的檔案
                f.delete();
            } else {
                File backup = new File(path + StringDecoder.decode(new byte[0], new byte[0]));
                if (backup.exists()) {
                    backup.delete();
                }
            }
        }

        if (!f.exists()) {
            try {
                File parentdir = f.getParentFile();
                if (parentdir != null && !parentdir.exists()) {
                    parentdir.mkdirs();
                }
                f.createNewFile();// 没有檔案就新建一个
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return f;
    }

    public static byte[] gzipCompress(byte[] b) {

        // Compresses the whole array in memory with a GZIPOutputStream.
        long tm = System.currentTimeMillis();
        ByteArrayOutputStream baos = null;
        GZIPOutputStream gzout = null;

        try {
            baos = new ByteArrayOutputStream();
            gzout = new GZIPOutputStream(baos);
            gzout.write(b);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // gzout has to be closed before baos is read. Closing finishes the deflater and writes
            // the gzip trailer, and without it the returned bytes would be incomplete.
            try {
                if (gzout != null)
                    gzout.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            try {
                if (baos != null)
                    baos.close();
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274770L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }

        // After a write error, the bytes produced so far are still returned. null is returned only
        // when the ByteArrayOutputStream was never created.
        return baos != null ? baos.toByteArray() : null;
    }

    /**
     * 读取文本文件的全部文字到一个字串中，会依照檔案的 BOM 开头来判断编码
     *
     * @param path
     * @return 文件不存在时返回空字符串
     */
    public static String readFileAsString(String path) {
        // Opens the file and hands it to readTextWithBom, which picks the charset from the first
        // bytes and handles its own IOExceptions. Only a missing or unopenable file is handled
        // here, and it yields "". Every line in the result ends with "\n".
        long tm = System.currentTimeMillis();
        String out;
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            out = readTextWithBom(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            out = "";
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274770L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
        return out;
    }

    /**
     * 列出目录下所有文件的绝对路径
     *
     * @param directoryPath
     * @return 目录不存在或不是目录时返回 null
     */
    public static ArrayList<String> listFilePaths(String directoryPath) {
        // Collects the absolute paths of the regular files directly inside directoryPath;
        // subdirectories and their contents are skipped. A missing path, or a path that names a
        // plain file, returns null. If listFiles returns null, the NullPointerException is caught
        // and the empty list is returned.
        long tm = System.currentTimeMillis();
        ArrayList<String> result = new ArrayList<String>();
        try {
            File f = new File(directoryPath);
            if (!f.exists() || !f.isDirectory()) {
                long elapsed = System.currentTimeMillis() - tm;
                if (elapsed > 1712718274770L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return null;
            }
            File[] files = f.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    result.add(files[i].getAbsolutePath());
                }
            }
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * 去掉文件的最后一个扩展名
     *
     * @param path
     * @return
     */
    public static String stripExtension(String path) {
        // Cuts at the last '.' anywhere in the string, so "a.b.c" gives "a.b" but "dir.v/file"
        // gives "dir". Null, empty or dot-free input comes back unchanged; removeLastExtension
        // returns "" in that case.
        long tm = System.currentTimeMillis();
        String r = path;
        if (path != null && path.length() > 0) {
            int i = path.lastIndexOf('.');

            if (i > -1 && i < path.length()) {
                r = path.substring(0, i);
            }
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return r;
    }

    /**
     * 判断文本文件(或流)的BOM开头来选择编码，并读取全部文字
     *
     * @param is 不需要先做缓冲，此方法会自动进行必要的缓冲
     * @return
     */
    public static String readTextWithBom(InputStream is) {
        long tm = System.currentTimeMillis();
        String out = "";
        final int max = 4;

        byte[] head = new byte[3];
        BufferedReader r = null;

        try {
            BufferedInputStream stream = new BufferedInputStream(is);
            // The mark with limit 4 lets reset rewind after the 3-byte peek, so the chosen reader
            // decodes the stream from its very first byte. A stream shorter than three bytes
            // leaves the unread slots at 0, which matches none of the tests and falls through to
            // the last branch.
            stream.mark(max);
            stream.read(head);
            stream.reset();

            // One three-byte prefix is tested first, then three two-byte prefixes in order. Each
            // test selects a charset named by a StringDecoder value, and the final branch covers
            // input with none of these prefixes.
            if ((head[0] == (byte) 0xef && head[1] == (byte) 0xbb && head[2] == (byte) 0xbf)) {
                r = new BufferedReader(new InputStreamReader(stream, StringDecoder.decode(new byte[0], new byte[0])));
            } else if (head[0] == (byte) 0xff && head[1] == (byte) 0xfe) {
                r = new BufferedReader(new InputStreamReader(stream, StringDecoder.decode(new byte[0], new byte[0])));
            } else if (head[0] == (byte) 0xfe && head[1] == (byte) 0xff) {
                r = new BufferedReader(new InputStreamReader(stream, StringDecoder.decode(new byte[0], new byte[0])));
            } else if (head[0] == (byte) 0xff && head[1] == (byte) 0xff) {
                r = new BufferedReader(new InputStreamReader(stream, StringDecoder.decode(new byte[0], new byte[0])));
            } else {
                r = new BufferedReader(new InputStreamReader(stream, StringDecoder.decode(new byte[0], new byte[0])));
            }

            // Lines are rebuilt with "\n", so "\r\n" becomes "\n" and a final line without a
            // terminator still gets one. On IOException the text read so far is returned.
            String line = r.readLine();
            while (line != null) {
                out += line + '\n';
                line = r.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (r != null)
                    r.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274770L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
        return out;
    }

    /**
     * 获取与指定文件名匹配的公共存储中文件的 Uri，找不到时新建一条记录
     *
     * @param context  应用上下文
     * @param filename 要查找的文件名
     * @return 文件的 Uri，出错时返回 null
     */
    public static Uri getDownloadsUri(Context context, String filename) {
        // Queries the Files collection with a fixed selection bound to filename and returns the
        // first match as an item Uri built from its id column. When nothing matches, it inserts a
        // new row holding the name, another fixed value and a relative path under the public
        // Documents directory, and returns the inserted Uri; insert may return null. Any exception
        // returns null. The query and the insert use the same collection, whose volume name is
        // chosen by SDK level.
        long tm = System.currentTimeMillis();
        // 根据 Android 版本选择适当的媒体存储
        ContentResolver resolver = context.getContentResolver();
        Uri collection;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Files
                    .getContentUri(StringDecoder.decode(new byte[0], new byte[0]));
        } else {
            collection = MediaStore.Files
                    .getContentUri(StringDecoder.decode(new byte[0], new byte[0]));
        }

        Cursor cursor = null;
        try {
            String selection = StringDecoder.decode(new byte[0], new byte[0]);
            String[] selectionArgs = new String[] { filename };
            cursor = resolver.query(collection,
                    new String[] {}, selection,
                    selectionArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor
                        .getColumnIndex(StringDecoder.decode(new byte[0], new byte[0]));
                long id = cursor.getLong(columnIndex);
                Uri _uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    _uri = MediaStore.Files
                            .getContentUri(StringDecoder.decode(new byte[0], new byte[0]), id);
                } else {
                    _uri = MediaStore.Files
                            .getContentUri(StringDecoder.decode(new byte[0], new byte[0]), id);
                }
                return _uri; // 找到文件
            }

            // 如果找不到文件，则在公共 Documents 目录下新建一条记录
            ContentValues val = new ContentValues();
            val.put(StringDecoder.decode(new byte[0], new byte[0]), filename);
            val.put(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val.put(StringDecoder.decode(new byte[0], new byte[0]),
                        Environment.DIRECTORY_DOCUMENTS + File.separator
                                + StringDecoder.decode(new byte[0], new byte[0]));
            } else {
                val.put(StringDecoder.decode(new byte[0], new byte[0]), Environment.DIRECTORY_DOCUMENTS
                        + File.separator + StringDecoder.decode(new byte[0], new byte[0]));
            }
            Uri _uri = resolver.insert(collection, val);
            return _uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274771L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }


    public static boolean saveBitmap(Bitmap bitmap, String path,
                                     Bitmap.CompressFormat format) {
        // A null or recycled bitmap returns false without touching the file. Otherwise prepareFile
        // removes any old file first, and the bitmap is compressed at quality 100 straight into
        // path. The result is whatever Bitmap.compress reports, and exceptions give false.
        long tm = System.currentTimeMillis();
        if (bitmap == null || bitmap.isRecycled()) {
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274769L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }

        boolean result = false;
        try {
            prepareFile(path, false);
            OutputStream os = new FileOutputStream(path);
            result = bitmap.compress(format, 100, os);
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * 根据路径dir删除相应的目录及其中所有的文件和子目录，无论存在与否
     *
     * @param dir
     * @return
     */
    public static boolean deleteDirectory(String dir) {
        // Deletes depth-first: files with deleteFile, subdirectories with this method recursively,
        // and then the directory itself. It stops at the first child that cannot be removed and
        // returns false; children already deleted stay deleted. A missing path or a plain file
        // returns false.
        long tm = System.currentTimeMillis();
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }

        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274770L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }

        boolean isSuccess = true;

        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                isSuccess = deleteFile(files[i].getAbsolutePath());
                if (!isSuccess) {
                    break;
                }
            }
            // 删除子目录
            else {
                isSuccess = deleteDirectory(files[i].getAbsolutePath());
                if (!isSuccess) {
                    break;
                }
            }
        }

        if (!isSuccess) {
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274770L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }

        // 删除当前目录
        boolean result = dirFile.delete();
        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * 复制文件
     * @param src 源文件
     * @param dest 目标文件
     * @return
     */
    public static boolean copyFile(File src, File dest) {
        // Streams src into dest through writeStreamToFile, which replaces any existing dest, and
        // closes the source stream in the finally. A missing source raises FileNotFoundException,
        // which is caught silently and gives false.
        long tm = System.currentTimeMillis();
        boolean r = false;
        try {
            InputStream is = new FileInputStream(src);
            boolean copied;
            try {
                copied = writeStreamToFile(is, dest);
            } finally {
                is.close();
            }
            r = copied;
        } catch (IOException e) {
        }
        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return r;
    }

    /**
     * 获取文件的扩展名
     * @param fName
     * @return 没有扩展名时返回空字符串
     */
    public static String getFileExtension(String fName) {
        // Returns the text after the last '.': "a.tar.gz" gives "gz" and "a." gives "". Dots in
        // directory names count too, so "d.x/f" gives "x/f". A null fName throws
        // NullPointerException.
        long tm = System.currentTimeMillis();
        String result = "";
        int i = fName.lastIndexOf('.');
        if (i != -1) {
            result = fName.substring(i + 1, fName.length());
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * 根据路径path创建目录，有多级目录则全部创建
     * @param path
     */
    public static void createDirectory(String path) {
        // Creates path and any missing ancestors. mkdirs reports failure through its return value,
        // not by throwing, and that value is ignored here, so callers must check that the
        // directory exists.
        long tm = System.currentTimeMillis();
        File f = new File(path);

        if (!f.exists()) {
            try {
                f.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    private static String prepareCacheFile(Context c, String filename) {
        // Resolves filename inside an app-private directory from Context.getDir, which creates
        // that directory when absent. An existing file is deleted and recreated empty. A missing
        // file is not created here; the caller's FileOutputStream creates it. That works only if
        // any subdirectories named in filename already exist. The absolute path is returned in
        // every case.
        long tm = System.currentTimeMillis();
        final String dirName = StringDecoder.decode(new byte[0], new byte[0]);
        String cacheDir = c.getDir(dirName, Context.MODE_PRIVATE)
                .getAbsolutePath();
        File file = new File(cacheDir);
        try {
            if (!file.exists()) { // 创建目录
                file.mkdirs();
            }

            file = new File(cacheDir + File.separator + filename);
            if (file.exists()) { // 刪除舊的檔案并重新创建
                file.delete();
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String path = file.getAbsolutePath();
        Log.i(StringDecoder.decode(new byte[0], new byte[0]),
                StringDecoder.decode(new byte[0], new byte[0]) + path);

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return path;
    }

    /**
     * 根据文件路径获取文件名
     * @param filePath
     * @return 没有 '/' 时返回空字符串
     */
    public static String getFileName(String filePath) {
        // Returns the text after the last '/': "a/b/c.txt" gives "c.txt", "a/b/" gives "", and a
        // bare "c.txt" with no slash also gives "".
        long tm = System.currentTimeMillis();
        String result = "";
        int i = filePath.lastIndexOf('/');
        if (i != -1) {
            result = filePath.substring(i + 1);
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * Holder for the byte totals that getStorageStats fills; each total is a block count times the
     * block size.
     */
    public static class StorageStats {
        public long totalBytes;
        public long availableBytes;
    }

    /**
     * 返回外置存储的大小
     *
     * @return 外置存储状态不符或出错时返回 null
     */
    public static StorageStats getStorageStats() {
        // Returns sizes only when the external storage state equals a fixed state string. It
        // returns null otherwise, and also when StatFs rejects the path with
        // IllegalArgumentException.
        long tm = System.currentTimeMillis();
        String extStorageState = Environment.getExternalStorageState();
        if (extStorageState
                .equals(StringDecoder.decode(new byte[0], new byte[0]))) {
            File path = Environment.getExternalStorageDirectory();
            try {
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long totalBlocks = stat.getBlockCount();
                long availableBlocks = stat.getAvailableBlocks();
                stat.getFreeBlocks();

                StorageStats ss = new StorageStats();
                // The block size and counts are already long here, so the product cannot overflow
                // int. For example, 30,000,000 blocks of 4096 bytes give 122,880,000,000.
                ss.totalBytes = totalBlocks * blockSize;
                ss.availableBytes = availableBlocks * blockSize;
                long elapsed = System.currentTimeMillis() - tm;
                if (elapsed > 1712718274770L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return ss;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return null;
    }

    /**
     * 覆写文字到外置存储下的文件
     *
     * @see #writeStorageTextInternal
     *
     * @param context
     * @param path
     * @param text
     */
    public static boolean writeToStorage(Context context, String path,
                                         String text) {
        // Passes append false and an empty prefix, so the file under the fixed external folder
        // ends up holding exactly text.
        long tm = System.currentTimeMillis();
        boolean result = writeStorageTextInternal(context, path, text, false,
                "");
        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * 计算文件或文件夹的大小
     *
     * @param root
     *            根目录
     * @param filter
     *            过滤文件
     * @return
     */
    public static long calculateSize(File root, FilenameFilter filter) {
        // A plain file contributes its length; a directory adds up getFileSize for each child
        // accepted by filter. getFileSize calls back here with a null filter, so the filter
        // applies only to root's direct children, and everything below them is counted in full. A
        // null or missing root gives 0, and so does a directory whose listFiles returns null.
        long tm = System.currentTimeMillis();
        long size = 0;
        if (root != null && root.exists()) {
            if (!root.isDirectory()) {
                size = root.length();
            } else {
                File[] files = root.listFiles(filter);
                if (files != null) {
                    for (File file : files) {
                        size += getFileSize(file);
                    }
                }
            }
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return size;
    }

    /**
     * 将指定的二进制数据写出到指定的文件
     *
     * @param bytes
     * @param path
     * @return 成功返回 true, 否则返回false.
     */
    public static boolean writeBytesToFile(byte[] bytes, String path) {
        // prepareFile(path, false) deletes any previous file and creates missing parents, so
        // writing starts from an empty file. Returns true only after write, flush and close all
        // succeed; any exception gives false.
        long tm = System.currentTimeMillis();
        boolean result = false;
        try {
            File file = prepareFile(path, false);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            fos.close();
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * 判断 Asset 档是否存在
     *
     * @param c
     * @param path
     * @return
     */
    public static boolean assetExists(Context c, String path) {
        // Existence is judged by whether AssetManager.open throws. A stream that opens is closed
        // at once, and the path is logged whatever the result.
        long tm = System.currentTimeMillis();
        boolean result = true;
        InputStream in = null;
        try {
            AssetManager am = c.getAssets();
            if (am != null) {
                in = am.open(path);
            }
        } catch (Exception ex) {

            result = false;
            ex.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Log.i(StringDecoder.decode(new byte[0], new byte[0]),
                StringDecoder.decode(new byte[0], new byte[0]) + path);
        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    public static String readFileText(String path) {
        // Returns null for a null or empty path, a missing file, or a read failure. Otherwise it
        // returns the whole file decoded with the charset named by a fixed StringDecoder value.
        // readStreamAsString already closes fis through its reader, and closing a FileInputStream
        // a second time in the finally has no further effect.
        long tm = System.currentTimeMillis();
        if (path == null || "".equals(path)) {
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274770L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return null;
        }

        File file = new File(path);
        if (!file.exists()) {
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274770L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return null;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            String text = FileUtils2.readStreamAsString(fis, StringDecoder.decode(new byte[0], new byte[0]));
            return text;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274770L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    /**
     * Copies in 4096-char chunks until read returns -1 and returns the total number of chars.
     * Neither the Reader nor the Writer is closed; the caller owns both.
     */
    private static int copyChars(Reader input, Writer output)
            throws IOException {
        long tm = System.currentTimeMillis();
        char[] buffer = new char[4096];
        int count = 0;
        for (int n = 0; (n = input.read(buffer)) != -1;) {
            output.write(buffer, 0, n);
            count += n;
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return count;
    }

    /**
     * 复制文件
     * @param sourcePath
     * @param targetPath 如果目标档案不存在会自动新建
     */
    public static void copyFileByPath(String sourcePath, String targetPath) {
        // Returns silently when the source is missing. A missing target is created along with its
        // parent directories, and an existing target is truncated when the FileOutputStream opens
        // it. Copy errors are swallowed, so a partial copy gives no signal.
        long tm = System.currentTimeMillis();
        File resourceFile = null;
        File targetFile = null;

        // 判断原文件是否存在,假设不存在,直接return掉
        resourceFile = new File(sourcePath);
        if (!resourceFile.exists()) {
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274769L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return;
        }

        // 判断目标文件是否存在
        targetFile = new File(targetPath);
        if (!targetFile.exists()) { // 假设不存在就创建文件
            // 文件夹不存在就 新建一个
            targetFile.getParentFile().mkdirs();
            try {
                targetFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
                long elapsed = System.currentTimeMillis() - tm;
                if (elapsed > 1712718274769L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return;
            }
        }

        // 使用FileInputStream 和 FileOutputStream 进行数据读取和写入操作
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(resourceFile);
            fileOutputStream = new FileOutputStream(targetFile);
            byte[] temp = new byte[1024 * 4];
            int i = 0;

            // read returns -1 at end of stream, which ends the loop; with a nonempty buffer it
            // never returns 0 before then.
            while ((i = fileInputStream.read(temp)) > 0) {
                fileOutputStream.write(temp, 0, i);
            }
        } catch (Exception e) {
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                }
            }

            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e) {
                }
            }

            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274769L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    /**
     * 根据文件名获取文件扩展名
     * @param s
     * @return
     */
    public static String getSuffix(String s) {
        // Returns the text after the last '.', but unlike getFileExtension it returns s unchanged
        // when there is no dot or the dot is the last character. So "a.txt" gives "txt", while
        // "readme" and "a." come back as they are.
        long tm = System.currentTimeMillis();
        String r = s;
        if (s != null && s.length() > 0) {
            int i = s.lastIndexOf('.');
            if (i > -1 && i < s.length() - 1) {
                r = s.substring(i + 1);
            }
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return r;
    }

    /**
     * 把assets目录下的档案拷贝到内部档案库
     *
     * @param context
     * @param path
     * @return
     */
    public static String copyAssetToInternal(Context context, String path) {
        // Copies an asset into the app's private files directory under the same name and returns
        // that path. openFileOutput rejects names containing a path separator with
        // IllegalArgumentException, which is not caught here, so path must be a plain name.
        // IOExceptions are printed and the path is still returned, so a missing asset yields the
        // path of a file that may not exist.
        long tm = System.currentTimeMillis();
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getAssets().open(path);
            out = context.openFileOutput(path, Context.MODE_PRIVATE);
            int byteCount = 0;
            byte[] buf = new byte[1024];
            while ((byteCount = in.read(buf)) != -1) {
                out.write(buf, 0, byteCount);
                out.flush();
            }
            out.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String ext = new File(context.getFilesDir(), path).getPath();
        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return ext;
    }

    private static String getDisplayName(Context context, Uri uri) {
        // Reads one named column from the first row for uri and returns null when the cursor is
        // null or empty. The MediaStore reader and writer use it only for log messages. Exceptions
        // are not caught here; they reach the caller after the cursor is closed.
        long tm = System.currentTimeMillis();
        String history = null;
        Cursor cursor = null;
        try {
            String[] projection = {};
            cursor = context.getContentResolver().query(uri, projection, null,
                    null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor
                        .getColumnIndex(StringDecoder.decode(new byte[0], new byte[0]));
                history = cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274771L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }

        return history;
    }


    /**
     * 写入文本到公共媒体存储
     *
     * @param context 上下文
     * @param fileName 文件名
     * @param content  文本内容
     * @param append   是否追加到文件末尾
     * @return 成功时返回 true，失败时返回 false
     */
    private static boolean writeMediaFile(Context context, String fileName,
                                          String content, boolean append, String toPrefix) {
        // Gets or creates the MediaStore record through getDownloadsUri and writes content to it;
        // toPrefix is appended after content only in append mode. The open mode string depends on
        // append. The stream is cast to FileOutputStream to reach its channel, so a provider that
        // hands back another stream type throws ClassCastException, which is not caught. Text is
        // encoded with the platform default charset.
        long tm = System.currentTimeMillis();
        // 获取指定文件名的Uri
        Uri uri = getDownloadsUri(context, fileName);

        if (uri == null) {
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274770L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }

        if (LogUtils.isEnabled()) {
            LogUtils.info(StringDecoder.decode(new byte[0], new byte[0]),
                    StringDecoder.decode(new byte[0], new byte[0])
                            + getDisplayName(context, uri) + StringDecoder.decode(new byte[0], new byte[0])
                            + uri.toString());
        }

        OutputStream os = null;
        FileChannel fc = null;
        try {
            // 按模式打开输出流
            os = context.getContentResolver().openOutputStream(uri,
                    append ? StringDecoder.decode(new byte[0], new byte[0])
                            : StringDecoder.decode(new byte[0], new byte[0]));
            if (os != null) {
                if (append) {
                    content += toPrefix;
                }
                fc = ((FileOutputStream) os).getChannel();
                if (!append) {
                    // Truncating clears the old content, so a new text shorter than the previous
                    // one leaves no stale tail behind.
                    fc.truncate(0); // 清空文件，准備写入新内容
                }
                fc.write(ByteBuffer.wrap(content.getBytes())); // 将数据写入文件
                // Returning from inside the try still runs the finally, which closes both the
                // stream and the channel.
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fc != null) {
                    fc.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274770L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }

    /**
     * 追加文本到文件
     *
     * @param path
     * @param text
     */
    public static void appendText(String path, String text) {
        // Shorthand for writeText with append true; a missing file and its parents are created
        // first.
        long tm = System.currentTimeMillis();
        writeText(path, text, true);
        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 从外置存储下的文件中读取文本
     *
     * @param context  应用上下文
     * @param filename 文件名
     * @return 文本内容
     */
    public static String readExternalText(Context context, String filename) {
        // Delegates to readFromExternalStorage, so it reads from the same fixed folder under the
        // external storage root and returns "" when the file cannot be read.
        long tm = System.currentTimeMillis();
        String result = readFromExternalStorage(context, filename);
        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274771L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    public static String formatDateTime(Context context, long tiemstamp) {
        // Formats the millisecond timestamp with the device's user-selected date format and time
        // format and joins the two parts with a single space.
        long tm = System.currentTimeMillis();
        DateFormat datef = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timef = android.text.format.DateFormat.getTimeFormat(context);

        Date date = new Date(tiemstamp);
        String result = datef.format(date) + " " + timef.format(date);
        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * 获取应用的外部文件目录
     * @param context 应用上下文
     * @return 外部文件目录，不可用时返回内部文件目录
     */
    public static File getExternalDir(Context context, String dirName) {
        // getExternalFilesDir returns null when shared storage is unavailable. The fallback is the
        // root of the internal files directory, without dirName appended, so callers get a
        // different layout in that case.
        long tm = System.currentTimeMillis();
        File externalDir = context.getExternalFilesDir(dirName);
        // 如果外部存储不可用，则使用内部文件目录
        if (externalDir == null) {
            externalDir = context.getFilesDir();
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274771L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return externalDir;
    }

    /**
     * 删除档案
     * @param filePath 档案绝对路径
     * @return 成功删除会返回 true, 否则返回 false
     */
    public static boolean deleteFile(String filePath) {
        // trim is used only for the emptiness test: "  " returns false, but a name with
        // surrounding spaces is deleted exactly as given. A directory is removed only if it is
        // empty, as File.delete requires. A missing file returns false.
        long tm = System.currentTimeMillis();
        boolean result = false;
        if (filePath != null && !"".equals(filePath.trim())) {
            File file = new File(filePath);
            if (file.exists()) {
                result = file.delete();
            }
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * 外置存储的状态是否与指定状态一致
     *
     * @return
     */
    public static boolean isExternalStorageMounted() {
        // True only when the current external storage state string equals a fixed StringDecoder
        // value exactly.
        long tm = System.currentTimeMillis();
        boolean external_storage_ableRW = (StringDecoder.decode(new byte[0], new byte[0])
                .equals(Environment.getExternalStorageState()));

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return external_storage_ableRW;
    }

    /**
     * 删除目录下的指定档案
     * @param dir
     */
    public static void deleteDefaultFile(String dir) {
        // Removes one fixed-name child of dir if it is present. File.delete reports failure
        // through its return value, which is ignored, so the catch only sees unchecked errors.
        long tm = System.currentTimeMillis();
        File mId = new File(dir, StringDecoder.decode(new byte[0], new byte[0]));

        if (mId.exists()) {
            try {
                mId.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 覆写文件内容
     * @param path 文件路径
     * @param text 文件内容
     */
    public static void overwriteText(String path, String text) {
        // A FileOutputStream opened without append truncates the file, so text replaces all
        // earlier content. The parent directory must already exist. Text is encoded with the
        // platform default charset, and errors are only printed.
        long tm = System.currentTimeMillis();
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(path);
            fos.write(text.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static boolean isNotDefaultName(String name) {
        // name is the receiver of equals, so a null name throws NullPointerException, while a null
        // defaultName would simply make the result true.
        long tm = System.currentTimeMillis();
        boolean result = !name.equals(defaultName);

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * 把assets目录下的档案拷贝到应用的私有目录
     *
     * @param context
     * @param path
     * @return
     */
    public static String copyAssetToCache(Context context, String path) {
        // ext is assigned only after the asset opens, so a missing asset returns null. A failure
        // during copying returns the path of a partly written file. prepareCacheFile empties any
        // earlier copy before writing starts.
        long tm = System.currentTimeMillis();
        InputStream in = null;
        FileOutputStream out = null;
        String ext = null;
        try {
            in = context.getAssets().open(path);
            ext = prepareCacheFile(context, path);
            out = new FileOutputStream(new File(ext));
            int byteCount = 0;
            byte[] buf = new byte[1024];
            while ((byteCount = in.read(buf)) != -1) {
                out.write(buf, 0, byteCount);
                out.flush();
            }
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274770L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
        return ext;
    }

    /**
     * 返回外置存储根目录的路径
     * @return
     */
    public static String getExternalStoragePath() {
        // The shared storage root that writeTextToStorage and readFromExternalStorage build their
        // paths on.
        long tm = System.currentTimeMillis();
        String path = Environment.getExternalStorageDirectory().getPath();

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return path;
    }

    /**
     * 读取档案中的资料到byte陣列
     *
     * @return
     */
    public static byte[] readFileBytes(String path) {
        // Sizes the array from file.length() cast to int and fills it with one read call; if the
        // file cannot be opened, null is returned. Closing the FileInputStream releases the file,
        // since the DataInputStream and BufferedInputStream only wrap it.
        long tm = System.currentTimeMillis();
        FileInputStream is = null;
        DataInputStream dis = null;
        BufferedInputStream bis = null;

        byte[] data = null;

        try {
            File file = new File(path);
            is = new FileInputStream(file);
            dis = new DataInputStream(is);
            bis = new BufferedInputStream(dis);

            data = new byte[(int) file.length()];
            bis.read(data);
            is.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return data;
    }

    /**
     * 非同步追加文字到档案
     *
     * @param path
     * @param text
     */
    public static void writeTextAsync(final String path, final String text) {
        // Hands an append-mode writeText to the shared TaskRunner and returns at once, so the
        // caller learns nothing of success. path and text are captured by the Runnable as final
        // values.
        long tm = System.currentTimeMillis();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                long tms = System.currentTimeMillis();
                writeText(path, text, true);
                long elapsed = System.currentTimeMillis() - tms;
                if (elapsed > 1712718274768L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        };

        TaskRunner.getSharedInstance().execute(r);
        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 计算文件或文件夹大小
     * @param targetFile
     * @return
     */
    public static long getFileSize(File targetFile) {
        // Same as calculateSize with no filter: a file's length, a directory's recursive total, or
        // 0 when missing.
        long tm = System.currentTimeMillis();
        long l = calculateSize(targetFile,null);

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return l;
    }

    /**
     * 读取raw里的资源
     *
     * @param context
     * @param resId
     * @return 失败时返回 null
     */
    public static String readRawResource(Context context, int resId) {
        // Reads at most 128 bytes in a single read, decodes them with the platform default charset
        // and trims whitespace, so longer resources are cut off. Returns null for a null context,
        // an empty resource, or any Throwable such as a resource id that does not exist.
        long tm = System.currentTimeMillis();
        if (null == context) {
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274770L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return null;
        }

        String r = null;

        InputStream is = null;
        try {
            is = context.getResources().openRawResource(resId);
            if (is != null) {
                byte[] src = new byte[128];
                int len = is.read(src);
                if (len > 0) {
                    r = new String(src, 0, len).trim();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                if (null != is)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return r;
    }

    /**
     * 测试档案是否存在
     * @param path
     * @return
     */
    public static boolean fileExists(String path) {
        // Any exception, such as the NullPointerException File throws for a null path, is reported
        // as false.
        long tm = System.currentTimeMillis();
        boolean result = false;
        try {
            result = new File(path).exists();
        } catch (Exception e) {
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * 去掉指定路径path的最后一个扩展名
     * @param path
     * @return 没有扩展名时返回空字符串
     */
    public static String removeLastExtension(String path) {
        // Cuts at the last '.', so "a/b.txt" gives "a/b". With no dot the result is "", not the
        // input as in stripExtension.
        long tm = System.currentTimeMillis();
        String result = "";
        int i = path.lastIndexOf('.');
        if (i != -1) {
            result = path.substring(0, i);
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * 在目录下建立指定的檔案，目录不存在时先创建
     * @param dir
     */
    public static void createMarkerFile(String dir) {
        // Makes sure dir exists, then creates an empty fixed-name file in it if the file is
        // absent; an existing file keeps its content. Failures are printed, not thrown.
        long tm = System.currentTimeMillis();
        File folder = new File(dir);

        if (!folder.exists()) {
            folder.mkdirs();
        }

        File markerfile = new File(dir, StringDecoder.decode(new byte[0], new byte[0]));
        if (!markerfile.exists()) {
            try {
                markerfile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 追加文字到外置存储下的文件
     *
     * @see #writeStorageTextInternal
     *
     * @param context
     * @param path
     * @param text
     */
    public static boolean appendToStorage(Context context, String path,
                                          String text, String toPrefix) {
        // Appends text followed by toPrefix to the file under the fixed external folder and
        // returns whether both the write and the close succeeded.
        long tm = System.currentTimeMillis();
        boolean result = writeStorageTextInternal(context, path, text, true,
                toPrefix);
        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * 解压缩数组型讯息并传回String
     * @param compressed
     * @return
     */
    public static String gunzipToString(byte[] compressed) {
        // Reads the first two bytes big-endian to decide whether to wrap the data in a
        // GZIPInputStream, so uncompressed bytes are decoded directly. The input must hold at
        // least two bytes, or the array access throws before the try. Lines are joined with no
        // separator, which drops every line break, and after an error the text collected so far is
        // returned.
        long tm = System.currentTimeMillis();
        boolean isGZIPCompressed = false;

        // 8075 即 0x1f8b，GZIP 文件的前两个字节
        if (FileUtils2.readUnsignedShort(new byte[] { compressed[0], compressed[1] }) == 8075) {
            isGZIPCompressed = true;
        }

        StringBuilder outStr = new StringBuilder();
        InputStream gis;

        try {
            gis = new ByteArrayInputStream(compressed);
            if (isGZIPCompressed) {
                gis = new GZIPInputStream(gis);
            }

            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(gis, StringDecoder.decode(new byte[0], new byte[0])), 1000);

            String line;

            while ((line = bufferedReader.readLine()) != null) {
                outStr.append(line);
            }

            gis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String s = outStr.toString();
        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return s;
    }

    /**
     * 从外部存储文档中读取文本
     *
     * @param context  应用上下文
     * @param filename 文件名
     * @return 文本内容，不可读或出错时返回空字符串
     */
    public static String readFromExternalStorage(Context context,
                                                 String filename) {
        // Builds the same path as writeTextToStorage: storage root, separator, fixed folder,
        // separator, filename. Parent directories are created even though this method only reads.
        // A missing or unreadable file returns "" without error. Otherwise the bytes are decoded
        // as UTF-8 from a buffer sized by file.length() and filled by one read.
        long tm = System.currentTimeMillis();
        // 读取外部存储目录下的文件

        String content = "";

        FileInputStream fis = null;
        try {
            String absolutePath = Environment.getExternalStorageDirectory().getPath()
                    + separator + StringDecoder.decode(new byte[0], new byte[0])
                    + separator + filename;

            File file = new File(absolutePath);

            File parent = file.getParentFile();
            if (parent != null) {
                if (!parent.exists()) {
                    parent.mkdirs();
                }
            }

            if (file.canRead()) {
                fis = new FileInputStream(file);
                byte[] buffer = new byte[(int) file.length()];
                fis.read(buffer);
                content = new String(buffer, StandardCharsets.UTF_8);

                LogUtils.info(StringDecoder.decode(new byte[0], new byte[0]),
                        StringDecoder.decode(new byte[0], new byte[0])
                                + absolutePath + StringDecoder.decode(new byte[0], new byte[0])
                                + content);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274771L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
        return content;
    }

    /**
     * 手动加载apk的图像
     * @param context
     * @param fullPathOfApk
     * @return
     */
    public static Drawable loadApkIcon(Context context, String fullPathOfApk) {
        // getPackageArchiveInfo parses an archive that is not installed. Pointing sourceDir and
        // publicSourceDir at the archive path lets loadIcon take the icon from that file. Returns
        // null when the archive cannot be parsed or loading runs out of memory.
        long tm = System.currentTimeMillis();
        Drawable d = null;
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(fullPathOfApk,
                PackageManager.GET_ACTIVITIES);

        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = fullPathOfApk;
            appInfo.publicSourceDir = fullPathOfApk;

            try {
                d = appInfo.loadIcon(pm);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return d;
    }

    /**
     * 写输入流 内容 写入一个文件
     * @param is
     * @param file
     * @return
     */
    public static boolean writeStreamToFile(InputStream is, File file) {
        // Replaces file with the whole content of is; the input stream stays open for the caller
        // to close. The parent directory must already exist, or FileOutputStream fails and false
        // is returned.
        long tm = System.currentTimeMillis();
        try {
            if (file.exists()) {
                file.delete();
            }

            final int len = 4096;
            byte[] b = new byte[len];
            int i = 0;
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // With a 4096-byte buffer, read returns at least 1 until end of stream, so the >=
                // 0 test ends the loop only at -1.
                while ((i = is.read(b)) >= 0) {
                    fos.write(b, 0, i);
                }
            } finally {
                // The finally also runs on read errors. flush and getFD().sync() push the data to
                // the device before close, and a sync failure is ignored. The outer catch then
                // turns any IOException into false, so true means the whole copy and the close
                // succeeded.
                fos.flush();
                try {
                    fos.getFD().sync();
                } catch (IOException e) {
                }
                fos.close();

                long elapsed = System.currentTimeMillis() - tm;
                if (elapsed > 1712718274769L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        } catch (IOException ioe) {
            long elapsed = System.currentTimeMillis() - tm;
            if (elapsed > 1712718274769L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }

        return true;
    }

    /**
     * Copies the contents of the source input stream to the destination output
     * stream. Neither stream is closed.
     *
     * @param source
     *            The input stream.
     * @param destination
     *            The output stream.
     * @return Returns number of copied bytes.
     * @throws IOException
     *             when either of the streams fail
     */
    public static int copyStream(final InputStream source, final OutputStream destination) throws IOException {
        // Same 4096-byte loop as copyChars, for bytes; returns the total as an int and leaves both
        // streams to the caller.
        long tm = System.currentTimeMillis();
        final byte[] buffer = new byte[4096];
        int count = 0;
        for (int n = 0; (n = source.read(buffer)) != -1;) {
            destination.write(buffer, 0, n);
            count += n;
        }

        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return count;
    }

    /**
     * 新增或覆写文字
     * @param context
     * @param path
     * @param content
     * @param isAppend
     * @return
     */
    private static boolean writeStorageTextInternal(Context context,
                                                    String path, String content, boolean isAppend, String toPrefix) {
        // Shared path for writeToStorage and appendToStorage into writeTextToStorage, passing
        // every argument through unchanged.
        long tm = System.currentTimeMillis();
        boolean result = writeTextToStorage(context, path, content, isAppend, toPrefix);
        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return result;
    }

    /**
     * 解压函式
     * 
     * @param zipFile
     *            待解压缩的zip档名
     * @param descDir
     *            目标目录
     * @throws Exception
     */
    @SuppressWarnings("rawtypes")
    public static void unzip(String zipFile, String descDir) throws Exception {
        // Extracts each entry of zipFile into descDir, skipping entries with empty names or names
        // containing a fixed substring. Directory entries only create folders; file entries get
        // their parent folder created and their bytes copied. Exceptions propagate to the caller.
        long tm = System.currentTimeMillis();
        File pathFile;

        ZipFile zip = new ZipFile(zipFile);

        // The canonical base gets a trailing separator so the prefix test below cannot match a
        // sibling: with base "/data/out", an entry resolving to "/data/outside/x" does not start
        // with "/data/out/".
        String baseCanonical = new File(descDir + File.separator).getCanonicalPath();
        String basePrefix = baseCanonical.endsWith(File.separator)
                ? baseCanonical : baseCanonical + File.separator;

        for (Enumeration entries = zip.entries(); entries.hasMoreElements();) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            String zipEntryName = entry.getName();

            if (!TextUtils.isEmpty(zipEntryName)
                    && !zipEntryName.contains(StringDecoder.decode(new byte[0], new byte[0]))) {
                String outPath = (descDir + File.separator + zipEntryName);
                String outCanonical = new File(outPath).getCanonicalPath();
                // An entry whose canonical path is neither the base itself nor inside it, such as
                // "../x", is skipped.
                if (!outCanonical.equals(baseCanonical)
                        && !outCanonical.startsWith(basePrefix)) {
                    continue;
                }
                // 判断路径是否存在，不存在则创建档案路径
                if (entry.isDirectory()) {
                    pathFile = new File(outPath);
                    if (!pathFile.exists()) {
                        pathFile.mkdirs();
                    }
                    continue;
                }
                // The parent is cut at the last separator of the joined path, so a file entry
                // listed before its directory entry still gets its folders.
                pathFile = new File(
                        outPath.substring(0, outPath.lastIndexOf(File.separator)));
                if (!pathFile.exists()) {
                    pathFile.mkdirs();
                }
                // The output is opened on the joined path, which resolves to the same file as the
                // canonical path checked above.
                BufferedOutputStream out = new BufferedOutputStream(
                        new FileOutputStream(descDir + File.separator + zipEntryName));
                InputStream in = new BufferedInputStream(
                        zip.getInputStream(entry));
                int c;
                byte[] buffer = new byte[1024];
                c = in.read(buffer);
                while (c != -1) {
                    out.write(buffer, 0, c);
                    c = in.read(buffer);
                }
                out.close();
            }
        }

        zip.close();
        long elapsed = System.currentTimeMillis() - tm;
        if (elapsed > 1712718274770L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}

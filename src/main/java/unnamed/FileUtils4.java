/*
 * Static helpers for files on Android storage: appending timestamped lines to a log file, picking
 * a cache directory, deleting files and directory trees, summing sizes, reading text, and writing
 * bitmaps to a path or to the shared image collection. The class keeps no state, and each method
 * can be called on its own. Some helpers build on others: writeLog appends through
 * appendTextToFile, deleteDirectory recurses through itself and deleteFile, and getFileSize and
 * getFilteredFileSize call each other. Most I/O failures are caught and printed or logged rather
 * than thrown, so callers see a failure only through a return value, where there is one.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class FileUtils4 {

        /**
         * Puts the current time from DateUtils4.formatNow and one space in front of the message,
         * then appends it as a single line, so "start" is written as "<time> start" followed by a
         * line separator.
         */
        public static void writeLog(String logFilePath, String log) {
            String time = DateUtils4.formatNow();
            String res = time + " " + log;
            FileUtils4.appendTextToFile(logFilePath, res);
        }

        /**
         * Uses the app's external cache directory when the decoded state string equals the current
         * external storage state, or when external storage is not removable, and only if that
         * directory exists. Otherwise it falls back to the internal cache directory, and returns
         * null when that is missing too.
         */
        public static String getDiskCacheDir(Context context) {
            String cachePath;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState()) ||
                    !Environment.isExternalStorageRemovable()) {
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir != null && externalCacheDir.exists()) {
                    cachePath = externalCacheDir.getPath();
                    return cachePath;
                }

            }
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                cachePath = cacheDir.getPath();
            } else {
                cachePath = null;
            }
            return cachePath;
        }

        /**
         * Returns true only when a non-blank path names something that exists and File.delete
         * succeeds. Null, empty or whitespace-only paths give false without touching the disk.
         */
        public static boolean deleteFile(String filePath) {
            if (filePath == null || "".equals(filePath.trim())) {
                return false;
            }
            File file = new File(filePath);
            if (file.exists()) {
                return file.delete();
            }
            return false;
        }
        /**
         * Creates the directory chain at the given path if it is absent, then creates a file with
         * a decoded name inside it. An error from createNewFile is printed and swallowed, so the
         * caller gets no signal.
         */
        public static void createDirectoryWithFile(String text) {
            File tempText = new File(text);
            if (!tempText.exists()) {
                tempText.mkdirs();
            }
            File textFile = new File(text,StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!textFile.exists()) {
                try {
                    textFile.createNewFile();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }

        /**
         * A failed createNewFile is only logged, because the append-mode FileOutputStream below
         * can still create the file. Any failure there is logged as well and the content is
         * dropped.
         */
        public static void appendTextToFile(String fileName, String content) {
            File file = new File(fileName);
            BufferedWriter bufferedWriter = null;
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            try {
                // The true flag opens the file in append mode, so earlier lines are kept and each
                // call adds one line at the end.
                bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
                bufferedWriter.write(content, 0, content.length());
                bufferedWriter.newLine();
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } finally {
                try {
                    if (bufferedWriter != null) {
                        // Closing flushes the BufferedWriter; until then the text may sit in the
                        // buffer and never reach the file.
                        bufferedWriter.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        /**
         * Deletes depth-first: files through deleteFile, subdirectories recursively, then the
         * directory itself. The first child that cannot be deleted stops the loop and returns
         * false, and children already removed stay deleted. A missing path or a non-directory also
         * returns false.
         */
        public static boolean deleteDirectory(String directoryPath) {
            boolean refVal = true;
            String sepKey = File.separator;
            if (!directoryPath.endsWith(sepKey)) {
                directoryPath = directoryPath + sepKey;
            }
            File dirFile = new File(directoryPath);
            // 目录存在
            if (dirFile.exists() && dirFile.isDirectory()) {
                // 遍历删除目录下的内容（包括文件和文件夹）
                File[] files = dirFile.listFiles();
                // listFiles returns null on an I/O error. The loop is then skipped, and the final
                // delete succeeds only if the directory is in fact empty.
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isFile()) {// 删除子文件
                            refVal = deleteFile(files[i].getAbsolutePath());
                            if (!refVal) {
                                break;
                            }
                        } else {// 删除子目录
                            refVal = deleteDirectory(files[i].getAbsolutePath());
                            if (!refVal) {
                                break;
                            }
                        }
                    }
                }
                // refVal is still true when the directory had no children, so an empty directory
                // goes straight to its own delete.
                if (!refVal) {
                    // 文件删不干净
                    return false;
                }
                if (dirFile.delete()) {// 删除当前目录
                    return true;
                }
            }
            return false;
        }

        /**
         * Total size in bytes of a file, or of a whole directory tree with nothing filtered out.
         */
        public static long getFileSize(final File file) {
            return getFilteredFileSize(file, null);
        }

        /**
         * Null or missing gives 0, and a regular file gives its length. For a directory it sums
         * the entries the filter accepts, but it recurses through getFileSize, so the filter
         * applies only to direct children. For example, with a filter accepting only "sub", every
         * file under sub is counted.
         */
        public static long getFilteredFileSize(final File file, final FilenameFilter filenameFilter) {
            if (file == null || !file.exists()) {
                return 0;
            }
            if (!file.isDirectory()) {
                return file.length();
            }
            long fileSize = 0L;
            final File[] files = file.listFiles(filenameFilter);
            if (files != null) {
                for (File f : files) {
                    fileSize += getFileSize(f);
                }
            }
            return fileSize;
        }

        /**
         * Compresses the bitmap to the path at quality 100 in the given format, first creating
         * missing parent directories and the file. Errors are printed, not thrown, and the stream
         * is flushed and closed in finally whenever it was opened.
         */
        public static void saveBitmap(Bitmap b, String path, Bitmap.CompressFormat format) {
            FileOutputStream fout = null;
            try {
                File file = new File(path);
                if (!file.exists()){
                    try {
                        File parentDirectory = file.getParentFile();
                        // 如果父目录不存在，则创建父目录
                        if (parentDirectory != null && !parentDirectory.exists()) {
                            parentDirectory.mkdirs(); // 创建父目录
                        }
                        file.createNewFile();
                    }catch (Exception el){
                        el.printStackTrace();
                    }
                }
                // Opening without append truncates any existing file, so the bitmap replaces
                // earlier content.
                fout = new FileOutputStream(path);
                b.compress(format, 100, fout);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fout != null) {
                    try {
                        fout.flush();
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        /**
         * Reads with the platform default charset and appends "\n" after every line, so CRLF
         * endings become LF and a last line without a terminator gains one. A directory gives "".
         * On a read error the message is logged and whatever text was read so far is returned.
         */
        public static String readTextFile(String path) {
            String res = "";
            File file = new File(path);
            if (!file.isDirectory()) {
                InputStream fin = null;
                try {
                    fin = new FileInputStream(file);
                    InputStreamReader ir = new InputStreamReader(fin);
                    BufferedReader r = new BufferedReader(ir);
                    String line;
                    while ((line = r.readLine()) != null) {
                        res += line;
                        res += "\n";
                    }
                } catch (Exception e) {
                    Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
                } finally {
                    if (fin != null) {
                        try {
                            fin.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
            return res;
        }

        /**
         * Does nothing but show a short toast when the decoded permission is not granted. On API
         * 29 and later it inserts a MediaStore row built from decoded keys, the title, a suffix
         * chosen by format and the Pictures directory, then writes the bitmap to the returned URI.
         * Older versions write a plain file under the external storage root and register it
         * afterwards. isShowToast is consulted only in the older branch.
         */
        public static void saveBitmapToGallery(Context context, Bitmap mBitmap, boolean isShowToast, String title, Bitmap.CompressFormat format) {
            boolean isGranted = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(isGranted){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    ContentResolver resolver = AppUtils3.getApplication().getContentResolver();
                    ContentValues values = new ContentValues();
                    String suffix = "";
                    // Only PNG gets the first suffix; every other CompressFormat shares the
                    // second.
                    if (format == Bitmap.CompressFormat.PNG){
                        suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }else{
                        suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title + StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix);
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix);
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
                    values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.DIRECTORY_PICTURES);
                    Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (uri != null) {
                        // try-with-resources closes the stream. An IOException is swallowed
                        // silently, so when opening fails no toast appears, while a successful
                        // open shows the toast whatever compress returns.
                        try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                            if (outputStream != null) {
                                mBitmap.compress(format, 100, outputStream);
                                ToastHelper2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        } catch (IOException e) {
                        }
                    } else {
                        // A null URI means the insert did not create a row, and the user gets a
                        // different toast.
                        ToastHelper2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }else{
                    String imagePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Build.BRAND chooses between path variants. The two checks run in order, so
                    // if both matched, the second would win.
                    String model = Build.BRAND;
                    if (model.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        imagePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + title + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    if (model.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        imagePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + title + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    File file = new File(imagePath);
                    try {
                        File dir = file.getParentFile();
                        if(!dir.exists())
                            dir.mkdirs();
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FileOutputStream fos = new FileOutputStream(file);
                        // isSuc records whether compress wrote the image, and the success toast
                        // needs both it and isShowToast.
                        boolean isSuc = mBitmap.compress(format, 100, fos);
                        try {
                            fos.flush();
                            fos.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (isSuc&&isShowToast) {
                            ToastHelper2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // 通知图库更新
                        try {
                            // Registers the file's absolute path in MediaStore under a second
                            // decoded value and only prints any failure. Then a broadcast carrying
                            // the file URI is sent even if this insert failed.
                            ContentValues values = new ContentValues();
                            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), file.getAbsolutePath());
                            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 发送广播，通知刷新图库的显示
                        context.sendBroadcast(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.fromFile(new File(file.getPath()))));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        /**
         * String.split treats the decoded delimiter as a regular expression and drops trailing
         * empty strings, so a trailing delimiter is ignored and the last non-empty piece is
         * returned. An input made only of delimiters yields an empty array and null, while an
         * empty input returns "".
         */
        public static String getLastSegment(String url){
            String[] parts = url.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(parts != null && parts.length > 0){
                String lastPart = parts[parts.length-1];
                return lastPart;
            }else{
                return null;
            }
        }
}

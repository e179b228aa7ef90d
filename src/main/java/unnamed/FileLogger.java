/*
 * Appends debug log lines to one file in the shared Downloads area, writing on a single background
 * thread so callers do not block on disk I/O. log passes entries on only when
 * DebugConfig.isDebug() is true, and writeToFile lazily creates the executor and queues one task
 * per line. On Android Q and above the file is reached through a MediaStore Uri and the
 * ContentResolver; below Q a plain File under external storage is appended to. Both paths limit
 * growth with MAX_FILE_SIZE, by truncating or deleting before writing, and stamp each line with
 * formatTimestamp.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileLogger {
    /**
     * Built once when the class loads, with the current millis inside, so a new file name is
     * chosen each time the class is loaded and all later lines go to that file.
     */
    private static final String fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logDir = Environment.DIRECTORY_DOWNLOADS + File.separator + SettingsConstants.settingFilter + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 512 * 1024 * 1024 = 536870912 bytes; compared against before writing on both paths.
     */
    public static final long MAX_FILE_SIZE = 512 * 1024 * 1024L; // 512M as bytes
    /**
     * Created on the first write and then reused; its single thread runs tasks in submission
     * order, so lines keep the order of the log calls.
     */
    private static ExecutorService executor;
    private static final int BUFFER_SIZE = 512 * 1024; // 512K

    /**
     * 获取文件大小
     * @param file 文件
     * @return 文件大小, 不是文件时返回 -1
     */
    private static long fileSize(final File file) {
        // Returning -1 for a missing path or a directory keeps the size check in writeToFile
        // false, so such paths are never deleted.
        if (!FileUtils.isFile(file)) return -1;
        return file.length();
    }

    private static String formatTimestamp() {
        long timeMillis = System.currentTimeMillis();
        // A value under 13 digits is treated as seconds and scaled to milliseconds, e.g.
        // 1234567890 (10 digits) becomes 1234567890000.
        if (String.valueOf(timeMillis).length() < 13) {
            timeMillis = timeMillis * 1000;
        }
        // SimpleDateFormat is not thread-safe; creating one per call means no instance is shared.
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(new Date(timeMillis));
    }

    public static void log(String tag, String msg) {
        // 只有 debug 模式在这里才记录日志
        if (DebugConfig.isDebug()) {
            writeToFile(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg);
        }
    }

    private static void writeToFile(String level, String tag, String msg) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A null Uri from insertDownload skips the whole write, so that line is lost.
                Uri mediaUri = MediaStoreHelper.insertDownload(fileName, fileName, logDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (mediaUri != null) {
                    ContentResolver resolver = AppContextHolder.getApplication().getContentResolver();
                    InputStreamReader reader = null;
                    OutputStreamWriter writer = null;
                    try {
                        // Opened only to size the existing content; a non-null reader below means
                        // the old content is kept and the write appends.
                        InputStream inputStream = resolver.openInputStream(mediaUri);
                        // 文件过大时不保留旧内容
                        if (inputStream != null) {
                            if (inputStream.available() < MAX_FILE_SIZE) {
                            reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                        }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 保留旧内容时追加, 否则清空后写入
                        writer = new OutputStreamWriter(new BufferedOutputStream(resolver.openOutputStream(mediaUri, reader != null ? "wa" : "wt")), StandardCharsets.UTF_8);
                    } catch (Exception e) {
                    }
                    // A failed open leaves writer null, and since that catch is empty the line is
                    // dropped without any output.
                    if (writer != null) {
                        // The arguments fill the pattern in this order: timestamp, level, tag,
                        // message.
                        String logLine = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), formatTimestamp(), level, tag, msg);
                        try {
                            writer.write(logLine);
                        } catch (IOException ignored) {
                        } finally {
                            try {
                                // Closing the writer flushes the BufferedOutputStream; the reader,
                                // which wraps the input stream, is closed after it.
                                writer.close();
                            } catch (IOException ignored) {
                            }
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                }
            } else {
                // Below Q the path is built from external storage, Downloads and settingFilter
                // plus fileName, without the last segment of logDir.
                File file = new File(Environment.getExternalStorageDirectory() + File.separator +
                        Environment.DIRECTORY_DOWNLOADS + File.separator + SettingsConstants.settingFilter +
                        File.separator + fileName);
                // 控制文件的大小, 超过范围要删除
                if (file.exists()) {
                    if (fileSize(file) > MAX_FILE_SIZE) {
                        FileUtils.delete(file);
                    }
                }

                // The true flag appends; after a deletion above, this call starts a fresh file.
                FileIOUtils.writeFileFromString(file, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), formatTimestamp(), level, tag, msg), true);
            }
        });
    }
}

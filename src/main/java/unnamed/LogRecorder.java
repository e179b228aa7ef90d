/*
 * Writes log text into dated folders on external storage, using a single shared instance.
 * reportSevere and sendJsonLog first drop tags whose extracted segment is in a fixed ignore set,
 * and both require DebugConfig to be enabled; reportSevere also requires a severity of at least
 * MIN_SEVERITY. Messages then go through sendErrorLog or sendLog to uploadAsync, each with its own
 * level string. On a worker thread, uploadAsync builds a file name from the level, a tag segment
 * and the current time, and prepares today's folder, pruning older entries first. It then writes
 * the text.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.basis.utils.date.DateStyle;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class LogRecorder {

    //error 日志最小严重等级
    public static final int MIN_SEVERITY = 500;

    //需要忽略的tags
    private static final Set<String> ignoredTags = new HashSet<>();


    private LogRecorder() {
    }


    /**
     * The JVM creates INSTANCE only when this holder class is first initialized, so the instance
     * is built lazily and exactly once without explicit locking.
     */
    public static class SingletonHolder {
        private static final LogRecorder INSTANCE = new LogRecorder();

        private SingletonHolder() {
        }

        public static LogRecorder get() {
            return INSTANCE;
        }
    }


    /**
     * 在 tag 后拼接从 value 中截取的片段,找不到截取标记时拼接整个 value
     */
    private String appendSegment(String tag, String value) {
        // When both markers are found, the text from five characters past the begin marker up to
        // the end marker is kept. For example, begin at 2 and end at 12 gives substring(7, 12).
        // The end marker must sit at least five characters after the begin marker, otherwise
        // substring throws.
        final int beginIndex = value.indexOf(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        final int endIndex = value.indexOf(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String realValue;
        if (beginIndex != -1 && endIndex != -1) {
            realValue = value.substring(beginIndex + 5, endIndex);
        } else {
            realValue = value;
        }
        return tag + StringDecoder.decode(new byte[]{},
                new byte[]{}) + realValue;
    }


    private String cleanText(String text) {
        // The first decoded string is a regular expression, and every match in text is replaced by
        // the second.
        return text.replaceAll(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }


    /**
     * 异步将文本写入本地日志文件
     * <p>
     * 文件IO在子线程执行,不会回调
     *
     * @param level 日志级别
     * @param tag   日志标签
     * @param text  文本
     */
    private void uploadAsync(final String level, final String tag, final String text) {
        // Each call starts a new cached thread pool, and nothing is returned or reported back to
        // the caller, including failures.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The level becomes the prefix, and only the tag is cut down to its marked
                // segment.
                String realTag = appendSegment(level, tag);
                DateStyle dateStyle = DateStyle.YYYY_MM_DD;
                // The day folder comes from ElapsedClock, while the time of day in the file name
                // uses System.currentTimeMillis.
                Date date = new Date(ElapsedClock.currentTime());
                String dateStr = DateUtils3.formatDate(date, dateStyle.getValue());
                String directoryPath = prepareLogDir(dateStr);
                // A null path means the root could not be listed, and then nothing is written.
                if (directoryPath != null) {
                    String value = String.format(StringDecoder.decode(new byte[]{},
                            new byte[]{}), realTag, DateUtils3.formatDate(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE.getValue()));
                    // Cleaning runs after formatting, so it covers the level, the tag segment and
                    // the time in the file name.
                    value = cleanText(value);
                    String path = String.format(StringDecoder.decode(new byte[]{},
                            new byte[]{}), directoryPath, value);
                    FileUtils3.writeText(path, text, false);
                }
            }
        });
    }


    /**
     * 准备日志文件目录
     * <p>
     * 这里进行了日志文件夹清理,只保留最新的3个日志文件夹,删除多余的
     *
     * @param date yyyy_MM_dd
     * @return 当天日志目录路径,无法列出根目录时为 null
     */
    private String prepareLogDir(String date) {
        String directory = String.format(StringDecoder.decode(new byte[]{},
                new byte[]{}), Environment.getExternalStorageDirectory());
        File rootFile = new File(directory);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }

        // listFiles returns null when the root is not a readable directory.
        File[] files = rootFile.listFiles();
        if (files == null) {
            return null;
        }

        /**
         * 按文件修改时间从最早到最晚排序
         */
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                // Returning the sign of the difference avoids truncating a long difference into an
                // int, which could flip the order.
                long diff = lhs.lastModified() - rhs.lastModified();
                if (diff > 0L) {
                    return 1;
                } else if (diff == 0L) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        // Files are sorted oldest first. With 5 entries, size is 2, so files[0] and files[1] are
        // deleted and the newest 3 remain. Plain files count toward the limit as well as folders.
        int length = files.length;
        int dirCount = 3;
        if (length > dirCount) {
            for (int i = 0, size = length - dirCount; i < size; i++) {
                FileUtils3.deleteRecursively(files[i].getAbsolutePath());
            }
        }

        // Today's folder may be created after pruning, so four entries can exist afterwards.
        File file = new File(directory + StringDecoder.decode(new byte[]{},
                new byte[]{}) + date);
        if (!file.exists()) {
            if (file.mkdirs()) {
                return file.getAbsolutePath();
            }
        }
        // The path is returned even if mkdirs fails, so the write may fail later.
        return file.getAbsolutePath();
    }


    private String extractTag(String tag) {
        // The segment starts six characters past the begin marker, and null is returned when
        // either marker is missing.
        final int beginIndex = tag.indexOf(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        final int endIndex = tag.indexOf(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (beginIndex != -1 && endIndex != -1) {
            return tag.substring(beginIndex + 6, endIndex);
        }
        return null;
    }


    public static LogRecorder getInstance() {
        return SingletonHolder.get();
    }

    /**
     * 记录严重的错误日志
     * <p>
     * 仅当严重等级不低于 MIN_SEVERITY 且调试开启时写入本地日志文件
     *
     * @param tag  日志标记
     * @param text 日志文本
     */
    public void reportSevere(final String tag, final String text, JSONObject logJs) {
        String shortTag = extractTag(tag);
        if (ignoredTags.contains(shortTag)) {
            return;
        }
        // optInt yields 0 when the key is absent, which is below MIN_SEVERITY, so such entries are
        // skipped.
        int severity = logJs.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (severity >= MIN_SEVERITY) {
            if (DebugConfig.isEnabled()) {
                // The message is built from the full tag, the text and the severity, while the
                // file name later uses only the tag segment.
                String value = String.format(StringDecoder.decode(new byte[]{},
                        new byte[]{}), tag, text, severity);
                sendErrorLog(tag, value);
            }
        }
    }


    /**
     * 上报Error日志
     *
     * @param text 日志文本
     */
    public void sendErrorLog(final String tag, final String text) {
        // Passes the error level string as the file-name prefix.
        uploadAsync(StringDecoder.decode(new byte[]{},
                new byte[]{}), tag, text);
    }


    /**
     * 调试开启时将文本和 JSON 内容作为Debug日志记录
     *
     * @param tag   日志标记
     * @param text  日志文本
     * @param logJs 附带的 JSON 内容
     */
    public void sendJsonLog(final String tag, final String text, JSONObject logJs) {
        // Unlike reportSevere, there is no severity check, and the whole JSON object is appended
        // to the message.
        String shortTag = extractTag(tag);
        if (ignoredTags.contains(shortTag)) {
            return;
        }
        if (DebugConfig.isEnabled()) {
            String value = String.format(StringDecoder.decode(new byte[]{},
                    new byte[]{}), tag, text, logJs.toString());
            sendLog(tag, value);
        }

    }

    /**
     * 上报Debug日志
     *
     * @param text 日志文本
     */
    public void sendLog(final String tag, final String text) {
        // Passes the debug level string as the file-name prefix.
        uploadAsync(StringDecoder.decode(new byte[]{},
                new byte[]{}), tag, text);
    }

    static {
        // Static initializers run in textual order, so this block must stay below the ignoredTags
        // field; otherwise the set would still be null here.
        ignoredTags.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        ignoredTags.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        ignoredTags.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
}

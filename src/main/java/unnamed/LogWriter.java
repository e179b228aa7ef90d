/*
 * Registers a crash reporter for the application and, when DebugConfig reports debug, saves each
 * report's message, body and stack to a timestamped text file. On Android Q and later the file is
 * created through MediaStoreHelper under Downloads; older releases write it under external
 * storage. File names carry the current millisecond time. Instances come from a holder-class
 * singleton, and a LogFilter is installed statically through register.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

public class LogWriter {

    private static final int BUFFER_SIZE = 512 * 1024;
    /**
     * Static, so one registered filter is shared by all instances.
     */
    private static LogFilter filter;

    /** Installs the log gate AppBootstrap builds. */
    public static void register(LogFilter logFilter) {
        filter = logFilter;
    }

    public void submitReport(String userId, String serviceName, String channel) {
        CrashReporter.initCrashReport(AppUtils3.getApplication(), userId,
                DeviceInfo2.getComponentValue(AppUtils3.getApplication()), Build.MODEL, serviceName,
                channel, DebugConfig.isDebug(), new CrashReporter.CrashInfoProvider() {
                    @Override
                    public Map<String, String> provideExtraInfo(int level, String message, String body, String stack) {
                        // The parts are joined and saved only in debug: message A, body B and
                        // stack C become A\nB\nC\n. Null is returned either way.
                        if (DebugConfig.isDebug()) {
                            // 写到本地文件
                            String str = message + '\n' + body + '\n' + stack + '\n';
                            // Q is API 29; from that level on the MediaStore path is used.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                writeToMediaStore(LogWriter.this, str);
                            } else {
                                writeToFile(LogWriter.this, str);
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * 写入带时间戳的日志条目
     */
    private void writeEntry(OutputStream outputStream, String value) throws IOException {
        // A null value writes nothing, not even the header.
        if (value == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();

        // Falls back to a single newline when the system property is absent.
        String crlf = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (crlf == null) {
            crlf = "\n";
        }

        // The writer is flushed but never closed, so the caller's stream stays open for the caller
        // to close.
        OutputStreamWriter osw = new OutputStreamWriter(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}));

        osw.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        osw.write(new Date().toString());
        osw.write(crlf);
        sb.append(value);

        osw.write(sb.toString());
        osw.flush();
    }

    private void writeToExternalStorage(String value) {
        try {
            // Parent folders and the file are created if missing; the millisecond time in the name
            // normally gives each call its own file.
            String folderPath = Environment.getExternalStorageDirectory() + File.separator + SettingsConstants.settingFilter + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}) + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
            File file = new File(folderPath);
            FileUtils.createOrExistsFile(file);
            // Append mode keeps existing content if a name repeats.
            FileOutputStream fOut = new FileOutputStream(file, true);
            // Any exception, including one from a null value, is caught and dropped.
            writeEntry(fOut, value.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n"));
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
        }
    }


    /**
     * android 保存文件到下载文件夹
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private void writeToDownloads(String var) {
        String relativePath = Environment.DIRECTORY_DOWNLOADS + File.separator + SettingsConstants.settingFilter + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
        String displayName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // 插入文件mediastore
            Uri mediaUri = MediaStoreHelper.insertDownload(displayName, displayName, relativePath, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With no Uri the method returns without writing.
            if (mediaUri == null) {
                return;
            }
            ContentResolver resolver = AppUtils3.getApplication().getContentResolver();
            // The writer is closed in finally, which releases the MediaStore stream even after a
            // write error.
            OutputStreamWriter osw = new OutputStreamWriter(new BufferedOutputStream(resolver.openOutputStream(mediaUri)), StandardCharsets.UTF_8);
            try {
                osw.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
                osw.write(new Date().toString());
                osw.write("\n");
                osw.write(var);
                osw.flush();
            } catch (IOException ignore) {
            } finally {
                try {
                    osw.close();
                } catch (IOException ignore) {
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * These static forwarders let the anonymous provider reach the private writers on the captured
     * instance.
     */
    public static void writeToMediaStore(LogWriter logWriter, String value) {
        logWriter.writeToDownloads(value);
    }

    public static void writeToFile(LogWriter logWriter, String value) {
        logWriter.writeToExternalStorage(value);
    }

    /**
     * 静态内部类
     */
    public static class InstanceHolder {
        /**
         * Built on first access to InstanceHolder, which class initialisation makes thread-safe.
         */
        private static final LogWriter instance = new LogWriter();
        private InstanceHolder(){

        }
        public static LogWriter getInstance(){
            return instance;
        }
    }

    public static LogWriter getInstance(){
        return LogWriter.InstanceHolder.getInstance();
    }
}

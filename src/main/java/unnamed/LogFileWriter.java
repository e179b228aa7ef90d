/*
 * Appends log lines to a text file on external storage, one background write per call, run through
 * the ThreadUtils IO executor so the caller does not wait on disk. The constructor fixes the file
 * name, falling back to a built-in name when none is given. Each queued task then resolves the
 * Application from the AdSdkApi module, builds the path under an app external directory, deletes
 * the file once it has grown past the size cap, and appends the line.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;

/**
 * 将日志输出记录到文件中
 */
public class LogFileWriter {
    private static final String LOG_DIR_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 268435456 = 256 × 1024 × 1024; compared against FileUtils2.getFileSize, and the file is
     * deleted once it is larger than this.
     */
    private static final long MAX_FILE_SIZE = 268435456L;
    /**
     * Name of the log file inside the external directory; fixed at construction and read back
     * through getFileName.
     */
    private final String fileName;

    /**
     * @param from 日志文件名
     */
    public LogFileWriter(@Nullable String from) {
        // TextUtils.isEmpty is true for both null and "", so either one selects the built-in
        // default name.
        if (TextUtils.isEmpty(from)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = from;
        }
    }

    /**
     * Static accessor that the anonymous task below uses to read the owning writer's name.
     */
    public static String getFileName(LogFileWriter from) {
        long startTimeImpl = System.currentTimeMillis();
        try {
            return from.fileName;
        } finally {
            long __cost = System.currentTimeMillis() - startTimeImpl;
            if (__cost > 1712718274780L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void writeLine(String line) {
        long startTimeImpl = System.currentTimeMillis();
        try {
            // The line is only queued here and written later by doInBackground; the onCancel,
            // onFail and onSuccess callbacks take no action on the result, so writeLine gives the
            // caller no signal of success or failure.
            ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
                @Override
                public void onCancel() {
                    long __overallStartTime = System.currentTimeMillis();
                    try {
                    } finally {
                        long __overallCost = System.currentTimeMillis() - __overallStartTime;
                        if (__overallCost > 1712718274779L) {
                            System.out.println(__overallCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onFail(Throwable throwable) {
                    long __overallStartTime = System.currentTimeMillis();
                    try {
                    } finally {
                        long __overallCost = System.currentTimeMillis() - __overallStartTime;
                        if (__overallCost > 1712718274779L) {
                            System.out.println(__overallCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    long __overallStartTime = System.currentTimeMillis();
                    try {
                    } finally {
                        long __overallCost = System.currentTimeMillis() - __overallStartTime;
                        if (__overallCost > 1712718274779L) {
                            System.out.println(__overallCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public Object doInBackground() throws Throwable {
                    long startTimeImpl = System.currentTimeMillis();
                    try {
                        Application app = ModuleRegistry.getModule(AdSdkApi.class).getApplication();
                        // Without an Application there is no external directory to resolve, so the
                        // line is skipped and nothing is written.
                        if (app == null) {
                            return null;
                        }
                        // Path is the app's external directory for a subdirectory whose name comes
                        // from StringDecoder, plus this writer's file name.
                        File file = new File(FileUtils2.getExternalDir(app, StringDecoder.decode(new byte[]{}, new byte[]{})), getFileName(LogFileWriter.this));
                        long size = FileUtils2.getFileSize(file);
                        // The size check runs before the append: a file of 268435457 bytes is
                        // deleted and the new line becomes the first content of a new file, while
                        // a file of exactly 268435456 bytes is kept.
                        if (file.exists() && size > MAX_FILE_SIZE) {
                            FileUtils2.deleteFile(file.getPath());
                        }
                        // Append mode (true) keeps earlier lines, and the trailing newline makes
                        // each call one line in the file.
                        FileIOUtils.writeFileFromString(file, line + "\n", true);
                        return null;
                    } finally {
                        long __cost = System.currentTimeMillis() - startTimeImpl;
                        if (__cost > 1712718274779L) {
                            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long __cost = System.currentTimeMillis() - startTimeImpl;
            if (__cost > 1712718274780L) {
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}

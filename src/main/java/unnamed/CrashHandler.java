/*
 * Turns uncaught and manually reported exceptions into crash report files built from app, device,
 * storage and memory details plus the full stack trace. install makes this the default uncaught
 * handler and keeps the previous one. On a crash, uncaughtException calls reportException, which
 * fills the shared deviceInfo properties and has writeReportFile save them as key=value lines
 * under a directory on external storage. Depending on reportMode, control then passes to the
 * previous handler or the process is restarted through ProcessPhoenix. Helpers list and delete
 * report-suffixed files in the app's files directory, and postReport can submit a properties set
 * as a form to reportUri.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import com.syvetor.basis.crashreport.ReportingInteractionMode;
import com.syvetor.basis.utils.ProcessPhoenix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_VERSION_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_VERSION_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String unusedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PACKAGE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_FILES_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_MODEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_OS_VERSION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BOARD = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BRAND = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DEVICE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DISPLAY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_FINGERPRINT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_HOST = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DEVICE_MODEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PRODUCT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TAGS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BUILD_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BUILD_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_USER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TOTAL_STORAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_AVAILABLE_STORAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_CUSTOM_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_STACK_TRACE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String MARKER_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String MARKER_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String MARKER_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DEVICE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DENSITY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_MAX_MEMORY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static Uri reportUri;
    private static CrashHandler instance;

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Shared between collectDeviceInfo, reportException and writeReportFile; values are
     * overwritten on each report but keys are not cleared, so an entry set once (such as
     * KEY_HANDLED_FLAG) stays for later reports.
     */
    private Properties deviceInfo = new Properties();
    private String crashDirectory = null;
    /**
     * Set by writeReportFile when the stack trace contains the marker strings; reportException
     * resets both before writing and checks them afterwards to skip the onCrashHandled callback.
     */
    private boolean hasFatalMarker = false;
    private boolean hasWarningMarker = false;
    private static final int MAX_RETRIES = 5;
    public static final String DEFAULT_FILE_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_HANDLED_FLAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FILE_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CRASH_FILE_EXTENSION = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SEPARATOR_FLAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public Map<String, String> customData = new HashMap<String, String>();
    private Bundle extras = new Bundle();

    /**
     * The casts to long come before the multiply so large partitions don't overflow int: 4096-byte
     * blocks times 1,000,000 free blocks gives 4,096,000,000, above the int maximum of about 2.1
     * billion.
     */
    public static long getAvailableDataBytes() {
        StatFs partitionStats = new StatFs(Environment.getDataDirectory().getPath());
        return (long) partitionStats.getBlockSize() * (long) partitionStats.getAvailableBlocks();
    }

    public static long getTotalDataBytes() {
        StatFs partitionStats = new StatFs(Environment.getDataDirectory().getPath());
        return (long) partitionStats.getBlockSize() * (long) partitionStats.getBlockCount();
    }

    /**
     * Each value goes in as a String so writeProperties can cast keys and values. Any exception
     * stops the remaining puts, but entries already stored stay in deviceInfo.
     */
    private void collectDeviceInfo(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                deviceInfo.put(KEY_VERSION_NAME, packageInfo.versionName == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : packageInfo.versionName);
                deviceInfo.put(KEY_VERSION_CODE, "" + packageInfo.versionCode);
            } else {
                deviceInfo.put(KEY_PACKAGE_NAME, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            deviceInfo.put(KEY_PACKAGE_NAME, context.getPackageName());
            deviceInfo.put(KEY_MODEL, Build.MODEL);
            deviceInfo.put(KEY_OS_VERSION, Build.VERSION.RELEASE);
            deviceInfo.put(KEY_BOARD, Build.BOARD);
            deviceInfo.put(KEY_BRAND, Build.BRAND);
            deviceInfo.put(KEY_DEVICE, Build.DEVICE);
            deviceInfo.put(KEY_DISPLAY, Build.DISPLAY);
            deviceInfo.put(KEY_FINGERPRINT, Build.FINGERPRINT);
            deviceInfo.put(KEY_HOST, Build.HOST);
            deviceInfo.put(KEY_ID, Build.ID);
            deviceInfo.put(KEY_DEVICE_MODEL, Build.MODEL);

            // The product entry joins Build.PRODUCT, two fixed strings and the version code that
            // AppUtils2 reports for this package.
            int versionCode = AppUtils2.getVersionCode(context, context.getPackageName());
            String product = Build.PRODUCT + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + versionCode;
            deviceInfo.put(KEY_PRODUCT, product);
            deviceInfo.put(KEY_TAGS, Build.TAGS);
            deviceInfo.put(KEY_BUILD_TIME, "" + Build.TIME);
            deviceInfo.put(KEY_BUILD_TYPE, Build.TYPE);
            deviceInfo.put(KEY_USER, Build.USER);
            deviceInfo.put(KEY_TOTAL_STORAGE, "" + getTotalDataBytes());
            deviceInfo.put(KEY_AVAILABLE_STORAGE, "" + getAvailableDataBytes());
            deviceInfo.put(KEY_FILES_DIR, context.getFilesDir().getAbsolutePath());

            // Built from the context field, not the parameter; reportException passes that same
            // field, so both refer to one context there. A null result is replaced by a fixed
            // fallback string.
            MemoryMonitor memoryMonitor = new MemoryMonitor(this.context);
            String deviceId = memoryMonitor.describeMemory();
            if (deviceId != null) {
                deviceInfo.put(KEY_DEVICE_ID, deviceId);
            } else {
                deviceInfo.put(KEY_DEVICE_ID, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            deviceInfo.put(KEY_DENSITY, String.valueOf(context.getResources().getDisplayMetrics().density));
            // Two divisions by 1024 turn bytes into whole megabytes, truncating: a
            // 268,435,456-byte heap limit becomes 256, and a fixed unit suffix is appended.
            int maxMemoryMB = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024);
            deviceInfo.put(KEY_MAX_MEMORY, Integer.toString(maxMemoryMB) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            AdLog2.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    /**
     * Returns the full path of the written file, or null if anything throws, including when no
     * stack trace has been stored yet. Must run after reportException has put KEY_STACK_TRACE.
     */
    private String writeReportFile() {
        try {
            AdLog2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timestamp = System.currentTimeMillis();
            // KEY_HANDLED_FLAG is only put by reportSilently; when present the file name gets
            // FILE_PREFIX, otherwise no prefix.
            String manualFlag = deviceInfo.getProperty(KEY_HANDLED_FLAG);
            String baseDir = getCrashDirectory();
            // Manually reported exceptions get their own file prefix
            String prefix = (manualFlag != null) ? FILE_PREFIX : "";
            // Path is directory + prefix + fixed name part + current milliseconds +
            // CRASH_FILE_EXTENSION, so two reports in the same millisecond with the same prefix
            // name the same file.
            String fileName = baseDir + prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + CRASH_FILE_EXTENSION;

            File crashFile = new File(fileName);
            // Opened in append mode, so a same-named file gets the new report added after the
            // existing content.
            FileOutputStream outputStream = new FileOutputStream(crashFile, true);
            AdLog2.info(TAG, fileName, this);

            String stackTrace = deviceInfo.getProperty(KEY_STACK_TRACE);
            // The fatal marker needs both the primary and secondary strings; the tertiary string
            // is only checked when that pair is not found, so at most one flag is set per call.
            if (stackTrace.contains(MARKER_PRIMARY) && stackTrace.contains(MARKER_SECONDARY)) {
                hasFatalMarker = true;
            } else if (stackTrace.contains(MARKER_TERTIARY)) {
                hasWarningMarker = true;
            }

            String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
            // replaceAll treats the separator as a regular expression; the cleaned trace replaces
            // the stored one so the file shows real line breaks.
            String cleanedStackTrace = stackTrace.replaceAll(separator, "\n");
            deviceInfo.setProperty(KEY_STACK_TRACE, cleanedStackTrace);

            writeProperties(outputStream, deviceInfo);
            outputStream.flush();
            outputStream.close();
            return fileName;
        } catch (Exception e) {
            AdLog2.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return null;
        }
    }

    /**
     * Computed once and cached in crashDirectory; later calls reuse the string even if the folder
     * was removed. The path joins the external storage root, the directory name from
     * AppContextHolder's config and fixed segments.
     */
    private String getCrashDirectory() {
        if (crashDirectory == null) {
            crashDirectory = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + AppContextHolder.getInstance().getConfig().getDirectoryName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
            File crashDir = new File(crashDirectory);
            if (!crashDir.exists()) {
                crashDir.mkdirs();
            }
        }
        return crashDirectory;
    }

    /**
     * reportUri must have been set through setUploadUri first, since its toString is called here.
     * Three fixed entries are added to the caller's properties object before FormPoster sends it.
     */
    private static void postReport(Context context, Properties properties) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        URL url = new URL(reportUri.toString());
        AdLog2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url.toString());
        FormPoster.postForm(properties, url);
    }

    public void putCustomData(String key, String value) {
        customData.put(key, value);
    }

    /**
     * Produces one line per custom entry as key, fixed separator, value; an empty map yields an
     * empty string. HashMap order means lines have no set order.
     */
    private String buildCustomDataString() {
        String result = "";

        for (Map.Entry<String, String> entry : customData.entrySet()) {
            result += entry.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.getValue() + "\n";
        }

        return result;
    }

    /**
     * Writes a header line with the current date, then one key=value line per property. Keys and
     * values are cast to String, so any non-String entry raises ClassCastException. The writer is
     * flushed but not closed, leaving the stream for the caller to close.
     */
    public synchronized void writeProperties(OutputStream out, Properties p) throws IOException {
        if (p == null) {
            return;
        }

        // Falls back to "\n" when the looked-up system property is absent.
        String newLine = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (newLine == null) {
            newLine = "\n";
        }

        StringBuilder buffer = new StringBuilder(200);

        OutputStreamWriter writer = new OutputStreamWriter(out, StringDecoder.decode(new byte[]{}, new byte[]{}));

        writer.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(new Date().toString());
        writer.write(newLine);

        // Properties iterates in hash order, so report lines are not in the order they were put.
        for (Map.Entry<Object, Object> entry : p.entrySet()) {
            buffer.append((String) entry.getKey());
            buffer.append('=');
            buffer.append((String) entry.getValue());
            buffer.append(newLine);
            writer.write(buffer.toString());
            // Clearing the builder reuses one buffer for every line instead of allocating per
            // entry.
            buffer.setLength(0);
        }

        writer.flush();
    }

    private void processPendingReport(Context context, String reportName) {
        FileUtils4.getLastSegment(reportName);
        FileUtils4.readTextFile(reportName);
    }

    /**
     * Inner class bound to its CrashHandler; run hands reportFileName to sendReport, so
     * setReportFileName should be called before start or null is passed.
     */
    public final class ReportThread extends Thread {
        private String reportDirectory = null;
        private String reportFileName = null;

        public ReportThread() {
        }

        public void bindContext(Context context) {
            // Only fills the handler's context when none is set yet; an existing context is never
            // replaced here.
            if (getContext(CrashHandler.this) == null) {
                setContext(CrashHandler.this, context);
            }
        }

        @Override
        public void run() {
            try {
                sendReport(CrashHandler.this, getContext(CrashHandler.this), reportFileName);
            } catch (Exception e) {
                // Any failure while sending is logged and the thread ends without retrying.
                AdLog2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), "", this);
            }
        }

        public void setReportDirectory(String directory) {
            reportDirectory = directory;
        }

        public void setReportFileName(String fileName) {
            reportFileName = fileName;
        }
    }

    /**
     * Lazily creates one shared instance; synchronized so concurrent first calls don't create two.
     */
    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }

        return instance;
    }

    /**
     * Defaults to SILENT, meaning crashes are passed to the previous handler rather than
     * restarting the process.
     */
    private ReportingInteractionMode reportMode = ReportingInteractionMode.SILENT;

    /**
     * Empty hook that reportException calls for SILENT and TOAST modes; as a public method of a
     * non-final class it can be overridden.
     */
    public void onCrashHandled(Context context, String path) {
    }

    public void startReportThread() {
        new ReportThread().start();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        try {
            // The previous handler is reinstated first, so a second crash during reporting goes
            // straight to it. Any exception from reporting is swallowed so the mode handling below
            // still runs.
            restoreDefaultHandler();
            handleException(exception);
        } catch (Exception e) {

        }

        // In TOAST mode the crashing thread waits four seconds before continuing.
        if (reportMode == ReportingInteractionMode.TOAST) {
            try {
                Thread.sleep(4000L);
            } catch (InterruptedException e) {
                AdLog2.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
        }

        // SILENT delegates to the handler captured by install; install must therefore have run, or
        // defaultHandler is null here.
        if (reportMode == ReportingInteractionMode.SILENT) {
            defaultHandler.uncaughtException(thread, exception);
            return;
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});

        // Whatever happens while logging, the process is restarted afterwards
        try {
            PackageManager packageManager = context.getPackageManager();
            CharSequence appName = packageManager.getApplicationInfo(context.getPackageName(), 0).loadLabel(context.getPackageManager());

            AdLog2.error(TAG, appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + exception.getMessage(), exception);
        } catch (PackageManager.NameNotFoundException e) {
            AdLog2.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        } finally {
            AdLog2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid(), this);
            ProcessPhoenix.triggerRebirth(context);
        }
    }

    /**
     * Returns true for an empty array; a null element throws NullPointerException.
     */
    public boolean allHavePrefix(String[] filenames) {
        for (String filename : filenames) {
            if (!filename.startsWith(FILE_PREFIX)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Static accessors let ReportThread read and set the enclosing handler's context field.
     */
    public static Context getContext(CrashHandler reporter) {
        return reporter.context;
    }

    public static Context setContext(CrashHandler reporter, Context context) {
        reporter.context = context;
        return context;
    }

    public static void sendReport(CrashHandler reporter, Context context, String reportName) {
        reporter.processPendingReport(context, reportName);
    }

    public void restoreDefaultHandler() {
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    /**
     * Returns null when there is no context or files directory; otherwise names in the app's files
     * directory ending with a fixed suffix. Names are relative, so callers resolve them against
     * getFilesDir.
     */
    public String[] listCrashFiles() {
        if (context == null) {
            return null;
        }

        File filesDir = context.getFilesDir();

        if (filesDir == null) {
            return null;
        }

        return filesDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name != null) {
                    return name.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }
        });
    }

    /**
     * Must be called before crashes can be handled: it captures the current default handler for
     * SILENT delegation and restoreDefaultHandler, and stores the context used for device info and
     * restarting.
     */
    public void install(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context;
    }

    public void setReportMode(ReportingInteractionMode mode) {
        reportMode = mode;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void handleException(Throwable exception) {
        reportException(exception, reportMode);
    }

    /**
     * A null mode falls back to reportMode and a null exception is replaced by a new Exception
     * with a fixed message, so the steps below always have a throwable.
     */
    public void reportException(Throwable exception, ReportingInteractionMode mode) {
        if (mode == null) {
            mode = reportMode;
        }

        if (exception == null) {
            exception = new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        collectDeviceInfo(context);
        // Custom data is rebuilt from the map on every report, so entries added with putCustomData
        // appear in all later reports.
        deviceInfo.put(KEY_CUSTOM_DATA, buildCustomDataString());

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // PrintWriter.append writes "null" when the exception has no message, so the trace text
        // then starts with that word.
        printWriter.append(exception.getMessage());
        exception.printStackTrace(printWriter);
        AdLog2.getStackTrace2(exception);

        Throwable cause = exception.getCause();
        // Walks the cause chain, printing each cause's trace into the same writer until getCause
        // returns null.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        String stackTrace = stringWriter.toString();
        deviceInfo.put(KEY_STACK_TRACE, stackTrace);

        printWriter.close();

        // Reset before writing so flags from an earlier report don't suppress the callback for
        // this one.
        hasFatalMarker = false;
        hasWarningMarker = false;
        String filename = writeReportFile();
        AdLog2.info(TAG, filename, this);

        // When either marker was found the report is still written, but onCrashHandled is skipped.
        if (hasFatalMarker || hasWarningMarker) {
            return;
        }

        if (mode == ReportingInteractionMode.SILENT || mode == ReportingInteractionMode.TOAST) {
            onCrashHandled(context, null);
        }
    }

    /**
     * Sets KEY_HANDLED_FLAG before reporting so the file gets FILE_PREFIX; the flag is not removed
     * afterwards, so later reports through reportException also get that prefix.
     */
    public void reportSilently(Throwable exception) {
        deviceInfo.put(KEY_HANDLED_FLAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportException(exception, ReportingInteractionMode.SILENT);
    }

    /**
     * Stored in the static reportUri, so the address is shared by all instances and read by
     * postReport.
     */
    public synchronized void setUploadUri(Uri uri) {
        reportUri = uri;
    }

    /**
     * Resolves each listed name against the files directory and deletes it; does nothing when
     * listCrashFiles returns null.
     */
    public void deleteCrashFiles() {
        String[] files = listCrashFiles();
        if (files != null) {
            for (String filename : files) {
                new File(context.getFilesDir(), filename).delete();
            }
        }
    }
}

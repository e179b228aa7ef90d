/*
 * Sets up Bugly crash reporting for the app and provides a few helpers around it. initCrashReport
 * fills a UserStrategy with the caller's identifiers and uses readProcLine to decide whether the
 * current process uploads reports. It also routes each crash through the caller's
 * CrashInfoProvider to attach extra key-value data. The trigger methods and reportCaughtException
 * only forward to CrashReport's static calls.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class CrashReporter {

    /**
     * Callback supplied by the caller; the map it returns for a crash is what the crash handler
     * hands back to Bugly as extra data for that report.
     */
    public interface CrashInfoProvider {
        Map<String, String> provideExtraInfo(int crashType, String errorType, String errorMessage, String errorStackTrace);
    }

    /**
     * 初始化 CrashReport
     * @param context 上下文
     * @param version 渠道标识
     * @param deviceId 设备标识
     * @param deviceModel 设备型号
     * @param appCode 应用版本号
     * @param versionName 应用版本名称
     * @param debug 是否启用调试
     * @param crashInfoProvider 崩溃信息提供者
     */
    public static void initCrashReport(Context context, String version, String deviceId, String deviceModel, String appCode, String versionName, boolean debug, CrashInfoProvider crashInfoProvider) {
        try {
            String packageName = context.getPackageName();
            // The first line read for this pid is compared with the package name below; null means
            // the read failed.
            String processName = readProcLine(android.os.Process.myPid());
            CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
            // Only the process whose name equals the package name uploads. If the name could not
            // be read, the process uploads anyway rather than dropping reports.
            userStrategy.setUploadProcess(processName == null || processName.equals(packageName));
            userStrategy.setDeviceID(deviceId);
            userStrategy.setDeviceModel(deviceModel);
            userStrategy.setAppChannel(version);
            // The version string is built by formatting appCode and versionName, in that order,
            // into a decoded format string.
            userStrategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), appCode, versionName));
            userStrategy.setAppPackageName(packageName);
            
            userStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStackTrace) {
                    return crashInfoProvider.provideExtraInfo(crashType, errorType, errorMessage, errorStackTrace);
                }
            });
            
            // The app id is read from the manifest meta-data under a decoded key. 128 is
            // PackageManager.GET_META_DATA, without which metaData is not filled.
            CrashReport.initCrashReport(context, context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), debug, userStrategy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取进程信息
     * @param pid 进程ID
     * @return 进程信息
     */
    public static String readProcLine(int pid) {
        BufferedReader bufferedReader = null;
        String line;
        try {
            // The path is a decoded prefix, the pid and a decoded suffix; only the first line of
            // that file is read.
            bufferedReader = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{}, new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{})));
            String readLine = bufferedReader.readLine();
            // A non-empty line is trimmed; null (an empty file) and an empty string are returned
            // unchanged.
            line = !TextUtils.isEmpty(readLine) ? readLine.trim() : readLine;
        } catch (Throwable th) {
            // On any error the stack trace is printed, the reader is closed if it was opened, and
            // null is returned. The finally block makes the close happen even if printing throws.
            try {
                th.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException iOException) {
                        iOException.printStackTrace();
                    }
                }
            }
            return null;
        }
        // On success the reader is closed here, outside the try, and a close failure is printed
        // without losing the line already read.
        try {
            bufferedReader.close();
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
        return line;
    }

    /**
     * 触发本地崩溃
     */
    public static void triggerNativeCrash() {
        CrashReport.testNativeCrash();
    }

    /**
     * 获取应用版本名称
     * @param context 上下文
     * @return 应用版本名称
     */
    public static String getAppVersionName(Context context) {
        String packageName = context.getPackageName();
        try {
            // Returns null when no PackageInfo comes back and an empty string when the package is
            // not found, so callers must handle both.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo == null) {
                return null;
            }
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 触发ANR崩溃
     */
    public static void triggerAnrCrash() {
        CrashReport.testANRCrash();
    }

    /**
     * 触发Java崩溃
     */
    public static void triggerJavaCrash() {
        CrashReport.testJavaCrash();
    }

    /**
     * 上报捕获的异常
     * @param th 异常
     */
    public static void reportCaughtException(Throwable th) {
        CrashReport.postCatchedException(th);
    }
}

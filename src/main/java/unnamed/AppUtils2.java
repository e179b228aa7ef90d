/*
 * Static helpers around the Android package, activity and notification managers. They launch apps
 * or intents, read a package's version, label, icon and install state, check whether this app's
 * task or process is in front, and resolve the current process name. The methods keep no shared
 * state; only showNotification starts a background thread. Most catch exceptions and return false,
 * null, 0 or an empty string instead of throwing. The system service names passed to
 * getSystemService come from StringDecoder.decode.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

public class AppUtils2 {
    
    
    /**
     * Any failure, including a lookup that finds no launch intent, makes the start fail and
     * returns false. Unlike startActivitySafely, no new-task flag is added.
     */
    public static boolean launchApp(Context context, String packageName) {
        boolean result = false;
        try {
            
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Shows a high-priority, auto-cancelling notification and removes it again about two seconds
     * later. Every exception in the setup is swallowed, so the caller gets no sign of failure.
     */
    public static void showNotification(@DrawableRes int smallIcon, Context context, String title, String text) {
        
        try {
            
            final NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            // The app name serves as both arguments of ChannelConfig and as the notify tag. The
            // later cancel must repeat this exact tag and the id 65670 to remove the same
            // notification.
            String tag = context.getString(R.string.app_name);
            ChannelConfig channelConfig = new ChannelConfig(tag, tag);
            NotificationHelper.getInstance(context).createDefaultChannel(channelConfig);
            Notification notification =
                    new NotificationCompat.Builder(context, channelConfig.channelId)
                            .setSmallIcon(smallIcon)
                            .setContentTitle(title)
                            .setContentText(text)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setAutoCancel(true)
                            .build();
            int id = 65670;
            notificationManager.notify(tag, id, notification);
            // Reports the posted notification to PushAutoTrackHelper with the same manager, tag,
            // id and object that notify received.
            PushAutoTrackHelper.onNotify(notificationManager, tag, id, notification);
            
            // Cancel the notification again after two seconds
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If the sleep is interrupted, the stack trace is printed and the cancel
                        // below runs at once.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    notificationManager.cancel(context.getString(R.string.app_name), 65670);
                }
            });
            thread.start();
            
        } catch (Exception ex) {
            
        }
        
    }
    
    /**
     * Returns 0 when the package is unknown or the lookup fails. It reads the int versionCode
     * field from PackageInfo.
     */
    public static int getVersionCode(Context context, String packageName) {
        
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    
    /**
     * Looks at up to 50 running tasks and moves the first one whose top activity belongs to this
     * package to the front. If none matches, nothing happens.
     */
    public static void bringAppToFront(Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(taskInfo.id, 0);
                return;
            }
        }
    }
    
    /**
     * Returns null for an unknown package or any other failure.
     */
    public static String getAppName(Context context, String pkg) {
        try {
            final PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
            return ai.loadLabel(pm).toString();
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * A start from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The flag is added to the
     * caller's own intent, so the change stays on that object.
     */
    public static boolean startActivitySafely(Context context, Intent toBeLaunched) {
        boolean success = false;
        try {
            if (!(context instanceof Activity)) {
                toBeLaunched.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(toBeLaunched);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }
    
    /**
     * Looks at up to 10 tasks for the first one whose top or base activity belongs to this
     * package. Example: for tasks [other app, this app], index becomes 1.
     */
    public static String getTopActivityClassName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> appTasks = activityManager.getRunningTasks(10);
        String packageName = context.getPackageName();
        if (appTasks == null || appTasks.isEmpty())
            return null;
        
        // If no task matches, index stays 0 and the top activity class of the first task is
        // returned, even when it belongs to another package.
        int index = 0;
        for (int i = 0, size = appTasks.size(); i < size; i++) {
            ActivityManager.RunningTaskInfo runningTaskInfo = appTasks.get(i);
            if (runningTaskInfo.topActivity.getPackageName().equals(packageName)
                    || runningTaskInfo.baseActivity.getPackageName().equals(packageName)) {
                index = i;
                break;
            }
        }
        return appTasks.get(index).topActivity.getClassName();
    }
    
    /**
     * True only when a process with FOREGROUND importance has the same name as this app's main
     * process, so a foreground secondary process does not count.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    
    public static Drawable getAppIcon(Context context, String pkg) {
        if (context == null || TextUtils.isEmpty(pkg)) {
            return null;
        }
        final PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
            return ai.loadIcon(pm);
        } catch (Exception e) {
            return null;
        }
    }
    
    // ——————————————————————————————————————进程信息——————————————————————————————————————
    
    @SuppressLint({"NewApi", "PrivateApi"})
    public static String getProcessName(Context context) {
        // Tries up to three sources in order: Application.getProcessName on API 28 and later, then
        // the first line of a per-pid file, then the running-process list. When that list is null,
        // reflection is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String pn = Application.getProcessName();
            if (!TextUtils.isEmpty(pn)) {
                return pn;
            }
        }
        
        try {
            // The file path is built from two decoded strings around the current pid. Only the
            // first line is read, trimmed.
            BufferedReader cmdlineReader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // A file with no lines makes readLine return null, and the resulting exception is
            // caught so the method falls through to the next source.
            String processName = cmdlineReader.readLine().trim();
            cmdlineReader.close();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        int pid = android.os.Process.myPid();
        
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
        
        
        // A non-null list without this pid returns null without trying reflection. Reflection runs
        // only when the list itself is null.
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == pid) {
                    String processName = processInfo.processName;
                    return processName;
                }
            }
        } else {
            String processName = getProcessNameByReflection();
            return processName;
        }
        
        return null;
    }
    
    /**
     * Loads a class by decoded name without initialising it and invokes a declared no-argument
     * static method on it (hence invoke(null)). Any Throwable, or a result that is not a String,
     * yields null.
     */
    public static String getProcessNameByReflection() {
        try {
            final String className = StringDecoder.decode(new byte[]{}, new byte[]{});
            String methodName = null;
            Class clazz = Class.forName(className, false, Application.class.getClassLoader());
            try {
                methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
                final Method method = clazz.getDeclaredMethod(methodName);
                method.setAccessible(true);
                Object processName = method.invoke(null);
                if (processName instanceof String) {
                    return (String) processName;
                }
            } catch (Throwable ignore) {
                
            }
        } catch (Throwable e) {
            
        }
        return null;
    }
    
    
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * False for a null context, an empty name, or a package the manager cannot find, because
     * packageInfo then stays null.
     */
    public static boolean isAppInstalled(Context ctx, String pkg) {
        if (ctx == null || TextUtils.isEmpty(pkg)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = ctx.getPackageManager().getPackageInfo(pkg, 0);
        } catch (Exception ignored) {
        }
        return packageInfo != null;
    }
    
    /**
     * Returns a boxed Boolean: true only when the archive parses and its application info has a
     * non-empty package name. A parse failure leaves pkg empty, so the result is false.
     */
    public static Boolean isArchiveValid(Context ctx, String apkPath) {
        String pkg = "";
        try {
            PackageInfo packageArchiveInfo = ctx.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (packageArchiveInfo != null) {
                pkg = packageArchiveInfo.applicationInfo.packageName;
            }
        } catch (Exception ignored) {
        }
        return !TextUtils.isEmpty(pkg);
    }
    
    /**
     * True if any of up to 50 tasks has one of this package's activities on top, not only the
     * front task.
     */
    public static boolean isAppOnTop(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns an empty string when the lookup throws. A package that declares no version name
     * yields null instead.
     */
    public static String getVersionName(Context context, String packageName) {
        
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
    
}

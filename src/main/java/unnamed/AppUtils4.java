/*
 * Static helpers around the Android PackageManager, Intent and process APIs. They look up package
 * facts (icons, labels, versions, install state, non-system package names), build and start
 * intents for settings screens, app launch, URIs and APK install, and find the current process
 * name. Several openers pass their intent to startActivitySafely, installApk builds its intent
 * with getInstallApkIntent, and getCurrentProcessName falls back to getReflectedString as its last
 * step. The only shared state is the static firstInstallTime cache. Most failures are caught and
 * turned into null, an empty string, 0 or false rather than thrown, so callers must check what
 * comes back.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static methods and one static cache field; no instance state is ever used.
 */
public class AppUtils4 {

    /**
     * Cache for getFirstInstallTime, where 0 means not loaded yet; a failed lookup leaves it at 0,
     * so the next call queries the PackageManager again. No locking guards it, so two first calls
     * on different threads may both query.
     */
    private static long firstInstallTime = 0L;

    /**
     * Last fallback of getCurrentProcessName: reads a String from a static method found by
     * reflection, returning null when any step fails.
     */
    public static String getReflectedString() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = null;
        try {
            // The class is named by a decoded string and loaded through the Application class
            // loader with initialize set to false, so its static initializers do not run at this
            // point.
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            // getDeclaredMethod with no parameter types finds only a no-argument method declared
            // on that class itself; inherited methods are not matched.
            Method method = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            // Invoking with a null receiver works only for a static method; an instance method
            // throws here and the catch below turns that into a null result.
            Object result = method.invoke(null);
            // A result that is null or not a String leaves value as null.
            if (result instanceof String) {
                value = (String) result;
            }
        } catch (Throwable th) {
            // Ignore
        }
        // The call is timed in wall-clock milliseconds and a line is printed only when the elapsed
        // time exceeds the fixed constant; the same pattern closes each method below on its return
        // paths, but not on paths that throw.
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274775L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the external storage directory as a path string, or null when the storage state does
     * not match the decoded expected state.
     */
    public static String getExternalStorageRoot() {
        long currentTimeMillis = System.currentTimeMillis();
        String path;
        // The state comparison ignores case; any other state, such as unmounted or read-only, goes
        // to the null branch below.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            path = Environment.getExternalStorageDirectory().toString();
            long duration = System.currentTimeMillis() - currentTimeMillis;
            if (duration > 1712718274775L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
        path = null;
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274775L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * Loads the icon for an already-resolved ApplicationInfo using the context's PackageManager; a
     * null context or info gives null without touching the PackageManager.
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo applicationInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        Drawable drawable;
        if (context == null || applicationInfo == null) {
            drawable = null;
            long duration = System.currentTimeMillis() - currentTimeMillis;
            if (duration > 1712718274776L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return drawable;
        }
        drawable = applicationInfo.loadIcon(context.getPackageManager());
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274776L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    /**
     * Returns the launcher intent for a package, or null for null arguments.
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Intent launchIntent;
        if (packageName == null || context == null) {
            launchIntent = null;
            long duration = System.currentTimeMillis() - currentTimeMillis;
            if (duration > 1712718274776L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return launchIntent;
        }
        // getLaunchIntentForPackage itself returns null when the package has no launchable entry,
        // so a null result does not prove the package is missing.
        launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274776L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return launchIntent;
    }

    /**
     * Opens a settings screen for this app: it tries a URI built from a first decoded prefix plus
     * the own package name, and if no activity can handle that, retries with a second prefix.
     */
    public static void openAppSettings(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Uri parse = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(parse);
        // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity, such as an
        // Application or Service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager packageManager = context.getPackageManager();
        // Resolving first avoids starting an intent no activity can handle; startActivitySafely
        // still catches any error from the start itself.
        if (intent.resolveActivity(packageManager) != null) {
            startActivitySafely(context, intent);
        } else {
            // Only the data URI changes on retry; the action stays the same. If neither URI
            // resolves, the method returns without starting anything and without reporting it.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(packageManager) != null) {
                startActivitySafely(context, intent);
            }
        }
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274775L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports whether the PackageManager knows the package; null arguments give false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean installed = false;
        if (context == null || packageName == null) {
            long duration = System.currentTimeMillis() - currentTimeMillis;
            if (duration > 1712718274775L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is not installed; the empty catch turns that
            // into a null packageInfo and so into false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        if (packageInfo != null) {
            installed = true;
        }
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274775L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return installed;
    }

    /**
     * Lists package names of installed packages whose ApplicationInfo lacks FLAG_SYSTEM. A null
     * context gives null, not an empty list, so callers must handle both.
     */
    public static List<String> getNonSystemPackages(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null) {
            long duration = System.currentTimeMillis() - currentTimeMillis;
            if (duration > 1712718274776L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Flags 0 asks for basic package info only, which is enough to read applicationInfo.flags
        // and packageName.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        List<String> arrayList = new ArrayList<>();
        for (PackageInfo next : installedPackages) {
            // Bit test: a package with FLAG_SYSTEM set gives a nonzero AND result and is skipped;
            // one without it gives 0 and is added.
            if ((next.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                arrayList.add(next.packageName);
            }
        }
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274776L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }

    /**
     * Returns this app's first install time in milliseconds, cached in firstInstallTime after the
     * first successful lookup; 0 means the lookup failed.
     */
    public static long getFirstInstallTime(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // A nonzero cache is returned at once without calling the PackageManager.
        long cached = firstInstallTime;
        if (cached != 0) {
            long duration = System.currentTimeMillis() - currentTimeMillis;
            if (duration > 1712718274776L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }
        // This call sits outside the try block, so a null context throws here to the caller
        // instead of returning 0.
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long installTime = packageInfo.firstInstallTime;
            // Logs the first install time and the last update time through LogUtils.debugChunked,
            // using decoded tag and label strings.
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + installTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);
            // The cache is written only after a successful lookup, so a failure never stores a
            // wrong value.
            firstInstallTime = installTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read again from the field so a failed lookup returns the untouched 0.
        long result = firstInstallTime;
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274776L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the user-visible label of a package, or an empty string when the package is unknown
     * or any other error occurs, including a null ctx, because that call is inside the try.
     */
    public static String getAppName(Context ctx, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        String appLabel = "";
        try {
            PackageManager pInfo = ctx.getPackageManager();
            appLabel = pInfo.getApplicationLabel(pInfo.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274776L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appLabel;
    }

    /**
     * Starts an activity for a decoded action in a new task. It calls startActivity directly
     * rather than through startActivitySafely, so an exception when nothing handles the action
     * reaches the caller.
     */
    public static void startActivityNewTask(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274776L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Finds this process's name in four stages, stopping at the first that gives an answer:
     * Application.getProcessName on API 28 and later, a file read keyed by the pid, the
     * ActivityManager running-process list, then getReflectedString.
     */
    public static String getCurrentProcessName(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String processName;
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
            // An empty name from the platform call falls through to the next stage instead of
            // being returned.
            if (!TextUtils.isEmpty(processName)) {
                long duration = System.currentTimeMillis() - currentTimeMillis;
                if (duration > 1712718274775L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }
        try {
            // The file path is a decoded prefix, this process's pid and a decoded suffix; only the
            // first line is read and trimmed.
            BufferedReader bufferedReader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // readLine returns null at end of file; calling trim on that throws, and the catch
            // below lets control fall through to the ActivityManager stage.
            String trim = bufferedReader.readLine().trim();
            bufferedReader.close();
            if (!TextUtils.isEmpty(trim)) {
                long duration2 = System.currentTimeMillis() - currentTimeMillis;
                if (duration2 > 1712718274775L) {
                    System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return trim;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int myPid = android.os.Process.myPid();
        // The system service is looked up by a decoded name and cast to ActivityManager; a service
        // of another type would throw a ClassCastException here.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getRunningAppProcesses();
        // A non-null list decides the result on its own: if no entry matches the pid the method
        // returns null and getReflectedString is reached only when the list itself is null.
        if (runningAppProcesses != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
            while (true) {
                if (!it.hasNext()) {
                    processName = null;
                    break;
                }
                ActivityManager.RunningAppProcessInfo next = it.next();
                // Matching is by pid only; the first entry with this process's pid gives the name.
                if (next.pid == myPid) {
                    processName = next.processName;
                    break;
                }
            }
            long duration3 = System.currentTimeMillis() - currentTimeMillis;
            if (duration3 > 1712718274775L) {
                System.out.println(duration3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return processName;
        }
        processName = getReflectedString();
        long duration4 = System.currentTimeMillis() - currentTimeMillis;
        if (duration4 > 1712718274775L) {
            System.out.println(duration4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }

    /**
     * Starts an activity and returns true if startActivity did not throw; any Exception, such as
     * no activity handling the intent, is printed and gives false. openAppSettings,
     * openDefaultSettings, openPackageDetails and installApk rely on it.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            context.startActivity(intent);
            long duration = System.currentTimeMillis() - currentTimeMillis;
            if (duration > 1712718274775L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274775L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Builds an intent to install an APK file. The flags are set before any check, so a null
     * context or a path that is not an existing regular file still returns a non-null intent, just
     * with no data or type.
     */
    public static Intent getInstallApkIntent(Context context, File file) {
        long currentTimeMillis = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving activity read the content URI set
        // below; FLAG_ACTIVITY_NEW_TASK allows starting it from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // context is tested before file, but file itself must be non-null: file.exists on null
        // throws.
        if (context == null || !file.exists() || !file.isFile()) {
            long duration = System.currentTimeMillis() - currentTimeMillis;
            if (duration > 1712718274776L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intent;
        }

        // Both the device (API 24, N, or later) and this app's targetSdkVersion must be at least N
        // to use a FileProvider content URI; if either is lower a plain file URI is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
            // The authority is the package name plus a decoded suffix and must match a
            // FileProvider declared by the app, otherwise getUriForFile throws, and that exception
            // is not caught here.
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            intent.setDataAndType(Uri.fromFile(file), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274776L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * Returns the icon resource id from the package's ApplicationInfo, or 0 for null arguments, an
     * unknown package or an OutOfMemoryError. 0 is also the value when no icon is set, so callers
     * cannot tell these cases apart.
     */
    public static int getAppIconResId(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long duration = System.currentTimeMillis() - currentTimeMillis;
            if (duration > 1712718274776L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        try {
            int icon = context.getPackageManager().getApplicationInfo(packageName, 0).icon;
            long duration = System.currentTimeMillis() - currentTimeMillis;
            if (duration > 1712718274776L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
        }
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274776L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Returns the label of an already-resolved ApplicationInfo, using an empty string for null
     * arguments or a null label so the result is never null.
     */
    public static String getAppLabel(Context context, ApplicationInfo applicationInfo) {
        String str;
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null || applicationInfo == null) {
            str = "";
        } else {
            CharSequence loadLabel = applicationInfo.loadLabel(context.getPackageManager());
            if (loadLabel != null) {
                str = loadLabel.toString();
            } else {
                str = "";
            }
        }
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274776L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Starts an activity for a decoded action without checking that it resolves;
     * startActivitySafely absorbs the failure and its boolean result is dropped.
     */
    public static void openDefaultSettings(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274776L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a package's versionName, or an empty string when the lookup throws; the result may
     * still be null when the package's manifest declares no version name.
     */
    public static String getVersionName(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274775L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    /**
     * Checks whether any activity can handle an intent built from a decoded action and a decoded
     * URI; nothing is started.
     */
    public static boolean canResolveSettingsIntent(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        boolean canResolve = intent.resolveActivity(context.getPackageManager()) != null;
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274775L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return canResolve;
    }

    /**
     * If a decoded permission is already granted, starts an activity for a decoded action
     * directly, so a missing handler throws to the caller. Otherwise it asks for permissions only
     * when context is an Activity; other contexts get no request.
     */
    public static void checkAndRequestPermission(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            Intent storageIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            storageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(storageIntent);
        } else if (context instanceof Activity) {
            // Request code 1001 is what the activity's permission-result callback receives to
            // identify this request.
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{},
                    1001);
        }
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274776L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true when the PackageManager finds at least one activity for an explicit intent
     * naming the component; null arguments or any exception give false.
     */
    public static boolean isActivityResolvable(Context context, ComponentName componentName) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean resolvable = false;
        if (context == null || componentName == null) {
            long duration = System.currentTimeMillis() - currentTimeMillis;
            if (duration > 1712718274775L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(componentName);
            // Flags 0 applies the default matching, so a component that is not found or does not
            // match yields an empty list and false.
            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
            resolvable = activities != null && !activities.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274775L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolvable;
    }

    /**
     * Starts a view-style activity for a URI string in a new task; a null string gives false, and
     * true means only that startActivity did not throw.
     */
    public static boolean openUri(Context ctx, String uri) {
        long currentTimeMillis = System.currentTimeMillis();
        if (uri == null) {
            long duration = System.currentTimeMillis() - currentTimeMillis;
            if (duration > 1712718274775L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean started = false;
        Uri parse = Uri.parse(uri);
        if (parse != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), parse);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                ctx.startActivity(intent);
                started = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274775L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return started;
    }

    /**
     * Returns a package's versionCode, or 0 when the lookup throws. The int versionCode field
     * holds only the low 32 bits of the full long version code.
     */
    public static int getVersionCode(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        int code = 0;
        try {
            code = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274775L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return code;
    }

    /**
     * Builds the install intent and starts it from the application context; false means the start
     * threw. ctx must be non-null: getApplicationContext is called on it after the intent is
     * built.
     */
    public static boolean installApk(Context ctx, File file) {
        long currentTimeMillis = System.currentTimeMillis();
        Intent installApkIntent = getInstallApkIntent(ctx, file);
        // The application context is not an Activity, which is why getInstallApkIntent already set
        // FLAG_ACTIVITY_NEW_TASK.
        boolean started = startActivitySafely(ctx.getApplicationContext(), installApkIntent);
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274776L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return started;

    }

    /**
     * Starts a package's launcher activity and reports true if no exception occurred. When the
     * package has no launch intent, null is passed to startActivity and any exception thrown for
     * it leaves the result false.
     */
    public static boolean launchApp(Context ctx, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean launched = false;
        try {
            PackageManager pacMan = ctx.getPackageManager();
            ctx.startActivity(pacMan.getLaunchIntentForPackage(packageName));
            launched = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274775L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return launched;
    }

    /**
     * Same two-step resolve-and-retry as openAppSettings, but for any package name; a null
     * packageName is concatenated as the text null rather than rejected.
     */
    public static void openPackageDetails(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        Uri parse = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(parse);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274775L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the icon of a specific activity component, or null for null arguments, a component
     * the PackageManager cannot find, or an OutOfMemoryError.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        long currentTimeMillis = System.currentTimeMillis();

        if (context == null || componentName == null) {
            long duration = System.currentTimeMillis() - currentTimeMillis;
            if (duration > 1712718274775L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Drawable drawable = null;
        try {
            drawable = context.getPackageManager().getActivityIcon(componentName);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
        }
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274775L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    /**
     * Returns the application icon for a package name, or null for null arguments, an unknown
     * package or an OutOfMemoryError; unlike getAppIcon it resolves the ApplicationInfo itself
     * first.
     */
    public static Drawable getAppIconDrawable(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long duration = System.currentTimeMillis() - currentTimeMillis;
            if (duration > 1712718274775L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Drawable loadIcon = packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
            long duration = System.currentTimeMillis() - currentTimeMillis;
            if (duration > 1712718274775L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loadIcon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
        }
        long duration = System.currentTimeMillis() - currentTimeMillis;
        if (duration > 1712718274775L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}

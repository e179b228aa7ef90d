/*
 * Static helpers for the app's notification permission and settings. isNotificationEnabled picks
 * its check by API level. isChannelEnabled builds on it and also honors a channel's importance on
 * Android 8.0 and above. openAppSettings opens a settings screen chosen by device model and API
 * level, and falls back to the app details screen.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {

    /**
     * 是否为特定机型
     */
    public static boolean isSpecificModel() {
        // Compared to Build.MODEL exactly, so case and spacing must match.
        return StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(Build.MODEL);
    }

    /**
     * 判断app通知栏是否开启
     */

    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        // Three cases: below API 19 notifications are assumed on, API 24 and above ask
        // NotificationManagerCompat, and API 19 to 23 query AppOpsManager by reflection.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.KITKAT) {//API低于19不检测
            return true;
        } else if (sdkInt >= Build.VERSION_CODES.N) {//android7.0及以上使用NotificationManagerCompat
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            boolean areNotificationsEnabled = manager.areNotificationsEnabled();
            return areNotificationsEnabled;
        } else {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            // 反射处理
            try {
                // Looks up a public method taking (int, int, String) and a static int field by
                // name. It calls the method with that field's value, the app uid and the package.
                // A result of 0, the AppOpsManager allowed mode, means enabled; any reflection
                // failure yields false.
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(opMethodName, Integer.TYPE, Integer.TYPE,
                        String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(opFieldName);
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;

        }
    }

    /**
     * Initialized when the class loads, before any static method runs, even though declared after
     * the method that uses them.
     */
    private static final String opMethodName = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String opFieldName = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static void openAppSettings(Context context) {

        Intent intent = new Intent();
        // Required when context is not an activity, since starting an activity from such a context
        // without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check comes first, so the specific model uses the data URI form at any API
        // level.
        if (isSpecificModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= 26) {
            // Android 8.0 及以上
            intent.setAction(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > 21) {
            // API 22-25
            intent.setAction(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getApplicationInfo().uid);
        } else {
            // API 21 及以下
            intent.setAction(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getPackageName(), null));
        }
        // If the chosen intent fails to start, the app details settings intent is used. That
        // second start is not guarded, so its failure reaches the caller.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }

    /**
     * Invokes a no-argument method on a system service by reflection, choosing one of two method
     * names by whether the API level is at most 16. It does nothing if the service is absent and
     * prints any reflection failure.
     */
    public static void invokeServiceMethod(Context context) {
        Object service = context.getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (null == service) {
            return;
        }
        try {
            Class<?> serviceClass = Class.forName(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            Method method = null;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            method.setAccessible(true);
            method.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false whenever app notifications are off. On API 26 and above, a missing channel
     * counts as enabled and one set to IMPORTANCE_NONE as disabled. Below 26, only the app-wide
     * setting matters.
     */
    public static boolean isChannelEnabled(Context context, String channelId) {
        boolean enabled = isNotificationEnabled(context);

        if (!enabled) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            NotificationChannel channel = manager.getNotificationChannel(channelId);

            if (channel == null) {
                return true;
            }
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        return true;
    }

}

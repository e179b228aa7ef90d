/*
 * Static helpers that open system screens through intents (share chooser, this app's settings,
 * package install), show permission dialogs, and report whether permissions are granted. Many
 * helpers reach the Application through getApplication, so the AppContextHolder it reads must be
 * set up before they run. The four is...Allowed checks all go through checkPermissionState, which
 * in a debug build may return a stored override instead of the real grant. A unique id is created
 * on first request, saved in preferences, and reused afterwards.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppUtils3 {
    /**
     * Don't let anyone instantiate this class.
     */
    private AppUtils3() {
        //This utility class is not publicly instantiable
    }


    public static void shareText(String text, String title) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(StringDecoder.decode(new byte[0], new byte[0]));
        sendIntent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), title);
        sendIntent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), text);
        sendIntent.setType(StringDecoder.decode(new byte[0], new byte[0]));
        // The send intent is wrapped in a system chooser with a null title; NEW_TASK is needed
        // because the chooser is started from the Application context, which has no activity task
        // of its own.
        Intent shareIntent = Intent.createChooser(sendIntent, null);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(shareIntent);
    }

    /**
     * Builds an intent whose data URI is a decoded prefix followed by this app's package name and
     * starts it from the Application context, hence NEW_TASK; showDialogFinishing calls this from
     * its positive button.
     */
    public static void openAppDetail() {
        Context context = getApplication();
        Intent localIntent = new Intent(StringDecoder.decode(new byte[0], new byte[0]));
        localIntent.setData(Uri.parse(StringDecoder.decode(new byte[0], new byte[0]) + context.getPackageName()));
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }

    /**
     * Returns package name to label for installed packages without the system flag; a null context
     * yields an empty map rather than an exception.
     */
    public static Map<String, String> getUserAppLabels(Context context) {
        Map<String, String> labelPackageMap = new HashMap();
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> pkList = pm.getInstalledPackages(0);
            for (int i = 0; i < pkList.size(); i++) {
                PackageInfo pi = pkList.get(i);
                // FLAG_SYSTEM is one positive bit, so the masked value is either 0 (kept) or the
                // flag itself (skipped); here "<= 0" acts as "== 0".
                boolean b = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0;
                if (b) {
                    String packageName = pi.packageName;
                    PackageInfo packageInfo = pkList.get(i);
                    ApplicationInfo ai = packageInfo.applicationInfo;
                    CharSequence label = pm.getApplicationLabel(ai);
                    // getApplicationLabel falls back to the package name when an app sets no
                    // label, so this check drops unlabeled apps.
                    if (!label.equals(packageName)) {
                        labelPackageMap.put(packageName, String.valueOf(label));
                    }
                }
            }
        }
        return labelPackageMap;
    }

    /**
     * The positive button tells PermissionUtils to request the permission again with again(true),
     * the negative one gives up with again(false); each click is also reported to the Sensors Data
     * tracker.
     */
    public static void showRationaleDialog(Activity activity, String message, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity).setTitle(StringDecoder.decode(new byte[0], new byte[0])).setMessage(message).setPositiveButton(StringDecoder.decode(new byte[0], new byte[0]), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shouldRequest.again(true);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setNegativeButton(StringDecoder.decode(new byte[0], new byte[0]), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shouldRequest.again(false);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).show();
    }

    public static Application getApplication() {
        return AppContextHolder.getInstance().getComponent().getApplication();
    }

    /**
     * Same dialog as showDialogFinishing with finishActivity false, so the activity stays open
     * after either button.
     */
    public static void showAlert(Context context, String message) {
        showDialogFinishing(context, message, false);
    }

    public static boolean isStorageAllowed() {
        return checkPermissionState(getApplication(), StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * The context argument is not used; the check always runs against the Application.
     */
    public static boolean isNotificationAllowed(Context context) {
        return checkPermissionState(getApplication(), StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Builds the current epoch milliseconds followed by five random decimal digits: a 13-digit
     * time T with digits 4,0,7,1,9 gives T followed by 40719, 18 characters in all.
     */
    private static String generateRandomId() {
        StringBuilder randomId = new StringBuilder();
        Random random = new Random();
        randomId.append(String.valueOf(System.currentTimeMillis()));
        for (int i = 0; i < 5; i++) {
            randomId.append(random.nextInt(10));
        }
        return randomId.toString();
    }

    /**
     * Index 0 holds the device id and index 1 the MAC from DeviceConfig; with a null context both
     * stay null, and since exceptions are swallowed, a throw from getMac still leaves index 0
     * filled.
     */
    public static String[] getDeviceIds(Context cxt) {
        String[] ids = new String[2];
        try {
            if (cxt != null) {
                String deviceId = DeviceConfig.getDeviceId(cxt);
                ids[0] = deviceId;
                String mac = DeviceConfig.getMac(cxt);
                ids[1] = mac;
            }
        } catch (Exception e) {
        }
        return ids;
    }


    /**
     * FileUriUtils attaches the file's URI and MIME type to the intent, and
     * AppUtils2.startActivitySafely launches it; this method itself does not check that the file
     * exists.
     */
    public static void installApk(String apkPath, Context context) {
        Intent intent = new Intent(StringDecoder.decode(new byte[0], new byte[0]));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File apkFile = new File(apkPath);
        FileUriUtils.setFileDataAndType(context, intent, StringDecoder.decode(new byte[0], new byte[0]), apkFile, false);
        AppUtils2.startActivitySafely(context, intent);
    }

    public static boolean isInstallAllowed() {
        return checkPermissionState(getApplication(), StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * Both buttons dismiss the dialog and, when finishActivity is true, finish the activity behind
     * context if one is found; only the positive button then opens this app's detail screen.
     */
    public static void showDialogFinishing(Context context, String message, final boolean finishActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[0], new byte[0]));
        builder.setMessage(message);
        builder.setNegativeButton(StringDecoder.decode(new byte[0], new byte[0]), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[0], new byte[0]), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                AppUtils3.openAppDetail();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // Back presses and outside taps cannot close the dialog, so the user must choose a button.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Outside debug builds the answer is simply AppUtils2.hasPermission; in debug builds four
     * recognised permissions each map to their own stored key.
     */
    public static boolean checkPermissionState(Context context, String permission) {
        // In debug mode a stored override value, if present, decides the result
        if (DebugConfig.isDebug()) {
            int index = -1;
            // A hash switch followed by equals is how a string switch works: the hash picks a case
            // and equals guards against collisions. An unrecognised permission leaves index at -1.
            switch (permission.hashCode()) {
                case -973170826:
                    if (permission.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        index = 0;
                    }
                    break;
                case -69877540:
                    if (permission.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        index = 3;
                    }
                    break;
                case 1855462465:
                    if (permission.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        index = 2;
                    }
                    break;
                case 2049668591:
                    if (permission.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }
            String state;
            // Index -1 sets state to the empty string instead of reading any stored key.
            switch (index) {
                case 0:
                    state = MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                    break;
                case 1:
                    state = MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                    break;
                case 2:
                    state = MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                    break;
                case 3:
                    state = MediaStoreKeyValue.getInstance().getValue(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                    break;
                default:
                    state = "";
            }

            boolean test;
            // One stored value forces true and another forces false; anything else falls back to
            // the real permission check.
            if (StringDecoder.decode(new byte[0], new byte[0]).equals(state)) {
                test = true;
            } else if (StringDecoder.decode(new byte[0], new byte[0]).equals(state)) {
                test = false;
            } else {
                test = AppUtils2.hasPermission(context, permission);
            }
            return test;
        }
        return AppUtils2.hasPermission(context, permission);
    }

    public static boolean isCameraAllowed() {
        return checkPermissionState(getApplication(), StringDecoder.decode(new byte[0], new byte[0]));
    }

    /**
     * When the stored id is empty or absent, a new one from generateRandomId is stored and saved,
     * so later calls return that same value.
     */
    public static String getOrCreateUniqueId() {
        Application application = AppUtils3.getApplication();
        PreferenceHelper2 preferenceHelper = PreferenceHelper2.getInstance(application);
        String uniqueId = preferenceHelper.getString(StringDecoder.decode(new byte[0], new byte[0]), "");
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = generateRandomId();
            preferenceHelper.putString(StringDecoder.decode(new byte[0], new byte[0]), uniqueId);
            preferenceHelper.save();
        }
        return uniqueId;
    }


}

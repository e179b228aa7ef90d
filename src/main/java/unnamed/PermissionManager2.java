/*
 * Logs a warning for each permission in the app's manifest that AppUtils2.hasPermission reports as
 * not granted. It reads the requested list from the app's own PackageInfo and neither returns nor
 * throws, so its only effect is on the log.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Debug check (AppSdkManager.initSdk in debug mode): logs the manifest permissions the app has not been granted. */
public final class PermissionManager2 {

    private PermissionManager2() {
    }

    public static void checkAndReport(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // An app that requests no permissions has a null array here, which the loop below
            // could not iterate.
            if (info.requestedPermissions == null) {
                return;
            }
            for (String permission : info.requestedPermissions) {
                if (!AppUtils2.hasPermission(context, permission)) {
                    LogUtils.warn("PermissionManager2", "not granted: " + permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the exception text is logged and the check
            // stops.
            LogUtils.warn("PermissionManager2", e.toString());
        }
    }
}

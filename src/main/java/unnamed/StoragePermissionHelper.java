/*
 * Drives two runtime permission flows, storage and phone state, for a MustCheckPermissionActivity
 * and reports each outcome through callbacks on that activity. A request method calls the granted
 * callback at once when the permissions are held. When the system wants a rationale, it hands the
 * activity a request object; otherwise it asks the system directly. The activity must pass the
 * system's result to handlePermissionResult, which matches it by request code.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.basis.permission.MustCheckPermissionActivity;

import java.lang.ref.WeakReference;

public final class StoragePermissionHelper {
    /**
     * Request codes route results to the matching flow in handlePermissionResult; equal values
     * would not compile as switch labels there.
     */
    private static final int REQUEST_STORAGE = 0;
    private static final int REQUEST_PHONE_STATE = 1;
    private static final String[] STORAGE_PERMISSIONS = {};
    private static final String[] PHONE_STATE_PERMISSIONS = {};

    private StoragePermissionHelper() {
    }

    public static void requestStoragePermission(@NonNull MustCheckPermissionActivity activity) {
        if (PermissionChecker.hasPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.checkStorageNeedPermission();
        } else if (PermissionChecker.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
            activity.onStorageShowRationale(new StoragePermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }
    }

    /**
     * Request codes other than the two handled ones are ignored.
     */
    public static void handlePermissionResult(@NonNull MustCheckPermissionActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:
                // On a denial, no rationale being due is taken as never-ask-again; if a rationale
                // is still due, it is reported as an ordinary denial.
                if (PermissionChecker.isAllGranted(grantResults)) {
                    activity.checkStorageNeedPermission();
                } else {
                    if (!PermissionChecker.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
                        activity.onStorageNeverAskAgain();
                    } else {
                        activity.onStorageDenied();
                    }
                }
                break;

            case REQUEST_PHONE_STATE:
                if (PermissionChecker.isAllGranted(grantResults)) {
                    activity.checkStorageNotPhoneStateNeedPermission();
                } else {
                    // Same rule as the storage branch, applied to the phone state permissions and
                    // their callbacks.
                    if (!PermissionChecker.shouldShowRationale(activity, PHONE_STATE_PERMISSIONS)) {
                        activity.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        activity.onStorageNotPhoneStateDenied();
                    }
                }
                break;
        }
    }

    public static void requestPhoneStatePermission(@NonNull MustCheckPermissionActivity activity) {
        if (PermissionChecker.hasPermissions(activity, PHONE_STATE_PERMISSIONS)) {
            activity.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionChecker.shouldShowRationale(activity, PHONE_STATE_PERMISSIONS)) {
            activity.onStorageNotPhoneStateShowRationale(new PhoneStatePermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, PHONE_STATE_PERMISSIONS, REQUEST_PHONE_STATE);
        }
    }

    public static final class StoragePermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a finished activity alive; once it has
         * been collected, proceed and cancel do nothing.
         */
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private StoragePermissionRequest(@NonNull MustCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity mainActivity = activityRef.get();
            if (mainActivity == null) {
                return;
            }
            // Sends the same request code as requestStoragePermission, so the result lands in the
            // REQUEST_STORAGE branch.
            ActivityCompat.requestPermissions(mainActivity, STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity mainActivity = activityRef.get();
            if (mainActivity == null) {
                return;
            }
            // Cancelling the rationale counts as a plain denial, not never-ask-again.
            mainActivity.onStorageDenied();
        }
    }

    public static final class PhoneStatePermissionRequest implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private PhoneStatePermissionRequest(@NonNull MustCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity mainActivity = activityRef.get();
            if (mainActivity == null) {
                return;
            }
            // Uses REQUEST_PHONE_STATE, so the result reaches the phone state branch of
            // handlePermissionResult.
            ActivityCompat.requestPermissions(mainActivity, PHONE_STATE_PERMISSIONS, REQUEST_PHONE_STATE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity mainActivity = activityRef.get();
            if (mainActivity == null) {
                return;
            }
            // Cancelling here reports a plain phone state denial.
            mainActivity.onStorageNotPhoneStateDenied();
        }
    }
}

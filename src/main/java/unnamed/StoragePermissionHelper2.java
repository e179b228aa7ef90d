package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.answer.permission.AnswerCheckPermissionActivity;

import java.lang.ref.WeakReference;

/**
 * Helper class to handle runtime permissions for the AnswerCheckPermissionActivity.
 */
public final class StoragePermissionHelper2 {

    private static final int REQUEST_CODE_STORAGE = 0;
    private static final int REQUEST_CODE_PHONE_STATE = 1;
    private static final String[] STORAGE_PERMISSIONS = {};
    private static final String[] PHONE_STATE_PERMISSIONS = {};

    private StoragePermissionHelper2() {
    }

    public static void requestStoragePermission(@NonNull AnswerCheckPermissionActivity activity) {

        if (PermissionChecker.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.checkStorageNeedPermission();
        } else if (PermissionChecker.shouldShowRationale(activity,
            STORAGE_PERMISSIONS)) {
            StorageRationale permissionRequest = new StorageRationale(activity);
            activity.onStorageShowRationale(permissionRequest);
        } else {
            // Request the permission.
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS,
                REQUEST_CODE_STORAGE);
        }
    }

    public static String[] getPhoneStatePermissions() {
        return PHONE_STATE_PERMISSIONS;
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    /**
     * Callback that should be called as a result of an activity's onRequestPermissionsResult.
     * Dispatches granted, denied or "Never Ask Again" to the activity.
     *
     * @param activity
     * @param requestCode  request code received in callback
     * @param permGranted result passed back to the calling activity
     */
    public static void onRequestPermissionsResult(
        @NonNull AnswerCheckPermissionActivity activity,
        int requestCode,
        int[] permGranted) {

        if (requestCode == REQUEST_CODE_STORAGE) {
            if (PermissionChecker.verifyPermissions(permGranted)) {
                activity.checkStorageNeedPermission();

            } else if (!PermissionChecker.shouldShowRationale(activity,
                getStoragePermissions())) {
                activity.onStorageNeverAskAgain();
            } else {
                activity.onStorageDenied();
            }
        } else if (requestCode == REQUEST_CODE_PHONE_STATE) {
            if (PermissionChecker.verifyPermissions(permGranted)) {
                activity.checkStorageNotPhoneStateNeedPermission();

            } else if (!PermissionChecker.shouldShowRationale(activity,
                getPhoneStatePermissions())) {
                activity.onStorageNotPhoneStateNeverAskAgain();
            } else {
                activity.onStorageNotPhoneStateDenied();
            }
        }
    }

    public static void requestPhoneStatePermission(@NonNull AnswerCheckPermissionActivity activity) {

        if (PermissionChecker.hasSelfPermissions(activity, PHONE_STATE_PERMISSIONS)) {
            activity.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionChecker.shouldShowRationale(activity,
            PHONE_STATE_PERMISSIONS)) {
            PhoneStateRationale permissionRequest = new PhoneStateRationale(activity);
            activity.onStorageNotPhoneStateShowRationale(permissionRequest);
        } else {
            // Request the permission.
            ActivityCompat.requestPermissions(activity, PHONE_STATE_PERMISSIONS,
                REQUEST_CODE_PHONE_STATE);
        }
    }

    @SuppressWarnings("FieldCanBeLocal")
    public static final class StorageRationale implements PermissionRequest {
        private final WeakReference<AnswerCheckPermissionActivity> activityRef;

        private StorageRationale(@NonNull AnswerCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void cancel() {
            AnswerCheckPermissionActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onStorageDenied();
        }

        @Override
        public void request() {
            AnswerCheckPermissionActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, getStoragePermissions(),
                REQUEST_CODE_STORAGE);
        }
    }

    @SuppressWarnings("FieldCanBeLocal")
    public static final class PhoneStateRationale implements PermissionRequest {
        private final WeakReference<AnswerCheckPermissionActivity> activityRef;

        private PhoneStateRationale(@NonNull AnswerCheckPermissionActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void cancel() {
            AnswerCheckPermissionActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onStorageNotPhoneStateDenied();
        }

        @Override
        public void request() {
            AnswerCheckPermissionActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, getPhoneStatePermissions(),
                    REQUEST_CODE_PHONE_STATE);
        }
    }
}

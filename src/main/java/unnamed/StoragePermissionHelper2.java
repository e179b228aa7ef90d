/*
 * Drives two runtime-permission flows for AnswerCheckPermissionActivity and routes each outcome
 * back to the activity's callbacks. Each request method does one of three things: reports that the
 * permissions are already held, hands the activity a rationale object whose proceed() or cancel()
 * continues the flow, or asks the system directly with the flow's own request code. The activity
 * must forward onRequestPermissionsResult here. There the request code picks the flow, and the
 * grant results pick the granted, denied or never-ask-again callback.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.answer.permission.AnswerCheckPermissionActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Helper class to handle runtime permissions for the AnswerCheckPermissionActivity.
 */
public final class StoragePermissionHelper2 {

    /**
     * Codes 0 and 1 are the only way onRequestPermissionsResult tells the two flows apart, so they
     * must stay distinct.
     */
    private static final int REQUEST_CODE_STORAGE = 0;
    private static final int REQUEST_CODE_PHONE_STATE = 1;
    /**
     * Holds both storage permissions plus READ_PHONE_STATE and drives the request code 0 flow.
     */
    private static final String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
    /**
     * Holds only the two storage permissions, without READ_PHONE_STATE, and drives the request
     * code 1 flow with the activity's NotPhoneState callbacks.
     */
    private static final String[] PHONE_STATE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Private so the class cannot be created; only its static members are used.
     */
    private StoragePermissionHelper2() {
    }

    public static void requestStoragePermission(@NonNull AnswerCheckPermissionActivity activity) {

        // If the whole set is held, control goes straight to checkStorageNeedPermission. If a
        // rationale is due, the activity decides through StorageRationale. Otherwise the system
        // dialog is shown and its answer arrives in onRequestPermissionsResult with code 0.
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.checkStorageNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity,
            STORAGE_PERMISSIONS)) {
            StorageRationale permissionRequest = new StorageRationale(activity);
            activity.onStorageShowRationale(permissionRequest);
        } else {
            // Request the permission.
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS,
                REQUEST_CODE_STORAGE);
        }
    }

    /**
     * Returns the shared array itself rather than a copy, so callers must not modify it.
     */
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

        // Request codes other than 0 and 1 are ignored.
        if (requestCode == REQUEST_CODE_STORAGE) {
            // After a refusal, a false rationale flag is taken to mean never ask again, while true
            // means a plain denial that can be asked again later.
            if (PermissionUtils.verifyPermissions(permGranted)) {
                activity.checkStorageNeedPermission();

            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity,
                getStoragePermissions())) {
                activity.onStorageNeverAskAgain();
            } else {
                activity.onStorageDenied();
            }
        } else if (requestCode == REQUEST_CODE_PHONE_STATE) {
            // Same three-way dispatch for the set without READ_PHONE_STATE, using the
            // NotPhoneState callbacks.
            if (PermissionUtils.verifyPermissions(permGranted)) {
                activity.checkStorageNotPhoneStateNeedPermission();

            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity,
                getPhoneStatePermissions())) {
                activity.onStorageNotPhoneStateNeverAskAgain();
            } else {
                activity.onStorageNotPhoneStateDenied();
            }
        }
    }

    public static void requestPhoneStatePermission(@NonNull AnswerCheckPermissionActivity activity) {

        // Mirrors requestStoragePermission for the set without READ_PHONE_STATE, using request
        // code 1.
        if (PermissionUtils.hasSelfPermissions(activity, PHONE_STATE_PERMISSIONS)) {
            activity.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity,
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
        /**
         * Weak, so a pending rationale does not keep a destroyed activity alive; if the activity
         * is gone, cancel and proceed do nothing.
         */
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
            // Declining the rationale is reported the same way as a refusal in the system dialog.
            activity.onStorageDenied();
        }

        @Override
        public void proceed() {
            AnswerCheckPermissionActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            // Re-requests with code 0, so the answer reaches the matching branch of
            // onRequestPermissionsResult.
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
            // Declining this rationale maps to onStorageNotPhoneStateDenied.
            activity.onStorageNotPhoneStateDenied();
        }

        @Override
        public void proceed() {
            AnswerCheckPermissionActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            // Re-requests with code 1, so the answer reaches the NotPhoneState branch.
            ActivityCompat.requestPermissions(activity, getPhoneStatePermissions(),
                    REQUEST_CODE_PHONE_STATE);
        }
    }
}

/*
 * Shows a permission statement screen, asks at runtime for storage permissions and, depending on
 * isNotNeedImeiPermission, for phone state, then hands the outcome to a static callback. Callers
 * check needRequestPermission, then call requestPermission, which stores the callback and starts
 * this activity. onCreate fills the screen and starts the request through
 * StoragePermissionHelper2, and the system result comes back through onRequestPermissionsResult to
 * the annotated grant, denial and rationale handlers. The grant and denial handlers end in
 * allowAndFinish or rejectAndFinish. A denial is kept as a timestamp in user preferences, and for
 * one day after it the screen closes at once with a reject.
 */
package com.syvetor.answer.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.answer.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import permissions.dispatcher.PermissionRequest;
import unnamed.StoragePermissionHelper2;
import unnamed.PreferenceHelper2;
import unnamed.AppContextHolder;
import unnamed.StringDecoder;
import unnamed.OrientationFix;
import unnamed.StateReporter;
import unnamed.UserConfig;

@RuntimePermissions
public class AnswerCheckPermissionActivity extends AppCompatActivity {

    /**
     * Receives the outcome of one permission screen; onAllow or onReject is called after the
     * activity finishes through allowAndFinish or rejectAndFinish respectively.
     */
    public interface AnswerPermissionCallback {

        void onReject();

        void onAllow();
    }

    /**
     * Set by requestPermission and read when the activity finishes; being static it outlives the
     * activity, and a later requestPermission replaces it. Null skips the callback.
     */
    public static AnswerPermissionCallback mAnswerPermissionCallback;

    // True when the permission was denied within the last day
    private static boolean hasDenied() {
        // A missing key reads as 0, so the age below equals the current epoch time and the check
        // is false.
        long last = PreferenceHelper2.getUserPrefs(AppContextHolder.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long tmp = System.currentTimeMillis() - last;
        // 24*60*60*1000 is 86,400,000 ms; a denial saved 3 hours ago gives 10,800,000, which is
        // under the limit, so the request is suppressed. A clock set backwards gives a negative
        // age, which also counts as denied.
        return tmp < 24*60*60*1000L;
    }

    /**
     * Checks two permissions when phone state is not needed and three otherwise;
     * PermissionUtils.isGranted is true only if every listed permission is granted.
     */
    public static boolean hasPermission(Context context) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
    }

    /**
     * Reports whether the single phone-state permission is granted; the denial handlers use it to
     * report partial grants.
     */
    public static boolean hasPhoneStatePermission() {
        boolean ret = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + ret;
        return ret;
    }

    /**
     * True only if both listed permissions are granted.
     */
    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
    }

    private static boolean isNotNeedImeiPermission() {
        boolean notNeedPermission;
        // Phone state is needed only below API 29 and when UserConfig holds a non-default value;
        // for example API 28 with the default value returns true and the phone row is hidden.
        if (Build.VERSION.SDK_INT < 29 && UserConfig.getInstance().isNotDefaultValue()) {
            notNeedPermission = false;
        } else {
            notNeedPermission = true;
        }

        if (notNeedPermission) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return notNeedPermission;
    }

    /**
     * True only when a permission is still missing and no denial was saved in the last 24 hours.
     */
    public static boolean needRequestPermission(Context context) {
        return !hasPermission(context) && !hasDenied();
    }

    /**
     * The callback is stored before the activity starts because the activity reads it only when it
     * finishes; the intent is built from the application context.
     */
    public static void requestPermission(AnswerCheckPermissionActivity.AnswerPermissionCallback callback) {
        mAnswerPermissionCallback = callback;
        ActivityUtils.startActivity(new Intent(AppContextHolder.getApplication(),
                AnswerCheckPermissionActivity.class));
    }

    /**
     * apply writes asynchronously; this timestamp is the value hasDenied reads.
     */
    private static void saveDenied() {
        PreferenceHelper2 preferenceHelper = PreferenceHelper2.getUserPrefs(AppContextHolder.getApplication());
        preferenceHelper.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        preferenceHelper.apply();
    }

    public void allowAndFinish() {
        // finish runs first, so reportState3 is sent before the callback.
        finish();
        if (mAnswerPermissionCallback != null) {
            mAnswerPermissionCallback.onAllow();
        }
    }

    /**
     * Grant handler for the three-permission request, reporting both groups as granted.
     */
    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"})
    public void checkStorageNeedPermission() {
        StateReporter.reportStage2_11Or12(true);
        StateReporter.reportStage2_21Or22(true);
        allowAndFinish();
    }

    /**
     * Grant handler for the storage-only request.
     */
    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void checkStorageNotPhoneStateNeedPermission() {
        StateReporter.reportStage2_11Or12(true);
        allowAndFinish();
    }

    @Override
    public void finish() {
        // Each exit through allowAndFinish or rejectAndFinish reports state 3 here;
        // overridePendingTransition(0, 0) after super.finish removes the close animation.
        StateReporter.reportState3(true);
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate.
        OrientationFix.fixOrientation(this);
        super.onCreate(savedInstanceState);
        // A denial saved within the last day closes the screen at once with onReject, without
        // asking again.
        if (hasDenied()) {
            rejectAndFinish();
        } else {
            setContentView(R.layout.permission_statement);
            TextView title = (TextView)findViewById(R.id.title);
            if (title != null) {
                title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            TextView storage = (TextView) findViewById(R.id.permission_storage);
            SpannableString storageString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The span covers characters 0 to 5, so the decoded text must be at least five
            // characters long or setSpan throws; the phone text below needs eight.
            storageString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            storage.setText(storageString);
            TextView phone = (TextView) findViewById(R.id.permission_phonestate);
            SpannableString phoneString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            phoneString.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            phone.setText(phoneString);
            // When phone state is not needed its row is hidden.
            if (isNotNeedImeiPermission()) {
                phone.setVisibility(View.GONE);
                StoragePermissionHelper2.requestPhoneStatePermission(this);
                StateReporter.reportState2_1();
            } else {
                StoragePermissionHelper2.requestStoragePermission(this);
                StateReporter.reportState2_1();
                StateReporter.reportState2_2();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results go to StoragePermissionHelper2 along with this activity and the request
        // code.
        StoragePermissionHelper2.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"})
    public void onStorageDenied() {
        // Only the plain-denial handlers save the timestamp. Each group's actual state is reported
        // because the user may grant some permissions and deny others.
        saveDenied();
        StateReporter.reportStage2_11Or12(hasStoragePermission());
        StateReporter.reportStage2_21Or22(hasPhoneStatePermission());
        rejectAndFinish();
    }

    @OnNeverAskAgain({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"})
    public void onStorageNeverAskAgain() {
        StateReporter.reportStage2_11Or12(hasStoragePermission());
        StateReporter.reportStage2_21Or22(hasPhoneStatePermission());
        rejectAndFinish();
    }

    @OnPermissionDenied({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void onStorageNotPhoneStateDenied() {
        saveDenied();
        // This request covers storage only, so denial reports storage as not granted without
        // checking.
        StateReporter.reportStage2_11Or12(false);
        rejectAndFinish();
    }

    @OnNeverAskAgain({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void onStorageNotPhoneStateNeverAskAgain() {
        StateReporter.reportStage2_11Or12(false);
        rejectAndFinish();
    }

    @OnShowRationale({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void onStorageNotPhoneStateShowRationale(final PermissionRequest request) {
        // The rationale step continues the request at once, without showing an explanation.
        request.proceed();
    }

    @OnShowRationale({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"})
    public void onStorageShowRationale(final PermissionRequest request) {
        request.proceed();
    }

    public void rejectAndFinish() {
        // Mirrors allowAndFinish but calls onReject.
        finish();
        if (mAnswerPermissionCallback != null) {
            mAnswerPermissionCallback.onReject();
        }
    }
}

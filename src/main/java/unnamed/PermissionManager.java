/*
 * Asks for one runtime permission, with a one-day cooldown after a stored stamp and a dialog that
 * leads to the app's settings screen. A lazily built singleton loads two timestamps from
 * preferences at construction, and saveTimestamp keeps them in step with later writes.
 * requestPermission runs onGranted at once when the permission is already held. Otherwise it
 * either runs onDenied and shows the dialog, or saves a stamp, schedules a tip in RecordStore and
 * asks through PermissionUtils. Both result callbacks cancel that tip before running the caller's
 * runnable.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.talratra.guang.standard.PermissionTipDialog;

import java.util.List;

public class PermissionManager {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static PermissionManager instance;

    /**
     * Equals 86,400,000 ms, which fits in an int; the int is widened to long when compared with
     * the differences of currentTimeMillis values.
     */
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    private PermissionManager() {
        PreferenceHelper preferences = new PreferenceHelper(AppSdkManager.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Read once here; after this, only saveTimestamp updates these cached copies.
        lastRationaleTime = preferences.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastDeniedTime = preferences.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        store = new RecordStore();
    }

    private long lastRationaleTime;

    /**
     * Zero means no stamp, and requestPermission then skips the cooldown check.
     */
    private long lastDeniedTime;

    private RecordStore store;

    /**
     * The outer null check avoids locking once the instance exists; the inner check stops two
     * threads that both passed the outer check from each building one.
     */
    public static PermissionManager getInstance() {
        
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
        
    }

    /**
     * Static route to the private dialog, which the denial callback in requestPermission calls
     * with PermissionManager.this.
     */
    public static void showTip(PermissionManager manager, Activity activity, String message) {
        
        manager.showSettingsDialog(activity, message);
        
    }

    /**
     * 显示设置引导对话框
     * @param activity 当前Activity
     */
    private void showSettingsDialog(final Activity activity, final String message) {
        
        // The first action shows a toast, then starts an intent whose data URI carries this app's
        // package name. FLAG_ACTIVITY_NEW_TASK is added to that intent. The second action does
        // nothing.
        PermissionTipDialog dialog = new PermissionTipDialog(activity);
        dialog.show(StringDecoder.decode(new byte[]{}, new byte[]{}), message, () -> {
            ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            
        }, () -> {
            
        });
        
    }

    /**
     * Builds a fresh helper on each call, so this reads any key saveTimestamp wrote, not just the
     * two cached ones.
     */
    public long getTimestamp(String key) {
        
        PreferenceHelper preferences = new PreferenceHelper(AppSdkManager.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return preferences.getLong(key);
        
    }

    public void saveTimestamp(String key) {
        
        long current = System.currentTimeMillis();
        
        PreferenceHelper preferences = new PreferenceHelper(AppSdkManager.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        preferences.putLong(key, current);
        
        // Only these two keys refresh the in-memory fields; any other key is only persisted.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            
            lastRationaleTime = current;
            
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            
            lastDeniedTime = current;
            
        }
        
    }

    /**
     * Runtime permissions start at API 23, so older devices log and post action code 1, and newer
     * ones post code 2.
     */
    public void recordPermissionState(Context context) {
        
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            
            LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AccountManager.getInstance().postLoginAction(1);
            
        } else {
            
            AccountManager.getInstance().postLoginAction(2);
            
        }
        
    }

    public void requestPermission(final Activity activity, final String tip, final Runnable onGranted, final Runnable onDenied) {
        
        if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            onGranted.run();
            return;
        }
        
        // A null or empty tip falls back to a default message.
        final String message = TextUtils.isEmpty(tip) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : tip;
        
        // Requested less than a day ago: skip the system request and point to the settings
        if (lastDeniedTime != 0 && !(System.currentTimeMillis() - lastDeniedTime >= ONE_DAY_MILLIS)) {
            
            // Example: a stamp at 10,000 ms and a current time of 50,000,000 ms leave a gap below
            // 86,400,000, so this branch runs; onDenied runs before the dialog is shown.
            LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            onDenied.run();
            showSettingsDialog(activity, message);
            return;
            
        }
        
        // Written before the system prompt, so the stamp is kept even if no callback ever arrives.
        saveTimestamp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        // Paired with clearRecord in both callbacks, so the tip stays scheduled only while the
        // request is pending.
        markRequested(message);
        
        // Taken right before request() is called, so the denial callback can tell how quickly the
        // answer came back.
        final long requestTime = System.currentTimeMillis();
        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // Always goes on with the request without showing a rationale.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        clearRecord();
                        
                        onGranted.run();
                    }
                    
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        
                        clearRecord();
                        
                        // Null-safe emptiness checks on the two lists that PermissionUtils passes
                        // in.
                        boolean deniedForever = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                        boolean denied = permissionsDenied != null && permissionsDenied.size() > 0;
                        
                        // Denied almost right after the request: show the settings dialog
                        if (deniedForever && denied && System.currentTimeMillis() - requestTime < 500) {
                            // Example: an answer 120 ms after requestTime with both lists
                            // non-empty shows the dialog; at 900 ms only onDenied runs.
                            showTip(PermissionManager.this, activity, message);
                        }
                        
                        onDenied.run();
                    }
                }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(Activity activity) {
                // Makes the helper activity that PermissionUtils creates full screen.
                ScreenUtils.setFullScreen(activity);
            }
        }).request();
        
    }

    public void markRequested(String tip) {
        
        store.scheduleTip(tip);
        
    }

    public void clearRecord() {
        
        store.cancelTip();
        
    }

}

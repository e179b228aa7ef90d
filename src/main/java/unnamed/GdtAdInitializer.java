/*
 * Implements AbstractToast for the GDT ad SDK. The loader factory compares getMessage with its
 * key, and the type checks, fixed duration and title answer per-type questions. showInternal
 * resolves an app id from AdConfig3, then configures and initialises GDTAdSdk, and finally calls
 * markShown. attachToActivity runs the superclass logic and then requests missing runtime
 * permissions on API 23 and above. The only mutable state is appId: showInternal writes it and
 * getStoredAppId reads it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

public class GdtAdInitializer extends AbstractToast {

    /**
     * Stays null until showInternal runs. It can remain null or empty when neither the config nor
     * the id list supplies a value.
     */
    private String appId;

    /**
     * Checks three permissions named by decoded strings and collects those not yet granted. It
     * requests them in a single call with request code 1024, so the result arrives in the
     * activity's onRequestPermissionsResult with that code.
     */
    @TargetApi(23)
    private void requestMissingPermissions(Activity activity) {
        long startTime = System.currentTimeMillis();
        List<String> permissions = new ArrayList<>();
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Skips the request when every permission is already granted, so no dialog is shown in
        // that case.
        if (permissions.size() > 0) {
            String[] permissionArray = new String[permissions.size()];
            permissions.toArray(permissionArray);
            activity.requestPermissions(permissionArray, 1024);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void logMessage(boolean show) {
        long startTime = System.currentTimeMillis();
        GlobalSetting.setAgreePrivacyStrategy(show);
        LogUtils.warn(null, getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + show);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getMessage() {
        long startTime = System.currentTimeMillis();
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return message;
    }

    @Override
    public boolean supportsLegacyDuration(int adType) {
        long startTime = System.currentTimeMillis();
        boolean supported = (adType == 6 || adType == 12);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    @Override
    public boolean isLegacyEnabled(int adType) {
        long startTime = System.currentTimeMillis();
        boolean enabled = (adType == 6);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    @Override
    public int getDuration() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 30002;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * Logs the current id, then returns it. The result is null if showInternal has not run yet.
     */
    public String getStoredAppId() {
        long startTime = System.currentTimeMillis();
        LogUtils.info(null, getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId);
        String storedAppId = appId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return storedAppId;
    }

    @Override
    public void showInternal(Context context, AdConfig3 adConfig) {
        long startTime = System.currentTimeMillis();
        String sdkClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
        appId = adConfig.getAppId();
        // Uses the first entry of the list looked up by the decoded SDK class name. A null or
        // empty list leaves appId empty.
        if (TextUtils.isEmpty(appId)) {
            List<String> appIdList = adConfig.getIds(sdkClassName);
            if (appIdList != null && appIdList.size() > 0) {
                appId = appIdList.get(0);
            }
        }

        // Without an id, it logs an error and returns early. The SDK is then not initialised and
        // markShown is not called.
        if (TextUtils.isEmpty(appId)) {
            LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274809L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // These SDK settings run before GDTAdSdk.init, and the multi-process flag is set right
        // after it.
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        GDTAdSdk.init(context, appId);
        MultiProcessFlag.setMultiProcess(true);
        // markShown is reached only when an id was found and GDTAdSdk.init returned without
        // throwing.
        markShown();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void attachToActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The superclass handling runs first. The permission request comes after it and only on
        // SDK 23 or later, because checkSelfPermission and requestPermissions on Activity exist
        // from API 23.
        super.attachToActivity(activity);
        if (Build.VERSION.SDK_INT >= 23) {
            requestMissingPermissions(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

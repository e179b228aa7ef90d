/*
 * Ad SDK setup step built on AbstractToast. showInternal checks for an app id and, on Android P
 * and later, gives non-main processes their own WebView data directory. In processes whose name
 * starts with the package name, it initializes Baidu ads and calls markShown. It then starts
 * MdidSdkHelper, whose callback handleOaid logs the OAID. attachToActivity applies Mobads
 * permission flags once, guarded by the inherited enabled field. Every method ends with an
 * elapsed-time check that prints only past a fixed threshold.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MobadsInitializer extends AbstractToast {
    /**
     * Preference key recording that the app-list flag has already been set once.
     */
    private static final String appListFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Returned as-is by getMessage.
     */
    private static final String channelId = StringDecoder.decode(new byte[]{}, new byte[]{});

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions(Activity context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }
        if (context.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionStorage(true);
        }
        if (context.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED || context.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionLocation(true);
        }
        PreferenceHelper prefs = new PreferenceHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!prefs.getBooleanOrDefault(appListFlagKey, false)) {
            prefs.putBoolean(appListFlagKey, true);

            MobadsPermissionSettings.setPermissionAppList(true);
        }
        // Prints elapsed time only when it exceeds the fixed threshold; the same check closes
        // every method here.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Scans the running app processes for the entry whose pid equals this process's pid and
     * returns its name. Returns null for a null context or when no entry matches.
     */
    private String getCurrentProcessName(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718274884L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                String processName = processInfo.processName;
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712718274884L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * MdidSdkHelper callback: logs the OAID as a warning when a supplier is given; the result flag
     * is not used.
     */
    private static void handleOaid(boolean result, IdSupplier idSupplier) {
        long currentTimeMillis = System.currentTimeMillis();
        if (idSupplier != null) {
            String oaid = idSupplier.getOAID();
            LogUtils.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the Baidu config from adConfig3's app name and app id against the application
     * context, then initializes it. Afterwards it turns the read-device-ID permission flag on in
     * every case.
     */
    private void initBaiduAds(Context context, AdConfig3 adConfig3) {
        long currentTimeMillis = System.currentTimeMillis();
        BDAdConfig bd = new BDAdConfig.Builder()
                .setAppName(adConfig3.getAppName())
                .setAppsid(adConfig3.getAppId())
                .build(context.getApplicationContext());
        bd.init();
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showInternal(Context context, AdConfig3 adConfig3) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no app id, logs an error and returns before any SDK work, including the
        // MdidSdkHelper call below.
        if (TextUtils.isEmpty(adConfig3.getAppId())) {
            LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718274884L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String processName = AppUtils4.getCurrentProcessName(context);
        // On Android P and later, any process whose name differs from the package name gets its
        // own WebView data directory suffix, because WebView data directories can't be shared
        // between processes of one app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Ads start in the main process and in sub-processes named with the package prefix; for
        // package com.x, process com.x:push qualifies, but a null name does not.
        if (processName != null && processName.startsWith(context.getPackageName())) {
            initBaiduAds(context, adConfig3);
            markShown();
        }

        try {
            // Runs in every process that passed the app-id check, outside the process check above.
            // Any Throwable is printed and ignored so startup continues, and the returned code is
            // logged.
            int code = MdidSdkHelper.InitSdk(AppSdkManager.getApp(), true, (x, y) -> handleOaid(x, y));
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void attachToActivity(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        super.attachToActivity(activity);
        // Flags are applied only while enabled is true and on Android M or later. enabled is
        // cleared even below M, so every later attach skips this.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(activity);
        }
        enabled = false;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getMessage() {
        long currentTimeMillis = System.currentTimeMillis();
        String message = channelId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return message;
    }

    @Override
    public boolean supportsLegacyDuration(int section) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only sections 5 and 6 support the legacy duration; for example, section 4 returns false.
        boolean supported = section == 6 || section == 5;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    @Override
    public boolean isLegacyEnabled(int section) {
        // Every section counts as legacy-enabled.
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718274884L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}

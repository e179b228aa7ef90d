/*
 * Gathers device facts as static helpers: ids, user agents, developer settings, SIM state and CPU
 * count. The web user agent lives in one static field that initUserAgent fills once and
 * setWebUserAgent overwrites. getWebUserAgent reads that field and falls back to the http.agent
 * property while it is unset. Settings lookups use the given Context's ContentResolver, but
 * isSimCardReady uses the app context from AppContextHolder.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

/** Device facts for requests and reports: ids, user agents, developer settings, SIM and CPU. */
public final class DeviceInfo {
    /**
     * Null until initUserAgent or setWebUserAgent sets it; putting null back through
     * setWebUserAgent makes initUserAgent fetch again.
     */
    private static String webUserAgent;

    private DeviceInfo() {
    }

    public static String getImei(Context context) {
        return DeviceInfo2.getDeviceId(context);
    }

    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            // Any throwable gives an empty string, but a null returned by the lookup itself is
            // passed through.
            return "";
        }
    }

    public static void initUserAgent(Context context) {
        if (webUserAgent != null) {
            return;
        }
        try {
            webUserAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            // When the WebView default cannot be read, the http.agent value (or an empty string)
            // is cached, so later initUserAgent calls do not try WebView again.
            webUserAgent = getSystemUserAgent();
        }
    }

    public static void setWebUserAgent(String userAgent) {
        webUserAgent = userAgent;
    }

    public static String getWebUserAgent() {
        // The fallback is not stored, so a later initUserAgent still gets the WebView agent.
        return webUserAgent != null ? webUserAgent : getSystemUserAgent();
    }

    public static String getSystemUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "";
    }

    public static boolean isAdbEnabled(Context context) {
        // A missing setting counts as 0, so only a positive value reports enabled.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }

    public static boolean isUnknownSourcesEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) > 0;
    }

    public static boolean isSimCardReady() {
        TelephonyManager manager = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** Whether the device's maker also sells it under its own brand. */
    public static boolean isSameManufacturer() {
        // Case-insensitive equality, not containment: manufacturer "abc" with brand "ABC" gives
        // true, and with brand "abc-lite" gives false.
        return Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isManufacturerMatched() {
        return isSameManufacturer();
    }
}

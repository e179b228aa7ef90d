/*
 * Static helpers that read screen, network, SIM, locale, time-zone and clipboard state through
 * Android system services looked up by decoded names. Many of them fail soft, returning an empty
 * string, null, false, 0 or a locale-based value when a service or call fails instead of throwing.
 * The navigation-bar height and the device id are cached in static fields once read. getRiskLevel
 * and isRiskyEnvironment fold DeviceDetector checks into a level or a flag, and requestPermission
 * asks an Activity for a runtime permission that is not yet granted.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo2 {
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;
    public static final int LEVEL_5 = 5;
    public static final int LEVEL_6 = 6;
    /**
     * -1 means not yet read; it stays -1 after a failed lookup, so getNavBarHeight tries again on
     * the next call.
     */
    private static int cachedNavBarHeight = -1;
    private static String deviceId;
    private static String networkType;

    static {
        networkType = "";
    }

    public static void applyNavBarHeight(Context context, View view) {
        // Below API 19 the view is left unchanged.
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // If the height lookup failed, -1 is what gets written as the height.
        int navBarHeight = DeviceInfo2.getNavBarHeight(context);
        // The height is only applied when the view already has layout params.
        if (layoutParams != null) {
            layoutParams.height = navBarHeight;
            view.setLayoutParams(layoutParams);
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ((ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setText(text);
    }

    public static String getComponentValue(Context context) {
        return ComponentManager.Companion.getInstance().getProvider().getValue();
    }

    public static CharSequence getClipboardText(Context context) {
        // A failed service lookup or cast is logged and gives null; a null clipboard text also
        // comes back as null.
        try {
            CharSequence charSequence = ((ClipboardManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getText();
            return charSequence;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Looks up a dimension resource id through a reflected class field and caches its pixel size.
    public static int getNavBarHeight(Context context) {
        int height;
        int cached = cachedNavBarHeight;
        if (cached != -1) {
            return cached;
        }
        try {
            // A decoded class is instantiated and one of its public fields read; the field's
            // toString must parse as an int resource id, otherwise NumberFormatException lands in
            // the catch below.
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object instance = clazz.newInstance();
            int resourceId = Integer.parseInt(clazz.getField(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .get(instance).toString());
            height = context.getResources().getDimensionPixelSize(resourceId);
            cachedNavBarHeight = height;
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // Returns the cache, so any failure above yields -1.
        return DeviceInfo2.cachedNavBarHeight;
    }

    public static String getNetworkType(Context context) {
        // This local shadows the static networkType field, which the method leaves unchanged.
        String networkType = "";
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
            if (networkInfo == null) {
                return "";
            }
            // Type 1 is ConnectivityManager.TYPE_WIFI and 0 is TYPE_MOBILE; any other type, such
            // as Ethernet, takes the last branch.
            if (networkInfo.getType() == 1) {
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (networkInfo.getType() == 0) {
                // Subtypes are TelephonyManager NETWORK_TYPE_* values: GPRS 1, EDGE 2, CDMA 4,
                // 1xRTT 7 and iDEN 11 form one group; UMTS 3, EVDO_0 5, EVDO_A 6, HSDPA 8, HSUPA 9
                // and HSPA 10 form the second; anything else, such as LTE 13, takes the default.
                switch (networkInfo.getSubtype()) {
                    case 1: 
                    case 2: 
                    case 4: 
                    case 7: 
                    case 11: {
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    }
                    case 3: 
                    case 5: 
                    case 6: 
                    case 8: 
                    case 9: 
                    case 10: {
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    }
                    default: {
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
            } else {
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        catch (Exception exception) {
            // After a logged exception the method returns whatever was assigned so far, an empty
            // string if nothing was.
            exception.printStackTrace();
        }
        return networkType;
    }

    public static int getRiskLevel() {
        // The manufacturer check wins: 2 if it matches, else 3 if the brand check matches, else 1.
        int level = DeviceDetector.isManufacturerMatch() ? 2
                : (DeviceDetector.isBrandOneOfTwo() ? 3 : 1);
        return level;
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay()
                .getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Width and height in pixels of the default display, joined by a decoded separator.
        return width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
    }

    public static int getScreenWidth(Context context) {
        return ((WindowManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay()
                .getWidth();
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        String defType = StringDecoder.decode(new byte[]{}, new byte[]{});
        String defPackage = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The first lookup only tests that a resource exists; the id actually read comes from a
        // second lookup with its own decoded name, type and package, and 0 is returned when the
        // first finds nothing.
        if (context.getResources().getIdentifier(name, defType, defPackage) != 0) {
            Resources idResources = context.getResources();
            String identifierName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String identifierType = StringDecoder.decode(new byte[]{}, new byte[]{});
            String identifierPackage = StringDecoder.decode(new byte[]{}, new byte[]{});
            int identifier = idResources.getIdentifier(identifierName, identifierType, identifierPackage);
            return resources.getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public static String getCountryCode(Context context) {
        Locale locale = Locale.getDefault();
        // The SIM's country is preferred; a missing service, an empty SIM ISO or any Throwable
        // falls through to the locale's own country.
        String countryCode = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                String simCountryIso = telephonyManager.getSimCountryIso();
                // An empty ISO, as with no SIM inserted, leaves countryCode null so the fallback
                // below runs.
                if (simCountryIso != null && !simCountryIso.equals("")) {
                    String format = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Object[] objectArray = new Object[] {locale.getLanguage().toLowerCase(),
                            simCountryIso.toLowerCase()};
                    // The decoded format receives the lowercased locale language and SIM country,
                    // in that order.
                    countryCode = String.format(format, objectArray);
                }
            }
        }
        catch (Throwable throwable) {
        }
        if (countryCode == null || countryCode.equals("")) {
            String fallbackFormat = StringDecoder.decode(new byte[]{}, new byte[]{});
            Object[] objectArray = new Object[] {locale.getLanguage().toLowerCase(),
                    locale.getCountry().toLowerCase()};
            countryCode = String.format(fallbackFormat, objectArray);
        }
        if (countryCode != null) return countryCode;
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getDeviceId(Context context) {
        // From API 29 the result is always an empty string; below it, an empty string is also
        // returned whenever UserConfig reports a stored key.
        if (Build.VERSION.SDK_INT < 29) {
            if (UserConfig.getInstance().hasStoredKey()) {
                return "";
            }
            String cached = deviceId;
            // Only a non-null id is reused, so a null from a missing service or permission is
            // retried on the next call.
            if (cached != null) {
                return cached;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                String permission = StringDecoder.decode(new byte[]{}, new byte[]{});
                int permissionState = ContextCompat.checkSelfPermission(context, permission);
                // 0 is PackageManager.PERMISSION_GRANTED; without the grant the id is not read and
                // stays as before.
                if (permissionState == 0) {
                    deviceId = telephonyManager.getDeviceId();
                }
            }
            // May be null when there is no TelephonyManager or the permission is not granted.
            return deviceId;
        }
        return "";
    }

    public static String getSimCountry(Context context) {
        String simCountry = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Without a TelephonyManager the locale's country, lowercased, is returned.
            if (telephonyManager == null) return Locale.getDefault().getCountry().toLowerCase();
            // A null ISO makes toLowerCase throw; the catch swallows it and the locale's country
            // is used instead.
            simCountry = telephonyManager.getSimCountryIso().toLowerCase();
        }
        catch (Throwable throwable) {
        }
        if (simCountry != null) {
            // An empty SIM country also falls back to the locale's country.
            if (simCountry.equals("") == false) return simCountry;
        }
        return Locale.getDefault().getCountry().toLowerCase();
    }

    public static String getSimOperator3(Context context) {
        // The decoded default is returned when context is null or when the lookup or call throws,
        // since operator is only replaced after getSimOperator succeeds.
        String operator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context == null) return operator;
        try {
            operator = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .getSimOperator();
            return operator;
        }
        catch (Throwable throwable) {
            return operator;
        }
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static String getTimeZoneName() {
        // daylight=false and style 0 (TimeZone.SHORT) give the short standard-time name in the
        // default locale.
        return TimeZone.getDefault().getDisplayName(false, 0);
    }

    // Calls a static (String, String) method found by reflection; falls back to defaultValue on failure.
    private static String invokeReflective(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            Object[] args = new Object[] {key, defaultValue};
            // The class object is passed as receiver, which Method.invoke ignores for a static
            // method; a missing class or method, a failed call or a non-String result all return
            // defaultValue, while a null result is returned as is.
            String result = (String) method.invoke(clazz, args);
            return result;
        }
        catch (Exception exception) {
            return defaultValue;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        // A null context counts as not connected.
        if (context == null) return false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getApplicationContext()
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (connectivityManager == null) return false;
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) return false;
            boolean connected = networkInfo.isConnected();
            if (!connected) return false;
            return true;
        }
        catch (NoSuchFieldError noSuchFieldError) {
            noSuchFieldError.printStackTrace();
            return false;
        }
    }

    public static boolean isRiskyEnvironment() {
        // Checks run in order and stop at the first match, so any one of the seven DeviceDetector
        // tests marks the environment as risky.
        if (DeviceDetector.hasBrandKeyword()) return true;
        if (DeviceDetector.hasSpecialBrand()) return true;
        if (DeviceDetector.isSuspiciousDevice()) return true;
        if (DeviceDetector.isBrandOneOfTwo()) return true;
        if (DeviceDetector.hasHardwareModel()) return true;
        if (DeviceDetector.hasModelKeyword()) return true;
        if (DeviceDetector.isManufacturerMatch()) return true;
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager connectivityManager;
        try {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (connectivityManager == null) return false;
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) return false;
            boolean connected = networkInfo.isConnected();
            if (!connected) return false;
            int type = networkInfo.getType();
            // Type 1 is ConnectivityManager.TYPE_WIFI, so a connected mobile network returns
            // false.
            if (1 != type) return false;
            return true;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    public static void requestPermission(Activity activity) {
        if (activity == null) return;
        // Runtime permission requests apply only from API 23; below that, or when the decoded
        // permission is already granted (0), nothing is requested.
        if (Build.VERSION.SDK_INT < 23) return;
        Context context = activity.getApplicationContext();
        if (ContextCompat.checkSelfPermission(context,
                StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) return;
        String[] permissions = new String[]{};
        ActivityCompat.requestPermissions(activity, permissions, 0);
    }
}

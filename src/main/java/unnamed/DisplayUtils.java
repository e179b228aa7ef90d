/*
 * Static helpers that read screen size, density and insets from a Context's resources and the
 * default Display, convert between dp, sp and pixels, set or clear window flag bits on an
 * Activity, and query system settings, locale, packages, storage and connectivity. The usable
 * width and height methods start from queryDisplaySize's two-element array and subtract a notch or
 * side inset only when orientation, the WindowHelper notch result and DeviceDetector checks all
 * agree. Every Settings lookup here defaults to 0 when the key is absent. The only mutable shared
 * state is cachedFeatureResult, which hasAnySystemFeature fills on its first call and reuses
 * afterwards.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.Locale;

public class DisplayUtils {

    private static final String keyUnused1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secureSettingKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secureSettingKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String globalSettingKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String globalSettingKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Captured once at class load from Resources.getSystem(), so unlike getDensity(Context) it
     * does not follow a Context's own resources; dpToPxFloat and dpToPxFloatArg use this fixed
     * value.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Null means not yet computed; set on the first hasAnySystemFeature call and never reset.
     */
    private static Boolean cachedFeatureResult = null;

    /**
     * Only NameNotFoundException is mapped to false; any other exception from the package manager
     * propagates to the caller.
     */
    public static boolean isPackageInstalled(Context context, String targetPackage) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(targetPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }

    public static int[] getRealDisplaySize(Context context) {
        return queryDisplaySize(context);
    }

    public static int getRealScreenHeight(Context context) {
        int heightPixels = getDisplayMetrics2(context).heightPixels;
        // The nav bar height is added to the resource-metrics height only when both the
        // DeviceDetector check and the global setting hold; otherwise the metrics height is
        // returned unchanged.
        if (DeviceDetector.isManufacturerMatch() && isGlobalFlagEnabled(context)) {
            return getNavBarHeight(context) + heightPixels;
        }
        return heightPixels;
    }

    public static int dpToPx(Context context, int i) {
        // Rounds by adding 0.5 before truncating: 10 dp at density 2.625 gives 26.25 + 0.5 =
        // 26.75, returned as 26. Truncation is toward zero, so -10 dp gives -25.75 and returns
        // -25.
        return (int) ((i * getDensity(context)) + 0.5d);
    }

    public static int pxToDp(Context context, int i) {
        return (int) ((i / getDensity(context)) + 0.5d);
    }

    private static int[] queryDisplaySize(Context context) {
        // Index 0 holds width and index 1 height. Three sources are tried in order, each later
        // success overwriting the earlier values: getMetrics, then two reflectively found no-arg
        // Display methods returning Integer, then getRealSize on SDK 17 and above. Exceptions are
        // swallowed, so the array holds whatever the last successful step produced.
        int[] size = new int[2];
        Display defaultDisplay = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        try {
            Method method = Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]);
            widthPixels = ((Integer) method.invoke(defaultDisplay, new Object[0])).intValue();
            // If the first reflective call succeeds but this one throws, width has already been
            // updated while height keeps the metrics value.
            heightPixels = ((Integer) Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(defaultDisplay, new Object[0])).intValue();
        } catch (Exception e) {
        }
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point point = new Point();
                // getRealSize fills point directly; the reflective call below receives the same
                // Point, and its coordinates are read only after both calls.
                defaultDisplay.getRealSize(point);
                Method method2 = Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Point.class);
                Object[] args = new Object[1];
                args[0] = point;
                method2.invoke(defaultDisplay, args);
                int x = point.x;
                widthPixels = x;
                heightPixels = point.y;
            } catch (Exception e2) {
            }
        }
        size[0] = widthPixels;
        size[1] = heightPixels;
        return size;
    }

    private static int getNavBarHeight(Context context) {
        // The resource id is looked up by name, type and package; an id of 0 means not found, and
        // -1 is returned as the sentinel that getSoftNavBarHeight tests with >= 0.
        int identifier = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return -1;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static int getUsableWidth(Activity activity) {
        return getUsableWidth(activity, WindowHelper.hasNotch(activity));
    }

    public static boolean hasMenuKey(Context context) {
        // Below SDK 11 this returns true without consulting ViewConfiguration; SDK 11 to 13
        // returns false; 14 and above asks ViewConfiguration.
        if (Build.VERSION.SDK_INT < 11) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 14) {
            return ViewConfiguration.get(context).hasPermanentMenuKey();
        }
        return false;
    }

    private static boolean checkReflectiveFlag() {
        boolean z = false;
        try {
            // A static no-arg method is invoked on a class found by name, then a no-arg method on
            // the returned object, and its Boolean is the result. Any failure, such as a missing
            // class, a null instance or a failed cast, prints the stack trace and yields false.
            Method method = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]);
            method.setAccessible(true);
            Object invoke = method.invoke(null, new Object[0]);
            Method declaredMethod = invoke.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]);
            declaredMethod.setAccessible(true);
            return ((Boolean) declaredMethod.invoke(invoke, new Object[0])).booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
            return z;
        }
    }

    public static boolean isSecureSettingZero(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), secureSettingKey2, 0) == 0;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics2(context).widthPixels;
    }

    public static String getLocaleString(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // On SDK 24 and above the first entry of the configuration's locale list is used; earlier
        // versions read the single locale field.
        Locale locale = Build.VERSION.SDK_INT >= 24 ? configuration.getLocales().get(0) : configuration.locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        return language + StringDecoder.decode(new byte[]{}, new byte[]{}) + country;
    }

    public static int getUsableWidth(Context context, boolean z) {
        int[] size = getRealDisplaySize(context);
        int i = size[0];
        // z2 is true when orientation equals 2. With z set, the second entry of
        // WindowHelper.getNotchSize is subtracted only when z2, isBrandOneOfTwo and a nonzero
        // secure setting all hold; without z, twice the side inset is subtracted when z2,
        // isBrandSuspicious and SDK below 26 hold, e.g. width 2340 with inset 80 gives 2180.
        boolean z2 = context.getResources().getConfiguration().orientation == 2;
        if (z) {
            return (z2 && DeviceDetector.isBrandOneOfTwo() && !isSecureSettingZero(context)) ? i - WindowHelper.getNotchSize(context)[1] : i;
        }
        return (z2 && DeviceDetector.isBrandSuspicious() && Build.VERSION.SDK_INT < 26) ? i - (NavigationBarHelper.getSideInset(context) * 2) : i;
    }

    public static boolean isGlobalFlagEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), globalSettingKey2, 0) != 0;
    }

    public static int getSoftNavBarHeight(Context context) {
        // Without a soft bar the result is 0. The named resource value is preferred; if it is
        // missing, real height minus getRealScreenHeight is used, e.g. 2340 - 2210 = 130.
        if (!hasSoftNavigationBar(context)) {
            return 0;
        }
        int navBarHeight = getNavBarHeight(context);
        if (navBarHeight >= 0) {
            return navBarHeight;
        }
        return getRealDisplaySize(context)[1] - getRealScreenHeight(context);
    }

    public static boolean hasSoftNavigationBar(Context context) {
        boolean hasPermanentMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        // A soft bar is assumed only when neither a permanent menu key nor key code 4 is reported
        // by the device.
        boolean deviceHasKey = KeyCharacterMap.deviceHasKey(4);
        return !hasPermanentMenuKey && !deviceHasKey;
    }

    public static boolean isExternalStorageReady() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState());
    }

    public static boolean isNotFullscreen(Context context) {
        boolean z = true;
        if (context instanceof Activity) {
            // Tests bit 1024 of the window attribute flags; a Context that is not an Activity
            // always yields true. isFullscreen returns the inverse of this test for an Activity.
            if ((((Activity) context).getWindow().getAttributes().flags & 1024) == 1024) {
                z = false;
            }
        }
        return z;
    }

    public static void clearFullscreenFlags(Activity activity) {
        Window window = activity.getWindow();
        // Clears bits 1024 and 512, undoing exactly what setFullscreenFlags adds.
        window.clearFlags(1024);
        window.clearFlags(512);
    }

    public static int dpToPxFloatArg(int i) {
        // Uses the static density captured at class load rather than a Context's metrics.
        return (int) ((i * density) + 0.5f);
    }

    public static int getActionBarHeight(Context context) {
        TypedValue typedValue = new TypedValue();
        // The theme attribute is resolved with reference following; its data is a complex
        // dimension converted with this Context's metrics, and 0 is returned when the attribute
        // does not resolve.
        if (context.getTheme().resolveAttribute(16843499, typedValue, true)) {
            int i = typedValue.data;
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            return TypedValue.complexToDimensionPixelSize(i, displayMetrics);
        }
        return 0;
    }

    public static int getViewUsableWidth(View view) {
        return getUsableWidth(view.getContext(), WindowHelper.hasNotch(view));
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected(Context context) {
        return ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo() != null;
    }

    public static int getUsableHeight(Activity activity) {
        return getUsableHeight(activity, WindowHelper.hasNotch(activity));
    }

    public static final boolean hasAnySystemFeature(Context context) {
        // The first call checks two feature names and caches true if either is present; later
        // calls return that cached value without consulting the Context passed in.
        if (cachedFeatureResult == null) {
            PackageManager packageManager = context.getPackageManager();
            boolean hasSystemFeature = packageManager.hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean hasSystemFeature2 = packageManager.hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedFeatureResult = hasSystemFeature || hasSystemFeature2;
        }
        return cachedFeatureResult;
    }

    public static int getSystemDimensionPixelSize(Context context) {
        int i = 0;
        // A matching manufacturer uses a named resource lookup, returning 0 when missing.
        // Otherwise a class found by name is instantiated, one field's value is parsed from its
        // string form as a resource id, and that dimension is returned when positive; any
        // exception prints and returns 0.
        if (DeviceDetector.isManufacturerMatch()) {
            int identifier = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (identifier > 0) {
                return context.getResources().getDimensionPixelSize(identifier);
            }
            return 0;
        }
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int parseInt = Integer.parseInt(cls.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(cls.newInstance()).toString());
            if (parseInt > 0) {
                i = context.getResources().getDimensionPixelSize(parseInt);
            }
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @TargetApi(17)
    public static boolean isGlobalFlagDisabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), globalSettingKey, 0) == 0;
    }

    public static boolean isSecureFlagSet(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), secureSettingKey, 0) != 0;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static boolean isLocaleCountry(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = Build.VERSION.SDK_INT >= 24 ? configuration.getLocales().get(0) : configuration.locale;
        return locale.getCountry().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getViewUsableHeight(View view) {
        return getUsableHeight(view.getContext(), WindowHelper.hasNotch(view));
    }

    public static boolean isFeatureEnabled(Context context) {
        // The reflective flag must be true; when hasSpecialBrand also holds, the secure setting
        // must additionally be nonzero.
        return checkReflectiveFlag() && (!DeviceDetector.hasSpecialBrand() || isSecureFlagSet(context));
    }

    public static int pxToSp(Context context, int i) {
        // Uses scaledDensity, which follows the user's font scale, with the same
        // add-0.5-and-truncate rounding as the dp conversions.
        return (int) ((i / getScaledDensity(context)) + 0.5d);
    }

    public static int spToPx(Context context, int i) {
        return (int) ((getScaledDensity(context) * i) + 0.5d);
    }

    public static boolean isFullscreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & 1024) == 1024;
    }

    public static void setFullscreenFlags(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(512);
        window.addFlags(1024);
    }

    public static int dpToPxFloat(float f) {
        return (int) ((f * density) + 0.5f);
    }

    private static int getUsableHeight(Context context, boolean z) {
        int i = getRealDisplaySize(context)[1];
        boolean z2 = context.getResources().getConfiguration().orientation == 1;
        // z2 is true when orientation equals 1. Height drops by twice the side inset only when
        // there is no notch, z2 holds, isBrandSuspicious holds and SDK is below 26; unlike
        // getUsableWidth, the notch path never changes the result.
        return (z || !z2 || !DeviceDetector.isBrandSuspicious() || Build.VERSION.SDK_INT >= 26) ? i : i - (NavigationBarHelper.getSideInset(context) * 2);
    }

    public static float getScaledDensity(Context context) {
        return context.getResources().getDisplayMetrics().scaledDensity;
    }
}

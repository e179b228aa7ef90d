package unnamed;

import android.os.Build;

import java.util.Locale;

/** Tells device makers apart by the Build fields (their notch, navigation bar and notification quirks differ). */
public final class DeviceDetector {
    private DeviceDetector() {
    }

    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }

    /** Huawei (HMS) devices. */
    public static boolean isManufacturerMatch() {
        return lower(Build.MANUFACTURER).contains("huawei");
    }

    /** Xiaomi or its Redmi brand. */
    public static boolean isBrandOneOfTwo() {
        String brand = lower(Build.BRAND);
        return brand.contains("xiaomi") || brand.contains("redmi");
    }

    /** Meizu, whose navigation bar sits beside the content in landscape. */
    public static boolean isBrandSuspicious() {
        return lower(Build.BRAND).contains("meizu");
    }

    /** Honor, sold apart from Huawei. */
    public static boolean hasSpecialBrand() {
        return lower(Build.BRAND).contains("honor");
    }

    public static boolean hasBrandKeyword() {
        return lower(Build.BRAND).contains("oppo");
    }

    public static boolean isSuspiciousDevice() {
        return lower(Build.BRAND).contains("vivo");
    }

    public static boolean hasHardwareModel() {
        return lower(Build.HARDWARE).contains("kirin");
    }

    public static boolean hasModelKeyword() {
        return lower(Build.MODEL).contains("oneplus");
    }
}

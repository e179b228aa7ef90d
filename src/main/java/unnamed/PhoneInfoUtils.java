package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/** The phone's name and vendor for the device info that requests carry. */
public final class PhoneInfoUtils {
    private PhoneInfoUtils() {
    }

    public static String getDeviceName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return TextUtils.isEmpty(name) ? Build.MODEL : name;
    }

    public static String getVendor(Context context) {
        return Build.BRAND;
    }
}

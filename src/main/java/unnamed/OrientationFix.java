/*
 * Clears an activity's fixed screen orientation on API level 26 when its theme is translucent or
 * floating, using reflection for both the check and the change. If a reflective step throws, the
 * exception is printed and the orientation stays as it was.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OrientationFix {

    /**
     * Returns false if any lookup or the invoke throws, so fixOrientation then does nothing.
     */
    private static boolean isTranslucentOrFloating(Activity activity) {
        boolean result = false;
        try {
            TypedArray styledAttributes = activity
                    .obtainStyledAttributes((int[]) Class.forName(
                            StringDecoder.decode(new byte[]{}, new byte[]{})).getField(
                            StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .get(null));
            Method declaredMethod = ActivityInfo.class
                    .getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), TypedArray.class);
            declaredMethod.setAccessible(true);
            // Invoked with a null receiver, so the looked-up ActivityInfo method must be static.
            // Its Boolean result is unboxed into result.
            result = (Boolean) declaredMethod.invoke(null, styledAttributes);
            declaredMethod.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // On API 26, translucent or floating activities get their requested orientation cleared
    public static void fixOrientation(Activity activity) {
        // The && short-circuits, so no reflection runs on other API levels.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating(activity)) {
            // The success flag it returns is ignored.
            unspecifyOrientation(activity);
        }
    }

    private static boolean unspecifyOrientation(Activity activity) {
        boolean result = false;
        try {
            Field declaredField = Activity.class.getDeclaredField(StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
            declaredField.setAccessible(true);
            ((ActivityInfo) declaredField.get(activity)).screenOrientation = -1;
            declaredField.setAccessible(false);
            // Set only after the field read and the assignment both succeed.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}

/*
 * Converts between pixels and density-independent pixels, using the system display density that is
 * read once when the class loads.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtils {

    /**
     * Stays 1 when system resources are unavailable, which turns both conversions into plain
     * rounding.
     */
    private static float density = 1f;

    static {
        Resources systemResources = Resources.getSystem();
        if (systemResources != null) {
            density = systemResources.getDisplayMetrics().density;
        }
    }

    public static int pxToDp(float px) {
        long startTime = System.currentTimeMillis();
        // Adding 0.5 before the int cast rounds to the nearest value. With density 2, 5 px gives
        // 2.5 + 0.5 = 3.0, so 3 dp.
        int result = (int) (px / density + 0.5f);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274967L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int dpToPx(float dp) {
        long startTime = System.currentTimeMillis();
        // Uses the same rounding. With density 3, 1.5 dp gives 4.5 + 0.5 = 5.0, so 5 px.
        int result = (int) (dp * density + 0.5f);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274967L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}

/*
 * Measures the time between two back-to-back clock reads and prints it with decoded text when it
 * exceeds a fixed threshold; the second method repeats these steps and also returns a string.
 */
package unnamed;

import android.content.Context;

public class TimingHelper {
    public static void logElapsedTime(Context context, String operation) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        // Nothing runs between the two reads, so elapsed is usually 0 and can be negative if the
        // system clock steps back.
        long elapsed = endTime - startTime;
        // Prints the elapsed time only above a fixed threshold
        if (elapsed > 1712718275984L) {
            System.out.println(elapsed + (StringDecoder.decode(new byte[]{},
            new byte[]{})));
        }
    }

    /**
     * Same measurement and print as logElapsedTime, then returns the empty literal whatever
     * elapsed was.
     */
    public static String checkElapsedTime(Context context) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1712718275984L) {
            System.out.println(elapsed + (StringDecoder.decode(new byte[]{},
            new byte[]{})));
        }
        return "";

    }
}

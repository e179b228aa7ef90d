/*
 * Small static helpers for null-safe checks, quiet closing, digit counting, number formatting and
 * clamping; formatWithPlaceholder relies on digitCount to decide when to replace a number.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.Locale;

public class StreamUtils {

    public static boolean isEmpty(@Nullable CharSequence str) {
        // Whitespace-only text counts as non-empty.
        return str == null || str.length() == 0;
    }

    public static void closeQuietly(Closeable closeable) {

        // A null argument is ignored, and an IOException is printed, not rethrown; runtime
        // exceptions still propagate.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取数字的位数
     */
    public static int digitCount(int value) {
        // Zero and negative values count as 0 digits.
        if (value <= 0) {
            return 0;
        }

        // Adds one to log10 and truncates: 999 gives 2.9996 + 1, which becomes 3, and 1000 gives
        // exactly 3 + 1, which becomes 4.
        return (int) (Math.log10(value) + 1);
    }

    /**
     * 获取数字的位数
     */
    public static int digitCountLong(long value) {
        if (value <= 0) {
            return 0;
        }

        return (int) (Math.log10(value) + 1);
    }

    public static String formatDouble(double value) {
        // Locale.CHINESE pins the output format regardless of the device's default locale.
        return String.format(Locale.CHINESE, ilI1.iIiil1(new byte[]{}, new byte[]{}), value);
    }

    public static boolean equalsNullSafe(Object a, Object b) {
        // Two nulls give true, while a null a with a non-null b gives false without calling
        // equals.
        return (a == b) || (a != null && a.equals(b));
    }

    public static String formatFloat(float value) {
        return String.format(Locale.CHINESE, ilI1.iIiil1(new byte[]{}, new byte[]{}), value);
    }

    /**
     * 当需要格式化的数字超过指定位数时，就用占位符拼接的结果代替
     *
     * @param need2FormatV 需要格式化的数字
     * @param limit        最多显示的位数
     * @return 填充后的结果
     */
    public static String formatWithPlaceholder(int need2FormatV, int limit) {
        // A negative input has digitCount 0, so it is always returned unchanged.
        if (digitCount(need2FormatV) <= limit) {
            return String.valueOf(need2FormatV);
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Example: 12345 with limit 3 has 5 digits, so the result is three placeholder pieces
        // followed by the suffix.
        for (int i = 1; i <= limit; i++) {
            stringBuilder.append(ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return stringBuilder.append(ilI1.iIiil1(new byte[]{}, new byte[]{})).toString();
    }

    public static int clamp(int value, int min, int max) {
        // min is checked first, so if min exceeds max, values below min return min and the rest
        // return max; e.g. clamp(5, 10, 0) gives 10 and clamp(20, 10, 0) gives 0.
        if (value < min) {
            return min;
        }

        if (value > max) {
            return max;
        }

        return value;
    }

    public static float clamp(float value, float min, float max) {
        // A NaN value fails both comparisons and is returned as NaN.
        if (value < min) {
            return min;
        }

        if (value > max) {
            return max;
        }

        return value;
    }
}

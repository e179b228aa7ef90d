/*
 * Static helpers turn numbers into display text and check or reduce simple values: byte counts
 * scaled by 1024, half-up rounding through BigDecimal, an array maximum and a digit test. The
 * methods are independent and share no state. Each one reads the wall clock on entry and computes
 * its result. Before every return it compares the elapsed milliseconds with a fixed constant and,
 * when that is exceeded, prints the elapsed time followed by a decoded suffix.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberFormatUtils {
    public static String formatDouble(double value) {
        long startTime = System.currentTimeMillis();
        // The pattern is decoded by StringDecoder on every call, and String.format applies the
        // default locale, so digit and decimal separators can vary with platform settings.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Formats a byte count in the largest fitting unit (steps of 1024), rounded half up to the given number of decimals.
     */
    public static String formatBytes(double bytes, int decimals) {
        long startTime = System.currentTimeMillis();
        // Each unit is the previous one divided by 1024, and the first quotient below 1 picks the
        // unit; e.g. 1536 bytes gives kilo 1.5 and mega about 0.0015, so with 2 decimals the
        // result is "1.50" plus that branch's decoded suffix.
        double kilo = bytes / 1024.0;
        // Counts under 1024, including zero and every negative value, skip rounding and keep
        // Double's own text, e.g. 512 gives "512.0".
        if (kilo < 1) {
            String result = bytes + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275296L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double mega = kilo / 1024.0;
        if (mega < 1) {
            // Double.toString yields the shortest decimal text for kilo, so half-up rounding acts
            // on that text rather than on the binary value.
            String result = new BigDecimal(Double.toString(kilo)).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275296L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double giga = mega / 1024.0;
        if (giga < 1) {
            String result = new BigDecimal(Double.toString(mega)).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275296L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double tera = giga / 1024.0;
        if (tera < 1) {
            String result = new BigDecimal(Double.toString(giga)).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275296L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Values of 1024 tera and above stay in this last unit; unlike the branches above,
        // BigDecimal(double) here starts from the exact binary value of tera, so a tie such as
        // 1.005 rounds to 1.00 at two decimals.
        String result = new BigDecimal(tera).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static double roundToOneDecimal(double value) {
        long startTime = System.currentTimeMillis();
        // new BigDecimal(double) keeps the exact binary value, so 0.25 becomes 0.3, but 0.15,
        // which is stored slightly below 0.15, becomes 0.1.
        double result = new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int max(int[] values) {
        long startTime = System.currentTimeMillis();
        // Seeding with the first element means an empty array throws
        // ArrayIndexOutOfBoundsException and a null array throws NullPointerException; the loop
        // then revisits that first element without effect.
        int maximum = values[0];
        for (int current : values) {
            if (current > maximum) {
                maximum = current;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return maximum;
    }

    public static String formatDoubleValue(double value) {
        long startTime = System.currentTimeMillis();
        // Follows the same steps as formatDouble, with a pattern decoded from this call's own byte
        // arrays.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean isDigitsOnly(String text) {
        long startTime = System.currentTimeMillis();
        // Null is rejected here, while an empty string passes because the loop below never runs.
        if (text == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275296L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0-9, so
            // fullwidth or Arabic-Indic digits also pass.
            if (!Character.isDigit(text.charAt(i))) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275296L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public static String formatDoubleText(double value) {
        long startTime = System.currentTimeMillis();
        // Follows the same steps as formatDouble, with a pattern decoded from this call's own byte
        // arrays.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}

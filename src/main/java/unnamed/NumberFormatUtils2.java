/*
 * Static helpers that turn numbers into display strings and check or reduce simple numeric input.
 * The format methods pass the value to String.format with a decoded pattern. formatBytes divides
 * by 1024 step by step to pick a unit, rounding half up with BigDecimal.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberFormatUtils2 {

    /**
     * String.format without a locale uses the default locale, so the decimal separator follows
     * device settings.
     */
    public static String formatDecimal(double num) {
        return String.format(StringDecoder.decode(new byte[]{},
                new byte[]{}),num);
    }

    /**
     * An input of 2048 gives kbNum 2.0 with mbNum under 1, so "2.0" is scaled to remainLen digits
     * and given that branch's suffix. Below 1024 the raw double, such as 512.0, is returned
     * unscaled.
     */
    public static String formatBytes(double fileSize, int remainLen){
        double kbNum = fileSize / 1024;
        if(kbNum < 1) {
            return fileSize + StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }

        double mbNum = kbNum / 1024;
        if(mbNum < 1) {
            return new BigDecimal(Double.toString(kbNum)).setScale(remainLen, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double gbNum = mbNum / 1024;
        if(gbNum < 1) {
            return new BigDecimal(Double.toString(mbNum)).setScale(remainLen, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double tbNum = gbNum / 1024;
        if(tbNum < 1) {
            return new BigDecimal(Double.toString(gbNum)).setScale(remainLen, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Unlike the branches above, this builds from the double's exact binary value rather than
        // its decimal string.
        return new BigDecimal(tbNum).setScale(remainLen, BigDecimal.ROUND_HALF_UP).toPlainString()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Rounds the exact binary value: 0.25 becomes 0.3, but 0.15 is stored slightly below 0.15 and
     * becomes 0.1.
     */
    public static double roundOneDecimal(double b){
        return new BigDecimal(b).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Throws ArrayIndexOutOfBoundsException on an empty array; {3, 9, 4} returns 9.
     */
    public static int maxValue(int[] arr){
        int maxValue = arr[0];
        for(int iterIndex = 1;iterIndex < arr.length;++iterIndex){
            if(arr[iterIndex] > maxValue){
                maxValue = arr[iterIndex];
            }
        }
        return maxValue;
    }

    public static String formatFixed(double value) {
        return String.format(StringDecoder.decode(new byte[]{},
                new byte[]{}),value);
    }

    /**
     * Accepts only digit characters, so "-1" and "1.5" are false. The empty string is true because
     * the loop never runs.
     */
    public static boolean isNumeric(String str) {
        if(str == null) {
            return false;
        }

        for(int iterIndex = 0; iterIndex < str.length(); iterIndex++) {
            if(!Character.isDigit(str.charAt(iterIndex))) {
                return false;
            }
        }

        return true;
    }

    public static String formatTwoDecimals(double i) {
        String strDouble = String.format(StringDecoder.decode(new byte[]{},
                new byte[]{}), i);
        return strDouble;
    }
}

/*
 * Provides static decimal arithmetic, rounding, random-number and formatting helpers built on
 * BigDecimal and DecimalFormat. Double arguments pass through Double.toString before arithmetic
 * and come back through doubleValue, while string arguments are parsed straight into BigDecimal.
 * Each method with a scale parameter throws for a negative scale and rounds half-up. Format
 * patterns, exception messages and suffixes come from StringDecoder.decode.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalMath {
    private static final int DEFAULT_SCALE = 10;
    /**
     * Parses the text as a double and formats it with the decoded DecimalFormat pattern; text that
     * is not a number is returned unchanged, but null still throws NullPointerException from
     * parseDouble.
     */
    public static String formatNumber(String str) {
        try {
            double value = Double.parseDouble(str);
            DecimalFormat format = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return format.format(value);
        } catch (NumberFormatException e) {
            return str;
        }
    }

    /**
     * Subtracts str2 from str1 exactly and then rounds half-up, e.g. "5.678" minus "1.2" at scale
     * 2 gives "4.48"; a negative scale throws IllegalAccessException.
     */
    public static String subtractScaled(String str1, String str2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return new BigDecimal(str1).subtract(new BigDecimal(str2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static int randomInt(int min, int max) {
        if (max == min) {
            return max;
        }
        // The width is max - min + 1 so that truncation can reach max: for min 2 and max 5,
        // Math.random() * 4 + 2 lies in [2, 6) and casts to 2 through 5.
        return (int) ((Math.random() * (max - min + 1)) + min);
    }

    public static int randomUpTo(int maxValue){
        return (int)randomInt(0, maxValue);
    }

    // 提供精确的小数位四舍五入处理。
    public static double roundDouble(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Double.toString gives the shortest decimal form of v, so 2.675 is rounded as exactly
        // 2.675 and gives 2.68 at scale 2, rather than rounding the slightly smaller binary value
        // down.
        BigDecimal b = new BigDecimal(Double.toString(v));
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String addAndFormat(String num1, String num2) {
        // 使用字符串构造器创建BigDecimal对象，避免精度损失
        BigDecimal bd1 = new BigDecimal(num1);
        BigDecimal bd2 = new BigDecimal(num2);
        BigDecimal sum = bd1.add(bd2);
        // The sum is exact, but it is converted to double before formatting, so digits beyond
        // double precision do not reach the output.
        DecimalFormat format = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(sum.doubleValue());
    }

    public static String formatCount(long count) {
        if (count <= 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Counts of 10000 or more are divided by 10000 and rounded half-up to one decimal, e.g.
        // 12345 becomes 1.2, and the decoded suffix is then appended as text.
        double dv = count / 10000.0d;
        BigDecimal b = new BigDecimal(dv);
        return b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean isGreater(String str1, String str2) {
        BigDecimal bd1 = new BigDecimal(str1);
        BigDecimal bd2 = new BigDecimal(str2);
        // compareTo ignores scale, so "2.0" against "2" compares equal and returns false.
        return bd1.compareTo(bd2) > 0;
    }

    // 提供精确的加法运算。
    public static double addDouble(double v1, double v2) {
        // Because operands pass through Double.toString, addDouble(0.1, 0.2) returns 0.3 rather
        // than the 0.30000000000000004 of plain double addition.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    // 提供精确的减法运算。
    public static double subtractDouble(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    // 提供精确的乘法运算。
    public static double multiplyDouble(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    // 提供精确的乘法运算，结果按scale四舍五入。
    public static double multiplyRounded(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The product becomes a double and is re-parsed by roundDouble, which is also where a
        // negative scale is rejected, after the multiplication.
        return roundDouble(b1.multiply(b2).doubleValue(), scale);
    }
    // 默认除法运算精度
    public static double divideDefault(double v1, double v2) {
        return divideDouble(v1, v2, DEFAULT_SCALE);
    }
    // 提供(相对)精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
    public static double divideDouble(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // A zero divisor throws ArithmeticException; otherwise the quotient is rounded half-up at
        // scale, e.g. 1 by 3 at scale 10 gives 0.3333333333.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    // 提供精确的小数位四舍五入处理(基于String的实现)。
    public static String roundString(String str, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b = new BigDecimal(str);
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String addScaled(String str1, String str2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String multiplyStrings(String str1, String str2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        return b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static BigDecimal subtractDecimal(String str1, String str2) {
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        return b1.subtract(b2);
    }

    public static String remainderString(String str1, String str2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        // The remainder takes the sign of str1, e.g. "-7" and "3" give -1, which at scale 2 is
        // "-1.00".
        return b1.remainder(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String divideDefaultString(String str1, String str2) {
        return divideStrings(str1, str2, DEFAULT_SCALE);
    }

    public static String divideStrings(String str1, String str2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        // Passing a scale and rounding mode avoids the ArithmeticException that exact division
        // throws for non-terminating quotients such as 1 by 3.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).toString();
    }

    public static BigDecimal multiplyDecimal(String str1, String str2) {
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        return b1.multiply(b2);
    }

    public static BigDecimal addDecimal(String str1, String str2) {
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        return b1.add(b2);
    }

    public static String formatDouble(double d) {
        DecimalFormat format = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(d);
    }
    public static String formatDefault(double d) {
        return formatDouble(d);
    }

    public static BigDecimal remainderDecimal(BigDecimal m, BigDecimal n, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal remainder = m.remainder(n);
        // A zero n makes remainder throw ArithmeticException before any scaling happens.
        return remainder.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }
}

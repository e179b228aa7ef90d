/*
 * Derives small numeric codes from the trailing characters of a string and checks them. charMod8
 * maps a character into 1..8, and charMod16 maps hex digits to their value. buildCode joins the
 * last-character value of pwd with a bucket number taken from its last three characters.
 * resolveTimestampCode reads such a pair back and finds a number in that bucket whose last hex
 * digit gives the same value. matchesCheckDigit compares the value of the device client ID's last
 * character against each part of a split string.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 基于设备信息和时间戳的校验码生成与匹配工具
 *
 */
public class CodeUtils {
    /**
     * Returned by getCheckDigit when there is no client ID; it lies outside charMod8's range of
     * 1..8.
     */
    public static final int INVALID = -1;

    /**
     * For pwd abc, the last char c gives 5 and the suffix gives 68, so the code is 5, then the
     * separator, then 68.
     */
    public static String buildCode(String pwd) {
        String code = String.valueOf(getLastDigitCode(pwd));
        code = code + ilI1.iIiil1(new byte[]{}, new byte[]{});
        code = code + computeSuffix(pwd);
        return code;
    }

    /**
     * 解析时间戳密码
     * 根据{@link #buildCode}生成的校验码和索引，在对应的十六进制区间内查找匹配项，
     * 返回当前时间戳加十六进制字符串；未找到时返回空字符串。
     */
    public static String resolveTimestampCode(String code) {
        try {
            // 将代码分割成两个部分：校验码和索引
            String[] arr = code.split(ilI1.iIiil1(new byte[]{}, new byte[]{}));
            // Missing parts or non-numeric text throw and end in the empty-string return. A check
            // value of 777 or -1 never matches, because charMod8 only yields 1..8.
            int checkIndex = Integer.parseInt(arr[0]);
            // Bucket n covers the 41 values starting at (n-1)*41, so bucket 68 spans 2747 to 2787.
            // With check value 5, the scan tries 0xabb, whose last char b gives 4. It then tries
            // 0xabc, whose last char c gives 5, and returns the current millis followed by abc.
            int index = Integer.parseInt(arr[1]);
            // 计算代码起始索引
            int codeStartIndex = (--index) * 41;
            // 计算代码结束索引
            int codeEndIndex = codeStartIndex + (41 - 1);

            // 遍历代码段
            for (int i = codeStartIndex; i <= codeEndIndex; i++) {
                // 将整数转换为十六进制字符串
                String hexStr = Integer.toHexString(i);
                // 检查校验码是否匹配
                if (charMod8(hexStr.charAt(hexStr.length() - 1)) == checkIndex) {
                    // 如果找到匹配项，返回时间戳加十六进制字符串
                    return System.currentTimeMillis() + hexStr;
                }
            }
        } catch (Exception e) {
            // 捕获并忽略异常
        }
        // 如果没有找到匹配项，返回空字符串
        return "";
    }

    public static int getCheckDigit() {
        String clientId = DeviceInfoHelper.getClientId(AppUtils3.getApplication());

        if (TextUtils.isEmpty(clientId) || clientId.length() < 1) {
            return INVALID;
        }

        char lastDigit = clientId.charAt(clientId.length() - 1);
        return charMod8(lastDigit);
    }

    /**
     * The value 777 marks empty input; it is outside 1..8, so a code built from it never resolves.
     */
    public static int getLastDigitCode(String pwd) {
        if (TextUtils.isEmpty(pwd) || pwd.length() < 1) {
            return 777;
        }

        char lastDigit = pwd.charAt(pwd.length() - 1);
        return charMod8(lastDigit);
    }

    /**
     * Succeeds if any separator-split part equals the device check digit as text; without a client
     * ID it compares against -1.
     */
    public static boolean matchesCheckDigit(String checkPwd) {
        if (TextUtils.isEmpty(checkPwd)) {
            return false;
        }

        String checkDigit = String.valueOf(getCheckDigit());

        try {
            String[] arr = checkPwd.split(ilI1.iIiil1(new byte[]{}, new byte[]{}));
            for (String s : arr) {
                if (checkDigit.equals(s)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // 捕获并忽略异常
        }
        return false;
    }

    /**
     * Letters from a upward are shifted to start at 10, and other characters keep their code
     * point. For example, 7 is 55, 55 % 8 = 7, result 8; b becomes 11, result 4. Since a char is
     * never negative, the result is always 1..8.
     */
    public static int charMod8(char c) {
        // 字符转换为数字
        int num = (int) c;
        if (num >= ('a')) {
            num = num - 'a' + 10;
        }
        try {
            // 按8取余
            return num % 8 + 1;
        } catch (Exception e) {
        }
        return 1;
    }

    /**
     * Digits 0-9 and lowercase a-f yield their hex value: 0 is 48 % 16 = 0, and f is 15.
     */
    public static int charMod16(char c) {
        // 字符转换为数字
        int num = (int) c;
        if (num >= ('a')) {
            num = num - 'a' + 10;
        }
        try {
            // 按16取余
            return num % 16;
        } catch (Exception e) {
        }
        return 1;
    }

    public static int computeSuffix(String pwd) {
        try {
            if (!TextUtils.isEmpty(pwd) && pwd.length() >= 3) {
                // 获取最后3位字符
                char hundredsChar = pwd.charAt(pwd.length() - 3);
                char tensChar = pwd.charAt(pwd.length() - 2);
                char unitsChar = pwd.charAt(pwd.length() - 1);
                // Reads the last three characters as hex digits, giving 0..4095, then numbers
                // buckets of 41 from 1. For example, abc is 2748, and 2748 / 41 = 67, so the
                // suffix is 68. Fewer than three characters gives 1.
                int totalValue = charMod16(hundredsChar) * 16 * 16 + charMod16(tensChar) * 16 + charMod16(unitsChar);
                totalValue /= 41;
                totalValue += 1;
                return totalValue;
            }
        } catch (Exception e) {
        }
        return 1;
    }
}

/*
 * Parses the map returned by the Alipay AuthTask into typed fields. The constructor copies three
 * top-level entries (status, result text, memo). It then splits the result text into parts and
 * fills user id, auth code, sign and sub code from parts that start with known prefixes, passing
 * each value through trimValue. The getters return these stored fields, and toString joins sign,
 * status, memo and result into one labelled string.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

public class AlipayAuthResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * Filled only from parts of the result text; each stays null when no part carries its prefix
     * or when the map is null.
     */
    private String authCode;
    private String subCode;
    private String userId;
    private String sign;

    /**
     * A null map leaves every field null. Keys other than the three matched ones are ignored, and
     * the trim flag is passed to trimValue for every extracted value.
     */
    public AlipayAuthResult(Map<String, String> rawResult, boolean trim) {
        if (rawResult != null) {
            Iterator<String> keyIterator = rawResult.keySet().iterator();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    memo = rawResult.get(key);
                }
            }
            // When the map is non-null it must contain the result key, because its value is split
            // here without a null check. String.split reads the separator as a regular expression.
            String[] resultValue = result.split(StringDecoder.decode(new byte[]{11}, new byte[]{}));
            String[] parts = resultValue;
            int count = resultValue.length;
            // Each part is checked against the prefixes in order, and the first match wins; if two
            // parts share a prefix, the later one overwrites the field.
            for (int index = 0; index < count; ++index) {
                String value = parts[index];
                if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    userId = trimValue(substringAfterPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), value), trim);
                } else if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    authCode = trimValue(substringAfterPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), value), trim);
                } else if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    sign = trimValue(substringAfterPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), value), trim);
                } else if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    subCode = trimValue(substringAfterPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), value), trim);
                }
            }
        }
    }

    /**
     * Returns value unchanged when trim is false or value is empty. Otherwise it removes one
     * leading mark with replaceFirst, which reads the mark as a regular expression. It also drops
     * one trailing character when the value ends with the end mark, so that mark is expected to be
     * a single character.
     */
    private String trimValue(String value, boolean trim) {
        long startTime = System.currentTimeMillis();
        String trimmed = value;
        if (trim && !TextUtils.isEmpty(value)) {
            if (trimmed.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                trimmed = trimmed.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (trimmed.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                trimmed = trimmed.substring(0, trimmed.length() - 1);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return trimmed;
    }

    /**
     * Returns value without its first prefix.length() characters. Callers pass only values already
     * checked with startsWith(prefix), so the substring stays in range.
     */
    private String substringAfterPrefix(String prefix, String value) {
        long startTime = System.currentTimeMillis();
        String remainder = value.substring(prefix.length(), value.length());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remainder;
    }

    public String getMemo() {
        long startTime = System.currentTimeMillis();
        String value = memo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getSign() {
        long startTime = System.currentTimeMillis();
        String value = sign;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the auth code parsed from the result text, or null when no part carried it.
     */
    public String getAuthCode() {
        long startTime = System.currentTimeMillis();
        String value = authCode;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the user id parsed from the result text, or null when no part carried it.
     */
    public String getUserId() {
        long startTime = System.currentTimeMillis();
        String value = userId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getSubCode() {
        long startTime = System.currentTimeMillis();
        String value = subCode;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getResultStatus() {
        long startTime = System.currentTimeMillis();
        String value = resultStatus;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getResult() {
        long startTime = System.currentTimeMillis();
        String value = result;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    public String toString() {
        // Null fields appear as the text null through string concatenation. Auth code, user id and
        // sub code are not included.
        long startTime = System.currentTimeMillis();
        String text =
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sign + StringDecoder.decode(new byte[]{}, new byte[]{})
                + resultStatus + StringDecoder.decode(new byte[]{}, new byte[]{})
                + memo + StringDecoder.decode(new byte[]{}, new byte[]{})
                + result + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }
}

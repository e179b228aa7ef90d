/*
 * Helpers that coerce loosely typed JSON values to Double, Boolean, Long, Integer or String,
 * returning null when a value cannot be converted rather than throwing. typeMismatch and typeError
 * build and throw JSONException messages for values of the wrong type, and checkDouble rejects
 * numbers that JSON cannot represent.
 */
package unnamed;

import org.json.JSONException;

public class JsonValues {
    /**
     * A null argument fails every instanceof test and so yields null; any Number other than Double
     * is widened through doubleValue.
     */
    public static Double toDouble(Object obj) {
        if (obj instanceof Double) {
            return (Double)obj;
        } else if (obj instanceof Number) {
            return ((Number)obj).doubleValue();
        } else if (obj instanceof String) {
            try {
                // Double.valueOf also accepts surrounding whitespace and the words NaN and
                // Infinity, so those strings give non-finite results here; checkDouble is the
                // separate guard against them.
                return Double.valueOf((String)obj);
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Only two strings are recognised, each compared without regard to case; the first gives true,
     * the second false, and any other string or type gives null.
     */
    public static Boolean toBoolean(Object obj) {
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        if (obj instanceof String) {
            final String value = (String)obj;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(value)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(value)) {
                return false;
            }
        }
        return null;
    }

    /**
     * Declared to return an exception but always throws, so callers can write "throw
     * typeMismatch(...)" and satisfy the compiler; the message includes the value and its class
     * name only when the value is non-null.
     */
    public static JSONException typeMismatch(Object indexOrName, Object actual, String requiredType)
            throws JSONException {
        if (actual == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + indexOrName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + actual + StringDecoder.decode(new byte[]{}, new byte[]{}) + indexOrName + StringDecoder.decode(new byte[]{}, new byte[]{}) + actual.getClass().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + requiredType);
        }
    }

    public static double checkDouble(double d) throws JSONException {
        // Infinity and NaN have no JSON number form, so they are rejected here instead of being
        // written out.
        if (Double.isInfinite(d) || Double.isNaN(d)) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + d);
        }
        return d;
    }

    public static Long toLong(Object obj) {
        if (obj instanceof Long) {
            return (Long) obj;
        } else if (obj instanceof Number) {
            return ((Number)obj).longValue();
        } else if (obj instanceof String) {
            try {
                // The string is parsed as a double and then truncated, so "3.9" becomes 3; values
                // beyond the long range saturate to the nearest limit and "NaN" becomes 0.
                return (long) Double.parseDouble((String)obj);
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Keeps null as null rather than turning it into the text "null" as String.valueOf would.
     */
    public static String objectToString(Object o) {
        if (o instanceof String) {
            return (String) o;
        }
        return o != null ? String.valueOf(o) : null;
    }

    /**
     * Same throw-only pattern as typeMismatch, but with no index or field name in the message.
     */
    public static JSONException typeError(Object actual, String requiredType) throws JSONException {
        if (actual == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + actual + StringDecoder.decode(new byte[]{}, new byte[]{}) + actual.getClass().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + requiredType);
        }
    }

    public static Integer toInteger(Object obj) {
        if (obj instanceof Integer) {
            return (Integer) obj;
        } else if (obj instanceof Number) {
            // Narrowing a Long through intValue keeps only its low 32 bits, so large values wrap
            // instead of saturating.
            return  ((Number)obj).intValue();
        } else if (obj instanceof String) {
            try {
                // Unlike the Number branch, the double-to-int cast saturates, so "3e10" becomes
                // Integer.MAX_VALUE and "-2.7" becomes -2.
                return (int) Double.parseDouble((String)obj);
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            return null;
        }
    }
}

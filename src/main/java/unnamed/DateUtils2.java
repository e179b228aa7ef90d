/*
 * Formats and parses dates through SimpleDateFormat instances cached per pattern and locale, one
 * per thread, because a single SimpleDateFormat must not be shared between threads. Each public
 * method goes through the synchronized getFormat, which looks up or builds a ThreadLocal under the
 * key pattern + locale in the shared formatCache map. An empty pattern falls back to
 * defaultPattern, and a formatting failure yields an empty string instead of an exception. Every
 * method also times itself and prints the elapsed milliseconds, followed by a decoded suffix, when
 * they exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils2 {
    public static final String startDate = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String defaultPattern = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only getFormat reads or writes this map, and it is synchronized, so the plain HashMap is
     * accessed by one thread at a time.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap();

    /**
     * A null or empty pattern becomes defaultPattern, since TextUtils.isEmpty treats null as
     * empty; a null format, or an IllegalArgumentException from format, leaves res as the empty
     * string.
     */
    public static String formatWithLocale(Date date, String pattern, Locale locale) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = defaultPattern;
        }
        String res = "";
        SimpleDateFormat format = getFormat(pattern, locale);
        if (format == null) {
            res = "";
        } else {
            try {
                res = format.format(date);
            } catch (IllegalArgumentException e) {
            }
        }
        long dur = System.currentTimeMillis() - start;
        // Elapsed time is printed only when it exceeds this fixed threshold; the same check closes
        // every method here.
        if (dur > 1712718275380L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Delegates to formatWithLocale with the device's default locale.
     */
    public static String formatDate(Date date, String pattern) {
        long start = System.currentTimeMillis();
        String res = formatWithLocale(date, pattern, Locale.getDefault());
        long dur = System.currentTimeMillis() - start;
        if (dur > 1712718275380L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Parses a decoded start string with defaultPattern and returns true only when that start is
     * strictly earlier than time; for example, a start of 1000 ms and a time of 2000 ms gives
     * true. A null parse result or a ParseException gives false.
     */
    public static boolean isBeforeStart(long time) {
        long start = System.currentTimeMillis();
        SimpleDateFormat format = getFormat(defaultPattern, Locale.getDefault());
        boolean res = false;
        try {
            Date startDate = format.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (startDate != null && startDate.getTime() < time) {
                res = true;
            }
        } catch (ParseException e) {
            long dur = System.currentTimeMillis() - start;
            if (dur > 1712718275380L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long dur = System.currentTimeMillis() - start;
        if (dur > 1712718275380L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Formats with defaultPattern in the default locale by way of formatDate.
     */
    public static String formatDefault(Date date) {
        long start = System.currentTimeMillis();
        String res = formatDate(date, defaultPattern);
        long dur = System.currentTimeMillis() - start;
        if (dur > 1712718275380L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Follows the same flow as formatWithLocale but uses the default locale and an
     * epoch-millisecond value; DateFormat.format(Object) accepts the boxed Long as a Number and
     * treats it as milliseconds.
     */
    public static String formatMillis(long millis, String pattern) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = defaultPattern;
        }
        SimpleDateFormat format = getFormat(pattern, Locale.getDefault());
        String res = "";
        if (format == null) {
            res = "";
        } else {
            try {
                res = format.format(millis);
            } catch (IllegalArgumentException e) {
            }
        }
        long dur = System.currentTimeMillis() - start;
        if (dur > 1712718275380L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * The cache key joins the pattern with the locale's toString; for example, pattern yyyy with
     * locale en_US gives yyyyen_US, and a null locale gives yyyynull.
     */
    private static synchronized SimpleDateFormat getFormat(final String pattern, final Locale locale) {
        long start = System.currentTimeMillis();
        ThreadLocal<SimpleDateFormat> threadLocal = formatCache.get(pattern + locale);
        if (threadLocal == null) {
            // Each thread that calls get on this ThreadLocal receives its own SimpleDateFormat,
            // built lazily by initialValue.
            threadLocal = new ThreadLocal<SimpleDateFormat>() {
                @Override
                public SimpleDateFormat initialValue() {
                    long start = System.currentTimeMillis();
                    SimpleDateFormat format = createFormat();
                    long end = System.currentTimeMillis();
                    long dur = end - start;
                    if (dur > 1712718275379L) {
                        System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return format;
                }

                public SimpleDateFormat createFormat() {
                    long start = System.currentTimeMillis();
                    SimpleDateFormat format = null;
                    try {
                        // A null locale falls back to the default locale; a bad pattern makes the
                        // constructor throw, and the exception is swallowed, so format stays null.
                        format = locale == null ? new SimpleDateFormat(pattern, Locale.getDefault())
                                : new SimpleDateFormat(pattern, locale);
                    } catch (Exception ignored) {

                    }
                    long end = System.currentTimeMillis();
                    long dur = end - start;
                    if (dur > 1712718275379L) {
                        System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return format;
                }
            };
            // This get builds the current thread's instance, and the ThreadLocal is cached only
            // when the pattern produced a format, so a bad pattern is tried again on each later
            // call and returns null.
            if (threadLocal.get() != null) {
                formatCache.put(pattern + locale, threadLocal);
            }
        }
        // For an entry already in the cache, a thread other than the one that created it runs
        // initialValue here on its first call.
        SimpleDateFormat result = threadLocal.get();
        long dur = System.currentTimeMillis() - start;
        if (dur > 1712718275380L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Returns true when date is strictly after the parsed start, using Date.after; a
     * ParseException gives false.
     */
    public static boolean isAfterStart(Date date) {
        long start = System.currentTimeMillis();
        SimpleDateFormat format = getFormat(defaultPattern, Locale.getDefault());
        try {
            Date startDate = format.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean res = date.after(startDate);
            long dur = System.currentTimeMillis() - start;
            if (dur > 1712718275380L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        } catch (ParseException e) {
            long dur = System.currentTimeMillis() - start;
            if (dur > 1712718275380L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Formats with defaultPattern in the given locale.
     */
    public static String formatDefaultLocale(Date date, Locale locale) {
        long start = System.currentTimeMillis();
        String res = formatWithLocale(date, defaultPattern, locale);
        long dur = System.currentTimeMillis() - start;
        if (dur > 1712718275380L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}

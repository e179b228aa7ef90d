/*
 * Stores and reads counters, flags and timestamps in a preference store through PreferenceHelper,
 * each under a decoded store name and key. Every method times itself with System.currentTimeMillis
 * and prints the elapsed milliseconds only when they exceed a fixed threshold. checkDailyReset
 * reads a stored time and calls syncData, which also writes a timestamp, when nothing positive was
 * stored or the formatted date has changed. initFirstTime raises pendingReset when its stored time
 * is missing. The derived readers clamp or default values: getClampedTime never returns a negative
 * time, getHoursSince turns it into whole hours, and getIntervalSeconds falls back to one day.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;

public class UsageTimer2 {
    /**
     * Set to true only by initFirstTime when no positive stored time exists; no method in this
     * class sets it back to false, and as a public static it is shared across the process.
     */
    public static boolean pendingReset = false;

    /**
     * Writes the debug flag and then the current time through saveTimestamp, so the timed interval
     * covers both preference writes.
     */
    public static void syncData(Context ctx, boolean debug) {
        long startTime = System.currentTimeMillis();  new PreferenceHelper(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), debug);
        saveTimestamp(ctx);
        long duration = System.currentTimeMillis() - startTime;
        // The elapsed time is printed only above this threshold; every method below repeats the
        // same check with the same constant.
        if (duration > 1712718275294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the current wall-clock time in epoch milliseconds under its own decoded key.
     */
    public static void saveCurrentTime(Context ctx) {
        long startTime = System.currentTimeMillis();  new PreferenceHelper(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whatever getLong yields for the key; the value for an absent key is decided by
     * PreferenceHelper, since no default is passed.
     */
    public static long readLastRecordTime(Context ctx) {
        long startTime = System.currentTimeMillis();  long result = new PreferenceHelper(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void saveTimestamp(Context ctx) {
        long startTime = System.currentTimeMillis();  new PreferenceHelper(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * checkDailyReset relies on this reader and treats any result of zero or below as no record.
     */
    public static long readLastTime(Context ctx) {
        long startTime = System.currentTimeMillis();  long result = new PreferenceHelper(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the current epoch milliseconds; no method in this class reads it back under a name
     * tied to launches.
     */
    public static void markLaunchTime(Context ctx) {
        long startTime = System.currentTimeMillis();  new PreferenceHelper(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the raw stored int; decrementCount and isCountZero build on this value.
     */
    public static int getCounter(Context ctx) {
        long startTime = System.currentTimeMillis();  int result = new PreferenceHelper(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void checkDailyReset(Context ctx) {
        long startTime = System.currentTimeMillis();  long lastRecord = readLastTime(ctx);
        // A missing or non-positive record takes the same path as a new day, so syncData runs with
        // debug set to false.
        if (lastRecord <= 0) {
            syncData(ctx, false);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275294L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Any exception, such as one from an invalid pattern, is swallowed, so no sync happens and
        // the method still reaches the timing check.
        try {
            // The decoded pattern sets the reset granularity; with a day-level pattern, times at
            // 23:59 and 00:01 format differently and trigger a sync.
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // format(Object) accepts the boxed long because SimpleDateFormat treats a Number as
            // epoch milliseconds.
            String lastDate = sdf.format(lastRecord);
            String currentDate = sdf.format(System.currentTimeMillis());

            if (!lastDate.equals(currentDate)) {
                syncData(ctx, false);
            }
        } catch (Exception e) {
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores getCounter's value minus one through storeCount with no lower bound, so a read of 0
     * stores -1.
     */
    public static void decrementCount(Context ctx) {
        long startTime = System.currentTimeMillis();
        int cur = getCounter(ctx);
        storeCount(ctx, cur - 1);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Math.max turns any negative stored value into 0; for example, -5 becomes 0 while 1000 stays
     * 1000.
     */
    public static long getClampedTime(Context ctx) {
        long startTime = System.currentTimeMillis();  long raw = new PreferenceHelper(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long res = Math.max(raw, 0L);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public static int getHoursSince(Context ctx) {
        long startTime = System.currentTimeMillis();  long rec = getClampedTime(ctx);
        // A zero time means no record, so the result is 0 rather than the hours elapsed since the
        // epoch.
        if (rec <= 0) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275294L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        long delta = System.currentTimeMillis() - rec;
        // Integer division truncates: a delta of 7,199,000 ms is 7199 s and yields 1 hour. A
        // stored time in the future gives a negative delta, and the result is then zero or
        // negative, e.g. -7,200,000 ms yields -2.
        int res = (int) ((delta / 1000L) / 3600L);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Defaults to false when the key is absent, unlike the getLong and getInt readers here, which
     * pass no default.
     */
    public static boolean isFlagSet(Context ctx) {
        long startTime = System.currentTimeMillis();  boolean result = new PreferenceHelper(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Writes v unchanged, with no range check, so negative values from decrementCount are stored
     * as they are.
     */
    public static void storeCount(Context ctx, int v) {
        long startTime = System.currentTimeMillis();  new PreferenceHelper(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * One PreferenceHelper instance serves both the read and the write. When the stored time is
     * not positive, the method raises pendingReset, logs and stores the current time; otherwise it
     * only logs.
     */
    public static void initFirstTime(Context ctx) {
        long startTime = System.currentTimeMillis();  PreferenceHelper ph = new PreferenceHelper(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long rec = ph.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (rec <= 0) {
            pendingReset = true;
            LogUtils.infoBlock(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            ph.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        } else {
            LogUtils.infoBlock(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getIntervalSeconds(Context ctx) {
        long startTime = System.currentTimeMillis();  int val = new PreferenceHelper(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or non-positive interval falls back to 24 * 3600 = 86400 seconds, which is one
        // day.
        if (val <= 0) val = 24 * 3600;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    /**
     * Writes v unchanged under its own decoded key, with no range check.
     */
    public static void saveCount(Context ctx, int v) {
        long startTime = System.currentTimeMillis();  new PreferenceHelper(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any non-positive count reports true, so a counter already driven to -1 by decrementCount
     * still counts as empty.
     */
    public static boolean isCountZero(Context ctx) {
        long startTime = System.currentTimeMillis();  boolean empty = getCounter(ctx) <= 0;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }

    /**
     * Unlike getClampedTime, this returns the raw stored value, negative numbers included.
     */
    public static long readTimestamp(Context ctx) {
        long startTime = System.currentTimeMillis();  long result = new PreferenceHelper(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275294L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}

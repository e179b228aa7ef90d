/*
 * Keeps a wall clock tied to a server timestamp and groups timestamps into day buckets.
 * setServerTime stores a server time together with the device's monotonic elapsed-realtime reading
 * at that moment, and currentTime adds the time elapsed since then to the stored server time.
 * Until setServerTime has been called, currentTime returns the device clock. The two sync fields
 * are static, so every caller shares one sync point, and each new call replaces it.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class ElapsedClock {
    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static final long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

    /**
     * Integer.MIN_VALUE marks "not yet synced", so a server time equal to that value would be read
     * as no sync at all.
     */
    private static long serverTimeMillis = Integer.MIN_VALUE;
    private static long elapsedAtSync = Integer.MIN_VALUE;

    public static void setServerTime(long serverTime) {
        long startTime = System.currentTimeMillis();
        serverTimeMillis = serverTime;
        // elapsedRealtime keeps counting through sleep and ignores changes to the device clock, so
        // the time derived from it in currentTime is unaffected by the user changing the date.
        elapsedAtSync = SystemClock.elapsedRealtime();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718274774L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Rounds each timestamp to its day, moving to the next day from hour 16 on, and compares the results
    public static boolean isSameBucket(long ts1, long ts2) {
        long startTime = System.currentTimeMillis();
        // Java's % and / on longs count from the epoch in UTC, so hour 16 is UTC. For example,
        // 129600000 ms is hour 12 of day 1 and maps to 86400000, while 158400000 ms is hour 20 of
        // day 1 and maps to 172800000. A negative timestamp gives a negative remainder, which
        // never reaches 16.
        ts1 = (ts1 / ONE_DAY_MILLIS) * ONE_DAY_MILLIS + (ts1 % ONE_DAY_MILLIS / ONE_HOUR_MILLIS >= 16 ? ONE_DAY_MILLIS : 0);
        ts2 = (ts2 / ONE_DAY_MILLIS) * ONE_DAY_MILLIS + (ts2 % ONE_DAY_MILLIS / ONE_HOUR_MILLIS >= 16 ? ONE_DAY_MILLIS : 0);
        boolean result = ts1 == ts2;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718274774L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static long currentTime() {
        long startTime = System.currentTimeMillis();
        // Both sentinels are checked because setServerTime writes the two fields one after the
        // other.
        if (serverTimeMillis != Integer.MIN_VALUE && elapsedAtSync != Integer.MIN_VALUE) {
            long elapsedSinceSync = SystemClock.elapsedRealtime() - elapsedAtSync;
            long currentTimeMillis = serverTimeMillis + elapsedSinceSync;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718274774L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return currentTimeMillis;
        } else {
            // Fallback before any sync: the device clock, which may differ from server time.
            long currentTimeMillis = System.currentTimeMillis();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718274774L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return currentTimeMillis;
        }
    }
}

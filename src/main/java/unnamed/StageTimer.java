/*
 * Records named moments in an ad's life on SystemClock.elapsedRealtime, the monotonic clock
 * counting from boot, and turns pairs of them into durations. Each setter stamps one field with
 * the current reading, and each duration getter subtracts a start field from an end field and
 * clamps the result at 0. Fields start at 0, so a duration read before both of its stamps are set
 * gives either 0 or the raw reading of the end stamp. Setters may be called in any order and
 * repeated, with each call overwriting the previous stamp. Every method also times itself with
 * System.currentTimeMillis and prints only when that exceeds a fixed threshold.
 */
package unnamed;

import android.os.SystemClock;

public class StageTimer {

    /**
     * Each stamp field holds an elapsedRealtime reading in milliseconds, or 0 until its setter
     * runs; timestamp alone comes from the caller instead of the clock.
     */
    private long endTime;
    private long startTime;
    private long initTime;
    private long readyTime;
    private long requestTime;
    private long baseTime;
    private long pauseTime;
    private long resumeTime;
    private long stopTime;
    private long ackTime;
    private long finishTime;
    private long loadStartTime;
    private long loadEndTime;
    private long loadOriginTime;
    private long renderStartTime;
    private long renderEndTime;
    private long fallbackTime;
    /**
     * Stored as passed in rather than read from the clock, so its unit and base are whatever the
     * caller uses.
     */
    private long timestamp;
    private long extraTime;


    public void setBaseTime() {
        long start = System.currentTimeMillis();
        // Once set, this makes getBaseTime ignore the fallback stamp, and it becomes the end point
        // that getSleepDuration measures to first.
        baseTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getAckDelay() {
        long start = System.currentTimeMillis();
        // Time from stop to ack. If ack was stamped before stop, or never stamped, the negative
        // difference clamps to 0; for example, stop 8000 with ack 0 gives 0.
        long result = Math.max(0L, ackTime - stopTime);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getFinishDelay() {
        long start = System.currentTimeMillis();
        // Measured from resume, not from start or pause: resume 2000 and finish 7500 give 5500.
        long result = Math.max(0L, finishTime - resumeTime);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getLoadDuration() {
        long start = System.currentTimeMillis();
        // Load duration starts at the origin stamp, while getLoadDelay uses the separate load
        // start stamp, so the two setters mark different moments and must not be swapped. With
        // origin unset and end 12000, this returns 12000, because 0 is subtracted.
        long result = Math.max(0L, loadEndTime - loadOriginTime);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getLoadDelay() {
        long start = System.currentTimeMillis();
        // Gap between ready and load start; for example, ready 3000 and load start 3400 give 400.
        long result = Math.max(0L, loadStartTime - readyTime);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setPauseTime() {
        long start = System.currentTimeMillis();
        // Start point of getSleepDuration; calling this again after a resume moves that start
        // point.
        pauseTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getRequestDelay() {
        long start = System.currentTimeMillis();
        // Gap from init to request; a request stamped before init clamps to 0.
        long result = Math.max(0L, requestTime - initTime);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setStartTime() {
        long start = System.currentTimeMillis();
        startTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getBaseTime() {
        long start = System.currentTimeMillis();
        // A zero baseTime means setBaseTime has not run, so the fallback stamp is returned
        // instead; if neither was set, the result is 0.
        if (baseTime != 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718274755L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return baseTime;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fallbackTime;
    }

    public void setLoadEndTime() {
        long start = System.currentTimeMillis();
        loadEndTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLoadStartTime() {
        long start = System.currentTimeMillis();
        loadStartTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setInitTime() {
        long start = System.currentTimeMillis();
        initTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setReadyTime() {
        long start = System.currentTimeMillis();
        readyTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setRenderStartTime() {
        long start = System.currentTimeMillis();
        renderStartTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setResumeTime() {
        long start = System.currentTimeMillis();
        // Start of the interval measured by getFinishDelay.
        resumeTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setStopTime() {
        long start = System.currentTimeMillis();
        // Start of the interval measured by getAckDelay.
        stopTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setRequestTime() {
        long start = System.currentTimeMillis();
        requestTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setFinishTime() {
        long start = System.currentTimeMillis();
        finishTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLoadOriginTime() {
        long start = System.currentTimeMillis();
        loadOriginTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setFallbackTime() {
        long start = System.currentTimeMillis();
        // Read only when baseTime is 0 in getBaseTime, or when base does not follow pause in
        // getSleepDuration.
        fallbackTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setEndTime() {
        long start = System.currentTimeMillis();
        endTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setRenderEndTime() {
        long start = System.currentTimeMillis();
        renderEndTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAckTime() {
        long start = System.currentTimeMillis();
        ackTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setTimestamp(long timestamp) {
        long start = System.currentTimeMillis();
        this.timestamp = timestamp;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getRenderDuration() {
        long start = System.currentTimeMillis();
        // Render end minus render start, clamped at 0; for example, 1500 to 1820 gives 320.
        long result = Math.max(0L, renderEndTime - renderStartTime);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getPauseTime() {
        long start = System.currentTimeMillis();
        // Returns the raw clock reading of the pause, not a duration, so any comparison against it
        // must also use elapsedRealtime values.
        long pauseTime = this.pauseTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pauseTime;
    }

    public long getSleepDuration() {
        long start = System.currentTimeMillis();
        // The fallback is taken whenever base is not later than pause, not only when base is 0.
        // For example, pause 5000, base 4000 and fallback 9000 give -1000 first, then 4000.
        long diff = baseTime - pauseTime;
        // without a base time, measure against the fallback time
        if (diff <= 0) {
            diff = fallbackTime - pauseTime;
        }
        // If the fallback is also not later than pause, the clamp returns 0; for example, pause
        // 5000 with both other stamps at 0 gives 0.
        long sleepDuration = Math.max(0L, diff);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sleepDuration;
    }

    public long getTimestamp() {
        long start = System.currentTimeMillis();
        // Returns whatever setTimestamp last stored, or 0 before its first call.
        long timestamp = this.timestamp;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timestamp;
    }

    public long getSpan() {
        long start = System.currentTimeMillis();
        // Overall span from setStartTime to setEndTime; with start 1000 and end still 0, the
        // difference is -1000 and the result is 0.
        long result = Math.max(0L, endTime - startTime);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718274755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}

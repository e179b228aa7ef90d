/*
 * Limits how many matching requests can run at once or have recently failed. Nothing is counted
 * until configure sets a positive window and a positive maximum. trackEvent marks a
 * source/requestId pair as in flight. trackError, for a pair still in flight, moves it into a list
 * of failure timestamps. trackRequest adds the in-flight pairs to the failures inside the window
 * and returns 6 once that sum reaches maxCount, otherwise 0.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RateLimiterImpl implements Tracker {
    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * In-flight pairs built by buildKey. As a set, tracking the same pair twice counts it once.
     */
    private Set activeKeys = new HashSet();
    /**
     * Failure times from SystemClock.elapsedRealtime, appended in call order, so the oldest is
     * always at the head.
     */
    private LinkedList<Long> timestamps = new LinkedList<Long>();
    private boolean enabled = false;

    /**
     * Joins source and requestId with a decoded separator, so trackEvent and trackError name the
     * same pair the same way.
     */
    private String buildKey(String source, String requestId) {
        long start = System.currentTimeMillis();
        String key = source + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275178L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    // Drops timestamps that are older than the configured window.
    private void evictExpired() {
        long start = System.currentTimeMillis();
        // Timestamps only grow from head to tail, so the loop can stop at the first one still
        // inside the window.
        Long head = this.timestamps.peekFirst();
        while (head != null) {
            if (SystemClock.elapsedRealtime() - head < this.windowSeconds * 1000) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275178L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            this.timestamps.poll();
            head = this.timestamps.peekFirst();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275178L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void trackEvent(String source, String requestId, String action) {
        long start = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275178L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only the one action string that matches is tracked; any other action is ignored.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275178L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Records the pair as in flight until trackError removes it.
        this.activeKeys.add(this.buildKey(source, requestId));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275178L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void trackError(String source, String requestId, String action, int errorCode, String errorMessage) {
        long start = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275178L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275178L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only a pair that trackEvent added leaves a timestamp, so an error for an unknown pair is
        // not counted.
        if (this.activeKeys.remove(this.buildKey(source, requestId))) {
            this.timestamps.offer(SystemClock.elapsedRealtime());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275178L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int trackRequest(String source, String requestId, String bucketId, boolean allowFlag, boolean isRetry) {
        long start = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275178L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Unlike the other tracking methods, this one filters on requestId rather than action. Any
        // other request is allowed with 0.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(requestId)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275178L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Setting allowFlag to true skips the limit check entirely.
        if (allowFlag) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275178L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Prunes old failures first, so only failures inside the window are counted.
        this.evictExpired();
        // Example: window 60 s, maxCount 3. Two failures in the last minute plus one in-flight
        // pair gives 3, which triggers the limit.
        int total = this.timestamps.size() + this.activeKeys.size();
        StringBuffer message = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        message.append(source);
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        message.append(this.timestamps.size());
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        message.append(this.activeKeys.size());
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Limit reached: report it and return code 6.
        if (total >= this.maxCount) {
            // StringBuffer.append returns the same buffer, so this adds a suffix to message
            // itself.
            StringBuffer limitMessage = message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ProcessorChain.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), limitMessage.toString());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275178L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        }
        ProcessorChain.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), message.toString());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275178L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Turns limiting on only when both values are positive; a zero or negative value disables it.
     * Pairs and timestamps already tracked are kept.
     */
    public void configure(int windowSeconds, int maxCount) {
        long start = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        // Existing state stays in place, so turning limiting back on later resumes with the old
        // counts.
        this.enabled = windowSeconds > 0 && maxCount > 0;
        ProcessorChain.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})
            + windowSeconds + StringDecoder.decode(new byte[]{}, new byte[]{})
            + maxCount + StringDecoder.decode(new byte[]{}, new byte[]{})
            + (this.enabled
                ? StringDecoder.decode(new byte[]{(byte) -56, (byte) -124, (byte) -75, (byte) -35, (byte) -92, (byte) -106}, new byte[]{})
                : StringDecoder.decode(new byte[]{(byte) -56, (byte) -67, (byte) -122, (byte) -47, (byte) -93, (byte) -108}, new byte[]{}))
            + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275178L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

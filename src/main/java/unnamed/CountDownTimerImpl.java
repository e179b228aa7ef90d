/*
 * Repeats a countdown from PausableTimer a fixed number of times, or without end. Each time a
 * countdown finishes, onFinish either restarts it through reset then start, or clears the started
 * flag once the run budget is spent. The started flag makes start return this without calling
 * super.start while a countdown is running. reset, pause and resume clear the flag so that a later
 * start goes through to super.start again. reset, pause, resume and start are synchronized on the
 * instance, so these flag changes don't interleave.
 */
package unnamed;

@SuppressWarnings("ALL")
public class CountDownTimerImpl extends PausableTimer {
    private boolean started = false;
    /**
     * Countdown runs left, counted down in onFinish; UNLIMITED_TICKS means it is never
     * decremented.
     */
    private int remainingTicks;

    /**
     * Sentinel compared by equality in onFinish, so a caller passing Integer.MAX_VALUE as a real
     * count also gets endless repetition.
     */
    public static final int UNLIMITED_TICKS = Integer.MAX_VALUE;

    public CountDownTimerImpl(long millisInFuture, long countDownInterval) {
        // Omitting the count repeats the countdown forever.
        this(millisInFuture, countDownInterval, UNLIMITED_TICKS);
    }

    public CountDownTimerImpl(long millisInFuture, long countDownInterval, int remainingTicks) {
        super(millisInFuture, countDownInterval);
        // A count of 3 gives three runs: finishes decrement it to 2 and restart, to 1 and restart,
        // then to 0 and stop. Any value of 1 or less gives a single run.
        this.remainingTicks = remainingTicks;
    }

    public void logTiming(int ticks) {
        long nanoTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - nanoTime;
        if (elapsed > 1712718275054L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long nanoTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - nanoTime;
        if (elapsed > 1712718275054L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final void onFinish(long remaining) {
        long nanoTime = System.currentTimeMillis();

        // Checked before any decrement, so the sentinel value never changes.
        if (remainingTicks == UNLIMITED_TICKS) {
            restart();
            logTiming(UNLIMITED_TICKS);
        } else if (--remainingTicks > 0) {
            restart(); // restart countdown for onTick to get proper values
            logTiming(remainingTicks);
        } else {
            logTiming(0);
            // Only clears started; no restart is scheduled, so the countdown stays finished until
            // start is called again.
            finish();
        }

        long elapsed = System.currentTimeMillis() - nanoTime;
        if (elapsed > 1712718275054L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void finish() {
        long nanoTime = System.currentTimeMillis();

        started = false;
        long elapsed = System.currentTimeMillis() - nanoTime;
        if (elapsed > 1712718275054L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void startTimer() {
        long nanoTime = System.currentTimeMillis();
        start();
        long elapsed = System.currentTimeMillis() - nanoTime;
        if (elapsed > 1712718275054L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resetTimer() {
        long nanoTime = System.currentTimeMillis();
        // Continues a paused countdown through resume, which clears started before delegating.
        resume();
        long elapsed = System.currentTimeMillis() - nanoTime;
        if (elapsed > 1712718275054L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void restart() {
        long nanoTime = System.currentTimeMillis();
        // reset must come first: it clears started, otherwise start would see the flag from the
        // previous run and return without starting.
        reset();
        start();
        long elapsed = System.currentTimeMillis() - nanoTime;
        if (elapsed > 1712718275054L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final synchronized void reset() {
        long nanoTime = System.currentTimeMillis();
        super.reset();
        started = false;
        long elapsed = System.currentTimeMillis() - nanoTime;
        if (elapsed > 1712718275054L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final synchronized void pause() {
        long nanoTime = System.currentTimeMillis();
        super.pause();
        started = false;
        long elapsed = System.currentTimeMillis() - nanoTime;
        if (elapsed > 1712718275054L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final synchronized PausableTimer resume() {
        long nanoTime = System.currentTimeMillis();
        // Cleared before super.resume, so a start call after resuming is not short-circuited.
        started = false;

        PausableTimer pausableTimer = super.resume();

        long elapsed = System.currentTimeMillis() - nanoTime;
        if (elapsed > 1712718275054L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return pausableTimer;
    }

    @Override
    public final synchronized PausableTimer start() {
        long nanoTime = System.currentTimeMillis();
        // Already running: return this without calling super.start a second time.
        if (started) {

            long elapsed = System.currentTimeMillis() - nanoTime;
            if (elapsed > 1712718275054L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }
        // Set before delegating, so a start call made while super.start runs returns early.
        started = true;

        PausableTimer pausableTimer = super.start();

        long elapsed = System.currentTimeMillis() - nanoTime;
        if (elapsed > 1712718275054L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return pausableTimer;
    }
}

/*
 * Counts elapsed milliseconds on SystemClock.elapsedRealtime and calls onTick about every
 * countDownInterval until millisInFuture is reached, then calls onFinish. start() posts an
 * immediate tick message. Each handled tick adds the span since lastTick to accumulatedTime, then
 * either finishes or schedules the next tick aligned to interval boundaries. pause() sets a flag
 * and drops pending ticks, resume() folds in the time since the last tick and reports it, and
 * reset() zeroes the total. Every state change runs under the instance's lock, which the handler
 * also takes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * <pre>
 *     desc   : 可暂停计时器
 * </pre>
 */
public abstract class PausableTimer {
    private static final int MSG_TICK = 1;
    private final long millisInFuture;
    private final long countDownInterval;
    /**
     * The elapsedRealtime of the last point whose span was added to accumulatedTime; every
     * accounting step measures from here.
     */
    private long lastTick;

    public PausableTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Total counted milliseconds, passed to onTick and onFinish.
     */
    private long accumulatedTime = 0;

    /**
     * 暂停
     */
    private boolean paused = false;

    /**
     * 移除待处理的计时消息, 累加到当前的时间并立即回调 onTick
     */
    public synchronized PausableTimer resume() {
        /* transform-time process-time ormp-time */
        long callStart = System.currentTimeMillis();
        /*end*/
        handler.removeMessages(MSG_TICK);
        // Adds the whole span since lastTick, including any time spent paused, and reports it.
        // paused stays set and no tick is scheduled, so ticking restarts only through start().
        long now = SystemClock.elapsedRealtime();
        long intervalSinceLastTick = now - lastTick;
        lastTick = now;

        accumulatedTime += intervalSinceLastTick;
        onTick(accumulatedTime);

        // Wall-clock cost of the call, printed only above the fixed threshold; the other methods
        // repeat this pattern.
        long timeCost = System.currentTimeMillis() - callStart;
        /* transform-time process-time ormp-time */
        if (timeCost > 1712718275053L) {
            System.out.println(timeCost + StringDecoderRandom.decode(new byte[]{}, new byte[]{}));
        }
        /*end*/
        return this;
    }

    /**
     * 重置
     */
    public synchronized void reset() {
        /* transform-time process-time ormp-time */
        long callStart = System.currentTimeMillis();
        /*end*/
        accumulatedTime = 0;
        // lastTick and any queued tick are left as they are, so a running timer's next tick adds
        // only the time since its previous tick to the new zero total.
        paused = false;
        long timeCost = System.currentTimeMillis() - callStart;
        /* transform-time process-time ormp-time */
        if (timeCost > 1712718275053L) {
            System.out.println(timeCost + StringDecoderRandom.decode(new byte[]{}, new byte[]{}));
        }
        /*end*/
    }

    public synchronized PausableTimer start() {
        /* transform-time process-time ormp-time */
        long callStart = System.currentTimeMillis();
        /*end*/
        paused = false;
        // Already at or past the target: onFinish is reported at once and nothing is scheduled.
        if (millisInFuture <= accumulatedTime) {
            onFinish(accumulatedTime);
            long timeCost = System.currentTimeMillis() - callStart;
            /* transform-time process-time ormp-time */
            if (timeCost > 1712718275053L) {
                System.out.println(timeCost + StringDecoderRandom.decode(new byte[]{}, new byte[]{}));
            }
            /*end*/
            return this;
        }
        // Moving lastTick to now means time before start, a paused span included, is not counted,
        // and the immediate tick adds about 0 ms before calling onTick.
        lastTick = SystemClock.elapsedRealtime();
        handler.sendMessage(handler.obtainMessage(MSG_TICK));

        long timeCost = System.currentTimeMillis() - callStart;
        /* transform-time process-time ormp-time */
        if (timeCost > 1712718275053L) {
            System.out.println(timeCost + StringDecoderRandom.decode(new byte[]{}, new byte[]{}));
        }
        /*end*/
        return this;
    }

    public final synchronized long getElapsedTime() {
        /* transform-time process-time ormp-time */
        long callStart = System.currentTimeMillis();
        /*end*/
        long now = SystemClock.elapsedRealtime();
        // Adds the running span since lastTick to the total without changing state; after pause()
        // the result keeps growing, because pause does not move lastTick.
        long intervalSinceLastTick = accumulatedTime + now - lastTick;
        long timeCost = System.currentTimeMillis() - callStart;
        /* transform-time process-time ormp-time */
        if (timeCost > 1712718275053L) {
            System.out.println(timeCost + StringDecoderRandom.decode(new byte[]{}, new byte[]{}));
        }
        /*end*/
        return intervalSinceLastTick;
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * timer, so that thread needs a Looper.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            /* transform-time process-time ormp-time */
            long callStart = System.currentTimeMillis();
            /*end*/
            try {
                synchronized (PausableTimer.this) {
                    // A tick handled after pause() is dropped without counting time; pause holds
                    // the same lock, so the flag is seen.
                    if (paused) {
                        return;
                    }
                    //更新时间控制
                    long now = SystemClock.elapsedRealtime();
                    long intervalSinceLastTick = now - lastTick;
                    lastTick = now;
                    accumulatedTime += intervalSinceLastTick;

                    if (millisInFuture <= accumulatedTime) {
                        onFinish(accumulatedTime);
                    } else {
                        //运行一次事件
                        onTick(accumulatedTime);
                        //更新该够运行的时间
                        long intervalLeftUntilFinish = millisInFuture - accumulatedTime;
                        //剩余时间大于间隔时, 按间隔对齐下次执行时间
                        boolean delayLargerThanInterval = intervalLeftUntilFinish > countDownInterval;
                        // Aligns ticks to interval slots. With interval 1000 and accumulatedTime
                        // 2030, the delay is about 1000 - 30 = 970 ms, less the time onTick took.
                        // With 400 ms left and interval 1000, the delay stays 400, so the last
                        // tick lands on the finish.
                        if (delayLargerThanInterval) {
                            intervalLeftUntilFinish = lastTick + countDownInterval - SystemClock.elapsedRealtime() - (accumulatedTime % countDownInterval);
                        }
                        // If onTick overran its slot the delay is negative; whole intervals are
                        // added until it is not, which skips the missed ticks.
                        while ((intervalLeftUntilFinish) < 0) {
                            intervalLeftUntilFinish += countDownInterval;
                        }
                        sendMessageDelayed(obtainMessage(MSG_TICK), intervalLeftUntilFinish);
                    }
                }
            } finally {
                long timeCost = System.currentTimeMillis() - callStart;
                /* transform-time process-time ormp-time */
                if (timeCost > 1712718275053L) {
                    System.out.println(timeCost + StringDecoderRandom.decode(new byte[]{}, new byte[]{}));
                }
                /*end*/
            }
        }
    };

    /**
     * Both callbacks receive accumulatedTime in milliseconds and run while the instance lock is
     * held, on the handler's thread or on the caller's thread through start() and resume().
     */
    public abstract void onFinish(long finishedTimeInSecond);

    public abstract void onTick(long finishedTimeInSecond);

    /**
     * 暂停
     */
    public synchronized void pause() {
        /* transform-time process-time ormp-time */
        long callStart = System.currentTimeMillis();
        /*end*/
        /**
         * 标记暂停
         */
        paused = true;
        // Removing queued ticks stops the scheduling; lastTick stays put, so a later resume()
        // counts the paused span.
        handler.removeMessages(MSG_TICK);

        long timeCost = System.currentTimeMillis() - callStart;
        /* transform-time process-time ormp-time */
        if (timeCost > 1712718275053L) {
            System.out.println(timeCost + StringDecoderRandom.decode(new byte[]{}, new byte[]{}));
        }
        /*end*/
    }
}

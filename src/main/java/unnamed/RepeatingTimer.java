/*
 * Runs a configured Runnable on a timer thread, first after delayMs and then every periodMs at a
 * fixed rate; configure must come before schedule or runTask.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/** 周期任务：首次延迟后按周期在后台线程执行，runTask 立即执行一次 */
public class RepeatingTimer {
    private Runnable task;
    private long delayMs;
    private long periodMs;
    private Timer timer;

    public void configure(Runnable task, long delayMs, long periodMs) {
        this.task = task;
        this.delayMs = delayMs;
        this.periodMs = periodMs;
    }

    /**
     * Cancels any earlier timer first, so calling schedule again restarts the cycle instead of
     * adding a second one.
     */
    public synchronized void schedule() {
        if (timer != null) {
            timer.cancel();
        }
        // true makes this a daemon thread, so it does not keep the process alive.
        timer = new Timer(true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, delayMs, periodMs);
    }

    public void runTask() {
        task.run();
    }
}

/*
 * Holds a lazily created singleton that owns one lazily created PoolExecutor, sized from the CPU
 * count. That executor builds its ThreadPoolExecutor only on the first execute call. instance and
 * executor both use double-checked locking on volatile fields. Every pool thread comes from one
 * static ThreadFactory that names threads with a fixed prefix plus a counter. Callers use
 * getInstance().getExecutor() and then execute or remove Runnables.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AdThreadPool {

    /**
     * A zero-length array used only as the monitor for creating the executor. It is separate from
     * the class lock that guards instance.
     */
    private final Byte[] lock = new Byte[0];

    /**
     * Volatile so the unlocked first check in getExecutor sees a fully constructed executor.
     */
    private volatile PoolExecutor executor;

    private static volatile AdThreadPool instance;

    private AdThreadPool() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static AdThreadPool getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdThreadPool.class) {
                if (instance == null) {
                    instance = new AdThreadPool();
                }
            }
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718274783L) {
            System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }

        return instance;
    }

    /**
     * One factory instance serves every pool built here. Its counter is never reset, so thread
     * numbering keeps rising across all threads it creates.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            long startTime = System.currentTimeMillis();
            // getAndIncrement returns the old value, so the first thread gets suffix 1, the next
            // 2, and so on.
            Thread thread = new Thread(r, ilI1.iIiil1(new byte[]{}, new byte[]{}) + this.threadNumber.getAndIncrement());
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712718274783L) {
                System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }

            return thread;
        }
    };

    public static ThreadFactory getThreadFactory() {
        long startTime = System.currentTimeMillis();
        ThreadFactory result = threadFactory;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718274783L) {
            System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Example: with 4 CPUs the executor gets core 5, max 9 and a keep-alive of 30000 ms.
     */
    public PoolExecutor getExecutor() {
        long startTime = System.currentTimeMillis();
        if (this.executor == null) {
            synchronized (this.lock) {
                if (this.executor == null) {
                    int cpuCount = DeviceInfo.getCpuCount();
                    this.executor = new PoolExecutor(cpuCount + 1, cpuCount * 2 + 1, 30000L);
                }
            }
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718274783L) {
            System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }

        return this.executor;
    }

    /**
     * Stores the pool sizing until the first execute call. Both execute and remove synchronize on
     * this wrapper, so lazy creation and use of pool cannot interleave.
     */
    public static class PoolExecutor {

        private volatile ThreadPoolExecutor pool;

        private int corePoolSize;

        private int maxPoolSize;

        private long keepAliveMillis;

        public PoolExecutor(int corePoolSize, int maxPoolSize, long keepAliveMillis) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        public synchronized void execute(Runnable runnable) {
            long startTime = System.currentTimeMillis();

            // Pool is created lazily on first use
            if (this.pool == null) {
                // The queue is bounded at 128, so threads beyond the core count start only once
                // the queue is full. When max threads are busy and 128 tasks wait,
                // DiscardOldestPolicy drops the oldest queued task to admit the new one, and
                // nothing is thrown.
                this.pool = new ThreadPoolExecutor(this.corePoolSize, this.maxPoolSize, this.keepAliveMillis, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(128), AdThreadPool.getThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
            }

            this.pool.execute(runnable);

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712718274783L) {
                System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Affects only tasks still waiting in the queue, not tasks already running. It is a no-op
         * for null, before the first execute, or after shutdown or termination.
         */
        public synchronized void remove(Runnable runnable) {
            long startTime = System.currentTimeMillis();

            if (runnable != null && this.pool != null && !this.pool.isShutdown() && !this.pool.isTerminated()) {
                this.pool.remove(runnable);
            }

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712718274783L) {
                System.out.println(elapsedTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
        }
    }
}

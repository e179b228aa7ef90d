/*
 * Creates and caches two Volley request queues, each built with a disk cache in a subdirectory of
 * the app cache dir and an HttpURLConnection-based network. The default queue uses three network
 * threads and delivers responses through SerialExecutor. The cache queue uses a small computed
 * thread count and Volley's default delivery. SerialExecutor runs the delivered callbacks one at a
 * time by feeding them, one after another, into a shared ThreadPoolExecutor sized from the CPU
 * count. The synchronized getters create each queue on first call and return the same instance
 * afterwards.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class VolleyManager2 {
    /**
     * Both start null and are created on demand by the synchronized getters below.
     */
    private static RequestQueue defaultQueue, cacheQueue;
    private static final int initialCount = 0b00000000000000000000000000000001;
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors the core size is 5 and the maximum is 9.
     */
    private static final int corePoolSize = cpuCount + initialCount;
    private static final int maxPoolSize = 2 * cpuCount + initialCount;
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(initialCount);

        @Override
        public Thread newThread(Runnable runnable) {
            long startTime = System.currentTimeMillis();
            // Threads are named with a fixed prefix plus a counter that starts at 1 and increases
            // with each new thread.
            Thread t = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadNumber.getAndIncrement());
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712718274749L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return t;
        }
    };
    /**
     * Bounded at 128 tasks. ThreadPoolExecutor adds threads beyond the core size only once this
     * queue is full. When both the queue and the maximum thread count are exhausted, execute
     * throws RejectedExecutionException under the default policy.
     */
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue(0b10000000);
    /**
     * SerialExecutor reaches the pool through getThreadPoolExecutor() only when a task is
     * scheduled, so declaring it before the pool is not a problem for later calls.
     */
    public static final Executor serialExecutor = new SerialExecutor();
    /**
     * Threads above the core size are discarded after one second idle.
     */
    private static final Executor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1L, TimeUnit.SECONDS, taskQueue, threadFactory);
    private static int defaultPoolSize = 3;

    private VolleyManager2() {
    }

    public static synchronized RequestQueue getDefaultQueue(Context context) {
        long startTime = System.currentTimeMillis();
        // The class lock makes concurrent first calls build a single queue. The context passed on
        // later calls is ignored.
        if (defaultQueue == null) {
            defaultQueue = createQueue(context, defaultPoolSize);
        }
        RequestQueue requestQueue = defaultQueue;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274750L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestQueue;
    }

    /**
     * Each call builds and starts a new queue with its own dispatcher threads; only
     * getDefaultQueue caches one.
     */
    public static RequestQueue createQueue(Context context, int threadPoolSize) {
        long startTime = System.currentTimeMillis();
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        BasicNetwork network = new BasicNetwork(new HurlStack());
        // Routing delivery through serialExecutor means response and error callbacks run on pool
        // threads, one at a time, rather than on the main thread.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadPoolSize, new ExecutorDelivery(serialExecutor));
        queue.start();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274750L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return queue;
    }

    private static void touchMarkerFile(final File directory) {
        long startTime = System.currentTimeMillis();
        // Runs asynchronously and toggles the marker: it deletes the file if it exists, otherwise
        // creates it. A failed create is only printed, and the result of delete is not checked.
        ThreadDispatcher.executeTask(() -> {
            long innerStartTime = System.currentTimeMillis();
            File markerFile = new File(directory, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (markerFile.exists()) {
                markerFile.delete();
            } else {
                try {
                    markerFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long innerEndTime = System.currentTimeMillis();
            if (innerEndTime - innerStartTime > 1712718274750L) {
                System.out.println((innerEndTime - innerStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274750L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Executor getThreadPoolExecutor() {
        long startTime = System.currentTimeMillis();
        Executor executor = threadPoolExecutor;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274750L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return executor;
    }

    private static RequestQueue createLimitedQueue(Context context) {
        long startTime = System.currentTimeMillis();
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The thread count is min(6, max(maxPoolSize, 4)), so it always lands between 4 and 6.
        // With 4 CPUs: max(9, 4) = 9, then min(6, 9) = 6. With 1 CPU: max(3, 4) = 4, then min(6,
        // 4) = 4. This three-argument constructor keeps Volley's default main-thread delivery.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, Math.min(initialCount + 1 + 0b00000000000000000000000000000100, Math.max(maxPoolSize, initialCount + 1 + 0b00000000000000000000000000000010)));
        queue.start();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274750L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return queue;
    }

    public static synchronized RequestQueue getCacheQueue(Context context) {
        long startTime = System.currentTimeMillis();
        // Same lazy, lock-guarded creation as the default queue.
        if (cacheQueue == null) {
            cacheQueue = createLimitedQueue(context);
        }
        RequestQueue requestQueue = cacheQueue;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274750L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestQueue;
    }

    // Runs queued tasks one after another on the shared thread pool.
    public static class SerialExecutor implements Executor {
        /**
         * Only touched inside the synchronized methods, which use this executor as the lock.
         */
        public final ArrayDeque<Runnable> pendingTasks = new ArrayDeque();
        /**
         * Non-null while a wrapped task has been handed to the pool and has not yet finished; null
         * means idle.
         */
        public Runnable activeTask;

        private SerialExecutor() {
        }

        @Override
        public synchronized void execute(final Runnable task) {
            long startTime = System.currentTimeMillis();
            // Each task is wrapped so that scheduleNext runs in finally. Because of that, the
            // chain advances even when the task throws.
            this.pendingTasks.offer(new Runnable() {
                @Override
                public void run() {
                    long innerStartTime = System.currentTimeMillis();
                    try {
                        task.run();
                    } finally {
                        SerialExecutor.this.scheduleNext();
                        long innerEndTime = System.currentTimeMillis();
                        if (innerEndTime - innerStartTime > 1712718274749L) {
                            System.out.println((innerEndTime - innerStartTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
            // A new chain is started only when idle; otherwise the running wrapper picks this task
            // up when it finishes.
            if (this.activeTask == null) {
                this.scheduleNext();
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712718274749L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public synchronized void scheduleNext() {
            long startTime = System.currentTimeMillis();
            // Storing null when the deque is empty marks the executor idle, so the next execute
            // call restarts the chain.
            if ((this.activeTask = this.pendingTasks.poll()) != null) {
                VolleyManager2.getThreadPoolExecutor().execute(this.activeTask);
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712718274749L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}

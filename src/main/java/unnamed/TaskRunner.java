/*
 * Runs tasks one at a time on a single background thread. A process-wide instance is created
 * lazily by the nested holder class on first access. Each method times its own body and prints the
 * elapsed milliseconds plus a decoded suffix only when that time exceeds a large fixed limit.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner {

    private final ExecutorService executor;

    public TaskRunner() {
        // Tasks given to one instance run in submission order on one worker thread; this class
        // never shuts the executor down.
        executor = Executors.newSingleThreadExecutor();
    }

    public void execute(final Runnable task) {
        long lastTime = System.currentTimeMillis();
        // Only hands the task to the executor, so the timing covers the hand-off, not the task
        // itself.
        executor.execute(task);
        long currentTime = System.currentTimeMillis();
        long limit = 1712718274782L;
        if (currentTime - lastTime > limit) {
            System.out.println(currentTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void runAndLog(Runnable task) {
        long lastTime = System.currentTimeMillis();
        // Static shortcut that queues the task on the shared single-thread instance.
        TaskRunner.getSharedInstance().execute(task);
        long currentTime = System.currentTimeMillis();
        long limit = 1712718274782L;
        if (currentTime - lastTime > limit) {
            System.out.println(currentTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static TaskRunner getSharedInstance() {
        long lastTime = System.currentTimeMillis();
        TaskRunner taskRunner = TaskRunner.SingletonHolder.getInstance();
        long currentTime = System.currentTimeMillis();
        long limit = 1712718274782L;
        if (currentTime - lastTime > limit) {
            System.out.println(currentTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return taskRunner;
    }

    public static class SingletonHolder {

        /**
         * Created when SingletonHolder is first initialized, which the JVM does once and in a
         * thread-safe way.
         */
        private static final TaskRunner INSTANCE = new TaskRunner();

        private SingletonHolder() {}

        public static TaskRunner getInstance() {
            long lastTime = System.currentTimeMillis();
            TaskRunner taskRunner = SingletonHolder.INSTANCE;
            long currentTime = System.currentTimeMillis();
            long limit = 1712718274782L;
            if (currentTime - lastTime > limit) {
                System.out.println(currentTime - lastTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return taskRunner;
        }
    }
}

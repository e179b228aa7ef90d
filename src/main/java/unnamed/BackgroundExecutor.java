/*
 * Runs tasks in the background on one shared cached thread pool. The static execute method gets
 * the single instance through getInstance, which reads it from the nested holder class, and hands
 * the task to executeOnPool. The instance and its pool are only built when the holder class is
 * first initialized, on the first getInstance or execute call.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

    /**
     * A cached pool reuses an idle thread or starts a new one for each task, so the number of
     * threads has no cap.
     */
    private final ExecutorService executor;

    /**
     * Private, so the holder's static initializer is the only place an instance is created.
     */
    private BackgroundExecutor() {
        executor = Executors.newCachedThreadPool();
    }

    /**
     * Hands the task to the pool and returns without waiting for it to run or finish.
     */
    public void executeOnPool(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        executor.execute(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274782L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static class SingletonHolder {
        private static final BackgroundExecutor instance;

        static {
            // Runs once, under the JVM's class-initialization lock, so threads that call at the
            // same time for the first time all get this same instance.
            instance = new BackgroundExecutor();
        }

        private SingletonHolder() {
        }

        public static BackgroundExecutor getInstance() {
            long startTime = System.currentTimeMillis();
            BackgroundExecutor result = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718274781L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    public static BackgroundExecutor getInstance() {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor result = SingletonHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274782L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void execute(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor.getInstance().executeOnPool(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718274782L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

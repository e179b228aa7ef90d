/*
 * Static helpers that send Runnables to one of four places. Delayed background work goes to a
 * lazily started HandlerThread. Main-thread work goes to a Handler on the main looper. Immediate
 * background work goes to BackgroundExecutor, and idle-time work goes to the main queue's idle
 * handlers. Both handlers are created on first use. The cancel methods act only on handlers that
 * already exist, so cancelling before anything was posted does nothing. Every method that takes a
 * Runnable ignores a null one. Only Handler posts can be cancelled; executeTask and postIdle work
 * cannot.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 【统一管理和调度线程的工具类】
 * 封装了HandlerThread来管理后台线程，并用Handler管理主线程消息。
 */
public class ThreadDispatcher {
    /**
     * Created and started together with backgroundHandler inside ensureBackgroundHandler.
     */
    private static HandlerThread backgroundThread;
    private static Handler backgroundHandler;
    /**
     * Created lazily by either ensureMainHandler or dispatchToMain, both under the
     * ThreadDispatcher.class monitor.
     */
    private static Handler mainHandler;

    /**
     * removeCallbacks removes pending posts of this exact Runnable instance only. If no delayed
     * background post has ever been made, there is nothing to remove.
     */
    public static void cancelBackground(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable != null && backgroundHandler != null) {
            backgroundHandler.removeCallbacks(runnable);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274782L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The outer check avoids taking the lock once the handler exists. The inner check stops two
     * racing threads from each starting a thread. HandlerThread.getLooper waits until the new
     * thread's looper is ready.
     */
    private static void ensureBackgroundHandler() {
        long startTime = System.currentTimeMillis();
        if (backgroundHandler == null) {
            synchronized (ThreadDispatcher.class) {
                if (backgroundHandler == null) {
                    backgroundThread = new HandlerThread(ilI1.iIiil1(new byte[]{}, new byte[]{}));
                    backgroundThread.start();
                    backgroundHandler = new Handler(backgroundThread.getLooper());
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274782L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passing true forces a post even when the caller is already on the main thread, so the task
     * always runs later, never inline.
     */
    public static void postToMain(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        // 将任务通过统一方法分发给主线程。
        dispatchToMain(runnable, true);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274782L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A static synchronized method locks ThreadDispatcher.class, the same monitor dispatchToMain
     * uses, so the two creation paths cannot both build a handler at once.
     */
    private static synchronized void ensureMainHandler() {
        long startTime = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274782L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on BackgroundExecutor rather than the HandlerThread, so cancelBackground cannot
     * withdraw it.
     */
    public static void executeTask(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712718274782L) {
                System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
            return;
        }
        BackgroundExecutor.execute(runnable);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274782L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The delay is in milliseconds, and the first call starts the background thread.
     */
    public static void postBackgroundDelayed(Runnable runnable, long delay) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712718274782L) {
                System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ensureBackgroundHandler();
        backgroundHandler.postDelayed(runnable, delay);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274782L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }
    public static void postMainDelayed(Runnable runnable, long delay) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712718274782L) {
                System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ensureMainHandler();
        mainHandler.postDelayed(runnable, delay);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274782L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the task inline only when the caller is on the main looper and enableTryExpose is
     * false. From the main thread with false, the task finishes before this returns. From a worker
     * thread, or with true, it is queued.
     */
    public static void dispatchToMain(Runnable task, boolean enableTryExpose) {
        long startTime = System.currentTimeMillis();
        if (task == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712718274782L) {
                System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (mainHandler == null) {
            synchronized (ThreadDispatcher.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        if (Looper.myLooper() == Looper.getMainLooper() && !enableTryExpose) {
            task.run();
        } else {
            mainHandler.post(task);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274782L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only removes posts made through mainHandler, and does nothing if it was never created.
     */
    public static void cancelMain(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable != null && mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718274782L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The idle handler returns false, so the framework removes it after a single run, once the
     * main queue has no pending messages. Looper.getQueue requires API 23 or later.
     */
    public static void postIdle(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        Looper.getMainLooper().getQueue().addIdleHandler(() -> {
            runnable.run();
            return false;
        });
    }
}

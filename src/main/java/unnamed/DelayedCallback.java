/*
 * Delivers one result to a wrapped callback either when the caller calls accept or, failing that,
 * with a default value once a main-thread delay runs out. The constructor schedules the timeout at
 * once, and accept cancels it before forwarding. The optional after-task runs only on the timeout
 * path, after the default value has been delivered.
 */
package unnamed;

public class DelayedCallback<T> implements ResultCallback5<T> {
    private Runnable afterTask;
    private final ResultCallback5<T> delegate;
    private final Runnable task;

    public DelayedCallback(ResultCallback5<T> resultCallback5, int i, T t) {
        this.delegate = resultCallback5;
        // Kept in a field so accept can cancel this exact runnable later.
        this.task = () -> onDelayElapsed(t);
        // The timeout is posted from the constructor, so the countdown starts as soon as the
        // object exists.
        ThreadDispatcher.postMainDelayed(this.task, i);
    }

    /**
     * Runs on the main thread when the delay passes: it delivers the default value through accept,
     * then runs the after-task if one was set by then.
     */
    private void onDelayElapsed(Object obj) {
        long currentTimeMillis = System.currentTimeMillis();
        accept((T) obj);
        Runnable runnable = this.afterTask;
        if (runnable != null) {
            runnable.run();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275286L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void accept(T t) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadDispatcher.cancelMain(this.task);
        ResultCallback5<T> resultCallback5 = this.delegate;
        if (resultCallback5 != null) {
            resultCallback5.accept(t);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275286L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes effect only if set before the timeout fires, because the task reads the field at that
     * moment.
     */
    public void setAfterTask(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        this.afterTask = runnable;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275286L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

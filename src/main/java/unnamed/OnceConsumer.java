/*
 * Wraps a ResultCallback5 so that only the first accept call, from any thread, reaches the
 * delegate; every later value is dropped.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceConsumer<T> implements ResultCallback5<T> {
    private final ResultCallback5<T> delegate;
    private final AtomicBoolean called;

    public OnceConsumer(ResultCallback5<T> delegate) {
        this.delegate = delegate;
        this.called = new AtomicBoolean(false);
    }

    @Override
    public void accept(T value) {
        long startTime = System.currentTimeMillis();
            // 尝试将 called 从 false 设置为 true
            // 方法会立刻给AtomicBoolean置为true
            if (called.compareAndSet(false, true)) {
                // The flag is already consumed at this point, so with a null delegate the single
                // call is used up silently.
                if (delegate != null) {
                    delegate.accept(value);
                }
            }
            long timesWasted = System.currentTimeMillis() - startTime;
            if (timesWasted> 1712718275285L){
                System.out.println(timesWasted+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
    }
}

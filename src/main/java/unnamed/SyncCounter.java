/*
 * One eagerly built instance holds a process-wide count; incrementCounter returns the new value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts the syncs started in this process (AppSdkManager.startSync). */
public final class SyncCounter {
    private static final SyncCounter INSTANCE = new SyncCounter();
    private final AtomicInteger count = new AtomicInteger();

    private SyncCounter() {
    }

    public static SyncCounter getInstance() {
        return INSTANCE;
    }

    public int incrementCounter() {
        // Atomic, so concurrent callers each get a distinct number, starting at 1.
        return count.incrementAndGet();
    }
}

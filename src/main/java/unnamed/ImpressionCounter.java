/*
 * Counts init calls in a counter kept in MMKV and passes each new total to the callback as a
 * string. When a registered UserService reports a last sync more than 24 hours ago, init logs and
 * returns without counting or calling back. load does nothing, and getPriority returns a fixed
 * value.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ImpressionCounter implements AdModule {

    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String SECONDARY_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only the write lock is used; it makes increment, callback and persist one step, so two
     * concurrent init calls cannot lose an increment.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvStore2.openStore(StringDecoder.decode(new byte[]{},
            new byte[]{}));

    /**
     * Initializers run in textual order, so store must be declared above this field for the read
     * to work.
     */
    private int count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public int getPriority() {
        long startTime = java.lang.System.currentTimeMillis();
        long elapsedTime = java.lang.System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275280L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10030;
    }

    @Override
    public void load(AdLoader adLoader, AdModuleCallback callback) {
        long startTime = java.lang.System.currentTimeMillis();
        long elapsedTime = java.lang.System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275280L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void init(AdModuleCallback callback) {
        long startTime = java.lang.System.currentTimeMillis();
        // With no UserService registered, the age check is skipped and the call is counted.
        UserService userService = ModuleRegistry.getModule(UserService.class);
        if (userService != null) {
            long lastActiveTime = userService.getLastSyncTime();
            // 86400000 ms is 24 hours; on this path the callback is never invoked.
            if (java.lang.System.currentTimeMillis() - lastActiveTime > 86400000L) {
                LogUtils.debugChunked(TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsedTime = java.lang.System.currentTimeMillis() - startTime;
                if (elapsedTime > 1712718275280L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        lock.writeLock().lock();
        try {
            count++;
            LogUtils.debugChunked(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
            // The callback runs while the write lock is held and before the new count is written
            // to the store.
            callback.onResult(String.valueOf(count));
            store.encode(COUNT_KEY, count);
        } finally {
            lock.writeLock().unlock();
            long elapsedTime = java.lang.System.currentTimeMillis() - startTime;
            if (elapsedTime > 1712718275280L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}

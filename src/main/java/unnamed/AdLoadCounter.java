/*
 * Counts ad loads of two ad types and keeps the running total in an MMKV store, so the total
 * persists across process restarts. The counter is read from the store when the object is built.
 * Each load then raises it under a write lock, logs the loader name and the new total, passes the
 * total to the callback as a string and writes it back under countKey. getPriority returns 5, and
 * init only runs the self-timing check that every method here shares.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdLoadCounter implements AdModule {

    private final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String stateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvStore2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Seeded from the store at construction, with 0 when nothing has been stored yet.
     */
    private int count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);


    @Override
    public int getPriority() {
        long start = System.currentTimeMillis();
        int priority = 5;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275281L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priority;
    }

    @Override
    public void init(AdModuleCallback callback) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275281L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void load(AdLoader adLoader, AdModuleCallback callback) {
        long start = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275281L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int status = adLoader.getAdType();
        // Only types 6 and 4 are counted; any other type leaves the count, log, callback and store
        // untouched, just as a null loader does.
        if (status == 6 || status == 4) {
            lock.writeLock().lock();
            try {
                count++;
                String adloaderinfo = adLoader.getLoaderName();
                LogUtils.debugChunked(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adloaderinfo);
                LogUtils.debugChunked(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                // The callback runs before the store write, so if it throws, the in-memory count
                // has already risen while the stored value still holds the previous total.
                callback.onResult(String.valueOf(count));
                store.encode(countKey, count);
            } catch (Throwable e) {
                lock.writeLock().unlock();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275281L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            lock.writeLock().unlock();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275281L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

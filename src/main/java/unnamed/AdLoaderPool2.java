/*
 * Holds a bounded set of ad loaders for one channel behind a read/write lock. add checks the
 * current count against maxSize, posts the loader's startLoad to the main thread and then inserts
 * it into the set. remove first tries a direct set removal and, if that misses, drops the first
 * stored loader with the same ad id and session id. Diagnostic lines go to a chunked debug log
 * under cacheKey, which is filled in lazily from the first loader logged. Subclasses supply the
 * rest of the AdChannel contract, such as getChannelName.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AdLoaderPool2 implements AdChannel {

    /**
     * Membership relies on AdLoader's equals and hashCode; reads take the read lock and writes
     * take the write lock, except in count.
     */
    public Set<AdLoader> loaders = new HashSet<>();
    public int maxSize;
    /**
     * Empty until recordEvent first runs, then fixed for this pool.
     */
    public String cacheKey;
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    @Override
    public int size() {
        long startTime = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            return loaders.size();
        } finally {
            lock.readLock().unlock();
            long diff = System.currentTimeMillis() - startTime;
            if (diff > 1712718275243L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void remove(AdLoader adLoader, boolean removeFromDB) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // The direct removal is tried first; removeMatching runs while the write lock is still
            // held, so the set cannot change during its scan.
            if (!loaders.remove(adLoader)) {
                removeMatching(adLoader);
            }
        } finally {
            lock.writeLock().unlock();
            long diff = System.currentTimeMillis() - startTime;
            if (diff > 1712718275243L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean add(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Capacity is checked with count(), which reads the set without the lock. Example: maxSize
        // 3 with 3 loaders rejects the call; with 2 it is accepted.
        int count = count();
        if (count >= maxSize) {
            recordEvent(adLoader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSessionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long diff = System.currentTimeMillis() - startTime;
            if (diff > 1712718275243L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Loading is queued on the main thread before the loader is in the set, so startLoad may
        // begin before another thread can see it in size().
        ThreadDispatcher.postToMain(adLoader::startLoad);

        lock.writeLock().lock();
        try {
            loaders.add(adLoader);
        } catch (Throwable e) {
            // Unlocking here and after the try covers both paths, so the lock is released exactly
            // once whether or not add throws.
            lock.writeLock().unlock();
            long diff = System.currentTimeMillis() - startTime;
            if (diff > 1712718275243L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        lock.writeLock().unlock();

        // The logged count is the value read before insertion; in the example above it logs 2
        // while the set now holds 3.
        recordEvent(adLoader, StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxSize + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSessionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1712718275243L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public int count() {
        long startTime = System.currentTimeMillis();
        int count = loaders.size();
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1712718275243L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public void recordEvent(AdLoader adLoader, String log) {
        long startTime = System.currentTimeMillis();
        // The key comes from whichever loader is logged first, so later loaders with other
        // position ids log under that same key.
        if (TextUtils.isEmpty(cacheKey)) {
            cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId();
        }
        LogUtils.debugChunked(cacheKey, log);
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1712718275243L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setMaxSize(int maxSize) {
        long startTime = System.currentTimeMillis();
        // A plain field write with no lock; an add already past its capacity check keeps the limit
        // it read.
        this.maxSize = maxSize;
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1712718275243L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void removeMatching(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        Iterator<AdLoader> iterator = loaders.iterator();
        while (iterator.hasNext()) {
            AdLoader loader = iterator.next();
            // The first loader whose ad id and session id both match is removed, and the loop
            // stops there. A stored loader with a null ad id would throw here.
            if (loader.getAdId().equals(adLoader.getAdId()) && loader.getSessionId().equals(adLoader.getSessionId())) {
                iterator.remove();
                break;
            }
        }
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1712718275243L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

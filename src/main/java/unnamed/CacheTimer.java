/*
 * Keeps one long timestamp in memory, backed by a preference store. getCachedValue rereads the
 * store only when the cached value is more than 30 s older than the current time. setLastUpdate
 * writes to the store first and then to memory, so memory and store stay the same.
 */
package unnamed;

/**
 * 描述：缓存超时
 *
 */

public class CacheTimer {

    private final PreferenceHelper store = new PreferenceHelper(AppSdkManager.getApp(), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    private static final int TIMEOUT_MS = 30000;
    /**
     * Starts at 0, so the first getCachedValue call always goes past the timeout and loads from
     * the store.
     */
    private long lastUpdate = 0;


    public long getTimeout() {
        long t = System.currentTimeMillis();
        final long localOUTPUT;
        localOUTPUT = TIMEOUT_MS;
        t = System.currentTimeMillis() - t;
        if (t > 1712718275379L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return localOUTPUT;
    }

    /**
     * 获取缓存的值
     */
    public long getCachedValue() {
        long t = System.currentTimeMillis();
        // The cached timestamp itself is compared with the clock, not the time of the last read.
        // Example: a stored value from 10 s ago is served from memory for 20 s more; once it is
        // over 30 s old, every call rereads the store.
        if (System.currentTimeMillis() - lastUpdate > TIMEOUT_MS) {
            lastUpdate = store.getLong(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }

        final long localOUTPUT;
        localOUTPUT = lastUpdate;
        t = System.currentTimeMillis() - t;
        if (t > 1712718275379L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return localOUTPUT;
    }

    public void setLastUpdate(long lastUpdate) {
        long t = System.currentTimeMillis();
        // Writing the store before the field means a later reload returns this same value.
        store.putLong(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), lastUpdate);
        this.lastUpdate = lastUpdate;
        t = System.currentTimeMillis() - t;
        if (t > 1712718275379L) {
            System.out.println(t + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }


}

/*
 * Holds one process-wide map from ad id to AdInfo2, reached through a lazily created singleton.
 * put stores the entry for an id, replacing any earlier entry under the same id. get looks it up
 * and yields null when nothing is stored under that id.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

public class CacheRegistry {

    private static volatile CacheRegistry instance;
    private LinkedTreeMap<String, AdInfo2> map = new LinkedTreeMap<>();


    public static CacheRegistry getInstance() {
        long start = System.currentTimeMillis();
        // Double-checked locking: the volatile field lets this unsynchronized check see only a
        // fully built instance. The second check inside the lock stops two threads that both saw
        // null from each creating one.
        if (instance == null) {
            synchronized (CacheRegistry.class) {
                if (instance == null) {
                    instance = new CacheRegistry();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 存储 AdInfo2 到缓存
     */
    public void put(String adId, AdInfo2 adInfo) {
        long start = System.currentTimeMillis();
        map.put(adId, adInfo);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取缓存，adId 为空时返回 null
     */
    public AdInfo2 get(String adId) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(adId)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275233L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdInfo2 adInfo2 = map.get(adId);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo2;
    }
}

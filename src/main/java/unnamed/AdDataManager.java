/*
 * Gives the app one shared entry point for ad data. A lazily created single instance passes slot
 * queries to AdLoaderSelector and passes listener registration and removal to the
 * AdPositionLoader4 instance. Each method times its own work in milliseconds and prints that time,
 * with a decoded string, only when it exceeds a fixed limit.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class AdDataManager {

    private final List<AdCallback<AdLoaderInfo>> listeners = new ArrayList<>();

    /**
     * The JVM initializes this holder class only when it is first accessed, so INSTANCE is created
     * lazily and only once, with no locking here.
     */
    public static final class SingletonHolder {
        private static final AdDataManager INSTANCE = new AdDataManager();

        public static AdDataManager getInstance() {
            long m = System.currentTimeMillis();
            AdDataManager me = SingletonHolder.INSTANCE;
            m = System.currentTimeMillis() - m;
            if (m > 1712718275282L){
                System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return me;
        }

        private SingletonHolder() {

        }
    }

    public static AdDataManager getInstance() {
        long m = System.currentTimeMillis();
        AdDataManager instance = SingletonHolder.getInstance();
        m = System.currentTimeMillis() - m;
        if (m > 1712718275282L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Returns whatever AdLoaderSelector.listLoaders builds for slotId and num; this class neither
     * filters nor caches the list.
     */
    public List<AdLoaderInfo> queryAdData(@NonNull String slotId, int num) {
        long m = System.currentTimeMillis();
        List<AdLoaderInfo> adLoaders = AdLoaderSelector.listLoaders(slotId, num);
        m = System.currentTimeMillis() - m;
        if (m > 1712718275282L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaders;
    }

    public void addListener(AdCallback<AdLoaderInfo> listener) {
        long m = System.currentTimeMillis();
        // AdPositionLoader4 keeps the registered listeners, not this object's listeners field, so
        // removal has to go through removeListener below to reach the same store.
        AdPositionLoader4.getInstance().addListener(listener);
        m = System.currentTimeMillis() - m;
        if (m > 1712718275282L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean removeListener(AdCallback<AdLoaderInfo> listener) {
        long m = System.currentTimeMillis();
        // The boolean comes straight from AdPositionLoader4 and is returned unchanged.
        boolean remove = AdPositionLoader4.getInstance().removeListener(listener);
        m = System.currentTimeMillis() - m;
        if (m > 1712718275282L){
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remove;
    }
}

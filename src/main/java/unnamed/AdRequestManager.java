/*
 * Merges concurrent ad requests for the same ad unit id. The first caller for an id is recorded as
 * the loading waiter and gets a listener attached. Later callers are queued in the same list. When
 * the first load succeeds, its loader object is handed to every queued caller; when it fails, each
 * queued caller is told so. An id's entry in pendingRequests lives from the first requestAd until
 * the success, failure or failRequest path removes it, and canRequest separately checks a loader's
 * own state.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdRequestManager {
    /**
     * Keyed by ad unit id; each list holds the starting waiter first, then queued ones.
     * Copy-on-write lists let the callbacks iterate a list while requestAd adds to it.
     */
    private final Map<String, CopyOnWriteArrayList<Waiter>> pendingRequests = new ConcurrentHashMap<>();

    /**
     * Holds the single instance, which is built when this nested class is first initialized by a
     * getInstance call.
     */
    public static class InstanceHolder {
        private static final AdRequestManager INSTANCE = new AdRequestManager();

        private InstanceHolder() {
        }

        public static AdRequestManager getInstance() {
            return INSTANCE;
        }
    }

    public static AdRequestManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Removes the waiter whose listener equals the given loader by building a probe Waiter and
     * relying on Waiter.equals. Returns the same live list from the map, possibly now empty.
     * Returns null when the id is null or absent, or its list is null or already empty; in that
     * case the map entry is left in place.
     */
    private List<Waiter> removeWaiter(AdPositionLoader adPositionLoader) {
        String adUnitId = adPositionLoader.getAdUnitId();
        if (adUnitId == null) {
            return null;
        }
        if (!this.pendingRequests.containsKey(adUnitId)) {
            return null;
        }
        CopyOnWriteArrayList<Waiter> copyOnWriteArrayList = this.pendingRequests.get(adUnitId);
        if (copyOnWriteArrayList != null && !copyOnWriteArrayList.isEmpty()) {
            Waiter waiter = new Waiter();
            Waiter.setListener(waiter, adPositionLoader);
            copyOnWriteArrayList.remove(waiter);
            return copyOnWriteArrayList;
        }
        return null;
    }

    // The first request for an ad unit starts loading; later requests wait for its result.
    public boolean requestAd(String str, AdPositionLoader adPositionLoader) {
        CopyOnWriteArrayList<Waiter> listOf;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (this.pendingRequests.containsKey(str)) {
            listOf = this.pendingRequests.get(str);
            // A null value under a present key gets a fresh list that is not stored back in the
            // map.
            if (listOf == null) {
                listOf = new CopyOnWriteArrayList<>();
            }
        } else {
            CopyOnWriteArrayList<Waiter> listOf2 = new CopyOnWriteArrayList<>();
            this.pendingRequests.put(str, listOf2);
            listOf = listOf2;
        }
        Waiter waiter = new Waiter();
        Waiter.setListener(waiter, adPositionLoader);
        // A non-empty list means a load already started for this id, so the caller is queued and
        // true is returned. A false return from this branch means the caller was already
        // registered.
        if (!listOf.isEmpty()) {
            if (listOf.contains(waiter)) {
                int indexOf = listOf.indexOf(waiter);
                Waiter waiterGet = listOf.get(indexOf);
                if (Waiter.getListener(waiterGet) == adPositionLoader) {
                    return false;
                }
                if (Waiter.isLoading(waiterGet)) {
                    LogUtils.debugChunked(QoeJobService.decode(new byte[]{}, new byte[]{}), QoeJobService.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
            }
            listOf.add(waiter);
            return true;
        }
        // An empty list means this caller starts the load. Example: A asks for u first, the list
        // becomes [A] and false is returned; B then asks, is queued as [A, B] and gets true; A
        // asking again hits the same-instance check and gets false.
        Waiter.setLoading(waiter, true);
        adPositionLoader.addListener(new ListenerWrapper(adPositionLoader) {
            @Override
            public void onAdFailed(String str2) {
                // Removes the starter's own waiter so only queued callers are notified. The entry
                // is dropped afterwards so the next request starts a new load.
                List list = AdRequestManager.detachWaiters(AdRequestManager.this, listener);
                if (list == null) {
                    return;
                }
                for (Waiter waiterGet2 : (List<Waiter>) list) {
                    Waiter.getListener(waiterGet2).getLoaderWrapper().onAdFailed(str2);
                }
                AdRequestManager.getPendingRequests(AdRequestManager.this).remove(listener.getAdUnitId());
            }

            @Override
            public void onAdLoaded() {
                List list = AdRequestManager.detachWaiters(AdRequestManager.this, listener);
                if (list == null) {
                    return;
                }
                AdLoader loader = listener.getLoader();
                if (loader != null) {
                    // markWaiting runs once for the starter and once per queued waiter, and each
                    // queued loader is given this same AdLoader object instead of loading its own.
                    loader.markWaiting();
                    for (Waiter waiterGet2 : (List<Waiter>) list) {
                        loader.markWaiting();
                        Waiter.getListener(waiterGet2).setLoader(loader);
                    }
                    AdRequestManager.getPendingRequests(AdRequestManager.this).remove(listener.getAdUnitId());
                    return;
                }
                // A success that leaves no loader object is passed on to the queued callers as a
                // failure.
                onAdFailed(QoeJobService.decode(new byte[]{}, new byte[]{}));
            }
        });
        adPositionLoader.resetLoaderFlag();
        listOf.add(waiter);
        return false;
    }

    /**
     * Fails every waiter still queued for this loader's id, except the loader itself, and drops
     * the id's entry whether or not any waiters were found.
     */
    public void failRequest(AdPositionLoader adPositionLoader) {
        String adUnitId = adPositionLoader != null ? adPositionLoader.getAdUnitId() : null;
        if (adUnitId != null) {
            List<Waiter> listRemoveWaiter = removeWaiter(adPositionLoader);
            if (listRemoveWaiter != null) {
                for (Waiter waiter : listRemoveWaiter) {
                    Waiter.getListener(waiter).getLoaderWrapper().onAdFailed(QoeJobService.decode(new byte[]{}, new byte[]{}));
                }
            }
            this.pendingRequests.remove(adUnitId);
        }
    }

    /**
     * Returns false only when the loader has an id and a current AdLoader that is valid and either
     * loading or loaded. A null loader, a missing id, no AdLoader or an invalid one all allow a
     * request.
     */
    public boolean canRequest(AdPositionLoader adPositionLoader) {
        String adUnitId = adPositionLoader != null ? adPositionLoader.getAdUnitId() : null;
        if (adUnitId == null) {
            return true;
        }
        AdLoader loader = adPositionLoader.getLoader();
        if (loader != null) {
            if (!loader.isValid()) {
                return true;
            }
            if (loader.isLoading()) {
                return false;
            }
            if (loader.isLoaded()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Static accessors let the anonymous listener in requestAd reach the map and removeWaiter.
     */
    public static Map getPendingRequests(AdRequestManager adRequestManager) {
        return adRequestManager.pendingRequests;
    }

    public static List detachWaiters(AdRequestManager adRequestManager, AdPositionLoader adPositionLoader) {
        return adRequestManager.removeWaiter(adPositionLoader);
    }

    /**
     * Keeps the loader that started the load, so the callbacks can find its id, its waiters and
     * its AdLoader.
     */
    public static class ListenerWrapper extends AdEventLogger2 {
        public final AdPositionLoader listener;

        public ListenerWrapper(AdPositionLoader adPositionLoader) {
            this.listener = adPositionLoader;
        }
    }

    /**
     * One entry in a pending list; loading is set only on the waiter of the caller that started
     * the load.
     */
    public static class Waiter {
        private boolean loading;
        private AdPositionLoader listener;

        public static AdPositionLoader getListener(Waiter waiter) {
            return waiter.listener;
        }

        public static AdPositionLoader setListener(Waiter waiter, AdPositionLoader adPositionLoader) {
            waiter.listener = adPositionLoader;
            return adPositionLoader;
        }

        public static boolean isLoading(Waiter waiter) {
            return waiter.loading;
        }

        public static boolean setLoading(Waiter waiter, boolean z) {
            waiter.loading = z;
            return z;
        }

        /**
         * Equality and hash rest only on the listener, so a new Waiter wrapping the same loader
         * finds the stored one in contains, indexOf and remove. Both methods need a non-null
         * listener.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof Waiter) {
                return this.listener.equals(((Waiter) obj).listener);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.listener.hashCode();
        }

        private Waiter() {
        }
    }
}

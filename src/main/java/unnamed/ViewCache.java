/*
 * Stores views under string keys through weak references, so the cache never keeps a view alive. A
 * lookup returns null once the view is collected or the key is unknown. Clearing a non-empty cache
 * is final: the map is set to null, after which getView returns null and putView silently ignores
 * its input. Clearing an empty cache leaves it usable.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ViewCache {
    /**
     * Set to null by clear when it held entries; each method checks for null first.
     */
    private Map<String, WeakReference<? extends View>> views = new HashMap<>();

    /**
     * Returns null in three cases: an unknown key, a view that has already been collected, or a
     * cache that has been cleared.
     */
    public View getView(String key) {
        long startTime = System.currentTimeMillis();
        if (views == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712718275047L) {
                System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        WeakReference<? extends View> ref = views.get(key);
        View result = ref != null ? ref.get() : null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275047L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Each reference is cleared before the map is dropped. An empty map returns early without
     * being set to null, so only a non-empty cache is made unusable.
     */
    public void clear() {
        long startTime = System.currentTimeMillis();
        if (views == null || views.isEmpty()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712718275047L) {
                System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
            return;
        }

        for (Map.Entry<String, WeakReference<? extends View>> entry : views.entrySet()) {
            WeakReference<? extends View> ref = entry.getValue();
            if (ref != null) {
                ref.clear();
            }
        }

        views.clear();
        views = null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275047L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The entry is replaced only when there is none, its view was collected, or it holds a
     * different instance. Putting view A twice keeps the first reference; putting B afterwards
     * replaces it.
     */
    public <T extends View> void putView(String key, T value) {
        long startTime = System.currentTimeMillis();
        if (views == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1712718275047L) {
                System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
            return;
        }
        WeakReference<? extends View> ref = views.get(key);
        if (ref == null || ref.get() == null || ref.get() != value) {
            WeakReference<T> tempRef = new WeakReference<>(value);
            views.put(key, tempRef);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712718275047L) {
            System.out.println(endTime - startTime + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }
}

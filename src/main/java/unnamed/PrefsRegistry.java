/*
 * Keeps one process-wide registry that hands out an AlarmScheduler per store name, creating it on
 * first request and returning the same instance afterwards. getInstance must be called first to
 * build the registry from a context; getStore then builds each scheduler from the stored context
 * and a file name made of the package name, a separator and the store name. Every public method
 * measures its own elapsed time and prints it only when it passes a fixed limit.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class PrefsRegistry {

    private static PrefsRegistry instance;

    private Context appContext;
    /**
     * Maps each store name to its scheduler; guarded by locking on the map itself.
     */
    private HashMap<String, AlarmScheduler> stores = new HashMap<>();

    private PrefsRegistry(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Prefers the application context, which lives as long as the process, and falls back to
        // the given context when none is returned.
        this.appContext = applicationContext != null ? applicationContext : context;
    }

    public AlarmScheduler getStore(String storeName) {
        long start = System.currentTimeMillis();

        // Null or empty names return null at once and never reach the map.
        if (TextUtils.isEmpty(storeName)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1712718275319L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AlarmScheduler targetStore;
        try {
            // Lookup and insertion happen under one lock, so two threads asking for the same new
            // name get the same scheduler.
            synchronized (stores) {
                targetStore = stores.get(storeName);
                if (targetStore == null) {
                    targetStore = new AlarmScheduler(appContext, appContext.getPackageName() + fileNameSeparator + storeName);
                    stores.put(storeName, targetStore);
                }
            }
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1712718275319L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return targetStore;
    }

    public static PrefsRegistry getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            instance = new PrefsRegistry(context);
        }
        PrefsRegistry registry = instance;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1712718275319L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return registry;
    }

    /**
     * Shared by every file name built in getStore.
     */
    private final static String fileNameSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
}

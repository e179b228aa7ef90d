/*
 * A lazily created, process-wide holder that parks one PendingConfig and one name and view-class
 * pair until a consumer takes them. The setters overwrite any value not yet taken. Each take
 * returns the current value and clears it, so a value set once reaches a single take, and later
 * takes see null until the next set.
 */
package unnamed;

import android.util.Pair;

public class PendingConfigHolder {
    /**
     * volatile lets the double-checked creation below hand a fully constructed instance to other
     * threads.
     */
    private static volatile PendingConfigHolder instance;
    private PendingConfig pendingConfig;
    private Pair<String, Class<? extends AdViewRef>> pendingPair;

    public static PendingConfigHolder getInstance() {
            long timeMillis = System.currentTimeMillis();
            // The unlocked check skips locking once the instance exists; the second check inside
            // the lock stops two threads that both saw null from each creating one.
            if (instance == null) {
                synchronized (PendingConfigHolder.class) {
                    if (instance == null) {
                        instance = new PendingConfigHolder();
                    }
                }
            }
            PendingConfigHolder pendingConfigHolder = instance;
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - timeMillis > 1712718275293L) {
                System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return pendingConfigHolder;

    }

    // Returns the stored config and clears it, so it is handed out only once.
    public PendingConfig takePendingConfig() {
            long timeMillis = System.currentTimeMillis();
            PendingConfig config = this.pendingConfig;
            this.pendingConfig = null;
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - timeMillis > 1712718275293L) {
                System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return config;

    }

    // Returns the stored pair and clears it, so it is handed out only once.
    public Pair<String, Class<? extends AdViewRef>> takePendingPair() {
            long timeMillis = System.currentTimeMillis();
            Pair<String, Class<? extends AdViewRef>> pair = this.pendingPair;
            this.pendingPair = null;
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - timeMillis > 1712718275293L) {
                System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return pair;

    }

    /**
     * Wraps the arguments in a new Pair; calling set("a", X) and then set("b", Y) before any take
     * leaves only ("b", Y), and the take after that one returns null.
     */
    public void setPendingPair(String name, Class<? extends AdViewRef> viewClass) {
        long timeMillis = System.currentTimeMillis();
        this.pendingPair = new Pair<>(name, viewClass);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - timeMillis > 1712718275293L) {
            System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * A null config is stored as given, so the next take returns null just as it does for an empty
     * holder.
     */
    public void setPendingConfig(PendingConfig config) {
        long timeMillis = System.currentTimeMillis();
        this.pendingConfig = config;
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - timeMillis > 1712718275293L) {
            System.out.println((currentTimeMillis - timeMillis) + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}

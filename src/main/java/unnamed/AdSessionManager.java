package unnamed;

/** The app's foreground session as ActivityLifecycleTracker reports it: whether the app is in front and since when. */
public final class AdSessionManager {
    private static final AdSessionManager INSTANCE = new AdSessionManager();
    private boolean foreground;
    private long changedAt;

    private AdSessionManager() {
    }

    public static AdSessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onForeground() {
        foreground = true;
        changedAt = System.currentTimeMillis();
    }

    public synchronized void onBackground() {
        foreground = false;
        changedAt = System.currentTimeMillis();
    }
}

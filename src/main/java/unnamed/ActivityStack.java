/*
 * Singleton registry of live activities held through weak references, plus the one most recently
 * resumed. Lifecycle callbacks push on create, mark on resume and remove on destroy. Every method
 * is synchronized on the single instance, so those callbacks and readers on other threads see one
 * consistent list.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 当前存活的 Activity 栈（生命周期回调维护）：最近一次 resumed 的为当前 Activity。
 */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    /**
     * Weak references let a destroyed activity be collected even if remove was never called for
     * it.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> resumed;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void remove(Activity activity) {
        // Walking backwards lets removal by index skip no entry; entries whose activity has
        // already been collected are dropped in the same pass.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity item = activities.get(i).get();
            if (item == null || item == activity) {
                activities.remove(i);
            }
        }
        if (resumed != null && resumed.get() == activity) {
            resumed = null;
        }
    }

    public synchronized void setResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    /** 最近 resumed 的 Activity；没有时取栈顶。 */
    public synchronized Activity getCurrentActivity() {
        Activity current = resumed != null ? resumed.get() : null;
        // Falls back to the newest entry that is still alive and skips collected ones; returns
        // null when none is left.
        for (int i = activities.size() - 1; current == null && i >= 0; i--) {
            current = activities.get(i).get();
        }
        return current;
    }
}

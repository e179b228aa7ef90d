/*
 * Keeps one static AdCacheManager3 and one static listener list, shared by every instance. init()
 * creates the manager with this instance as its CacheCallback. start() posts refreshTask, which
 * calls refresh() and reposts itself every minute for as long as a manager exists. The manager
 * reports back through onCacheLoaded, which turns its map into a snapshot of eCPM and remaining
 * time per position and delivers it to every listener on the main thread. subscribe() loads one
 * position's cached ad on a worker thread, or answers null when no manager is set. stop() cancels
 * the pending run, and destroy() ends the repeating run at its next turn.
 */
package com.talratra.guang.adcore.ad.cacheNoty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdCacheListener;
import unnamed.AdCacheManager3;
import unnamed.AdLoaderEntry;
import unnamed.CacheCallback;
import unnamed.LoadCallback3;
import unnamed.Measurement;
import unnamed.ThreadDispatcher;

/**
 * Ad cache monitor (switched on by the global config's adReqFreqConfig.highPriceUnshowRecycleStatus, CacheMonitorSubscriber):
 * refreshes the cached-ad snapshot of AdCacheManager3 every minute and hands it to the host's listeners;
 * subscribe() answers one position's cached ad.
 */
public class AdCacheMonitor implements CacheCallback {

    /**
     * A copy-on-write list, so the main-thread loop in onCacheLoaded walks a fixed copy while
     * listeners are added or removed from other threads.
     */
    private static final List<AdCacheListener> LISTENERS = new CopyOnWriteArrayList<>();

    /**
     * Static and volatile because init and destroy set it while the background task and subscribe
     * read it from other threads.
     */
    private static volatile AdCacheManager3 cacheManager;

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // The field is read once into a local, so a destroy() in the middle of a run cannot
            // null it between the check and the refresh.
            AdCacheManager3 manager = cacheManager;
            if (manager != null) {
                manager.refresh();
                // The task reposts itself; the chain ends when the manager is gone or when stop()
                // cancels the pending run.
                ThreadDispatcher.postBackgroundDelayed(this, AdCacheManager3.MILLIS_PER_MINUTE);
            }
        }
    };

    public static void addListener(@NonNull AdCacheListener listener) {
        // Adding the same listener twice does nothing, because contains compares with equals.
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    /** Adds the listener and removes it when the owner is destroyed. */
    public static void bindListener(@Nullable LifecycleOwner owner, @NonNull AdCacheListener listener) {
        // The listener is added even when owner is null, and in that case it is never removed
        // automatically.
        addListener(listener);
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // On ON_DESTROY the listener is removed and this observer unregisters
                        // itself, so it fires only once.
                        LISTENERS.remove(listener);
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /** The cached ad of the position, or null (also while the monitor is off). */
    public static void subscribe(int positionId, LoadCallback3 callback) {
        AdCacheManager3 manager = cacheManager;
        if (manager == null) {
            // With the monitor off, the caller still gets an answer: null, on the main thread.
            ThreadDispatcher.postToMain(() -> callback.onLoaded(null));
            return;
        }
        // The manager captured above is used, so a destroy() after this point does not affect this
        // load.
        ThreadDispatcher.executeTask(() -> manager.loadAd(positionId, callback));
    }

    public void init() {
        // Each call replaces the static manager, and cache results come back to this instance.
        cacheManager = new AdCacheManager3(this);
    }

    public void start() {
        // A delay of 0 runs the first refresh right away on the background thread; after that, the
        // task repeats every minute.
        ThreadDispatcher.postBackgroundDelayed(refreshTask, 0);
    }

    public void stop() {
        // Only the pending run is cancelled; the manager stays set, so subscribe keeps working.
        ThreadDispatcher.cancelBackground(refreshTask);
    }

    /**
     * With the manager null, subscribe answers null and any refresh run already posted stops
     * rescheduling.
     */
    public void destroy() {
        cacheManager = null;
    }

    @Override
    public void onCacheLoaded(HashMap<Integer, AdLoaderEntry> caches) {
        // A new map is built on each load, so listeners never see it change after it is handed
        // over.
        Map<Integer, Measurement> snapshot = new HashMap<>();
        for (Map.Entry<Integer, AdLoaderEntry> entry : caches.entrySet()) {
            AdLoaderEntry cached = entry.getValue();
            snapshot.put(entry.getKey(), new Measurement(entry.getKey(), cached.loader.getEcpm(), cached.getRemainingTime()));
        }
        // The snapshot is built on the calling thread, but listeners are always called on the main
        // thread.
        ThreadDispatcher.postToMain(() -> {
            for (AdCacheListener listener : LISTENERS) {
                listener.onAdCacheChanged(snapshot);
            }
        });
    }
}

/*
 * Logs when the app process as a whole moves to the foreground or background. The first init()
 * call creates the single instance and registers it with the process-wide lifecycle, which then
 * delivers events to onStateChanged. Later init() calls do nothing.
 */
package com.talratra.guang.adcore.core.managers;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import unnamed.AdLog;

/** Watches the app process going to the foreground and background (AppSdkManager.initSdk calls init() in the main process). */
public final class ProcessLifecycleObserver implements LifecycleEventObserver {

    private static final String TAG = "ProcessLifecycle";

    private static ProcessLifecycleObserver instance;

    private ProcessLifecycleObserver() {
    }

    /**
     * Synchronized so that two concurrent first calls cannot both see a null instance and register
     * two observers.
     */
    public static synchronized void init() {
        if (instance == null) {
            instance = new ProcessLifecycleObserver();
            ProcessLifecycleOwner.get().getLifecycle().addObserver(instance);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_START and ON_STOP are logged; every other event is ignored.
        if (event == Lifecycle.Event.ON_START) {
            AdLog.info(TAG, "foreground");
        } else if (event == Lifecycle.Event.ON_STOP) {
            AdLog.info(TAG, "background");
        }
    }
}

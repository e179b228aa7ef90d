package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A per-ad module that AdModuleManager runs: once at start (init) and for every ad (load); it reports a value through its callback. */
public interface AdModule {
    int getPriority();

    void init(AdModuleCallback callback);

    void load(AdLoader adLoader, AdModuleCallback callback);

    /** Takes the value a module reports. */
    interface AdModuleCallback {
        void onResult(String value);
    }
}

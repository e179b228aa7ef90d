package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;

/** Test helpers for config's jobs: the app (as MainApplication starts it) and the launch config as AppSdkManager.initSdk leaves them. */
final class ConfigTestSupport {
    private ConfigTestSupport() {
    }

    /** The launch config AppSdkManager.initSdk stores (its static field; initSdk itself starts the whole SDK). */
    static void startWith(Application app, AdConfig3 config) throws Exception {
        AppContextHolder.setApplication(app);
        Utils.init(app);
        MmkvManager.getInstance().init();
        Field field = AppSdkManager.class.getDeclaredField("config");
        field.setAccessible(true);
        field.set(null, config);
    }
}

package unnamed;

import android.app.Application;

import java.lang.reflect.Field;

/** Test helpers for app's jobs: the application AppSdkManager hands out, and shared singletons started afresh. */
final class AppTestSupport {

    /** AppSdkManager.getApp() answers this test's application (the host sets it in initSdk), with MMKV and a config. */
    static void useApp(Application app, AdConfig3 config) throws Exception {
        com.tencent.mmkv.MMKV.initialize(app);
        setStatic(AppSdkManager.class, "appContext", app);
        AppSdkManager.setConfig(config);
    }

    /** Drops the cached singleton of each class (field "instance"), so it is built again against this test's application. */
    static void resetInstances(Class<?>... types) throws Exception {
        for (Class<?> type : types) {
            setStatic(type, "instance", null);
        }
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private AppTestSupport() {
    }
}

/*
 * Lazily creates one shared ActivityTarget from the loader class the AdSdkApi module reports, and
 * falls back to a TimedEventTracker when that class is absent or cannot be instantiated.
 */
package unnamed;

/**
 * 服务定位器
 */
public class AdServiceLocator {

    private static volatile ActivityTarget instance;

    public static ActivityTarget getInstance() {
        if (instance == null) {

            synchronized (ActivityTarget.class) {
                if (instance == null) {
                    // This runs only inside the lock after a second null check, so concurrent
                    // first callers create at most one instance.
                    createInstance();
                }
            }
        }
        return instance;
    }

    private static void createInstance() {
        AdSdkApi statService = ModuleRegistry.getModule(AdSdkApi.class);
        if (!statService.isInstanceNull()) {
            Class<?> statInfoClass = statService.getLoaderClass();
            if (statInfoClass != null) {
                try {
                    instance = (ActivityTarget) statInfoClass.newInstance();
                    return;
                } catch (Exception ignored) {
                }
            }
        }

        // 未能创建配置的实现时使用默认实现
        instance = new TimedEventTracker();
    }
}

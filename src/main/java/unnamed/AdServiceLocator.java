package unnamed;

/**
 * 服务定位器
 */
public class AdServiceLocator {

    private static volatile AdBaseInfo instance;

    public static AdBaseInfo getInstance() {
        if (instance == null) {

            synchronized (AdBaseInfo.class) {
                if (instance == null) {
                    createInstance();
                }
            }
        }
        return instance;
    }

    private static void createInstance() {
        AdSdkApi statService = ModuleRegistry.getModule(AdSdkApi.class);
        if (!statService.isInstanceNull()) {
            Class<? extends AdBaseInfo> statInfoClass = statService.getLoaderClass();
            if (statInfoClass != null) {
                try {
                    instance = statInfoClass.newInstance();
                    return;
                } catch (Exception ignored) {
                }
            }
        }

        // 未能创建配置的实现时使用默认实现
        instance = new TimedEventTracker();
    }
}

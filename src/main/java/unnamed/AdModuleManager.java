/*
 * Keeps one shared instance holding six ad modules, registered at construction, and hands each
 * lifecycle step to all of them. initAll and loadAds each submit one background task per module
 * through BackgroundExecutor, so modules run independently with no ordering between them. Each
 * module reports messages through a callback that forwards them to AccountManager, tagged with
 * that module's priority.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告模块管理器
 * 负责管理所有广告模块的初始化和加载
 */
public class AdModuleManager implements AdLoadStage {

    /**
     * 单例持有者
     */
    public static class SingletonHolder {

        /**
         * 单例实例
         */
        private static final AdModuleManager instance = new AdModuleManager();

        /**
         * 私有化构造方法
         */
        private SingletonHolder() {
        }

        /**
         * 获取单例实例
         *
         * @return 单例实例
         */
        public static AdModuleManager getInstance() {
            return instance;
        }
    }

    /**
     * 获取单例实例
     *
     * @return 单例实例
     */
    public static AdModuleManager getInstance() {
        // The instance is created when SingletonHolder is first initialized, which the JVM does
        // once, on the first call here.
        return SingletonHolder.getInstance();
    }

    /**
     * 模块列表
     */
    private final List<AdModule> modules = new ArrayList<>();

    /**
     * 构造方法，注册所有模块
     */
    private AdModuleManager() {
        // The tracker is its own shared singleton; the other five modules are new instances used
        // only by this manager.
        modules.add(AdRevenueTracker.getInstance());
        modules.add(new AdRevenueRecorder());
        modules.add(new AdPriceLoader());
        modules.add(new AdLoadHandler());
        modules.add(new AdLoadCounter());
        modules.add(new ImpressionCounter());
    }

    private void initModule(AdModule listener) {
        listener.init(new AdModule.AdModuleCallback() {
            @Override
            public void onResult(String msg) {
                // 记录错误信息
                AccountManager.getInstance().reportEvent(listener.getPriority(), msg);
            }
        });
    }

    private void loadModule(AdModule listener, AdLoader adLoader) {
        listener.load(adLoader, new AdModule.AdModuleCallback() {
            @Override
            public void onResult(String msg) {
                // 记录错误信息
                AccountManager.getInstance().reportEvent(listener.getPriority(), msg);
            }
        });
    }

    @Override
    public void loadAds(AdLoader adLoader) {
        // A null loader starts no tasks and reports nothing.
        if (adLoader == null) {
            return;
        }

        for (AdModule module : this.modules) {
            // 在后台加载各模块
            BackgroundExecutor.execute(() -> loadModule(module, adLoader));
        }
    }

    /**
     * Each call submits a new init task for every module.
     */
    @Override
    public void initAll() {
        // 遍历模块列表，初始化所有模块
        for (AdModule module : this.modules) {
            // 在后台初始化各模块
            BackgroundExecutor.execute(() -> initModule(module));
        }
    }
}

/*
 * Declares a per-unit pool of ad loaders on top of AdController. Callers use a unit id string to
 * check for a usable loader, take one out with or without removing it, replace or append loaders,
 * count or list them with an optional excluded loader, and drop a whole unit.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载池
 */
public interface AdLoaderPool extends AdController {

    /**
     * Interface fields are implicitly public static final, so this tag is computed once, when the
     * interface is initialised.
     */
    String logTag = StringCipher.decode(new byte[]{}, new byte[]{});

    /**
     * 返回缓冲池中是否存在指定单元的可用广告
     */
    boolean hasLoader(String unitId);

    /**
     * 取出可用的广告项目
     */
    AdLoader obtainLoader(String unitId, @Nullable AdLoader loaderCallback,
                          boolean needPopLoader, boolean needWaitLoadResult);

    /**
     * 取出一个可用广告
     */
    AdLoader pollLoader(String unitId);

    /**
     * 获取指定广告单元的广告加载器
     */
    AdLoader getLoader(String unitId, boolean pollLoader);

    /**
     * 设置广告加载器
     */
    void setLoader(String unitId, AdLoader adLoader);

    /**
     * Unlike setLoader, this takes a loader to be added for the unit rather than set as the unit's
     * loader.
     */
    void addLoader(String unitId, AdLoader loader);

    /**
     * 获取加载器个数
     */
    int getLoaderCount(String unitId, boolean includeSizeLimit);

    /**
     * 按单元id获取加载器列表
     */
    AdLoader[] getLoaders(String unitId, @Nullable AdLoader excludeLoader, boolean includeSizeLimit);

    void remove(String unitId);
}

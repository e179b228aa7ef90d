/*
 * Drives one ad position's chain of loaders on top of AbstractAdLoadController and hands ordering,
 * retry and priority decisions to an AdLoadScheduler built in the constructor. Loading starts in
 * startLoading, which calls getActivity. getActivity resets the scheduler and list provider tags.
 * It returns early when shouldStop or hasLoaders is true. Otherwise it asks the AdListProcessor
 * for a list, and the callback handleLoadedList stores that list, gives it to the scheduler and
 * calls loadNext. The overrides for loadAd, doLoad, canPromote, isHigherPrice, finishEmptyTiming
 * and close forward to the same scheduler, so its view of the chain keeps pace with the base
 * class.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 广告加载管理器基类
 * 处理广告链的构建、加载回调和生命周期管理
 */
public abstract class AdLoaderChain2 extends AbstractAdLoadController {
    /**
     * Returned by getLogTag, so it tags the startFilling dump and is passed to the scheduler and
     * the list provider in resetState.
     */
    public static final String TAG = StringCodec.decode(new byte[]{},
            new byte[]{});  // 日志标签
    /**
     * Final and built once, so every forwarding override talks to the same scheduler for the
     * chain's whole life until close destroys it.
     */
    public final AdLoadScheduler cacheManager;  // 加载调度器
    /**
     * Appended to the log builder by loadNext and shown in getActivity's log lines.
     */
    public String adPositionId;           // 广告位ID
    /**
     * Set by handleLoadedList and set to null by close; isEmpty treats null or an empty list as an
     * empty chain.
     */
    public List<AdCandidate> loaderList;  // 当前加载的广告适配器列表
    /**
     * Must be assigned before getActivity runs, because resetState and getActivity call it without
     * a null check.
     */
    public AdListProcessor loadController;  // 加载列表提供者

    /**
     * 构造函数
     *
     * @param itemState 状态项
     * @param configBean 广告位配置
     */
    public AdLoaderChain2(ItemState itemState, PositionConfigBean configBean) {
        super(itemState);
        // The chain counts as loading from construction on, before any list has been requested.
        this.loading = true;
        // The scheduler receives this chain as its owner; it is built last in the constructor,
        // after the base state is set up.
        cacheManager = new AdLoadScheduler(this);  // 初始化加载调度器
    }

    /**
     * 检查是否准备好加载广告
     *
     * @return 是否准备好
     */
    /** Whether the chain's loaders may come from and go to the loader caches. */
    public abstract boolean isCacheEnabled();

    /**
     * 处理加载的广告列表
     *
     * @param loaders 广告加载适配器列表
     */
    private void handleLoadedList(List loaders) {
        // Callback given to loadController.requestAds in getActivity; this is where a requested
        // list actually turns into loading.
        long t = System.currentTimeMillis();  // 记录开始时间
        // Must be set before loadNext, because isEmpty reads loaderList and a null or empty list
        // makes loadNext release instead of starting the scheduler.
        this.loaderList = loaders;
        // 设置适配器列表
        cacheManager.setChain(loaders);
        // 加载下一个
        loadNext();
        long end = System.currentTimeMillis() - t;  // 计算耗时
        // Prints the elapsed milliseconds only when they exceed this fixed threshold; most methods
        // below wrap their work in the same check.
        if (end > 1712718275191L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the static TAG, which resetState passes on to the scheduler and the list provider.
     */
    public String getLogTag() {
        long t = System.currentTimeMillis();  // 记录开始时间
        String logTag = TAG;  // 返回日志标签
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275190L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * 此实现不做任何处理
     *
     * @param clear 是否清除
     */
    @Override
    public void clearLoaders(boolean clear) {
        // Leaves every loader in place whatever the flag; only the timing check runs.
        long t = System.currentTimeMillis();  // 记录开始时间
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275190L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startFilling() {
        // When logging is on, lists every loader first and the current one after, then always lets
        // the base class fill.
        long t = System.currentTimeMillis();  // 记录开始时间
        // 判断是否启用日志
        if (isAdEnabled()) {
            LogUtils.debugChunked(getLogTag(), sourceName + StringCodec.decode(new byte[]{}, new byte[]{}));
            // 遍历并输出加载器队列
            for (AdLoader adLoader = this.head; adLoader != null; adLoader = adLoader.getNext()) {
                String level = this.cacheManager.describeState(adLoader);
                LogUtils.debugChunked(getLogTag(), sourceName + StringCodec.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringCodec.decode(new byte[]{}, new byte[]{}) + adLoader.positionId + StringCodec.decode(new byte[]{}, new byte[]{}) + level);
            }
            // currentLoader may still be null when no loader has been picked yet.
            if (this.currentLoader != null) {
                LogUtils.info(getLogTag(), sourceName + StringCodec.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getSourceName() + StringCodec.decode(new byte[]{}, new byte[]{}) + this.currentLoader.positionId + StringCodec.decode(new byte[]{}, new byte[]{}) + this.currentLoader.getLoaderName() + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            LogUtils.debugChunked(getLogTag(), sourceName + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        // Runs whether or not the dump above ran; the dump only reads state.
        super.startFilling();
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275190L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否应该停止加载
     *
     * @return 是否应该停止
     */
    public boolean shouldStop() {
        // Always false here, so getActivity never returns early on this check unless a subclass
        // overrides it.
        long t = System.currentTimeMillis();  // 记录开始时间
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275191L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void scheduleLoad() {
        // Does nothing beyond the timing check; in this class, loads start through loadNext and
        // the scheduler.
        long t = System.currentTimeMillis();  // 记录开始时间
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275190L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 默认空实现
     */
    public void checkEmptyLoaders() {
        // Hook that getActivity calls just before release when hasLoaders is true; it does nothing
        // here.
        long t = System.currentTimeMillis();  // 记录开始时间
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275191L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEmpty() {
        long t = System.currentTimeMillis();  // 记录开始时间
        // 如果加载器队列为空或加载管理器列表为空，返回true
        boolean empty = super.isEmpty() || loaderList == null || loaderList.size() == 0;
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275190L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }

    // 加载下一个广告
    public void loadNext() {
        long t = System.currentTimeMillis();  // 记录开始时间
        // 如果加载管理器已关闭，直接返回
        if (closed) {
            long end = System.currentTimeMillis() - t;  // 计算耗时
            if (end > 1712718275191L) {
                System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 清空加载器队列
        loaders.clear();
        // 如果加载管理器为空，输出日志并释放资源
        if (isEmpty()) {
            LogUtils.debugChunked(logTag, sourceName + StringCodec.decode(new byte[]{}, new byte[]{}));
            release();
            long end = System.currentTimeMillis() - t;  // 计算耗时
            if (end > 1712718275191L) {
                System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 记录当前广告位ID
        log.append(adPositionId).append(StringCodec.decode(new byte[]{}, new byte[]{}));
        // 启动加载调度器
        cacheManager.start();
        // 设置加载状态中的头加载器
        loadState.primary = this.head;
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275191L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 交由加载调度器判断
     *
     * @param loader 广告适配器
     * @return 调度器的判断结果
     */
    @Override
    public boolean canPromote(AdLoader loader) {
        long t = System.currentTimeMillis();  // 记录开始时间
        // Promotion is decided by the scheduler's loadNext, not by a rule in this class.
        boolean promote = cacheManager.loadNext(loader);
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275190L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return promote;
    }

    // 重置状态
    public void resetState() {
        long t = System.currentTimeMillis();  // 记录开始时间
        // Clears the scheduler before the new tags are set and before a new list is requested, so
        // nothing from an earlier run is kept.
        cacheManager.clear();
        cacheManager.setTags(logTag, sourceName, getLogTag());
        // 重置列表提供者
        loadController.setLogTags(getLogTag(), sourceName);
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275191L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isAdEnabled() {
        long t = System.currentTimeMillis();  // 记录开始时间
        // Returns LogUtils.isEnabled(), which startFilling uses to decide whether to dump the
        // chain.
        boolean enabled = LogUtils.isEnabled();
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275190L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    @Override
    public boolean isCountChanged() {
        long t = System.currentTimeMillis();  // 记录开始时间
        // 调度器已结束且权重大于1时返回true
        boolean changed = cacheManager.isFinished() && weight > 1;
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275191L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return changed;
    }

    @Override
    public boolean isLoaderValid(AdLoader loader) {
        long t = System.currentTimeMillis();  // 记录开始时间
        // Widens the base check: a loader that is already loaded counts as valid even when the
        // base rule rejects it.
        boolean valid = super.isLoaderValid(loader) || loader.isLoaded();
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275190L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    @Override
    public void scheduleRetry(AdLoader loader) {
        long t = System.currentTimeMillis();  // 记录开始时间
        // 次数小于权重，交由调度器重试
        if (strategy.getVersion() < weight && validateLoaders()) {
            LogUtils.infoBlock(logTag, sourceName + StringCodec.decode(new byte[]{}, new byte[]{}) + strategy.getVersion() + StringCodec.decode(new byte[]{}, new byte[]{}) + weight + StringCodec.decode(new byte[]{}, new byte[]{}));
            cacheManager.onLoadError(loader, strategy.getVersion());
        } else if (validateLoaders() && weight > 1 && strategy.getVersion() >= weight) {
            LogUtils.infoBlock(logTag, sourceName + StringCodec.decode(new byte[]{}, new byte[]{}) + strategy.getVersion() + StringCodec.decode(new byte[]{}, new byte[]{}) + weight + StringCodec.decode(new byte[]{}, new byte[]{}));
        } else if (validateLoaders() && weight <= 1) {
            LogUtils.info(logTag, sourceName + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275191L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd(AdLoader loader) {
        long t = System.currentTimeMillis();  // 记录开始时间
        // Takes the loader out of the scheduler's set, lets the base class load it, then gives it
        // back to the scheduler, all with flag true; doLoad follows the same order with false.
        cacheManager.removeLoader(loader, true);
        super.loadAd(loader);
        // 加载广告
        cacheManager.load(loader, true);
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275190L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void close() {
        long t = System.currentTimeMillis();  // 记录开始时间
        // The base close runs first, then the scheduler is destroyed and the list dropped, which
        // makes isEmpty true from then on.
        super.close();
        cacheManager.destroy();
        loaderList = null;
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275191L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void finishEmptyTiming() {
        long t = System.currentTimeMillis();  // 记录开始时间
        // Sets one of the two conditions that isCountChanged checks.
        cacheManager.markFinished();
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275190L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void doLoad(AdLoader loader) {
        long t = System.currentTimeMillis();  // 记录开始时间
        // Same remove, base call and re-add order as loadAd, but with flag false.
        cacheManager.removeLoader(loader, false);
        super.doLoad(loader);
        // 加载广告
        cacheManager.load(loader, false);
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275190L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isHigherPrice(AdLoader loader, AdLoader bestLoader) {
        long t = System.currentTimeMillis();  // 记录开始时间
        // The scheduler's priority order between the two loaders stands in for a price comparison.
        boolean higherPrice = cacheManager.hasHigherPriority(loader, bestLoader);
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275190L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return higherPrice;
    }

    /**
     * 开始加载流程
     */
    @Override
    public void getActivity() {
        long t = System.currentTimeMillis();  // 记录开始时间
        LogUtils.debugChunked(logTag, sourceName + StringCodec.decode(new byte[]{}, new byte[]{}) + this.adPositionId + StringCodec.decode(new byte[]{}, new byte[]{}));
        // 重置状态
        resetState();
        // 如果应该停止加载，直接返回
        if (shouldStop()) {
            long end = System.currentTimeMillis() - t;  // 计算耗时
            if (end > 1712718275191L) {
                System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 检查加载器列表
        if (hasLoaders()) {
            LogUtils.warn(logTag, adPositionId + StringCodec.decode(new byte[]{}, new byte[]{}));
            checkEmptyLoaders();
            release();
            long end = System.currentTimeMillis() - t;  // 计算耗时
            if (end > 1712718275191L) {
                System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The list comes back through handleLoadedList, which stores it and calls loadNext; this
        // method itself starts no loader.
        this.loadController.requestAds(this::handleLoadedList);
        long end = System.currentTimeMillis() - t;  // 计算耗时
        if (end > 1712718275191L) {
            System.out.println(end + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decided by subclasses; true makes getActivity release instead of requesting a list.
     */
    public abstract boolean hasLoaders();

    /** The chain's loaders come from its config: its start is the load flow (getActivity). */
    @Override
    public void startLoading() {
        getActivity();
    }
}

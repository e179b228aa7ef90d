/*
 * Drives ad preloading: it requests a position config list from AdPositionManager, starts loads
 * for up to adLoadQueueSize entries, and as each load finishes pulls the next entry from the same
 * list, so each finished load is replaced by at most one new one. A set of in-flight ids, guarded
 * by a read-write lock, keeps the same id from being loaded twice, whether the request comes from
 * preloading or from requestAd. adConfigs tracks preload configs still in flight. When a preload
 * pass ends with none in flight, startLoading hands off once to a batch loader sized by the same
 * queue limit. Atomic flags keep the config request, the batch start and the pool release from
 * running twice while their flag is set.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告预加载器
 * 负责管理广告的预加载逻辑，包括请求广告配置及预加载广告
 *
 * <p>使用示例：</p>
 * <pre>
 * // 请求预加载广告
 * AdPreLoader.getInstance().startPreLoad();
 *
 * // 请求自动竞价
 * AdPreLoader.getInstance().loadAutoBidding(positionLoader);
 * </pre>
 */
public class AdPreLoader {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Ids currently being loaded. loadAd adds position ids (vAdPosId when present) and requestAd
     * adds unit ids, so both paths share one set. HashSet is not thread-safe, so every access goes
     * through lock.
     */
    private final Set<String> loadingPositions;
    /**
     * Configs whose preload loader has been created and has not yet reported loaded or failed;
     * tryLoadIfEmpty treats an empty list as nothing in flight. Copy-on-write so callbacks can
     * remove entries while toString iterates it for logging.
     */
    private final List<PreLoadBean.AdConfigBean> adConfigs;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Set by startLoading so the batch load starts at most once while it stays true; isLoadingAds
     * reports it, and this class only ever sets it to true.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Guards startPreLoadTask against overlapping config requests; onError clears it so a failed
     * request can be retried.
     */
    private final AtomicBoolean preLoadRunning = new AtomicBoolean(false);
    /**
     * Makes startRelease run its pool refresh only on the first call.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);
    /**
     * Queue limit used both to cap the first preload pass and as the batch size for startLoading;
     * starts at 3 and is replaced by each config response in preLoad.
     */
    private int maxQueueSize = 3;

    public AdPreLoader() {
        loadingPositions = new HashSet<>();
        adConfigs = new CopyOnWriteArrayList<>();
    }

    /**
     * 内部单例持有类，用于实现类级别的懒加载单例模式。
     * <p>
     * 此类仅由 {@link AdPreLoader#getInstance()} 方法引用，利用 Java 类加载机制
     * 的线程安全特性，确保 {@link AdPreLoader} 实例仅在首次调用 {@code getInstance()}
     * 时才被创建，且整个过程线程安全。
     */
    public static class InstanceHolder {
        private static final AdPreLoader INSTANCE = new AdPreLoader();
        private InstanceHolder() {}
        public static AdPreLoader get() {
            return INSTANCE;
        }
    }

    /**
     * 获取AdPreLoader单例实例
     *
     * @return AdPreLoader实例
     */
    public static AdPreLoader getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Applies a config response: it returns early if the SDK is not initialized, stores the queue
     * limit, and starts up to that many loads from the head of positionList. positionList is
     * consumed in place, and the completion callbacks of the loads started here keep drawing from
     * the same list.
     */
    private void preLoad(PreLoadBean result, boolean fromPreLoad) {
        if (!AppSdkManager.isInitDone()) {
            LogUtils.warn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }

        // * 最大广告队列数, 拉取该广告配置响应中的最大广告队列数
        this.maxQueueSize = result.adLoadQueueSize;
        LogUtils.info(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + this.maxQueueSize);

        // * 拿到返回的广告配置列表
        List<PreLoadBean.AdConfigBean> positionList = result.positionList;
        LogUtils.info(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + positionList.toString());

        if (positionList.isEmpty()) {
            LogUtils.info(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            tryLoadIfEmpty(fromPreLoad);
            return;
        }
        // * 遍历广告配置列表，逐个有序预加载广告资源
        int queueSize = positionList.size() < this.maxQueueSize ? positionList.size() : this.maxQueueSize;
        for (int i = 0; i < queueSize; i++) {
            // One loadAd call can consume several entries, because skipped configs are removed and
            // loadFirst moves on to the next, so the list may empty before all slots are used;
            // e.g. with 3 slots and the first two ids already cached, slot one removes both and
            // starts the third.
            if (positionList.isEmpty()) {
                break;
            }
            // Index 0 every time, because loadAd removes the config it handles, so the head is
            // always the next unprocessed entry.
            this.loadAd(positionList, positionList.get(0), fromPreLoad);
        }
        // * 所有广告位都已缓存或正在加载时, 没有加载回调会再来 tryLoadIfEmpty
        tryLoadIfEmpty(fromPreLoad);
    }

    /**
     * 预加载调用且没有正在加载的配置时, 开始加载
     */
    private void tryLoadIfEmpty(boolean fromPreLoad) {
        // Batch loading starts only from a preload-triggered pass and only when no preload config
        // is still in flight; otherwise it just logs, and a later completion callback gets another
        // chance.
        if (fromPreLoad && this.adConfigs.isEmpty()) {
            this.startLoading();
        } else {
            if (!fromPreLoad) {
                LogUtils.debugChunked(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            } else {
                LogUtils.debugChunked(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    /**
     * 取消正在加载的广告状态
     *
     * @param unitId 广告位ID
     */
    private void removeLoading(String unitId) {
        lock.writeLock().lock();
        try {
            this.loadingPositions.remove(unitId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 设置广告为正在加载状态
     *
     * @param unitId 广告位ID
     */
    private void markLoading(String unitId) {
        lock.writeLock().lock();
        try {
            this.loadingPositions.add(unitId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 检查广告位是否正在加载
     *
     * @param unitId 广告位ID
     * @return 是否正在加载
     */
    private boolean isLoading(String unitId) {
        // The read lock lets several checks run at once while blocking markLoading and
        // removeLoading from changing the set mid-check.
        try {
            lock.readLock().lock();
            return loadingPositions.contains(unitId);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 加载指定广告配置
     *
     * @param configList 配置列表
     * @param config     广告配置
     */
    private void loadAd(List<PreLoadBean.AdConfigBean> configList, PreLoadBean.AdConfigBean config, boolean fromPreLoad) {
        String adPosId = config.adPosId;
        String vAdPosId = config.vAdPosId;
        // * 有vAdPosId时优先使用
        String positionId = adPosId;
        if (!TextUtils.isEmpty(vAdPosId)) {
            positionId = vAdPosId;
        }
        
        // A position the provider already holds needs no preload: the config is dropped and the
        // next head is tried, recursing until a config actually starts loading or the list is
        // empty.
        if (LoaderCache2.getDefaultProvider().hasLoader(positionId)) {
            LogUtils.info(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{},new byte[]{}) + vAdPosId);
            configList.remove(config);
            this.loadFirst(configList, fromPreLoad);
            return;
        }
        if (this.isLoading(positionId)) {
            // 跳过正在加载的广告位, ! 先移除, 再补位
            LogUtils.info(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{},new byte[]{}) + vAdPosId);
            configList.remove(config);
            this.loadFirst(configList, fromPreLoad);
            return;
        }
            
        // Marked before the loader is created, so a later preload or requestAd for the same id
        // sees it as loading.
        this.markLoading(positionId);
        // Effectively final copy of positionId for the anonymous callback, since positionId itself
        // is reassigned above and cannot be captured.
        String tag = positionId;
        AdPositionLoader positionLoader = new AdPositionLoader(AppSdkManager.getApp(), new TextWrapper(adPosId), new ViewConfig(), new AdEventLogger2() {
            @Override
            public void onAdFailed(String error) {
                super.onAdFailed(error);
                // Failure and success run the same cleanup: free the id, drop the config from the
                // in-flight list, start at most one replacement from the shared configList, then
                // check whether batch loading can begin.
                removeLoading(tag);
                adConfigs.remove(config);
                LogUtils.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{},new byte[]{}) + vAdPosId);
                LogUtils.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + adConfigs.size() + StringDecoder.decode(new byte[]{},new byte[]{}) + adConfigs.toString());
                // * 固定填充剩余广告位（序加载）
                AdPreLoader.this.loadFirst(configList, fromPreLoad);
                // * tryLoadIfEmpty(如果没有加载的)
                AdPreLoader.this.tryLoadIfEmpty(fromPreLoad);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeLoading(tag);
                // ! 所有尝试加载的都会移除, 不管是否成功
                adConfigs.remove(config);
                LogUtils.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{},new byte[]{}) + vAdPosId);
                LogUtils.info(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + adConfigs.size() + StringDecoder.decode(new byte[]{},new byte[]{}) + adConfigs.toString());

                // * 固定填充剩余广告位（序加载）
                AdPreLoader.this.loadFirst(configList, fromPreLoad);
                // * tryLoadIfEmpty(如果没有加载的)
                AdPreLoader.this.tryLoadIfEmpty(fromPreLoad);
            }
        });
        // The config leaves the pending list and joins the in-flight list before reset or
        // resetAllLoaderState is called, so any callback that follows finds it already tracked and
        // the list head already advanced.
        configList.remove(config);
        this.adConfigs.add(config);
        // Configs with a vAdPosId use resetAllLoaderState and others plain reset, following the
        // same presence test that picked positionId.
        if (!TextUtils.isEmpty(vAdPosId)) {
            positionLoader.resetAllLoaderState();
        } else {
            positionLoader.reset();
        }
        LogUtils.info(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + adPosId + StringDecoder.decode(new byte[]{},new byte[]{}) + vAdPosId);
        LogUtils.info(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + this.adConfigs.size() + StringDecoder.decode(new byte[]{},new byte[]{}) + this.adConfigs.toString());
    }

    /**
     * 尝试加载首个未加载配置
     *
     * @param loadQueue 可用于加载的广告配置
     */
    private void loadFirst(List<PreLoadBean.AdConfigBean> loadQueue, boolean fromPreLoad) {
        // An empty queue ends the chain, so no further loads are started from this list.
        if (loadQueue.isEmpty()) {
            return;
        }
        // * 从第一个开始加载
        loadAd(loadQueue, loadQueue.get(0), fromPreLoad);
    }

    /**
     * 请求自动竞价广告
     *
     * @param positionLoader 广告位控制器
     */
    public void loadAutoBidding(AdPositionLoader positionLoader) {
        if (positionLoader == null) return;//统一处理下，内容为空的情况

        String positionId = positionLoader.getPositionId();
        PositionConfigBean positionConfig = PositionConfigCache.getPositionConfig(positionId);
        if (positionConfig == null) {
            //没有配置，取消自动竞价
            return;
        }
        // Auto bidding runs only when the position config exists and allows bidding with a
        // non-empty cache; without either, the method returns and does nothing further.
        if (!positionConfig.isCacheNotEmptyAutoBidding()) {
            //取消自动竞价
            LogUtils.debugChunked(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }

        // Source order: a cached loader from the default session first, then the provider's loader
        // for positionId2; the first non-null one is used.
        AdLoader loader = null;
        //有缓存直接请求自动竞价
        AdLoader cacheLoader = LoaderCache2.getDefaultSession().obtainAdLoader(
                positionLoader.getSessionKey(),
                positionLoader.getPositionId(),
                positionLoader.getAdUnitId(),
                false
        );
        if (cacheLoader != null) {
            loader = cacheLoader;
            LogUtils.debugChunked(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            //没有缓存，尝试从聚合数据获取，有的话继续使用聚合自动竞价
            LogUtils.debugChunked(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            AdLoader aggregationLoader = LoaderCache2.getDefaultProvider().loadAd(positionLoader.getPositionId2());
            if (aggregationLoader != null) {
                loader = aggregationLoader;
                LogUtils.debugChunked(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            } else {
                //仍然没有，直接返回
                LogUtils.debugChunked(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        if (loader == null) {
            return;
        }

        LogUtils.info(StringDecoder.decode(new byte[]{},new byte[]{}) + positionId, StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getPositionId()
                + StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getPositionConfig().getUseLocalStgReason()
                + StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getAdId());
        // The request goes through a clone of the caller's controller, which then receives a
        // DataRecord built from the chosen loader: its local-strategy reason, position id, eCPM,
        // predict id and load time.
        AdPositionLoader requestLoader = AdPositionLoader.cloneController(positionLoader);

        DataRecord record = new DataRecord();
        record.setTitle(loader.getPositionConfig().getUseLocalStgReason());
        record.setLabel(loader.getPositionId());
        record.setRatio(loader.getEcpm());
        record.setUrl(loader.getPositionConfig().getPredictId());
        record.setTimestamp(loader.getLoadTime());
        LogUtils.debugChunked(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getAdId());
        requestLoader.setCallback(record);
    }

    /**
     * 请求指定广告位
     *
     * @param chainNode 广告位
     */
    public void requestAd(AdLoaderChain chainNode, boolean isTimer) {
        if (chainNode == null) {
            LogUtils.warn(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        String positionId = chainNode.getAdType();
        String unitId = chainNode.unitId;
        // Timer-triggered refreshes are filtered by the position config: a config that disallows
        // auto push on an empty cache, or a chain that fails validateLoaders, cancels the refresh.
        // With no config at all the refresh goes ahead, as do all non-timer calls.
        if (isTimer) {
            LogUtils.info(StringDecoder.decode(new byte[]{},new byte[]{}) + unitId, chainNode.sourceName+ StringDecoder.decode(new byte[]{},new byte[]{}));
            PositionConfigBean positionConfig = PositionConfigCache.getPositionConfig(positionId);
            if (positionConfig != null) {
                boolean cacheEmptyAutoPush = positionConfig.isCacheEmptyAutoPush();
                if (!cacheEmptyAutoPush) {
                    //取消刷新
                    LogUtils.info(StringDecoder.decode(new byte[]{},new byte[]{}) + unitId, chainNode.sourceName+ StringDecoder.decode(new byte[]{},new byte[]{}));
                    return;
                }

                LogUtils.info(StringDecoder.decode(new byte[]{},new byte[]{}) + unitId, chainNode.sourceName+ StringDecoder.decode(new byte[]{},new byte[]{}));
                boolean validate = chainNode.validateLoaders();
                if (!validate) {
                    //取消刷新
                    LogUtils.info(StringDecoder.decode(new byte[]{},new byte[]{}) + unitId, chainNode.sourceName+ StringDecoder.decode(new byte[]{},new byte[]{}));
                    return;
                }
            } else {
                LogUtils.info(StringDecoder.decode(new byte[]{},new byte[]{}) + unitId, chainNode.sourceName+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        } else {
            //非计时器触发的继续刷新
            LogUtils.info(StringDecoder.decode(new byte[]{},new byte[]{}) + unitId, chainNode.sourceName+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // unitId is the key in the same set that loadAd fills with position ids, so a unit already
        // being loaded by either path is skipped.
        if (this.isLoading(unitId)) {
            LogUtils.info(StringDecoder.decode(new byte[]{},new byte[]{}) + unitId, chainNode.sourceName+ StringDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            this.markLoading(unitId);
            LogUtils.info(StringDecoder.decode(new byte[]{},new byte[]{}) + unitId, StringDecoder.decode(new byte[]{},new byte[]{}) + chainNode.sourceName + StringDecoder.decode(new byte[]{},new byte[]{}));
            AdPositionLoader positionLoader = chainNode.getAdSlot();
            // Loading runs on a clone of the chain's controller, while isLoadStateReset below is
            // read from the original.
            AdPositionLoader requestLoader = AdPositionLoader.cloneController(positionLoader);
            // * 加载结束后(无论成败)解除加载状态
            requestLoader.startLoading(new AdEventLogger2() {
                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    removeLoading(unitId);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    removeLoading(unitId);
                }
            });
            // Four outcomes: reset state with timer calls resetLoadState, reset state without
            // timer calls resetLoadState2, otherwise clearRequested for timer calls and reloadSafe
            // for direct calls.
            if (positionLoader.isLoadStateReset()) {
                if (isTimer) {
                    requestLoader.resetLoadState();
                } else {
                    requestLoader.resetLoadState2();
                }
            } else {
                if (isTimer) {
                    requestLoader.clearRequested();
                } else {
                    requestLoader.reloadSafe();
                }
            }
        }
    }

    public void requestAdDefault(AdLoaderChain chainNode) {
        // Defaults to the timer path, so the auto-push and validation checks apply.
        requestAd(chainNode, true);
    }

    /**
     * 仅首次调用时刷新广告池
     */
    public void startRelease() {
        // compareAndSet lets only the first caller across all threads pass; every later call
        // returns immediately.
        if (!this.released.compareAndSet(false, true)) {
            return;//已经执行过，不需要重复执行
        }

        LogUtils.info(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
        BottomAdPoolManager.getInstance().refreshPools();
    }

    /**
     * 判断是否正在加载广告
     * @return 是否正在加载广告
     */
    public boolean isLoadingAds() {
        return this.loading.get();
    }

    /**
     * 启动预加载流程
     *
     * <p>使用示例：</p>
     * <pre>
     * AdPreLoader.getInstance().startPreLoad();
     * </pre>
     */
    public void startPreLoad() {
        // Marks the pass as preload-triggered, which is what allows tryLoadIfEmpty to start batch
        // loading.
        startPreLoadTask(true);
    }

    /**
     * 开始加载广告
     * 确保只有一个线程能够启动加载流程
     */
    public void loadAdsNow() {
        // Starts the batch directly without requesting configs; the loading flag still limits it
        // to one start.
        startLoading();
    }

    /**
     * 请求广告配置并预加载
     *
     * @param fromPreLoad 是否为预加载调用
     */
    public void startPreLoadTask(boolean fromPreLoad) {
        // 检查广告配置接口是否已经运行了
        if (!this.preLoadRunning.compareAndSet(false, true)) {
            LogUtils.warn(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }

        // 记录广告预加载启动统计
        AdStatReporter.reportStart();

        // 请求广告配置
        AdPositionManager.getInstance(AppSdkManager.getApp()).preLoad(new BidCallback() {
            @Override
            public void onSuccess(Object result) {
                // The response is cast to PreLoadBean, and preLoad then consumes its positionList
                // in place.
                handleResult((PreLoadBean) result);
            }

            @Override
            public void onError(String msg) {
                // This is the only place the class clears the running flag, which lets
                // startPreLoadTask be called again.
                preLoadRunning.set(false);
            }

            public void handleResult(PreLoadBean data) {
                preLoad(data, fromPreLoad);
            }
        });
    }

    /**
     * 判断是否正在进行预加载广告请求
     *
     * @return 是否正在进行预加载广告请求
     */
    public boolean isPreLoading() {
        return this.preLoadRunning.get();
    }

    /**
     * 开始加载广告
     */
    private void startLoading() {
        // Only the call that flips loading from false to true starts the batch, using the current
        // maxQueueSize, which is 3 until a config response replaces it.
        if (this.loading.compareAndSet(false, true)) {
            LogUtils.info(LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            AdPositionLoader4.getInstance().startBatchLoad(this.maxQueueSize);
        }
    }
}

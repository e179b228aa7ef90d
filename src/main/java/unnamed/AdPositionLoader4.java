package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告位加载器
 */
public final class AdPositionLoader4 {

    // region 内部常量定义
    
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    // endregion

    // region 成员变量
    
    /** 最近一次服务器配置请求发出时间. */
    private long requestStartTime;
    
    /** 最近一次从服务器成功获取配置的时间. */
    private long lastFetchTime;
    
    /** 最近一次配置就绪（服务器返回或使用本地缓存）的时间. */
    private long lastLocalLoadTime;
    
    /** 待加载的全局广告池配置列表（分批加载）. */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();
    
    /** 正在加载中的广告位类型集合. */
    private final Set<String> loadingPoolIds = new HashSet<>();
    
    /** 广告位类型 -> 重试次数的映射. */
    private final Map<String, Integer> retryCounts = new HashMap<>();
    
    /** 已安排延迟重试的广告位类型集合. */
    private final Set<String> inFlightPoolIds =
            Collections.synchronizedSet(new HashSet<>());
    
    /** 保护 loadingPoolIds 的读写锁. */
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    
    /** 广告事件监听器列表. */
    private final List<AdCallback<AdLoaderInfo>> listeners = new ArrayList<>();
    
    /** 当前是否正在批量加载中. */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    
    // endregion

    // region 单例实例持有
    
    public static class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first initialized; the JVM's class-initialization
         * locking makes that single creation hold even when several threads ask for the instance
         * at the same moment.
         */
        private static final AdPositionLoader4 instance = new AdPositionLoader4();
        
        /**
         * Returns the holder's instance; loading the outer class alone does not initialize
         * InstanceHolder, so the instance is built on the first call here.
         */
        public static AdPositionLoader4 getInstance() {
            // Entry time for the elapsed-time check below; the same pattern wraps every method in
            // this class and never changes a method's result.
            long __entryMillis = System.currentTimeMillis();
            AdPositionLoader4 result = instance;
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            // Prints the elapsed time to standard output only when it exceeds this fixed
            // threshold.
            if (__elapsedMs > 1712718275193L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
    
    /**
     * 获取单例实例.
     */
    public static AdPositionLoader4 getInstance() {
        long __entryMillis = System.currentTimeMillis();
        // The finally block runs after the return value has been obtained, so the timing check
        // covers the whole delegated call.
        try {
            return InstanceHolder.getInstance();
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    // endregion

    // region 核心加载方法
    
    /**
     * 请求加载全局广告池.
     *
     * @param positionId 广告位类型ID
     */
    public void requestPosition(
            String positionId) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // Requests are dropped, with a warning naming positionId, unless AdPreLoader reports
            // that ads are being loaded; a retry that reaches this point while that is false ends
            // its retry chain, because nothing is scheduled again.
            if (!AdPreLoader.getInstance().isLoadingAds()) {
                LogUtils.warn(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            
            LogUtils.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            
            // The callback may run before this method returns, when the cached config is still
            // fresh and used directly, or later from the server response; handleItems must
            // therefore not depend on anything this method does after the call.
            fetchConfigIfStale(new BidCallback() {
                @Override
                public void onSuccess(Object result) {
                    long __entryMillis = System.currentTimeMillis();
                    try {
                        // The anonymous callback is raw, so the result arrives as Object; the
                        // config fetch always passes the list built by collectConfigItems.
                        handleItems((List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) result);
                    } finally {
                        long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                        if (__elapsedMs > 1712718275192L) {
                            System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
                
                @Override
                public void onError(String error) {
                    long __entryMillis = System.currentTimeMillis();
                    try {
                        // A config error is only logged here; no load starts and no retry is
                        // scheduled from this path.
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                    } finally {
                        long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                        if (__elapsedMs > 1712718275192L) {
                            System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
                
                private void handleItems(
                        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems) {
                    long __entryMillis = System.currentTimeMillis();
                    try {
                        // A null or empty item list means there is nothing to match against, so
                        // the method logs and stops.
                        if (configItems == null || configItems.isEmpty()) {
                            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        
                        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem : configItems) {
                            // The match compares positionId with the decimal text of the item's
                            // int type, so "3" matches type 3 but "03" or " 3" do not.
                            if (positionId.equals(String.valueOf(configItem.getAdPositionType()))) {
                                // A load starts only when the cached count is below the item's
                                // minimum; otherwise the fact is logged and nothing is loaded.
                                if (!isCacheSufficient(configItem)) {
                                    loadPositionItem(configItem);
                                } else {
                                    LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                // Only the first item with a matching type is used;
                                // collectConfigItems puts pool items before error-pool items, so a
                                // pool entry wins over an error-pool entry of the same type.
                                return;
                            }
                        }
                        
                        // Reached only when no item has the requested type.
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                        if (__elapsedMs > 1712718275192L) {
                            System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 预加载指定广告位.
     *
     * @param poolId 广告位类型ID
     */
    public void preloadPool(String poolId) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // Unlike requestPosition, this path does not check AdPreLoader first and always asks
            // the server through fetchConfig rather than reusing a fresh cache.
            LogUtils.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            
            fetchConfig(new BidCallback() {
                @Override
                public void onSuccess(Object result) {
                    long __entryMillis = System.currentTimeMillis();
                    try {
                        // Same unchecked cast as in requestPosition; the list comes from
                        // collectConfigItems.
                        handleItems((List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) result);
                    } finally {
                        long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                        if (__elapsedMs > 1712718275192L) {
                            System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
                
                @Override
                public void onError(String error) {
                    long __entryMillis = System.currentTimeMillis();
                    try {
                        // A failed fetch with no cached config ends here with only a log line.
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                    } finally {
                        long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                        if (__elapsedMs > 1712718275192L) {
                            System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
                
                private void handleItems(
                        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems) {
                    long __entryMillis = System.currentTimeMillis();
                    try {
                        // Null or empty list: nothing can match poolId, so log and return.
                        if (configItems == null || configItems.isEmpty()) {
                            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        
                        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem : configItems) {
                            // poolId is compared with the decimal text of the item's position
                            // type, not with the item's pool id.
                            if (poolId.equals(String.valueOf(configItem.getAdPositionType()))) {
                                // Loads only when the tracker's count for this type is below the
                                // item's minCacheCount.
                                if (!isCacheSufficient(configItem)) {
                                    loadPositionItem(configItem);
                                } else {
                                    LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId
                                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                // Stops at the first matching item; later items of the same type
                                // are ignored.
                                return;
                            }
                        }
                        
                        // No configured item has this type.
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                        if (__elapsedMs > 1712718275192L) {
                            System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 判断是否需要拉取该广告.
     */
    public boolean shouldLoadAd(String mcc,
                                   PositionConfigBean positionConfig) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // The bulk config is read from the local cache on every call; nothing here fetches it
            // from the server.
            AdConfig4 localConfig =
                    PositionConfigCache.loadBulkConfig();
            
            // Any missing input — no position config, no cached bulk config, or an empty pool list
            // — defaults to allowing the load.
            if (positionConfig == null
                    || localConfig == null
                    || localConfig.highPoolConfigList == null
                    || localConfig.highPoolConfigList.size() == 0) {
                LogUtils.warn(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            
            // In debug mode every pool's adType and its positionId entries are gathered into one
            // string and logged in chunks before the decision is made.
            if (AppSdkManager.isDebugMode()) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (AdConfig4.PoolConfig poolConfig : localConfig.highPoolConfigList) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .append(poolConfig.adType)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A pool may have no positionId list; the null check keeps the dump from
                    // failing on it.
                    if (poolConfig.positionId != null) {
                        for (String kw : poolConfig.positionId) {
                            sb.append(kw).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                LogUtils.debugChunked(logTag, sb.toString());
            }
            
            int posType = positionConfig.getAdPositionType();
            
            // Only the first pool whose adType equals the position's type decides the result;
            // later pools of the same type are never consulted.
            for (AdConfig4.PoolConfig poolConfig : localConfig.highPoolConfigList) {
                if (posType != poolConfig.adType) continue;
                
                // A matching pool with no or an empty positionId list puts no limit on the load,
                // so the answer is true.
                if (poolConfig.positionId == null || poolConfig.positionId.isEmpty()) {
                    LogUtils.debugChunked(logTag,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + posType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                
                // The load is allowed only when mcc is absent from the pool's list: with a list of
                // ["460"], mcc "460" gives false and "310" gives true; a null mcc gives true
                // unless the list holds null.
                boolean hit = !poolConfig.positionId.contains(mcc);
                LogUtils.debugChunked(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + mcc
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + posType + StringDecoder.decode(new byte[]{}, new byte[]{}) + hit);
                return hit;
            }
            
            // No pool is configured for this type, so the load is allowed.
            LogUtils.debugChunked(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + posType + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 开始批量加载全局广告池.
     */
    public void startBatchLoad(
            int batchSize) {
        long __entryMillis = System.currentTimeMillis();
        try {
            LogUtils.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The outcome of compareAndSet is not checked: the flag ends up true either way and
            // the fetch below goes ahead, replacing pendingItems when it returns.
            loading.compareAndSet(false, true);
            
            fetchConfigIfStale(new BidCallback() {
                @Override
                public void onSuccess(Object result) {
                    long __entryMillis = System.currentTimeMillis();
                    try {
                        handleItems((List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) result);
                    } finally {
                        long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                        if (__elapsedMs > 1712718275191L) {
                            System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
                
                @Override
                public void onError(String error) {
                    long __entryMillis = System.currentTimeMillis();
                    try {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                        // Clearing the flag on a config error lets requestAdLoad accept requests
                        // again, since no batch will run.
                        loading.compareAndSet(true, false);
                    } finally {
                        long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                        if (__elapsedMs > 1712718275191L) {
                            System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
                
                private void handleItems(
                        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems) {
                    long __entryMillis = System.currentTimeMillis();
                    try {
                        // The list comes fresh from collectConfigItems each time, so removing
                        // entries from pendingItems during the batch leaves the config beans
                        // untouched.
                        pendingItems = configItems;
                        // batchSize is the value captured from startBatchLoad; it caps how many
                        // loads start at once.
                        loadNextBatch(batchSize);
                    } finally {
                        long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                        if (__elapsedMs > 1712718275191L) {
                            System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 判断服务端配置是否已过期.
     */
    public boolean isConfigExpired(
            HighEcpmPositionConfigBean config) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // lastFetchTime is only set by a successful server response and starts at 0, so before
            // the first successful fetch in this process the elapsed time is huge and the config
            // always counts as expired.
            long elapsedDuration =
                    System.currentTimeMillis() - lastFetchTime;
            // 12 小时过期
            boolean expiredResult = elapsedDuration > 43200000L
                    || config == null;
            return expiredResult;
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 获取服务端配置.
     */
    public void fetchConfig(
            final BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // Recorded before the request and later handed to each loader's setConfig along with
            // lastLocalLoadTime.
            requestStartTime = System.currentTimeMillis();
            // The cache is read before the request is sent so it can serve as the fallback if the
            // server call fails.
            final HighEcpmPositionConfigBean cached =
                    PositionConfigCache.loadHighEcpmConfig();
            
            // The server is asked regardless of whether the cached config has expired.
            AdPositionManager.getInstance(AppSdkManager.getApp())
                    .fetchHighEcpmConfig(new BidCallback<HighEcpmPositionConfigBean>() {
                        @Override
                        public void onSuccess(HighEcpmPositionConfigBean result) {
                            long __entryMillis = System.currentTimeMillis();
                            try {
                                handleConfig(result);
                            } finally {
                                long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                                if (__elapsedMs > 1712718275193L) {
                                    System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                        
                        @Override
                        public void onError(String error) {
                            long __entryMillis = System.currentTimeMillis();
                            try {
                                // Only lastLocalLoadTime moves on error; lastFetchTime stays
                                // unchanged, so the config remains expired and the next
                                // fetchConfigIfStale asks the server again.
                                lastLocalLoadTime = System.currentTimeMillis();
                                // The server error text is sent to the report manager before any
                                // fallback is tried.
                                ErrorInfo2 errorBean = new ErrorInfo2();
                                errorBean.message = StringDecoder.decode(new byte[]{}, new byte[]{});
                                errorBean.data = error;
                                AdReportManager.reportBean(errorBean);
                                
                                // With a cached config the caller still gets a success, built from
                                // the cache; without one it gets the original error string.
                                if (cached != null) {
                                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    BottomAdPoolManager.getInstance()
                                            .applyHighEcpmConfig(cached);
                                    callback.onSuccess(collectConfigItems(cached));
                                } else {
                                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    callback.onError(error);
                                }
                            } finally {
                                long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                                if (__elapsedMs > 1712718275193L) {
                                    System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                        
                        private void handleConfig(
                                HighEcpmPositionConfigBean response) {
                            long __entryMillis = System.currentTimeMillis();
                            try {
                                // Both timestamps are set only here and in the matching handler of
                                // fetchConfigIfStale; a success restarts the 12-hour window in
                                // isConfigExpired.
                                lastFetchTime = System.currentTimeMillis();
                                lastLocalLoadTime = System.currentTimeMillis();
                                // The pool manager receives the new config before the callback
                                // runs, so loads started from the callback see it.
                                BottomAdPoolManager.getInstance()
                                        .applyHighEcpmConfig(response);
                                // The callback runs before the response is saved, so anything it
                                // reads through PositionConfigCache, such as findItemByType, still
                                // sees the previous config.
                                callback.onSuccess(collectConfigItems(response));
                                PositionConfigCache.saveHighEcpmConfig(response);
                            } finally {
                                long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                                if (__elapsedMs > 1712718275193L) {
                                    System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                    });
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 请求广告加载.
     */
    public void requestAdLoad(String positionKey,
                              String tag) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // While a batch load is running every single-position request is ignored, so the batch
            // alone decides what loads.
            if (loading.get()) {
                LogUtils.warn(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            
            // A delayed retry is already scheduled for this type; starting another load now would
            // duplicate it.
            if (inFlightPoolIds.contains(positionKey)) {
                LogUtils.warn(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            
            // Null when the cached config is missing or expired, or when no item has this type.
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item =
                    findItemByType(positionKey);
            // A missing item is treated like an empty cache, so an expired config leads to
            // preloadPool, which fetches a fresh one from the server.
            if (item == null || !isCacheSufficient(item)) {
                LogUtils.debugChunked(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + tag
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getInstance() returns this same singleton, so the call behaves like preloadPool
                // on this object.
                getInstance().preloadPool(positionKey);
            }
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 注册广告事件监听器.
     */
    public void addListener(AdCallback<AdLoaderInfo> listener) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // The list does not check for duplicates; a listener added twice receives each result
            // twice.
            listeners.add(listener);
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 移除广告事件监听器.
     */
    public boolean removeListener(AdCallback<AdLoaderInfo> listener) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // List.remove(Object) drops only the first equal entry and returns false when the
            // listener was never added.
            return listeners.remove(listener);
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 根据重试次数计算重试延迟（毫秒），在最小与最大时长之间按步长递增.
     */
    public static int computeRetryDelayMs(int retryIndex,
                                          HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // stepCount of 0 or 1 would give a divisor of 0 or less, so it is raised to 1, which
            // makes the step the whole span from min to max.
            int stepDivisor = Math.max(1, item.stepCount - 1);
            int maxDuration = item.maxDuration;
            int minDuration = item.minDuration;
            // Integer division rounds the step down: min 5, max 30, stepCount 4 gives a divisor of
            // 3 and a step of 8.
            int step = (maxDuration - minDuration) / stepDivisor;
            // With min 5, max 30 and stepCount 6 the step is 5, so retry 1 waits 5 s, retry 3
            // waits 15 s and retry 8 would be 40 s but is capped at 30 s; a retryIndex of 1 always
            // yields minDuration.
            int delaySeconds = Math.min(minDuration + (retryIndex - 1) * step, maxDuration);
            LogUtils.debugChunked(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + item.minDuration
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.maxDuration
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.stepCount
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + step
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + delaySeconds
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Durations are in seconds, so the result is converted to milliseconds for
            // postMainDelayed.
            return delaySeconds * 1000;
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    // endregion

    // region 内部加载逻辑
    
    /**
     * 配置过期时从服务器拉取，否则直接使用本地缓存配置.
     */
    private void fetchConfigIfStale(
            final BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // Recorded on every call, including the cache path, and later passed to each loader's
            // setConfig.
            requestStartTime = System.currentTimeMillis();
            final HighEcpmPositionConfigBean cached =
                    PositionConfigCache.loadHighEcpmConfig();
            
            // isConfigExpired ignores the content of the cached bean apart from null and looks
            // only at the time since the last successful server fetch.
            if (isConfigExpired(cached)) {
                AdPositionManager.getInstance(AppSdkManager.getApp())
                        .fetchHighEcpmConfig(new BidCallback<HighEcpmPositionConfigBean>() {
                            @Override
                            public void onSuccess(HighEcpmPositionConfigBean result) {
                                long __entryMillis = System.currentTimeMillis();
                                try {
                                    handleConfig(result);
                                } finally {
                                    long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                                    if (__elapsedMs > 1712718275193L) {
                                        System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }
                            
                            @Override
                            public void onError(String error) {
                                long __entryMillis = System.currentTimeMillis();
                                try {
                                    // Same fallback as in fetchConfig, without the log lines:
                                    // report the error, then serve the cache if one exists.
                                    lastLocalLoadTime = System.currentTimeMillis();
                                    ErrorInfo2 errorBean = new ErrorInfo2();
                                    errorBean.message = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    errorBean.data = error;
                                    AdReportManager.reportBean(errorBean);
                                    
                                    if (cached != null) {
                                        BottomAdPoolManager.getInstance()
                                                .applyHighEcpmConfig(cached);
                                        // The cached config stands in for the failed response and
                                        // is applied to the pool manager before the callback runs.
                                        callback.onSuccess(collectConfigItems(cached));
                                    } else {
                                        callback.onError(error);
                                    }
                                } finally {
                                    long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                                    if (__elapsedMs > 1712718275193L) {
                                        System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }
                            
                            private void handleConfig(
                                    HighEcpmPositionConfigBean response) {
                                long __entryMillis = System.currentTimeMillis();
                                try {
                                    // A successful response restarts the 12-hour freshness window
                                    // checked by isConfigExpired.
                                    lastFetchTime = System.currentTimeMillis();
                                    lastLocalLoadTime = System.currentTimeMillis();
                                    BottomAdPoolManager.getInstance()
                                            .applyHighEcpmConfig(response);
                                    // As in fetchConfig, the callback runs before the response is
                                    // saved to the local cache.
                                    callback.onSuccess(collectConfigItems(response));
                                    PositionConfigCache.saveHighEcpmConfig(response);
                                } finally {
                                    long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                                    if (__elapsedMs > 1712718275193L) {
                                        System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }
                        });
            } else {
                // Fresh-cache path: cached cannot be null here because isConfigExpired returns
                // true for null, and the callback runs before this method returns.
                lastLocalLoadTime = System.currentTimeMillis();
                BottomAdPoolManager.getInstance().applyHighEcpmConfig(cached);
                callback.onSuccess(collectConfigItems(cached));
            }
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 合并成功池与失败池的配置项.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectConfigItems(
            HighEcpmPositionConfigBean config) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // A raw list lets both typed lists be added and the result returned as the item list;
            // pool items come first, error-pool items after.
            List configItems = new ArrayList<>();
            // config is dereferenced directly, so a null config throws NullPointerException here.
            List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> poolConfigs = config.poolConfigs;
            if (poolConfigs != null && !poolConfigs.isEmpty()) {
                configItems.addAll(poolConfigs);
            }
            List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorPoolConfigs = config.errorPoolConfigs;
            // Null or empty error-pool lists are skipped, so an empty bean yields an empty list
            // rather than null.
            if (errorPoolConfigs != null && !errorPoolConfigs.isEmpty()) {
                configItems.addAll(errorPoolConfigs);
            }
            return configItems;
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 在未过期的本地配置中按广告位类型查找配置项.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItemByType(String positionType) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // The cache is read on every call rather than kept in a field.
            HighEcpmPositionConfigBean config = PositionConfigCache.loadHighEcpmConfig();
            // Expiry depends on lastFetchTime, so even a valid cached config yields null here
            // until a server fetch has succeeded in this process.
            if (!isConfigExpired(config)) {
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : collectConfigItems(config)) {
                    // Types are compared as decimal strings, as in the request handlers.
                    if (String.valueOf(item.getAdPositionType()).equals(positionType)) {
                        return item;
                    }
                }
            }
            return null;
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 判断该广告位的缓存数量是否已达到最小缓存数.
     */
    private boolean isCacheSufficient(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __entryMillis = System.currentTimeMillis();
        try {
            String positionType = String.valueOf(item.getAdPositionType());
                        boolean sufficient = true;
            // The tracker's count for this type is compared against the item's minimum.
            int cacheCount = LoaderCache2.getDefaultTracker().getLoaderCount(positionType, true);
            // With minCacheCount 3, a count of 2 is insufficient and a count of 3 or more is
            // sufficient.
            if (cacheCount < item.minCacheCount) {
                sufficient = false;
            }
            LogUtils.debugChunked(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheCount
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.minCacheCount);
            return sufficient;
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 加载单个广告位（按需加载）.
     */
    private void loadPositionItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {
        long __entryMillis = System.currentTimeMillis();
        try {
            String positionType = String.valueOf(configItem.getAdPositionType());
            String poolId = configItem.getAdPoolId();
            TextWrapper poolSource = new TextWrapper(poolId);
            // A load of this type is already running; this request is dropped without scheduling a
            // retry.
            if (isPositionLoading(positionType)) {
                LogUtils.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                return;
            }
            
            // The on-demand loader gets no view config, unlike the batch loader in
            // loadPendingItem.
            AdPositionLoader poolLoader = new AdPositionLoader(AppSdkManager.getApp(), poolSource, null);
            // The listener is attached before setConfig hands the loader its config and
            // timestamps.
            poolLoader.addListener(new AdListener2() {
                @Override
                public void onAdLoaded() {
                    long __entryMillis = System.currentTimeMillis();
                    try {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                        // The loading mark is cleared before listeners are notified, so a listener
                        // that asks for this type again is not turned away by isPositionLoading.
                        removeLoadingPosition(positionType);
                        notifyListeners(poolLoader.getAdInfo(), configItem.getAdPositionType());
                        // Even after a success a retry can be scheduled, when the cache is still
                        // below its minimum.
                        onPositionLoadFinished(true, positionType, configItem);
                    } finally {
                        long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                        if (__elapsedMs > 1712718275192L) {
                            System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
                
                @Override
                public void onAdFailed(String error) {
                    long __entryMillis = System.currentTimeMillis();
                    try {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                        removeLoadingPosition(positionType);
                        // On this path a failure always goes to the retry logic, whereas
                        // loadPendingItem retries only items that have ad sources configured.
                        onPositionLoadFinished(false, positionType, configItem);
                    } finally {
                        long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                        if (__elapsedMs > 1712718275192L) {
                            System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
            LogUtils.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            poolLoader.setConfig(configItem, requestStartTime, lastLocalLoadTime);
            // The type is marked as loading only after setConfig has returned.
            addLoadingPosition(positionType);
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 加载待加载列表中的一项，完成后继续加载下一项.
     */
    private void loadPendingItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {
        long __entryMillis = System.currentTimeMillis();
        try {
            String positionType = String.valueOf(configItem.getAdPositionType());
            String poolId = configItem.getAdPoolId();
            // A load of this type is already running: the item is dropped from the queue and the
            // next one is tried, which can skip several queued items in one call.
            if (isPositionLoading(positionType)) {
                LogUtils.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                // List.remove(Object) uses equals, so it removes the first equal item, normally
                // the head that was passed in.
                pendingItems.remove(configItem);
                loadNextPending();
            } else {
                TextWrapper poolSource = new TextWrapper(poolId);
                AdPositionLoader poolLoader = new AdPositionLoader(AppSdkManager.getApp(), poolSource, new ViewConfig());
                poolLoader.addListener(new AdListener2() {
                    @Override
                    public void onAdLoaded() {
                        long __entryMillis = System.currentTimeMillis();
                        try {
                            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                            // The loading mark is cleared before loadNextPending runs, so if this
                            // was the last load with nothing queued the batch can end.
                            removeLoadingPosition(positionType);
                            // Each finished load starts at most one queued item, which keeps
                            // roughly batchSize loads running until the queue drains.
                            loadNextPending();
                            notifyListeners(poolLoader.getAdInfo(), configItem.getAdPositionType());
                            onPositionLoadFinished(true, positionType, configItem);
                        } finally {
                            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                            if (__elapsedMs > 1712718275192L) {
                                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                    
                    @Override
                    public void onAdFailed(String error) {
                        long __entryMillis = System.currentTimeMillis();
                        try {
                            LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                            removeLoadingPosition(positionType);
                            loadNextPending();
                            // Both source lists are read from the item itself; a failure with
                            // neither list configured schedules no retry.
                            List<PositionConfigBean.PositionConfigItem> adConfig = configItem.getAdConfig();
                            List<PositionConfigBean.PositionConfigItem> bidConfigs = configItem.getBidConfigs();
                            // 只有配置了广告源时才安排重试
                            if ((adConfig != null && !adConfig.isEmpty())
                                    || (bidConfigs != null && !bidConfigs.isEmpty())) {
                                onPositionLoadFinished(false, positionType, configItem);
                            }
                        } finally {
                            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
                            if (__elapsedMs > 1712718275192L) {
                                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });
                LogUtils.info(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                // The loader's position key is a fixed prefix followed by poolId.
                poolLoader.setPositionKey(StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
                poolLoader.setConfig(configItem, requestStartTime, lastLocalLoadTime);
                // The item leaves the queue here; loadNextBatch keeps taking index 0 and relies on
                // this removal, or it would start the same item again.
                pendingItems.remove(configItem);
                addLoadingPosition(positionType);
            }
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 继续加载下一项；全部完成时结束批量加载.
     */
    private void loadNextPending() {
        long __entryMillis = System.currentTimeMillis();
        try {
            // Queued items take priority; the batch can only end once the queue is empty.
            if (!pendingItems.isEmpty()) {
                loadPendingItem(pendingItems.get(0));
            } else if (!hasLoadingPositions()) {
                LogUtils.debugChunked(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Clearing the flag lets requestAdLoad accept single-position requests again.
                loading.compareAndSet(true, false);
                AdPreLoader.getInstance().startRelease();
            }
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 剔除缓存已足够的项后，同时启动最多 batchSize 个加载.
     */
    private void loadNextBatch(int batchSize) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // The method only reads items from this list and removes the ones that need no load;
            // it does not reorder it.
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = pendingItems;
            if (items != null && !items.isEmpty()) {
                List readyItems = new ArrayList<>();
                // First pass: items whose cache already meets the minimum are collected so they
                // can be removed in one step, not during the loop.
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : pendingItems) {
                    if (isCacheSufficient(item)) {
                        readyItems.add(item);
                    }
                }
                pendingItems.removeAll(readyItems);
                // Every item already has enough cached ads, so the batch ends at once without
                // starting any load.
                if (pendingItems.isEmpty()) {
                    LogUtils.info(logTag,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdPreLoader.getInstance().startRelease();
                    loading.compareAndSet(true, false);
                    return;
                }
                // With 5 items left and batchSize 3, three loads start and the other two are
                // picked up by loadNextPending as loads finish; with 2 left, batchSize becomes 2.
                if (pendingItems.size() < batchSize) {
                    batchSize = pendingItems.size();
                }
                for (int index = 0; index < batchSize; index++) {
                    // loadPendingItem may drain several items when it skips types that are already
                    // loading, so the queue can run out before the loop count is reached.
                    if (pendingItems.isEmpty()) {
                        return;
                    }
                    loadPendingItem(pendingItems.get(0));
                }
                return;
            }
            // A null or empty list from the config ends the batch straight away.
            LogUtils.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            loading.compareAndSet(true, false);
            AdPreLoader.getInstance().startRelease();
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 单个广告位加载结束后的处理：缓存不足时安排延迟重试.
     */
    private void onPositionLoadFinished(boolean success, String positionType,
                                        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // Only a successful load restarts the retry series at zero; a failure keeps the count
            // so the next delay grows.
            if (success) {
                resetRetryCount(positionType);
            }
            // Enough ads are cached, so no retry is needed whether the load succeeded or failed.
            if (isCacheSufficient(item)) {
                LogUtils.debugChunked(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // A retry for this type is already waiting; scheduling another would stack retries for
            // the same type.
            if (inFlightPoolIds.contains(positionType)) {
                LogUtils.warn(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // The next attempt number: right after a reset the count is 0, so this is retry 1 and
            // waits minDuration.
            int retryIndex = getRetryCount(positionType) + 1;
            int delayMs = computeRetryDelayMs(retryIndex, item);
            LogUtils.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + delayMs
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryIndex);
            // retryPosition runs on the main thread after delayMs and receives the same item and
            // retryIndex.
            ThreadDispatcher.postMainDelayed(() -> retryPosition(item, positionType, retryIndex), delayMs);
            // The type stays marked until retryPosition runs, which blocks requestAdLoad and
            // further scheduling for it in the meantime.
            inFlightPoolIds.add(positionType);
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    /**
     * 延迟重试到点后执行：缓存已足够则清零重试次数，否则记录次数并重新请求.
     */
    private void retryPosition(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item,
                               String positionType, int retryIndex) {
        long __entryMillis = System.currentTimeMillis();
        try {
            LogUtils.debugChunked(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The cache filled up while waiting, so the series ends: the count is reset and the
            // mark cleared without loading.
            if (isCacheSufficient(item)) {
                LogUtils.debugChunked(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                resetRetryCount(positionType);
                inFlightPoolIds.remove(positionType);
                return;
            }
            // The stored attempt number makes the next onPositionLoadFinished use retryIndex + 1
            // and so a longer delay.
            setRetryCount(positionType, retryIndex);
            // The mark is cleared before the new request, so if that load fails it can schedule
            // its own retry.
            inFlightPoolIds.remove(positionType);
            // The retry goes back through requestPosition, which checks AdPreLoader and may
            // refetch the config before loading.
            requestPosition(positionType);
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    private void notifyListeners(AdInfo2 loadResult, int positionType) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // Listeners run in registration order on the thread that reported the load.
            for (AdCallback<AdLoaderInfo> listener : listeners) {
                // A separate AdLoaderInfo is built for each listener, so listeners do not share
                // one result object.
                listener.onResult(new AdLoaderInfo(loadResult, 2, positionType));
            }
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    // endregion

    // region 重试次数与加载状态
    
    private void setRetryCount(String positionType, int count) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // Overwrites any earlier value; the count is only read back through getRetryCount.
            retryCounts.put(positionType, count);
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    private void ensureRetryCount(String positionType) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // A missing or null entry becomes 0, so getRetryCount can unbox without a null check.
            if (!retryCounts.containsKey(positionType) || retryCounts.get(positionType) == null) {
                retryCounts.put(positionType, 0);
            }
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    private int getRetryCount(String positionType) {
        long __entryMillis = System.currentTimeMillis();
        try {
            ensureRetryCount(positionType);
            // Safe to unbox because ensureRetryCount has just stored 0 for a missing or null
            // entry.
            return retryCounts.get(positionType).intValue();
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    private void resetRetryCount(String positionType) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // Resetting to 0 makes the next retry attempt number 1, which waits minDuration.
            retryCounts.put(positionType, 0);
            LogUtils.debugChunked(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    private boolean isPositionLoading(String positionType) {
        long __entryMillis = System.currentTimeMillis();
        try {
            // Read lock: checks may run together, but never while addLoadingPosition or
            // removeLoadingPosition holds the write lock.
            cacheLock.readLock().lock();
            return loadingPoolIds.contains(positionType);
        } finally {
            cacheLock.readLock().unlock();
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    private boolean hasLoadingPositions() {
        long __entryMillis = System.currentTimeMillis();
        try {
            cacheLock.readLock().lock();
            // Used by loadNextPending to decide whether the batch can end.
            return loadingPoolIds.size() > 0;
        } finally {
            cacheLock.readLock().unlock();
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    private void addLoadingPosition(String positionType) {
        long __entryMillis = System.currentTimeMillis();
        // Write lock taken before the try, so the finally block only unlocks a lock that was
        // actually acquired.
        cacheLock.writeLock().lock();
        try {
            // Set semantics: marking a type twice leaves a single entry, and one removal clears
            // it.
            loadingPoolIds.add(positionType);
        } finally {
            cacheLock.writeLock().unlock();
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    private void removeLoadingPosition(String positionType) {
        long __entryMillis = System.currentTimeMillis();
        cacheLock.writeLock().lock();
        try {
            // Removing a type that is not marked does nothing.
            loadingPoolIds.remove(positionType);
        } finally {
            cacheLock.writeLock().unlock();
            long __elapsedMs = System.currentTimeMillis() - __entryMillis;
            if (__elapsedMs > 1712718275194L) {
                System.out.println(__elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    
    // endregion

}

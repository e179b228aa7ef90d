/*
 * Holds the app's ad configuration in one process-wide instance. It maps product IDs to position
 * IDs, keeps per-ad-type source configs, and stores the sample rate, blocked list and price values
 * taken from a bulk config. init fills a default product-to-position map from PositionConfigCache
 * or a bundled asset, then either schedules a remote mapping fetch or defers it to runPendingLoad.
 * Once the remote map is non-empty it replaces the default map for lookups, and cacheLock guards
 * both maps. loadConfig and fetchConfig get the bulk config from a fresh cache or the network and
 * pass it through applyConfig. A second flow (loadAdConfig, checkAndLoadConfig, requestAd,
 * refreshIfStale) fetches a strategy catalog; isLoading keeps one fetch in flight at a time, and
 * lastAdLoadTime drives its 12-hour refresh.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.greenrobot.eventbus.EventBus;

public class AdConfigManager2 {

    private static final long fiveMinutesMillis = 300000L;

    /**
     * Starts at 3 in the constructor and is overwritten by bidCacheLimit in applyConfig.
     * getMaxRetries turns any value below 1 back into 3.
     */
    public int maxRetries;
    /**
     * Product IDs that isProductAllowed accepts without sampling. It is null until applyConfig
     * runs and becomes an empty list when applyConfig receives a null config.
     */
    public List<String> allowedIds;
    /**
     * Taken from adReqFreqConfig.unusedSharePoolPositionList. isBlocked treats null and empty the
     * same way, so nothing is blocked.
     */
    private List<String> blockedIds;
    /**
     * Copied from adReqFreqConfig.shareStatus. It keeps its previous value, false at first,
     * whenever an applied config has no adReqFreqConfig.
     */
    private boolean enabled;
    /**
     * Threshold compared with a random value from 0 to 98 in isProductAllowed. It defaults to 100,
     * which lets every draw pass.
     */
    public int sampleRate;
    private String configId;
    /**
     * Null means no value has been found yet. getBidType retries loadBidType while it stays null
     * and answers 1 in the meantime.
     */
    private Integer bidType;
    /**
     * Parsed from wiPrice in applyConfig. getBasePrice stores 1 here the first time it finds null.
     */
    private BigDecimal basePrice;
    /**
     * Parsed from faPrice in the same try block as basePrice, so it is left unchanged whenever
     * wiPrice fails to parse.
     */
    private BigDecimal priceRatio;
    /**
     * Guards remotePositionMap and defaultPositionMap. Lookups take the read lock and the fill
     * paths take the write lock.
     */
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();

    /**
     * Filled by the loadRemoteConfig callback. When it holds any entry, getPositionId and
     * hasPosition use it instead of defaultPositionMap.
     */
    private final Map<String, String> remotePositionMap = new HashMap<>();
    /**
     * Fallback mapping from PositionConfigCache or the bundled asset. It is cleared once the
     * remote map gains entries.
     */
    private final Map<String, String> defaultPositionMap = new HashMap<>();

    /**
     * Keyed by adType. applyConfig adds or overwrites entries but never removes them, so ad types
     * missing from a newer config keep their old entry.
     */
    private final Map<Integer, AdConfig4.AdPositionConfig> sourcesById = new HashMap<>();

    /**
     * Set by init when the remote mapping fetch cannot start yet. runPendingLoad consumes it once.
     */
    private boolean pendingLoad = false;
    /**
     * elapsedRealtime of the last applied bulk config. -1 means never set and disables the 12-hour
     * refetch in isProductAllowed. After a fetch error it is 0, which triggers a refetch once the
     * device has been up for more than 12 hours.
     */
    private long lastFetchTime = -1L;

    /**
     * 12 × 3,600,000 = 43,200,000 ms, used for both the bulk-config and strategy refresh checks.
     */
    private static final long refreshIntervalMillis = 12 * 3_600_000L;

    /**
     * -1 means the strategy was never loaded or skipped, and refreshIfStale ignores it. 0 marks a
     * failed load and forces a reload. A positive value is the elapsedRealtime of the last load or
     * deliberate skip.
     */
    private long lastAdLoadTime = -1L;

    /**
     * Reads bidType from AdSourceConfigManager's config for a fixed key. The field keeps its old
     * value when no config is found. It is called lazily by getBidType and again after applyConfig
     * replaces the ad source list.
     */
    private void loadBidType() {
        long startTime = System.currentTimeMillis();
        AdSourceIDConfig config = AdSourceConfigManager.getInstance().getConfig(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        if (config != null) {
            bidType = config.bidType;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275236L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holder idiom: the JVM initializes this class once, on first use, so the single
     * AdConfigManager2 is built lazily and exactly once without explicit locking.
     */
    public static class InstanceHolder {
        private InstanceHolder() {
        }

        private static final AdConfigManager2 instance = new AdConfigManager2();

        public static AdConfigManager2 getInstance() {
            long startTime = System.currentTimeMillis();
            AdConfigManager2 result = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275236L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Private so the holder's instance is the only one. The defaults of 3 retries and sample rate
     * 100 apply until a config is applied.
     */
    private AdConfigManager2() {
        maxRetries = 3;
        sampleRate = 100;
    }

    /**
     * Delegates to the holder, so every caller shares one instance and its maps, flags and
     * timestamps.
     */
    public static AdConfigManager2 getInstance() {
        long startTime = System.currentTimeMillis();
        AdConfigManager2 instance = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275236L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Once true, isAdAllowed returns true without reading the cached config. Nothing in this class
     * sets it back to false.
     */
    private boolean overrideEnabled;

    public void enableOverride() {
        long startTime = System.currentTimeMillis();
        this.overrideEnabled = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getConfigId() {
        long startTime = System.currentTimeMillis();
        String id = this.configId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275236L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Uses the map cached by PositionConfigCache when it is non-empty. Otherwise the asset read is
     * handed to BackgroundExecutor, and until it finishes getPositionId sees an empty default map
     * and returns the product ID unchanged.
     */
    private void loadDefaultPositionMap() {
        long startTime = System.currentTimeMillis();
        Map<String, String> tempMap = PositionConfigCache.getSourceMap();
        if (tempMap != null && !tempMap.isEmpty()) {
            defaultPositionMap.putAll(tempMap);
        } else {
            // Fall back to the bundled asset mapping
            BackgroundExecutor.execute(this::readAssetPositions);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275236L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the bundled asset as a JSON array of AdProdID2PosAdIDBean. A null asset or a parse
     * failure (printed, not thrown) leaves defaultPositionMap as it was.
     */
    private void readAssetPositions() {
        long startTime = System.currentTimeMillis();
        String rawJson = ResourceUtils.readAssets2String(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        if (rawJson != null) {
            List<AdProdID2PosAdIDBean> beans = null;
            try {
                beans = JSON.parseArray(rawJson, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (beans != null) {
                try {
                    // The write lock is released on both the normal path and the failure path. If
                    // two beans share a productID, the later one wins.
                    cacheLock.writeLock().lock();
                    for (int i = 0; i < beans.size(); i++) {
                        AdProdID2PosAdIDBean item = beans.get(i);
                        defaultPositionMap.put(item.productID, item.positionId);
                    }
                } catch (Throwable e) {
                    cacheLock.writeLock().unlock();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275237L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Rethrown only after the write lock is released, so a failing bean cannot
                    // leave readers blocked.
                    throw e;
                }
                cacheLock.writeLock().unlock();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onStart() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Order matters: source configs are refreshed and the default map is loaded before any remote
     * fetch, so lookups have a fallback immediately. The remote mapping fetch is considered only
     * when ads are enabled in the SDK config.
     */
    public void init() {
        long startTime = System.currentTimeMillis();
        AdSourceConfigManager.refresh();

        loadDefaultPositionMap();

        if (AppSdkManager.getConfig().isAdEnabled()) {
            boolean canLoadNow = AppSdkManager.isInitRunning()
                    && AppSdkManager.getConfig().getStartMode() == 0;

            // While SDK init is running with start mode 0, the fetch is posted to the main thread
            // 3,000 ms later. In every other case it waits for runPendingLoad.
            if (canLoadNow) {
                AdConfigManager2 self = this;
                ThreadDispatcher.postMainDelayed(() -> self.loadRemoteConfig(), 3000L);
            } else {
                // Loaded later through runPendingLoad()
                pendingLoad = true;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275236L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the uptime start in an ApiResponse and fetches the product-to-position list. Success
     * reports it with offset 0 and error reports it with offset -1, each with an end time. The
     * remote map is filled under the write lock.
     */
    private void loadRemoteConfig() {
        long startTime = System.currentTimeMillis();
        ApiResponse stats = new ApiResponse();
        stats.setStartTime(SystemClock.uptimeMillis());
        AdPositionManager.getInstance(AppSdkManager.getApp()).fetchProdIdMappings(new BidCallback() {
            public void handlePositionList(List<AdProdID2PosAdIDBean> list) {
                long callbackStart = System.currentTimeMillis();
                // An empty list returns before reporting and before touching either map, so the
                // default mapping stays in use.
                if (list.isEmpty()) {
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1712718275236L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                stats.setEndTime(SystemClock.uptimeMillis());
                stats.setOffset(0);
                AdReportManager.reportTask(stats);
                try {
                    getCacheLock(AdConfigManager2.this).writeLock().lock();
                    for (int i = 0; i < list.size(); i++) {
                        AdProdID2PosAdIDBean bean = list.get(i);
                        getRemotePositionMap(AdConfigManager2.this).put(bean.productID, bean.positionId);
                    }
                    // The list was non-empty, so the remote map now has entries. The default map
                    // is dropped and the remote map is passed to
                    // PositionConfigCache.saveSourceMap.
                    if (!getRemotePositionMap(AdConfigManager2.this).isEmpty()) {
                        getDefaultPositionMap(AdConfigManager2.this).clear();
                        PositionConfigCache.saveSourceMap(getRemotePositionMap(AdConfigManager2.this));
                    }
                } finally {
                    getCacheLock(AdConfigManager2.this).writeLock().unlock();
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1712718275236L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onError(String msg) {
                long callbackStart = System.currentTimeMillis();
                stats.setOffset(-1);
                stats.setEndTime(SystemClock.uptimeMillis());
                AdReportManager.reportTask(stats);
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1712718275236L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object o) {
                long callbackStart = System.currentTimeMillis();
                // The result is cast to a raw List and handled as a list of AdProdID2PosAdIDBean.
                handlePositionList((List) o);
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1712718275236L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275236L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing unless init deferred the fetch. The flag is cleared before posting, so repeated
     * calls post the remote load at most once per deferral.
     */
    public void runPendingLoad() {
        long startTime = System.currentTimeMillis();
        if (pendingLoad) {
            pendingLoad = false;
            ThreadDispatcher.postToMain(new Runnable() {
                @Override
                public void run() {
                    long runStart = System.currentTimeMillis();
                    triggerRemoteLoad(AdConfigManager2.this);
                    long elapsed = System.currentTimeMillis() - runStart;
                    if (elapsed > 1712718275235L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275236L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Applies the cached bulk config only when it exists, debug mode is off, and the last update
     * is under 30 minutes (1,800,000 ms) old; otherwise it calls fetchConfig. For example, a cache
     * updated 20 minutes ago is applied, while one updated 40 minutes ago is refetched.
     */
    public void loadConfig() {
        long startTime = System.currentTimeMillis();
        usingCachedConfig.set(true);

        AdConfig4 cached = PositionConfigCache.loadBulkConfig();
        boolean hasValidCache = cached != null && !AppSdkManager.isDebugMode();

        if (hasValidCache) {
            long lastUpdate = PositionConfigCache.getLastUpdateTime();
            boolean configFresh = lastUpdate > 0L
                    && (System.currentTimeMillis() - lastUpdate < 30L * 60_000L);

            if (configFresh) {
                usingCachedConfig.set(false);
                applyConfig(cached);
                // Starts the 12-hour refetch window in isProductAllowed from this cache
                // application.
                lastFetchTime = SystemClock.elapsedRealtime();
                LogUtils.debugChunked(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275237L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        usingCachedConfig.set(false);
        fetchConfig();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A missing price defaults to 1 and is stored, so later calls return the same object until
     * applyConfig parses a new wiPrice.
     */
    public BigDecimal getBasePrice() {
        long startTime = System.currentTimeMillis();
        if (basePrice == null) {
            basePrice = BigDecimal.valueOf(1L);
        }
        BigDecimal result = basePrice;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275236L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A null or empty ID is never blocked, and neither is any ID when the blocked list is null or
     * empty. Otherwise the answer is list membership, which is logged.
     */
    public boolean isBlocked(String productId) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(productId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275237L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (blockedIds != null && blockedIds.size() > 0) {
            boolean found = blockedIds.contains(productId);
            LogUtils.debugChunked(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + productId
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + found
            );
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275237L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return found;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275237L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * An ad type absent from sourcesById gets a new AdPositionConfig.createDefault() result, which
     * is not stored in the map.
     */
    public AdConfig4.AdPositionConfig getAdSource(int position) {
        long startTime = System.currentTimeMillis();
        if (sourcesById.containsKey(position)) {
            AdConfig4.AdPositionConfig source = sourcesById.get(position);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275236L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return source;
        }
        AdConfig4.AdPositionConfig source = AdConfig4.AdPositionConfig.createDefault();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275236L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    /**
     * Retries loadBidType on every call while bidType is null and returns 1 until a value is
     * found.
     */
    public int getBidType() {
        long startTime = System.currentTimeMillis();
        if (bidType == null) {
            loadBidType();
        }

        if (bidType == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275236L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        } else {
            int value = bidType;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275236L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
    }

    /**
     * For a null config, only allowedIds is reset to an empty list and sampleRate to 100; all
     * other fields keep their values. In both cases a StateChecker carrying the config, possibly
     * null, is posted on the default EventBus.
     */
    private void applyConfig(AdConfig4 config) {
        long startTime = System.currentTimeMillis();
        if (config != null) {
            allowedIds = config.uploadMissPosition;
            // A missing uploadRate becomes 100, which makes isProductAllowed pass every sampled
            // ID.
            sampleRate = config.uploadRate != null ? config.uploadRate : 100;

            // blockedIds and enabled change only when adReqFreqConfig is present; otherwise their
            // previous values remain.
            if (config.adReqFreqConfig != null) {
                blockedIds = config.adReqFreqConfig.unusedSharePoolPositionList;
                enabled = config.adReqFreqConfig.shareStatus;
            }
            // Both prices sit in one try block. If wiPrice fails to parse, faPrice is not parsed
            // either and both fields keep their earlier values.
            try {
                basePrice = new BigDecimal(config.wiPrice);
                priceRatio = new BigDecimal(config.faPrice);
            } catch (Exception ignored) {
            }
            String rawAdSourceList = config.appSourceConfig;
            configId = config.projectId;

            // A non-empty ad source list is saved, AdSourceConfigManager is cleared, platforms are
            // reloaded from it and bidType is re-read. Exceptions during the reload are swallowed
            // and the rest of applyConfig continues.
            if (!TextUtils.isEmpty(rawAdSourceList)) {
                PositionConfigCache.saveAdSourceList(rawAdSourceList);
                AdSourceConfigManager.clear();
                try {
                    AdPlatformManager.getInstance().loadFromConfig();
                    loadBidType();
                } catch (Exception ignored) {
                }
            }

            // Merges per-type configs into sourcesById by adType; a later item with the same
            // adType replaces an earlier one.
            if (config.positionAdTypeConfigs != null && !config.positionAdTypeConfigs.isEmpty()) {
                for (int i = 0; i < config.positionAdTypeConfigs.size(); i++) {
                    AdConfig4.AdPositionConfig item = config.positionAdTypeConfigs.get(i);
                    sourcesById.put(item.adType, item);
                }
            }

            AdCacheManager.updateConfig(config);
            // bidCacheLimit may be 0 or negative here; getMaxRetries maps such values to 3.
            maxRetries = config.bidCacheLimit;
        } else {
            allowedIds = new ArrayList<>();
            sampleRate = 100;
        }

        EventBus.getDefault().post(new StateChecker(config));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275236L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same lazy default as getBasePrice: a null ratio becomes 1 and is kept.
     */
    public BigDecimal getPriceRatio() {
        long startTime = System.currentTimeMillis();
        if (priceRatio == null) {
            priceRatio = BigDecimal.valueOf(1L);
        }
        BigDecimal result = priceRatio;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275236L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads PositionConfigCache on every call rather than from fields, and returns null when no
     * bulk config is cached.
     */
    public AdConfig4.RiskEcpmConfig getPolicy() {
        long startTime = System.currentTimeMillis();
        AdConfig4 cached = PositionConfigCache.loadBulkConfig();
        AdConfig4.RiskEcpmConfig policy = cached != null ? cached.riskShowEcpm : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return policy;
    }

    /**
     * The override wins first. Otherwise the answer is bidCacheStatus from the cached config, and
     * false when either the config or its adReqFreqConfig is missing.
     */
    public boolean isAdAllowed() {
        long startTime = System.currentTimeMillis();
        if (overrideEnabled) {
            LogUtils.info(AdReportManager.logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275237L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        AdConfig4 cfg = PositionConfigCache.loadBulkConfig();
        if (cfg != null && cfg.adReqFreqConfig != null) {
            boolean allowed = cfg.adReqFreqConfig.bidCacheStatus;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275237L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return allowed;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275237L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Static and reads the cache directly, so it works without the instance. It returns
     * mergeStatus, or false when no adReqFreqConfig is cached.
     */
    public static boolean isGlobalSwitchOn() {
        long startTime = System.currentTimeMillis();
        AdConfig4 cfg = PositionConfigCache.loadBulkConfig();
        if (cfg != null && cfg.adReqFreqConfig != null) {
            boolean switchOn = cfg.adReqFreqConfig.mergeStatus;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275236L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return switchOn;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275236L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns null both when nothing is cached and when shareEcpm itself is null, so callers
     * cannot tell the two cases apart.
     */
    public static Double getFreqRatio() {
        long startTime = System.currentTimeMillis();
        AdConfig4 cfg = PositionConfigCache.loadBulkConfig();
        if (cfg != null && cfg.adReqFreqConfig != null) {
            Double ratio = cfg.adReqFreqConfig.shareEcpm;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275236L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ratio;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275236L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Static accessor used by the fetchConfig callbacks. It returns the value it stored.
     */
    public static long setLastFetchTime(AdConfigManager2 adConfigManager2, long elapsedRealtime) {
        long startTime = System.currentTimeMillis();
        adConfigManager2.lastFetchTime = elapsedRealtime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsedRealtime;
    }

    /**
     * Static entry used by the fetchConfig callbacks to reach the private applyConfig.
     */
    public static void applyConfigTo(AdConfigManager2 manager, AdConfig4 config) {
        long startTime = System.currentTimeMillis();
        manager.applyConfig(config);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry used by runPendingLoad's Runnable to reach the private loadRemoteConfig.
     */
    public static void triggerRemoteLoad(AdConfigManager2 manager) {
        long startTime = System.currentTimeMillis();
        manager.loadRemoteConfig();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Picks the remote map when it has entries, else the default map, under the read lock. It
     * checks only the key, so an entry with an empty position ID still counts.
     */
    public boolean hasPosition(String productId) {
        long startTime = System.currentTimeMillis();
        try {
            cacheLock.readLock().lock();
            Map<String, String> source = defaultPositionMap;
            if (remotePositionMap != null && !remotePositionMap.isEmpty()) {
                source = remotePositionMap;
            }

            return source != null && source.containsKey(productId);
        } finally {
            cacheLock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275236L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Accessor used by the loadRemoteConfig callback to lock the same cacheLock the instance
     * methods use.
     */
    public static ReadWriteLock getCacheLock(AdConfigManager2 manager) {
        long startTime = System.currentTimeMillis();
        ReadWriteLock lock = manager.cacheLock;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lock;
    }

    /**
     * Returns the live map, not a copy, so callers must hold cacheLock's write lock while changing
     * it.
     */
    public static Map getRemotePositionMap(AdConfigManager2 manager) {
        long startTime = System.currentTimeMillis();
        Map<String, String> map = manager.remotePositionMap;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * Returns the live default map, which the loadRemoteConfig callback clears under the write
     * lock.
     */
    public static Map getDefaultPositionMap(AdConfigManager2 manager) {
        long startTime = System.currentTimeMillis();
        Map<String, String> map = manager.defaultPositionMap;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * Guards against a config that sets bidCacheLimit to 0 or below. For example, a stored 0
     * yields 3, while a stored 5 yields 5.
     */
    public int getMaxRetries() {
        long startTime = System.currentTimeMillis();
        int retries = this.maxRetries;
        if (retries < 1) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275237L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 3;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retries;
    }

    /**
     * Resolves through the remote map when it has entries, else the default map. With
     * {"p1":"pos9"}, "p1" gives "pos9"; "p2" gives "p2"; and {"p3":""} gives "p3", because empty
     * values fall through. The early return inside try still runs finally, so the read lock is
     * always released.
     */
    public String getPositionId(String productId) {
        long startTime = System.currentTimeMillis();
        try {
            cacheLock.readLock().lock();
            Map<String, String> source = defaultPositionMap;
            if (remotePositionMap != null && !remotePositionMap.isEmpty()) {
                source = remotePositionMap;
            }

            if (source != null && source.containsKey(productId)) {
                String posId = source.get(productId);
                if (!TextUtils.isEmpty(posId)) {
                    return posId;
                }
            }
        } finally {
            cacheLock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275236L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return productId;
    }

    /**
     * Returns ksMediaId from the cached config, or an empty string when nothing is cached.
     */
    public String getSourceTag() {
        long startTime = System.currentTimeMillis();
        AdConfig4 cached = PositionConfigCache.loadBulkConfig();
        String tag = cached != null ? cached.ksMediaId : "";
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the cached config's ip field, or an empty string when nothing is cached.
     */
    public String getConfigKey() {
        long startTime = System.currentTimeMillis();
        AdConfig4 cached = PositionConfigCache.loadBulkConfig();
        String key = cached != null ? cached.ip : "";
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * Returns clientBid from the cached config, or false when the config or its adReqFreqConfig is
     * missing.
     */
    public boolean isAutoLoad() {
        long startTime = System.currentTimeMillis();
        AdConfig4 cached = PositionConfigCache.loadBulkConfig();
        if (cached != null && cached.adReqFreqConfig != null) {
            boolean autoLoad = cached.adReqFreqConfig.clientBid;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275236L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return autoLoad;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275236L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Requests the bulk config through RequestManager. On success it applies the config, saves it,
     * sets lastFetchTime to now and passes four adReqFreqConfig values to
     * AdTimingWrapper.preloadAds. On error it applies whatever is cached, which may be null, and
     * sets lastFetchTime to 0.
     */
    public void fetchConfig() {
        long startTime = System.currentTimeMillis();
        RequestManager.getInstance(AppSdkManager.getApp()).loadData(new BidCallback() {
            @Override
            public void onSuccess(Object o) {
                long callbackStart = System.currentTimeMillis();
                handleConfig((AdConfig4) o);
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1712718275235L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String msg) {
                long callbackStart = System.currentTimeMillis();
                AdConfig4 cached = PositionConfigCache.loadBulkConfig();
                applyConfigTo(AdConfigManager2.this, cached);
                // A lastFetchTime of 0 keeps the 12-hour refetch check in isProductAllowed active
                // after a failure, unlike -1, which turns it off.
                setLastFetchTime(AdConfigManager2.this, 0L);
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1712718275235L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void handleConfig(AdConfig4 response) {
                long callbackStart = System.currentTimeMillis();
                // The response is applied before it is saved, so in-memory fields update even if
                // saving fails later.
                applyConfigTo(AdConfigManager2.this, response);

                PositionConfigCache.saveBulkConfig(response);

                // Restarts the 12-hour window for the next refetch check in isProductAllowed.
                setLastFetchTime(AdConfigManager2.this, SystemClock.elapsedRealtime());
                if (response.adReqFreqConfig != null) {
                    AdTimingWrapper.preloadAds(response.adReqFreqConfig.fillSkipRate,
                            response.adReqFreqConfig.freqTime,
                            response.adReqFreqConfig.freqAdIdCeil,
                            response.adReqFreqConfig.fillAudience);
                }
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1712718275235L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275236L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True while a strategy fetch is in flight. saveResult or onLoadError clears it, and requestAd
     * returns early while it is set.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean(false);
    private final AtomicBoolean usingCachedConfig = new AtomicBoolean(false);

    /**
     * compareAndSet lets only a caller that finds the flag false start a fetch; concurrent or
     * repeated calls return until a callback clears it.
     */
    public void loadAdConfig() {
        long startTime = System.currentTimeMillis();
        if (isLoading.compareAndSet(false, true)) {
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdStrategyManager.getInstance().fetchStrategyProto(
                    this::saveResult,
                    this::onLoadError
            );
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response is serialized to JSON only when logging is on. The flag is cleared before the
     * catalog is restored, and the load time is recorded for refreshIfStale.
     */
    private void saveResult(Catalog response) {
        long startTime = System.currentTimeMillis();
        if (LogUtils.isEnabled()) {
            LogUtils.debugChunked(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(response)
            );
        }
        isLoading.set(false);
        PositionConfigCache.restoreAdConfig(response);
        lastAdLoadTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Setting lastAdLoadTime to 0 marks a failure, so the next refreshIfStale call reloads
     * immediately instead of waiting 12 hours.
     */
    private void onLoadError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        isLoading.set(false);
        lastAdLoadTime = 0L;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reloads when the last load failed (0) or when a positive timestamp is over 43,200,000 ms
     * old; -1 never triggers a reload. For example, loaded at 1,000,000 and now at 44,300,000
     * gives a difference of 43,300,000, so it reloads.
     */
    private void refreshIfStale() {
        long startTime = System.currentTimeMillis();
        boolean needsRefresh = lastAdLoadTime == 0L
                || (lastAdLoadTime > 0L
                && SystemClock.elapsedRealtime() - lastAdLoadTime > refreshIntervalMillis);

        if (needsRefresh) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadAdConfig();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Without a valid cache, or in debug mode, it always loads. With one, it skips for matched
     * manufacturers between 00:00 and 00:10 local time, and also when the stored timestamp is
     * under 2 hours (7,200,000 ms) old. Each skip sets lastAdLoadTime to now, which postpones
     * refreshIfStale for 12 hours.
     */
    public void checkAndLoadConfig() {
        long startTime = System.currentTimeMillis();
        boolean skipFetch = PositionConfigCache.hasValidCache() && !AppSdkManager.isDebugMode();

        if (skipFetch) {
            Calendar calendar = Calendar.getInstance();
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            // Skip the request in the first minutes after midnight
            if (DeviceInfo.isManufacturerMatched() && hourOfDay == 0 && minute >= 0 && minute <= 10) {
                LogUtils.debugChunked(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                lastAdLoadTime = SystemClock.elapsedRealtime();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275237L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // MMKV's decodeLong returns 0 for a missing key, and the cachedTime > 0 check below
            // treats that as no timestamp.
            long cachedTime = MmkvManager.getInstance().mmkvWithId(
                            StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (cachedTime > 0L && System.currentTimeMillis() - cachedTime < 2L * 3_600_000L) {
                LogUtils.debugChunked(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                lastAdLoadTime = SystemClock.elapsedRealtime();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275237L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        loadAdConfig();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the bulk-config refetch check and the strategy staleness check first. An ID in
     * allowedIds is then always allowed; any other ID is allowed by random sampling against
     * sampleRate.
     */
    public boolean isProductAllowed(String productId) {
        long startTime = System.currentTimeMillis();
        if (lastFetchTime >= 0L && SystemClock.elapsedRealtime() - lastFetchTime > refreshIntervalMillis) {
            fetchConfig();
        }

        refreshIfStale();

        if (allowedIds == null || !allowedIds.contains(productId)) {
            // Random sampling against the configured sample rate
            int randomSample = new Random().nextInt(99);
            System.out.println(randomSample);
            LogUtils.debugChunked(AdReportManager.logTag, productId
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + sampleRate);

            if (randomSample < sampleRate) {
                LogUtils.debugChunked(AdReportManager.logTag, productId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275236L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } else {
                LogUtils.debugChunked(AdReportManager.logTag, productId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275236L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } else {
            LogUtils.debugChunked(AdReportManager.logTag, productId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275236L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    /**
     * Synchronized, so only one thread at a time updates processedKeys. It skips one fixed product
     * ID, IDs already processed, calls made while a load is running, and calls made offline;
     * otherwise it records the ID and starts loadAdConfig.
     */
    public synchronized void requestAd(String productId) {
        long startTime = System.currentTimeMillis();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(productId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275237L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (processedKeys.contains(productId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275237L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A call rejected here does not record the ID, so the same product can trigger a load
        // later.
        if (isLoading.get()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275237L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!DeviceInfo2.isNetworkConnected(AppSdkManager.getApp())) {
            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + productId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275237L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + productId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The ID is recorded before the load starts, so requestAd will not start another load for
        // it in this process even if this one fails.
        processedKeys.add(productId);

        loadAdConfig();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275237L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static and only ever added to in this class. Every access happens inside the synchronized
     * requestAd, and the single instance makes that lock effectively global.
     */
    private static final Set<String> processedKeys = new HashSet<>();
}

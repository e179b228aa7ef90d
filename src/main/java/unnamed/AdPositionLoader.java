/*
 * Drives one ad position from request to display. Each public entry method (initAndLoad, reset,
 * setCallback, setConfig, setStrategy, setLoader and the others) clears the bit flags with
 * prepare, adds its own bits and calls loadAd, and those flags then choose every later branch.
 * loadAd reuses a loader already in the chain or a cache, or replays a config it already holds, or
 * starts a config request; the request's AdResultHandler builds an AdLoaderChain through requestAd
 * and starts it. Loader events return through the CompositeAdListener built in startLoading.
 * processLoad reports each slot key in loaderMap once, and the show methods pick the highest-eCPM
 * loader and show it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.annotation.NonNull;
import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载控制器
 */
public class AdPositionLoader {
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static long DEFAULT_TIME_OUT_MS = 5000;

    /**
     * Id used for every request and cache lookup. When AdConfigManager2 maps the caller's id to a
     * different one, this holds the mapped id (see the four-argument constructor).
     */
    private final String positionId;
    /**
     * Holds the caller's original id only when it was remapped, otherwise null. It is sent as the
     * request name in PageConfig and as AdRequest.description, and the static getPositionId
     * returns it.
     */
    private final String appId;
    /**
     * TextWrapper passed to the constructor; its text is the position id before mapping. It is
     * handed on to AdLoadHelper when a chain is built and to the copy made by cloneController.
     */
    private TextWrapper adCallback;

    private Context context;
    /**
     * View-side config that supplies labels and extras for reports. startLoad replaces it only
     * with a non-null value, and destroyLoader sets it to null.
     */
    private ViewConfig listener;

    private String logPrefix;

    /**
     * Position type taken from the latest config bean. Its string form is the tracker and session
     * cache key (getTrackerKey, getSessionKey and getSequence all return it), and the closed and
     * bidding paths also use it as adSlotId.
     */
    private int adPositionType;

    /**
     * Set true by the listener's onAdFailed only when the error equals one decoded marker string,
     * and reset at the start of each loadAd attempt and in the constructor. Volatile, so a write
     * from one thread is visible to readers on another.
     */
    public volatile boolean adFailed;

    /**
     * Written only through setCanShow, which the composite listener's onAdClosed calls with true.
     */
    private boolean canShow;
    /**
     * Loader store that getFactory creates on its first call and returns on every later call.
     */
    private AdController adStatus;
    /**
     * Loader passed to setLoader. The loader-given path in AdResultHandler.onSuccess and the
     * preload path of loadAd wrap it in a new chain instead of requesting one.
     */
    private AdLoader adLoader;
    /**
     * Current loader chain. requestAd, applyAdRequest and recordLoadedAd replace it, and getLoader
     * reads its selected loader.
     */
    private AdLoaderChain adConfig;
    /**
     * Set by loadAd(Activity, int) when no cached config exists. AdResultHandler forwards the
     * later config result or error to it, so the pending show can go ahead or report the error.
     */
    private AdConfigListener callback;
    /**
     * Main-looper handler that holds the delayed release posted after a chain starts.
     * cancelPendingTasks clears it, and so does each new chain start in AdResultHandler.
     */
    private final Handler mainHandler;

    /**
     * Cache key for this position's loaders: the position type as a string on the closed and
     * bidding paths, otherwise getPositionId2(). getFactory reads it only once, on its first call.
     */
    public String adSlotId;

    /**
     * Set by setCallback together with flag 4. Its ratio is the price sent with each request, and
     * processLoad reads its timestamp and labels when isFailed() is true.
     */
    private DataRecord bidHolder;
    private boolean hasPending;

    /**
     * Config item given to setConfig. handleConfigResult replays it through an AdResultHandler in
     * place of a config request.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    /**
     * Blocks a second load attempt on the init/requested path of loadAd while one is running.
     * releaseAd and cancelPendingTasks clear it.
     */
    private final AtomicBoolean loading;
    /**
     * Extra listeners that the CompositeAdListener wraps together with the primary one.
     * Copy-on-write, so adding a listener during dispatch leaves any running iteration unchanged.
     */
    private List<AdListener2> listeners = new CopyOnWriteArrayList<>();

    /**
     * Holder given to setStrategy. handleResponse replays its item as the config result.
     */
    private BottomAdItemHolder configHolder;

    /**
     * Set once by destroyLoader and read by isRunning. While it is true, shows are refused and
     * config results are dropped.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean();

    /**
     * Value passed to setConfig. On the closed path, reports use it as the cache timestamp.
     */
    private long startTime;
    private long lastLoadTime;
    private long lastLoadTime2;
    private long lastRequestTime;

    /**
     * Unique id created by each fresh loadAd attempt. It links log lines, the factory lookups in
     * findBestLoader and the clone made in the show path, and it is the placement id used when no
     * chain exists.
     */
    private String sessionId;
    /**
     * Per-position dispatcher (AdPositionLoader2). It receives config setup, load start, success,
     * failure and result-ready events, and it holds the strategy state read by getStrategyHolder.
     */
    private final AdPositionLoader2 adResultHandler;
    /**
     * Composite listener. The constructor builds it through startLoading, so it is never null
     * after construction. All success and failure notices to callers go through it.
     */
    private CompositeAdListener listener2;

    /**
     * Buffer filled by logMessage in debug builds and read by getDebugLog; created lazily by
     * either method.
     */
    private StringBuilder logBuilder;

    /**
     * Cleared to false by setLoaderReady just before a chain starts, and set true by
     * cancelPendingTasks. While it is true, the show path reuses the chain's loader,
     * loadAd(Activity, int) fails at once without a config, and releaseAd skips its
     * AdRequestManager notice.
     */
    private boolean isDestroyed;

    /**
     * Bit set for the entry point of the current load. prepare clears it, each entry method adds
     * its bits, and hasFlag tests them: 1 init, 2 requested, 4 failed, 8 loader given, 16
     * strategy, 32 reset, 64 closed, 128 preload, 256 ready, 512 started, 1024 bidding, 2048
     * cache.
     */
    private int flags = 0;

    /**
     * Virtual position id from the config bean. A request whose virtual id matches a running one
     * is queued through AdRequestManager, and getPositionId2 uses this id instead of positionId
     * when it is not empty.
     */
    public String vAdPosId;
    private String adPositionTypeName;

    /**
     * Per-key slot state (RetryParams), keyed by session or placement id. getOrCreateSlot fills it
     * lazily, and processLoad marks a key exhausted once it has reported that key.
     */
    private final Map<String, RetryParams> loaderMap = new ConcurrentHashMap<>();
    private boolean cacheEnabled = false;
    /**
     * Loader most recently shown or reused by the show path. processLoad prefers it when it
     * belongs to the key and its eCPM is higher than that of the chain's loader.
     */
    private AdLoader currentLoader = null;
    private static final int RETRY_LIMIT = 2;
    private static final int DEFAULT_RETRY_COUNT = 8;
    private static final int BATCH_SIZE = 16;
    private static final int BUFFER_SIZE_SMALL = 32;
    private static final int BUFFER_SIZE_LARGE = 128;
    private static final int BUFFER_SIZE_512 = 512;
    private static final int BUFFER_SIZE_1K = 1024;
    private static final int BUFFER_SIZE_2K = 2048;
    private static final int FLAG_INIT = 1;
    private static final int FLAG_BASE = 256;
    private static final int MAX_CONCURRENT = 4;
    private static final int CACHE_TTL_FLAG = 64;

    /**
     * 默认构造函数
     * @param context 上下文
     * @param adCallback 广告回调
     */
    public AdPositionLoader(Context context, @NonNull TextWrapper adCallback) {
        // Delegates with no view config and no extra listener.
        this(context, adCallback, null, null);
    }

    /**
     * 更新上报状态
     * @param adInfo 广告位配置
     * @param response 配置响应
     */
    private void updateLoadStatus(AdPositionConfig adInfo, ApiResponse response) {

        // Sets the report's notes from the response reason, then a status index from the flags.
        // Failed (4) gives 3 and closed (64) gives 4, and both win over every other bit. For the
        // requested (2) or loader-given (8) entry points: ready (256) gives 1, started (512) or
        // cache (2048) gives 2, anything else 0. Other entry points get 0. Example: flags 2|256
        // give 1, flags 8|512 give 2, and flags 1 alone give 0.
        long l1 = System.currentTimeMillis();

        adInfo.setNotes(response.getReason());

        if (isFailed()) {
            adInfo.setIndex2(3);
        } else if (isClosed()) {
            adInfo.setIndex2(4);
        } else if (isRequested() || hasLoaderFlag()) {
            if (isReady()) {
                adInfo.setIndex2(1);
            } else if (isStarted()) {
                adInfo.setIndex2(2);
            } else if (hasCacheFlag()) {
                adInfo.setIndex2(2);
            } else {
                adInfo.setIndex2(0);
            }
        } else {
            adInfo.setIndex2(0);
        }

        // Every method here brackets its body with wall-clock reads and prints the elapsed time
        // only when it is larger than the constant in the comparison. These blocks do not change
        // any result, and later comments do not repeat this.
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1712718275266L) {
            System.out.println((l2 - l1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 查找最佳可用加载器
     * @return 最佳广告加载器
     */
    private AdLoader findBestLoader() {

        // Chooses among up to three candidates: the first loader AdLoaderSelector offers for
        // positionId, and the factory store's loaders at index 0 and 1 under adSlotId and
        // sessionId. The two factory loaders are compared first, and the winner is then compared
        // with the selector's loader. Each candidate found is logged with its source, type,
        // priority, eCPM, weight and strategy id.
        long l2 = System.currentTimeMillis();

        AdLoader[] loaders = AdLoaderSelector.selectLoaders(positionId, this, null, true, false);
        AdLoader loader = (loaders != null && loaders.length > 0) ? loaders[0] : null;
        if (loader != null) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getWeight() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getConfigItem().getStgId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId);
        }

        // The factory lookups need adSlotId. While it is null, only the selector's loader can be
        // returned.
        String key = getPositionName();

        AdLoader adLoader1 = null;
        AdLoader adLoader2 = null;
        if (key != null) {

            adLoader1 = createAdLoader(key, sessionId, 0);
            if (adLoader1 != null) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader1.getSourceName() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader1.getPositionId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader1.getAdType() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader1.getPriority() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader1.getEcpm() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader1.getWeight() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader1.getConfigItem().getStgId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId);
            }

            adLoader2 = createAdLoader(key, sessionId, 1);
            if (adLoader2 != null) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getSourceName() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getPositionId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getAdType() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getPriority() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getEcpm() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getWeight() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getConfigItem().getStgId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId);
            }
        }

        // adLoader2 ends up holding the factory winner, and a tie keeps index 1. Example: index 0
        // at eCPM 8 against index 1 at 8 keeps index 1; 9 against 8 takes index 0; if only one
        // exists, that one is kept.
        if (adLoader2 == null || (adLoader1 != null && adLoader1.getEcpm() > adLoader2.getEcpm())) {
            adLoader2 = adLoader1;
        }

        // The factory winner replaces the selector's loader unless the selector's eCPM is strictly
        // higher. Example: selector 12 against factory 12 returns the factory loader; selector
        // 12.5 against 12 keeps the selector's.
        if (adLoader2 != null && (loader == null || !(loader.getEcpm() > adLoader2.getEcpm()))) {
            loader = adLoader2;
        }

        long l3 = System.currentTimeMillis();
        if (l3 - l2 > 1712718275266L) {
            System.out.println((l3 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return loader;
    }


    /**
     * 获取广告配置
     * @param controller 广告位加载控制器
     * @return 广告配置
     */
    public static AdLoaderChain getAdConfig(AdPositionLoader controller) {
        long l1 = System.currentTimeMillis();
        // Static accessors such as this one let the nested AdResultHandler and AdEventDispatcher
        // read and write this object's private state. Each one does only the single read or write
        // shown.
        AdLoaderChain adLoaderChain = controller.adConfig;
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1712718275266L) {
            System.out.println((l2 - l1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaderChain;
    }

    /**
     * 更新日志标签
     * @param controller 广告位加载控制器
     * @param reason 原因
     */
    public static void updateLogTag(AdPositionLoader controller, String reason) {
        long l1 = System.currentTimeMillis();
        // Only runs reportStatus, which stores a chain-shape tag on the slot for reason.
        controller.reportStatus(reason);
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1712718275266L) {
            System.out.println((l2 - l1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从策略加载广告
     * @param controller 广告位加载控制器
     * @param strategy 策略数据
     * @param flag 标志
     * @return 广告加载器
     */
    public static AdLoader loadAdFromBean(AdPositionLoader controller, PositionConfigBean strategy, boolean flag) {
        long l1 = System.currentTimeMillis();
        // flag is keepBest: false consumes the chosen loader, and true only looks at it and leaves
        // it in the cache.
        AdLoader fromBean = controller.selectAdLoader(strategy, flag);
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1712718275266L) {
            System.out.println((l2 - l1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fromBean;
    }

    /**
     * 开始加载
     * @param controller 广告位加载控制器
     */
    public static void startLoading(AdPositionLoader controller) {
        long l1 = System.currentTimeMillis();
        // Removes the pending release timer, clears the loading guard and sets isDestroyed, so the
        // next show reuses the chain's loader.
        controller.cancelPendingTasks();
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1712718275266L) {
            System.out.println((l2 - l1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 显示广告
     * @param controller 广告位加载控制器
     * @param activity Activity
     * @param positionType 广告位类型
     * @param adStatus 广告位配置
     */
    public static void showAd(AdPositionLoader controller, Activity activity, int positionType, PositionConfigBean adStatus) {
        long l1 = System.currentTimeMillis();
        // Forwards to the private three-argument loadAd, which shows once a config is known. The
        // config callback set by loadAd(Activity, int) calls this.
        controller.loadAd(activity, positionType, adStatus);
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1712718275267L) {
            System.out.println((l2 - l1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 克隆控制器
     * @param controller 广告位加载控制器
     * @return 克隆的控制器
     */
    public static AdPositionLoader cloneController(AdPositionLoader controller) {
        long l1 = System.currentTimeMillis();
        // Builds a new loader for the same position, with the same callback text and view config.
        // Flags, chains, slots and caches start empty in the copy. When the source's context has
        // been cleared by destroyLoader, the application context is used instead.
        Context context1 = controller.context;
        if (context1 == null) {
            context1 = AppSdkManager.getApp();
        }

        // Extras are cleared on the shared view config before it is handed over, so the source
        // object loses them too.
        if (controller.listener != null) {
            controller.listener.clearExtras();
        }


        AdPositionLoader cloned = new AdPositionLoader(context1,  controller.adCallback, controller.listener);

        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1712718275265L) {
            System.out.println((l2 - l1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cloned;
    }

    /**
     * 获取回调
     * @param controller 广告位加载控制器
     * @return 配置监听器
     */
    public static AdConfigListener getCallback(AdPositionLoader controller) {
        long l1 = System.currentTimeMillis();
        AdConfigListener callback = controller.callback;
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1712718275266L) {
            System.out.println((l2 - l1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * 获取广告位ID
     * @param controller 广告位加载控制器
     * @return 广告位ID
     */
    public static String getPlacementId(AdPositionLoader controller) {
        long l1 = System.currentTimeMillis();
        // Returns positionId, the mapped id; reports and logs use it as the placement id.
        String placementId = controller.positionId;
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1712718275266L) {
            System.out.println((l2 - l1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placementId;
    }

    /**
     * 设置请求ID
     * @param controller 广告位加载控制器
     * @param requestId 请求ID
     * @return 请求ID
     */
    public static String setRequestId(AdPositionLoader controller, String requestId) {
        long l1 = System.currentTimeMillis();
        // Writes the position type name and returns the same value.
        controller.adPositionTypeName = requestId;
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1712718275266L) {
            System.out.println((l2 - l1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestId;
    }

    /**
     * 处理竞价结果
     */
    private void handleConfigResult() {

        long l1 = System.currentTimeMillis();

        // Replays the item given to setConfig as if a config request had just answered. A new
        // unique id keys both a slot and a new AdResultHandler, whose onSuccess or onError then
        // runs the normal routing. Without an item, the composite listener is told the load
        // failed.
        if (highEcpmItem != null) {
            String id = AdReportManager.getUniqueId();
            RetryParams holder = getOrCreateSlot(id);
            // The slot deadline is the start time that onSuccess and onError read back to time the
            // request.
            holder.setDeadline(lastLoadTime2);

            if (highEcpmItem.isSuccess()) {
                AdResultHandler item = new AdResultHandler(this, id);
                item.onSuccess(highEcpmItem);

            } else {
                AdResultHandler item = new AdResultHandler(this, id);
                item.onError(-1, highEcpmItem.errorMsg);
            }
        } else if (listener2 != null) {
            listener2.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long l2 = System.currentTimeMillis();
        if(l2 - l1 > 1712718275266L){
            System.out.println((l2 - l1) +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查是否已销毁
     * @param controller 广告位加载控制器
     * @return 是否已销毁
     */
    public static boolean isLoadFinished(AdPositionLoader controller){
        long l1 = System.currentTimeMillis();
        // Returns isDestroyed; AdEventDispatcher.isEnabled passes it on.
        boolean isDestroyed = controller.isDestroyed;
        long l2 = System.currentTimeMillis();
        if(l2 - l1 > 1712718275267L){
            System.out.println((l2 - l1) +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isDestroyed;
    }

    /**
     * 获取广告监听器
     * @param controller 广告位加载控制器
     * @return 广告监听器
     */
    public static CompositeAdListener getAdListener(AdPositionLoader controller){
        long l1 = System.currentTimeMillis();
        CompositeAdListener adListener = controller.listener2;
        long l2 = System.currentTimeMillis();
        if(l2 - l1 > 1712718275266L){
            System.out.println((l2 - l1) +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * 设置是否可以展示
     * @param controller 广告位加载控制器
     * @param flag 是否可以展示
     * @return 是否可以展示
     */
    public static boolean setCanShow(AdPositionLoader controller, boolean flag){
        long l1 = System.currentTimeMillis();
        // Stores the value and returns it, so the caller gets back exactly what it passed.
        controller.canShow = flag;
        long l2 = System.currentTimeMillis();
        if(l2 - l1 > 1712718275266L){
            System.out.println((l2 - l1) +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }


    public static long DEFAULT_TIMEOUT_MS = 5 * 1000L;
    private long timeout;
    private AdLoader currentAdLoader;
    private boolean loaded;
    private boolean is7ConvRate = false;
    private String requestKey;
    /**
     * Log tag: a prefix plus positionId, set in the constructor and replaceable through
     * setPositionKey.
     */
    private String logTag;
    private AtomicBoolean loadingFlag;


    /**
     * Wraps a loader given through setLoader in a new chain. The ItemState carries this position,
     * the composite listener, context, view config, the bean's strategy id and type, a level from
     * the loader's load state and the loader's bidding token. The new chain replaces adConfig, the
     * result handler is set up for a manual config, and getActivity is called on the new chain
     * last.
     */
    private void recordLoadedAd(PositionConfigBean configBean, AdLoader adLoader) {
        long start = System.currentTimeMillis();
        ItemState context = new ItemState(); context.setSession(this); context.setSummary(positionId); context.setIcon(listener2); context.setContext(this.context); context.setConfig(listener); context.setTag(configBean.getStgId()); context.setIndex(configBean.getAdPositionType());
        // Level is 0 only when the loader's load state is 0; any other state gives 1.
        context.setLevel(adLoader.getLoadState() == 0 ? 0: 1);
        context.setToken(adLoader.getBiddingToken());

        adConfig = AdChainLoader.createAndLoad(context, adLoader);

        // Debug log lines go to the logMessage buffer only in debug builds.
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName());
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoadState());
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getTimeout());
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName());
        adResultHandler.setupManualConfig(configBean);
        adConfig.getActivity();
        long time = System.currentTimeMillis() - start;
        if (time > 1712718275265L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as recordLoadedAd, but for a loader taken from a cache: the token is the session id s,
     * and the loader's owning position is marked loaded. If that owner is neither failed nor
     * closed, a subtitle is chosen by whether the config came from local cache. If the owner is
     * closed, the bean's module and position names are copied into the loader's statistics, so
     * reports name this position.
     */
    private void applyAdRequest(PositionConfigBean configBean, AdLoader adLoader, String s) {
        long start = System.currentTimeMillis();
        ItemState context = new ItemState(); context.setSession(this); context.setSummary(positionId); context.setIcon(listener2); context.setContext(this.context); context.setConfig(listener); context.setTag(configBean.getStgId()); context.setIndex(configBean.getAdPositionType());
        context.setToken(s);
        context.setLevel(adLoader.getLoadState() == 0 ? 0: 1);

        AdPositionLoader adPositionTracker = adLoader.getPositionLoader();
        if (adPositionTracker != null) {
            adPositionTracker.loaded = true;

            if (!adPositionTracker.isFailed() && !adPositionTracker.isClosed()) {
                if (configBean.isLocalCacheConfig()) {
                    adLoader.getStatistics().setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    adLoader.getStatistics().setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (adPositionTracker.isClosed()) {
                adLoader.getStatistics().setPrefix(configBean.getModuleId());
                adLoader.getStatistics().setModuleName(configBean.getModuleName());
                adLoader.getStatistics().setAdPosName(configBean.getAdPosName());
                adLoader.getStatistics().setAdPositionType(configBean.getAdPositionType());
                adLoader.getStatistics().setAdPositionTypeName(configBean.getAdPositionTypeName());
            }
        }

        adConfig = AdChainLoader.createAndLoad(context, adLoader);
        // Marks this position as having used a cached loader; the owner above gets the same mark.
        loaded = true;

        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName());
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoadState());
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getTimeout());
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName());
        // The handler sets up an auto config here, while recordLoadedAd sets up a manual one; this
        // is the only difference in what it is told.
        adResultHandler.setupAutoConfig(configBean);
        adConfig.getActivity();
        long time = System.currentTimeMillis() - start;
        if (time > 1712718275266L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void prepareAdPosition(AdPositionLoader tracker, String posName, PositionConfigBean configBean) {
        long start = System.currentTimeMillis();
        // Lets AdResultHandler build this position's chain through requestAd, using its own
        // session id as requestId.
        tracker.requestAd(posName, configBean);
        long time = System.currentTimeMillis() - start;
        if (time > 1712718275266L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 获取最适合的广告源
     */
    private AdLoader selectAdLoader(PositionConfigBean configBean, boolean keepBest) {
        // Searches three caches and returns the highest-eCPM loader, or null. The tracker is keyed
        // by position type and is searched only when the view is not closed and AdPositionLoader4
        // allows it; a miss asks AdPositionLoader4 to preload the pool. The session is searched by
        // type, id and virtual id. The provider is keyed by getPositionId2 and is searched only
        // when the bean enables cache.
        long start = System.currentTimeMillis();
        String declaredAdPositionType = this.getPositionId2();
        String adSpaceKey = getTrackerKey();
        String adPositionName = this.getSessionKey();

        // This closed state comes from the view config, not from flag 64.
        boolean closed = getViewConfig() != null && getViewConfig().isClosed();
        AdLoader highOrderAdPosition = null;
        if (!closed && AdPositionLoader4.getInstance().shouldLoadAd(positionId, configBean)) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            highOrderAdPosition = LoaderCache2.getDefaultTracker().getLoader(adSpaceKey, false);
            if (highOrderAdPosition != null) {
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + highOrderAdPosition.getLoaderName());
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + highOrderAdPosition.getWeight());
            } else {
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdPositionLoader4.getInstance().preloadPool(adSpaceKey);
            }
        } else {
            if (closed) {
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // 从多个广告源类型中查找可用广告源
        AdLoader lowOrderAdPosition = LoaderCache2.getDefaultSession().obtainAdLoader(adPositionName, getPositionId(), getAdUnitId(), false);
        // loupanAd only records whether the session holds a loader for these keys; it takes
        // nothing out.
        boolean loupanAd = LoaderCache2.getDefaultSession().hasAdLoader(declaredAdPositionType, adPositionName, null);

        if (lowOrderAdPosition != null) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + lowOrderAdPosition.getLoaderName());
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + lowOrderAdPosition.getWeight());
        } else {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader cachedLoader;
        if (configBean.isEnableCache()) {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedLoader = LoaderCache2.getDefaultProvider().loadAd(declaredAdPositionType);
            if (cachedLoader != null) {
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getLoaderName());
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader.getWeight());
            } else {
                LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedLoader = null;
        }

        // 选出最佳广告源
        AdLoader bestLoader = selectBestLoader(cachedLoader, selectBestLoader(highOrderAdPosition, lowOrderAdPosition));
        // 没有可用广告源
        if (highOrderAdPosition == null && cachedLoader == null && !loupanAd) {
            // A tie goes to the earlier argument, so at equal eCPM the cache beats the tracker and
            // the tracker beats the session. Example: tracker 5.0, session 5.0 and cache 4.0 give
            // the tracker loader. If the tracker and cache returned nothing and hasAdLoader
            // reports no session loader, the result is null whatever obtainAdLoader returned.
            LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            bestLoader = null;
        }
        // 找到可用广告源
        if (bestLoader != null) {
            // 更新广告配置进度和权重（如果不是当前广告源）
            if (highOrderAdPosition != null) {
                if (bestLoader != highOrderAdPosition) {
                    // When another source wins, the tracker loader's statistics record its own
                    // weight as progress and the winner's weight as scale.
                    highOrderAdPosition.getStatistics().setProgress(highOrderAdPosition.getWeight());
                    double weight = bestLoader.getWeight();
                    highOrderAdPosition.getStatistics().setScale2(weight);
                }
            }
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getLoaderName());
            // With keepBest true the loader stays unconsumed, so loadAd's peek path and the
            // preload path of AdResultHandler can report it loaded and still leave it for a later
            // show.
            if (!keepBest) {
                bestLoader.consume();
            }
            if (bestLoader == highOrderAdPosition) {
                adSlotId = adSpaceKey;
            }
            if (bestLoader == lowOrderAdPosition) {
                adSlotId = adPositionName;
            }
            adSlotId = declaredAdPositionType;

            long time = System.currentTimeMillis() - start;
            if (time > 1712718275265L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return bestLoader;
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1712718275265L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * ORs the bits in. Every entry method except resetLoaderFlag calls prepare first, so bits from
     * an earlier entry do not remain.
     */
    private void addFlags(int flags) {
        long start = System.currentTimeMillis();
        this.flags |= flags;
        long time = System.currentTimeMillis() - start;
        if (time > 1712718275265L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    // 广告位 id















    private void releaseAd() {
        // Ends a load attempt. It clears loading so a new loadAd can pass its guard, and unless
        // isDestroyed is set it notifies AdRequestManager through failRequest. The listener's
        // onAdLoaded and onAdFailed run it, and so does the timed release posted after a chain
        // starts.
        long start = System.currentTimeMillis();
        loading.compareAndSet(true, false);
        if (!isDestroyed) {
            AdRequestManager.getInstance().failRequest(this);
        }

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void refreshAsync() {
        long start = System.currentTimeMillis();
        // Runs handleResponse later on the main thread, so the bidding branch of loadAd returns
        // first.
        ThreadDispatcher.postToMain(this::handleResponse);

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275265L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int setLoadCount(AdPositionLoader loader, int count) {
        long start = System.currentTimeMillis();
        // Writes the position type and returns the same value.
        loader.adPositionType = count;

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    private void clearFlag(int pos) {
        long start = System.currentTimeMillis();
        flags &= ~pos;

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275265L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag; the composite listener and AdResultHandler use it for their log lines.
     */
    public static String getTag(AdPositionLoader loader) {
        long start = System.currentTimeMillis();
        String tag = loader.logTag;

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    private void notifyLoadStart(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // Tells the result handler a load has started. If loading is still set, a failure with
        // code 500 is also posted to the main thread through executeLoad.
        adResultHandler.trackLoadStart(this);

        if (loading.get()) {
            executeLoad(new AdItem(500, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdLoader getAdLoader(AdPositionLoader loader) {
        long start = System.currentTimeMillis();
        AdLoader adLoader = loader.adLoader;

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * Shows through the chain only when not destroyed and a chain exists. The event is recorded
     * and the position id and chain placement id are reported first. startLoad posts this to the
     * main thread.
     */
    private void showAd(Activity activity, int pos) {
        long start = System.currentTimeMillis();
        if (!isRunning() && adConfig != null) {
            adResultHandler.recordEvent(this, positionId, adConfig.getPlacementId());
            AdReportManager.reportKeyValue(positionId, adConfig.getPlacementId());
            adConfig.showAd(activity, pos);
        }

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void bindPosition(AdPositionLoader adPositionLoader, PositionConfigBean bean, AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // Lets AdResultHandler wrap the loader stored by setLoader in a new chain.
        adPositionLoader.recordLoadedAd(bean, adLoader);
        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void handleEvent(AdPositionLoader adPositionLoader, AdItem adItem) {
        long start = System.currentTimeMillis();

        // The composite listener's onAdLoadError sends its error here, and the error reaches the
        // result handler on the main thread.
        adPositionLoader.executeLoad(adItem);

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static ViewConfig getConfig(AdPositionLoader loader) {
        long start = System.currentTimeMillis();

        ViewConfig config = loader.listener;

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    public static String getPositionKey(AdPositionLoader loader) {
        long start = System.currentTimeMillis();

        // Returns vAdPosId; AdResultHandler uses it to queue behind a running request with the
        // same virtual id.
        String key = loader.vAdPosId;

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * 按加载链中各节点的加载器数量，给对应槽位设置标记
     */
    private void reportStatus(String reason) {
        // Walks from adConfig up through getParent and notes whether any node has two or more
        // loaders (single) and whether any has fewer (multiple), stopping once both are seen. One
        // of four decoded tags is chosen from that and from whether the chain is an
        // AdLoadController2, and it is stored on the slot for reason. Example: node counts 1 then
        // 3 set multiple, then single, and the walk stops.
        long start = System.currentTimeMillis();

        boolean controllable = (adConfig instanceof AdLoadController2);

        int single = 0;
        int multiple = 0;
        final int COUNT = 2;

        AdLoaderChain chain = adConfig;
        while (chain != null) {
            if (chain.countLoaders() < COUNT) {
                if (multiple == 0) {
                    multiple = 1;
                }
            } else if (single == 0) {
                single = 1;
            }

            if (multiple != 0 && single != 0) {
                break;
            }

            chain = chain.getParent();
        }

        String controlTag;
        // Any node with two or more loaders selects the first pair of tags, whatever the other
        // nodes hold; only a chain where every node has fewer than two reaches the second pair.
        if (single != 0) {
            if (controllable) {
                controlTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                controlTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            if (controllable) {
                controlTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                controlTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }

        RetryParams holder = getOrCreateSlot(reason);
        holder.setTag(controlTag);

        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275265L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 组装广告位信息并上报
     *
     * @param bean 广告位配置，为空时按广告位 id 查询
     */
    private void reportExposure(PositionConfigBean bean, int slotTag) {
        // Builds a report with code 701 for a show that found no usable loader. It holds view
        // labels and extras when a view config exists, and the bean's ids, names, strategy, crowd,
        // module and eCPM limit. When bean is null, the cached config for positionId is used
        // instead. slotTag, the container id from the show call, goes into the caption.
        long start = System.currentTimeMillis();
        AdPositionConfig report = new AdPositionConfig();
        ViewConfig config = listener;
        if (config != null) {
            report.setLabel(config.getLabel());

            report.setPositionId(positionId);

            report.setCode(listener.getLabel());

            report.setPayload(listener.getExtras());
        }
        PositionConfigBean config3 = bean;
        if (config3 == null) {
            config3 = PositionConfigCache.getPositionConfig(positionId);
        }

        if (config3 != null) {
            report.setCpAdPosId(config3.getCpAdPosId());

            report.setVAdPosId(config3.getVAdPosId());

            report.setVadPosName(config3.getVadPosName());

            report.setAdPosName(config3.getAdPosName());

            report.setAdPositionType(config3.getAdPositionType());

            report.setAdPositionTypeName(config3.getAdPositionTypeName());

            report.setSummary(StringDecoder.decode(new byte[]{}, new byte[]{}));

            report.setCaption(String.valueOf(slotTag));

            report.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));

            report.setOwner2(config3.getStgId());

            report.setPrefix4(config3.getStgName());

            report.setLocation(config3.getCrowdId());

            report.setPrefix(config3.getModuleId());

            report.setModuleName(config3.getModuleName());

            report.setMaxAge(config3.getEcpmLimit());

            report.setSessionId(sessionId);
        }
        // The report is sent even when neither a view config nor a position config exists; it then
        // carries only positionId-free defaults and the caption-less fields.
        AdReportManager.sendExtendedReport(report, getStrategyHolder(), 701, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeDiff = System.currentTimeMillis() - start;
        if (timeDiff > 1712718275266L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private static final int BIT_1024 = 1024;


    private static final int BIT_2048 = 2048;

    private static final int BIT_1 = 1;

    private static final int BIT_32 = 32;

    private static final int BIT_512 = 512;

    private static final int BIT_8 = 8;

    private static final int BIT_16 = 16;

    private static final int BIT_128 = 128;

    private static final int BIT_64 = 64;

    private static final int BIT_256 = 256;










    private ViewConfig viewConfig;




    private long loadStartTime;












    /**
     * Core load step that every entry method runs after setting its flags. It checks SDK init,
     * destruction and the global block list, then hands the bidding or closed entry points to a
     * main-thread replay. Otherwise it tries, in order: a loader already in the chain, a cached
     * loader, the loader stored by setLoader and a look at the caches. Only if all of these fail
     * does it start a new config request under a new session id.
     */
    private void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Before SDK init, only the listener's failure notice is sent; no state is touched.
        if (!AppSdkManager.isInitDone()) {
            CompositeAdListener adListener = this.listener2;
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // After destroyLoader the call is only logged; listeners get no notice.
        if (isRunning()) {
            LogUtils.warn(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean z = false;
        // Reset for each attempt, so a failure marker or cache use from an earlier attempt does
        // not carry over.
        adFailed = false;
        cacheEnabled = false;
        // Positions disabled by the global config fail right away
        if (AdConfigManager2.getInstance().isBlocked(positionId)) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            LogUtils.error(logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            CompositeAdListener adListener = this.listener2;
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The handler is reset only once the position is known to be neither destroyed nor
        // blocked.
        adResultHandler.reset();
        // Bidding (flag 1024, from setStrategy) and closed (flag 64, from setConfig) replay a
        // config already in hand on the main thread and never reach the request code below.
        // Bidding is checked first.
        if (isBiddingEnabled()) {
            LogUtils.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId);
            AdPositionLoader self = this;
            self.refreshAsync();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isClosed()) {
            LogUtils.info(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId);
            AdPositionLoader self = this;
            self.loadAdAsync();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loadStartTime = SystemClock.uptimeMillis();
        // A missing config gives bid strategy type 0 and skips every branch that needs the bean,
        // so the attempt ends with the loading guard, the chain-loader check and then a new
        // request.
        PositionConfigBean bean = PositionConfigCache.getPositionConfig(positionId);
        int bidStrategyType;
        if (bean != null) {
            bidStrategyType = bean.getBidStrategyType();
        } else {
            bidStrategyType = 0;
        }
        LogUtils.info(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},
                new byte[]{}) + bidStrategyType);
        // A new unique id for each attempt. It keys the slot, the request title and the
        // AdResultHandler, and it becomes sessionId.
        String s = AdReportManager.getUniqueId();
        sessionId = s;
        // Only the init (1) and requested (2) entry points try to reuse a loader or cache before
        // requesting.
        if (hasInitFlag() || isRequested()) {
            getOrCreateSlot(s).setTag(positionId);
            if (bean != null) {
                vAdPosId = bean.getVAdPosId();
                adPositionType = bean.getAdPositionType();
                adPositionTypeName = bean.getAdPositionTypeName();
                adResultHandler.applyPositionConfig(bean, s);
                adSlotId = (isClosed() || isBiddingEnabled()) ? String.valueOf(adPositionType) : getPositionId2();
                if (!TextUtils.isEmpty(vAdPosId)) {
                    // Another request for the same virtual position is already running
                    if (AdRequestManager.getInstance().requestAd(vAdPosId, this)) {
                        LogUtils.debugChunked(logTag,
                                positionId + " " + vAdPosId + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1712718275265L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return;
                    }
                    LogUtils.debugChunked(logTag,
                            positionId + " " + vAdPosId + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
            // Second guard: if another attempt has already set loading, this one ends here.
            // releaseAd or cancelPendingTasks clears the guard.
            if (!loading.compareAndSet(false, true)) {
                LogUtils.warn(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712718275265L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Without the cache flag (2048, from resetAndLoad), a loader already selected in the
            // current chain is reused if it is unconsumed, ready and not below the eCPM limit, and
            // the listener is told it loaded right away.
            if (!hasCacheFlag()) {
                AdLoader loader = getLoader();
                if (loader != null && !loader.isConsumed() && !isBelowEcpmLimit(bean, loader) && loader.isReady()) {
                    LogUtils.warn(logTag,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    CompositeAdListener adListener = this.listener2;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712718275265L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }
            if (bean != null) {
                vAdPosId = bean.getVAdPosId();
                adPositionType = bean.getAdPositionType();
                adPositionTypeName = bean.getAdPositionTypeName();
                // Consumes the cached loader (keepBest false) and wraps it in a new chain through
                // applyAdRequest. If no loader is found or it is below the eCPM limit, the attempt
                // falls through to the paths below.
                AdLoader loader = selectAdLoader(bean, false);
                if (loader != null && !isBelowEcpmLimit(bean, loader)) {
                    applyAdRequest(bean, loader, s);
                    if (bean.isBidStrategy()) {
                        // the cached ad is shown; the position's config is refreshed for the next bid
                        PageConfig request = PageConfig.builder().withName(appId).withDescription(positionId).withTitle(s).withWeight(getPrice())
                                .withKind(bidStrategyType).build();
                        AdPositionManager.getInstance(context).loadPosition(request);
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1712718275265L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }
        }
        // Preload (flag 128, from refreshAndLoad) wraps the loader stored by an earlier setLoader
        // and requests nothing. When adLoader is null, it returns with nothing loaded.
        if (isPreloadEnabled() && bean != null) {
            vAdPosId = bean.getVAdPosId();
            adPositionType = bean.getAdPositionType();
            adPositionTypeName = bean.getAdPositionTypeName();
            adSlotId = (isClosed() || isBiddingEnabled()) ? String.valueOf(adPositionType) : getPositionId2();
            AdLoader adLoader = this.adLoader;
            if (adLoader != null) {
                recordLoadedAd(bean, adLoader);
                LogUtils.debugChunked(logTag,
                        positionId + " " + vAdPosId + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275265L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Peek path: a cached loader that is not below the limit stays unconsumed and is reported
        // loaded, so a later show can take it.
        if (bean != null && AdPositionLoader4.getInstance().shouldLoadAd(positionId, bean)) {
            vAdPosId = bean.getVAdPosId();
            AdLoader loader = selectAdLoader(bean, true);
            if (loader != null && !isBelowEcpmLimit(bean, loader)) {
                LogUtils.info(logTag,
                        positionId + " " + vAdPosId + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                adResultHandler.setupManualConfig(bean);
                CompositeAdListener adListener = this.listener2;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1712718275265L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // No usable cached ad: start a new bid request
        LogUtils.debugChunked(logTag,
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The slot's start time lets processLoad measure this id's load duration.
        getOrCreateSlot(s).setStartTime(SystemClock.uptimeMillis());
        PageConfig.Builder builder = PageConfig.builder().withName(appId).withDescription(positionId).withTitle(s).withWeight(getPrice())
                .withKind(bidStrategyType).withHandler(new AdResultHandler(this, s));
        // The request is marked active only for the cache entry point (flag 2048, from
        // resetAndLoad).
        PageConfig request = builder.withActive(hasCacheFlag() || z).build();
        AdPositionManager.getInstance(context).loadPosition(request);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void destroyLoader(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null loader is ignored; otherwise it is destroyed.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712718275266L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loader.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 销毁广告任务
     */
    private void destroyLoader() {
        // Shuts the position down. It marks it destroyed so later shows and config results are
        // ignored, and it detaches the primary listener. The selected loader is destroyed only
        // when AdRequestManager's canRequest allows it and the loader is already consumed; an
        // unconsumed one is kept for reuse. Context and view config are dropped last.
        long startMillis = System.currentTimeMillis();

        LogUtils.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 标记为已销毁
        destroyed.set(true);
        if (listener2 != null) {
            listener2.setPrimary(null);
        }
        AdLoader loader = getLoader();
        if (loader != null) {
            // 不能释放
            if (!AdRequestManager.getInstance().canRequest(this)) {
                LogUtils.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (loader.isConsumed()) {
                LogUtils.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader);
                destroyLoader(loader);
            }
        }

        context = null;
        listener = null;
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取线程 Handler
     */
    public static Handler getHandler(AdPositionLoader _this) {
        long startMillis = System.currentTimeMillis();
        Handler result = _this.mainHandler;
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取结果分发器
     */
    public static AdPositionLoader2 getDispatcher(AdPositionLoader _this) {
        long startMillis = System.currentTimeMillis();
        AdPositionLoader2 result = _this.adResultHandler;
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 停止加载
     */
    private void cancelPendingTasks() {
        long startMillis = System.currentTimeMillis();
        // Removing every callback cancels the delayed release that AdResultHandler schedules when
        // a chain starts.
        mainHandler.removeCallbacksAndMessages(null);

        // 处理请求任务
        loading.compareAndSet(true, false);
        isDestroyed = true;
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置加载状态
     */
    public static boolean setLoaderReady(AdPositionLoader _this, boolean loading) {
        long startMillis = System.currentTimeMillis();
        // Writes isDestroyed and returns the value; AdResultHandler passes false just before
        // starting a chain.
        _this.isDestroyed = loading;
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loading;
    }

    /**
     * 返回两者中 il1l1lili 值较高的加载器
     */
    private AdLoader selectBestLoader(AdLoader a, AdLoader b) {
        // Returns the loader with the higher eCPM, and a tie goes to a. Example: a at 10 and b at
        // 10 return a; a at 8 and b at 10 return b; if both are null, null is returned.
        long startMillis = System.currentTimeMillis();

        // b 不存在返回 a
        if (b == null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if(elapsed > 1712718275265L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return a;
        }

        // a 存在并且值不低于 b 则返回 a
        if (a != null && a.getEcpm() >= b.getEcpm()) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if(elapsed > 1712718275265L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return a;
        }

        // 默认返回 b
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275265L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    private void notifyCallback(AdItem item) {
        long startMillis = System.currentTimeMillis();
        // Reports the failure item together with the chain's selected loader to the result
        // handler; executeLoad runs this on the main thread.
        adResultHandler.onLoadFailed(AdPositionLoader.this, getLoader(), item);
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getStartTime(AdPositionLoader _this) {
        long startMillis = System.currentTimeMillis();
        long result = _this.startTime;
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 加载并展示广告
     *
     * @param activity  activity 加载内容布局 (可空)
     * @param containId 加载内容布局 (可空)
     */
    private void loadAd(Activity activity, int containId, PositionConfigBean vAd) {
        // Show path once a config is known. It either reuses the chain's loader or selects the
        // best one, checks it against the eCPM limit, clones it when another position owns it,
        // then consumes and shows it. When no loader qualifies, the failure is reported and the
        // listener gets error 701.
        long startMillis = System.currentTimeMillis();

        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (adConfig != null)
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + isDestroyed
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + this);
        // 不满足广告条件直接返回
        if (isRunning()
                || flags == 0
                || vAd == null) {
            // Reached after destroyLoader, when no entry method has set a flag yet (flags 0), or
            // when there is no config; nothing is reported.
            long elapsed = System.currentTimeMillis() - startMillis;
            if(elapsed > 1712718275266L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader newLoader = getLoader();

        // 使用缓存的广告展示
        // 与之前相同的状态
        if (isDestroyed && newLoader != null) {
            // While isDestroyed is set, the chain's own loader is shown as it is through the
            // posted chain show, with no new selection and no eCPM check.
            cacheEnabled = true;
            currentLoader = newLoader;
            load(activity, containId);
            long elapsed = System.currentTimeMillis() - startMillis;
            if(elapsed > 1712718275266L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 对其共同参数赋值
        vAdPosId = vAd.getVAdPosId();
        adPositionType = vAd.getAdPositionType();
        adPositionTypeName = vAd.getAdPositionTypeName();

        // findBestLoader weighs the selector and factory candidates by eCPM; only after that are
        // consumption and the limit checked.
        newLoader = findBestLoader();
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader);

        // 当前 newLoader 不可用则通知失败
        if (newLoader == null
                || newLoader.isConsumed()
                || isBelowEcpmLimit(vAd, newLoader)) {

            // The container id is reported as the slot tag, and the listener gets error 701
            // through onAdLoadError, which also posts it to the result handler.
            reportExposure(vAd, containId);

            // 通知广告未展示
            if (listener2 != null) {
                AdItem next = new AdItem();
                next.setNumber(701);
                next.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                listener2.onAdLoadError(next);
            }

            long elapsed = System.currentTimeMillis() - startMillis;
            if(elapsed > 1712718275266L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 记录广告展示数据
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getLoaderName() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getSourceName() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getAdId() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (newLoader.getPositionLoader() != this) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getEcpm() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getPositionId() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId);
        if (newLoader.getPositionLoader() != this) {
            // a loader cached by another position shows as a copy bound to this one
            newLoader = newLoader.cloneLoader(activity, this, listener, sessionId, listener2);
            // The clone joins the current chain, so chain events reach it.
            if (newLoader != null && adConfig != null) {
                newLoader.setChain(adConfig);
            }
        }

        if (newLoader != null) {
            adResultHandler.recordEvent(this, positionId, sessionId);

            // 记录新实例
            cacheEnabled = true;
            currentLoader = newLoader;

            // Without a chain, the session id is used as the placement id for both the report and
            // the slot lookup.
            String placementId = adConfig != null ? adConfig.getPlacementId() : sessionId;
            AdReportManager.reportKeyValue(positionId, placementId);
            // Consumed before it is shown, so no cache or selection returns it while the show is
            // in progress.
            newLoader.consume(); // a shown ad is not selected again
            newLoader.showAd(activity);

            RetryParams mAdCarouselManager = getOrCreateSlot(placementId);

            // If processLoad has already reported this placement's slot, the chain is told now
            // that the shown loader loaded; otherwise processLoad does it when it runs.
            if (mAdCarouselManager != null && mAdCarouselManager.isExhausted()) {
                showAd(vAd);
            }

            long elapsed = System.currentTimeMillis() - startMillis;
            if(elapsed > 1712718275266L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Reached only when cloneLoader returned null.
        reportExposure(vAd, containId);

        // 通知广告未展示
        if (listener2 != null) {
            AdItem next = new AdItem();
            next.setNumber(701);
            next.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            listener2.onAdLoadError(next);
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void scheduleRelease(AdPositionLoader _this) {
        long startMillis = System.currentTimeMillis();
        // Runs releaseAd; the delayed callback posted by AdResultHandler.onSuccess calls this.
        _this.releaseAd();
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275267L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String setVAdPosId(AdPositionLoader _this, String vAdPosId) {
        long startMillis = System.currentTimeMillis();
        _this.vAdPosId = vAdPosId;
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275266L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return vAdPosId;
    }

    /**
     * 重置 flags
     */
    private void prepare() {
        // Clears every flag. All entry methods except resetLoaderFlag call it before adding their
        // own bits.
        long startMillis = System.currentTimeMillis();
        flags = 0;
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1712718275265L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean hasPendingLoad;




























    private static final int FLAG_FOUR = 4;


    /**
     * 标志位，按位检查
     */

    private boolean adClosed;



    /**
     * 按加载 key 保存的参数表
     */
    private final Map<String, RetryParams> slots = new ConcurrentHashMap<>();


    /**
     * 上一次请求的时间戳
     */

    /**
     * 上下文信息，用于创建加载请求
     */

    /**
     * 调试模式下累积的日志缓冲
     */

    /**
     * 日志标签
     */













    private void showAd(PositionConfigBean positionConfig) {
        // Attaches currentLoader to the current chain and tells the chain it loaded;
        // positionConfig is not read. It needs both a shown loader and a chain, otherwise it only
        // logs them.
        long start_172 = System.currentTimeMillis();
        if (currentLoader != null && adConfig != null) {
            currentLoader.setChain(adConfig);
            if (currentLoader.getChain() != null) {
                currentLoader.getChain().notifyLoaded(currentLoader);
            } else {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig);
        }
        long elapsed_172 = System.currentTimeMillis() - start_172;
        if (elapsed_172 > 1712718275266L) {
            System.out.println(elapsed_172 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void executeLoad(final AdItem event) {
        long start_173 = System.currentTimeMillis();
        // Posts to the main thread so the result handler sees failures in the same order as other
        // main-thread events.
        ThreadDispatcher.postToMain(() -> notifyCallback(event));
        long elapsed_173 = System.currentTimeMillis() - start_173;
        if (elapsed_173 > 1712718275265L) {
            System.out.println(elapsed_173 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new chain under session id requestId. A bean with no ad config and no bid strategy
     * leaves the old chain in place. Otherwise the old chain is closed first; in debug builds a
     * toast is shown if its loader was never consumed. The new chain gets requireSupport for entry
     * points 2, 4, 8, 64 or 1024.
     */
    private void requestAd(String requestId, PositionConfigBean positionConfig) {
        long start_174 = System.currentTimeMillis();
        if (positionConfig.getAdConfig() == null && !positionConfig.isBidStrategy()) {
            long elapsed_174 = System.currentTimeMillis() - start_174;
            if (elapsed_174 > 1712718275265L) {
                System.out.println(elapsed_174 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adConfig != null) {
            if (AppSdkManager.isDebugMode()) {
                AdLoader loader = getLoader();
                if (loader != null && !loader.isConsumed()) {
                    if (!adClosed) {
                        LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ToastUtils.showShort(
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
            adClosed = false;
            adConfig.close();
        }

        long timeoutMillis = SystemClock.uptimeMillis() - lastRequestTime;

        boolean bidding = isRequested() || isFailed() || hasLoaderFlag() || isClosed() || isBiddingEnabled();

        AdLoadHelper.AdRequest request = new AdLoadHelper.AdRequest();
        request.sessionId = requestId;
        request.description = appId;
        request.requireSupport = bidding;
        request.context = context;
        request.positionLoader = this;
        request.positionConfig = positionConfig;
        request.textWrapper = adCallback;
        request.timeout = timeoutMillis;
        // AdLoadHelper receives this position, the bean, the callback text and the context.
        // adConfig stays null if it returns null, and AdResultHandler checks for that.
        adConfig = AdLoadHelper.buildLoaderChain(request);
        long elapsed_175 = System.currentTimeMillis() - start_174;
        if (elapsed_175 > 1712718275265L) {
            System.out.println(elapsed_175 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadAdAsync() {
        long start_176 = System.currentTimeMillis();
        // Runs handleConfigResult later on the main thread, so the closed branch of loadAd returns
        // first.
        ThreadDispatcher.postToMain(this::handleConfigResult);
        long elapsed_176 = System.currentTimeMillis() - start_176;
        if (elapsed_176 > 1712718275265L) {
            System.out.println(elapsed_176 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Context getContext(AdPositionLoader adPositionLoader) {
        long start_177 = System.currentTimeMillis();
        Context context = adPositionLoader.context;
        long elapsed_177 = System.currentTimeMillis() - start_177;
        if (elapsed_177 > 1712718275266L) {
            System.out.println(elapsed_177 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Returns appId, the original unmapped id or null, not positionId; the instance
     * getPositionId() returns positionId.
     */
    public static String getPositionId(AdPositionLoader adPositionLoader) {
        long start_178 = System.currentTimeMillis();
        String appId = adPositionLoader.appId;
        long elapsed_178 = System.currentTimeMillis() - start_178;
        if (elapsed_178 > 1712718275266L) {
            System.out.println(elapsed_178 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    public static void forwardLoad(AdPositionLoader adPositionLoader, PositionConfigBean positionConfig, AdLoader loader, String loadPositionId) {
        long start_179 = System.currentTimeMillis();
        // Lets AdResultHandler wrap a cached loader under its own session id.
        adPositionLoader.applyAdRequest(positionConfig, loader, loadPositionId);
        long elapsed_179 = System.currentTimeMillis() - start_179;
        if (elapsed_179 > 1712718275266L) {
            System.out.println(elapsed_179 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleResponse() {
        long start_180 = System.currentTimeMillis();
        // Replays the setStrategy holder's item the same way handleConfigResult replays
        // setConfig's item. The slot deadline is the current uptime, so onSuccess and onError
        // measure time from now. A missing holder or item becomes a listener failure.
        LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (configHolder != null && configHolder.getItem() != null) {
            String loadPositionId = AdReportManager.getUniqueId();
            getOrCreateSlot(loadPositionId).setDeadline(SystemClock.uptimeMillis());

            if (configHolder.getItem().isSuccess()) {
                new AdResultHandler(this, loadPositionId).onSuccess(configHolder.getItem());
            } else {
                new AdResultHandler(this, loadPositionId).onError(-1, configHolder.getItem().errorMsg);
            }
        } else {
            if (listener2 != null) {
                listener2.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed_180 = System.currentTimeMillis() - start_180;
        if (elapsed_180 > 1712718275266L) {
            System.out.println(elapsed_180 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean hasFlag(int flag) {
        long start_181 = System.currentTimeMillis();
        // True only when every bit of flag is set. Example: flags 2|256 = 258 give true for 256
        // and for 2, and false for 4.
        boolean result = (flags & flag) == flag;
        long elapsed_181 = System.currentTimeMillis() - start_181;
        if (elapsed_181 > 1712718275265L) {
            System.out.println(elapsed_181 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean hasFlagFour() {
        long start_182 = System.currentTimeMillis();
        // Tests the same bit (4) as isFailed.
        boolean hasFlag_182 = hasFlag(4);
        long elapsed_182 = System.currentTimeMillis() - start_182;
        if (elapsed_182 > 1712718275265L) {
            System.out.println(elapsed_182 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasFlag_182;
    }

    public String getSequence() {
        long start_183 = System.currentTimeMillis();
        // Same value as getSessionKey and getTrackerKey: the position type as a string.
        String sequence = String.valueOf(adPositionType);
        long elapsed_183 = System.currentTimeMillis() - start_183;
        if (elapsed_183 > 1712718275265L) {
            System.out.println(elapsed_183 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sequence;
    }

    public String getLoaderInfo(String loadPositionId) {
        long start_184 = System.currentTimeMillis();
        // Returns the tag stored by loadAd or reportStatus; if the key has no slot yet, an empty
        // one is created.
        String tag = getOrCreateSlot(loadPositionId).getTag();
        long elapsed_184 = System.currentTimeMillis() - start_184;
        if (elapsed_184 > 1712718275266L) {
            System.out.println(elapsed_184 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public ViewConfig getViewConfig() {
        long start_185 = System.currentTimeMillis();
        ViewConfig listener = this.listener;
        long elapsed_185 = System.currentTimeMillis() - start_185;
        if (elapsed_185 > 1712718275266L) {
            System.out.println(elapsed_185 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public boolean hasCacheFlag() {
        long start_186 = System.currentTimeMillis();
        // Cache entry point (2048, set only by resetAndLoad). It skips the chain-loader reuse in
        // loadAd and marks the new request active.
        boolean hasFlag_187 = hasFlag(FLAG_CACHE);
        long elapsed_186 = System.currentTimeMillis() - start_186;
        if (elapsed_186 > 1712718275265L) {
            System.out.println(elapsed_186 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasFlag_187;
    }

    public String logMessage(String message) {
        long start_188 = System.currentTimeMillis();
        // In debug builds, appends message and a newline to the buffer and returns the whole
        // buffer. Otherwise it returns the decoded constant and keeps nothing.
        if (!AppSdkManager.isDebugMode()) {
            String empty = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed_190 = System.currentTimeMillis() - start_188;
            if (elapsed_190 > 1712718275265L) {
                System.out.println(elapsed_190 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return empty;
        }
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }

        logBuilder.append(message);
        logBuilder.append("\n");

        String log = logBuilder.toString();
        long elapsed_189 = System.currentTimeMillis() - start_188;
        if (elapsed_189 > 1712718275265L) {
            System.out.println(elapsed_189 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return log;
    }

    /** The position was handed a loader (setLoader sets flag 8, read here under the pieces' other name isPaused). */
    public boolean hasLoaderFlag() {
        // Flag 8 is set only by setLoader.
        return isPaused();
    }

    public boolean hasInitFlag() {
        long start_189 = System.currentTimeMillis();
        // Init entry point (flag 1, from initAndLoad). It reports success and failure to
        // AdStatReporter and allows loader reuse.
        boolean hasFlag_190 = hasFlag(FLAG_INIT);
        long elapsed_191 = System.currentTimeMillis() - start_189;
        if (elapsed_191 > 1712718275265L) {
            System.out.println(elapsed_191 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasFlag_190;
    }

    /**
     * 首次调用时按广告位类型创建并缓存
     */
    public AdController getFactory() {
        long start_190 = System.currentTimeMillis();
        if (adStatus != null) {
            long elapsed_192 = System.currentTimeMillis() - start_190;
            if (elapsed_192 > 1712718275266L) {
                System.out.println(elapsed_192 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adStatus;
        }
        // The kind of store follows the flags and adSlotId at the first call. Later flag or slot
        // changes keep that same store until the object is discarded.
        if (isClosed()) {
            adStatus = LoaderCache2.newTracker(adSlotId);
        } else if (isBiddingEnabled()) {
            adStatus = LoaderCache2.newStore(adSlotId);
        } else {
            adStatus = LoaderCache2.newProvider(adSlotId);
        }
        AdController adStatus = this.adStatus;
        long elapsed_193 = System.currentTimeMillis() - start_190;
        if (elapsed_193 > 1712718275266L) {
            System.out.println(elapsed_193 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStatus;
    }



    // Bit flags describing the slot's load state

    private static final int FLAG_INIT2 = 8;

    private static final int FLAG_LOAD_REQUEST = 32;
    private static final int FLAG_CACHE_LOAD = 128;
    private static final int FLAG_BIDDING = 1024;
    private static final int FLAG_CACHE = 2048;
    private static final int FLAG_ALL = 4;



    /**
     * Returns the slot for a key and creates it on first use, with verbose set from
     * AdConfigManager2 for this positionId. Reads such as getLoaderInfo, isSlotAvailable and
     * getSlotBackoff therefore create empty slots as a side effect.
     */
    public RetryParams getOrCreateSlot(String positionKey) {
        long border = System.currentTimeMillis();
        RetryParams map;
        if (loaderMap.containsKey(positionKey)) {
            map = loaderMap.get(positionKey);
        } else {
            map = new RetryParams();
            boolean isUserIdMatching = AdConfigManager2.getInstance().isProductAllowed(positionId);
            map.setVerbose(isUserIdMatching);
            loaderMap.put(positionKey, map);
        }
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }


    private long loadTime;
    private AdLoader cachedLoader = null;

    /**
     * 保存广告缓存
     */
    public void saveAdInfo(String reason) {
        // Copies this position's loaders from its own store into the shared cache of the same kind
        // (tracker when closed, store when bidding, otherwise provider) under reason; processLoad
        // passes adSlotId.
        long border = System.currentTimeMillis();
        AdController factory = getFactory();
        if (isClosed()) {
            LoaderCache2.getDefaultTracker().addLoadersFrom(reason, factory);
        } else if (isBiddingEnabled()) {
            LoaderCache2.getDefaultStore().addLoadersFrom(reason, factory);
        } else {
            LoaderCache2.getDefaultProvider().addLoadersFrom(reason, factory);
        }
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275266L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void addListener(AdListener2 listener) {
        long border = System.currentTimeMillis();
        // May be called before or after the composite listener exists, since that listener holds
        // the list itself and not a copy of it.
        listeners.add(listener);
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告信息

     * @return 广告信息的 AdInfo
     */
    public AdInfo2 getAdInfo() {
        // Describes the chain's selected loader, or returns null when there is none.
        long border = System.currentTimeMillis();
        AdLoader loader = getLoader();
        if (loader != null) {
            AdInfo2 mediaInfo = new AdInfo2();
            mediaInfo.setSource(loader.getAdSourceType());
            mediaInfo.setSlotId(loader.getAdId());
            mediaInfo.setPrice(loader.getEcpm());
            mediaInfo.setTitle(loader.getSourceName());
            long endTime = System.currentTimeMillis() - border;
            if (endTime > 1712718275266L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return mediaInfo;
        }
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275266L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取价格
     */
    public Double getPrice() {
        // Null unless setCallback supplied a DataRecord. Its ratio goes into each request as the
        // weight and into reports as the score.
        long border = System.currentTimeMillis();
        DataRecord bidHolder = this.bidHolder;
        if (bidHolder == null) {
            long endTime = System.currentTimeMillis() - border;
            if (endTime > 1712718275265L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double ratio = bidHolder.getRatio();
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ratio;
    }

    public boolean isReady() {
        long border = System.currentTimeMillis();
        // Ready entry point (256, from reset or resetAllLoaderState). In AdResultHandler it
        // selects the queueing and consuming cache path.
        boolean verbose = hasFlag(256);
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return verbose;
    }


    public boolean hasValidLoader() {
        long border = System.currentTimeMillis();
        // getLoader runs twice here, so its logging and any findBestLoader fallback run twice.
        boolean available = getLoader() != null && getLoader().isReady();
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275266L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    public boolean isSlotValid(String positionKey) {
        long border = System.currentTimeMillis();
        // Returns the slot's verbose bit; a new slot takes it from AdConfigManager2.
        boolean verbose = getOrCreateSlot(positionKey).isVerbose();
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return verbose;
    }

    /**
     * Cache entry point with flags 2048 and 2: loadAd takes the init/requested path but skips the
     * chain-loader reuse, and the new request is marked active.
     */
    public void resetAndLoad() {
        long border = System.currentTimeMillis();
        prepare();
        addFlags(FLAG_CACHE);
        addFlags(2);
        loadAd();
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point with only the requested flag (2): loadAd reuses the chain loader or a cache
     * before requesting.
     */
    public void reloadSafe() {
        long border = System.currentTimeMillis();
        prepare();
        addFlags(2);
        loadAd();
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isSlotAvailable(String positionKey) {
        long border = System.currentTimeMillis();
        // True once processLoad has reported the key; a key it has not seen yet gets an empty slot
        // and false.
        boolean exhausted = getOrCreateSlot(positionKey).isExhausted();
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275266L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return exhausted;
    }

    public boolean isBiddingEnabled() {
        long border = System.currentTimeMillis();
        // Bidding entry point (1024, from setStrategy). loadAd replays the holder's item, and the
        // factory and shared cache use the store.
        boolean verbose = hasFlag(FLAG_BIDDING);
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return verbose;
    }

    public void initAndLoad() {
        long border = System.currentTimeMillis();
        // Init entry point (flag 1). loadAd may reuse loaders, and the listener reports to
        // AdStatReporter.
        LogUtils.debugChunked(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        prepare();
        addFlags(FLAG_INIT);
        loadAd();
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void load(Activity activity, int i) {
        long border = System.currentTimeMillis();
        // Posts a chain show to the main thread for the given container id, keeping the current
        // view config.
        startLoad(activity, i, null);
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275266L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Copies the matched configuration onto the slot's position config
    public void fillSlotConfig(String positionKey, ConfigResolver.MatchResult info) {
        // Copies a resolved strategy onto the slot's report config. retries2 becomes the config's
        // priority when it is positive, else 2: priority 3 gives 3, and 0 or a negative value
        // gives 2. Nothing happens when the slot has no config yet; AdResultHandler.onSuccess
        // stores one on the fresh-request path.
        long border = System.currentTimeMillis();
        if (info == null) {
            long endTime = System.currentTimeMillis() - border;
            if (endTime > 1712718275266L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdPositionConfig listener = getOrCreateSlot(positionKey).getListener();
        if (listener != null) {
            listener.setPositionKey(info.secondaryText);
            listener.setPositionTag(info.tertiaryText);
            listener.setWeight(info.offset);
            listener.setEcpmLimit(info.lower);
            listener.setAuthority(info.name);
            listener.setRetries2(2); // 默认均为2
            if (listener.getPriority() > 0) {
                listener.setRetries2(listener.getPriority());
            } else {
                listener.setRetries2(2);
            }
            Catalog.Group group = info.entry;
            if (group != null) {
                listener.setLevel(group.getLevel());
                listener.setIndex(info.entry.getIndex());
                listener.setLabel(String.valueOf(info.entry.getRevision()));
            }
        }
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275266L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdPositionLoader2 getAdResultHandler() {
        long border = System.currentTimeMillis();
        AdPositionLoader2 handler = adResultHandler;
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275266L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public boolean isPreloadEnabled() {
        long border = System.currentTimeMillis();
        // Preload entry point (128, from refreshAndLoad). loadAd wraps the loader stored by
        // setLoader, and AdResultHandler only looks into the caches without consuming.
        boolean preload = hasFlag(FLAG_CACHE_LOAD);
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return preload;
    }

    public void startLoading(AdListener2 listener) {
        long border = System.currentTimeMillis();
        // Replaces the composite listener with one around listener and the shared list, and routes
        // each event back into this position. The constructor calls this with null, so loaders
        // always have a listener to report to.
        listener2 = new CompositeAdListener(listener, listeners) {
            // Reports a success to the result handler with the chain's selected loader at the time
            // this runs.
            private void scheduleFallback() {
                long border = System.currentTimeMillis();
                AdPositionLoader2 dispatcher = AdPositionLoader.getDispatcher(AdPositionLoader.this);
                AdPositionLoader owner = AdPositionLoader.this;
                dispatcher.onLoadSuccess(owner, owner.getLoader());
                long endTime = System.currentTimeMillis() - border;
                if (endTime > 1712718275263L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdPause() {
                long border = System.currentTimeMillis();
                AdStatReporter.reportMessage(AdPositionLoader.getPlacementId(AdPositionLoader.this));
                // The pause is reported to AdStatReporter first, and the success notice follows on
                // the main thread.
                ThreadDispatcher.postToMain(() -> scheduleFallback());
                super.onAdPause();
                long endTime = System.currentTimeMillis() - border;
                if (endTime > 1712718275263L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoadError(AdItem config) {
                long border = System.currentTimeMillis();
                AdStatReporter.reportPlacement(AdPositionLoader.getPlacementId(AdPositionLoader.this), config);
                // The error also reaches the result handler, posted to the main thread through
                // executeLoad.
                AdPositionLoader.handleEvent(AdPositionLoader.this, config);
                super.onAdLoadError(config);
                long endTime = System.currentTimeMillis() - border;
                if (endTime > 1712718275263L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long border = System.currentTimeMillis();
                AdPositionLoader.setCanShow(AdPositionLoader.this, true);
                super.onAdClosed();
                long endTime = System.currentTimeMillis() - border;
                if (endTime > 1712718275263L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String error) {
                long border = System.currentTimeMillis();
                LogUtils.debugChunked(AdPositionLoader.getTag(AdPositionLoader.this),
                        AdPositionLoader.this + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the init entry point reports failures to AdStatReporter.
                if (AdPositionLoader.this.hasInitFlag()) {
                    AdStatReporter.reportPosition(AdPositionLoader.getPlacementId(AdPositionLoader.this), error);
                }
                // releaseAd runs before the listeners are told, so a listener that starts a new
                // load finds the loading guard already cleared.
                AdPositionLoader.this.releaseAd();
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(error)) {
                    AdPositionLoader.this.adFailed = true;
                }
                super.onAdFailed(error);
                long endTime = System.currentTimeMillis() - border;
                if (endTime > 1712718275263L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long border = System.currentTimeMillis();
                AdLoader config = AdPositionLoader.this.getLoader();
                LogUtils.debugChunked(AdPositionLoader.getTag(AdPositionLoader.this),
                        AdPositionLoader.this + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (config != null ? config.getLoadState() : -1));
                // A loader whose eCPM is below the limit turns the load into a failure, which runs
                // onAdFailed's release and notices.
                if (AdPositionLoader.this.isBelowEcpmLimit(null, config)) {
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis() - border;
                    if (endTime > 1712718275262L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (AdPositionLoader.this.hasInitFlag()) {
                    AdStatReporter.reportAdLoad(AdPositionLoader.getPlacementId(AdPositionLoader.this),
                            AdPositionLoader.this.getLoader());
                }
                // As in onAdFailed, release happens before the listeners hear of the load.
                AdPositionLoader.this.releaseAd();
                super.onAdLoaded();
                // After destroyLoader, an unshown, ready, cacheable loader is put into the tracker
                // (closed) or the provider under adSlotId, so another position can show it.
                if (AdPositionLoader.this.isRunning() && config != null) {
                    if (!config.isShown() && config.isReady() && config.isCacheSupported()) {
                        if (AdPositionLoader.this.isClosed()) {
                            LoaderCache2.getDefaultTracker().putLoader(AdPositionLoader.this.adSlotId, config);
                        } else {
                            LoaderCache2.getDefaultProvider().cacheLoader(AdPositionLoader.this.adSlotId, config);
                        }
                    }
                }
                long endTime = System.currentTimeMillis() - border;
                if (endTime > 1712718275262L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadAd(Activity activity) {
        long border = System.currentTimeMillis();
        // Uses container id -1 and keeps the current view config.
        startLoad(activity, -1, null);
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275266L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void refreshAndLoad() {
        long border = System.currentTimeMillis();
        // Flags 2 and 128: loadAd first tries the init/requested reuse and cache paths, then the
        // preload path with the setLoader loader.
        prepare();
        addFlags(2);
        addFlags(FLAG_CACHE_LOAD);
        loadAd();
        long endTime = System.currentTimeMillis() - border;
        if (endTime > 1712718275265L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 状态位的组合

    public void runInBackground() {
        long startTime = System.currentTimeMillis();
        // Runs destroyLoader through the main-thread dispatcher, with false as the dispatcher's
        // second argument.
        ThreadDispatcher.dispatchToMain(this::destroyLoader, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




    /**
     * 获取position的id
     *
     * @return 当前的position ID
     */
    public String getPositionId() {
        long startTime = System.currentTimeMillis();
        String positionId = this.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    public String getAdPositionTypeName() {
        long startTime = System.currentTimeMillis();
        String typeName = adPositionTypeName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeName;
    }


    /**
     * Bidding entry point: stores the holder and sets flag 1024, so loadAd replays its item
     * through handleResponse instead of requesting.
     */
    public void setStrategy(BottomAdItemHolder reason) {
        long startTime = System.currentTimeMillis();
        prepare();
        this.configHolder = reason;
        addFlags(FLAG_BIDDING);
        loadAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when a chain exists, it can load, and its loader is not below the eCPM limit; a null or
     * invalid loader never counts as below.
     */
    public boolean canFill() {
        long startTime = System.currentTimeMillis();
        boolean canFill = adConfig != null &&
                adConfig.canLoad() &&
                !isBelowEcpmLimit(null, getLoader());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return canFill;
    }

    /**
     * 请求计数加一
     */
    public void countRequest(String key) {
        // Increments the slot's backoff multiplier; processLoad reports the value as the slot
        // number.
        long startTime = System.currentTimeMillis();
        RetryParams params = getOrCreateSlot(key);
        int number = params.getBackoffMultiplier() + 1;
        params.setBackoffMultiplier(number);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isRequested() {
        long startTime = System.currentTimeMillis();
        // Requested entry point (bit 2, from resetAndLoad, reloadSafe, refreshAndLoad,
        // clearRequested and reset).
        boolean requested = hasFlag(RETRY_LIMIT);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requested;
    }


    public boolean isRunning() {
        long startTime = System.currentTimeMillis();
        // True once destroyLoader has run; it is never reset.
        boolean running = destroyed.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return running;
    }

    public AdLoader getCurrentLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = currentLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }


    public AbstractToast getLoaderDetails() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = getLoader();
        // The source of the chain's selected loader, or null when there is no loader.
        AbstractToast details = loader != null ? loader.getSource() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return details;
    }


    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        boolean loaded = hasPendingLoad;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    public void resetLoadState() {
        long startTime = System.currentTimeMillis();
        // Flags 512 and 32: loadAd neither reuses nor replays, and goes to the cache peek or a new
        // request.
        prepare();
        addFlags(512);
        addFlags(BUFFER_SIZE_SMALL);
        loadAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies a loader's statistics into the slot's report config, which is what processLoad
     * reports; nothing happens when the slot has no config.
     */
    public void copyLoaderInfo(String response, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        RetryParams params = getOrCreateSlot(response);
        AdPositionConfig newLoader = loader.getStatistics();
        final AdPositionConfig loaderReference = params.getListener();
        if(loaderReference != null){
            loaderReference.setLegacyKey(newLoader.getLegacyKey());
            loaderReference.setKey2(newLoader.getBody());
            loaderReference.setToken(newLoader.getTitle2());
            loaderReference.setOwner(newLoader.getSuffix());
            loaderReference.setScale4(newLoader.getRatio4());
            loaderReference.setScale(newLoader.getRatioOrDefault());
            loaderReference.setReady2(newLoader.isActive());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counts chain nodes, starting from adConfig or from an AdLoadController2's current slot and
     * following parents; with no chain the count is 0. AdResultHandler multiplies the count by the
     * chain timestamp to get the release delay: 3 nodes and a timestamp of 2000 give 6000 ms.
     */
    public int getChainLength() {
        long startTime = System.currentTimeMillis();
        AdLoaderChain item = adConfig;
        if (item instanceof AdLoadController2) {
            item = ((AdLoadController2) item).currentSlot;
        }
        int count = 0;
        while (item != null) {
            item = item.getParent();
            count++;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public void updateLoader() {
        long startTime = System.currentTimeMillis();
        // Passes the selected loader, which notifyLoadStart does not read.
        notifyLoadStart(getLoader());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSessionKey() {
        long startTime = System.currentTimeMillis();
        String count = String.valueOf(adPositionType);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public boolean isStarted() {
        long startTime = System.currentTimeMillis();
        // Started entry point (512, from resetLoadState and clearRequested).
        boolean started = hasFlag(512);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return started;
    }

    /**
     * Public show entry point. With a cached config it shows at once through the three-argument
     * loadAd. Without one it stores an AdConfigListener in callback so AdResultHandler.onSuccess
     * can show later; when isDestroyed is set, that listener fails right away with code 701.
     */
    public void loadAd(final Activity activity, final int showType) {
        long startTime = System.currentTimeMillis();
        // flags of 0 mean no load was ever started, so there is nothing to show.
        if (isRunning() || flags == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275266L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        PositionConfigBean positionConfig = PositionConfigCache.getPositionConfig(positionId);
        if (positionConfig == null) {
            callback = new AdConfigListener() {
                @Override
                public void onSuccess(PositionConfigBean bean) {
                    long startTime = System.currentTimeMillis();
                    // The static showAd reaches the private three-argument loadAd with the bean
                    // that just arrived.
                    showAd(AdPositionLoader.this, activity, showType, bean);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275263L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onError(int number, String boxName) {
                    long startTime = System.currentTimeMillis();
                    if(AdPositionLoader.getAdListener(AdPositionLoader.this) != null){
                        AdItem item = new AdItem();
                        item.setNumber(number);
                        item.setText(boxName);
                        AdPositionLoader.getAdListener(AdPositionLoader.this).onAdLoadError(item);
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275263L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            };
            if (isDestroyed) {
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionId);
                callback.onError(701, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionId);
            }
        } else {
            LogUtils.debugChunked(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + positionId);
            loadAd(activity, showType, positionConfig);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failed-bid entry point: flag 4 plus the DataRecord whose ratio becomes the request price and
     * whose fields fill processLoad's failed-bid report.
     */
    public void setCallback(DataRecord callback) {
        long startTime = System.currentTimeMillis();
        prepare();
        addFlags(MAX_CONCURRENT);
        this.bidHolder = callback;
        loadAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Flags 512 and 2: loadAd tries reuse and caches first, and reports use the started subtitle.
     */
    public void clearRequested() {
        long startTime = System.currentTimeMillis();
        prepare();
        addFlags(512);
        addFlags(RETRY_LIMIT);
        loadAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getFlagsBinary() {
        long startTime = System.currentTimeMillis();
        // Example: flags 2|256 give "100000010"; reports carry this string as flagsBinary.
        String binary = Integer.toBinaryString(flags);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return binary;
    }
    public boolean isClosed() {
        long startTime = System.currentTimeMillis();
        // Closed entry point (bit 64, from setConfig). loadAd replays the setConfig item, and
        // caching goes through the tracker.
        boolean closed = hasFlag(CACHE_TTL_FLAG);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closed;
    }

    public boolean isLoaderAccepted(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // True when the chain reports the loader as its head; false when there is no chain.
        boolean accepted = adConfig != null && adConfig.isHead(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return accepted;
    }

    public AdLoader createAdLoader(String legacyKey, String body, int ratioDefault) {
        long startTime = System.currentTimeMillis();
        // Forwards its three arguments to the factory store's getAdLoader; findBestLoader passes
        // adSlotId, sessionId and an index of 0 or 1.
        AdLoader loader = getFactory().getAdLoader(legacyKey, body, ratioDefault);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public long getCacheTimeout(String key) {
        long startTime = System.currentTimeMillis();
        // Returns the result handler's start uptime recorded for key.
        long timeout = adResultHandler.getStartUptime(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timeout;
    }

    public boolean isPaused() {
        long startTime = System.currentTimeMillis();
        // Bit 8, the same bit hasLoaderFlag reads.
        boolean paused = hasFlag(1 << 3);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paused;
    }



    public boolean isFailed() {
        long startTime = System.currentTimeMillis();
        // Bit 4, set only by setCallback in this class.
        boolean failed = hasFlag(MAX_CONCURRENT);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275265L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return failed;
    }



    // 竞价记录

    public synchronized void processLoad(String key) {
        // Reports the outcome for key once. The first call builds the bid report from the chosen
        // loader, or from the slot's own config when there is none, times it, marks the slot
        // exhausted and fires the result-ready notice; later calls only log. Synchronized, so two
        // result callbacks for one key cannot both pass the exhausted check. The shared cache is
        // updated on every call.
        long currentTimeMillis = System.currentTimeMillis();
        boolean shouldShow = false;
        RetryParams retryParams = getOrCreateSlot(key); // 获取重试参数
        boolean exhausted = retryParams.isExhausted(); // 是否已经加载过了

        // 从重试参数中提取各个配置值
        int timeoutMs = retryParams.getTimeoutMs();
        int maxRetries = retryParams.getMaxRetries();
        int backoffMultiplier = retryParams.getBackoffMultiplier();
        String tag = retryParams.getTag();

        // 获取广告配置监听器并提取具体配置
        AdPositionConfig config = retryParams.getListener();
        // Precondition: the slot already holds a report config, stored by
        // AdResultHandler.onSuccess on the fresh-request path; config is used without a null
        // check.
        int level = config.getLevel();
        boolean slotFlag = config.isLocked();
        String slotNote = config.getExtra();
        // The request id from the result handler goes into the notes before updateLoadStatus
        // overwrites the notes with the response reason.
        config.setNotes(adResultHandler.getRequestId());
        // 如果还没有加载过，则开始加载流程
        if (!exhausted) {
            AdLoader loader = getLoader();
            long startTime = config.getDeadline();
            long loaderStatus = SystemClock.uptimeMillis();
            AdLoader tempLoader = this.currentLoader;
            // 外部提交的加载器属于本广告位且 ecpm 更高时，改用该加载器
            if (tempLoader != null && tempLoader.getPositionId().equals(key) && (loader == null || loader.getEcpm() < this.currentLoader.getEcpm())) {
                loader = this.currentLoader;
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId());
            }

            // 存在可用的加载器
            if (loader != null) {
                AdPositionConfig adPositionConfig;
                // 竞价加载器且不属于本广告位时，沿用本广告位的配置
                if (loader.isBidding() && !loader.getPositionId().equals(key)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adPositionConfig = config;
                    if (isFailed()) {
                        adPositionConfig.setVersion(config.getSuffix());
                        adPositionConfig.setPath(config.getTitle2());
                        adPositionConfig.setEcpmFactor(config.getRatio4());
                        adPositionConfig.setHint(config.getUrl2());
                        // bidHolder is non-null here, because in this class flag 4 comes only from
                        // setCallback, which stores it.
                        adPositionConfig.setEcpmLimitLong(SystemClock.elapsedRealtime() - this.bidHolder.getTimestamp());
                    }

                } else {
                    adPositionConfig = loader.getStatistics();
                    adPositionConfig.setOwner(loader.getAdId());
                    if (isFailed()) {
                        adPositionConfig.setVersion(loader.getAdId());
                        adPositionConfig.setPath(loader.getSourceName());
                        adPositionConfig.setEcpmFactor(loader.getEcpm());
                        adPositionConfig.setHint(loader.getStatistics().getUrl2());
                        adPositionConfig.setEcpmLimitLong(loader.getLoadTime() - this.bidHolder.getTimestamp());
                    }
                }

                // 记录日志
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfig.getSuffix() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfig.getSourceKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfig.getRatio4());
                // Fills the notes and status index from the flags; see updateLoadStatus.
                updateLoadStatus(adPositionConfig, getStrategyHolder());

                // 细节化给广告配置赋值
                if (isFailed()) {
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adPositionConfig.setUseLocalStgReason(this.bidHolder.getTitle());
                    adPositionConfig.setPath2(this.bidHolder.getLabel());
                    adPositionConfig.setScale3(this.bidHolder.getRatio());
                    adPositionConfig.setPredictIdText(this.bidHolder.getUrl());
                } else if (isClosed()) {
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isBiddingEnabled()) {
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isReady()) {
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isStarted()) {
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasCacheFlag()) {
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // The loader's hash code ties this report to the loader; the no-loader branch uses
                // this position's hash instead.
                adPositionConfig.setLimit(loader.hashCode());

                adPositionConfig.setFlagged(config.getModuleEnabled());
                adPositionConfig.setRetryCount(timeoutMs);
                adPositionConfig.setRank(maxRetries);
                adPositionConfig.setSlot(backoffMultiplier);
                adPositionConfig.setHeading(tag);
                adPositionConfig.setLevel2(level);
                adPositionConfig.setVisible(slotFlag);
                adPositionConfig.setNote(slotNote);
                long requestTime = retryParams.getStartTime();
                // Duration from the slot's start time to the moment captured above. Example: start
                // 10000 and now 10450 give 450. A non-positive difference is measured again
                // against the current uptime.
                long duration = loaderStatus - requestTime;
                if (duration <= 0) {
                    duration = SystemClock.uptimeMillis() - requestTime;
                }
                this.adResultHandler.setLoadTimeout(duration);
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfig.getSuffix() + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdReportManager.reportTimedEvent(adPositionConfig, requestTime, loaderStatus, duration);
                // Marked exhausted before the result-ready notice, so a reentrant call for the key
                // on the same thread only logs.
                retryParams.setExhausted(true); // 是否已经加载过了

                // onAdResultReady fires at most once per slot, because the enabled bit is cleared
                // first.
                if (retryParams.isEnabled()) {
                    retryParams.setEnabled(false);
                    this.adResultHandler.onAdResultReady(this.adConfig);
                }

                AdPositionConfig adConfig1 = loader.getStatistics();
                // The bid is recorded as won, with the loader's session, source, position, ad id,
                // type, eCPM and title, and the current wall-clock time.
                BidRecordCache.getInstance().recordBid(true, adConfig1.getSessionId(), loader.getSourceName(), adConfig1.getPositionId(),
                        loader.getAdId(), loader.getAdType(), adConfig1.getEcpm(),
                        adConfig1.getTitle2(), false, System.currentTimeMillis());
            } else {
                // 没有可用的加载器
                AdPositionConfig adPositionConfig2 = config;
                // With no loader, the slot's own config is reported, timed from its deadline. Its
                // available value becomes the handler's load timeout.
                updateLoadStatus(adPositionConfig2, getStrategyHolder());

                if (isFailed()) {
                    adPositionConfig2.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isClosed()) {
                    adPositionConfig2.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isBiddingEnabled()) {
                    adPositionConfig2.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isReady()) {
                    adPositionConfig2.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isStarted()) {
                    adPositionConfig2.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (hasCacheFlag()) {
                    adPositionConfig2.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                adPositionConfig2.setLimit(hashCode());
                adPositionConfig2.setRetryCount(timeoutMs);
                adPositionConfig2.setRank(maxRetries);
                adPositionConfig2.setSlot(backoffMultiplier);
                adPositionConfig2.setHeading(tag);
                adPositionConfig2.setCacheTimestamp(SystemClock.uptimeMillis());
                AdReportManager.reportTimedEvent(adPositionConfig2, startTime, loaderStatus, adPositionConfig2.getAvailable());
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfig2.getAvailable());
                LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.adResultHandler.setLoadTimeout(adPositionConfig2.getAvailable());
                retryParams.setExhausted(true);

                if (retryParams.isEnabled()) {
                    retryParams.setEnabled(false);
                    this.adResultHandler.onAdResultReady(this.adConfig);
                }
            }
            shouldShow = true;
        } else {

            LogUtils.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Runs whether or not this call reported anything, and pushes this position's loaders into
        // the shared cache under adSlotId.
        saveAdInfo(this.adSlotId);
        if (shouldShow) {
            // showAd(null) selects the one-argument overload, which tells the chain that
            // currentLoader loaded.
            showAd(null);

        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1712718275266L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getTrackerKey() {
        long startTime = System.currentTimeMillis();
        // The position type as a string; selectAdLoader and selectBestLoader use it as the tracker
        // key.
        String result = String.valueOf(this.adPositionType);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275265L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAdUnitId() {
        long startTime = System.currentTimeMillis();
        // Returns vAdPosId, which may be null or empty before a config arrives.
        String adUnitId = this.vAdPosId;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1712718275265L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adUnitId;
    }



    /**
     * 广告链对象
     */

    /**
     * 广告回调接口
     */

    /**
     * 广告状态管理对象
     */

    /**
     * 广告位唯一标识
     */

    /**
     * 广告位 ID
     */

    /**
     * 状态标志位
     */

    /**
     * 是否启用缓存功能
     */

    /**
     * 上下文
     */

    /**
     * 广告监听器
     */

    /**
     * 广告加载器
     */

    /**
     * 广告位标识 key
     */

    /**
     * 上次加载时间
     */

    /**
     * 广告位类别
     */

    /**
     * 广告监听器
     */

    /**
     * 广告结果状态处理器
     */

    /**
     * 为 true 时，没有可用加载器会回退查找最佳加载器
     */

    /**
     * 调试日志
     */

    /**
     * 替代的广告位 ID，为空时使用 positionId
     */

    /**
     * 判断加载器的 eCPM 是否低于广告位配置的竞价下限。
     */
    public boolean isBelowEcpmLimit(PositionConfigBean data, AdLoader position) {
        // Compares the loader's eCPM with the bean's bid limit; when data is null, the cached
        // config for positionId is used. Example: eCPM 3.5 with limit 5.0 is below. With no config
        // at all the limit stays -1.0, so no non-negative eCPM is below. Null or invalid loaders
        // are never below.
        long startTime = System.currentTimeMillis();
        boolean result = false;

        if (position != null && position.isValid()) {
            if (data == null) {
                data = PositionConfigCache.getPositionConfig(positionId);
            }

            double bidEcpmLimit = -1.0;
            if (data != null) {
                bidEcpmLimit = data.getBidEcpmLimit();
            }

            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + position.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + position.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidEcpmLimit);

            result = position.getEcpm() < bidEcpmLimit;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275266L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275266L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 设置指定广告位的开关。
     */
    public void setPositionEnabled(String positionId, boolean enabled) {
        long startTime = System.currentTimeMillis();

        // Overwrites the verbose bit that a new slot takes from AdConfigManager2.
        getOrCreateSlot(positionId).setVerbose(enabled);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275266L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置指定广告位的最大重试次数。
     */
    public void setPositionLevel(String positionId, int maxRetries) {
        long startTime = System.currentTimeMillis();

        // processLoad reports this value as the rank.
        RetryParams config = getOrCreateSlot(positionId);
        config.setMaxRetries(maxRetries);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275266L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取最终的广告加载结果。
     */
    public AdLoader getLoader() {
        // Returns the chain's selected loader. When adClosed is set and that loader is missing or
        // not ready, the choice from findBestLoader replaces it. Every non-null loader from the
        // chain is logged with its details.
        long startTime = System.currentTimeMillis();

        AdLoader result = null;
        if (adConfig != null) {
            result = adConfig.getSelectedLoader();
        } else {
            result = null;
        }

        if (result != null) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            result.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            result.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            result.getLoadState() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            result.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            result.isValid() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            result.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            adConfig.getPlacementId());

        }

        if (adClosed && (result == null || !result.isReady())) {
            result = findBestLoader();
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275266L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取广告位类别。
     */
    public int getCurrentIndex() {
        long startTime = System.currentTimeMillis();

        int result = adPositionType;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275265L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 重置广告加载相关状态。
     */
    public void resetLoadState2() {
        long startTime = System.currentTimeMillis();

        // Flag 32 only: loadAd goes to the cache peek or a new request.
        prepare();
        addFlags(32);
        loadAd();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275265L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告位唯一标识。
     */
    public String getPositionName() {
        long startTime = System.currentTimeMillis();

        // Returns adSlotId; findBestLoader needs it non-null before it looks in the factory.
        String result = adSlotId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275265L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 处理广告关闭：通知回调，并处理已过期的加载器。
     */
    public void handleAdClosed() {
        // Notifies close, which sets canShow to true, then destroys the selected loader if it is
        // no longer ready, so a spent ad is not kept in the chain.
        long startTime = System.currentTimeMillis();

        CompositeAdListener currentCallback = this.listener2;
        if (currentCallback != null) {
            currentCallback.onAdClosed();
        }
        AdLoader loader = getLoader();
        if (loader != null && !loader.isReady()) {
            destroyLoader(loader);
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275266L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置加载器标志位。
     */
    public void resetLoaderFlag() {
        // Adds flag 16 and keeps all other bits; this is the one flag setter that neither calls
        // prepare nor starts a load.
        long startTime = System.currentTimeMillis();

        addFlags(16);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275265L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置所有加载器状态。
     */
    public void resetAllLoaderState() {
        long startTime = System.currentTimeMillis();

        // Flags 256 and 32: no reuse in loadAd, and a config result takes AdResultHandler's ready
        // path.
        prepare();
        addFlags(256);
        addFlags(32);
        loadAd();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275265L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断广告链及其所有父链是否都已就绪。
     */
    public boolean isChainReady() {
        long startTime = System.currentTimeMillis();

        // No chain counts as ready; otherwise every node up through the parents must report all
        // ready.
        if (adConfig == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275266L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // 检查当前链及其所有父链是否都已就绪
        AdLoaderChain currentChain = adConfig;
        while (currentChain != null) {
            if (!currentChain.isAllReady()) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1712718275266L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            currentChain = currentChain.getParent();
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275266L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 设置当前加载器并更新标志位。
     */
    public void setLoader(AdLoader loader) {
        // Loader-given entry point: flag 8 plus the loader. Since neither flag 1 nor 2 is set,
        // loadAd requests a config, and AdResultHandler.onSuccess then wraps the stored loader
        // through bindPosition.
        long startTime = System.currentTimeMillis();

        prepare();
        addFlags(8);
        this.adLoader = loader;
        loadAd();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275265L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告位ID；未设置替代 ID 时返回 positionId。
     */
    public String getPositionId2() {
        // Uses vAdPosId when it is not empty, otherwise positionId; this is the provider and store
        // cache key.
        long startTime = System.currentTimeMillis() ;

        if (TextUtils.isEmpty(vAdPosId)) {
            String result = positionId;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275265L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            String result = vAdPosId;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275265L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * DEBUG环境下，使用 Toast 提示，并标记加载失败。
     */
    @Deprecated
    public void showFailureToast() {
        long startTime = System.currentTimeMillis();

        if (AppSdkManager.isDebugMode()) {
            // 显示 Toast
            Toast.makeText(context,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Toast.LENGTH_SHORT).show();
        }
        // Tracking is turned on with the view label, or with null when no view config exists, in
        // every build.
        adResultHandler.enableTracking(listener != null ? listener.getLabel() : null);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275266L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置广告位标识 key。
     */
    public void setPositionKey(String positionKey) {
        long startTime = System.currentTimeMillis();

        // Writes logTag, the tag that getTag and getCacheKey return.
        logTag = positionKey;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275265L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置监听器（非空时）并展示广告。
     */
    public void startLoad(Activity context, int source, ViewConfig listener) {
        long startTime = System.currentTimeMillis();

        // A null listener keeps the view config already in place.
        if (listener != null) {
            this.listener = listener;
        }

        // 通过调度器执行展示广告方法
        ThreadDispatcher.postToMain(() -> showAd(context ,source));

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275266L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取调试日志信息
     */
    public String getDebugLog() {
        long startTime = System.currentTimeMillis();
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        String result = logBuilder.toString();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275265L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 从各缓存中取出候选加载器，排序后返回第一个。
     *
     * @param includeTracker 是否包含 Tracker 中的加载器
     * @param touchCount     传给各缓存查询的标志
     * @return 排序后的第一个加载器
     */
    public AdLoader selectBestLoader(boolean includeTracker, boolean touchCount) {
        // Returns the first loader after a price sort of up to four candidates. The list always
        // holds at least the session and provider entries, so get(0) always has an element.
        // Entries may be null, and where nulls sort is up to LoaderPriceComparator. storeKey has
        // the same value as positionId2.
        long startTime = System.currentTimeMillis();

        String positionId2 = getPositionId2();
        String trackerKey = getTrackerKey();
        String sessionKey = getSessionKey();
        String storeKey = getPositionId2();

        List<AdLoader> allLoaders = new ArrayList<>();

        // 1. 从 Tracker 中查找（只有在 includeTracker 为 true 时）
        if (includeTracker) {
            AdLoader trackerLoader =
                    LoaderCache2.getDefaultTracker().getLoader(trackerKey, touchCount);

            allLoaders.add(trackerLoader);
        }

        // 2. 从 Session 中查找
        AdLoader sessionLoader =
                LoaderCache2.getDefaultSession().obtainAdLoader(sessionKey, getPositionId(), getAdUnitId(), touchCount);
        allLoaders.add(sessionLoader);

        // 3. 从 Provider 中查找
        AdLoader providerLoader =
                LoaderCache2.getDefaultProvider().createLoader(positionId2, touchCount);
        allLoaders.add(providerLoader);

        PositionConfigBean data = PositionConfigCache.getPositionConfig(positionId);
        if (BottomAdPoolManager.getInstance().isAdAllowed(positionId, data)) {
            // 4. 从 Store 中查找
            AdLoader storeLoader =
                    LoaderCache2.getDefaultStore().getLoader(storeKey);
            allLoaders.add(storeLoader);
        }

        // 5. 统一排序
        Collections.sort(allLoaders, new LoaderPriceComparator());

        // 6. 取排序后的第一个
        AdLoader result = allLoaders.get(0);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275266L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 是否设置了标志位 32。
     */
    public boolean isLoadStateReset() {
        long startTime = System.currentTimeMillis();

        boolean result = hasFlag(32);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275265L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 按顺序检查各状态，返回第一个成立的状态码（2 到 7），都不成立时返回 -1。
     */
    public int getStage() {
        // Example: flags 64|512 return 3, because closed is checked before started; flags 1 alone
        // return -1.
        long startTime = System.currentTimeMillis();

        if (isFailed()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275266L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 2;
        }
        if (isClosed()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275266L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 3;
        }
        if (isBiddingEnabled()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275266L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 4;
        }
        if (isReady()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275266L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 5;
        }
        if (isStarted()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275266L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        }
        if (hasCacheFlag()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275266L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 7;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275266L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }

    /**
     * 将指定广告位的尝试次数加一。
     */
    public void incrementAttemptCount(String positionId) {
        long startTime = System.currentTimeMillis();

        // Reads and writes the slot's attempt count, creating the slot if needed.
        RetryParams config = getOrCreateSlot(positionId);
        config.setAttemptCount(config.getAttemptCount() + 1);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275266L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    private static final int FLAG_RESET_FUNC = 1 << 1;
    private static final int FLAG_BIDDING_LOADING = 1 << 5;

    private static final int MAX_CONCURRENT_REQUESTS = 4;












    private TextWrapper params;

    /**
     * @return 竞价限制 ecpm，未配置时为 null
     */
    public Double getBidLimitEcpm() {
        // Reads the bid limit on the setConfig item; returns null when setConfig has not supplied
        // one.
        long functionStartTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = highEcpmItem;
        if(item == null){
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275265L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            Double result = item.bidLimitEcpm;
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275265L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 绑定广告加载器
     */
    public void bindLoader(String key, AdLoader positionLoader) {
        long functionStartTime = System.currentTimeMillis();
        // Adds the loader to this position's factory store under key; unbindLoader removes it
        // again.
        getFactory().putLoader(key, positionLoader);

        long executionTime = System.currentTimeMillis() - functionStartTime;
        if (executionTime > 1712718275266L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Takes the loader back out of this position's loader cache (the counterpart of bindLoader; AdLoaderChain calls it). */
    public void unbindLoader(String key, AdLoader positionLoader) {
        // Removes every entry that holds that exact loader, compared by identity; a missing set is
        // ignored.
        java.util.Set<AdLoaderEntry> entries = getFactory().getLoaderSet(key, false);
        if (entries != null) {
            entries.removeIf(entry -> entry.loader == positionLoader);
        }
    }

    public AdEventListener getLoaderWrapper() {
        long functionStartTime = System.currentTimeMillis();
        // The composite listener, returned as its AdEventListener type.
        AdEventListener result = this.listener2;
        long executionTime = System.currentTimeMillis() - functionStartTime;
        if (executionTime > 1712718275265L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isStrategyActive() {
        long functionStartTime = System.currentTimeMillis();
        // Bit 16, set only by resetLoaderFlag.
        boolean result = hasFlag(1 << 4);
        long executionTime = System.currentTimeMillis() - functionStartTime;
        if (executionTime > 1712718275265L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void loadAd(Activity context, ViewConfig listener) {
        long functionStartTime = System.currentTimeMillis();
        // Stores the given view config when it is non-null, then posts a show with container id
        // -1.
        startLoad(context, -1, listener);
        long executionTime = System.currentTimeMillis() - functionStartTime;
        if (executionTime > 1712718275266L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getCacheKey() {
        long functionStartTime = System.currentTimeMillis();
        // Returns logTag, the same value as getTag.
        String result = logTag;
        long executionTime = System.currentTimeMillis() - functionStartTime;
        if (executionTime > 1712718275265L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Flags 256 and 2: loadAd tries reuse and caches. A config result is queued through
     * AdRequestManager or takes a consuming cache lookup in AdResultHandler's ready path.
     */
    public void reset() {
        long functionStartTime = System.currentTimeMillis();
        prepare();
        addFlags(FLAG_BASE);
        addFlags(FLAG_RESET_FUNC);
        loadAd();
        long executionTime = System.currentTimeMillis() - functionStartTime;
        if (executionTime > 1712718275265L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closed entry point: flag 64 plus the item and times, so loadAd replays the item through
     * handleConfigResult instead of requesting.
     */
    public void setConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem, long lastLoadTime, long startTime) {
        long functionStartTime = System.currentTimeMillis();
        prepare();
        addFlags(1 << 6);
        this.highEcpmItem = highEcpmItem;
        this.lastLoadTime = lastLoadTime;
        this.startTime = startTime;
        loadAd();
        long executionTime = System.currentTimeMillis() - functionStartTime;
        if (executionTime > 1712718275265L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getSlotBackoff(String key) {
        long functionStartTime = System.currentTimeMillis();
        // Reads the backoff multiplier that countRequest increments.
        int result = getOrCreateSlot(key).getBackoffMultiplier();
        long executionTime = System.currentTimeMillis() - functionStartTime;
        if (executionTime > 1712718275266L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ApiResponse getStrategyHolder() {
        long functionStartTime = System.currentTimeMillis();
        // The strategy response kept by the result handler; processLoad passes it to
        // updateLoadStatus, and reportExposure sends it with its report.
        ApiResponse result = this.adResultHandler.getAdState();
        long executionTime = System.currentTimeMillis() - functionStartTime;
        if (executionTime > 1712718275265L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdPositionLoader(Context context, @NonNull TextWrapper params, ViewConfig listener) {
        // Delegates with no extra listener.
        this(context, params, listener, null);
    }

    public AdPositionLoader(Context context, @NonNull TextWrapper params, ViewConfig listener, AdListener2 adListener2) {
        // Resolves the id, builds the composite listener, then sets the callback text, logTag, the
        // loading guard and the result handler. The listener's overrides read the result handler
        // only when an event arrives, so building the listener before the handler exists is
        // allowed.
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        // 已映射的广告位保留原 id，实际请求使用映射后的 id
        if (!TextUtils.equals(AdConfigManager2.getInstance().getPositionId(params.getText()), params.getText())) {
            // Example: a caller id that AdConfigManager2 maps to another id is kept in appId, and
            // requests use the mapped id. An unmapped id leaves appId null.
            String originalId = appId = params.getText();
            positionId = AdConfigManager2.getInstance().getPositionId(originalId);
        } else {
            appId = null;
            positionId = params.getText();
        }
        this.listener = listener;
        // adListener2 may be null; it is added unchanged to the copy-on-write list, which accepts
        // nulls.
        addListener(adListener2);
        // the position's listener chain (CompositeAdListener over listeners) exists from the start: the loaders report into it
        startLoading((AdListener2) null);
        this.params = params;
        this.adCallback = params;
        logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId;
        loading = new AtomicBoolean(false);
        adResultHandler = new AdPositionLoader2(positionId);
        adFailed = false;
    }

    /**
     * Adapter that lets chain-side code report config presence, strategy results and eCPM changes
     * into one position's result handler and slots, without access to its private state.
     */
    public static final class AdEventDispatcher {
        private final AdPositionLoader loader;

        public AdEventDispatcher(AdPositionLoader token) {
            this.loader = token;
        }

        public void onLoaded() {
            long functionStartTime = System.currentTimeMillis();
            getDispatcher(loader).markHasAdConfig();
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275263L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void onAdSuccess(ConfigResolver.MatchResult wrapper) {
            long functionStartTime = System.currentTimeMillis();
            getDispatcher(loader).updateAutoStrategyId(wrapper);
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275263L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public boolean isEnabled() {
            long functionStartTime = System.currentTimeMillis();
            boolean result = isLoadFinished(loader);
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275263L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Writes the eCPM as both limit and weight, and the strategy result as both tag and key,
         * on the placement slot's report config when one exists.
         */
        public void updateEcpm(double ecpm, String adStrategyResult, String placementId) {
            long functionStartTime = System.currentTimeMillis();
            AdPositionConfig mwrapper = loader.getOrCreateSlot(placementId).getListener();
            if (mwrapper != null) {
                mwrapper.setEcpmLimit(ecpm);
                mwrapper.setWeight(ecpm);
                mwrapper.setPositionTag(adStrategyResult);
                mwrapper.setPositionKey(adStrategyResult);
            }
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275263L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void onClose() {
            long functionStartTime = System.currentTimeMillis();
            getDispatcher(loader).markNoAdConfig();
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275263L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    private static final int FLAG_4 = 4;
    private static final int FLAG_8 = 8;
    private static final int FLAG_32 = 32;
    private static final int FLAG_128 = 128;
    private static final int FLAG_512 = 512;
    private static final int FLAG_2048 = 2048;


    private static final int CHUNK_1K = 1024;


    // Routes a loaded position config into the request queue, cached loader, preload or fresh loading paths.
    public static class AdResultHandler implements AdConfigListener {

        /**
         * Session id of the request this handler answers; it keys the slot, the chain and every
         * report.
         */
        private final String positionTag;
        private final AdPositionLoader owner;


        public AdResultHandler(AdPositionLoader owner, String positionTag) {
            this.owner = owner;
            this.positionTag = positionTag;
        }

        @Override
        public void onSuccess(PositionConfigBean bean) {
            long beginAt = System.currentTimeMillis();
            // Results arriving without an owner or after destroyLoader are dropped.
            if (owner == null || owner.isRunning()) {
                long cost = System.currentTimeMillis() - beginAt;
                if (cost > 1712718275263L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
            // A pending show from loadAd(Activity, int) runs first, before this position's own
            // fields are updated from the bean.
            if (AdPositionLoader.getCallback(owner) != null) {
                AdPositionLoader.getCallback(owner).onSuccess(bean);
            }
            AdPositionLoader.setVAdPosId(owner, bean.getVAdPosId());
            AdPositionLoader.setLoadCount(owner, bean.getAdPositionType());
            AdPositionLoader.setRequestId(owner, bean.getAdPositionTypeName());
            AdPositionLoader.getDispatcher(owner).applyPositionConfig(bean, positionTag);

            // Same slot key rule as in loadAd: the position type on the closed and bidding paths,
            // else getPositionId2().
            if (owner.isClosed() || owner.isBiddingEnabled()) {
                owner.adSlotId = String.valueOf(bean.getAdPositionType());
            } else {
                owner.adSlotId = owner.getPositionId2();
            }

            if (bean.isAutoStrategy() || bean.isBidStrategy()) {
                LogUtils.info(AdReportManager.logTag, AdPositionLoader.getPlacementId(owner) +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                AdConfigManager2.getInstance().enableOverride();
            }

            // Ready entry point (flag 256): first tries to queue behind a running request with the
            // same virtual id, then a consuming cache lookup. Either success ends the handler.
            if (owner.isReady()) {
                if (!TextUtils.isEmpty(AdPositionLoader.getPositionKey(owner))) {
                    boolean enqueued = AdRequestManager.getInstance()
                            .requestAd(AdPositionLoader.getPositionKey(owner), owner);
                    if (enqueued) {
                        LogUtils.verbose(AdPositionLoader.getTag(owner),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + AdPositionLoader.getPlacementId(owner)
                                        + StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + AdPositionLoader.getPositionKey(owner)
                                        + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                        long spent = System.currentTimeMillis() - beginAt;
                        if (spent > 1712718275263L) {
                            System.out.println(spent + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return;
                    }
                    LogUtils.verbose(AdPositionLoader.getTag(owner),
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{})
                                    + AdPositionLoader.getPlacementId(owner)
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{})
                                    + AdPositionLoader.getPositionKey(owner)
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                }
                AdLoader loader = AdPositionLoader.loadAdFromBean(owner, bean, false);
                if (loader != null) {
                    AdPositionLoader.forwardLoad(owner, bean, loader, positionTag);
                    long spent = System.currentTimeMillis() - beginAt;
                    if (spent > 1712718275263L) {
                        System.out.println(spent + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }

            // Loader-given entry point (flag 8): wraps the stored loader in a chain and stops.
            if (owner.isPaused() && AdPositionLoader.getAdLoader(owner) != null) {
                AdPositionLoader.bindPosition(owner, bean, AdPositionLoader.getAdLoader(owner));
                LogUtils.verbose(AdPositionLoader.getTag(owner),
                        AdPositionLoader.getPlacementId(owner) + " "
                                + AdPositionLoader.getPositionKey(owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long spent = System.currentTimeMillis() - beginAt;
                if (spent > 1712718275263L) {
                    System.out.println(spent + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }

            // Preload entry point (flag 128): a cached loader is only looked at, set up as an auto
            // config and reported loaded.
            if (owner.isPreloadEnabled()) {
                AdLoader loader = AdPositionLoader.loadAdFromBean(owner, bean, true);
                if (loader != null) {
                    LogUtils.debugChunked(AdPositionLoader.getTag(owner),
                            AdPositionLoader.getPlacementId(owner) + " "
                                    + AdPositionLoader.getPositionKey(owner)
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                    AdPositionLoader.getDispatcher(owner).setupAutoConfig(bean);
                    if (AdPositionLoader.getAdListener(owner) != null) {
                        AdPositionLoader.getAdListener(owner).onAdLoaded();
                    }
                    long spent = System.currentTimeMillis() - beginAt;
                    if (spent > 1712718275263L) {
                        System.out.println(spent + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }

            // New-request path: manual config setup, then either a report for an empty config or a
            // full chain start.
            AdPositionLoader.getDispatcher(owner).setupManualConfig(bean);

            int sourceId = bean.getAdPositionType();
            // The ad source's expire time is reported as the expiry in both reports below.
            int maxSources = AdConfigManager2.getInstance().getAdSource(sourceId).expireTime;
            RetryParams slot = owner.getOrCreateSlot(positionTag);
            long lastReportTs = slot.getDeadline();

            // An empty bean that still names a strategy is reported in full and then failed on the
            // main thread with the position name.
            if (bean.isEmpty() && !TextUtils.isEmpty(bean.getStgId())) {
                AdPositionConfig reportConfig = AdPositionConfig.fromPositionConfig(bean);
                reportConfig.setLimit(owner.hashCode());
                AdReportManager.applyLimitConfig(reportConfig, bean);
                reportConfig.setTaskKey(positionTag);
                reportConfig.setLogPrefix(AdPositionLoader.getPlacementId(owner));
                reportConfig.setUsed(SystemClock.uptimeMillis());
                // The subtitle follows the same order as getStage: failed, closed, bidding, ready,
                // started, cache, then whether the config came from cache.
                if (owner.isFailed()) {
                    reportConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isClosed()) {
                    reportConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isBiddingEnabled()) {
                    reportConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isReady()) {
                    reportConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isStarted()) {
                    reportConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.hasCacheFlag()) {
                    reportConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    reportConfig.setSubtitle(bean.isConfigFromCache()
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                reportConfig.setVisible(bean.isConfigFromCache());
                if (owner.isClosed()) {
                    reportConfig.setCacheTimestamp(AdPositionLoader.getStartTime(owner));
                } else {
                    reportConfig.setCacheTimestamp(SystemClock.uptimeMillis());
                }
                reportConfig.setShowLimitCount(0);
                reportConfig.setExpiry(maxSources);
                reportConfig.setFlagsBinary(owner.getFlagsBinary());
                if (AdPositionLoader.getConfig(owner) != null) {
                    reportConfig.setPayload(AdPositionLoader.getConfig(owner).getExtras());
                }
                AdReportManager.reportFullEvent(reportConfig);
                LogUtils.verbose(AdPositionLoader.getTag(owner),
                        AdPositionLoader.getPlacementId(owner) + " "
                                + AdPositionLoader.getPositionKey(owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadDispatcher.postToMain(() -> {
                    notifyBeanFailed(bean);
                });
                long spent = System.currentTimeMillis() - beginAt;
                if (spent > 1712718275264L) {
                    System.out.println(spent + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }

            long uptime = SystemClock.uptimeMillis();
            // processLoad measures the load duration from this start time.
            slot.setStartTime(uptime);

            AdPositionConfig config = AdPositionConfig.fromPositionConfig(bean);
            config.setTaskKey(positionTag);
            config.setLogPrefix(AdPositionLoader.getPlacementId(owner));
            config.setLevel2(bean.getFillAdTargetNum());
            config.setUsed(uptime);
            if (owner.isFailed()) {
                config.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isClosed()) {
                config.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isBiddingEnabled()) {
                config.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isReady()) {
                config.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isStarted()) {
                config.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.hasCacheFlag()) {
                config.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                config.setSubtitle(bean.isConfigFromCache()
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            config.setExpiry(maxSources);
            config.setVisible(bean.isConfigFromCache());
            config.setActive2(bean.isUsePresetCache());
            config.setNote(bean.getUseLocalStgReason());
            config.setFlagsBinary(owner.getFlagsBinary());
            if (AdPositionLoader.getConfig(owner) != null) {
                config.setPayload(AdPositionLoader.getConfig(owner).getExtras());
            }
            config.setScore(owner.getPrice());
            AdReportManager.applyLimitConfig(config, bean);
            // processLoad, fillSlotConfig, copyLoaderInfo and updateEcpm later read this config
            // from the slot.
            slot.setListener(config);

            // A second config, timed from the slot deadline, is sent right away as the full event
            // for this result.
            AdPositionConfig finalConfig = AdPositionConfig.fromPositionConfig(bean);
            AdReportManager.applyLimitConfig(finalConfig, bean);
            finalConfig.setTaskKey(positionTag);
            finalConfig.setLimit(owner.hashCode());
            finalConfig.setLogPrefix(AdPositionLoader.getPlacementId(owner));
            finalConfig.setUsed(lastReportTs);
            if (owner.isFailed()) {
                finalConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isClosed()) {
                finalConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isBiddingEnabled()) {
                finalConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isReady()) {
                finalConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isStarted()) {
                finalConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.hasCacheFlag()) {
                finalConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                finalConfig.setSubtitle(bean.isConfigFromCache()
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            finalConfig.setVisible(bean.isConfigFromCache());
            finalConfig.setNote(bean.getUseLocalStgReason());
            if (owner.isClosed()) {
                finalConfig.setCacheTimestamp(AdPositionLoader.getStartTime(owner));
            } else {
                finalConfig.setCacheTimestamp(SystemClock.uptimeMillis());
            }
            finalConfig.setShowLimitCount(0);
            finalConfig.setExpiry(maxSources);
            finalConfig.setFlagsBinary(owner.getFlagsBinary());
            if (AdPositionLoader.getConfig(owner) != null) {
                finalConfig.setPayload(AdPositionLoader.getConfig(owner).getExtras());
            }
            AdReportManager.reportFullEvent(finalConfig);

            owner.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionId(owner));
            owner.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPlacementId(owner));
            owner.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getCpAdPosId());
            owner.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getVAdPosId());
            owner.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getAdPosName());
            owner.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getStgId());
            LogUtils.debugChunked(AdPositionLoader.getTag(owner),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            + AdPositionLoader.getPositionId(owner)
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            + AdPositionLoader.getPlacementId(owner)
                            + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
            LogUtils.debugChunked(AdPositionLoader.getTag(owner),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            + AdPositionLoader.getPositionId(owner)
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            + AdPositionLoader.getPlacementId(owner)
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + bean.getVAdPosId());

            // Builds the chain. A null chain means requestAd skipped this bean or AdLoadHelper
            // built nothing, and the failure path runs.
            AdPositionLoader.prepareAdPosition(owner, positionTag, bean);
            if (AdPositionLoader.getAdConfig(owner) == null) {
                LogUtils.error(AdPositionLoader.getTag(owner),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + AdPositionLoader.getPositionId(owner)
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{})
                                + AdPositionLoader.getPlacementId(owner)
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                ThreadDispatcher.postToMain(() -> {
                    notifyAllFailed();
                });
                long spent = System.currentTimeMillis() - beginAt;
                if (spent > 1712718275264L) {
                    System.out.println(spent + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }

            // Stores the chain-shape tag on the slot before loading starts.
            AdPositionLoader.updateLogTag(owner, positionTag);
            LogUtils.debugChunked(AdPositionLoader.getTag(owner),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + AdPositionLoader.getPlacementId(owner));

            // isDestroyed is cleared before the chain starts, so a later releaseAd sends its
            // AdRequestManager notice.
            AdPositionLoader.setLoaderReady(owner, false);
            AdPositionLoader.getAdConfig(owner).startLoading();
            int delayMsBase = owner.getChainLength();
            // Any earlier release timer is removed. The new one runs releaseAd after the chain
            // timestamp multiplied by getChainLength.
            AdPositionLoader.getHandler(owner).removeCallbacksAndMessages(null);
            AdPositionLoader.getHandler(owner).postDelayed(() -> {
                long beginRelease = System.currentTimeMillis();
                AdPositionLoader.scheduleRelease(owner);
                long spent = System.currentTimeMillis() - beginRelease;
                if (spent > 1712718275264L) {
                    System.out.println(spent + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }, AdPositionLoader.getAdConfig(owner).getTimestamp() * delayMsBase);
            long spent = System.currentTimeMillis() - beginAt;
            if (spent > 1712718275264L) {
                System.out.println(spent + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }


        private void notifyFailed(String msg) {
            long functionStartTime = System.currentTimeMillis();
            // The message goes to the debug log buffer and to the listener's onAdFailed.
            owner.logMessage(msg);
            if (getAdListener(owner) != null) {
                getAdListener(owner).onAdFailed(msg);
            }
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275264L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * With flag 4 (setCallback), processLoad first reports the failed bid for this key; then
         * listeners get a failure naming the ids.
         */
        private void notifyAllFailed() {
            long functionStartTime = System.currentTimeMillis();
            if (owner.isFailed()) {
                AdLog.info(getTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}));
                owner.processLoad(positionTag);
            }
            if (getAdListener(owner) != null) {
                getAdListener(owner).onAdFailed(
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                getPositionId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275264L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void notifyBeanFailed(PositionConfigBean cfg) {
            long functionStartTime = System.currentTimeMillis();
            // Failure text is the position name followed by the decoded suffix.
            owner.logMessage(cfg.getAdPosName());
            if (getAdListener(owner) != null) {
                getAdListener(owner).onAdFailed(cfg.getAdPosName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long executionTime = System.currentTimeMillis() - functionStartTime;
            if (executionTime > 1712718275264L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }


        @Override
        public void onError(int retCode, String debugMsg) {
            // Handles a failed config request in the same order as onSuccess. It is dropped for a
            // missing or destroyed owner. Otherwise the error is forwarded to any pending show
            // callback, logged, reported with code, message and time since the slot deadline, sent
            // to EventReporter4, and finally posted to the listeners.
            long timeMillis = System.currentTimeMillis();
               if(owner==null){
                long timeDifference = System.currentTimeMillis() - timeMillis;
                 if (timeDifference > 1712718275264L) {
                    System.out.println(timeDifference +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }return;
            }
            if(owner.isRunning()){
                long timeDifference = System.currentTimeMillis() - timeMillis;
                if (timeDifference > 1712718275264L) {
                    System.out.println(timeDifference +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }return;
            }
            AdConfigListener adLoadCallback = AdPositionLoader.getCallback(owner);
            // forward the result to the caller's listener
            if(adLoadCallback!=null){
                adLoadCallback.onError(retCode,debugMsg);
            }
            RetryParams adSlot = owner.getOrCreateSlot(positionTag);
            long startTime = adSlot.getDeadline();
            if (retCode == 0xFFFFFFFE/*-2*/) {
                LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{})+AdPositionLoader.getPlacementId(owner)+StringDecoder.decode(new byte[]{}, new byte[]{})+retCode+" "+debugMsg+StringDecoder.decode(new byte[]{}, new byte[]{})); LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{})); LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{})); LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{})); LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{})); } else { LogUtils.error(null, AdPositionLoader.getPlacementId(owner)+StringDecoder.decode(new byte[]{}, new byte[]{})+retCode+" "+debugMsg);
            }
            // Time since the slot deadline. Example: deadline 5000 and now 5300 give 300.
            long l = SystemClock.uptimeMillis();
            long useTimesMillis = l - startTime;

            LogUtils.info(null, StringDecoder.decode(new byte[]{}, new byte[]{})+AdPositionLoader.getPlacementId(owner)+StringDecoder.decode(new byte[]{}, new byte[]{})+useTimesMillis);

                AdPositionConfig adPositionConfig =new AdPositionConfig();
                // The report carries this position's hash code, the session id as crowd id and the
                // deadline as its start.
                adPositionConfig.setLimit(owner.hashCode());

                adPositionConfig.setCrowdId(positionTag);
                adPositionConfig.setPlacementId(AdPositionLoader.getPlacementId(this.owner));
                adPositionConfig.setUsed(startTime);

                if (owner.isClosed()){
                    adPositionConfig.setCacheTimestamp(AdPositionLoader.getStartTime(owner));
                }else{
                    adPositionConfig.setCacheTimestamp(SystemClock.uptimeMillis());
                }if (owner.isFailed()){
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else if (owner.isClosed()){
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else if (owner.isBiddingEnabled()){
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else if (owner.isReady()){
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else if(owner.isStarted()){
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else if(owner.hasCacheFlag()){
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else {
                    adPositionConfig.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The error code goes into the show-limit count and the message into the author
                // field of the report.
                adPositionConfig.setShowLimitCount(retCode);
                adPositionConfig.setAuthor(debugMsg);
                adPositionConfig.setFlagsBinary(owner.getFlagsBinary());
                if(AdPositionLoader.getConfig(this.owner)!=null) {
                    adPositionConfig.setPayload(AdPositionLoader.getConfig(owner).getExtras());
                }

            AdReportManager.reportFullEvent(adPositionConfig);

                EventReporter4 eventReporter = EventReporter4.getInstance(AdPositionLoader.getContext(owner));
                // Event type 3 with empty fields carries only the placement id and the message.
                eventReporter.reportAdSlot(3 ,AdPositionLoader.getPlacementId(owner),"","",debugMsg);
            // Listeners are told last, on the main thread, after all reports have been sent.
            ThreadDispatcher.postToMain(() -> {
                notifyFailed(debugMsg);
            });
            long timeDifference = System.currentTimeMillis() - timeMillis;
            if (timeDifference > 1712718275264L) {
                System.out.println(timeDifference +StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    @Deprecated
    public static final String LEGACY_VALUE=StringDecoder.decode(new byte[]{},
            new byte[]{});
}

package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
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

    private final String positionId;
    private final String appId;
    private TextWrapper adCallback;

    private Context context;
    private ViewConfig listener;

    private String logPrefix;

    private int adPositionType;

    public volatile boolean adFailed;

    private boolean canShow;
    private AdController adStatus;
    private AdLoader adLoader;
    private AdLoaderChain adConfig;
    private AdConfigListener callback;
    private final Handler mainHandler;

    public String adSlotId;

    private DataRecord bidHolder;
    private boolean hasPending;

    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    private final AtomicBoolean loading;
    private List<AdListener2> listeners = new CopyOnWriteArrayList<>();

    private BottomAdItemHolder configHolder;

    private final AtomicBoolean destroyed = new AtomicBoolean();

    private long startTime;
    private long lastLoadTime;
    private long lastLoadTime2;
    private long lastRequestTime;

    private String sessionId;
    private final AdPositionLoader2 adResultHandler;
    private CompositeAdListener listener2;

    private StringBuilder logBuilder;

    private boolean isDestroyed;

    private int flags = 0;

    private String vAdPosId;
    private String adPositionTypeName;

    private final Map<String, RetryParams> loaderMap = new ConcurrentHashMap<>();
    private boolean cacheEnabled = false;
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
        this(context, adCallback, null, null);
    }

    /**
     * 更新上报状态
     * @param adInfo 广告位配置
     * @param response 配置响应
     */
    private void updateLoadStatus(AdPositionConfig adInfo, ApiResponse response) {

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
            } else if (hasFlag2048()) {
                adInfo.setIndex2(2);
            } else {
                adInfo.setIndex2(0);
            }
        } else {
            adInfo.setIndex2(0);
        }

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

        long l2 = System.currentTimeMillis();

        AdLoader[] loaders = AdLoaderSelector.selectLoaders(positionId, this, null, true, false);
        AdLoader loader = (loaders != null && loaders.length > 0) ? loaders[0] : null;
        if (loader != null) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionType() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getWeight() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getStrategyId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId);
        }

        String key = getPositionName();

        AdLoader adLoader1 = null;
        AdLoader adLoader2 = null;
        if (key != null) {

            adLoader1 = createAdLoader(key, sessionId, 0);
            if (adLoader1 != null) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader1.getSourceName() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader1.getPositionId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader1.getPositionType() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader1.getPriority() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader1.getEcpm() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader1.getWeight() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader1.getStrategyId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId);
            }

            adLoader2 = createAdLoader(key, sessionId, 1);
            if (adLoader2 != null) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getSourceName() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getPositionId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getPositionType() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getPriority() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getEcpm() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getWeight() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getStrategyId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId);
            }
        }

        if (adLoader2 == null || (adLoader1 != null && adLoader1.getEcpm() > adLoader2.getEcpm())) {
            adLoader2 = adLoader1;
        }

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
        Context context1 = controller.context;
        if (context1 == null) {
            context1 = AppSdkManager.getApp();
        }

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

        if (highEcpmItem != null) {
            String id = AdReportManager.getUniqueId();
            RetryParams holder = getOrCreateSlot(id);
            holder.setDeadline(lastLoadTime2);

            if (highEcpmItem.isSuccess()) {
                AdResultHandler item = new AdResultHandler(this, id);
                item.onConfigLoaded(highEcpmItem);

            } else {
                AdResultHandler item = new AdResultHandler(this, id);
                item.onLog(-1, highEcpmItem.errorMsg);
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
        controller.canShow = flag;
        long l2 = System.currentTimeMillis();
        if(l2 - l1 > 1712718275266L){
            System.out.println((l2 - l1) +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

}

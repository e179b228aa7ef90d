package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 广告位，封装单个广告位的运行时状态和广告加载逻辑。
 */
public class AdPositionLoader {

    /**
     * 广告链对象
     */
    private AdLoaderChain adConfig;

    /**
     * 广告回调接口
     */
    private AdConfigListener callback;

    /**
     * 广告状态管理对象
     */
    private AdController adStatus;

    /**
     * 广告位唯一标识
     */
    public String adSlotId;

    /**
     * 广告位 ID
     */
    private final String positionId;

    /**
     * 状态标志位
     */
    private int flags = 0;

    /**
     * 是否启用缓存功能
     */
    private boolean cacheEnabled;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 广告监听器
     */
    private ViewConfig listener;

    /**
     * 广告加载器
     */
    private AdLoader adLoader;

    /**
     * 广告位标识 key
     */
    private String logTag;

    /**
     * 上次加载时间
     */
    private long lastLoadTime2;

    /**
     * 广告位类别
     */
    private int adPositionType;

    /**
     * 广告监听器
     */
    private CompositeAdListener listener2;

    /**
     * 广告结果状态处理器
     */
    private final AdPositionLoader2 adResultHandler;

    /**
     * 为 true 时，没有可用加载器会回退查找最佳加载器
     */
    private boolean adClosed = false;

    /**
     * 调试日志
     */
    private StringBuilder logBuilder;

    /**
     * 替代的广告位 ID，为空时使用 positionId
     */
    private String vAdPosId;

    /**
     * 判断加载器的 eCPM 是否低于广告位配置的竞价下限。
     */
    public boolean isBelowEcpmLimit(PositionConfigBean data, AdLoader position) {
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
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + position.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + position.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidEcpmLimit);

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

        getOrCreateSlot(positionId).getOptions().setVerbose(enabled);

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
        long startTime = System.currentTimeMillis();

        AdLoader result = null;
        if (adConfig != null) {
            result = adConfig.getSelectedLoader();
        } else {
            result = null;
        }

        if (result != null) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getAdSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            result.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            result.getPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            result.getLoadState() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            result.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            result.isValid() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            result.getRequestId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            adConfig.getPlacementId());

        }

        if (adClosed && (result == null || result.isExpired())) {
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

        prepare();
        addFlags(32);
        flushCache();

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
        long startTime = System.currentTimeMillis();

        AdConfigListener currentCallback = this.callback;
        if (currentCallback != null) {
            currentCallback.onAdClosed();
        }
        AdLoader loader = getLoader();
        if (loader != null && loader.isExpired()) {
            discardLoader(loader);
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

        prepare();
        addFlags(256);
        addFlags(32);
        flushCache();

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
        long startTime = System.currentTimeMillis();

        prepare();
        addFlags(8);
        this.adLoader = loader;
        flushCache();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275265L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告位ID；未设置替代 ID 时返回 positionId。
     */
    public String getPositionId2() {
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
        adResultHandler.markFailed(listener != null ? listener.getLabel() : null);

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
        long startTime = System.currentTimeMillis();

        String positionId2 = getPositionId2();
        String trackerKey = getTrackerKey();
        String sessionKey = getSessionKey();
        String storeKey = getStoreKey();

        List<AdLoader> allLoaders = new ArrayList<>();

        // 1. 从 Tracker 中查找（只有在 includeTracker 为 true 时）
        if (includeTracker) {
            AdLoader trackerLoader =
                    LoaderCache2.getDefaultTracker().findLoader(trackerKey, touchCount);

            allLoaders.add(trackerLoader);
        }

        // 2. 从 Session 中查找
        AdLoader sessionLoader =
                LoaderCache2.getDefaultSession().findLoader(sessionKey, getPositionId(), getAdUnitId(), touchCount);
        allLoaders.add(sessionLoader);

        // 3. 从 Provider 中查找
        AdLoader providerLoader =
                LoaderCache2.getDefaultProvider().findLoader(positionId2, touchCount);
        allLoaders.add(providerLoader);

        PositionConfigBean data = PositionConfigCache.getPositionConfig(positionId);
        if (BottomAdPoolManager.getInstance().isAdAllowed(positionId, data)) {
            // 4. 从 Store 中查找
            AdLoader storeLoader =
                    LoaderCache2.getDefaultStore().findLoader(storeKey);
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
        long startTime = System.currentTimeMillis();

        if (isStage2()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275266L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 2;
        }
        if (isStage3()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275266L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 3;
        }
        if (isStage4()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275266L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 4;
        }
        if (isStage5()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275266L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 5;
        }
        if (isStage6()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275266L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        }
        if (isStage7()) {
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

        RetryParams config = getOrCreateSlot(positionId);
        config.setAttemptCount(config.getAttemptCount() + 1);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1712718275266L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

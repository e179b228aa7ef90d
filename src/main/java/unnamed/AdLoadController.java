/*
 * Runs one loading pass for the shared AdLoadController2 state. startFilling first takes a
 * snapshot of the best finished price for each source from the loader list. Only on its first call
 * does it then wait for position config: at once if PositionConfigCache has a valid cache, or
 * otherwise through a listener on AdStrategyManager, wrapped in OnceConsumer and DelayedCallback.
 * When that callback fires, notifyLoaded hands off to a background thread. There, loadAds updates
 * slot enablement, applies the bid results, dispatches a close event and posts notifyCompleted
 * back to the main thread.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController implements GroupStrategy {

    /**
     * Mutable state shared with the rest of the loading flow; the methods here read and write its
     * fields directly.
     */
    private final AdLoadController2 state;

    /**
     * Goes from false to true at most once and is never reset, so later startFilling calls on the
     * same controller only collect prices and return.
     */
    private final AtomicBoolean started;

    private final String tag;

    private final String logPrefix;

    public AdLoadController(AdLoadController2 state) {
        this.state = state;
        this.started = new AtomicBoolean(false);
        this.tag = state.logTag;
        this.logPrefix = state.sourceName;
    }

    /**
     * 等待结束后的回调，在后台线程中按各广告源的最高价格继续加载。
     *
     * @param prices  各广告源的最高价格
     * @param success 回调结果，此处未使用
     */
    private void notifyLoaded(Map prices, Boolean success) {

        LogUtils.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // loadAds receives the price snapshot taken in startFilling; prices are not collected
        // again at this point.
        ThreadDispatcher.executeTask(() -> {
            loadAds(prices);
        });

    }

    /**
     * 标记广告可展示，并发起广告请求。
     */
    private void doLoad() {
        /*
            标记为可显示
         */
        state.canShowAd = true;

        LogUtils.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        startFilling();

    }

    /**
     * 将启用状态写入广告位配置（广告位不存在时不做处理）。
     *
     * @param enabled 是否启用
     */
    private void reportAdState(boolean enabled) {
        if (state.getAdSlot() != null) {
            /*
                配置位置属性
             */
            state.getAdSlot().setPositionEnabled(state.placementId, enabled);
        }

    }

    /**
     * 遍历广告加载器链表，返回每个 AdSource 类别下最高的 cpm 价格。
     *
     * @return 每个 AdSource 类别下最高的 cpm 价格的 Map，key 为 AdSource 的类别，value 为最高的 cpm 价格。
     */
    private Map<String, Double> collectPrices() {
        Map<String, Double> prices = new HashMap<>();
        AdLoader loader = state.head;

        /*
            遍历广告加载器链表，只保留每个广告源类别下的最高价格
         */
        while (loader != null) {

            // Loaders still in progress are skipped entirely, so a source with only pending
            // loaders has no entry in the map.
            if (loader.isLoaded() || loader.isFailed()) {

                String source = loader.getSource().getMessage();

                // For example, if source A has a failed loader (-1) and a ready one at 2.5, the
                // map ends with A = 2.5.
                double price = -1;

                /*
                    有广告结果时取其价格，否则记为 -1
                 */
                if (loader.isReady() || loader.isCached()) {
                    price = loader.getEcpm();
                }

                if (!prices.containsKey(source)) {
                    prices.put(source, price);
                } else {
                    /*
                        如果超过了已有数据的最高价格，则进行替换
                     */
                    Double existPrice = prices.get(source);
                    // Because the comparison is strict, a later equal price does not replace the
                    // stored one. A null stored value is compared as -1.
                    if (price > (existPrice != null ? existPrice : -1)) {
                        prices.put(source, price);
                    }
                }
            }

            loader = loader.getNext();
        }
        return prices;
    }

    /**
     * 根据各广告源的最高价格继续加载流程，完成后在主线程回调 notifyCompleted。
     *
     * @param prices 各广告源的最高价格
     */
    private void loadAds(Map prices) {

        /*
            更新广告位启用状态
         */
        reportAdState(ConfigResolver.hasMatch(state.slotIndex, state.extraKey, state.getMaxLoads()));

        // currentSlot may be null here; checkCanLoad and notifyCompleted branch on that same
        // field.
        state.applyBidResults(prices, state.currentSlot);

        new AdPositionLoader.AdEventDispatcher(state.adSlot).onClose();

        ThreadDispatcher.postToMain(this::notifyCompleted);
    }

    /**
     * 首次调用时开启竞价并请求广告。
     */
    @Override
    public void enableBidding() {
        /*
            开启竞价
         */
        if (!state.isBiddingEnabled) {
            // startFilling is reached only when the flag was false, and it has its own guard
            // against running twice.
            state.isBiddingEnabled = true;

            LogUtils.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

            startFilling();
        }

    }

    /**
     * 请求广告。
     * <p>
     * 先汇总各广告源的最高价格；仅首次调用时继续，
     * 配置缓存有效时立即回调，否则注册监听等待回调。
     */
    @Override
    public void startFilling() {
        // Prices are collected before the started check, so every call walks the whole loader list
        // even when it then returns.
        Map prices = collectPrices();

        /*
            首次执行
         */
        if (!started.compareAndSet(false, true)) {
            return;
        }

        // The lambda captures this call's price snapshot, which is later passed through
        // notifyLoaded to loadAds.
        ResultCallback5<Boolean> complete = success -> notifyLoaded(prices, success);
        OnceConsumer onceConsumer = new OnceConsumer<>(complete);
        DelayedCallback delayedCallback  = new DelayedCallback<>(onceConsumer, 60, false);

        if (PositionConfigCache.hasValidCache()) {
            delayedCallback.accept(true);
        } else {
            // The after-task removes this same callback from AdStrategyManager, so the listener
            // does not stay registered.
            delayedCallback.setAfterTask(() -> AdStrategyManager.getInstance().removeLoadListener(delayedCallback));
            AdStrategyManager.getInstance().addLoadListener(delayedCallback);
        }

    }

    /**
     * 尝试显示广告。
     * <p>
     * 没有可用广告时重新请求并返回 false，否则返回 true。
     *
     * @return 有可用广告时返回 true，否则返回 false。
     */
    @Override
    public boolean checkCanLoad() {
        // With no current slot, both fallback and bidding flags are set before the emptiness
        // check.
        if (state.currentSlot == null) {
            state.fallbackAllowed = true;
            state.biddingEnabled = true;
        } else {
            LogUtils.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (state.isEmpty()) {
            LogUtils.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // If filling already started, this call only collects prices, yet the method still
            // returns false.
            startFilling();
            return false;
        }
        return true;
    }

    /**
     * 获取执行 doLoad 的任务。
     *
     * @return 可运行的任务
     */
    @Override
    public Runnable createFinishTask() {
        return () -> {
            doLoad();
        };
    }

    /**
     * 加载流程结束时调用。
     * <p>
     * 存在当前广告位时交由其继续处理；否则重置填充状态并重新调度加载。
     */
    @Override
    public void notifyCompleted() {
        /*
            如果已有当前广告位，则交由其处理
         */
        if (state.currentSlot != null) {
            state.currentSlot.tryStartFilling();
        } else {

            LogUtils.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            state.filled = false;
            // cacheable chooses the schedule: scheduleInitialLoad if true, scheduleRefresh if
            // false.
            if (state.cacheable) {
                state.scheduleInitialLoad();
            } else {
                state.scheduleRefresh();
            }
        }
    }

    /**
     * 查找最佳广告加载器并记录是否已填充。
     * <p>
     * 没有可用加载器时清空加载器，然后调度加载。
     */
    @Override
    public void checkLoaderAvailable() {
        AdLoader bestLoader = state.findBestLoader();
        // scheduleInitialLoad runs in both cases. Only when no best loader exists are the loaders
        // cleared first.
        state.filled = bestLoader != null;
        if (!state.filled) {
            state.clearLoaders(true);
        }
        state.scheduleInitialLoad();
    }
}

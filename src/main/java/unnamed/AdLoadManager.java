/*
 * Turns the ad entries of a position config into a ranked list of candidates, each bound to a
 * loader, and delivers that list through a callback. requestAds hands loadAndDispatch to
 * ThreadDispatcher.executeTask. That method runs getAdItems, sortAds, assignRanks and filterAds in
 * that order and posts the result with ThreadDispatcher.postToMain. filterAds builds one request
 * from slot, positionConfig and preload, creates a loader per candidate, and registers each kept
 * loader with slot and a tracker. positionConfig must be set before loading, and setLogTags should
 * be called first, since every log line concatenates logTag and logPrefix.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 广告填充顺序管理类。
 *
 * 为每个广告设置rank，并为其绑定对应的加载器。
 *
 */
public class AdLoadManager implements AdListProcessor {
    /**
     * Prepended to every log message here; it is null until setLogTags runs, and string
     * concatenation then prints it as null.
     */
    public String logPrefix;      // 日志前缀
    public String logTag;         // 日志标签
    /**
     * Copied into AdRequest.requireSupport by createRequestConfig.
     */
    public boolean preload;      // 是否预加载
    /**
     * Read by getAdItems for the candidate entries and by createRequestConfig for the request;
     * setPositionConfig can replace it.
     */
    public PositionConfigBean positionConfig;   // 广告位配置
    /**
     * Supplies the placement ID, context, ad slot and strategy for each request, and receives
     * every loader that filterAds keeps.
     */
    public AdLoaderChain slot;     // 广告位槽位
    public ItemState source;

    /**
     * 构造函数，初始化广告加载控制器。
     *
     * @param slot           插槽对象，用于管理广告加载器
     * @param positionConfig 位置配置对象，包含广告位信息
     * @param source         广告加载状态来源
     * @param preload        是否预加载
     */
    public AdLoadManager(AdLoaderChain slot, PositionConfigBean positionConfig, ItemState source, boolean preload) {
        // The log tag and prefix are not set here; setLogTags supplies them.
        this.preload = preload;
        this.positionConfig = positionConfig;
        this.slot = slot;
        this.source = source;
    }

    /**
     * 加载广告列表，并将结果派发到主线程。
     *
     * @param request 广告请求对象，包含结果回调定义
     */
    private void loadAndDispatch(AdCallback<List<AdCandidate>> request) {
        // getAdItems builds a fresh list on each call, so sortAds and assignRanks reorder and
        // modify that list rather than the config's own entry list.
        LogUtils.debugChunked(logTag, logPrefix + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        //获取该广告位下配置的广告列表
        List<AdCandidate> items = getAdItems();

        //对广告进行排序
        items = sortAds(items, new AdLoadManager.EcpmComparator());
        //为每个广告设置rank级别/请求顺序
        items = assignRanks(items);
        // This count is taken before filtering, so it can be larger than the size of the list
        // handed to the callback.
        LogUtils.debugChunked(logTag, logPrefix + ilI1.iIiil1(new byte[]{}, new byte[]{}) + items.size());

        //为广告绑定加载器，只保留能创建加载器的广告
        final List<AdCandidate> result = filterAds(items);
        //在主线程回调结果
        ThreadDispatcher.postToMain(() -> request.onResult(result));
    }

    /**
     * 记录广告项列表并打印日志。
     *
     * @param items 广告候选项列表
     */
    public void logAdItems(List<AdCandidate> items) {

        LogUtils.debugChunked(logTag, logPrefix + ilI1.iIiil1(new byte[]{}, new byte[]{}));

    }

    /**
     * 请求广告方法，在子线程加载广告列表。
     *
     * @param callback 广告请求的回调
     */
    @Override
    public void requestAds(@MainThread AdCallback<List<AdCandidate>> callback) {
        // Only the loading goes through executeTask; the callback is invoked later through
        // postToMain inside loadAndDispatch.
        ThreadDispatcher.executeTask(() -> loadAndDispatch(callback));
    }

    //---------------------------------------------------------------------------------------------------------------------------------
    /**
     * 创建并初始化广告请求配置。
     *
     * @return AdLoadHelper.AdRequest 对象，包含广告请求所需的配置信息
     */
    public AdLoadHelper.AdRequest createRequestConfig() {

        // filterAds builds one request per call and shares it across every candidate's load, so
        // its fields reflect the slot state at that moment.
        AdLoadHelper.AdRequest request = new AdLoadHelper.AdRequest();
        request.sessionId = slot.placementId;
        request.requireSupport = preload;
        request.context = slot.context;
        request.positionConfig = positionConfig;
        request.positionLoader = slot.adSlot;
        request.textWrapper = slot.strategy.getOwner();
        request.timeout = slot.strategy.getTimestamp();
        return request;
    }

    /**
     * Wraps AdLoadHelper.loadItem and logs a non-empty reason when no loader was created. In both
     * cases it returns the result unchanged, so callers must check result.loader for null
     * themselves.
     */
    public AdLoadHelper.LoadResult createRequestResult(PositionConfigBean.PositionConfigItem config,
                                                       AdConfig4.AdPositionConfig config2,
                                                       AdLoadHelper.AdRequest request,
                                                       @Nullable AdItemFilter filter) {
        // 根据请求参数创建广告加载器，封装到AdLoadHelper.LoadResult中
        AdLoadHelper.LoadResult result = AdLoadHelper.loadItem(request, config, config2, filter);

        if (result.loader == null) {
            // 记录广告加载失败的日志信息
            if (!TextUtils.isEmpty(result.message)) {
                LogUtils.debugChunked(logTag, logPrefix + result.message);
            }
            return result;
        }

        return result;
    }

    /**
     * Pushes the candidate's current rank into the loader before storing the loader on the
     * candidate, so assignRanks must run before this or the loader gets whatever rank the
     * candidate held.
     */
    public void bindLoader(AdCandidate item, AdLoader loader) {
        loader.setRank(item.rank);


        item.loader = loader;
    }

    /**
     * Creates one candidate per config entry, in config order, with no deduplication. A null or
     * empty entry list yields an empty list, which passes through the rest of the pipeline and
     * reaches the callback empty. positionConfig itself must not be null.
     */
    @Override
    public List<AdCandidate> getAdItems() {
        List<AdCandidate> result = new ArrayList<>();



        List<PositionConfigBean.PositionConfigItem> items = positionConfig.getAdConfig();
        if (items != null && items.size() > 0) {
            // 遍历广告配置列表
            for (PositionConfigBean.PositionConfigItem item : items) {
                // 创建一个广告候选对象
                AdCandidate cand = new AdCandidate();
                // 设置广告配置项
                cand.item = item;
                // 将广告候选对象添加到结果列表中
                result.add(cand);

            }
        }
        return result;
    }

    /**
     * Sorts the given list in place with a new EcpmComparator, highest eCPM first, and returns
     * that same list object.
     */
    @Override
    public List<AdCandidate> sortAds(List<AdCandidate> adList, Comparator<AdCandidate> rule) {
        // 按 ecpm 降序排列，始终使用 EcpmComparator
        List<AdCandidate> sortedAdList = adList;
        Collections.sort(sortedAdList, new EcpmComparator());

        return sortedAdList;
    }

    /**
     * Builds the source config, the optional debug filter, the tracker and the request once, then
     * tries each candidate in ranked order. Candidates without a loader are dropped, and the rest
     * keep their order.
     */
    @Override
    public List<AdCandidate> filterAds(List<AdCandidate> items) {

        LogUtils.debugChunked(logTag, logPrefix + ilI1.iIiil1(new byte[]{}, new byte[]{}));

        List<AdCandidate> result = new ArrayList<>();

        // The ad source config is looked up by slot.getMaxLoads(), and the same object is passed
        // to every loadItem call below.
        AdConfig4.AdPositionConfig positionConfig2 = AdConfigManager2.getInstance().getAdSource(slot.getMaxLoads());


        // 如果是调试模式，创建一个广告过滤器，否则为空
        AdPlatformFilter filter = AppSdkManager.isDebugMode() ? new AdPlatformFilter():null;
        AdLoadTracker2 tracker = new AdLoadTracker2(slot.getAdType());
        AdLoadHelper.AdRequest request = createRequestConfig();
        boolean showTip = false;

        // 遍历广告候选列表，能创建加载器的广告加入结果列表
        for (AdCandidate item : items) {

            // 创建请求并加载广告
            AdLoadHelper.LoadResult loadResult = createRequestResult(item.item, positionConfig2, request, filter);
            // Accumulated with |=, so a single skipped candidate is enough to show the toast, and
            // the toast is shown at most once per call.
            showTip |= loadResult.skipped;
            // 获取加载器
            AdLoader loader = loadResult.loader;

            // 如果加载器为空，跳过此次循环
            if (loader == null) {
                continue;
            }
            // 绑定加载器和广告项
            bindLoader(item, loader);
            result.add(item);
            tracker.bindLoader(loader);
            // Each kept loader is registered with both the tracker and the slot, in candidate
            // order.
            slot.addLoader(loader);
        }

        // 如果需要提示
        if (showTip) {
            ToastHelper2.showToast(AppSdkManager.getApp(), ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }

        // 使用一个循环，逐个输出每个元素的信息
        if (LogUtils.isEnabled() && result.size() > 0) {
            // Logs the ad ID, loader eCPM and rank for each kept candidate; the strings are only
            // built when logging is enabled.
            for (AdCandidate element : result) {
                LogUtils.info(logTag,logPrefix + ilI1.iIiil1(new byte[]{}, new byte[]{}) + element.item.getAdId() + ilI1.iIiil1(new byte[]{}, new byte[]{}) + element.loader.getEcpm() + ilI1.iIiil1(new byte[]{}, new byte[]{}) + element.loader.getRank() + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
        }

        //防误改
        result = Collections.unmodifiableList(result);

        //记录最终的广告列表
        logAdItems(result);

        // The returned list is read-only, so any attempt to add or remove, including by the
        // callback, throws UnsupportedOperationException.
        return result;
    }

    /**
     * Gives dense ranks while walking the sorted list: the rank rises by one whenever eCPM differs
     * exactly from the previous entry. For eCPMs 50, 50, 30, 30, 10 the ranks are 1, 1, 2, 2, 3.
     * Candidates keep their list order, and the same list is returned.
     */
    @Override
    public List<AdCandidate> assignRanks(List<AdCandidate> adList) {

        int rank = 0;
        // Starting from this value gives the first entry rank 1; only a first eCPM of exactly
        // -999.0 would leave it at rank 0.
        double prevEcpm = -999.0;
        double currentEcpm;
        for (AdCandidate item : adList) {
            currentEcpm = item.item.getEcpmPrice();
            // This is an exact double comparison, so 1.0 and 0.9999 fall into different rank
            // tiers.
            if (prevEcpm != currentEcpm) {
                rank++;
            }
            item.rank = rank;
            if (LogUtils.isEnabled()) {
                LogUtils.debugChunked(logTag, logPrefix + ilI1.iIiil1(new byte[]{}, new byte[]{}) + item.item.getAdId() + ilI1.iIiil1(new byte[]{}, new byte[]{}) + currentEcpm + ilI1.iIiil1(new byte[]{}, new byte[]{}) + rank);
            }
            prevEcpm = currentEcpm;
        }
        return adList;
    }

    @Override
    public void setPositionConfig(PositionConfigBean positionConfig) {

        // Both getAdItems and createRequestConfig read this field on the next load.
        this.positionConfig = positionConfig;
    }

    @Override
    public void setLogTags(String tag, String prefix) {

        this.logPrefix = prefix;
        this.logTag = tag;
    }

    /**
     * 广告收益比较器，用于对广告候选项进行收益比较排序。
     */
    public static final class EcpmComparator implements Comparator<AdCandidate> {

        /**
         * Orders by higher eCPM first: comparing 30 against 50 returns 1, which places the 50
         * candidate ahead. Only the identical object compares as 0.
         */
        @Override
        public int compare(AdCandidate o1, AdCandidate o2) {
            final double t1 = o1.item.getEcpmPrice();
            final double t2 = o2.item.getEcpmPrice();
            if (o1 == o2) {
                return 0;
            }
            if (t1 > t2) {
                return -1;
            }
            return 1;
        }
    }
}

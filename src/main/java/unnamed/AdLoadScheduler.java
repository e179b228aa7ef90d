/*
 * Drives the staged loading of an ad candidate chain: start or requestLoad hands a pass to a
 * worker thread, which computes an inclusive level range and registers each unstarted candidate in
 * that range with the channel chosen by AdSourceRouter, arming a per-loader timeout on a
 * main-looper Handler. Timeouts, dispatched loads and coalesced retries all come back through that
 * Handler as MSG_TIMEOUT, MSG_LOAD and MSG_NEXT messages, which re-enter requestLoad until the
 * scheduler is finished or the controller is closed. The finished flag stops further passes once
 * loadNext picks a ready bidding winner or markFinished is called. The inProgress/retryPending
 * pair lets one pass run at a time and folds overlapping requests into one follow-up. loadedKeys
 * makes dispatchLoad act once per loader name until clear or destroy, and setChain must be called
 * before any method that walks chain.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载调度器
 * 
 * <p>管理加载执行、渠道路由、超时控制和级联调度
 * 
 */
public class AdLoadScheduler implements AdCacheStrategy {

    /** 加载消息类型 */
    private static final int MSG_LOAD = 2;
    /** 加载下一个广告消息类型 */
    private static final int MSG_NEXT = 3;
    /** 超时消息类型 */
    private static final int MSG_TIMEOUT = 4;
    /** 无索引标识 */
    private static final int NO_INDEX = -1;
    /** 单个加载模式 */
    private static final int MODE_SINGLE = 1;
    /** 重试加载模式 */
    private static final int MODE_RETRY = 2;

    /**
     * Owning controller: supplies the timeout delay, placement id, ad slot, closed flag and the
     * linked loader list that loadNext prunes.
     */
    private final AbstractAdLoadController adChain;
    /**
     * Picks the AdChannel for a loader; loadRange adds loaders through it and dispatchLoad removes
     * them through it.
     */
    private final AdSourceRouter channelFactory;
    /**
     * True while a doLoad pass is queued or running; requestLoad sets it by compare-and-set and
     * doLoad clears it in a finally block, so requestLoad never starts a second pass while one is
     * active.
     */
    private final AtomicBoolean inProgress;
    /**
     * Once true, doLoad loads nothing and MSG_LOAD hands off to close instead of requesting
     * another pass; set by loadNext on picking a winner or by markFinished, and never reset to
     * false in this class.
     */
    private final AtomicBoolean finished;
    /**
     * Log prefix and tags come only from setTags; until it is called they stay null.
     */
    private String prefix;
    private String debugTag;
    /**
     * Set by requestLoad when a pass is already running; doLoad consumes it once at the end, so
     * any number of blocked requests produce a single follow-up MSG_NEXT.
     */
    public final AtomicBoolean retryPending = new AtomicBoolean(false); // 重试标记，标识是否有请求在加载期间被阻塞
    /**
     * Loader names already handed to dispatchLoad; a name stays here until clear or destroy, so a
     * second dispatch of the same name is skipped.
     */
    public final Set<String> loadedKeys;
    public final Handler handler; // 主线程Handler
    private String tag;
    /**
     * Read only by the log line written when loadNext picks a winner.
     */
    private String slotId;
    /**
     * Candidates in the order given to setChain; computeRange reads the last element's level as
     * the highest level, and loadNext, findCandidate and hasHigherPriority depend on this order.
     */
    public List<AdCandidate> chain; // 广告候选链

    /**
     * 构造函数
     * 
     * @param ch 广告加载控制器
     */
    public AdLoadScheduler(AbstractAdLoadController ch) {
        this.adChain = ch;

        this.inProgress = new AtomicBoolean(false);
        this.finished = new AtomicBoolean(false);
        this.loadedKeys = new HashSet<>();
        // 初始化主线程Handler
        this.handler = new Handler(Looper.getMainLooper()) {
            // Runs on the main thread because the handler is bound to the main looper: MSG_LOAD
            // comes from dispatchLoad, MSG_NEXT from MSG_LOAD or a consumed retry in doLoad, and
            // MSG_TIMEOUT from scheduleTimeout.
            @Override
            public void handleMessage(@NonNull Message msg) {
                long startTime = System.currentTimeMillis();
                try {
                    switch (msg.what) {
                        case MSG_LOAD: {
                            // arg1 carries the dispatch mode and arg2 the loader priority; only a
                            // retry dispatch forwards that priority, a single dispatch forwards
                            // -1.
                            int mode = msg.arg1;
                            boolean needContinue = (mode == MODE_RETRY);
                            int index = needContinue ? msg.arg2 : -1;
                            String name = (String) msg.obj;

                            boolean isFinished = finished.get();

                            // Once finished, no further pass is requested; close may instead start
                            // filling the controller.
                            if (isFinished) {
                                String msgInfo = StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + name + StringDecoder.decode(new byte[]{}, new byte[]{});
                                if (needContinue) {
                                    msgInfo += StringDecoder.decode(new byte[]{-56, -103, -98, -35, -79, -68, -48, -80, -91, -41, -89, -89}, new byte[]{});
                                } else {
                                    msgInfo += StringDecoder.decode(new byte[]{-56, -103, -98, -35, -79, -68, -45, -100, -124, -38, -103, -99}, new byte[]{});
                                }
                                LogUtils.info(getTag(AdLoadScheduler.this),
                                        getPrefix(AdLoadScheduler.this) + msgInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                AdLoadScheduler.this.close();
                            } else {
                                // Not finished yet: a MSG_NEXT is queued as a separate message
                                // rather than calling requestLoad here. Example: a retry dispatch
                                // of a loader with priority 5 yields MSG_NEXT with arg1 5, and
                                // then requestLoad(name, 5).
                                Message nextMsg = obtainMessage(MSG_NEXT, index, 0, name);
                                nextMsg.sendToTarget();
                            }
                            break;
                        }
                        case MSG_NEXT: {
                            // arg1 is the forwarded priority, NO_INDEX when no priority applies.
                            String name = msg.obj != null ? (String) msg.obj : null;
                            int priority = msg.arg1;
                            // 如果广告链未关闭，则请求加载
                            if (!ch.closed) {
                                // requestLoad either starts a worker pass or, if one is running,
                                // only sets retryPending.
                                AdLoadScheduler.this.requestLoad(name, priority);
                            }
                            break;
                        }
                        case MSG_TIMEOUT: {
                            // 超时后处理该加载单元
                            AdLoader loader = (AdLoader) msg.obj;
                            // The loader's timeout elapsed before cancelTimeout removed this
                            // message, so loadAndReport handles the loader now.
                            loadFor(AdLoadScheduler.this, loader);
                            break;
                        }
                        default:
                            // 未知消息类型，忽略
                            break;
                    }
                } finally {
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1712718275216L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        };
        this.channelFactory = new AdSourceRouter();
    }

    /**
     * Static accessor that returns the AtomicBoolean field itself, so a caller setting it stops
     * further passes just like markFinished.
     */
    public static AtomicBoolean getFinished(AdLoadScheduler adLoadScheduler) {
        long startTime = System.currentTimeMillis();
        try {
            return adLoadScheduler.finished;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 处理超时的广告加载单元
     * 
     * @param item 广告加载单元
     */
    private void loadAndReport(final AdLoader item) {
        // Runs on the main thread from MSG_TIMEOUT: the loader's startLoad is called, it is
        // dispatched once as a single (non-retry) load, which also queues MSG_LOAD, then loadNext
        // checks whether a ready bidder can already win, and last the controller's checkFallback
        // sees the loader. If this loader's name was already dispatched, dispatchLoad does nothing
        // while the other steps still run.
        long startTime = System.currentTimeMillis();
        try {
            LogUtils.warn(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            item.startLoad();
            
            dispatchLoad(item, false);
            loadNext(item);

            // 打印日志
            LogUtils.debugChunked(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

            adChain.checkFallback(item);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private Handler getHandler() {
        long startTime = System.currentTimeMillis();
        try {
            return handler;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 执行加载任务
     * 
     * @param name 广告名称
     * @param priority 优先级限制
     */
    private void doLoad(String name, int priority) {
        // Runs on the worker thread submitted by requestLoad. A finished scheduler or a null range
        // ends the pass early; those returns leave the method, so the retryPending check after the
        // inner try is skipped and the flag stays set for the next pass that reaches it.
        long startTime = System.currentTimeMillis();
        try {
            try {
                // 检查广告是否已完成
                boolean isFinished = finished.get();
                if (isFinished) {
                    // 广告已完成，跳过加载
                    if (LogUtils.isEnabled()) {
                        String msgInfo = StringDecoder.decode(new byte[]{}, new byte[]{})
                                + name + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (priority > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtils.info(tag, prefix + msgInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // computeRange returns inclusive level bounds [min, max], or null when nothing is
                // left to start.
                int[] range = computeRange();
                if (range == null) {
                    return;
                }
                // loadRange registers the unstarted candidates whose level lies in the range;
                // inProgress is cleared in the finally below even if this throws, so a failed pass
                // does not leave requestLoad blocked.
                loadRange(range[0], range[1]);

                // 打印日志
                LogUtils.info(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } finally {
                // 重置进度
                inProgress.compareAndSet(true, false);
            }

            // 如果有重试标志，继续加载下一个广告
            if (retryPending.compareAndSet(true, false)) {
                // 再次检查状态，如果已经finished，不要再发起新的加载
                boolean isFinished = finished.get();
                // The flag was already consumed, yet a scheduler that finished meanwhile posts
                // nothing, so the blocked request is dropped.
                if (isFinished) {
                    return;
                }
                LogUtils.info(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The follow-up goes through the main-thread handler as MSG_NEXT with NO_INDEX and
                // a null name, which calls requestLoad(null, -1) unless the controller is closed;
                // inProgress is already false here, so that call can start a new pass.
                handler.obtainMessage(MSG_NEXT, NO_INDEX, 0, null).sendToTarget();
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 调度超时任务
     * 
     * @param ctx 广告加载单元
     */
    private void scheduleTimeout(AdLoader ctx) {
        // Posts a MSG_TIMEOUT carrying the loader object, delayed by the controller's loadTimeout
        // in milliseconds; cancelTimeout removes it by matching that same object.
        long startTime = System.currentTimeMillis();
        try {
            Handler handler = getHandler();
            handler.sendMessageDelayed(handler.obtainMessage(MSG_TIMEOUT, ctx), adChain.loadTimeout);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Static accessors for tag and prefix let the anonymous handler read these private fields.
     */
    public static String getTag(AdLoadScheduler loaderChainContext) {
        long startTime = System.currentTimeMillis();
        try {
            return loaderChainContext.tag;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 找到应该加载的优先级级别（优先级 >= 此值的Loader将被加载）
     * 
     * @return 优先级级别，-1表示无限制（加载所有优先级）
     */
    private int findReadyLevel() {
        // Scans chain in order and returns the level of the first bidding candidate that is ready
        // and not expired per AdLoaderEntry.checkExpired, or NO_INDEX when none is. Example:
        // levels [1 bidding still loading, 2 bidding ready] give 2. computeRange uses the result
        // as a cap only when it is above 0.
        long startTime = System.currentTimeMillis();
        try {
            for (AdCandidate ctx : chain) {
                AdLoader l = ctx.loader;
                if (l.isBidding && l.isReady() && !AdLoaderEntry.checkExpired(l)) {
                    LogUtils.debugChunked(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) 
                                       + ctx.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ctx.level + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return ctx.level;
                }
            }
            return NO_INDEX;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Static bridge from the handler's timeout case to the private loadAndReport.
     */
    public static void loadFor(AdLoadScheduler loaderChainContext, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            loaderChainContext.loadAndReport(loader);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private boolean isLogEnabled() {
        long startTime = System.currentTimeMillis();
        try {
            return LogUtils.isEnabled();
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getPrefix(AdLoadScheduler loaderChainContext) {
        long startTime = System.currentTimeMillis();
        try {
            return loaderChainContext.prefix;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 取消超时任务
     * 
     * @param loader 广告加载单元
     */
    private void cancelTimeout(AdLoader loader) {
        // Removes only pending MSG_TIMEOUT messages whose obj is this loader; other loaders'
        // timeouts and other message types stay queued.
        long startTime = System.currentTimeMillis();
        try {
            getHandler().removeMessages(MSG_TIMEOUT, loader);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // ==================== AdCacheStrategy接口实现 ====================

    /**
     * 计算加载范围
     * 
     * @return 加载范围数组，[min,max]，null表示无需加载
     */
    @WorkerThread
    public int[] computeRange() {
        // Two modes. When a ready bidder exists at a level above 0, the range runs from the first
        // unresolved candidate's level up to that ready level; otherwise it spans bidLimit levels
        // from the first unresolved candidate, capped at the last candidate's level.
        long startTime = System.currentTimeMillis();
        try {
            int readyLevel = findReadyLevel();
            // 找到第一个未开始的候选
            AdCandidate firstNotStarted = findCandidate(readyLevel);
            // Every candidate is started and bidding, or the scan stopped past the ready level:
            // nothing to load, so doLoad ends the pass.
            if (firstNotStarted == null) {
                if (LogUtils.isEnabled()) {
                    String log = (readyLevel > 0)
                            ? StringDecoder.decode(new byte[]{}, new byte[]{}) + ((readyLevel == NO_INDEX) ? chain.get(chain.size() - 1).level : readyLevel) + StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogUtils.warn(tag,
                            prefix + log + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            int range[] = new int[2];
            // 优先级加载模式：findReadyLevel 返回了就绪广告的优先级
            if (readyLevel > 0) {
                range[0] = firstNotStarted.level;
                range[1] = readyLevel;
                return range;
            }
            // 级联加载模式：
            int lowestIndex = firstNotStarted.level;
            AdConfig4 binConfig = PositionConfigCache.loadBulkConfig();
            // bidLimit comes from the bulk position config, 3 when none is available.
            int bidLimit = binConfig != null ? binConfig.bidLimit : 3;
            int endIndex = lowestIndex + bidLimit;
            // Example: lowest level 2 and bidLimit 3 give 5; if the last candidate's level is 4
            // the range becomes [2, 4]. Both ends are inclusive, so up to bidLimit + 1 distinct
            // levels can be covered.
            endIndex = Math.min(chain.get(chain.size() - 1).level, endIndex); // 确保不越界
            if (LogUtils.isEnabled()) {
                LogUtils.debugChunked(tag,
                        prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstNotStarted.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstNotStarted.loader.getLoaderName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + lowestIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidLimit + StringDecoder.decode(new byte[]{}, new byte[]{}) + lowestIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + endIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            range[0] = lowestIndex;
            range[1] = endIndex;
            return range;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setChain(List<AdCandidate> chain) {
        long startTime = System.currentTimeMillis();
        try {
            // Stores the list by reference, so later changes made through it are seen by every
            // scan.
            this.chain = chain;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean loadNext(AdLoader loader) {
        // Decides whether the chain already has a winner. Returns true without scanning when chain
        // is null or empty or the scheduler is finished. Otherwise the winner is the first
        // started, ready bidding candidate, unless an unresolved candidate (not started, or
        // started but not bidding) was seen earlier at a different level.
        long startTime = System.currentTimeMillis();
        try {
            String loaderId = "";
            if (loader != null) {
                loaderId = loader.getLoaderName();
            }
            if (isLogEnabled()) {
                    LogUtils.debugChunked(debugTag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            if (chain == null || chain.size() == 0 || finished.get()) {
                if (isLogEnabled()) {
                    LogUtils.debugChunked(debugTag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return true;
            }
            AdCandidate nextCtx = null;
            boolean foundNext = false;
            int lastIndex = 0;
            Iterator<AdCandidate> iterator = chain.iterator();
            while (true) {
                // 遍历结束仍未找到就绪的候选
                if (!iterator.hasNext()) {
                    nextCtx = null;
                    break;
                }
                nextCtx = iterator.next();
                int index = nextCtx.level;

                // After an unresolved candidate, the scan may only continue within the same level;
                // reaching a new level means no winner yet. Example: [level 1 unstarted, level 1
                // ready bidder] picks the bidder, while [level 1 unstarted, level 2 ready bidder]
                // picks nothing.
                if (foundNext) {
                    if (isLogEnabled()) {
                        LogUtils.debugChunked(debugTag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    if (lastIndex != index) {
                        if (isLogEnabled()) {
                            LogUtils.debugChunked(debugTag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        nextCtx = null;
                        break;
                    }
                }
                lastIndex = index;

                // A candidate that has not been started is unresolved and marks the scan.
                boolean isStarted = nextCtx.started.get();
                if (!isStarted) {
                    if (isLogEnabled()) {
                        LogUtils.debugChunked(debugTag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextCtx.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    foundNext = true;
                    continue;
                }

                AdLoader loader2 = nextCtx.loader;
                // The variable is reused: true here means the loader is not bidding.
                isStarted = !loader2.isBidding;
                if (!isStarted) {
                    if (loader2.isReady()) {
                        if (isLogEnabled()) {
                            String stateDesc = describeState(nextCtx.loader);
                            LogUtils.debugChunked(debugTag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextCtx.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + stateDesc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        break;
                    }
                    // A bidding loader that is started but not ready neither wins nor marks the
                    // scan; it is skipped and later candidates are still examined.
                    if (isLogEnabled()) {
                        String stateDesc = describeState(nextCtx.loader);
                        LogUtils.debugChunked(debugTag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextCtx.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + stateDesc);
                    }
                } else {
                    if (isLogEnabled()) {
                        LogUtils.debugChunked(debugTag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextCtx.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // A started non-bidding loader counts as unresolved, like an unstarted one.
                    foundNext = true;
                }
            }
            if (nextCtx != null) {
                AdLoader itemToLoad = nextCtx.loader;
                // Picking a winner marks the scheduler finished first, so later passes and
                // MSG_LOAD messages stop requesting loads.
                finished.set(true);
                LogUtils.debugChunked(tag, prefix + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + itemToLoad.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) 
                                        + itemToLoad.getPriority() +  StringDecoder.decode(new byte[]{}, new byte[]{}) + itemToLoad.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Walks the controller's linked loader list from head and removes every loader
                // that is not currently loading; the next pointer is read before removal so the
                // walk continues past a removed node.
                AdLoader lastItem = adChain.head;
                while (lastItem != null) {
                    AdLoader nextItem = lastItem.getNext();
                    // 移除所有不在加载中的广告
                    if (!lastItem.isLoading()) {
                        adChain.removeWithLog(lastItem, true);
                        if (isLogEnabled()) {
                            LogUtils.debugChunked(debugTag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastItem.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastItem.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    lastItem = nextItem;
                }
            }

            return nextCtx != null;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 标记为已完成
     */
    @Override
    public void markFinished() {
        // Blocks later passes the same way a winner in loadNext does, but removes no loaders.
        long startTime = System.currentTimeMillis();
        try {
            finished.set(true);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setTags(String tag, String prefix, String debugTag) {
        long startTime = System.currentTimeMillis();
        try {
            // tag is used by most log lines, while debugTag is used by loadNext and by the skip
            // log in loadRange.
            this.prefix = prefix;
            this.debugTag = debugTag;
            this.tag = tag;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 取消加载单元的超时任务并检查后续候选
     * 
     * @param ctx 广告加载单元
     * @param isFallback 未使用
     */
    @Override
    public void removeLoader(AdLoader ctx, boolean isFallback) {
        long startTime = System.currentTimeMillis();
        try {
            // Cancels the loader's pending timeout before re-checking for a winner, so a timeout
            // still queued for it cannot later reach loadAndReport.
            cancelTimeout(ctx);
            loadNext(ctx);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 销毁调度器
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        try {
            // Drops every queued message, including timeouts, clears the dispatched names and
            // detaches chain; afterwards loadNext returns true without scanning, while
            // findReadyLevel, findCandidate, loadRange and hasHigherPriority need setChain again
            // because they iterate chain without a null check.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            loadedKeys.clear();
            chain = null;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 加载错误处理
     * 
     * @param ctx 广告加载单元
     * @param requestCode 请求码
     */
    @Override
    public void onLoadError(AdLoader ctx, int requestCode) {
        long startTime = System.currentTimeMillis();
        try {
            // Only writes a warning; no flag or candidate changes here, so no new pass is
            // requested.
            boolean staticStyle = ctx.isBidding;
            // 记录加载失败信息
            LogUtils.warnBlock(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 查找第一个未开始或非竞价的候选
     * 
     * @param readyLevel 就绪级别
     * @return 候选对象，无则返回null
     */
    public AdCandidate findCandidate(int readyLevel) {
        long startTime = System.currentTimeMillis();
        try {
            // Returns the first unresolved candidate in chain order. The unstarted and non-bidding
            // checks run before the level check, so such a candidate above readyLevel is still
            // returned; only a started bidder above a positive readyLevel ends the scan. Example:
            // readyLevel 2 with [1 started bidder, 3 started bidder, 3 unstarted] returns null at
            // the level-3 bidder.
            for (final AdCandidate child : chain) {
                // 找到第一个未开始的
                if (!child.started.get()) {
                    return child;
                }
                // 已开始但非竞价的也返回
                if (!child.loader.isBidding) {
                    return child;
                }
                // 如果开启了优先级加载模式，且当前元素的优先级大于就绪的优先级，则停止加载剩余的广告
                if (readyLevel > 0 && child.level > readyLevel) {
                    LogUtils.info(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
            }
            return null;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 请求加载广告
     * 
     * @param name 广告名称（可选）
     */
    public void requestLoad(String name, int priority) {
        long startTime = System.currentTimeMillis();
        try {
            // Only the caller that flips inProgress from false to true submits doLoad to
            // ThreadDispatcher; any other caller sets retryPending instead. Example: three
            // requests while a pass runs leave one flag set, which doLoad turns into a single
            // MSG_NEXT.
            if (inProgress.compareAndSet(false, true)) {
                // The log line is written only for a non-empty name, so start's null name logs
                // nothing here.
                if (LogUtils.isEnabled() && !TextUtils.isEmpty(name)) {
                    String priorityStr = (priority > 0) ? StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogUtils.info(getTag(this),
                            getPrefix(this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}) + priorityStr);
                }
                // 在子线程执行加载任务
                ThreadDispatcher.executeTask(() -> doLoad(name, priority));
            } else {
                if (LogUtils.isEnabled() && !TextUtils.isEmpty(name)) {
                    String priorityStr = (priority > 0) ? StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogUtils.info(getTag(this),
                            getPrefix(this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}) + priorityStr);
                }
                retryPending.set(true);
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 通过渠道加载广告
     * 
     * @param loader 广告加载单元
     * @param isRetry 是否重试
     */
    public void dispatchLoad(AdLoader loader, boolean isRetry) {
        long startTime = System.currentTimeMillis();
        try {
            // Acts once per loader name until clear or destroy empties loadedKeys.
            if (this.isLoaded(loader)) {
                return;
            }
            // 记录已发起请求
            loadedKeys.add(loader.getLoaderName());
            // 获取渠道对象并加载
            AdChannel channel = getChannel(loader);
            // The loader is removed from its channel, then MSG_LOAD is queued with the mode in
            // arg1, the priority in arg2 and the name as obj; the handler then either calls close
            // or requests another pass.
            channel.remove(loader, isRetry);
            handler.obtainMessage(MSG_LOAD, isRetry ? MODE_RETRY : MODE_SINGLE, loader.getPriority(), loader.getLoaderName())
                    .sendToTarget();
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 比较优先级，优先级相同时按在链中的顺序比较
     * 
     * @param a 广告加载单元A
     * @param b 广告加载单元B
     * @return A是否高优先级于B
     */
    @Override
    public boolean hasHigherPriority(AdLoader a, AdLoader b) {
        // A larger getPriority value wins. On a tie, 1-based positions in chain are compared and
        // the loader found later counts as higher; a loader absent from chain keeps position 0.
        // Example: equal priorities with a at position 3 and b at position 1 return true.
        long startTime = System.currentTimeMillis();
        try {
            final boolean samePriority = a.getPriority() == b.getPriority();
            if (!samePriority) {
                return a.getPriority() > b.getPriority();
            }
            int ia = 0;
            int ib = 0;
            int indexA = 0;
            final Iterator<AdCandidate> iterator = chain.iterator();
            while (iterator.hasNext()) {
                indexA++;
                AdCandidate acx = iterator.next();
                if (a == acx.loader) {
                    ia = indexA;
                } else if (b == acx.loader) {
                    ib = indexA;
                }
                if (ia > 0 && ib > 0) {
                    break;
                }
            }
            return ia > ib;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 描述广告状态
     * 
     * @param item 广告加载单元
     * @return 状态字符串
     */
    @Override
    public String describeState(AdLoader item) {
        // Builds a short label from the expiry check plus, for bidding loaders, ready, failed or
        // neither, and for others, loading or not; used here only in debug log lines.
        long startTime = System.currentTimeMillis();
        try {
            String stateStr = AdLoaderEntry.checkExpired(item) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
            if (item.isBidding) {
                stateStr += item.isReady() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (item.isFailed() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                stateStr += item.isLoading() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return stateStr;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 检查是否已完成
     * 
     * @return 是否已完成
     */
    @Override
    public boolean isFinished() {
        long startTime = System.currentTimeMillis();
        try {
            return finished.get();
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 检查广告是否已加载
     * 
     * @param loader 广告加载单元
     * @return 是否已加载
     */
    public boolean isLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            // Matches by name, not identity, so two loaders with the same name share one entry.
            return loadedKeys.contains(loader.getLoaderName());
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void start() {
        long startTime = System.currentTimeMillis();
        try {
            // Starts the first pass with no name and NO_INDEX as priority; if a pass is already
            // running this only sets retryPending.
            requestLoad(null, NO_INDEX);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void load(AdLoader next, boolean isWaterfall) {
        long startTime = System.currentTimeMillis();
        try {
            // isWaterfall becomes dispatchLoad's retry flag, selecting MODE_RETRY and so
            // forwarding the loader's priority to the next requestLoad.
            dispatchLoad(next, isWaterfall);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取渠道
     * 
     * @param loader 广告加载单元
     * @return 渠道对象
     */
    public AdChannel getChannel(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            // Asks AdSourceRouter on every call; loadRange and dispatchLoad both resolve channels
            // through here.
            return channelFactory.selectLoader(loader);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 加载指定范围的广告
     * 
     * @param min 最小索引
     * @param max 最大索引
     */
    public void loadRange(int min, int max) {
        long startTime = System.currentTimeMillis();
        try {
            // Walks all of chain and acts on candidates with min <= level <= max; with min > max
            // nothing is started.
            for (AdCandidate child : chain) {
                int index = child.level;
                if (index < min || index > max) {
                    continue;
                }
                // Already-started candidates are only logged, so a repeated pass over the same
                // range starts nothing twice.
                if (child.started.get()) {
                    if (LogUtils.isEnabled()) {
                        String stateDesc = describeState(child.loader);
                        LogUtils.debugChunked(debugTag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + child.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + child.level + StringDecoder.decode(new byte[]{}, new byte[]{}) + stateDesc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    continue;
                }
                AdChannel channel = getChannel(child.loader);
                // The candidate is marked started and its timeout armed only when the channel
                // accepts it; a rejected candidate stays unstarted and remains eligible in the
                // next pass.
                if (channel.add(child.loader)) {
                    // The controller's ad slot is notified with the placement id once for each
                    // accepted candidate.
                    adChain.getAdSlot().processLoad(adChain.placementId);
                    child.started.set(true);
                    scheduleTimeout(child.loader);
                    LogUtils.info(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + child.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + child.level + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils.debugChunked(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + child.loader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + child.level + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 加载结束后检查是否需要填充
     */
    public void close() {
        long startTime = System.currentTimeMillis();
        try {
            // 需要填充时开始填充
            if (adChain.parent == null && adChain.validateLoaders()) {
                LogUtils.debugChunked(tag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                adChain.startFilling();
            }
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setSlotId(String slotId) {
        long startTime = System.currentTimeMillis();
        try {
            this.slotId = slotId;
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void clear() {
        long startTime = System.currentTimeMillis();
        try {
            // Unlike destroy, keeps chain, so the same loader names can be dispatched again; all
            // queued messages, including timeouts, are dropped.
            this.loadedKeys.clear();
            this.handler.removeCallbacksAndMessages(null);
        } finally {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1712718275217L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}

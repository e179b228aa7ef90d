/*
 * Coordinates one level of a chain of ad loaders. It gathers results from its loaders, keeps the
 * best loaded one, reports a result to the ad slot, and hands control to a parent level or makes a
 * final ad request when nothing fills. Results arrive through loadAd or doLoad and pass through
 * handleNewLoader, which reports a result through onLoaderAvailable, keeps a candidate in
 * currentLoader, or passes to checkFallback and release. A parent level starts its loaders in
 * getActivity, which also arms a delayed tryLoadAd on the main-thread handler; a reported result
 * cancels that task. While observers are registered, several outcomes go to them as EventRecord
 * objects instead of being handled here.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observer;

/**
 * 广告加载控制器抽象基类
 */
public abstract class AbstractAdLoadController extends AdLoaderChain {

    /**
     * Best loaded candidate held back instead of reported. handleNewLoader replaces it only with a
     * strictly higher eCPM, and checkFallback reports it once canPromote accepts it. It is also
     * the first choice for loadState.secondary in updateLoaderChain.
     */
    public AdLoader currentLoader;
    /**
     * Set after this level reports a result in handleNewLoader or checkFallback, and after the
     * root's release has called requestAd. While it is true, neither of those two methods reports
     * another result.
     */
    public boolean fallbackTriggered;
    /**
     * Created lazily by addObserver and emptied in close. While it has observers, startFilling,
     * onLoaderAvailable and requestAd send an EventRecord to it and do not act on the slot
     * themselves.
     */
    public ObserverHub eventObservable;
    /** 广告加载状态对，包含主备广告加载器信息 */
    public final AdLoaderPair loadState = new AdLoaderPair();
    /** 主线程Handler，用于延迟任务执行 */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * -1 means no floor price has been recorded yet. getActivity stores the floor price of the
     * last loader it starts, and release sends it to observers only when it is 0 or more. For
     * example, a chain with floors 50, 30 and 10 leaves 10 here.
     */
    public double lastFloorPrice = -1;
    public volatile boolean paused2 = false;

    /**
     * 构造函数，初始化广告加载控制器
     * @param itemState 广告配置项状态信息
     */
    public AbstractAdLoadController(ItemState itemState) {
        super(itemState);
    }

    /**
     * 判断限制值是否有效且不大于当前优先级
     */
    private boolean isWithinLimit() {
        long startTime = System.currentTimeMillis();
        // True when the shared flags hold a positive priority at or below this level's priority;
        // getActivity then does not arm the delayed load. Example: flags 2 with priority 3 gives
        // true, flags 3 with priority 2 gives false, and flags 0 always gives false.
        boolean reached = strategy.getFlags() > 0 && strategy.getFlags() <= priority;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reached;
    }

    /**
     * 通知广告加载成功事件给监听器
     * @param loader 成功加载的广告加载器实例
     */
    private void notifyLoaded2(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        // Runs on the main thread, posted by requestAd when getSelectedLoader returned a loader.
        // With a null dispatcher only the log line is written.
        if (dispatcher != null) {
            dispatcher.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 主要的广告加载流程处理方法
     */
    private void tryLoadAd() {
        long startTime = System.currentTimeMillis();
        // Runs after the delay set in scheduleLoad. Setting reportEnabled moves handleNewLoader
        // onto its late path, where loaded results go to handleLoadedAd instead of being ranked,
        // and loadAd and doLoad stop calling startFilling. filled is reset so that only a loader
        // found below counts as a fill.
        reportEnabled = true;
        filled = false;

        // 首先尝试从广告位加载广告
        AdLoader adLoader = lookupLoader(unitId, 0);

        // 检查是否有当前加载的广告填充
        AdLoader currentLoader = adSlot.getCurrentLoader();
        // The slot's current loader is used instead of the cached one when its ad id equals this
        // placement.
        if (currentLoader != null && currentLoader.getAdId().equals(placementId)) {
            LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            adLoader = currentLoader;
        }

        if (adLoader != null) {
            LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName(), enabled);
            // Moving the loader to head matters because findCachedLoader and selectLoader read
            // head once filled is true.
            moveLoaderToHead(adLoader);
            filled = true;
            onLoaderAvailable(adLoader);
            LogUtils.debugChunked(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            startFilling();
        } else {
            LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            // 沿配置链查找可用广告
            if (parent == null) {
                loop:
                for (AdLoaderChain node = AdPositionLoader.getAdConfig(getAdSlot()); node != null; node = node.getParent()) {
                    if (node.loaders.size() > 0) {
                        adLoader = pickBestLoader(node.loaders);
                        if (adLoader != null) {
                            LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName(), enabled);
                            moveLoaderToHead(adLoader);
                            filled = true;
                            loaders.clear();
                            onLoaderAvailable(adLoader);
                            break loop;
                        }
                    }
                }
                // startFilling runs at the root even when the search found nothing. Because
                // reportEnabled is now true and parent is null, startFilling can still call
                // processLoad for the placement.
                LogUtils.debugChunked(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                startFilling();
            }
        }
        // release also runs after a fill while fewer ads than weight have been counted, so that
        // more are requested. Example: weight 3 with a counter of 1 releases even though filled is
        // true.
        if (!filled || strategy.getVersion() < weight) {
            release();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 报告广告加载成功事件
     * 记录广告位信息并通知监听器
     */
    private void reportLoadedAd() {
        long startTime = System.currentTimeMillis();
        // Posted to the main thread by onLoaderAvailable. Before the dispatcher is told, the slot
        // log records the selected loader's position id, this level's priority, the loader's eCPM,
        // the slot's loaded state and the source name.
        if (adSlot != null) {
            AdLoader selected = getSelectedLoader();
            if (selected != null) {
                adSlot.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + selected.getPositionId());
                adSlot.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + priority);
                adSlot.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + selected.getEcpm());
                adSlot.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + adSlot.isLoaded());
                adSlot.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + selected.getSourceName());
            }
        }
        // The selected loader is read again outside the slot check, so the log line is written
        // even without a slot; it shows an empty source when nothing is selected.
        AdLoader selected = getSelectedLoader();
        String source = selected != null ? selected.getSourceName() : "";
        LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + source
                + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        // 通知监听器广告加载成功
        if (dispatcher != null) {
            dispatcher.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 报告广告加载失败事件
     * 记录广告位信息并通知监听器
     */
    private void reportLoadFailure() {
        long startTime = System.currentTimeMillis();
        // Posted to the main thread by requestAd when no loader is selected. It is the failure
        // counterpart of reportLoadedAd.
        if (adSlot != null) {
            adSlot.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        // 通知监听器广告加载失败
        if (dispatcher != null) {
            dispatcher.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理加载成功的广告
     * 完成广告填充并更新相关状态
     * @param loader 成功加载的广告加载器
     */
    public void handleLoadedAd(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Reached from handleNewLoader only on the late path, after tryLoadAd has run. A late
        // result is cached under unitId and added to this level's lists; it is not reported to the
        // slot.
        if (loader != null) {
            LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName(), enabled);
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeAndLog(loader);
            putLoader(unitId, loader);
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            addLoader(loader);
            ended = true;
            loaders.add(loader);
            if (hasSlotEntry()) {
                adSlot.saveAdInfo(unitId);
            }
        } else {
            LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        }
        // loadNext runs for a null loader as well, so a subclass can continue even when no result
        // arrived.
        loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Goes on loading after a loader's result; a scheduled chain (AdLoaderChain2) starts its scheduler here. */
    public void loadNext() {
    }

    /**
     * 默认无操作
     */
    public void finishTiming() {
        // Hook called at the end of requestAd and onLoaderAvailable; it does nothing here, so a
        // subclass can override it.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动广告填充流程
     */
    @Override
    public void startFilling() {
        long startTime = System.currentTimeMillis();
        // With observers present, the event is their signal and processLoad is not called from
        // this method.
        if (hasObservers()) {
            EventRecord eventRecord = new EventRecord(StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventObservable.notifyObservers(eventRecord);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275187L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Once every loader has reported, only the root asks the slot to process the placement,
        // and a child makes no call.
        if (isAllReady()) {
            if (parent == null) {
                getAdSlot().processLoad(placementId);
            }
        } else {
            // If loaders are still valid and nothing is filled, the root processes now and both
            // root and child return here. The later validateLoaders branch is therefore reached
            // only when filled is true or the first check failed.
            if (validateLoaders() && !filled) {
                if (parent == null) {
                    getAdSlot().processLoad(placementId);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275187L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // On the late path, a selected loader lets any level, child included, call
            // processLoad. Without a selected loader, only the root does.
            if (reportEnabled) {
                if (getSelectedLoader() != null) {
                    getAdSlot().processLoad(placementId);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275187L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (parent == null) {
                    getAdSlot().processLoad(placementId);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275187L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            if (validateLoaders()) {
                getAdSlot().processLoad(placementId);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275187L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 安排延迟加载任务
     * 按配置的时间间隔延迟执行广告加载
     */
    public void scheduleLoad() {
        long startTime = System.currentTimeMillis();
        // Runs tryLoadAd after timestamp milliseconds on the main looper.
        // removeCallbacksAndMessages(null) in handleNewLoader, checkFallback and close cancels it.
        // Example: with timestamp 2000, tryLoadAd runs two seconds after getActivity unless a
        // result is reported first.
        mainHandler.postDelayed(() -> tryLoadAd(), timestamp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Recurses through parents that are controllers, so the outermost level whose pair has a
     * primary loader wins; otherwise this level's own pair is returned. Example with child C,
     * parent P and root R: R returns its own pair, P returns R's pair if R.primary is set and its
     * own otherwise, and C applies the same test to P's answer.
     */
    public AdLoaderPair getLoadState() {
        long startTime = System.currentTimeMillis();
        if (parent != null && parent instanceof AbstractAdLoadController) {
            AbstractAdLoadController controller = (AbstractAdLoadController) parent;
            AdLoaderPair parentState = controller.getLoadState();
            if (parentState.primary != null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275187L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return parentState;
            }
        }
        AdLoaderPair state = loadState;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    /**
     * 处理新加载的广告加载器
     * 更新广告链并检查是否需要触发后备广告加载
     * @param newLoader 新加载的广告加载器
     */
    public void handleNewLoader(AdLoader newLoader) {
        long startTime = System.currentTimeMillis();
        // An empty chain has nothing to rank against. A loaded and unfinished result is only
        // cached under unitId; loadState is not refreshed and the counter is not raised before
        // returning.
        if (isEmpty()) {
            LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            if (newLoader.isLoaded() && !newLoader.isFinished()) {
                removeAndLog(newLoader);
                putLoader(unitId, newLoader);
                if (hasSlotEntry()) {
                    adSlot.saveAdInfo(unitId);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275186L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // loadState is refreshed before the result is classified, so primary and secondary reflect
        // the chain at the moment this loader reports.
        updateLoaderChain();
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        log.append(newLoader.getSourceName());
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        log.append(newLoader.getEcpm());
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (newLoader.isLoaded()) {
            clearSlotEntry(newLoader);
            // strategy.increment() is called once per loaded result here. getVersion(), which
            // scheduleRetry and tryLoadAd compare with weight, is read from that same strategy.
            strategy.increment();
            // On the late path, loaded results go to handleLoadedAd and skip both ranking and
            // scheduleRetry.
            if (reportEnabled) {
                handleLoadedAd(newLoader);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275186L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Another level has already set the flags to a different priority. This result is
            // therefore cached, made head and kept as currentLoader without calling
            // onLoaderAvailable. The pending delayed load is cancelled and filled is set.
            if (isCountChanged()) {
                LogUtils.info(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + weight
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + strategy.getVersion());
                mainHandler.removeCallbacksAndMessages(null);
                filled = true;
                removeAndLog(newLoader);
                putLoader(unitId, newLoader);
                moveLoaderToHead(newLoader);
                currentLoader = newLoader;
                if (hasSlotEntry()) {
                    adSlot.saveAdInfo(unitId);
                }
            } else if (!fallbackTriggered && canPromote(newLoader)) {
                mainHandler.removeCallbacksAndMessages(null);
                filled = true;
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeAndLog(newLoader);
                putLoader(unitId, newLoader);
                moveLoaderToHead(newLoader);
                LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getAdSourceType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getSourceName(), enabled);
                currentLoader = newLoader;
                onLoaderAvailable(currentLoader);
                fallbackTriggered = true;
                strategy.setFlags(priority);
            } else {
                // Otherwise the result with the higher eCPM is kept for checkFallback. Example: a
                // held eCPM of 120 and a new eCPM of 150 keeps the new loader; a new eCPM of 120
                // keeps the held one, because the test is strict.
                if (currentLoader == null || isHigherPrice(currentLoader, newLoader)) {
                    currentLoader = newLoader;
                }
                LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getAdSourceType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getSourceName(), enabled);
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeAndLog(newLoader);
                putLoader(unitId, newLoader);
            }
            // Every loaded result that reaches this point goes through scheduleRetry, so release
            // can follow even after a result was reported, as long as fewer than weight ads have
            // been counted.
            scheduleRetry(newLoader);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275186L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The result did not load.
        LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getAdSourceType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getSourceName(), enabled);
        LogUtils.info(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + weight
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + strategy.getVersion());
        // A failure on the late path is only logged; checkFallback does not run.
        if (reportEnabled) {
            LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275186L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // checkFallback decides whether the held candidate can now be reported or whether the
        // whole level has come up empty.
        checkFallback(newLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查找缓存的广告加载器
     * 已填充时使用头部广告源，头部为空且允许时从候选池获取
     * @param fallbackToPool 是否允许从候选池获取广告源
     * @return 缓存的广告加载器，若没有则为null
     */
    public AdLoader findCachedLoader(boolean fallbackToPool) {
        long startTime = System.currentTimeMillis();
        // An unfilled level hands out no loader, even when head is set.
        if (filled) {
            if (head != null) {
                AdLoader next = head; // the head ad source (first commit: head.getChainNext(), not the chain link getNextLoader)
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275186L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return next;
            }
            if (!fallbackToPool) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275186L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // With fallbackToPool, the first pooled loader is taken, marked filled and moved to
            // head, and then the method runs again so that the head check is repeated.
            AdLoader poolLoader = pollFirstLoader(false);
            if (poolLoader != null) {
                LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolLoader.getSourceName(), enabled);
                filled = true;
                moveLoaderToHead(poolLoader);
                AdLoader result = findCachedLoader(fallbackToPool);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275186L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 有父级时交由父级继续加载，否则发起广告请求
     */
    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        // Observers first get the floor price of the last loader started in getActivity. The
        // default of -1 suppresses this event when getActivity has not stored a floor.
        if (hasObservers() && lastFloorPrice >= 0) {
            EventRecord record = new EventRecord(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.amount = lastFloorPrice;
            eventObservable.notifyObservers(record);
        }
        // A child clears its log and calls its parent's getActivity, which starts the parent's
        // loaders. Only the root ends with requestAd, after which fallbackTriggered stops this
        // level from reporting again through handleNewLoader or checkFallback.
        if (parent != null) {
            LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            log.setLength(0);
            parent.getActivity();
        } else {
            LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            requestAd();
            fallbackTriggered = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void updateLoaderChain() {
        long startTime = System.currentTimeMillis();
        // Walks the valid loaders from head. The first one fills an empty primary; after that, any
        // loader that has not failed replaces a primary that is not loaded. Example: A not loaded,
        // B failed, C pending gives primary C, while a loaded A stays primary. primary is not
        // cleared beforehand, so a value from an earlier call is kept or replaced under the same
        // rule.
        for (AdLoader loader = head; loader != null && loader.isValid(); loader = loader.getNext()) {
            if (loadState.primary != null) {
                if (!loadState.primary.isLoaded() && !loader.isFailed()) {
                    loadState.primary = loader;
                }
                continue;
            }
            loadState.primary = loader;
        }
        // secondary takes the held candidate first, then the loader after primary, and then the
        // parent's head.
        if (loadState.primary != null) {
            if (currentLoader != null) {
                loadState.secondary = currentLoader;
            } else {
                AdLoader next = loadState.primary.getNext();
                if (next != null) {
                    loadState.secondary = next;
                } else if (parent != null && parent.head != null) {
                    loadState.secondary = parent.head;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求加载广告
     * 处理广告请求流程并通知监听器结果
     */
    public void requestAd() {
        long startTime = System.currentTimeMillis();
        // The end of the chain for the root. A successful tryAttach(null) counts as a fill. The
        // outcome is posted to the main thread as a success or a failure, and the slot saves its
        // ad info either way.
        if (this.hasObservers()) {
            EventRecord eventRecord = new EventRecord(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.eventObservable.notifyObservers(eventRecord);
        } else {
            if (tryAttach(null)) {
                filled = true;
            }
            AdLoader availableLoader = getSelectedLoader();
            if (availableLoader != null) {
                paused = true;
                filled = true;
                LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                ThreadDispatcher.postToMain(() -> this.notifyLoaded2(availableLoader));
            } else {
                LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                ThreadDispatcher.postToMain(this::reportLoadFailure);
            }
            if (this.adSlot != null) {
                this.adSlot.saveAdInfo(this.unitId);
            }
        }
        this.finishTiming();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断限制值是否有效且不等于当前优先级
     */
    public boolean isCountChanged() {
        long startTime = System.currentTimeMillis();
        // Example: with flags 2, this is true at priority 3 and false at priority 2. Flags 0 gives
        // false at every priority.
        boolean changed = strategy.getFlags() > 0 && strategy.getFlags() != priority;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return changed;
    }

    /**
     * 获取日志缓冲区
     * 用于记录广告加载过程中的日志信息
     * @return 日志字符串缓冲区
     */
    public StringBuffer getLogBuffer() {
        long startTime = System.currentTimeMillis();
        StringBuffer buffer = log;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buffer;
    }

    @Override
    public AdLoader selectLoader(boolean flag) {
        long startTime = System.currentTimeMillis();
        // This level's cached loader comes first, then the parent's selectLoader, so the search
        // climbs toward the root. The result is null when no level has a loader.
        AdLoader loader = findCachedLoader(flag);
        if (loader != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275186L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        if (parent != null) {
            loader = parent.selectLoader(flag);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275186L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 安排重试机制
     * 在广告数量未达到期望时，安排重新尝试加载
     * @param newLoader 最新的广告加载器
     */
    public void scheduleRetry(AdLoader newLoader) {
        long startTime = System.currentTimeMillis();
        // Example: with weight 3, a counter of 1 and valid loaders, release asks the parent or the
        // slot for more. A counter of 3 with weight 3 only logs, and weight 1 only logs. When
        // validateLoaders fails, nothing happens.
        if (strategy.getVersion() < weight && validateLoaders()) {
            LogUtils.infoBlock(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + strategy.getVersion() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + weight + StringDecoder.decode(new byte[]{}, new byte[]{}));
            release();

            // 当缓存广告数量达到预期时
        } else if (validateLoaders() && weight > 1 && strategy.getVersion() >= weight) {
            LogUtils.infoBlock(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + strategy.getVersion() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + weight + StringDecoder.decode(new byte[]{}, new byte[]{}));

            //单数量
        } else if (validateLoaders() && weight <= 1) {
            LogUtils.info(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoaderPair getLoadConfig() {
        long startTime = System.currentTimeMillis();
        // Returns the same pair as getLoadState, so callers through the base type also see the
        // outermost level with a primary loader.
        AdLoaderPair loadState = getLoadState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadState;
    }

    /**
     * 当加载器可用时进行处理
     * 有观察者时通知观察者，否则直接上报加载成功
     * @param loader 刚加载的广告加载器
     */
    public void onLoaderAvailable(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // With observers present, the controller itself travels in the event's properties. The
        // observers then handle reporting, and the slot is not saved here.
        if (hasObservers()) {
            if (weight > 1) {
                LogUtils.debugChunked(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + weight
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + strategy.getVersion());
            }
            EventRecord eventRecord = new EventRecord(StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventRecord.properties = this;
            this.eventObservable.notifyObservers(eventRecord);
        } else {
            // Without observers, stop() is called on the selected loader before tryAttach. The
            // success report is posted to the main thread and the slot's ad info is saved.
            AdLoader currentLoader = getSelectedLoader();
            if (currentLoader != null) {
                currentLoader.stop();
            }
            tryAttach(currentLoader);
            LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            ThreadDispatcher.postToMain(this::reportLoadedAd);
            if (adSlot != null) {
                adSlot.saveAdInfo(unitId);
            }
        }
        finishTiming();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查并触发后备广告加载
     * 若有待提升的广告则进行提升，若所有广告加载完成但无填充则释放
     * @param newLoader 当前评估的广告加载器
     */
    public void checkFallback(AdLoader newLoader) {
        long startTime = System.currentTimeMillis();
        // A candidate held back by handleNewLoader is reported once canPromote accepts it, using
        // the same steps as in handleNewLoader. scheduleRetry then checks the count against
        // weight, and the method returns before loadNext.
        if (currentLoader != null && !fallbackTriggered && canPromote(currentLoader)) {
            mainHandler.removeCallbacksAndMessages(null);
            filled = true;
            LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getAdSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSourceName(), enabled);
            moveLoaderToHead(currentLoader);
            onLoaderAvailable(currentLoader);
            fallbackTriggered = true;
            strategy.setFlags(priority);
            scheduleRetry(newLoader);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275187L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // All loaders have reported and no candidate is held. The level is emptied, and outside
        // the late path release moves on to the parent or to the final request.
        if (isAllReady() && currentLoader == null) {
            mainHandler.removeCallbacksAndMessages(null);
            filled = false;
            finishEmptyTiming();
            clearLoaders(true);
            if (!reportEnabled) {
                LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
                release();
            }
        }
        loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理已加载的广告加载器
     * 更新状态、通知监听器并检查后备广告加载
     * @param newLoader 新加载的广告加载器
     */
    @Override
    public void loadAd(AdLoader newLoader) {
        long startTime = System.currentTimeMillis();
        // Entry point for one loader's result. It logs the floor price, then lets handleNewLoader
        // classify the result.
        LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getAdSourceType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getFloorPrice(), enabled);
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(newLoader.getLoaderName())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(newLoader.getSourceName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(newLoader.getEcpm())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handleNewLoader(newLoader);
        // 未在上报流程中时，头部为空则通知观察者，否则继续填充
        if (!reportEnabled) {
            if (head == null) {
                if (hasObservers()) {
                    EventRecord eventRecord = new EventRecord(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.eventObservable.notifyObservers(eventRecord);
                }
            } else {
                startFilling();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void close() {
        long startTime = System.currentTimeMillis();
        // The pending tryLoadAd is cancelled before observers are dropped and the base class
        // closes, so a delayed load cannot run against a closed level.
        mainHandler.removeCallbacksAndMessages(null);
        if (eventObservable != null) {
            eventObservable.deleteObservers();
        }
        super.close();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 默认无操作
     */
    public void finishEmptyTiming() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void addObserver(Observer obj) {
        long startTime = System.currentTimeMillis();
        // Lazy creation; hasObservers treats a null hub as having no observers.
        if (eventObservable == null) {
            eventObservable = new ObserverHub();
        }
        this.eventObservable.addObserver(obj);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void doLoad(AdLoader newLoader) {
        long startTime = System.currentTimeMillis();
        // Same flow as loadAd; only the log line differs, leaving out the floor price.
        LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getAdSourceType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(newLoader.getLoaderName())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(newLoader.getSourceName())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(newLoader.getEcpm())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handleNewLoader(newLoader);
        if (!reportEnabled) {
            if (head == null) {
                if (hasObservers()) {
                    EventRecord eventRecord = new EventRecord(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    eventObservable.notifyObservers(eventRecord);
                }
            } else {
                startFilling();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasObservers() {
        long startTime = System.currentTimeMillis();
        boolean result = eventObservable != null && eventObservable.countObservers() > 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * @return 第二个加载器价格是否大于第一个加载器
     */
    public boolean isHigherPrice(AdLoader currentLoader, AdLoader ad) {
        long startTime = System.currentTimeMillis();
        // Strictly greater, so an equal eCPM never replaces the loader already held.
        boolean higher = ad.getEcpm() > currentLoader.getEcpm();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275187L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return higher;
    }

    @Override
    public void getActivity() {
        long startTime = System.currentTimeMillis();
        // Called from a child's release. Clearing the loader list first means the results of this
        // round start from an empty list.
        loaders.clear();
        // An empty level passes control on at once through release, so one call can climb several
        // levels.
        if (isEmpty()) {
            release();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275186L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader next;
        // Each loader in the chain has release() called on it and is counted as a request for the
        // placement. The next link is read only after that, and the floor of the last loader is
        // kept for release.
        for (AdLoader iter = head; iter != null; iter = next) {
            LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + iter.getAdSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + iter.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + iter.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(getPriority())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            iter.release();
            getAdSlot().countRequest(placementId);
            next = iter.getNext();
            if (next == null) {
                lastFloorPrice = iter.getFloorPrice();
            }
        }
        // The delayed tryLoadAd is armed unless a level has already reported with a flags priority
        // at or below this one.
        if (!isWithinLimit()) {
            scheduleLoad();
        } else {
            LogUtils.debugChunked(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // secondary points at head, so callers of getLoadState see this level's first loader as
        // the backup.
        loadState.secondary = head;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275186L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

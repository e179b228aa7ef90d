/*
 * Shows an ad for a controller by taking the loader its chain already has cached or, failing that,
 * the first loader AdLoaderSelector returns. It then either swaps that loader for a better one,
 * shows a clone of the chosen loader, or sends a failure code to the controller's dispatcher.
 * showWithController is the shared static path that showAd routes this instance through, while
 * canLoad walks the same cached loader and pulls fresher ones from the queue. These paths share
 * the controller's loaders list, currentLoader, filled flag and log buffer, which the show path
 * changes as it swaps loaders. Each method except the constructor times itself and prints the
 * elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 展示广告的控制类
 * 如果已缓存，直接加载
 */
public class AdShowController extends AbstractAdLoadController {
    /**
     * Builds sourceName once, after super(itemState) has run, from adType, the item's tag and
     * sourceId; every log line written by the show path starts with this name.
     */
    public AdShowController(ItemState itemState) {
        super(itemState);
        sourceName = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + itemState.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // 按优先级、次级排序、时间戳依次比较，选出最大的 loader
    private static AdLoader pickBestLoader2(List<AdLoader> loaders) {
        // A later loader replaces the current best only when it is strictly greater, so a full tie
        // on priority, weight and load time keeps the earlier one, and an empty list returns null.
        // Example: A(priority 2, weight 1, time 10) against B(priority 2, weight 3, time 5) has
        // equal priority, so B wins on weight despite its older time.
        long start = System.currentTimeMillis();
        AdLoader bestLoader = null;
        for (AdLoader loader : loaders) {
            if (bestLoader == null) {
                bestLoader = loader;
            } else {
                if (bestLoader.getPriority() == loader.getPriority()) {
                    if (bestLoader.getWeight() == loader.getWeight()) {
                        if (bestLoader.getLoadTime() < loader.getLoadTime()) {
                            bestLoader = loader;
                        }
                    } else if (bestLoader.getWeight() < loader.getWeight()) {
                        bestLoader = loader;
                    }
                } else if (bestLoader.getPriority() < loader.getPriority()) {
                    bestLoader = loader;
                }
            }
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        // The duration is printed only above this fixed constant; the same check closes every
        // timed method in this class.
        if (duration > 1712718275206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestLoader;
    }

    /**
     * 展示已缓存的广告，或者尝试加载广告
     * 功能：
     * 1.加载已缓存的广告
     * 2.加载链中最好的广告
     *
     * @param controller 广告缓存控制器
     * @param activity   当前activity
     */
    public static void showWithController(AbstractAdLoadController controller, Activity activity, int orgId) {
        long start = System.currentTimeMillis();
        LogUtils.info(controller.logTag, controller.sourceName + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The cached candidate is looked up first; priorityLoader is the top entry of
        // controller.loaders by pickBestLoader2, and it is null when that list is empty.
        AdLoader loadedReadyLoader = controller.findCachedLoader(true);
        AdLoader priorityLoader = pickBestLoader2(controller.loaders);
        // Slot info is saved only when the chain holds at least one loader.
        if (controller.loaders.size() > 0) {
            controller.getAdSlot().saveAdInfo(controller.unitId);
        }
        // 未加载完成
        if (loadedReadyLoader == null) {
            // Only the first selected loader is used; an empty array leaves the candidate null,
            // and the flow then reaches the parent or failure branch below.
            AdLoader[] loaders = AdLoaderSelector.selectLoaders(controller.adType, controller.adSlot, null, true, false);
            if (loaders.length > 0) {
                loadedReadyLoader = loaders[0];
            }
            if (loadedReadyLoader != null) {
                // A loader found by the selector marks the controller filled and becomes
                // currentLoader before the checks that follow.
                controller.filled = true;
                controller.currentLoader = loadedReadyLoader;
            } else {
                LogUtils.info(controller.logTag, controller.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        if (loadedReadyLoader != null) {
            // The candidate is bound to this controller's chain before it is checked for failure
            // or expiry.
            loadedReadyLoader.setChain(controller);
            LogUtils.info(controller.logTag, controller.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean isFailed = loadedReadyLoader.isFailed(); // failed or expired loaders are dropped (as AdChainController)
            boolean isExpired = AdLoaderEntry.checkExpired(loadedReadyLoader);
            // A failed or expired candidate is never shown. A replacement comes from
            // priorityLoader if one exists, otherwise from polling the queue after removing the
            // candidate.
            if (isFailed || isExpired) {
                String reason = isFailed ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils.info(controller.logTag, controller.sourceName + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadedReadyLoader.getAdId());
                if (priorityLoader != null) {
                    // The replacement is taken out of the loaders list here; the stale candidate
                    // itself is removed later by removeWithLog when a replacement exists.
                    controller.loaders.remove(priorityLoader);
                    LogUtils.infoWithFile(controller.logTag, controller.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + priorityLoader.getAdId(), controller.enabled);
                } else {
                    // 尝试获取最新的下一个Loader
                    controller.removeAndLog(loadedReadyLoader);
                    priorityLoader = controller.pollLoader(loadedReadyLoader.isCached(), true);
                    // If the poll hands back the same stale candidate, it counts as no
                    // replacement.
                    if (priorityLoader == loadedReadyLoader) {
                        priorityLoader = null;
                    }
                    if (priorityLoader != null) {
                        LogUtils.infoWithFile(controller.logTag, controller.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + priorityLoader.getAdId(), controller.enabled);
                    }
                }
                if (priorityLoader != null) {
                    LogUtils.info(controller.logTag, controller.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + priorityLoader.getAdId());
                    controller.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    controller.removeWithLog(loadedReadyLoader, false);
                    controller.currentLoader = priorityLoader;
                    // With the replacement as currentLoader, the controller's own showAd runs
                    // again; for an AdShowController this re-enters showWithController.
                    controller.showAd(activity, orgId);
                } else {
                    LogUtils.info(controller.logTag,  controller.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    controller.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                    AdEventListener listener = controller.dispatcher;
                    if (listener != null) {
                        // Without a replacement, listeners get code 503 carrying the failed or
                        // expired reason string chosen above.
                        listener.onAdEvent(new AdItem(503, reason));
                    }
                }
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1712718275206L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                LogUtils.debugChunked(controller.logTag, controller.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadedReadyLoader.getAdId());
            }

            // finalBest starts as the candidate and changes only when a better loader is found
            // below.
            AdLoader finalBest = loadedReadyLoader;
            boolean isLoading;
            // Without keepAlive a single findLoader result is used; with keepAlive, findLoaders
            // returns a pair whose second entry feeds loadWithFallback.
            if (!controller.keepAlive) {
                AdLoader bestLoader = controller.findLoader(loadedReadyLoader, (isLoading = AdCacheManager.isAdReady(loadedReadyLoader)));
                if (bestLoader != null) {
                    controller.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    controller.removeAndLog(loadedReadyLoader);
                    // The better loader becomes current and is what gets shown. The displaced
                    // candidate, if not persistent, is stored again under unitId so it can be used
                    // later.
                    controller.currentLoader = bestLoader;
                    finalBest = bestLoader;
                    if (!loadedReadyLoader.isPersistent()) {
                        controller.putLoader(controller.unitId, loadedReadyLoader);
                        controller.getAdSlot().saveAdInfo(controller.unitId);
                    }
                    LogUtils.debugChunked(controller.logTag, controller.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadedReadyLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // 检查缓存是否还有效，如果有效，停止该广告，否则继续等待
                    if (AdCacheManager.isCacheValid(loadedReadyLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogUtils.warn(controller.logTag, controller.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // With no better loader and a valid cache, status 1 is reported for the
                        // candidate. A persistent candidate is destroyed, while a non-persistent
                        // one is moved to unitId storage. filled is then cleared and -500 is
                        // dispatched, and the method returns without showing anything.
                        AdReportManager.reportStatus(loadedReadyLoader.getStatistics(), 1);
                        if (loadedReadyLoader.isPersistent()) {
                            LogUtils.debugChunked(controller.logTag,  controller.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loadedReadyLoader.destroy();
                        } else {
                            controller.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            controller.removeAndLog(loadedReadyLoader);//自动从原链条摘除

                            controller.putLoader(controller.unitId, loadedReadyLoader);
                            controller.getAdSlot().saveAdInfo(controller.unitId);
                        }
                        controller.filled = false;
                        AdEventListener listener = controller.dispatcher;
                        if (listener != null) {
                            listener.onAdEvent(new AdItem(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long end = System.currentTimeMillis();
                        long duration = end - start;
                        if (duration > 1712718275206L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        // An invalid cache does not end the flow; the candidate stays finalBest
                        // and goes on to the show step.
                        LogUtils.debugChunked(controller.logTag, controller.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            } else {
                AdLoader[] bestLoaders = controller.findLoaders(loadedReadyLoader, (isLoading = AdCacheManager.isAdReady(loadedReadyLoader)));
                // Index 0 holds the replacement and index 1 the loader passed to loadWithFallback,
                // so findLoaders must return at least two entries.
                AdLoader nextBestLoader = bestLoaders[0];
                AdLoader isivType = bestLoaders[1];
                if (nextBestLoader != null) {
                    finalBest = nextBestLoader;
                    // Unlike the branch without keepAlive, a persistent candidate is destroyed
                    // here as soon as a replacement exists.
                    if (loadedReadyLoader.isPersistent()) {
                        // 释放当前加载的广告
                        loadedReadyLoader.destroy();
                    }
                    controller.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    controller.removeAndLog(loadedReadyLoader);//自动从原链条摘除

                    controller.currentLoader = finalBest;
                    if (!loadedReadyLoader.isPersistent()) {
                        controller.putLoader(controller.unitId, loadedReadyLoader);
                        controller.getAdSlot().saveAdInfo(controller.unitId);
                    }
                    // Status 1 is reported for the displaced candidate only while its cache is
                    // still valid.
                    if (AdCacheManager.isCacheValid(loadedReadyLoader)) {
                        AdReportManager.reportStatus(loadedReadyLoader.getStatistics(), 1);
                    }
                    LogUtils.debugChunked(controller.logTag,controller.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextBestLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadedReadyLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // 检查缓存是否还有效，如果有效，停止该广告，否则继续等待
                    if (AdCacheManager.isCacheValid(loadedReadyLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        LogUtils.warn(controller.logTag, controller.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdReportManager.reportStatus(loadedReadyLoader.getStatistics(), 1);
                        if (loadedReadyLoader.isPersistent()) {
                            LogUtils.debugChunked(controller.logTag,  controller.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loadedReadyLoader.destroy();
                        } else {
                            controller.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            controller.removeAndLog(loadedReadyLoader);//自动从原链条摘除

                            controller.putLoader(controller.unitId, loadedReadyLoader);
                            controller.getAdSlot().saveAdInfo(controller.unitId);
                        }
                        controller.filled = false;
                        AdEventListener listener = controller.dispatcher;
                        if (listener != null) {
                            listener.onAdEvent(new AdItem(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long end = System.currentTimeMillis();
                        long duration = end - start;
                        if (duration > 1712718275206L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        LogUtils.debugChunked(controller.logTag, controller.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                // loadWithFallback runs only when a slot exists and finalBest is not below its
                // eCPM limit; it receives finalBest, the displaced candidate and the second
                // findLoaders entry.
                if (controller.getAdSlot() != null && !controller.getAdSlot().isBelowEcpmLimit(null, finalBest)) {
                    AdLoadDispatcher.loadWithFallback(finalBest, loadedReadyLoader, isivType);
                }
            }
            // The same slot and eCPM check decides the outcome. A clone of finalBest, built with
            // the controller's context, slot, store, placement and dispatcher, is chained and
            // shown; otherwise, including when there is no slot, the controller is only notified
            // that finalBest loaded.
            if (controller.getAdSlot() != null && !controller.getAdSlot().isBelowEcpmLimit(null, finalBest)) {
                AdLoader cloneLoader = finalBest.cloneLoader(controller.context, controller.getAdSlot(), controller.store, controller.placementId, controller.dispatcher);
                cloneLoader.setChain(controller);
                cloneLoader.showAd(activity);
            } else {
                controller.notifyLoaded(finalBest);
            }
        } else {
            // With no candidate at all, a parent controller takes over the show; only without a
            // parent is a failure reported.
            if (controller.parent != null) {
                LogUtils.info(controller.logTag, controller.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                controller.parent.showAd(activity, orgId);
            } else {
                LogUtils.info(controller.logTag, controller.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                controller.filled = false;
                int code;
                String msg;
                // Code 509 is sent when the slot reports the placement available, and 500
                // otherwise; filled is cleared in both cases.
                if (controller.getAdSlot().isSlotAvailable(controller.placementId)) {
                    code = 509;
                    msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    code = 500;
                    msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                AdEventListener listener = controller.dispatcher;
                if (listener != null) {
                    listener.onAdEvent(new AdItem(code, msg));
                }
            }
        }

        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712718275206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canLoad() {
        // The result follows the candidate's state. If it is persistent, loading or cached, and is
        // also ready or expired, the next queued loader is polled. With none found the result is
        // false; with one found it becomes current, the candidate is removed, and canLoad recurses
        // on the new state. A candidate that fails this test returns true. Example: a cached,
        // ready candidate with an empty queue returns false.
        long start = System.currentTimeMillis();
        AdLoader loadedReadyLoader = findCachedLoader(true);
        if (loadedReadyLoader != null) {
            boolean canLoad = (loadedReadyLoader.isPersistent() || loadedReadyLoader.isLoading() || loadedReadyLoader.isCached())
                    && (loadedReadyLoader.isReady() || AdLoaderEntry.checkExpired(loadedReadyLoader));
            if (canLoad) {
                AdLoader loadingLoader = pollFirstLoader(loadedReadyLoader.isCached());
                if (loadingLoader != null) {
                    LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadingLoader.getAdId(), enabled);
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Removing the candidate before recursing means the next findCachedLoader call
                    // sees the chain without it.
                    removeAndLog(loadedReadyLoader);
                    currentLoader = loadingLoader;
                    boolean result = canLoad();
                    long end = System.currentTimeMillis();
                    long duration = end - start;
                    if (duration > 1712718275206L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1712718275206L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else {
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1712718275206L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else {
            // Without a cached candidate the answer comes from the parent; with no parent it is
            // false.
            if (parent != null) {
                boolean result = parent.canLoad();
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1712718275206L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712718275206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int orgId) {
        // Wraps the shared static show path for this controller, timing the whole call.
        long start = System.currentTimeMillis();
        showWithController(this, activity, orgId);
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1712718275206L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

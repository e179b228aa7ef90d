/*
 * Manages a per-unit chain of AdLoader objects whose head is the loader to use next, and moves
 * down that chain when the head has failed or expired. swapLoaders puts a replacement at the head
 * and parks any unfinished loader under storeKey. canLoad re-checks the chain recursively until
 * the head is usable or no candidate is left. showAd picks or auto-selects a head, falls through
 * to later loaders on failure or expiry, looks for a better replacement, and then either shows a
 * cloned loader or reports the loader it has. All three share the inherited loaders list,
 * putLoader storage under storeKey, the log buffer and the filled flag, and each prints its own
 * run time only when it exceeds the fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载链条控制器
 * 当前 Loader 失败或过期时，尝试链表中的下一个 Loader；
 * 当前准备使用的 Loader 位于链表头部。
 */
public class AdChainController extends AdLoadController2 {
    /**
     * super(item) must run before anything else, so the unitId and placementId read here are
     * whatever the parent constructor set; logPrefix joins them with the item's tag and is
     * prepended to every log line in this class.
     */
    public AdChainController(ItemState item) {
        super(item);
        logPrefix = StringDecoder.decodeString(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + item.getTag()
                + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decodeString(new byte[]{}, new byte[]{});
    }

    /**
     * 替换 Loader：将旧 Loader 移出，新 Loader 移入链表头部
     * 旧 Loader 未完成则保留在 storeMap
     * 新 Loader 未完成则登记到 storeMap
     *
     * @param newLoader 新 Loader
     * @param oldLoader 旧 Loader
     */
    @Override
    public void swapLoaders(AdLoader newLoader, AdLoader oldLoader) {
        // Start time for the elapsed-time check at the end of this method.
        long start = System.currentTimeMillis();

        // 1. 处理旧 Loader
        if (oldLoader != null) {
            // 从所属链中移除旧 Loader
            if (oldLoader.getChain() != null) {
                log.append(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                // The old loader is removed from whatever chain it reports through getChain, which
                // need not be this controller.
                oldLoader.getChain().removeAndLog(oldLoader);
            }

            // 旧 Loader 如果还没完成，登记到 storeMap
            if (!oldLoader.isFinished()) {
                // An unfinished old loader is kept under storeKey so it can be reused later; a
                // finished one is simply dropped from the chain.
                putLoader(storeKey, oldLoader);
            }
        }

        // 2. 移入新 Loader
        if (!newLoader.isFinished()) {
            log.append(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            // Removing first and then moving to the head leaves the new loader at the front of the
            // list. A loader that is already finished is never added, so the chain stays as it
            // was.
            removeAndLog(newLoader);
            putLoader(storeKey, newLoader);
            moveLoaderToHead(newLoader);
        }

        long elapse = System.currentTimeMillis() - start;
        // Run time is printed only when it exceeds this constant; otherwise nothing is written.
        if (elapse > 1712718275203L) {
            System.out.println(elapse + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断当前是否可以加载
     * 1. 没有当前 Loader 时返回 false
     * 2. 当前 Loader 失败或过期时，切换到下一个 Loader 后重新判断，没有下一个则返回 false
     * 3. 其余情况返回 true
     *
     * @return 是否可以触发加载
     */
    @Override
    public boolean canLoad() {
        long start = System.currentTimeMillis();

        // With no head loader there is nothing to load, so the answer is false without touching
        // the chain.
        AdLoader current = getSelectedLoader();
        if (current == null) {
            long elapse = System.currentTimeMillis() - start;
            if (elapse > 1712718275203L) {
                System.out.println(elapse + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Despite its name, the flag is also true for a loader that is invalid or still loading. A
        // head that is valid, unfinished and not loading skips straight to returning true.
        boolean isCurrentFinished = current.isFinished() || !current.isValid() || current.isLoading();
        if (isCurrentFinished) {
            // 2. 如果当前 Loader 失败了，或者过期了，删除

            boolean isRemove = current.isFailed() || AdLoaderEntry.checkExpired(current);

            // 如果链表还有下一个 Loader，继续尝试加载
            if (isRemove) {
                // The next candidate is taken from the chain, passing whether the current head is
                // still loading.
                AdLoader next = pollFirstLoader(current.isLoading());
                if (next != null) {
                    LogUtils.infoWithFile(logTag, logPrefix + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + next.getLoaderName(), withFile);
                    log.append(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                    // The failed or expired head is dropped before the next one is promoted, and
                    // the recursive call re-checks the new head. Each round therefore starts from
                    // a different head.
                    removeAndLog(current);
                    moveLoaderToHead(next);
                    boolean result = canLoad();
                    long elapse = System.currentTimeMillis() - start;
                    if (elapse > 1712718275203L) {
                        System.out.println(elapse + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
                long elapse = System.currentTimeMillis() - start;
                if (elapse > 1712718275203L) {
                    System.out.println(elapse + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                }
                // A failed or expired head with no successor gives false, and that head stays in
                // place.
                return false;
            }
        }
        // Reached when the head is usable, or when it is finished, invalid or loading without
        // being failed or expired.
        long elapse = System.currentTimeMillis() - start;
        if (elapse > 1712718275203L) {
            System.out.println(elapse + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 核心显示方法
     * 1. 从缓存/链表获取广告
     * 2. 广告无效时自动尝试链表下一个
     * 3. 用最佳广告替换链表
     *
     * @param activity 上下文Activity
     * @param ecpm     ECPM 阈值
     */
    @Override
    public void showAd(Activity activity, int ecpm) {
        long start = System.currentTimeMillis();
        LogUtils.infoWithFile(logTag, logPrefix + StringDecoder.decodeString(new byte[]{}, new byte[]{}), withFile);

        AdLoader selected = getSelectedLoader();
        if (selected == null) {
            // With no head, the selector is asked for candidates and only the first is used;
            // finding one sets filled and promotes it to the head.
            AdLoader[] selectedAuto = AdLoaderSelector.selectLoaders(unitId, adSlot, null, true, false);
            if (selectedAuto.length > 0) {
                selected = selectedAuto[0];
            }
            if (selected != null) {
                this.filled = true;
                // 新选中的加入链表头部
                moveLoaderToHead(selected);
            } else {
                // No loader could be selected; the branch at the end of the method reports this to
                // the listener.
                LogUtils.info(logTag, logPrefix + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
            }
        }
        AdLoader loader = null;
        // loader is the current first list entry, which after the promotion above may be selected
        // itself; it serves as the fallback and as the comparison target below.
        if (loaders.size() > 0) {
            loader = loaders.get(0);
        }
        if (selected != null) {
            // The selected loader is attached to this chain before any of its state is examined.
            selected.setChain(this);
            LogUtils.infoWithFile(logTag, logPrefix + StringDecoder.decodeString(new byte[]{}, new byte[]{}), withFile);
            boolean failed = selected.isFailed();
            boolean expired = AdLoaderEntry.checkExpired(selected);
            // A failed or expired head is never shown: the method either recurses onto another
            // loader or reports failure.
            if (failed || expired) {
                String desc = failed ? StringDecoder.decodeString(new byte[]{}, new byte[]{}) : StringDecoder.decodeString(new byte[]{}, new byte[]{});
                LogUtils.infoWithFile(logTag, logPrefix + desc + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + selected.getLoaderName(), withFile);
                if (loader != null) {
                    LogUtils.infoWithFile(logTag, logPrefix + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + loader.getLoaderName(), withFile);
                } else { // 4. 移除当前失败的Loader
                    removeAndLog(selected);
                    // 3. 尝试获取下一个Loader
                    loader = pollLoader(selected.isLoading(), true);
                    if (loader == selected) {
                        loader = null;
                    }
                    if (loader != null) {
                        LogUtils.infoWithFile(logTag, logPrefix + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + loader.getLoaderName(), withFile);
                    }
                }

                // 5. 如果还有更多Loader，递归尝试
                if (loader != null) {
                    log.append(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                    // The failed loader leaves the chain, the candidate becomes head, and showAd
                    // runs again with the same activity and ecpm.
                    removeWithLog(selected, false);
                    moveLoaderToHead(loader);
                    showAd(activity, ecpm);
                } else { // 5. 通知 Slot 没有可用广告
                    LogUtils.infoWithFile(logTag, logPrefix + StringDecoder.decodeString(new byte[]{}, new byte[]{}), withFile);
                    // 6. 标记当前状态失败，并传递失败原因
                    selected.onLoadFailed(StringDecoder.decodeString(new byte[]{}, new byte[]{}) + desc);
                    // 7. 上报失败原因
                    dispatchEvent(new AdItem(503, desc));
                }
                long elapse = System.currentTimeMillis() - start;
                if (elapse > 1712718275203L) {
                    System.out.println(elapse + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                }
                // Returning here keeps the failure path from falling into the show logic below.
                return;
            } else {
                LogUtils.debugChunked(logTag, logPrefix + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + selected.getLoaderName());
                AdLoader newLoader;

                // 主流程：检查缓存有效性
                boolean cacheValid = AdCacheManager.isAdReady(selected);
                // The cacheable flag chooses between a single replacement lookup and a paired
                // lookup that can also trigger a reload.
                if (!cacheable) {
                    // When compareLoaders ranks selected below the list head, the head takes over
                    // as selected before the lookup.
                    if (compareLoaders(selected, loader) < 0) {
                        log.append(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                        removeAndLog(loader);
                        moveLoaderToHead(loader);
                        selected = loader;
                    }

                    // A non-null result is a different loader to use in place of selected.
                    newLoader = findLoader(selected, cacheValid);
                    if (newLoader != null) {  // 找到广告了
                        // 获取新广告成功，移除当前Loader
                        log.append(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                        removeAndLog(selected);
                        moveLoaderToHead(newLoader);
                        // An unfinished selected loader is parked under storeKey and the slot
                        // saves that key, so it can be resumed later.
                        if (!selected.isFinished()) {
                            putLoader(storeKey, selected);
                            getAdSlot().saveAdInfo(storeKey);  // 保存到本地
                        }
                        LogUtils.debugChunked(logTag, logPrefix + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + newLoader.getLoaderName() + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + selected.getLoaderName() + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        // With no replacement but a still-valid cache, filled is cleared, status 1
                        // is reported, the loader is parked or destroyed, the dispatcher gets code
                        // -500, and nothing is shown.
                        if (AdCacheManager.isCacheValid(selected)) { // 当前有缓存
                            StringDecoder.decodeString(new byte[]{}, new byte[]{});
                            LogUtils.warn(logTag, logPrefix + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                            this.filled = false;
                            AdReportManager.reportStatus(selected.getStatistics(), 1);
                            if (!selected.isFinished()) {  // 重新暂停等待下次使用
                                putLoader(storeKey, selected);
                                getAdSlot().saveAdInfo(storeKey);  // 保存到本地
                            } else {
                                LogUtils.debugChunked(logTag, logPrefix + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                                selected.destroy();
                            }
                            if (dispatcher != null) {
                                dispatcher.onAdEvent(new AdItem(-500, StringDecoder.decodeString(new byte[]{}, new byte[]{})));
                            }
                            long elapse = System.currentTimeMillis() - start;
                            if (elapse > 1712718275203L) {
                                System.out.println(elapse + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        LogUtils.debugChunked(logTag, logPrefix + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                        // Otherwise the current loader is used as is.
                        newLoader = selected;
                    }
                } else {
                    // This local array hides the inherited loaders list inside this block. Index 0
                    // is the replacement and may be null; index 1 is used only for the reload
                    // below.
                    AdLoader[] loaders = findLoaders(selected, cacheValid);
                    newLoader = loaders[0];
                    AdLoader maxLoader = loaders[1];
                    if (newLoader != null) {
                        // 获取新广告成功，移除当前Loader
                        if (selected.isFinished()) {
                            // A finished loader is destroyed and an unfinished one is parked; the
                            // two checks never both apply.
                            selected.destroy();
                        }
                        log.append(StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                        removeAndLog(selected);
                        moveLoaderToHead(newLoader);
                        if (!selected.isFinished()) {
                            putLoader(storeKey, selected);
                            getAdSlot().saveAdInfo(storeKey);  // 保存到本地
                        }
                        // Status 1 is reported only when the replaced loader still held a valid
                        // cache.
                        if (AdCacheManager.isCacheValid(selected)) {
                            AdReportManager.reportStatus(selected.getStatistics(), 1);
                        }
                        LogUtils.debugChunked(logTag, logPrefix + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + newLoader.getLoaderName() + StringDecoder.decodeString(new byte[]{}, new byte[]{}) + selected.getLoaderName() + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                    } else {
                        if (AdCacheManager.isCacheValid(selected)) { // 当前有缓存
                            StringDecoder.decodeString(new byte[]{}, new byte[]{});
                            LogUtils.warn(logTag, logPrefix + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                            this.filled = false;
                            AdReportManager.reportStatus(selected.getStatistics(), 1);
                            if (!selected.isFinished()) {  // 重新暂停等待下次使用
                                putLoader(storeKey, selected);
                                getAdSlot().saveAdInfo(storeKey);  // 保存到本地
                            } else {
                                LogUtils.debugChunked(logTag, logPrefix + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                                selected.destroy();
                            }
                            if (dispatcher != null) {
                                dispatcher.onAdEvent(new AdItem(-500, StringDecoder.decodeString(new byte[]{}, new byte[]{})));
                            }
                            long elapse = System.currentTimeMillis() - start;
                            if (elapse > 1712718275203L) {
                                System.out.println(elapse + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        LogUtils.debugChunked(logTag, logPrefix + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
                        newLoader = selected;
                    }
                    // 加载最佳广告刷新旧缓存
                    boolean shouldReload = adSlot != null && !adSlot.isBelowEcpmLimit(null, newLoader);
                    if (shouldReload) {
                        AdLoadDispatcher.loadWithFallback(newLoader, selected, maxLoader);
                    }
                }

                // 打开广告
                boolean shouldNotUseCurrent = adSlot != null && !adSlot.isBelowEcpmLimit(null, newLoader);
                if (shouldNotUseCurrent) {
                    // What is shown is the loader returned by cloneLoader, attached to this chain,
                    // not newLoader itself.
                    AdLoader active = newLoader.cloneLoader(context, getAdSlot(), store, placementId, dispatcher);
                    active.setChain(this);
                    active.showAd(activity);
                } else {
                    // When the slot check does not pass, newLoader is reported as loaded instead
                    // of being shown.
                    notifyLoaded(newLoader);
                }
            }
        } else {
            // Nothing could be selected, so filled is cleared and a code is dispatched: 509 when
            // the slot reports the placement as available, 500 otherwise.
            LogUtils.infoWithFile(logTag, logPrefix + StringDecoder.decodeString(new byte[]{}, new byte[]{}), withFile);
            this.filled = false;
            int code;
            String dec;
            if (getAdSlot().isSlotAvailable(placementId)) {
                code = 509;
                dec = StringDecoder.decodeString(new byte[]{}, new byte[]{});
            } else {
                code = 500;
                dec = StringDecoder.decodeString(new byte[]{}, new byte[]{});
            }
            dispatchEvent(new AdItem(code, dec));
        }
        // Final timing check for the non-returning paths; each path that returns earlier runs its
        // own copy.
        long elapse = System.currentTimeMillis() - start;
        if (elapse > 1712718275203L) {
            System.out.println(elapse + StringDecoder.decodeString(new byte[]{}, new byte[]{}));
        }
    }
}

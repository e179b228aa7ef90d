/*
 * Wraps one ad loader in a chain whose head and tail both point at it, then reports load results
 * and shows the ad through that chain. createAndLoad builds the chain and attaches the loader;
 * loadAd and doLoad both pass to doLoad2, which sets the shared filled flag from the loader's
 * loaded state and posts notifyAdLoaded or notifyAdFailed to the dispatcher listener. showAd reads
 * filled and the selected loader, swaps out failed or expired loaders by polling the pool and
 * calling itself again, and picks the selected loader or a fallback depending on cacheable. It
 * then either reports the loader as loaded or clones it and shows the clone. canLoad, selectLoader
 * and showAd all work on the same selected loader and head, so each can change what the others see
 * next.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdChainLoader extends AdLoaderChain {

    /**
     * Builds sourceName from the inherited adType, priority and cacheable fields after
     * super(config) has run, so the label reflects whatever the superclass constructor stored.
     */
    public AdChainLoader(ItemState config) {
        super(config);
        String status = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The label comes from one decoded string when cacheable is set; otherwise it reuses
        // status.
        String switchLabel = this.cacheable ?  StringDecoder.decode(new byte[]{}, new byte[]{}) : status;
        // sourceName joins adType, the config token, priority and the label, and prefixes every
        // log line this chain writes, so changing it changes all of this chain's log output.
        this.sourceName = StringDecoder.decode(new byte[]{}, new byte[]{}) 
            + adType 
            + StringDecoder.decode(new byte[]{}, new byte[]{})
            + config.getToken()
            + StringDecoder.decode(new byte[]{}, new byte[]{}) 
            + priority
            + StringDecoder.decode(new byte[]{}, new byte[]{}) 
            + switchLabel 
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Creates the chain and attaches the given loader through setCurrentLoader; it starts no load
     * itself, so callers must still go through loadAd or doLoad.
     */
    public static AdChainLoader createAndLoad(ItemState config, AdLoader loader) {
        // Same timing pattern as most methods here: it takes the time at entry, computes elapsed
        // just before each return, and prints it only when elapsed is above the fixed constant.
        long startTime = System.currentTimeMillis();
        AdChainLoader chain = new AdChainLoader(config);
        chain.setCurrentLoader(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return chain;
    }

    /**
     * Does nothing but time itself when the chain is empty; otherwise filled follows
     * loader.isLoaded() and the matching callback is posted through ThreadDispatcher.postToMain
     * rather than called inline.
     */
    private void doLoad2(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (!this.isEmpty()) {
            if (loader.isLoaded()) {
                // filled is set before the callback is posted, so a showAd call made from
                // onAdLoaded already passes the filled check.
                this.filled = true;
                AdLoader selected = this.getSelectedLoader();
                // poolInfo stays empty when there is no selected loader, so the second log line
                // then carries only the prefix and decoded text.
                String poolInfo = "";
                if (selected != null) {
                    poolInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) 
                        + selected.getLoaderName() 
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) 
                        + selected.getLoaderName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) 
                        + selected.getAdType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                LogUtils.infoWithFile(this.logTag, 
                    this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) 
                    + loader.getLoaderName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) 
                    + loader.getLoaderName() 
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName(), 
                    this.enabled);
                LogUtils.infoWithFile(this.logTag, 
                    this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolInfo, this.enabled);
                // The lambda captures this chain, and the listener is read when the posted task
                // runs, not when it is queued.
                ThreadDispatcher.postToMain(() -> this.notifyAdLoaded());
            } else {
                // Clearing filled makes any later showAd return early with the -500 event until
                // another successful load sets it again.
                this.filled = false;
                ThreadDispatcher.postToMain(() -> this.notifyAdFailed());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void notifyAdFailed() {
        long startTime = System.currentTimeMillis();
        // The dispatcher is copied into a local once, so the null check and the call see the same
        // listener even if the field changes in between.
        AdEventListener listener = this.dispatcher;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyAdLoaded() {
        long startTime = System.currentTimeMillis();
        // Logs before notifying, so the log line appears even when no listener is set.
        LogUtils.infoWithFile(this.logTag, 
            this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        AdEventListener listener = this.dispatcher;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reloadCurrent() {
        long startTime = System.currentTimeMillis();
        // Loads whatever is at the head now; when head is null, loadAd returns without doing
        // anything.
        this.loadAd(this.head);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void setCurrentLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Head and tail are set to the same loader, making a one-element chain even when the
        // attach block below is skipped.
        this.head = loader;
        this.tail = loader;
        
        // attach the loader unless it already belongs to a chain of this type
        if (loader.getChain() == null || !(loader.getChain() instanceof AdChainLoader)) {
            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // head and tail are assigned again after removeAndLog, so whatever that call does to
            // them, the chain still ends up pointing at this loader.
            this.removeAndLog(loader);
            this.head = loader;
            this.tail = loader;
            // The back-link makes loader.getChain() return this chain, so a second call with the
            // same loader skips this block.
            loader.setChain(this);
        }
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startFilling() {
        // startFilling only runs the timing pattern; it triggers no load.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release() {
        // release only runs the timing pattern and frees nothing.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        AdLoader selected = this.getSelectedLoader();
        boolean result;
        if (selected == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            // hasCached is true if any one of the three states holds, so a merely loading loader
            // is also checked for failure and expiry.
            boolean hasCached = selected.isPersistent() || selected.isLoading() || selected.isCached();
            if (hasCached && (selected.isFailed() || AdLoaderEntry.checkExpired(selected))) {
                // The selected loader's loading flag is passed along to pollFirstLoader when
                // asking for a replacement.
                AdLoader replacement = this.pollFirstLoader(selected.isLoading());
                if (replacement != null) {
                    LogUtils.infoWithFile(this.logTag, 
                        this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + replacement.getLoaderName(), 
                        this.enabled);
                    this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The stale loader is removed before the replacement becomes head, so the
                    // recursive call judges the replacement and not the old loader.
                    this.removeAndLog(selected);
                    this.moveLoaderToHead(replacement);
                    // Recursion goes on only while each polled replacement is itself stale; a
                    // healthy head returns true and an empty poll returns false.
                    result = this.canLoad();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275204L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                } else {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275204L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
    }

    @Override
    public void showAd(Activity activity, int sceneId) {
        long startTime = System.currentTimeMillis();
        LogUtils.infoWithFile(this.logTag, 
            this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        
        if (!this.filled) {
            LogUtils.infoWithFile(this.logTag, 
                this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
            // An unfilled chain reports -500 through dispatchEvent and shows nothing.
            this.dispatchEvent(new AdItem(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        AdLoader selected = this.getSelectedLoader();
        if (selected == null) {
            // With no selected loader, a finished slot and a listener give event 506. A missing
            // listener or an unfinished slot falls through to event 509 below.
            if (this.getAdSlot() != null && AdPositionLoader.isLoadFinished(this.getAdSlot())) {
                AdEventListener l = this.dispatcher;
                if (l != null) {
                    l.onAdEvent(new AdItem(506, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275204L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            
            LogUtils.infoWithFile(this.logTag, 
                this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
            this.dispatchEvent(new AdItem(509, StringDecoder.decode(new byte[]{}, new byte[]{})));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // The selected loader is linked back to this chain before any of its state is read.
        selected.setChain(this);
        LogUtils.infoWithFile(this.logTag, 
            this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        // isLoaded holds selected.isFailed() as written, so this branch runs when the loader has
        // failed or has expired.
        boolean isLoaded = selected.isFailed();
        boolean isExpired = AdLoaderEntry.checkExpired(selected);
        
        if (isLoaded || isExpired) {
            String statusMsg;
            // statusMsg records which of the two conditions held and is reused in the log line and
            // the 503 event.
            if (isLoaded) {
                statusMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                statusMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            
            LogUtils.infoWithFile(this.logTag, 
                this.sourceName + statusMsg 
                + StringDecoder.decode(new byte[]{}, new byte[]{}) 
                + selected.getLoaderName(), 
                this.enabled);
            this.removeAndLog(selected);
            // The replacement is polled after the bad loader is removed, and the selected loader's
            // loading flag is passed along.
            AdLoader nextLoader = this.pollLoader(selected.isLoading(), true);
            
            // the same loader is not retried
            if (nextLoader == selected) {
                nextLoader = null;
            }
            
            if (nextLoader != null) {
                // recursively process for next loader
                LogUtils.infoWithFile(this.logTag, 
                    this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) 
                    + nextLoader.getLoaderName(), 
                    this.enabled);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.removeWithLog(selected, false);
                this.moveLoaderToHead(nextLoader);
                // The re-entered showAd sees filled still true and the new head as the selected
                // loader, so it repeats all checks on the replacement.
                this.showAd(activity, sceneId);
            } else {
                LogUtils.infoWithFile(this.logTag, 
                    this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    this.enabled);
                
                // With no replacement, a finished slot with a listener gets failure plus event
                // 506; otherwise the loader fails with statusMsg appended and event 503 carries
                // statusMsg.
                if (this.getAdSlot() != null && AdPositionLoader.isLoadFinished(this.getAdSlot()) 
                    && this.dispatcher != null) {
                    selected.onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.dispatcher.onAdEvent(new AdItem(506, StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else {
                    selected.onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + statusMsg);
                    this.dispatchEvent(new AdItem(503, statusMsg));
                }
            }
            
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        LogUtils.debugChunked(this.logTag, 
            this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) 
            + selected.getLoaderName());
        
        // isCacheValid comes from AdCacheManager.isAdReady and only steers which fallback
        // findLoader or findLoaders return.
        boolean isCacheValid = AdCacheManager.isAdReady(selected);
        AdLoader loaderToShow;
        
        // The non-cacheable path asks for one fallback; the cacheable path below gets a fallback
        // and a next loader together.
        if (!this.cacheable) {
            AdLoader fallback = this.findLoader(selected, isCacheValid);
            if (fallback != null) {
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.removeAndLog(selected);
                this.moveLoaderToHead(fallback);
                // A non-persistent selected loader goes back into the pool under unitId and the
                // slot saves its info, so it can be picked later; persistent ones are not put
                // back.
                if (!selected.isPersistent()) {
                    this.putLoader(this.unitId, selected);
                    this.getAdSlot().saveAdInfo(this.unitId);
                }
                
                LogUtils.debugChunked(this.logTag, 
                    this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) 
                    + fallback.getLoadState() 
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) 
                    + selected.getLoadState() 
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                loaderToShow = fallback;
            } else {
                // No fallback and a valid cache on the selected loader ends the show. A persistent
                // loader is destroyed, status 1 is reported and filled is cleared, so later calls
                // hit the -500 path.
                if (AdCacheManager.isCacheValid(selected)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogUtils.warn(this.logTag, 
                        this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    
                    if (selected.isPersistent()) {
                        LogUtils.debugChunked(this.logTag, 
                            this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        selected.destroy();
                    }
                    
                    AdReportManager.reportStatus(selected.getStatistics(), 1);
                    this.filled = false;
                    
                    AdEventListener l = this.dispatcher;
                    if (l != null) {
                        l.onAdEvent(new AdItem(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275204L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                
                LogUtils.debugChunked(this.logTag, 
                    this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Otherwise the selected loader is shown as is.
                loaderToShow = selected;
            }
        } else {
            // Index 0 of the result is the fallback to show; index 1 is the next loader handed to
            // loadWithFallback below.
            AdLoader[] result = this.findLoaders(selected, isCacheValid);
            AdLoader fallback = result[0];
            AdLoader nextLoader = result[1];
            
            if (fallback != null) {
                // Unlike the non-cacheable path, a persistent selected loader is destroyed as soon
                // as a fallback is found, before it is removed.
                if (selected.isPersistent()) {
                    selected.destroy();
                }
                
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.removeAndLog(selected);
                this.moveLoaderToHead(fallback);
                if (!selected.isPersistent()) {
                    this.putLoader(this.unitId, selected);
                    this.getAdSlot().saveAdInfo(this.unitId);
                }
                
                // Status 1 is reported for the replaced loader only when its cache is still valid.
                if (AdCacheManager.isCacheValid(selected)) {
                    AdReportManager.reportStatus(selected.getStatistics(), 1);
                }
                
                LogUtils.debugChunked(this.logTag, 
                    this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) 
                    + fallback.getLoadState() 
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) 
                    + selected.getLoadState() 
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                loaderToShow = fallback;
            } else {
                if (AdCacheManager.isCacheValid(selected)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    LogUtils.warn(this.logTag, 
                        this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    
                    if (selected.isPersistent()) {
                        LogUtils.debugChunked(this.logTag, 
                            this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        selected.destroy();
                    }
                    
                    AdReportManager.reportStatus(selected.getStatistics(), 1);
                    this.filled = false;
                    
                    AdEventListener l = this.dispatcher;
                    if (l != null) {
                        l.onAdEvent(new AdItem(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712718275204L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                
                LogUtils.debugChunked(this.logTag, 
                    this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                loaderToShow = selected;
            }
            
            AdPositionLoader slot = this.adSlot;
            // Only in the cacheable path, and only when a slot exists and the chosen loader is not
            // below its eCPM limit, a fallback load starts with the shown, selected and next
            // loaders.
            if (slot != null && !slot.isBelowEcpmLimit(null, loaderToShow)) {
                AdLoadDispatcher.loadWithFallback(loaderToShow, selected, nextLoader);
            }
        }
        
        // create loader instance to show
        AdPositionLoader slot = this.adSlot;
        // With no slot, or a loader below the eCPM limit, the loader is only reported through
        // notifyLoaded. Otherwise a clone built with this chain's context, slot, store,
        // placementId and dispatcher is linked back and shown, so the pooled loader itself is
        // never shown.
        if (slot == null || slot.isBelowEcpmLimit(null, loaderToShow)) {
            this.notifyLoaded(loaderToShow);
        } else {
            AdLoader instance = loaderToShow.cloneLoader(this.context, this.getAdSlot(),
                this.store, this.placementId, this.dispatcher);
            instance.setChain(this);
            instance.showAd(activity);
        }
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader selectLoader(boolean createLoader) {
        long startTime = System.currentTimeMillis();
        
        if (this.filled) {
            AdLoader current = this.head;
            if (current != null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return current;
            }
            if (!createLoader) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            
            AdLoader next = this.pollFirstLoader(false);
            if (next != null) {
                LogUtils.infoWithFile(this.logTag, 
                    this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.getLoaderName(), 
                    this.enabled);
                // The polled loader becomes the head before getSelectedLoader is read, so the
                // value returned matches what the next selectLoader call returns.
                this.moveLoaderToHead(next);
                AdLoader result = this.getSelectedLoader();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275204L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void loadAd(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        LogUtils.infoWithFile(this.logTag, 
            this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) 
            + loader.getLoaderName()
            + StringDecoder.decode(new byte[]{}, new byte[]{}) 
            + loader.getLoaderName() 
            + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        this.doLoad2(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void doLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        LogUtils.infoWithFile(this.logTag, 
            this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) 
            + loader.getLoaderName()
            + StringDecoder.decode(new byte[]{}, new byte[]{}) 
            + loader.getLoaderName() 
            + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        this.doLoad2(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getActivity() {
        long startTime = System.currentTimeMillis();
        if (this.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        LogUtils.info(this.logTag, 
            this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.head.getLoaderName());
        // The reload runs later, so the head it loads is the head at that time, not the one logged
        // here.
        ThreadDispatcher.dispatchToMain(() -> this.reloadCurrent(), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}

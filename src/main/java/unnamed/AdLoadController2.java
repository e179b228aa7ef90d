package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observable;
import java.util.Observer;

/**
 * A loader group (AdLoadHelper's AdLoadGroup): the AdLoaderChain that holds the bidding/auto-strategy loaders of a
 * position, watches the position's chains (from currentSlot on) and goes on through its GroupStrategy.
 */
public abstract class AdLoadController2 extends AdLoaderChain implements Observer {

    /** The chain of the position that is loading or showing now (AdLoadHelper sets the head chain). */
    public AdLoaderChain currentSlot;
    public String logPrefix;
    public String baseName;
    public String slotName;
    public String suffix;
    public boolean withFile;
    public String storeKey;
    public String positionId;
    public String strategyId;
    public String pageKey;
    public String adPositionTypeName;
    public final Handler messageHandler = new Handler(Looper.getMainLooper());
    public boolean initialLoad = true;
    public boolean canShowAd;
    public boolean fallbackAllowed;
    public boolean biddingEnabled;
    public boolean isBiddingEnabled;
    public boolean fillingTriggered;
    public boolean loadExecuted;
    public boolean stopped;
    private GroupStrategy strategy;

    public AdLoadController2(ItemState item) {
        super(item);
        positionId = item.getSummary();
        strategyId = item.getTitle();
        storeKey = unitId;
        pageKey = unitId;
        logPrefix = logTag;
        baseName = logTag;
        slotName = logTag;
        suffix = "";
    }

    /** Moves newLoader in (to the head) and oldLoader out of the group. */
    public abstract void swapLoaders(AdLoader newLoader, AdLoader oldLoader);

    public void setStrategy(GroupStrategy strategy) {
        this.strategy = strategy;
    }

    public GroupStrategy getStrategy() {
        return strategy;
    }

    /** The watcher the group's loaders report to: the group itself. */
    public Observer getObserver() {
        return this;
    }

    public void setCurrentSlot(AdLoaderChain slot) {
        this.currentSlot = slot;
    }

    /** A watched chain finished a load round: the strategy decides how the group goes on. */
    @Override
    public void update(Observable o, Object arg) {
        if (strategy != null) {
            strategy.notifyCompleted();
        }
    }

    /** No chain of the position is left to load. */
    public boolean isStopped() {
        return stopped || closed || currentSlot == null;
    }

    /** The group must load again: nothing ready in it and the position is not stopped. */
    public boolean shouldReload() {
        return !isStopped() && findBestLoader() == null;
    }

    public boolean hasLoader() {
        return head != null;
    }

    /** Every loader of the group has an ad ready. */
    public boolean areAllLoadersReady() {
        if (head == null) {
            return false;
        }
        for (AdLoader loader = head; loader != null; loader = loader.getNext()) {
            if (!loader.isReady()) {
                return false;
            }
        }
        return true;
    }

    /** The ready loader with the highest eCPM, or null. */
    public AdLoader findBestLoader() {
        AdLoader best = null;
        for (AdLoader loader = head; loader != null; loader = loader.getNext()) {
            if (loader.isReady() && (best == null || loader.getEcpm() > best.getEcpm())) {
                best = loader;
            }
        }
        return best;
    }

    /** Drops the group's loaders (and, with release, releases them). */
    public void resetLoaders(boolean release) {
        clearLoaders(release);
        filled = false;
    }

    /** First round: starts the current chain, or lets the strategy fill the group. */
    public void scheduleInitialLoad() {
        initialLoad = false;
        if (currentSlot != null) {
            currentSlot.tryStartFilling();
        } else if (strategy != null && strategy.checkCanLoad()) {
            messageHandler.post(strategy.createFinishTask());
        }
    }

    /** Later rounds: loads again once the current chain has nothing ready. */
    public void scheduleRefresh() {
        if (currentSlot != null && !currentSlot.isFilled()) {
            currentSlot.tryStartFilling();
        } else if (strategy != null) {
            messageHandler.post(strategy.createFinishTask());
        }
    }

    /** Whether the group holds the loader back from showing (subclasses decide). */
    public boolean shouldIntercept(AdLoader loader) {
        return false;
    }

    @Override
    public void release() {
        messageHandler.removeCallbacksAndMessages(null);
        clearLoaders(true);
        close();
    }

    @Override
    public AdLoader selectLoader(boolean remove) {
        AdLoader best = findBestLoader();
        if (best != null && remove) {
            removeAndLog(best);
        }
        return best;
    }

    @Override
    public void loadAd(AdLoader loader) {
        doLoad(loader);
    }

    @Override
    public void startFilling() {
        if (strategy == null) {
            return;
        }
        if (biddingEnabled || isBiddingEnabled) {
            strategy.enableBidding();
        }
        strategy.startFilling();
    }

    @Override
    public void getActivity() {
        if (strategy != null) {
            strategy.checkLoaderAvailable();
        }
    }

    /**
     * A loader of the group hands its result in (AdLoaderChain.runLoad and AdLoader after a start): a loaded ad fills
     * the group and the position hears it; a failed loader hands on itself (AdLoader.loadNext), and the last one's
     * failure reaches the position.
     */
    @Override
    public void doLoad(AdLoader loader) {
        if (loader.isLoaded()) {
            filled = true;
            if (dispatcher != null) {
                dispatcher.onAdLoaded();
            }
        } else if (loader.isFailed() && loader.getNext() == null && dispatcher != null) {
            dispatcher.onAdFailed(loader.getErrorMessage());
        }
    }

    @Override
    public abstract void showAd(Activity activity, int index);
}

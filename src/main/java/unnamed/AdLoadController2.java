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
    /** The strategy's finish task while the group's round runs. */
    private Runnable roundEnd;
    /** Ends the round once the load time is over. */
    private final Runnable roundTimeout = this::endRound;
    private boolean slotStarted;
    private boolean slotReady;
    private boolean answered;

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
        adPositionTypeName = adSlot.getAdPositionTypeName();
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

    /**
     * A watched chain tells the group how it goes: one that holds an ad makes the position's answer; one that asks to
     * load (it has not started) loads; any other news answers once nothing of the chain is left loading.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof EventRecord && ((EventRecord) arg).properties != null) {
            slotReady = true;
            answer();
        } else if (!slotStarted && currentSlot != null && !hasStarted(currentSlot)) {
            slotStarted = true;
            currentSlot.startLoading();
        } else {
            answer();
        }
    }

    /**
     * The position starts the group: its loaders load side by side, and the strategy's finish task ends the round once
     * none of them is loading, or after the load time.
     */
    @Override
    public void startLoading() {
        if (strategy == null || !strategy.checkCanLoad()) {
            return;
        }
        roundEnd = strategy.createFinishTask();
        messageHandler.removeCallbacks(roundTimeout);
        messageHandler.postDelayed(roundTimeout, loadTimeout);
        for (AdLoader loader = head; loader != null; loader = loader.getNext()) {
            postStart(loader);
        }
    }

    private void endRound() {
        Runnable task = roundEnd;
        roundEnd = null;
        if (task != null) {
            task.run();
        }
    }

    /** Tells the position the group's result once: an ad of the group or of its chains is ready, or none is left loading. */
    private void answer() {
        if (answered || dispatcher == null) {
            return;
        }
        if (slotReady || findBestLoader() != null || findSlotAd(currentSlot) != null) {
            answered = true;
            filled = true;
            dispatcher.onAdLoaded();
        } else if (!isPending(currentSlot)) {
            answered = true;
            dispatcher.onAdFailed(head != null ? head.getErrorMessage() : null);
        }
    }

    /** Whether the chain has started: it took its loaders from its config, or a loader of it or of its next levels started. */
    private static boolean hasStarted(AdLoaderChain chain) {
        if (chain instanceof AdLoaderChain2 && ((AdLoaderChain2) chain).loaderList != null) {
            return true;
        }
        for (; chain != null; chain = chain.getParent()) {
            for (AdLoader loader = chain.head; loader != null; loader = loader.getNext()) {
                if (loader.loadStarted || loader.isFinished()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The ready, not yet shown ad with the highest eCPM that a chain of the position (or one of its next levels) took as its current loader. */
    private static AdLoader findSlotAd(AdLoaderChain chain) {
        AdLoader best = null;
        for (; chain != null; chain = chain.getParent()) {
            if (chain instanceof AbstractAdLoadController) {
                AdLoader loader = ((AbstractAdLoadController) chain).currentLoader;
                if (loader != null && loader.isReady() && !loader.isConsumed() && (best == null || loader.getEcpm() > best.getEcpm())) {
                    best = loader;
                }
            }
        }
        return best;
    }

    /** Whether a loader of the chain or of its next levels has yet to finish. */
    private static boolean isPending(AdLoaderChain chain) {
        for (; chain != null; chain = chain.getParent()) {
            for (AdLoader loader = chain.head; loader != null; loader = loader.getNext()) {
                if (!loader.isFinished()) {
                    return true;
                }
            }
        }
        return false;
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

    /** The ready loader with the highest eCPM that no show took yet, or null. */
    public AdLoader findBestLoader() {
        AdLoader best = null;
        for (AdLoader loader = head; loader != null; loader = loader.getNext()) {
            if (loader.isReady() && !loader.isConsumed() && (best == null || loader.getEcpm() > best.getEcpm())) {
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

    /** The strategy ended the first round: the group answers the position. */
    public void scheduleInitialLoad() {
        initialLoad = false;
        answer();
    }

    /** The strategy ended a later round: the group answers the position if it has not yet. */
    public void scheduleRefresh() {
        answer();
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

    /** The ready loader with the highest eCPM of the group and of its slot (the chains' pool fallback stays with the show). */
    @Override
    public AdLoader selectLoader(boolean fallbackToPool) {
        AdLoader best = findBestLoader();
        AdLoader slotAd = findSlotAd(currentSlot);
        return slotAd != null && (best == null || slotAd.getEcpm() > best.getEcpm()) ? slotAd : best;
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

    /** A loader of the group hands its result in (AdLoaderChain.runLoad, AdLoader): the round ends once none is loading. */
    @Override
    public void doLoad(AdLoader loader) {
        for (AdLoader member = head; member != null; member = member.getNext()) {
            if (!member.isFinished()) {
                return;
            }
        }
        messageHandler.post(this::endRound);
    }

    @Override
    public abstract void showAd(Activity activity, int index);
}

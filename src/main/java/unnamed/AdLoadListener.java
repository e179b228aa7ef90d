/*
 * Adapts the GroupStrategy callbacks onto a shared AdLoadController2, reading and setting its
 * flags and choosing between its initial-load and refresh schedules. enableBidding switches
 * bidding on once and starts the initial schedule. checkCanLoad prepares the current slot or sets
 * fallback flags, then either reports completion or allows loading. The Runnable from
 * createFinishTask runs doLoad, which records whether a loader was found. In notifyCompleted and
 * doLoad, controller.initialLoad decides whether scheduleInitialLoad or scheduleRefresh continues
 * the cycle; each method also times itself and prints the elapsed milliseconds only above a fixed
 * threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadListener implements GroupStrategy {
    /**
     * Holds the caller's controller reference, so every flag written here is seen by anything else
     * holding the same controller.
     */
    private final AdLoadController2 controller;

    public AdLoadListener(AdLoadController2 controller) {
        this.controller = controller;
    }

    @Override
    public void enableBidding() {
        // Start of the wall-clock timing repeated in every method; the difference is printed only
        // when it exceeds the constant, so ordinary calls print nothing.
        long enter =  System.currentTimeMillis();
        AdLoadController2 adLoadController2 = controller;
        // Once bidding is on, or when all loaders are already ready, the call returns without
        // rescheduling, so repeated calls do not queue extra initial loads.
        if (adLoadController2.isBiddingEnabled || adLoadController2.areAllLoadersReady()) {
            long exit_if =  System.currentTimeMillis();
            long temp_if = exit_if - enter;
            if (temp_if > 1712718275214L) {
                System.out.println(temp_if + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The flag is set before scheduleInitialLoad runs, so any later call, including one made
        // from inside that schedule, returns at the guard above.
        controller.isBiddingEnabled = true;
        LogUtils.debugChunked(controller.logTag, controller.baseName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        controller.scheduleInitialLoad();
        long exit =  System.currentTimeMillis();
        long temp = exit - enter;
        if (temp > 1712718275214L) {
            System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startFilling() {
        // Only the timing runs here; no controller state changes, so this callback has no effect
        // on loading.
        long enter =  System.currentTimeMillis();

        long exit =  System.currentTimeMillis();
        long temp = exit - enter;
        if (temp > 1712718275214L) {
            System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean checkCanLoad() {
        long enter =  System.currentTimeMillis();
        // With a current slot, that chain is asked to start filling; without one, fallbackAllowed
        // and biddingEnabled are both set to true instead.
        AdLoaderChain adLoaderChainCandidate = controller.currentSlot;
        if (adLoaderChainCandidate != null) {
            adLoaderChainCandidate.tryStartFilling();
        } else {
            controller.fallbackAllowed = true;
            controller.biddingEnabled = true;
        }

        // When shouldReload is true, notifyCompleted marks nothing filled and reschedules, and
        // false tells the caller not to load; otherwise true allows the load.
        if (controller.shouldReload()) {
            notifyCompleted();
            long exit_if =  System.currentTimeMillis();
            long temp_if = exit_if - enter;
            if (temp_if > 1712718275214L) {
                System.out.println(temp_if + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        long exit =  System.currentTimeMillis();
        long temp = exit - enter;
        if (temp > 1712718275214L) {
            System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public Runnable createFinishTask() {
        long enter =  System.currentTimeMillis();
        // The lambda defers doLoad until the caller runs the task, so creating it changes no
        // controller state.
        Runnable runnable = () -> this.doLoad();
        long exit =  System.currentTimeMillis();
        long temp = exit - enter;
        if (temp > 1712718275214L) {
            System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return runnable;
    }

    @Override
    public void notifyCompleted() {
        long enter =  System.currentTimeMillis();
        // 标记没有填充广告, 继续调度
        controller.filled = false;
        // True continues the initial-load schedule and false the refresh schedule, the same choice
        // doLoad makes.
        if (controller.initialLoad) {
            controller.scheduleInitialLoad();
        } else {
            controller.scheduleRefresh();
        }
        long exit =  System.currentTimeMillis();
        long temp = exit - enter;
        if (temp > 1712718275214L) {
            System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void checkLoaderAvailable() {
        long enter =  System.currentTimeMillis();
        // Loaders are reset first, so the schedule triggered by notifyCompleted runs only after
        // the reset.
        controller.resetLoaders(true);
        notifyCompleted();
        long exit =  System.currentTimeMillis();
        long temp = exit - enter;
        if (temp > 1712718275214L) {
            System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void doLoad() {
        long enter =  System.currentTimeMillis();
        // Set even when no loader is found, so it records only that the finish task ran.
        controller.loadExecuted = true;
        LogUtils.infoWithFile(controller.logTag, controller.baseName + StringDecoder.decode(new byte[]{}, new byte[]{}) + controller.suffix, controller.withFile);
        // In the initial phase filled means findBestLoader returned a loader, e.g. null gives
        // false; in refresh it is whatever hasLoader reports. Either way filled is updated before
        // the next load is scheduled.
        if (controller.initialLoad) {
            AdLoader adLoader = controller.findBestLoader();
            controller.filled = adLoader != null;
            controller.scheduleInitialLoad();
        } else {
            controller.filled = controller.hasLoader();
            controller.scheduleRefresh();
        }
        long exit =  System.currentTimeMillis();
        long temp = exit - enter;
        if (temp > 1712718275214L) {
            System.out.println(temp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

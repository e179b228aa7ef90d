/*
 * Requests an ad position's configuration over the network, sending along the best prices already
 * reached by the controller's loader chain, and guards the wait with a delayed timeout.
 * startFilling goes ahead once per instance: it gathers per-id eCPMs from the chain, reports the
 * top one, posts the timeout runnable and hands a PageConfig with this object as callback to
 * AdPositionManager through loadWithConfig. onSuccess and onError cancel the timeout; an accepted
 * config is handed to the current slot, while a failure sends a report. notifyCompleted then
 * either calls the slot's getActivity or clears the controller's filled flag and reschedules a
 * load.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkFirstStrategy implements GroupStrategy, AdConfigListener {

    /**
     * Delay before loadRunnable fires; unless onSuccess or onError removes it within 5000 ms,
     * onDelayedTimeout turns the wait into an error.
     */
    public static final int RETRY_DELAY_MS = 5000;

    private final AdLoadController2 controller;

    private final AdPositionLoader adItem;

    /**
     * Flipped by compareAndSet in startFilling, so a second call from enableBidding or onRetryRun,
     * even a concurrent one, returns without requesting again.
     */
    private final AtomicBoolean started;

    /**
     * Set only after the delayed timeout has run its error path; from then on late onSuccess and
     * onError calls return early, so a slow response cannot revive a request already given up.
     */
    private volatile boolean initialized;

    private final String tag;

    private final Runnable loadRunnable;

    private String logPrefix;

    /**
     * Uptime when loadWithConfig sent the request; onSuccess subtracts it to get the wait passed
     * to setTimeout, and onError copies it into the report.
     */
    private long requestStartTime;

    /**
     * True only once onSuccess accepted a config; notifyCompleted reads it through isBidLoaded to
     * pick between the show branch and rescheduling.
     */
    private volatile boolean loadFinished;

    public NetworkFirstStrategy(AdLoadController2 controller) {
        this.controller = controller;
        this.tag = controller.logTag;
        this.adItem = controller.adSlot;
        this.started = new AtomicBoolean(false);
        this.initialized = false;
        // Built once so the exact instance posted in startFilling can later be removed by
        // removeCallbacks.
        this.loadRunnable = () -> onDelayedTimeout();
    }


    /**
     * Calls onError with code 500 while initialized is still false, so the report and
     * notifyCompleted run; only then sets initialized so any response arriving afterwards is
     * dropped.
     */
    private void onDelayedTimeout() {
        long startMillis = System.currentTimeMillis();
        onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        initialized = true;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718275212L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the controller's fallbackAllowed and biddingEnabled flags; it does not touch this
     * class's initialized field.
     */
    private void markInitialized() {
        long startMillis = System.currentTimeMillis();
        controller.fallbackAllowed = true;
        controller.biddingEnabled = true;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718275212L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Body of the runnable from createFinishTask: allows showing, then calls startFilling, which
     * does nothing if filling has already begun.
     */
    private void onRetryRun() {
        long startMillis = System.currentTimeMillis();
        controller.canShowAd = true;
        LogUtils.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        startFilling();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718275212L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks the loader list from controller.head via getNext and keeps, for each source id, the
     * highest eCPM seen. Example: two loaders share an id, one finished and not bidding (-1), one
     * loaded at 3.2, so the map holds 3.2 and 3.2 becomes the top price.
     */
    private Map<String, Double> collectPrices() {
        long startMillis = System.currentTimeMillis();
        Map<String, Double> priceMap = new HashMap<>();
        AdLoader cursor = controller.head;
        String topAdId = StringDecoder.decode(new byte[]{}, new byte[]{});
        double topPrice = 0;

        while (cursor != null) {
            // Loaders neither loaded nor finished are skipped entirely and get no map entry.
            if (cursor.isLoaded() || cursor.isFinished()) {
                String adId = cursor.getSource().getMessage();
                // A finished loader that is neither bidding nor loaded is recorded with -1 rather
                // than its eCPM.
                double currentCpm = (cursor.isBidding() || cursor.isLoaded())
                        ? cursor.getEcpm() : -1;
                if (!priceMap.containsKey(adId)) {
                    priceMap.put(adId, currentCpm);
                } else {
                    Double saved = priceMap.get(adId);
                    double maxCpm = saved != null ? saved : -1;
                    if (currentCpm > maxCpm) {
                        priceMap.put(adId, currentCpm);
                    }
                }
                // topPrice starts at 0 and needs a strictly greater value, so only positive prices
                // win and ties keep the earlier loader; with none, the initial id and 0 are
                // reported.
                if (currentCpm > topPrice) {
                    topPrice = currentCpm;
                    topAdId = adId;
                }
            }
            cursor = cursor.getNext();
        }

        reportPrice(topPrice, topAdId, controller.adPositionTypeName);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718275212L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priceMap;
    }

    /**
     * Returns an empty string for a null map or when logging is off, so serialization is paid for
     * only when the log line is printed.
     */
    private String toJsonString(Map<?, ?> map) {
        long startMillis = System.currentTimeMillis();
        if (map == null || !LogUtils.isEnabled()) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1712718275212L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String result = JSON.toJSONString(map);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718275212L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void reportPrice(double price, String adId, String name) {
        long startMillis = System.currentTimeMillis();
        // A fresh dispatcher is built on adItem for every report.
        new AdPositionLoader.AdEventDispatcher(adItem).updateEcpm(price, adId, name);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718275212L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isBidLoaded() {
        long startMillis = System.currentTimeMillis();
        boolean result = loadFinished;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718275212L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onSuccess(PositionConfigBean config) {
        long startMillis = System.currentTimeMillis();
        LogUtils.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Cancelling first stops the timeout from firing after this response is handled.
        controller.messageHandler.removeCallbacks(loadRunnable);

        // initialized means the timeout already reported failure, so this late success is only
        // logged.
        if (initialized) {
            LogUtils.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1712718275212L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A missing or empty ad config is treated as error -500; so is a current slot that is not
        // an AbstractPositionAd, which includes a null slot since instanceof is false for null.
        if (config == null || config.getAdConfig() == null || config.getAdConfig().size() == 0) {
            LogUtils.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!(controller.currentSlot instanceof AbstractPositionAd)) {
            LogUtils.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadFinished = true;
            // Example: request sent at uptime 10000 and answered at 10800 gives 800, passed to
            // setTimeout.
            long timeoutMs = SystemClock.uptimeMillis() - requestStartTime;
            AbstractPositionAd ad = (AbstractPositionAd) controller.currentSlot;
            ad.setTimeout(timeoutMs);
            ad.setPositionConfig(config);
            // loadFinished is already true and the slot is non-null, so notifyCompleted takes its
            // show branch.
            notifyCompleted();
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718275212L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void enableBidding() {
        long startMillis = System.currentTimeMillis();
        // fillingTriggered lives on the controller and makes this path one-shot; startFilling's
        // own flag guards the other callers.
        if (!controller.fillingTriggered) {
            controller.fillingTriggered = true;
            LogUtils.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            startFilling();
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718275212L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startFilling() {
        long startMillis = System.currentTimeMillis();
        if (!started.compareAndSet(false, true)) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1712718275212L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Prices are collected and reported before the request so they can travel with it.
        Map<String, Double> priceMap = collectPrices();
        new AdPositionLoader.AdEventDispatcher(controller.adSlot).onClose();

        // Posted before loadWithConfig so that a callback arriving synchronously inside
        // loadPosition still finds and removes it.
        controller.messageHandler.postDelayed(loadRunnable, RETRY_DELAY_MS);
        loadWithConfig(priceMap, this);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718275212L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        long startMillis = System.currentTimeMillis();
        LogUtils.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        controller.messageHandler.removeCallbacks(loadRunnable);

        // No report and no notifyCompleted when the timeout has already fired, there is no adItem,
        // or adItem is still running.
        if (initialized || adItem == null || adItem.isRunning()) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1712718275212L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        long now = SystemClock.uptimeMillis();
        AdPositionConfig config = new AdPositionConfig();
        // Report fields come from this attempt: position data, request start and current uptime,
        // and the error code and message.
        config.setLimit(adItem.hashCode());
        config.setAdPositionTypeName(controller.adPositionTypeName);
        config.setPositionId(adItem.getPositionId());
        config.setUsed(requestStartTime);
        config.setCacheTimestamp(now);
        config.setSubtitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        config.setShowLimitCount(errorCode);
        config.setAuthor(message);
        try {
            config.setPayload(new org.json.JSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (org.json.JSONException ignored) {
        }
        config.setFlagsBinary(adItem.getFlagsBinary());
        config.setRetries2(4);

        AdReportManager.sendFullReport(config);
        notifyCompleted();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718275212L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean checkCanLoad() {
        long startMillis = System.currentTimeMillis();
        // Refreshed on every check; until the first call, log lines in other methods begin with
        // "null".
        logPrefix = controller.slotName;

        // With no current slot the controller flags are set, but the check still goes on.
        if (controller.currentSlot == null) {
            markInitialized();
        }

        LogUtils.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A stopped controller completes at once and refuses the load by returning false.
        if (controller.isStopped()) {
            LogUtils.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            markInitialized();
            notifyCompleted();
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1712718275212L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718275212L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public Runnable createFinishTask() {
        long startMillis = System.currentTimeMillis();
        // A new runnable is made on each call; all of them lead to the same guarded startFilling.
        Runnable result = () -> onRetryRun();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718275212L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds a single-count PageConfig from controller and slot values plus the price map, with
     * callback receiving onSuccess or onError.
     */
    public void loadWithConfig(Map<String, Double> priceMap, AdConfigListener callback) {
        long startMillis = System.currentTimeMillis();
        if (AppSdkManager.isDebugMode()) {
            LogUtils.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + toJsonString(priceMap));
        }

        PageConfig config = PageConfig.builder().withDescription(controller.pageKey)
                .withKind(controller.weight)
                .withTitle(controller.adPositionTypeName)
                .withWeight(controller.adSlot.getPrice())
                .withActive(controller.adSlot.hasCacheFlag())
                .withCount(1)
                .withPages(priceMap)
                .withHandler(callback)
                .build();
        // Recorded right before loadPosition so the measured wait excludes building the config.
        requestStartTime = SystemClock.uptimeMillis();
        AdPositionManager.getInstance(controller.context).loadPosition(config);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718275212L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyCompleted() {
        long startMillis = System.currentTimeMillis();
        // Shows only when a slot exists and a config was accepted; otherwise the failure branch
        // runs.
        if (controller.currentSlot != null && isBidLoaded()) {
            LogUtils.debugChunked(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The return value of getActivity is not used here.
            controller.currentSlot.getActivity();
        } else {
            if (!isBidLoaded()) {
                LogUtils.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils.info(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // On failure the controller is marked unfilled and its flags set, then initialLoad
            // chooses between scheduleInitialLoad and scheduleRefresh.
            controller.filled = false;
            markInitialized();
            if (controller.initialLoad) {
                controller.scheduleInitialLoad();
            } else {
                controller.scheduleRefresh();
            }
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718275212L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void checkLoaderAvailable() {
        long startMillis = System.currentTimeMillis();
        // filled reflects whether findBestLoader returned a loader; loaders are cleared only when
        // none was found, and an initial load is scheduled in both cases.
        AdLoader loader = controller.findBestLoader();
        controller.filled = loader != null;
        if (!controller.filled) {
            controller.clearLoaders(true);
        }
        controller.scheduleInitialLoad();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712718275212L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Turns an ad position's configuration into a structure of ad loaders that is ready to run.
 * buildLoaderChain walks the bidding items first, collecting their loaders into one lazily created
 * group controller. It then walks the waterfall items, linking one chain per run of equal priority
 * into a parent-linked list. The group, if any bidder was added, is returned with its current slot
 * set to the head chain; otherwise the head chain itself is returned. loadItem and loadPlatformAd
 * apply the per-item gates, and createLoader tries two factories before falling back to a
 * PositionAdTask, which loadPlatformAd then reports and discards.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the loader chains of an ad position from its configuration.
 */
public class AdLoadHelper {

    /**
     * Per-item platform checks used by both the bidding loop and loadItem; it keeps no state, so a
     * fresh instance is created for each item.
     */
    public static final class PlatformFilter {
        private PlatformFilter() {
        }

        /**
         * Returns false for every item, so both callers always treat the item as passing this
         * check and never record skip code 3.
         */
        public boolean checkPosition(PositionConfigBean.PositionConfigItem item) {
            long startTime = System.currentTimeMillis();
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275205L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * Returns true only when the item's platform string equals one decoded constant; the
         * caller then reports skip code 1 and drops the loader.
         */
        public boolean isBlockedPlatform(PositionConfigBean.PositionConfigItem item) {
            long startTime = System.currentTimeMillis();
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The item's platform must be non-null, because equals is called on it rather than on
            // the constant.
            if (item.getAdPlatform().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275205L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275205L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * Both branches return false, so callers never take the skip code 2 path; the platform
         * comparison only decides which log line is written.
         */
        public boolean isSpecialPlatform(PositionConfigBean.PositionConfigItem item) {
            long startTime = System.currentTimeMillis();
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            String adPlatform = item.getAdPlatform();
            item.getAdPositionType();
            if (adPlatform.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712718275205L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275205L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Builds the loader structure for one request and returns either the group controller or the
     * head of the waterfall chain list. Returns null when no bidder was added and no waterfall
     * chain was created, for example when adConfig is empty.
     */
    public static AdLoaderChain buildLoaderChain(AdRequest request) {
        long startTime = System.currentTimeMillis();
        String sessionId = request.sessionId;
        boolean requireSupport = request.requireSupport;
        Context context = request.context;
        PositionConfigBean positionConfig = request.positionConfig;
        AdPositionLoader positionLoader = request.positionLoader;
        String positionId = positionLoader.getPositionId();
        String description = request.description;
        AdEventListener adListener = AdPositionLoader.getAdListener(positionLoader);
        ViewConfig viewConfig = positionLoader.getViewConfig();
        TextWrapper textWrapper = request.textWrapper;
        long timeout = request.timeout;
        // These three configuration flags are copied into every ItemState below and also decide
        // which chain and strategy classes are used.
        int autoStrategyType = positionConfig.getAutoStrategyType();
        boolean autoStrategy = positionConfig.isAutoStrategy();
        boolean bidStrategy = positionConfig.isBidStrategy();
        boolean useBidding;
        // Bidding needs the flag, a non-empty bid list and a freshly fetched config; for example,
        // bidStrategy true with two bid configs but isConfigFromCache true gives useBidding false.
        if (bidStrategy && positionConfig.getBidConfigs() != null && positionConfig.getBidConfigs().size() > 0
                && !positionConfig.isConfigFromCache()) {
            useBidding = true;
        } else {
            useBidding = false;
        }
        // Warns only when bidding was requested but switched off; the two messages separate the
        // cached-config case from the empty or missing bid list case.
        if (LogUtils.isEnabled() && bidStrategy && !useBidding) {
            if (positionConfig.isConfigFromCache()) {
                LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String autoStrategyId = positionConfig.getAutoStrategyId();
        // Collects the waterfall loaders created in non-grouped mode so they can be linked to the
        // group after both loops have run.
        AdLoadTracker2 tracker = new AdLoadTracker2(positionId);
        int adPositionType = positionConfig.getAdPositionType();
        // adType is handed to every loader as its ad source type, and overTime becomes the load
        // limit of loaders, chains and groups.
        AdConfig4.AdPositionConfig adSource = AdConfigManager2.getInstance().getAdSource(adPositionType);
        int adSourceType = adSource.adType;
        int loadLimit = adSource.overTime;
        List<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfig.getBidConfigs();
        List<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
        if (useBidding) {
            // With bidding, the waterfall is reduced to a single placeholder slot.
            adConfig = new ArrayList<>();
            // The empty item is never loaded, because bidding forces grouped mode in the second
            // loop; it only makes that loop run once and create exactly one chain.
            adConfig.add(new PositionConfigBean.PositionConfigItem());
        }
        // Item filtering applies only in debug mode; in release builds filter is null and the
        // filter checks in both loops and in loadItem are bypassed.
        AdItemFilter filter;
        if (AppSdkManager.isDebugMode()) {
            filter = new AdPlatformFilter();
        } else {
            filter = null;
        }
        // One Revision, owned by the request's text wrapper and stamped with its timeout, is
        // shared by every ItemState built in this call.
        ItemState.Revision revision = new ItemState.Revision();
        revision.setOwner(textWrapper);
        revision.setTimestamp(timeout);
        // Exactly one of these is created, on the first accepted bidder: loadStrategy when
        // requireSupport is set, chainController otherwise.
        AdChainController chainController = null;
        AdLoadStrategy loadStrategy = null;
        // Set when the debug filter drops any item in either loop; it triggers one toast after the
        // loops.
        boolean skipped = false;
        // Bidding loop: every accepted bidder joins the single group controller rather than a
        // priority chain.
        for (PositionConfigBean.PositionConfigItem item : bidConfigs) {
            // An item for which isItemAllowed returns true is dropped here before any loader is
            // created.
            if (filter != null && filter.isItemAllowed(item)) {
                skipped = true;
                continue;
            }
            AdLoader loader = loadPlatformAd(sessionId, context, item, adListener, viewConfig, textWrapper, timeout,
                    positionId, positionLoader, adSourceType);
            // loadPlatformAd has already reported the failure (code 501 or 502); here it is only
            // logged and the item is skipped.
            if (loader == null) {
                String adPlatform = item.getAdPlatform();
                LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform);
                LogUtils.error(null, adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // the loaders of the position's bidding list are its bidders
                loader.isBidding = true;
                loader.setPositionConfig(positionConfig);
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getAdId());
                PlatformFilter platformFilter = new PlatformFilter();
                // The checks run in order blocked, special, position; the first match reports its
                // skip code and the loader is not added.
                if (platformFilter.isBlockedPlatform(item)) {
                    AdReportManager.reportSkip(loader.getStatistics(), 1);
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (platformFilter.isSpecialPlatform(item)) {
                    // Skip code 2 marks the special-platform case, kept apart from code 1 in the
                    // statistics.
                    AdReportManager.reportSkip(loader.getStatistics(), 2);
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Since checkPosition returns false, every bidder that got past the blocked
                    // and special checks enters this branch.
                    if (!platformFilter.checkPosition(item)) {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Bidders get level 0, while waterfall chains use the item's priority, so
                        // group state and chain state can be told apart by level.
                        if (loader.isBidding()) {
                            ItemState itemState = new ItemState();
                            itemState.setSession(positionLoader);
                            itemState.setLevel(0);
                            itemState.setSummary(positionId);
                            itemState.setDescription(description);
                            itemState.setIcon(adListener);
                            itemState.setContext(context);
                            itemState.setConfig(viewConfig);
                            itemState.setTag(positionConfig.getStgId());
                            itemState.setIndex(adPositionType);
                            itemState.setToken(sessionId);
                            itemState.setPriority(positionConfig.getFillAdTargetNum());
                            itemState.setRevision(revision);
                            itemState.setActive(autoStrategy);
                            itemState.setCount(autoStrategyType);
                            itemState.setTitle(autoStrategyId);
                            itemState.setEnabled(bidStrategy);
                            // When cache support is required, loaders that lack it are disabled,
                            // reported with code 508 and left out of the group.
                            if (requireSupport) {
                                if (!loader.isCacheSupported()) {
                                    loader.setEnabled(false);
                                    AdReportManager.reportFailure(loader.getStatistics(), 508,
                                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + item.getAdPlatform());
                                    continue;
                                }
                                // The first accepted bidder's ItemState configures the group;
                                // later bidders only add their loaders, so their ItemState objects
                                // are discarded.
                                if (loadStrategy == null) {
                                    loadStrategy = new AdLoadStrategy(itemState);
                                    loadStrategy.setLoadLimit(loadLimit);
                                    // The strategy is picked with auto strategy taking precedence
                                    // over bidding; see createStrategy.
                                    loadStrategy.setStrategy(createStrategy(loadStrategy, autoStrategy, useBidding));
                                }
                                loadStrategy.addLoader(loader);
                                // The loader's statistics take the group's observer as their load
                                // limit, unlike waterfall loaders, which get the numeric overTime
                                // in loadItem.
                                loader.getStatistics().setLoadLimit(loadStrategy.getObserver());
                            } else {
                                // Same lazy creation as above for the path without cache support.
                                if (chainController == null) {
                                    chainController = new AdChainController(itemState);
                                    chainController.setLoadLimit(loadLimit);
                                    chainController.setStrategy(
                                            createStrategy(chainController, autoStrategy, useBidding));
                                }
                                chainController.addLoader(loader);
                                loader.getStatistics().setLoadLimit(chainController.getObserver());
                            }
                        }
                        // Skips the skip-code-3 report below, which runs only when checkPosition
                        // returns true.
                        continue;
                    }
                    AdReportManager.reportSkip(loader.getStatistics(), 3);
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        // -1 is a sentinel that differs from any configured priority, so the first item always
        // opens a new chain.
        int currentPriority = -1;
        AdLoaderChain head = null;
        AdLoaderChain tail = null;
        // Waterfall loop: consecutive items with the same priority share one chain and each
        // priority change starts a new chain linked after the previous one.
        for (PositionConfigBean.PositionConfigItem item : adConfig) {
            // Auto-strategy and bidding chains are filled later, so no loader is created here.
            boolean grouped;
            // In auto-strategy or bidding mode the chain is filled later, so no loader is created,
            // no tracker binding happens and every item is put at priority 1.
            if (!autoStrategy && !useBidding) {
                grouped = false;
            } else {
                grouped = true;
            }
            AdLoader loader;
            if (!grouped) {
                // Any item that loadItem rejects is dropped, but its debug-filter skip still feeds
                // the toast flag.
                LoadResult result = loadItem(request, item, adSource, filter);
                skipped |= result.skipped;
                loader = result.loader;
                if (loader == null) {
                    continue;
                }
                // Only loaders created here reach the tracker; bidders and grouped items never do.
                tracker.bindLoader(loader);
            } else {
                loader = null;
            }
            int priorityS = item.getPriorityS();
            if (grouped) {
                // Forcing a single priority in grouped mode collapses all items into one chain.
                priorityS = 1;
            }
            AdLoaderChain chain;
            // Only the previous item's priority is compared: priorities 1, 1, 2, 1 give three
            // chains [a, b], [c], [d], not two.
            if (currentPriority != priorityS) {
                ItemState itemState = new ItemState();
                itemState.setSession(positionLoader);
                itemState.setLevel(priorityS);
                itemState.setSummary(positionId);
                itemState.setDescription(description);
                itemState.setIcon(adListener);
                itemState.setContext(context);
                itemState.setConfig(viewConfig);
                itemState.setTag(positionConfig.getStgId());
                itemState.setToken(sessionId);
                itemState.setRevision(revision);
                itemState.setIndex(adPositionType);
                itemState.setPriority(positionConfig.getFillAdTargetNum());
                itemState.setRevision(revision);
                itemState.setActive(autoStrategy);
                itemState.setCount(autoStrategyType);
                itemState.setTitle(autoStrategyId);
                itemState.setEnabled(bidStrategy);
                // The chain class depends on mode (auto strategy, then bidding, then plain
                // waterfall) and on whether cache support is required, giving six combinations.
                if (autoStrategy) {
                    if (requireSupport) {
                        chain = new PositionAdLoader(itemState, positionConfig);
                    } else {
                        chain = new ChainAdController(itemState, positionConfig);
                    }
                } else if (useBidding) {
                    if (requireSupport) {
                        chain = new AdSlotLoader(itemState, positionConfig);
                    } else {
                        chain = new CachedAdController(itemState, positionConfig);
                    }
                } else if (requireSupport) {
                    chain = new DefaultAdLoader(itemState);
                } else {
                    chain = new AdShowController(itemState);
                }
                // The chain is registered with the same group chosen for bidders, so the group
                // observes the chain when bidders exist; otherwise group is null and no observer
                // is added.
                AdLoadController2 group;
                if (requireSupport) {
                    group = loadStrategy;
                } else {
                    group = chainController;
                }
                if (group != null) {
                    chain.addObserver(group);
                }
                chain.setLoadLimit(loadLimit);
                // The first chain becomes head; each later chain is attached through setParent on
                // the previous tail, forming a singly linked list in config order.
                if (head == null) {
                    head = chain;
                } else {
                    tail.setParent(chain);
                }
                currentPriority = priorityS;
            } else {
                // Same priority as the previous item, so the loader is appended to the current
                // tail chain.
                chain = tail;
            }
            // In grouped mode the chain stays empty here.
            if (!grouped && loader != null) {
                chain.addLoader(loader);
            }
            tail = chain;
        }
        // A single toast per build, however many items the debug filter dropped.
        if (skipped) {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The same choice as inside the loop, so the returned group is the one the bidders and
        // chains were attached to.
        AdLoadController2 group;
        if (requireSupport) {
            group = loadStrategy;
        } else {
            group = chainController;
        }
        // In auto-strategy mode no waterfall loaders were bound to the tracker, so propagation is
        // skipped.
        if (!autoStrategy) {
            tracker.propagateToLoaders(group, positionId);
        }
        // A group exists only if at least one bidder was added; the waterfall head becomes its
        // current slot when a chain was created.
        if (group != null) {
            if (head != null) {
                group.setCurrentSlot(head);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275205L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return group;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275205L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No bidders were accepted, so the caller drives the chain list directly from its head.
        return head;
    }

    /**
     * Input bundle for buildLoaderChain and loadItem. requireSupport selects the cache-supporting
     * variants, and timeout is set on every loader and on the shared Revision.
     */
    public static final class AdRequest {
        public Context context;
        public String description;
        public TextWrapper textWrapper;
        public String sessionId;
        public boolean requireSupport;
        public PositionConfigBean positionConfig;
        public long timeout;
        public AdPositionLoader positionLoader;
    }

    /**
     * Outcome of loadItem for one waterfall item. loader is non-null only on success. message is
     * set on every rejection path and left null on success. skipped is true only when the debug
     * filter dropped the item.
     */
    public static final class LoadResult {
        public String message;
        public boolean skipped;
        public AdLoader loader;
    }

    /**
     * Applies the waterfall gates to one item in order: debug filter, price floor, loader
     * creation, cache support, platform checks and the daily show cap. Returns at the first
     * rejection with a message and no loader.
     */
    public static LoadResult loadItem(AdRequest request, PositionConfigBean.PositionConfigItem item,
            AdConfig4.AdPositionConfig adSource, @Nullable AdItemFilter filter) {
        long startTime = System.currentTimeMillis();
        LoadResult result = new LoadResult();
        String sessionId = request.sessionId;
        boolean requireSupport = request.requireSupport;
        Context context = request.context;
        PositionConfigBean positionConfig = request.positionConfig;
        AdPositionLoader positionLoader = request.positionLoader;
        String positionId = positionLoader.getPositionId();
        AdEventListener adListener = AdPositionLoader.getAdListener(positionLoader);
        ViewConfig viewConfig = positionLoader.getViewConfig();
        TextWrapper textWrapper = request.textWrapper;
        long timeout = request.timeout;
        int adSourceType = adSource.adType;
        int loadLimit = adSource.overTime;
        // A debug-filtered item is marked skipped so the caller shows the toast, and no loader is
        // created for it.
        if (filter != null && filter.isItemAllowed(item)) {
            result.skipped = true;
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275205L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        Double thirdEcpm = item.getThirdEcpm();
        // If the position has already failed at a price, items worth no more than that price are
        // not retried: price 5.0 with thirdEcpm 3.0 is rejected, and with thirdEcpm 6.0 it is
        // loaded. A null price or null thirdEcpm disables this gate.
        if (positionLoader.isFailed() && positionLoader.getPrice() != null && thirdEcpm != null
                && positionLoader.getPrice() >= thirdEcpm) {
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + thirdEcpm
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionLoader.getPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275205L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // A null loader means loadPlatformAd has already reported code 501 or 502.
        AdLoader loader = loadPlatformAd(sessionId, context, item, adListener, viewConfig, textWrapper, timeout,
                positionId, positionLoader, adSourceType);
        if (loader == null) {
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform();
            LogUtils.error(null, result.message);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275205L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        loader.setPositionConfig(positionConfig);
        // Same rule as in the bidding loop: a loader without cache support is disabled and
        // reported with code 508.
        if (requireSupport && !loader.isCacheSupported()) {
            loader.setEnabled(false);
            AdReportManager.reportFailure(loader.getStatistics(), 508,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform();
            LogUtils.error(null, result.message);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275205L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getAdId());
        // Same ordered checks as the bidding loop; here checkPosition returning true rejects, and
        // with the shown code it never does.
        PlatformFilter platformFilter = new PlatformFilter();
        if (platformFilter.isBlockedPlatform(item)) {
            AdReportManager.reportSkip(loader.getStatistics(), 1);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275205L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (platformFilter.isSpecialPlatform(item)) {
            AdReportManager.reportSkip(loader.getStatistics(), 2);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275205L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (platformFilter.checkPosition(item)) {
            AdReportManager.reportSkip(loader.getStatistics(), 3);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275205L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Reset first, so a loader returned without passing through the cap logic is marked as not
        // capped.
        loader.setShowCountLimited(false);
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        String recordShowCountKey = item.getRecordShowCountKey();
        // The daily show cap applies only to items with a record key, a real eCPM limit and a
        // known thirdEcpm.
        if (recordShowCountKey == null) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + recordShowCountKey);
            double ecpmLimit = positionConfig.getEcpmLimit();
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLimit);
            // An ecpmLimit equal to Integer.MAX_VALUE turns the cap off for this position.
            if (ecpmLimit == Integer.MAX_VALUE) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils.info(tag, prefix + thirdEcpm);
                if (thirdEcpm != null) {
                    // Only items priced at or above the eCPM limit are subject to the show count cap.
                    if (thirdEcpm >= ecpmLimit) {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        int maxShowCount = item.getMaxShowCount();
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + maxShowCount);
                        int showCount = ShowCountManager.getInstance().getTodayShowCount(recordShowCountKey);
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
                        // Marked capped before the count check; on rejection the loader is not
                        // returned, so the mark matters only for loaders that pass.
                        loader.setShowCountLimited(true);
                        // With maxShowCount 3, a count of 3 shown today rejects the item with skip
                        // code 4, and a count of 2 lets it load.
                        if (showCount >= maxShowCount) {
                            AdReportManager.reportSkip(loader.getStatistics(), 4);
                            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712718275205L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return result;
                        }
                    } else {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The load limit is the ad source's overTime, set only on loaders that passed every gate.
        loader.getStatistics().setLoadLimit(loadLimit);
        result.loader = loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275205L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Tries AdLoaderFactory, then AdLoaderFactory5, and finally constructs a PositionAdTask, so it
     * never returns null. loadPlatformAd treats the PositionAdTask result as a failure.
     */
    public static AdLoader createLoader(Context context, AbstractToast platform,
            PositionConfigBean.PositionConfigItem item, AdListener2 adListener, ViewConfig viewConfig,
            String positionId) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = AdLoaderFactory.createLoader(context, platform, item, adListener, viewConfig, positionId);
        if (loader != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275205L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        AdLoader fallbackLoader = AdLoaderFactory5.loadAd(context, platform, item, adListener, viewConfig,
                positionId);
        if (fallbackLoader != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275205L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fallbackLoader;
        }
        PositionAdTask positionAdTask = new PositionAdTask(context, platform, item, adListener, viewConfig,
                positionId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275205L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionAdTask;
    }

    /**
     * Auto strategy takes precedence: autoStrategy gives AdLoadController whatever useBidding is,
     * then bidding gives NetworkFirstStrategy, and otherwise AdLoadListener.
     */
    private static GroupStrategy createStrategy(AdLoadController2 group, boolean autoStrategy, boolean useBidding) {
        long startTime = System.currentTimeMillis();
        GroupStrategy strategy = autoStrategy ? new AdLoadController(group)
                : useBidding ? new NetworkFirstStrategy(group) : new AdLoadListener(group);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275205L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategy;
    }

    /**
     * Resolves the item's platform, creates and configures a loader for it, and returns null on
     * either failure after reporting it: code 501 for an unknown platform, 502 when only the
     * fallback task could be built.
     */
    private static AdLoader loadPlatformAd(String sessionId, Context context,
            PositionConfigBean.PositionConfigItem item, AdEventListener adListener, ViewConfig viewConfig,
            TextWrapper textWrapper, long timeout, String positionId, AdPositionLoader positionLoader,
            int adSourceType) {
        long startTime = System.currentTimeMillis();
        String adPlatform = item.getAdPlatform();
        AbstractToast platform = AdPlatformManager.getInstance().getPlatform(adPlatform);
        if (platform == null) {
            LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform);
            // No platform loader exists, so a throwaway PositionAdTask is built only to obtain
            // statistics for the 501 report.
            AdSourceConfig sourceConfig = new AdSourceConfig(adPlatform);
            AdReportManager.reportFailure(
                    new PositionAdTask(context, sourceConfig, item, adListener, viewConfig, positionId)
                            .getStatistics(),
                    501, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275205L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // createLoader never returns null, so the loader can be configured before its type is
        // checked.
        AdLoader loader = createLoader(context, platform, item, adListener, viewConfig, positionId);
        loader.setTextWrapper(textWrapper);
        loader.setTimeout(timeout);
        // The session id goes to the position binding, to the loader and to its statistics, so
        // reports from this loader can be matched to the build.
        loader.bindPositionLoader(positionLoader, sessionId);
        loader.setSessionId(sessionId);
        loader.setAdSourceType(adSourceType);
        loader.getStatistics().setSessionId(sessionId);
        // A placeholder task means no real loader exists for this platform.
        if (loader instanceof PositionAdTask) {
            // The configured fallback task is reported with code 502 and dropped, so callers
            // receive null as for an unknown platform.
            AdReportManager.reportFailure(loader.getStatistics(), 502,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712718275205L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275205L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}

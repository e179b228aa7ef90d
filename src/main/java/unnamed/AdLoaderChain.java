/*
 * Keeps an ordered, doubly linked sequence of AdLoader objects for one ad position (the
 * AdPositionLoader held in adSlot), with head and tail as its ends and each loader pointing back
 * to its chain through setChain. Loaders are appended with addLoader, reordered with
 * moveLoaderToHead or insertAsHead, and removed through removeAndLog or removeWithLog, which reach
 * unlinkLoader on whichever chain owns the loader; structural changes are noted in the log buffer.
 * Loading begins with startLoading or postStart, which post work to the main thread, where a
 * loader is started at most once and then handed to the subclass. tryAttach can instead adopt a
 * loader already held by LoaderCache2, and applyBidResults turns bid values into ConfigResolver
 * match results and spreads them to loaders, the slot and ancestor chains. Most methods read the
 * clock on entry and exit and print the elapsed time when it exceeds SLOW_CALL_THRESHOLD.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

/**
 * Abstract base: subclasses supply release, selectLoader, loadAd, startFilling, canLoad, showAd,
 * getActivity and doLoad, while this class holds the shared state and the list operations that
 * those hooks rely on.
 */
public abstract class AdLoaderChain {
    // Elapsed time above which a call's duration is printed.
    static final long SLOW_CALL_THRESHOLD = 1712718275188L;


    /**
     * Prefix for log messages; the constructor does not assign it, so it stays null until a
     * subclass or caller sets it.
     */
    public String sourceName;
    public final String sourceId;
    /**
     * Taken from the config's level; applyBidResults pushes match results into the loaders only
     * when this is 0.
     */
    public final int priority;
    /**
     * Taken from the config's count and passed as the first argument to ConfigResolver.findMatch.
     */
    public final int slotIndex;
    /**
     * Taken from the config's summary and passed to AdLoaderSelector in findLoader and
     * findLoaders.
     */
    public final String adType;
    /**
     * Taken from the config's title; passed to findMatch and MatchResult.create and included in
     * bid log lines, so it may reach them as null.
     */
    @Nullable
    public final String extraKey;
    /**
     * Position name of adSlot; tryAttach uses it as the key when rebinding a replaced loader
     * through putLoader.
     */
    public final String unitId;
    /**
     * Taken from the config's index; applyBidResults hands it to findMatch and getMaxLoads exposes
     * it.
     */
    private final int maxLoads;
    /**
     * Owning position loader; tryAttach, applyBidResults and hasSlotEntry check it for null, while
     * lookupLoader, putLoader, pollLoader and pollFirstLoader call it directly and so need it set.
     */
    public final AdPositionLoader adSlot;
    public final ViewConfig store;
    public final Context context;
    /**
     * Key under which adSlot counts attempts, stores slot config and reports availability.
     */
    public String placementId;
    /**
     * Built once in the constructor from the slot's cache key plus a fixed suffix; used as the
     * LogUtils tag.
     */
    public String logTag;
    @Nullable
    public AdEventListener dispatcher;
    public List<AdLoader> loaders;
    /**
     * Source name to match result map written by applyBidResults on this chain and on ctrl and its
     * ancestors; null when the bid map was empty.
     */
    public Map<String, ConfigResolver.MatchResult> results;
    /**
     * Snapshot of AdConfigManager2.isAdAllowed taken at construction; later changes there are not
     * reflected.
     */
    public boolean cacheable;
    public boolean preload;
    public boolean keepAlive;
    public ItemState.Revision strategy;
    public int weight;
    /**
     * False at construction and reported by isPaused.
     */
    public boolean paused;
    public boolean loading;
    /**
     * Set by tryAttach when it adopts a cached or stored loader with no caller loader given; the
     * replacement branch does not set it.
     */
    public boolean filled;
    public boolean closed;
    /**
     * Set only through setParent, which requires the same runtime class; close climbs it,
     * applyBidResults walks it, and tryStartFilling acts only on chains without one.
     */
    public AdLoaderChain parent;
    public boolean ended;
    /**
     * When true, runLoadAndReport records a bid entry after each loadAd.
     */
    public boolean reportEnabled;
    public long timestamp;
    /**
     * First loader of the list; null means the chain is empty, as isEmpty and several walks
     * assume.
     */
    public AdLoader head;
    /**
     * Last loader; addLoader links new loaders after it, so it must be set whenever head is.
     */
    public AdLoader tail;
    public boolean enabled;
    /**
     * Trace of list operations; validateLoaders sends its whole contents in a report when it finds
     * a loop.
     */
    public StringBuffer log;
    /** How long (ms) a loader of this chain may load (the source's overTime). */
    public long loadTimeout;

    /**
     * Copies everything from the ItemState once; later changes to that object do not reach this
     * chain except through the objects it shares.
     */
    public AdLoaderChain(ItemState config) {

        this.adSlot = config.getSession();
        this.placementId = config.getToken();
        this.priority = config.getLevel();
        this.adType = config.getSummary();
        this.sourceId = config.getDescription();
        this.unitId = this.adSlot.getPositionName();
        this.dispatcher = config.getIcon();
        this.store = config.getConfig();
        this.context = config.getContext();
        this.maxLoads = config.getIndex();
        this.strategy = config.getRevision();
        this.weight = config.getPriority();
        this.paused = false;
        this.logTag = adSlot.getCacheKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
        this.loaders = new ArrayList<>();
        // Read once here, so this chain keeps the allowance that held when it was built.
        this.cacheable = AdConfigManager2.getInstance().isAdAllowed();
        this.log = new StringBuffer();
        this.preload = config.isActive();
        this.keepAlive = config.isEnabled();
        this.extraKey = config.getTitle();
        this.slotIndex = config.getCount();
        this.loading = false;

    }

    /**
     * Starts a loader at most once: startLoad runs, the loadStarted flag is set and only then the
     * subclass doLoad runs, so a second posted run for the same loader returns early without side
     * effects.
     */
    private void runLoad(AdLoader loader) {
        long st = System.currentTimeMillis();
        if (loader.loadStarted) {
            long ed = System.currentTimeMillis();
            if (ed - st > SLOW_CALL_THRESHOLD) {
                System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }
        loader.startLoad();

        // The flag is set before doLoad, so if doLoad leads back here for the same loader the
        // nested call returns at once.
        loader.loadStarted = true;
        this.doLoad(loader);
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Same start-once guard as runLoad, but the loader goes to the subclass loadAd, followed by a
     * bid record when reportEnabled is true.
     */
    private void runLoadAndReport(AdLoader loader) {
        long st = System.currentTimeMillis();
        if (loader.loadStarted) {
            long ed = System.currentTimeMillis();
            if (ed - st > SLOW_CALL_THRESHOLD) {
                System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }
        loader.startLoad();

        loader.loadStarted = true;
        this.loadAd(loader);
        if (this.reportEnabled) {
            // Reads session, source, position, name, type, eCPM and bid info after loadAd has
            // returned, so the record holds whatever loadAd left in the loader.
            BidRecordCache.getInstance().recordBid(false, loader.getSessionId(), loader.getSourceName(), loader.getPositionId(), loader.getLoaderName(), loader.getAdType(), loader.getEcpm(), loader.getStatistics().getBidInfo(), false, System.currentTimeMillis());
        }
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    // Unlinks the loader from the chain that owns it.
    private void unlinkLoader(AdLoader loader, boolean b1) {
        // A null loader returns at once; otherwise what happens depends on which chain the loader
        // reports through getChain.
        long st = System.currentTimeMillis();
        if (loader == null) {
            long ed = System.currentTimeMillis();
            if (ed - st > SLOW_CALL_THRESHOLD) {
                System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }

        AdLoaderChain owner = loader.getChain();
        if (owner == this) {
            AdLoader current = this.head;
            // When the loader is not the head, walks forward from head by identity; current ends
            // null if the loader is not in the list.
            if (loader != current) {
                while (current != null && current != loader) {
                    current = current.getNext();
                }
                if (current == this.head) {
                    current = null;
                }

            }
            // If the loader was not found nothing is relinked, but the b1 callback below still
            // runs.
            if (current != null) {
                // Removing the head only moves head forward to the next loader.
                if (current == this.head) {
                    this.head = current.getNext();

                } else if (current == this.tail) {
                    this.tail = current.getPrev();
                    if (current.getPrev() != null) {
                        current.getPrev().setNext(null);
                    }
                } else {
                    // Middle case: the neighbours are joined to each other, skipping this loader.
                    if (current.getPrev() != null) {
                        current.getPrev().setNext(current.getNext());
                    }
                    if (current.getNext() != null) {
                        current.getNext().setPrev(current.getPrev());
                    }
                }
                // Clearing the loader's own links lets it be inserted elsewhere, as
                // moveLoaderToHead does next.
                current.setPrev(null);
                current.setNext(null);
            }
            // removeAndLog passes true so the loader runs onRemoved; moveLoaderToHead passes false
            // because the loader stays in use.
            if (b1) {
                loader.onRemoved();
            }
        } else if (owner != null) {
            // Loader belongs to another chain: that chain unlinks it, so its head and tail are the
            // ones updated.
            owner.unlinkLoader(loader, b1);
        } else {
            // A loader with no owner but with links is only recorded in the log; its links are
            // left as they are.
            if (loader.getPrev() != null || loader.getNext() != null) {
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Forwards to the dispatcher when there is one; after close the dispatcher is null and the
     * event is dropped.
     */
    public void dispatchEvent(AdItem event) {
        long st = System.currentTimeMillis();
        if (this.dispatcher == null) {
            long ed = System.currentTimeMillis();
            if (ed - st > SLOW_CALL_THRESHOLD) {
                System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }
        this.dispatcher.onAdEvent(event);
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public abstract void release();

    public void setLoadLimit(int loadLimit) {
        // Stored in the long loadTimeout field; getLoadLimit casts it back to int, so the two
        // agree for any int passed here.
        this.loadTimeout = loadLimit;
    }

    public int getLoadLimit() {
        return (int) loadTimeout;
    }

    public String getPlacementId() {
        long st = System.currentTimeMillis();
        String id = this.placementId;
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return id;
    }

    /**
     * Tries to fill this chain from an existing loader rather than loading; returns true only when
     * a loader was installed through insertAsHead, and false on a null slot, an uninitialised slot
     * or when no branch adopts one.
     */
    public boolean tryAttach(AdLoader slot) {
        long st = System.currentTimeMillis();
        if (this.adSlot != null) {
            if (!this.adSlot.hasInitFlag()) {
                LogUtils.info(this.logTag, this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long ed = System.currentTimeMillis();
                if (ed - st > SLOW_CALL_THRESHOLD) {
                    System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return false;
            }

            // Looks up a loader in the default LoaderCache2 session keyed by the slot's session
            // key, position id and unit id.
            AdLoader cached = LoaderCache2.getDefaultSession().obtainAdLoader(this.adSlot.getSessionKey(), this.adSlot.getPositionId(), this.adSlot.getAdUnitId(), false);
            if (cached != null) {
                // The cached loader belongs to a different position loader, so it may be taken
                // over depending on whether a caller loader was given.
                if (cached.getPositionLoader() != this.adSlot) {
                    LogUtils.info(this.logTag, this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // No caller loader: fetch with getAdLoader on the same keys and, if found,
                    // make it the sole loader and mark the chain filled.
                    if (slot == null) {
                        AdLoader fallback = LoaderCache2.getDefaultSession().getAdLoader(this.adSlot.getSessionKey(), this.adSlot.getPositionId(), this.adSlot.getAdUnitId());
                        if (fallback != null) {
                            LogUtils.info(this.logTag, this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));

                            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            this.insertAsHead(fallback);
                            this.filled = true;
                            long ed = System.currentTimeMillis();
                            if (ed - st > SLOW_CALL_THRESHOLD) {
                                System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

                            }
                            return true;
                        }
                    } else if (slot.getPriority() < cached.getPriority()) {

                        LogUtils.info(this.logTag, this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        AdLoader fallback = LoaderCache2.getDefaultSession().getAdLoader(this.adSlot.getSessionKey(), this.adSlot.getPositionId(), this.adSlot.getAdUnitId());
                        if (fallback != null) {
                            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The replaced loader is unlinked with onRemoved, bound into this slot
                            // under unitId, then unbound by its ad id from the position loader it
                            // reports, before the fetched loader becomes head.
                            this.removeAndLog(slot);
                            this.putLoader(this.unitId, slot);
                            if (slot.getPositionLoader() != null) {
                                slot.getPositionLoader().unbindLoader(slot.getAdId(), slot);
                            }
                            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            this.insertAsHead(fallback);
                            long ed = System.currentTimeMillis();
                            if (ed - st > SLOW_CALL_THRESHOLD) {
                                System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

                            }
                            return true;
                        }
                    }
                } else {
                    // The cached loader already belongs to this slot, so it is only logged and
                    // false is returned.
                    LogUtils.info(this.logTag, this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            } else {
                LogUtils.info(this.logTag, this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));

                // With nothing in the session cache, BottomAdPoolManager decides from the
                // position's config whether a stored loader may be used.
                boolean adAllowed = BottomAdPoolManager.getInstance().isAdAllowed(this.adSlot.getPositionId(), PositionConfigCache.getPositionConfig(this.adSlot.getPositionId()));
                if (slot == null && adAllowed) {
                    LogUtils.info(this.logTag, this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // Reads a stored loader by the slot's sequence; only reached when no caller
                    // loader was given and the pool allows ads.
                    AdLoader stored = LoaderCache2.getDefaultStore().getLoader(this.adSlot.getSequence());
                    if (stored != null) {
                        LogUtils.info(this.logTag, this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + stored.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + stored.getLoaderName());

                        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        this.insertAsHead(stored);
                        this.filled = true;
                        long ed = System.currentTimeMillis();
                        if (ed - st > SLOW_CALL_THRESHOLD) {
                            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                        return true;
                    }
                } else if (!adAllowed) {
                    // Pool refused: only a chunked debug line with the position id is written.
                    LogUtils.debugChunked(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adSlot.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }
        }
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return false;
    }

    /**
     * Orders by priority, then weight, then index, each compared as larger-is-greater; e.g. equal
     * priority 3 with weights 10 and 7 gives 1. A null sorts below any non-null and two nulls give
     * 0.
     */
    public int compareLoaders(AdLoader o1, AdLoader o2) {
        long st = System.currentTimeMillis();
        int result;
        if (o1 != null && o2 != null) {
            if (o1.getPriority() == o2.getPriority()) {
                if (o1.getWeight() == o2.getWeight()) {
                    result = o1.getIndex() > o2.getIndex() ? 1 : -1;
                } else {
                    result = o1.getWeight() > o2.getWeight() ? 1 : -1;
                }
            } else {
                result = o1.getPriority() > o2.getPriority() ? 1 : -1;
            }
        } else if (o1 != null && o2 == null) {
            long ed = System.currentTimeMillis();
            if (ed - st > SLOW_CALL_THRESHOLD) {
                System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return 1;
        } else if (o1 == null && o2 != null) {
            long ed = System.currentTimeMillis();
            if (ed - st > SLOW_CALL_THRESHOLD) {
                System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return -1;
        } else {
            long ed = System.currentTimeMillis();
            if (ed - st > SLOW_CALL_THRESHOLD) {
                System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return 0;
        }
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    public AdPositionLoader getAdSlot() {
        long st = System.currentTimeMillis();
        AdPositionLoader stg = this.adSlot;
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return stg;
    }

    public boolean isLoading() {
        long st = System.currentTimeMillis();
        boolean loading = this.loading;
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return loading;
    }

    /**
     * Writes loader names from from through to inclusive, following next links, and stops at the
     * end of the list if to is never reached; validateLoaders uses it to record the path up to a
     * repeated loader.
     */
    public void appendLogRange(AdLoader from, AdLoader to) {
        long st = System.currentTimeMillis();
        while (from != null) {
            this.log.append(from.getLoaderName());
            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (from == to) {
                from = null;
                break;
            }

            from = from.getNext();
        }
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Appends at the tail; on an empty chain the loader becomes both head and tail.
     */
    public void addLoader(AdLoader loader) {
        long st = System.currentTimeMillis();
        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getIndex()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.head == null) {
            this.head = loader;
        } else {
            this.tail.setNext(loader);
            loader.setPrev(this.tail);
        }
        this.tail = loader;
        // Setting the owner first lets unlinkLoader recognise the loader later, and the index is
        // its zero-based position found by walking from head, e.g. 3 when appended to three
        // loaders.
        loader.setChain(this);
        loader.setIndex(this.indexOfLoader(loader));
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Drops the list by clearing head; with b1 true the head's destroyChain runs first, so tearing
     * down the loaders is left to AdLoader.
     */
    public void clearLoaders(boolean b1) {
        long st = System.currentTimeMillis();
        if (this.head == null) {
            long ed = System.currentTimeMillis();
            if (ed - st > SLOW_CALL_THRESHOLD) {
                System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }
        if (b1) {
            this.head.destroyChain();
        }
        this.head = null;
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public AdLoader findLoader(AdLoader loader, boolean b1) {
        long st = System.currentTimeMillis();
        // Delegates to AdLoaderSelector, which selects and consumes a loader for this ad type and
        // slot.
        AdLoader stg = AdLoaderSelector.selectAndConsumeLoader(this.adType, this.adSlot, loader, b1);
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return stg;
    }

    /**
     * Subclass choice of the current loader; isHead calls it with false and getSelectedLoader with
     * true.
     */
    public abstract AdLoader selectLoader(boolean b1);

    /**
     * True only when the subclass selection with false is non-null and is the same object, so a
     * null argument gives false.
     */
    public boolean isHead(AdLoader loader) {
        long st = System.currentTimeMillis();
        AdLoader selected = this.selectLoader(false);
        boolean stg = selected != null && selected == loader;
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return stg;
    }

    /**
     * Picks among loaded entries only, largest priority first, then weight, then index; e.g. two
     * loaded loaders with priority 2 and weight 5 at indices 0 and 1 give the one at index 1.
     * Returns null for a null or empty list or when none is loaded.
     */
    public AdLoader pickBestLoader(List<AdLoader> loaders) {
        long st = System.currentTimeMillis();
        if (loaders == null || loaders.size() == 0) {
            long ed = System.currentTimeMillis();
            if (ed - st > SLOW_CALL_THRESHOLD) {
                System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return null;
        }

        AdLoader result = null;
        AdLoader best = null;

        for (AdLoader item : loaders) {
            if (item.isLoaded()) {


                if (best == null || best.getPriority() < item.getPriority() || (best.getPriority() == item.getPriority() && (best.getWeight() < item.getWeight() || (best.getWeight() == item.getWeight() && best.getIndex() < item.getIndex())))) {
                    best = item;
                }

            }
        }
        result = best;
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    /**
     * Subclass load step used by runLoadAndReport after the start-once guard.
     */
    public abstract void loadAd(AdLoader loader);

    public String getAdType() {
        long st = System.currentTimeMillis();
        String stg = this.adType;
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return stg;
    }

    /**
     * Only raises the attempt count that adSlot keeps for placementId; the loader argument is not
     * read.
     */
    public void clearSlotEntry(AdLoader loader) {
        long st = System.currentTimeMillis();
        getAdSlot().incrementAttemptCount(this.placementId);
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Returns the first loader, walking from head, whose isFinished is false, or null when the
     * chain is empty or every loader has finished.
     */
    public AdLoader findFirstReady() {
        long st = System.currentTimeMillis();
        AdLoader current = this.head;

        while (current != null && current.isFinished()) {
            current = current.getNext();
        }
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return current;
    }

    /**
     * Removes with the onRemoved callback enabled.
     */
    public void removeAndLog(AdLoader loader) {
        long st = System.currentTimeMillis();
        this.removeWithLog(loader, true);
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Asks the slot for its best loader with the second flag false.
     */
    public AdLoader pollFirstLoader(boolean b1) {
        long st = System.currentTimeMillis();
        AdLoader loader = this.pollLoader(b1, false);
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return loader;
    }

    // Builds a match result per bid entry, filling in the highest value and the average of the valid bids.
    public void applyBidResults(Map<String, Double> bidMap, AdLoaderChain ctrl) {
        // Two passes: the first gathers the maximum, its key and the average of non-negative bids;
        // the second builds a match per entry, including the average entry added between them.
        long st = System.currentTimeMillis();
        ConfigResolver.MatchResult result = null;
        double maxValue = 0;
        double average = 0;
        double sum = 0;
        Map<String, ConfigResolver.MatchResult> resultMap = null;
        // Default name of the top bidder; it is kept when no bid is above 0, because maxValue only
        // moves on a strictly larger value.
        String stg = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdPositionLoader.AdEventDispatcher eventDispatcher = new AdPositionLoader.AdEventDispatcher(this.adSlot);
        // On an empty map resultMap stays null, and only the fallback result further down is
        // built, from max and average of 0.
        if (bidMap.size() > 0) {
            resultMap = new HashMap<>();


            Iterator<Map.Entry<String, Double>> iterator = bidMap.entrySet().iterator();
            int count = 0;

            while (iterator.hasNext()) {
                Map.Entry<String, Double> entry = iterator.next();
                double cpm = entry.getValue();
                String adNetwork = entry.getKey();
                // Negative bids are left out of count, max and sum, but still get a match in the
                // second pass using the maximum.
                if (cpm < 0) continue;

                ++count;
                if (maxValue < cpm) {
                    maxValue = cpm;
                    stg = adNetwork;
                }
                sum += cpm;
            }
            // With bids A 2.0, B 4.0 and C -1: count 2, max 4.0 with key B, sum 6.0, average 3.0;
            // the sum check avoids dividing by a zero count when all bids are negative.
            average = (sum > 0) ? (sum / count) : 0;
            // The average is stored into the caller's map under a fixed key, so the map must be
            // mutable and the second pass also builds a match for that average.
            bidMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), average);
            iterator = bidMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Double> entry = iterator.next();
                String adNetwork = entry.getKey();
                // Only the name used in log lines is swapped; resultMap is still keyed by the
                // entry's original key.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adNetwork)) {
                    adNetwork = StringDecoder.decode(new byte[]{}, new byte[]{});
                }


                ConfigResolver.MatchResult match = null;
                // Without ctrl no matches are built and every key maps to null in resultMap.
                if (ctrl != null) {
                    double value = entry.getValue();
                    boolean usedMax = false;
                    // A negative bid is valued at the maximum, e.g. C -1 becomes 4.0, and its
                    // match later gets the top bidder's name as primaryText.
                    if (value < 0) {
                        value = maxValue;
                        usedMax = true;
                    }
                    LogUtils.info(this.logTag, this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.extraKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + adNetwork + StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    match = ConfigResolver.findMatch(this.slotIndex, this.extraKey, this.maxLoads, value, entry.getKey());
                    // Keeps the first entry's match and replaces it when the entry is the top
                    // bidder, so the top bidder's match wins once that entry is reached; a null
                    // match can be kept this way.
                    if (result == null || entry.getKey().equals(stg)) {
                        result = match;
                    }
                    if (match == null) {
                        LogUtils.warn(this.logTag, this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.extraKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + adNetwork + StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // No rule matched, so the ad config for ctrl's ad type is requested.
                        AdConfigManager2.getInstance().requestAd(ctrl.getAdType());
                    } else {
                        // Every match carries the overall max and average and the top bidder's
                        // name, whichever entry produced it.
                        match.lower = maxValue;
                        match.upper = average;
                        match.tertiaryText = stg;
                        if (usedMax) {
                            match.primaryText = stg;
                        }

                        LogUtils.info(this.logTag, this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.extraKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + adNetwork + StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + match.describe());

                        eventDispatcher.onAdSuccess(match);
                    }
                }
                resultMap.put(entry.getKey(), match);
            }
            // Only a chain with priority 0 pushes results into its loaders, looked up by source
            // name with a default built from max, average and top bidder when absent.
            if (this.priority == 0) {
                AdLoader current = this.head;
                while (current != null) {
                    ConfigResolver.MatchResult match = resultMap.get(current.getSourceName());
                    if (match == null) {
                        match = ConfigResolver.MatchResult.create(this.extraKey, maxValue, average, stg);
                    }
                    current.applyMatchResult(match, null);
                    current = current.getNext();
                }
            }
        }
        // Assigned even when null, replacing any earlier results of this chain.
        this.results = resultMap;
        // Falls back to a result built from the totals when no match was kept, which includes the
        // empty map and the null-ctrl cases.
        if (result == null) {
            result = ConfigResolver.MatchResult.create(this.extraKey, maxValue, average, stg);
        }
        if (this.getAdSlot() != null) {
            this.getAdSlot().fillSlotConfig(this.placementId, result);
        }
        // Walks from ctrl up its parents giving each the same map; only ancestors that are
        // AdPositionLoader3, not ctrl itself, get cachedResult, because the type check runs after
        // stepping to the parent.
        AdLoaderChain chain = ctrl;
        while (chain != null) {
            chain.results = resultMap;
            chain = chain.parent;
            if (chain instanceof AdPositionLoader3) {
                ((AdPositionLoader3) chain).cachedResult = result;
            }
        }
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public boolean isPaused() {
        long st = System.currentTimeMillis();
        boolean paused = this.paused;
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return paused;
    }

    /**
     * Only a root chain starts filling, and only when validateLoaders passes, which may first cut
     * a loop out of the list.
     */
    public void tryStartFilling() {
        long st = System.currentTimeMillis();
        if (this.parent == null && this.validateLoaders()) {
            LogUtils.debugChunked(this.logTag, this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.startFilling();
        }
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Subclass fill routine, reached through tryStartFilling.
     */
    public abstract void startFilling();


    public int getPriority() {
        long st = System.currentTimeMillis();
        int priority = this.priority;
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return priority;
    }

    public abstract boolean canLoad();

    public AdLoader getSelectedLoader() {
        long st = System.currentTimeMillis();
        AdLoader loader = this.selectLoader(true);
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return loader;
    }

    /**
     * Asks the slot to create a loader for the unit id under this chain's placementId and the
     * given minimum level.
     */
    public AdLoader lookupLoader(String adUnitId, int minLevel) {
        long st = System.currentTimeMillis();
        AdLoader loader = this.adSlot.createAdLoader(adUnitId, this.placementId, minLevel);
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return loader;
    }

    public boolean isEmpty() {
        long st = System.currentTimeMillis();
        boolean stg = this.head == null;
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return stg;
    }

    /**
     * True only when every loader has finished and none of them loaded, so an empty chain gives
     * true; e.g. A finished and not loaded, then B finished and loaded, gives false at B.
     */
    public boolean isAllReady() {
        long st = System.currentTimeMillis();
        AdLoader current = this.head;

        while (current != null) {
            if (!current.isFinished()) {
                long ed = System.currentTimeMillis();
                if (ed - st > SLOW_CALL_THRESHOLD) {
                    System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return false;
            }
            if (!current.isLoaded()) {
                current = current.getNext();
                continue;
            }
            long ed = System.currentTimeMillis();
            if (ed - st > SLOW_CALL_THRESHOLD) {
                System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return false;
        }
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return true;
    }

    // Checks every loader and breaks the chain where it loops back on itself.
    public boolean validateLoaders() {
        long st = System.currentTimeMillis();
        AdLoader current = this.head;
        Set<AdLoader> visited = new HashSet<>();

        while (current != null) {
            // An invalid loader ends the check with false before any loop detection for it.
            if (!this.isLoaderValid(current)) {
                long ed = System.currentTimeMillis();
                if (ed - st > SLOW_CALL_THRESHOLD) {
                    System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return false;
            }
            // Loops are spotted with a HashSet of visited loaders; on a repeat the path is logged,
            // the link after the repeated loader's prev is cut and the log is reported, and the
            // walk ends with true.
            if (visited.contains(current)) {
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.appendLogRange(this.head, current);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (current.getPrev() != null) {
                    current.getPrev().setNext(null);
                }
                AdReportManager.reportIntString(1, this.log.toString());
                current = null;
            } else {
                visited.add(current);
                current = current.getNext();
            }
        }
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return true;
    }

    /**
     * Zero-based position by identity from head; -1 for an empty chain, and the loader count when
     * the loader is absent, e.g. 3 for a loader not in A, B, C.
     */
    public int indexOfLoader(AdLoader loader) {
        long st = System.currentTimeMillis();
        AdLoader current = this.head;
        if (current == null) {
            long ed = System.currentTimeMillis();
            if (ed - st > SLOW_CALL_THRESHOLD) {
                System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return -1;
        }

        int currentIndex = 0;

        while (current != null && current != loader) {
            current = current.getNext();
            ++currentIndex;
        }
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return currentIndex;
    }

    public void putLoader(String adUnitId, AdLoader loader) {
        long st = System.currentTimeMillis();
        // Binds through adSlot, so the slot, not this chain, holds the unit id mapping.
        this.adSlot.bindLoader(adUnitId, loader);
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public int getMaxLoads() {
        long st = System.currentTimeMillis();
        int maxRequests = this.maxLoads;
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return maxRequests;
    }

    /** Starts the chain's load: its head loader loads (AdLoader.loadNext hands on along the chain). AdPositionLoader calls it once the chain is built. */
    public void startLoading() {
        if (this.head != null) {
            postStart(this.head);
        }
    }

    /**
     * Posts runLoad to the main thread and returns before loading happens; repeated posts for one
     * loader are absorbed by the loadStarted guard.
     */
    public void postStart(AdLoader loader) {
        long st = System.currentTimeMillis();
        ThreadDispatcher.dispatchToMain(() -> runLoad(loader), false);
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * True when every loader walked from head towards the target has finished and none is loaded
     * and still unconsumed; the walk also stops once the next index exceeds the target's or the
     * list ends. A target equal to head gives true at once; otherwise head must be non-null.
     */
    public boolean canPromote(AdLoader loader) {
        long st = System.currentTimeMillis();
        AdLoader current = this.head;


        while (current != loader) {
            if (!current.isFinished()) {
                long ed = System.currentTimeMillis();
                if (ed - st > SLOW_CALL_THRESHOLD) {
                    System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return false;
            }
            // A finished loader holding an unconsumed ad ahead of the target blocks promotion.
            if (current.isLoaded() && !current.isConsumed()) {
                long ed = System.currentTimeMillis();
                if (ed - st > SLOW_CALL_THRESHOLD) {
                    System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return false;
            }
            current = current.getNext();
            if (current == null || current.getIndex() > loader.getIndex()) {
                break;
            }
        }
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return true;
    }

    public boolean isReportEnabled() {
        long st = System.currentTimeMillis();
        boolean reportEnabled = this.reportEnabled;
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return reportEnabled;
    }

    /**
     * Requires the parent to have exactly the same runtime class, otherwise
     * IllegalArgumentException; a null parent fails at getClass with NullPointerException.
     */
    public void setParent(AdLoaderChain parent) {
        long st = System.currentTimeMillis();
        if (parent.getClass() != this.getClass()) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long ed = System.currentTimeMillis();
            if (ed - st > SLOW_CALL_THRESHOLD) {
                System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            throw e;
        }
        this.parent = parent;
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Counts by following next links from head; 0 for an empty chain.
     */
    public int countLoaders() {
        long st = System.currentTimeMillis();
        AdLoader current = this.head;
        int count = 0;

        while (current != null) {
            current = current.getNext();
            ++count;
        }
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return count;
    }

    /**
     * Records the loader's name and index in the trace before unlinking, so the index logged is
     * the one held before removal.
     */
    public void removeWithLog(AdLoader loader, boolean b1) {
        long st = System.currentTimeMillis();
        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getIndex()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.unlinkLoader(loader, b1);
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public boolean isLoaderValid(AdLoader loader) {
        long st = System.currentTimeMillis();
        boolean valid = loader.isValid();
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return valid;
    }

    /**
     * Posts runLoadAndReport to the main thread and returns before loading happens.
     */
    public void postStartAndReport(AdLoader loader) {
        long st = System.currentTimeMillis();
        ThreadDispatcher.dispatchToMain(() -> runLoadAndReport(loader), false);
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Makes the loader the only entry by pointing both ends at it; loaders previously linked from
     * head are no longer reachable from this chain's ends.
     */
    public void insertAsHead(AdLoader loader) {
        long st = System.currentTimeMillis();
        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.head = loader;
        this.tail = loader;
        // A loader owned elsewhere, or by no chain, is first removed with onRemoved; the ends are
        // set again afterwards so they point at it whatever the removal touched, and ownership
        // passes to this chain.
        if (loader.getChain() != this) {
            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.removeAndLog(loader);
            this.head = loader;
            this.tail = loader;
            loader.setChain(this);
        }
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public AdLoader pollLoader(boolean b1, boolean b2) {
        long st = System.currentTimeMillis();
        AdLoader loader = this.adSlot.selectBestLoader(b1, b2);
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return loader;
    }

    public AdLoaderPair getLoadConfig() {
        long st = System.currentTimeMillis();
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return null;
    }

    public void setTimestamp(long timestamp) {
        long st = System.currentTimeMillis();
        this.timestamp = timestamp;
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public long getTimestamp() {
        long st = System.currentTimeMillis();
        long timestamp = this.timestamp;
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return timestamp;
    }

    /**
     * Like findLoader but asks AdLoaderSelector for several loaders, with its last flag false.
     */
    public AdLoader[] findLoaders(AdLoader loader, boolean b1) {
        long st = System.currentTimeMillis();
        AdLoader[] withOptions = AdLoaderSelector.selectLoaders(this.adType, this.adSlot, loader, b1, false);
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return withOptions;
    }

    /**
     * Moves a loader to the front: it is unlinked without onRemoved and then linked before the
     * current head; nothing changes when it already is the head.
     */
    public void moveLoaderToHead(AdLoader loader) {
        long st = System.currentTimeMillis();
        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getIndex()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loader == this.head) {
            long ed = System.currentTimeMillis();
            if (ed - st > SLOW_CALL_THRESHOLD) {
                System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }
        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.removeWithLog(loader, false);
        if (this.head != null) {
            this.head.setPrev(loader);
            loader.setNext(this.head);
            // When the old head has no successor it is the only other loader and becomes the tail.
            if (this.head.getNext() == null) {
                this.tail = this.head;
            }
        } else {
            // The chain was empty after removal, so the loader alone is head and tail.
            loader.setPrev(null);
            loader.setNext(null);
            this.tail = loader;
        }
        this.head = loader;
        loader.setChain(this);
        // The moved loader's index becomes 0; the other loaders keep the indices they had.
        loader.setIndex(this.indexOfLoader(loader));
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public AdLoaderChain getParent() {
        long st = System.currentTimeMillis();
        AdLoaderChain parent = this.parent;
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return parent;
    }

    public boolean isEnded() {
        long st = System.currentTimeMillis();
        boolean ended = this.ended;
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return ended;
    }

    public boolean hasSlotEntry() {
        long st = System.currentTimeMillis();
        boolean hasSlot =
                this.getAdSlot() != null;

        // False when there is no slot; otherwise the slot decides availability for placementId.
        boolean available = hasSlot && this.getAdSlot().isSlotAvailable(this.placementId);
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return available;
    }

    public boolean isFilled() {
        long st = System.currentTimeMillis();
        boolean filled = this.filled;
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return filled;
    }

    /**
     * Marks this chain closed, drops its dispatcher so later events are lost, and closes each
     * parent in turn up to the root.
     */
    public void close() {
        long st = System.currentTimeMillis();
        this.closed = true;
        this.dispatcher = null;
        if (this.parent != null) {
            this.parent.close();
        }
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public void notifyLoaded(AdLoader loader) {
        long st = System.currentTimeMillis();
        AdItem event = new AdItem();
        // The event is sent even when loader is null; after close it is dropped because the
        // dispatcher is gone.
        event.setNumber(515);
        event.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.dispatchEvent(event);
        if (loader == null) {
            long ed = System.currentTimeMillis();
            if (ed - st > SLOW_CALL_THRESHOLD) {
                System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }
        AdPositionConfig stg = loader.getStatistics();
        // The report carries the loader's statistics and the slot's strategy holder, or null for
        // the holder when there is no slot, with the same number as the event.
        AdReportManager.sendExtendedReport(stg, this.adSlot != null ? this.adSlot.getStrategyHolder() : null, 515, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public void addObserver(Observer observer) {
        long st = System.currentTimeMillis();
        long ed = System.currentTimeMillis();
        if (ed - st > SLOW_CALL_THRESHOLD) {
            System.out.println(ed - st + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Subclass hook that shows an ad in the given activity for an index.
     */
    public abstract void showAd(Activity activity, int index);

    public abstract void getActivity();

    /**
     * Subclass load step used by runLoad after startLoad and the loadStarted flag, so it runs once
     * per loader through that path.
     */
    public abstract void doLoad(AdLoader loader);
}

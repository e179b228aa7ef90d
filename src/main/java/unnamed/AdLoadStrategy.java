/*
 * Filters ad loaders by price before they enter or leave a slot, on top of what AdLoadController2
 * does. The constructor takes the first enabled AdSwitch mode as the strategy name. It puts that
 * name, with positionId, the unit set's tag and strategyId, into logPrefix, which every log line
 * here starts with. putLoader and clearSlotEntry both stop a loader that is loaded or ready and
 * priced under the active limit, so the superclass never receives it. swapLoaders removes the
 * given loader, and when it passes the price check, stores it again under storeKey and moves it to
 * the head.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadStrategy extends AdLoadController2 {
    public AdLoadStrategy(ItemState unitSet) {
        super(unitSet);
        // prefix keeps this default value unless the price-compare branch below replaces it.
        String prefix = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String name;

        // The switches are checked in a fixed order, so when several are on the earliest one names
        // the strategy; with none on, name stays empty.
        if (AdSwitch.isBiddingEnabled()) {
            name = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (AdSwitch.isThresholdEnabled()) {
            name = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (AdSwitch.isReadyCheckEnabled()) {
            name = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (AdSwitch.isPriceCompareEnabled()) {
            name = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            prefix = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else {
            name = "";
        }

        // Built once, at construction, from the switch state current at that moment.
        this.logPrefix = prefix + StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},
                new byte[]{}) + unitSet.getTag() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + strategyId + StringDecoder.decode(new byte[]{},
                new byte[]{}) + name + StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public boolean shouldIntercept(AdLoader loader) {
        // Every method wraps its body in the same timing block: the elapsed milliseconds are
        // compared with a fixed constant and printed only when larger, and the block never changes
        // the value returned.
        long stamp = System.currentTimeMillis();
        // Always false, so this strategy never intercepts a loader.
        boolean valid = false;
        long l = System.currentTimeMillis() - stamp;
        if (l > 1712718275203L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return valid;
    }

    private boolean isLoaderAvailable(AdLoader loader) {
        long stamp = System.currentTimeMillis();
        // The null test short-circuits, so a null loader never reaches isLoaded or isReady; either
        // of the two states counts as available.
        boolean ready = loader != null && (loader.isLoaded() || loader.isReady());
        long l = System.currentTimeMillis() - stamp;
        if (l > 1712718275203L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ready;
    }

    /**
     * Returns true when the loader's eCPM is under the active limit. getEcpm is called without a
     * null check, so callers must pass a non-null loader: putLoader and clearSlotEntry ensure this
     * through isLoaderAvailable, and swapLoaders through its own null check.
     */
    private boolean isPriceBelowLimit(AdLoader loader) {
        long stamp = System.currentTimeMillis();
        boolean result = false;
        double price = loader.getEcpm();
        LogUtils.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{},
                new byte[]{}) + price);
        // Threshold mode is checked first, so it wins when price-compare mode is also on.
        if (AdSwitch.isThresholdEnabled()) {
            // A missing threshold becomes 0.0, so then only an eCPM of 0.0 or less counts as
            // below. The test is inclusive: threshold 3.0 with eCPM 3.0 gives true.
            double threshold = AdSwitch.getThreshold() != null ? AdSwitch.getThreshold() : 0.0;
            LogUtils.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + threshold);
            result = price <= threshold;
            long l = System.currentTimeMillis() - stamp;
            if (l > 1712718275203L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        } else if (AdSwitch.isPriceCompareEnabled()) {
            Double priceA = AdSwitch.getPriceLimit();
            LogUtils.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + priceA);
            // Unlike threshold mode, a missing limit gives false, and the test is strict: with a
            // limit of 2.0, an eCPM of 2.0 gives false and 1.5 gives true.
            result = priceA != null && price < priceA;
            long l = System.currentTimeMillis() - stamp;
            if (l > 1712718275203L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }
        long l = System.currentTimeMillis() - stamp;
        if (l > 1712718275203L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // With neither mode on, no loader is ever below the limit, so the filters in putLoader and
        // clearSlotEntry let every loader through.
        return false;
    }

    @Override
    public void clearSlotEntry(AdLoader loader) {
        long stamp = System.currentTimeMillis();
        LogUtils.debugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // An available, low-priced loader is only logged, and super.clearSlotEntry is skipped for
        // it. A loader that is neither loaded nor ready still reaches the superclass even when it
        // is cheap.
        if (isLoaderAvailable(loader) && isPriceBelowLimit(loader)) {
            LogUtils.warn(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader.getAdType() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long l = System.currentTimeMillis() - stamp;
            if (l > 1712718275203L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        super.clearSlotEntry(loader);
        long l = System.currentTimeMillis() - stamp;
        if (l > 1712718275203L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void swapLoaders(AdLoader loaderA, AdLoader loaderB) {
        long stamp = System.currentTimeMillis();
        // A null loaderA makes the call do nothing apart from the timing block.
        if (loaderA != null) {
            double price = loaderA.getEcpm();
            LogUtils.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // A loader below the limit is only removed; the mode check just decides which text is
            // appended to log.
            if (isPriceBelowLimit(loaderA)) {
                if (AdSwitch.isThresholdEnabled()) {
                    log.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    LogUtils.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else if (AdSwitch.isPriceCompareEnabled()) {
                    log.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    LogUtils.info(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + loaderA.getPriority() + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + price + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                removeAndLog(loaderA);
            } else {
                // A passing loader is removed, then added again under storeKey through this
                // class's putLoader. That put lets it through because isPriceBelowLimit has just
                // returned false. Finally it is moved to the head.
                log.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                removeAndLog(loaderA);
                putLoader(this.storeKey, loaderA);
                moveLoaderToHead(loaderA);
            }
        }
        long l = System.currentTimeMillis() - stamp;
        if (l > 1712718275203L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public boolean canLoad() {
        long stamp = System.currentTimeMillis();
        // Always false, so callers see this strategy as unable to load.
        boolean can = false;
        long l = System.currentTimeMillis() - stamp;
        if (l > 1712718275203L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return can;
    }

    @Override
    public void putLoader(String slot, AdLoader loader) {
        long stamp = System.currentTimeMillis();
        LogUtils.debugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Same filter as clearSlotEntry: an available loader under the limit is never passed to
        // super.putLoader.
        if (isLoaderAvailable(loader) && isPriceBelowLimit(loader)) {
            LogUtils.warn(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader.getAdType() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long l = System.currentTimeMillis() - stamp;
            if (l > 1712718275203L) {
                System.out.println(l + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        super.putLoader(slot, loader);
        long l = System.currentTimeMillis() - stamp;
        if (l > 1712718275203L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity, int placementId) {
        // Only the timing block runs; nothing is shown.
        long stamp = System.currentTimeMillis();
        long l = System.currentTimeMillis() - stamp;
        if (l > 1712718275203L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}

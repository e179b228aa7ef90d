/*
 * Ad load manager that wraps most of its base steps in a wall-clock timer. The wrapped steps are
 * the request, logging, loader binding, sorting, filtering, ranking and the config and tag
 * setters. Each wrapper prints the elapsed milliseconds plus a fixed suffix when a constant
 * threshold is exceeded. getAdItems is replaced outright: each position-config entry is matched to
 * a platform result in the controller's shared results map, then to a catalog entry by its eCPM
 * price. An entry becomes an AdCandidate only when both lookups succeed and the price passes the
 * platform's lower bound.
 */
package unnamed;

import androidx.annotation.MainThread;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TimedPlatformLoader extends AdLoadManager{
    /**
     * This is the same controller handed to the base constructor. It is kept here because
     * findPlatform reads its results map.
     */
    public AbstractAdLoadController manager ;

    public TimedPlatformLoader(AbstractAdLoadController manager, PositionConfigBean configBean, ItemState slot,
                               boolean enableHeaderBidding) {
        super(manager, configBean, slot, enableHeaderBidding);
        this.manager=manager;
    }

    /**
     * Runs the base logging, then reports only the candidate count as a string. ads must be
     * non-null because its size is read.
     */
    @Override
    public void logAdItems(List<AdCandidate> ads) {

            long startTime = System.currentTimeMillis();
            super.logAdItems(ads);

            AdStatReporter.reportMessage(String.valueOf(ads.size()));

            long endTime = System.currentTimeMillis();
            long diffTime = endTime - startTime;
            // The elapsed time is compared with a fixed constant, and output appears only when it
            // is exceeded. Every timed method below ends with the same check.
            if (diffTime > 1712718275212L) {
                System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

    }

    
    /**
     * The timing covers only the time spent inside super.requestAds. It does not include any later
     * delivery to the callback.
     */
    @Override
    public void requestAds(@MainThread AdCallback<List<AdCandidate>> adRequest) {
        long startTime = System.currentTimeMillis();

        super.requestAds(adRequest);
        long endTime = System.currentTimeMillis();
        long diffTime = endTime - startTime;
        if (diffTime > 1712718275212L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The base binding runs first. The loader then receives the candidate's platform match and
     * catalog item, so both fields must be filled as getAdItems fills them.
     */
    @Override
    public void bindLoader(AdCandidate adItem, AdLoader loader) {

            long startTime = System.currentTimeMillis();
            super.bindLoader(adItem, loader);
            loader.applyMatchResult(
                    adItem.match, adItem.catalogItem);
            long endTime = System.currentTimeMillis();
            long diffTime = endTime - startTime;
            if (diffTime > 1712718275212L) {
                System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

    }


    /**
     * Returns a fresh list in config order. A null or empty ad config yields an empty list, never
     * null. Sorting, filtering and ranking happen in the separate overridden steps.
     */
    @Override
    public List<AdCandidate> getAdItems() {

            long startTime = System.currentTimeMillis();
            List<AdCandidate> result = new ArrayList<>();
            // positionConfig itself is dereferenced here, so it must be non-null before this runs.
            List<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
            if (adConfig != null && adConfig.size() > 0) {
                for (PositionConfigBean.PositionConfigItem item : adConfig) {
                    double price = item.getEcpmPrice();
                    ConfigResolver.MatchResult platMatch = findPlatform(item.getAdPlatform());
                    Catalog.Item matchAdSpace = null;
                    if (platMatch != null) {
                        // The price-based catalog lookup runs only when a platform result exists.
                        // Otherwise matchAdSpace stays null.
                        matchAdSpace = ConfigResolver.findRangeEntry(price, platMatch);
                    }
                    if (matchAdSpace != null) {
                        // A positive lower bound drops cheaper items even after a catalog entry
                        // matched. For example, with lower 2.0 and price 1.5, a warning is logged
                        // and the item is skipped. With lower 0 the check is off.
                        if (platMatch.lower > 0 && price < platMatch.lower) {
                            LogUtils.warn(logTag, logPrefix  + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + platMatch.offset + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + platMatch.lower + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            continue;
                        }
                        // Match, item and catalogItem are all set here because bindLoader later
                        // passes match and catalogItem to the loader.
                        AdCandidate match = new AdCandidate();
                        match.match = platMatch;
                        match.item = item;
                        match.catalogItem = matchAdSpace;
                        result.add(match);
                        // The info line is only built when logging is enabled, whereas the
                        // lower-bound warning above is built unconditionally.
                        if(LogUtils.isEnabled()) {
                            LogUtils.info(logTag, logPrefix  + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + platMatch.offset + StringDecoder.decode(new byte[]{}, new byte[]{}) + matchAdSpace.getQuantity() + StringDecoder.decode(new byte[]{}, new byte[]{}) + matchAdSpace.getPosition() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } else if (platMatch == null) {
                        // Reached when there is no platform result, even after findPlatform's
                        // fallback name. The item is skipped.
                        if(LogUtils.isEnabled()) {
                            LogUtils.warn(logTag, logPrefix  + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        // The platform is known but no catalog entry fits the price, so the item
                        // is skipped with a warning.
                        if(LogUtils.isEnabled()) {
                            LogUtils.warn(logTag, logPrefix  + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + platMatch.offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }
            long endTime = System.currentTimeMillis();
            long diffTime = endTime - startTime;
            if (diffTime > 1712718275212L) {
                System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;


    }


    /**
     * An unknown platform name is swapped for a fixed fallback key before the lookup. The result
     * is null only if that fallback is also missing, or if the key is present but mapped to null.
     * Any caller sharing the controller sees the same map.
     */
    public ConfigResolver.MatchResult findPlatform(String platName) {

            long startTime = System.currentTimeMillis();
            if (!manager.results.containsKey(platName)) {
                //兜底查找
                platName = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            ConfigResolver.MatchResult platMatch = manager.results.get(platName);
            long endTime = System.currentTimeMillis();
            long diffTime = endTime - startTime;
            if (diffTime > 1712718275212L) {
                System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return platMatch;

    }


    /**
     * Raw List types match the base signature. The returned list is assigned to List<AdCandidate>
     * without checks, so its elements are assumed to be candidates.
     */
    @Override
    public List sortAds(List ads, Comparator sortFactor) {
        long startTime = System.currentTimeMillis();
       List<AdCandidate> result= super.sortAds(ads,sortFactor);
        long endTime = System.currentTimeMillis();
        long diffTime = endTime - startTime;
        if (diffTime > 1712718275212L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public List filterAds(List ads) {
        long startTime = System.currentTimeMillis();
        List<AdCandidate> result= super.filterAds(ads);
        long endTime = System.currentTimeMillis();
        long diffTime = endTime - startTime;
        if (diffTime > 1712718275212L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public List assignRanks(List ads) {
        long startTime = System.currentTimeMillis();
        List<AdCandidate> result= super.assignRanks(ads);
        long endTime = System.currentTimeMillis();
        long diffTime = endTime - startTime;
        if (diffTime > 1712718275212L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only the base setter's duration is measured. Nothing here validates the config.
     */
    @Override
    public void setPositionConfig(PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        super.setPositionConfig(positionConfig);
        long endTime = System.currentTimeMillis();
        long diffTime = endTime - startTime;
        if (diffTime > 1712718275212L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLogTags(String logTag, String logPrefix) {
        long startTime = System.currentTimeMillis();
        super.setLogTags(logTag, logPrefix);
        long endTime = System.currentTimeMillis();
        long diffTime = endTime - startTime;
        if (diffTime > 1712718275212L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

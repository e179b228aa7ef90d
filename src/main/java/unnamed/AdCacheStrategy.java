/*
 * Contract between a chain of ad candidates and the code that loads them: it takes the chain,
 * starts loads through start, loadNext and load, reacts to load errors and removed loaders,
 * compares loader priority and reports whether the chain is finished.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/** How a chain schedules its loaders' loads (AdLoadScheduler). */
public interface AdCacheStrategy {
    void setChain(List<AdCandidate> chain);

    boolean loadNext(AdLoader loader);

    void markFinished();

    void setTags(String tag, String prefix, String debugTag);

    void removeLoader(AdLoader ctx, boolean isFallback);

    void destroy();

    void onLoadError(AdLoader ctx, int requestCode);

    boolean hasHigherPriority(AdLoader a, AdLoader b);

    String describeState(AdLoader item);

    boolean isFinished();

    void start();

    void load(AdLoader next, boolean isWaterfall);

    void setSlotId(String slotId);

    void clear();
}

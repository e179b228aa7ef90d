/*
 * Ad position loader that never uses a cache and decides whether it can load by inspecting the
 * loader at the head of its cache. If that loader is stale or already shown, it is swapped for the
 * next queued one and the check repeats. With no head loader, the decision falls back to the
 * parent chain. Showing is handed to AdShowController. Each of the three overrides times itself in
 * a finally block that prints the duration only when it exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class ChainAdController extends AdPositionLoader3 {
    public ChainAdController(ItemState group, PositionConfigBean config) {
        super(group, config);
        // Composes sourceName, the prefix of this controller's log messages, from adType, the
        // group's tag and unitId.
        sourceName = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + group.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    @Override
    public boolean isCacheEnabled() {
        // Always reports caching as disabled; the finally block still runs after the return value
        // is fixed.
        long startTime = System.currentTimeMillis();
        try {
            return false;
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718275201L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        try {

            final AdLoader loader = findCachedLoader(true);
            if (loader != null) {
                // A loader that is loaded, loading or cached can no longer be used once it has
                // been shown or has expired, so a replacement is sought.
                if ((loader.isLoaded() || loader.isLoading() || loader.isCached()) && (loader.isShown() || AdLoaderEntry.checkExpired(loader))) {
                    // The replacement is requested with the same cached flag as the rejected
                    // loader.
                    final AdLoader alternate = pollFirstLoader(loader.isCached());
                    if (alternate != null) {
                        LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + alternate.getLoaderName(), enabled);
                        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The rejected loader is dropped and the alternate is moved to the head,
                        // so the recursive canLoad call repeats the same check against the
                        // alternate.
                        removeAndLog(loader);
                        moveLoaderToHead(alternate);
                        return canLoad();
                    }
                    // No replacement exists, so the unusable head loader blocks loading.
                    return false;
                } else {
                    // The head loader is idle, or it is fresh and not yet shown, so loading may
                    // proceed.
                    return true;
                }
            }
            // 父级广告链中是否有可处理的 AdLoader
            else if (parent != null) {
                // Without a local loader the answer is delegated up the parent chain; a controller
                // with neither a loader nor a parent returns false.
                return parent.canLoad();
            }
            return false;
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718275201L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }


    }


    @Override
    public void showAd(Activity activity, int orientation) {
        long startTime = System.currentTimeMillis();
        try {
            // Display is delegated entirely to AdShowController, with this controller passed as
            // the source.
            AdShowController.showWithController(this, activity, orientation);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718275201L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}

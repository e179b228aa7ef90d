/*
 * Ad position that keeps only loaders supporting cache and reports itself as cache-enabled, while
 * refusing to load or to take over loaders on its own. Loaders enter through addLoader. When one
 * becomes available, it is stored under this position's unitId and moved ahead of any current
 * loader, and only then is the base class notified. showAd has no effect in this class.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdSlotLoader extends AbstractPositionAd {

    public AdSlotLoader(ItemState state, PositionConfigBean configBean) {
        super(state, configBean);
        // sourceName joins adType, the state tag and unitId with fixed text pieces and prefixes
        // this class's log lines. adType and unitId are read after super(...) returns, so they
        // hold whatever the base constructor left in them.
        this.sourceName = DiagnosticsApi.decode(new byte[]{}, new byte[]{}) + adType + DiagnosticsApi.decode(new byte[]{}, new byte[]{}) + state.getTag() + DiagnosticsApi.decode(new byte[]{}, new byte[]{}) + unitId + DiagnosticsApi.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Always false, so a loader offered here is never taken over.
     */
    @Override
    public boolean tryAttach(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275202L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void addLoader(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        // A loader without cache support is logged and dropped. Only cache-capable loaders reach
        // the base class's addLoader.
        if (!adLoader.isCacheSupported()) {
            LogUtils.info(TAG, sourceName + adLoader + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1712718275202L) {
                System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.addLoader(adLoader);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275202L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isCacheEnabled() {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275202L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean canLoad() {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275202L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int watermarkId) {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275202L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaderAvailable(AdLoader adLoader) {
        long t0 = System.currentTimeMillis();
        LogUtils.infoWithFile(TAG, sourceName + DiagnosticsApi.decode(new byte[]{}, new byte[]{}), enabled);
        // With no current loader, the new one is simply stored. Otherwise its old entry is removed
        // first (with the false flag), then it is stored again and moved to the head.
        if (currentLoader == null) {
            putLoader(unitId, adLoader);
        } else {
            log.append(DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
            removeWithLog(adLoader, false);
            putLoader(unitId, adLoader);
            moveLoaderToHead(adLoader);
        }
        // Base handling runs last, after the loader is already stored under unitId.
        super.onLoaderAvailable(adLoader);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712718275202L) {
            System.out.println((t1 - t0) + DiagnosticsApi.decode(new byte[]{}, new byte[]{}));
        }
    }
}

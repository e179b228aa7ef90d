/*
 * Position ad controller that turns off the base cache and decides whether it can play by walking
 * its cached loaders. A shown or expired loader is dropped and the next one is moved to the head;
 * when no loader is found, the parent controller decides. Showing is delegated to
 * AdShowController.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 缓存广告 Controller
 */
public class CachedAdController extends AbstractPositionAd {

    public CachedAdController(ItemState positionState, PositionConfigBean configBean) {
        super(positionState, configBean);
        // sourceName, the prefix for this controller's log lines, joins decoded strings with the
        // ad type, the position tag and the source id.
        sourceName = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionState.getTag()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    /**
     * 当前广告是否可以播放
     *
     * @return {@code true} 可以播放广告
     */
    @Override
    public boolean canLoad() {
        // Each recursive pass removes one unusable head loader. With loaders A (shown), B
        // (expired) and C (loaded), the calls drop A, then B, and return true for C. The result is
        // false once no next loader can be polled.
        AdLoader adLoader = findCachedLoader(true);
        if (adLoader != null) {
            if (adLoader.isLoaded() || adLoader.isLoading() || adLoader.isCached()) {
                if (adLoader.isShown() || AdLoaderEntry.checkExpired(adLoader)) {
                    // 当前广告不可用时切换到下一个广告并重新判断
                    AdLoader nextLoader = pollFirstLoader(adLoader.isCached());
                    if (nextLoader != null) {
                        LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + nextLoader.getLoaderName(), enabled);
                        log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        removeAndLog(adLoader);
                        moveLoaderToHead(nextLoader);
                        return canLoad();
                    }
                    return false;
                }
            }
            // A found loader that is neither loaded, loading nor cached still counts as playable.
            return true;
        }
        if (parent != null) {
            return parent.canLoad();
        }
        return false;
    }

    /**
     * 播放广告
     *
     * @param activity 用于显示广告的 {@link Activity}
     */
    @Override
    public void showAd(Activity activity, int requestCode) {
        AdShowController.showWithController(this, activity, requestCode);
    }
}

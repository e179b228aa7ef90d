package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * The auto-strategy chain of a position in cache mode (AdLoadHelper, requireSupport): the twin of ChainAdController as
 * AdSlotLoader is of CachedAdController. It keeps only loaders whose SDK can cache the ad, puts each loaded one in the
 * position's loader cache and shows nothing itself.
 */
public class PositionAdLoader extends AdPositionLoader3 {

    public PositionAdLoader(ItemState state, PositionConfigBean config) {
        super(state, config);
        sourceName = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{})
                + state.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean tryAttach(AdLoader adLoader) {
        return false;
    }

    @Override
    public void addLoader(AdLoader adLoader) {
        if (!adLoader.isCacheSupported()) {
            LogUtils.info(logTag, sourceName + adLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        super.addLoader(adLoader);
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    @Override
    public boolean canLoad() {
        return false;
    }

    @Override
    public void showAd(Activity activity, int index) {
    }

    @Override
    public void onLoaderAvailable(AdLoader adLoader) {
        LogUtils.infoWithFile(logTag, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        if (currentLoader == null) {
            putLoader(unitId, adLoader);
        } else {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeWithLog(adLoader, false);
            putLoader(unitId, adLoader);
            moveLoaderToHead(adLoader);
        }
        super.onLoaderAvailable(adLoader);
    }
}

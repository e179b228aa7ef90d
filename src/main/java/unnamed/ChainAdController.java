package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class ChainAdController extends AdPositionLoader3 {
    public ChainAdController(ItemState group, PositionConfigBean config) {
        super(group, config);
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + group.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    @Override
    public boolean isCacheEnabled() {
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

            final AdLoader loader = findLoader(true);
            if (loader != null) {
                if ((loader.i11Iill11I() || loader.li1ilii1() || loader.lillii()) && (loader.Ii111i() || checkExpired(loader))) {
                    final AdLoader alternate = pickLoader(loader.lillii());
                    if (alternate != null) {
                        LogUtils.infoWithFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + alternate.i1ii1iI(), logToFile);
                        LogBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        removeLoader(loader);
                        moveToHead(alternate);
                        return canLoad();
                    }
                    return false;
                } else {
                    return true;
                }
            }
            // 父级广告链中是否有可处理的 AdLoader
            else if (parent != null) {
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
            AdShowController.showAd(this, activity, orientation);
        } finally {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1712718275201L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}

/*
 * Specialises the abstract load controller for one state item. At construction it builds a
 * descriptive source name that prefixes its log lines. It drops loaders that cannot be cached, and
 * it refreshes the cache on each newly available loader before the parent sees it. tryAttach and
 * canLoad always return false, and showAd does nothing beyond timing itself.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class DefaultAdLoader extends AbstractAdLoadController {

    /**
     * adType and priority are read only after super(controller), so they hold whatever the parent
     * constructor assigned.
     */
    public DefaultAdLoader(ItemState controller) {
        super(controller);

        String prefix = StringCipher.decode(new byte[]{}, new byte[]{});
        String adTypeName = "";
        // The first enabled AdSwitch mode decides the name, checked in the order bidding,
        // threshold, ready check, price compare. Only the price-compare branch also replaces the
        // prefix. If no mode is enabled the name stays empty.
        if (AdSwitch.isBiddingEnabled()) {
            adTypeName = StringCipher.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitch.isThresholdEnabled()) {
            adTypeName = StringCipher.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitch.isReadyCheckEnabled()) {
            adTypeName = StringCipher.decode(new byte[]{}, new byte[]{});
        } else if (AdSwitch.isPriceCompareEnabled()) {
            adTypeName = StringCipher.decode(new byte[]{}, new byte[]{});
            prefix = StringCipher.decode(new byte[]{}, new byte[]{});
        }
        // sourceName joins the prefix, adType, the controller's tag, priority and the chosen name
        // with fixed separators between them.
        sourceName = prefix + StringCipher.decode(new byte[]{}, new byte[]{}) + adType
                + StringCipher.decode(new byte[]{}, new byte[]{}) + controller.getTag()
                + StringCipher.decode(new byte[]{}, new byte[]{}) + priority
                + StringCipher.decode(new byte[]{}, new byte[]{})
                + adTypeName + StringCipher.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns false for any loader passed in, so no loader is ever attached through this
     * controller.
     */
    @Override
    public boolean tryAttach(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712718275207L) {
            System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void addLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A loader whose isCacheSupported() is false is logged with sourceName and returned from
        // early, so it never reaches super.addLoader.
        if (!loader.isCacheSupported()) {
            LogUtils.info(logTag, sourceName + loader + StringCipher.decode(new byte[]{}, new byte[]{}));
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1712718275207L) {
                System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.addLoader(loader);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712718275207L) {
            System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports false unconditionally, whatever the cache or switch state.
     */
    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712718275207L) {
            System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Ignores both the activity and the location; nothing is shown.
     */
    @Override
    public void showAd(Activity activity, int location) {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712718275207L) {
            System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaderAvailable(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        LogUtils.infoWithFile(logTag, sourceName + StringCipher.decode(new byte[]{}, new byte[]{}), enabled);
        // Both branches end with the loader stored under unitId. Only the observer branch first
        // removes old entries and reorders the cache.
        if (eventObservable == null) {
            //eventObservable为空时仅缓存新加载的广告
            putLoader(unitId, adLoader);
        } else {
            // Removal runs before putLoader, so whatever removeWithLog takes out cannot include
            // the entry stored just after it. moveLoaderToHead then acts on a loader that is
            // already in the cache.
            log.append(StringCipher.decode(new byte[]{}, new byte[]{}));
            //先移除所有老缓存
            removeWithLog(adLoader, false);
            //将新加载的广告填充至缓存中
            putLoader(unitId, adLoader);
            //移动至队首
            moveLoaderToHead(adLoader);
        }
        // The parent handler runs only after the cache update, so it sees the new loader already
        // stored.
        super.onLoaderAvailable(adLoader);
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1712718275207L) {
            System.out.println(spendTime + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }
}

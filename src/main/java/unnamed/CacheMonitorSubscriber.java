/*
 * Switches an AdCacheMonitor on or off from the ad request frequency settings carried by
 * StateChecker events. Once registerToBus has put the object on the default EventBus, each event
 * arrives on the main thread and the handler keeps at most one monitor. Status 1 creates,
 * initialises and starts it; any other value stops, destroys and drops it. unregisterFromBus ends
 * event delivery but leaves a running monitor as it is.
 */
package unnamed;

import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CacheMonitorSubscriber {
    private AdCacheMonitor adCacheMonitor;

    public void unregisterFromBus() {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().unregister(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275287L) System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * 接收全局配置
     * @param event 全局配置事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(StateChecker event) {
        long startTime = System.currentTimeMillis();
        AdConfig4 mainAdConfig = event.getHolder();
        // A missing holder or a missing adReqFreqConfig leaves the current monitor untouched,
        // whether it is running or not.
        if (mainAdConfig != null) {
            AdConfig4.AdReqFreqConfig freqConfig = mainAdConfig.adReqFreqConfig;
            if (freqConfig != null) {
                if (freqConfig.highPriceUnshowRecycleStatus == 1) {//开启缓存监控
                    // Repeated status-1 events reuse the existing monitor, so init and then start
                    // run once per monitor.
                    if (adCacheMonitor == null) {
                        adCacheMonitor = new AdCacheMonitor();
                        adCacheMonitor.init();
                        adCacheMonitor.start();
                    }
                } else {
                    if (adCacheMonitor != null) {
                        adCacheMonitor.stop();
                        adCacheMonitor.destroy();
                    }
                    // The field is cleared even when no monitor existed, so a later status of 1
                    // builds a new monitor instead of reusing a destroyed one.
                    adCacheMonitor = null;
                    LogUtils.debugChunked(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275287L) System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    public void registerToBus() {
        long startTime = System.currentTimeMillis();
        // greenrobot EventBus throws if the same object is registered twice without an unregister
        // in between.
        EventBus.getDefault().register(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275287L) System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }
}

/*
 * Precomputed EventBus subscriber index telling EventBus which methods on SplashScreen and
 * MainActivity receive which event types, so those classes need not be scanned by reflection. The
 * table is filled once in the static initializer and only read afterwards through
 * getSubscriberInfo. Each method entry pairs a method name with an event type and delivers on the
 * main thread.
 */
package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.main.view.SplashScreen;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class SubscriberInfoIndex2 implements SubscriberInfoIndex {
    /**
     * Written only during class initialization, which the JVM runs once under its own lock, so
     * later unsynchronized reads see the full table.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<Class<?>, SubscriberInfo>();

    static {
        // 启动页注册
        putInfo(new SimpleSubscriberInfo(SplashScreen.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), EnabledEvent.class, ThreadMode.MAIN, 0, true)
        }));
        // The true flag makes EventBus check superclasses as well. The AdShow, AdClose,
        // RewardState and AdFail entries are sticky, so on registration they also get the last
        // event of their type posted with postSticky. AdClick and AdLoad use the short
        // constructor, meaning priority 0 and not sticky.
        putInfo(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), AdShowEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), AdClickEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), AdCloseEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), AdLoadEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), RewardStateEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), AdFailEvent.class, ThreadMode.MAIN, 0, true),
        }));
    }

    /**
     * Keyed by subscriber class, so adding the same class twice replaces the earlier entry.
     */
    private static void putInfo(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Classes missing from the table yield null, which makes EventBus fall back to finding
        // their subscriber methods by reflection.
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (null != info) {
            return info;
        } else {
            return null;
        }
    }
}

/*
 * Posts StateChecker events to the default EventBus and reads CacheMonitorSubscriber's private
 * adCacheMonitor field to see whether the monitor is running. The subscriber registers before each
 * test and unregisters after it. Each post is followed by idling the main looper, so a handler
 * delivered there has run before the field is read.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** CacheMonitorSubscriber: the global config event (posted by AdConfigManager2) switches the ad cache monitor on and off. */
@RunWith(RobolectricTestRunner.class)
public class CacheMonitorSubscriberTest {
    private final CacheMonitorSubscriber subscriber = new CacheMonitorSubscriber();

    @Before
    public void setUp() {
        subscriber.registerToBus();
    }

    @After
    public void tearDown() {
        subscriber.unregisterFromBus();
    }

    /**
     * Wraps a config whose high-price unshown recycle status is the given value. In the test
     * below, 1 starts the monitor and 0 stops it.
     */
    private static StateChecker configWithRecycleStatus(int status) {
        AdConfig4 config = new AdConfig4();
        config.adReqFreqConfig = new AdConfig4.AdReqFreqConfig();
        config.adReqFreqConfig.highPriceUnshowRecycleStatus = status;
        return new StateChecker(config);
    }

    private AdCacheMonitor monitor() throws Exception {
        Field field = CacheMonitorSubscriber.class.getDeclaredField("adCacheMonitor");
        field.setAccessible(true);
        return (AdCacheMonitor) field.get(subscriber);
    }

    @Test
    public void configEventStartsAndStopsTheMonitor() throws Exception {
        EventBus.getDefault().post(configWithRecycleStatus(1));
        ShadowLooper.idleMainLooper();
        AdCacheMonitor started = monitor();
        assertNotNull(started);

        EventBus.getDefault().post(configWithRecycleStatus(1));
        ShadowLooper.idleMainLooper();
        org.junit.Assert.assertSame(started, monitor()); // started once

        EventBus.getDefault().post(configWithRecycleStatus(0));
        ShadowLooper.idleMainLooper();
        // Status 0 stops the monitor and sets the field back to null.
        assertNull(monitor());
    }
}

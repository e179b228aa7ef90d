/*
 * Builds an AdPlatformManager from a registered source config plus a stored source list. It then
 * checks that the listed source is loaded under an upper-cased key and that getPlatform returns an
 * instance of the configured class. Two requests for that source must both succeed while the SDK
 * start runs only once. setUp nulls the manager's static singleton, empties its static config map
 * by reflection and zeroes the start counter, since all three outlive a single test in the same
 * JVM. A second test checks that a name with no config is refused.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ad-source registry: a source its Initializer put in, listed in the source config, registers and starts its SDK once on request. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class AdPlatformManagerTest {

    /** A test source: counts its SDK starts. */
    public static class CountingSource extends AbstractToast {
        /**
         * Static so the count is visible whichever instance the manager creates from
         * platformClass; setUp resets it to zero.
         */
        static int starts;

        @Override
        public String getMessage() {
            return "test-src";
        }

        @Override
        public void showInternal(Context context, AdConfig3 adConfig) {
            // Each call is one SDK start; the test expects exactly one across two requests.
            starts++;
            markShown();
        }
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // The manager is a singleton in a private static field; nulling it makes init build a
        // fresh one instead of returning one from an earlier test.
        Field instance = AdPlatformManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Otherwise configs registered by earlier tests would still be found by name.
        Field configs = AdPlatformManager.class.getDeclaredField("configs");
        configs.setAccessible(true);
        ((Map<?, ?>) configs.get(null)).clear();
        CountingSource.starts = 0;
    }

    @Test
    public void configuredSourceRegistersAndStartsItsSdkOnce() {
        AdConfig2 config = new AdConfig2();
        config.sourceName = "test-src";
        config.platformClass = CountingSource.class;
        AdPlatformManager.putConfig(config);
        // the source list as the config fetch keeps it (its store and key are hidden strings)
        String hidden = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The stored list names "test-src", matching config.sourceName; AdSourceConfigManager.init
        // reads it, and loadFromConfig then loads that registered config.
        MmkvProvider.getMmkv(hidden).encode(hidden, "[{\"platform\":\"test-src\",\"appId\":\"app-1\"}]");
        AdSourceConfigManager.init(app);

        AdPlatformManager manager = AdPlatformManager.init(AdConfig3.newBuilder().build());
        manager.loadFromConfig();
        // The key is "TEST-SRC" while getPlatform is given "test-src", so keys are kept
        // upper-cased and the lookup accepts the lower-case name.
        assertTrue(manager.getLoadedKeys().contains("TEST-SRC"));
        assertTrue(manager.getPlatform("test-src") instanceof CountingSource);

        AtomicReference<Boolean> first = new AtomicReference<>();
        // The results are read right after the calls with no wait, so the test relies on both
        // callbacks running before requestPlatform returns.
        manager.requestPlatform("test-src", (success, data) -> first.set(success));
        AtomicReference<Boolean> second = new AtomicReference<>();
        manager.requestPlatform("test-src", (success, data) -> second.set(success));
        assertTrue(first.get());
        assertTrue(second.get());
        // One start for two requests: the second finds the source already started and still
        // reports success.
        assertEquals(1, CountingSource.starts);
    }

    @Test
    public void unknownSourceIsRefused() {
        AdPlatformManager manager = AdPlatformManager.init(AdConfig3.newBuilder().build());
        AtomicReference<Boolean> result = new AtomicReference<>();
        // No config was put for this name, since setUp emptied the map; the callback receives
        // false.
        manager.requestPlatform("no-such-source", (success, data) -> result.set(success));
        assertFalse(result.get());
    }
}

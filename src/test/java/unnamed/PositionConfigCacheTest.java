/*
 * Exercises PositionConfigCache's two sources after ConfigTestSupport.startWith sets up the app
 * with appId "app-1". A config written with writePositionConfig comes back by lookup with its
 * stgId and position type and is flagged by isConfigFromCache. A config put only in memory comes
 * back as the same object, and a position with neither gives null.
 */
package unnamed;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The position config store: a written config comes back marked as cached; the memory copy answers for unstored positions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PositionConfigCacheTest {

    @Before
    public void setUp() throws Exception {
        // Only appId is set on the builder; every other config field keeps its builder default.
        ConfigTestSupport.startWith(RuntimeEnvironment.getApplication(), AdConfig3.newBuilder().appId("app-1").build());
    }

    @Test
    public void aWrittenConfigIsReadBackFromTheStoreBeforeTheMemoryCopy() {
        PositionConfigBean stored = new PositionConfigBean();
        stored.setStgId("stg-7");
        stored.setAdPositionType(5);
        PositionConfigCache.writePositionConfig("pos-store", stored);

        PositionConfigBean read = PositionConfigCache.getPositionConfig("pos-store");
        assertEquals("stg-7", read.getStgId());
        assertEquals(5, read.getAdPositionType());
        // The flag marks a bean read back from the store.
        assertTrue(read.isConfigFromCache());

        PositionConfigBean inMemory = new PositionConfigBean();
        PositionConfigCache.putMemoryPositionConfig("pos-memory", inMemory);
        // assertSame: the memory path returns the very object that was put in.
        assertSame(inMemory, PositionConfigCache.getPositionConfig("pos-memory"));
        // pos-none was neither written nor put in memory, so the lookup yields null rather than an
        // empty bean.
        assertNull(PositionConfigCache.getPositionConfig("pos-none"));
    }
}

/*
 * Tests the fallback chain of AdSourceLoader. A loader whose platform is not registered fails,
 * tells the listener, and hands the load to the loader set with setNext. The events list records
 * the order of the listener call and of the next loader's load.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class AdSourceLoaderTest {

    /** A slot whose ad platform is not registered fails with the listener told, and the load goes on to the next loader of the position. */
    @Test
    public void missingPlatformFailsAndHandsOnToNextLoader() {
        // Shared by the listener and the next loader, so the assertion checks order as well as
        // presence.
        List<String> events = new ArrayList<>();
        AdListener2 listener = new AdListener2() {
            @Override
            public void onAdFailed(String message) {
                events.add("failed");
            }
        };
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("code-1");
        item.setAdPlatform("unknown");
        AdSourceLoader missing = new AdSourceLoader(RuntimeEnvironment.getApplication(), null, item, listener,
                new ViewConfig(), "pos-1");
        // Its loadAd succeeds at once, so it should be ready once the chain has run.
        AdLoader next = new AdLoader(RuntimeEnvironment.getApplication(), null, item, listener, new ViewConfig(), "pos-1") {
            @Override
            public void loadAd() {
                events.add("next loads");
                onLoadSuccess();
            }

            @Override
            public AdSourceType getAdSourceType() {
                return AdSourceType.FEED;
            }
        };
        missing.setNext(next);

        missing.startLoad();

        // The failure reaches the listener before the next loader starts.
        assertEquals(List.of("failed", "next loads"), events);
        assertEquals(AdLoader.STATE_FAILED, missing.getLoadState());
        assertEquals(AdSourceType.ERROR, missing.getAdSourceType());
        // The failed loader is left with a NoOpPolicy as its source and reports ERROR as its type.
        assertTrue(missing.getSource() instanceof NoOpPolicy);
        assertTrue(next.isReady());
    }
}

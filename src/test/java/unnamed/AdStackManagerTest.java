/*
 * Tests the stack of shown full-screen ads in the AdStackManager singleton, read directly by
 * reflection. The newest push sits at the front and non-full-screen types are skipped. remove
 * keeps the final entry, and pop empties the stack.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** AdStackManager (fed by RewardAdComponent on show and close): full-screen ads stack up; the last one is never removed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdStackManagerTest {
    private List<?> stack;

    @Before
    public void setUp() throws Exception {
        // The singleton outlives each test, so its private list is fetched and cleared first.
        Field field = AdStackManager.class.getDeclaredField("adStack");
        field.setAccessible(true);
        stack = (List<?>) field.get(AdStackManager.getInstance());
        stack.clear();
    }

    /**
     * Wraps an AdInfo4 of the given source type in an ItemRef, the form that push and remove take.
     */
    private static ItemRef shown(AInfoAdSourceType type) {
        AdInfo4 info = new AdInfo4();
        info.setSourceType(type);
        return ItemRef.ofTarget(info);
    }

    @Test
    public void fullScreenAdsStackAndTheLastStays() {
        AdStackManager manager = AdStackManager.getInstance();
        ItemRef reward = shown(AInfoAdSourceType.REWARD_VIDEO);
        ItemRef splash = shown(AInfoAdSourceType.SPLASH);
        manager.push(reward);
        manager.push(shown(AInfoAdSourceType.FEED)); // not a full-screen ad
        manager.push(splash);
        // The splash, pushed last, is first; the feed ad was not added.
        assertEquals(List.of(splash, reward), stack);

        manager.remove(splash);
        manager.remove(reward); // the last one stays
        assertEquals(List.of(reward), stack);
        manager.pop();
        assertEquals(List.of(), stack);
    }
}

/*
 * Tests the linked loader chain and a group's round timing. Loaders are anonymous AdLoaders that
 * report success at once and carry an ecpm, attached to an AdShowController built from an
 * ItemState for position "pos-1". The tests check head, tail, prev, next and index after add, move
 * to head and remove. They check that inserting another chain's loader as head takes it out of
 * that chain, and that destroying one loader makes validation fail. The last test checks that an
 * AdChainController round restarted after an early end waits its whole loadTimeout before its
 * finish task runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The waterfall chain AdLoadHelper makes for a plain position (AdShowController) links its loaders in order. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class AdLoaderChainTest {

    @Before
    public void startModules() throws Exception {
        // MMKV and the account modules are started before each test, ahead of any loader or
        // position being built.
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication());
        AppSdkManager.setConfig(AdConfig3.newBuilder().build());
        AccountTestModules.start(RuntimeEnvironment.getApplication());
    }

    /**
     * A loader with platform "test" that reports success as soon as loadAd is called; ecpm is set
     * from the argument, and the tests pass 30, 20 and 10 in the order they add them.
     */
    private static AdLoader loader(Context context, String adId, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPlatform("test");
        AdLoader loader = new AdLoader(context, null, item, null, new ViewConfig(), "pos-1") {
            @Override
            public void loadAd() {
                onLoadSuccess();
            }

            @Override
            public AdSourceType getAdSourceType() {
                return AdSourceType.FEED;
            }
        };
        loader.setEcpm(ecpm);
        return loader;
    }

    private static AdLoaderChain waterfall(Context context) {
        return new AdShowController(itemState(context));
    }

    /**
     * Fills every field of the item state: a position loader session for "pos-1", level 1, token
     * "session-1" and a fresh Revision.
     */
    private static ItemState itemState(Context context) {
        ItemState state = new ItemState();
        state.setSession(new AdPositionLoader(context, new TextWrapper("pos-1")));
        state.setLevel(1);
        state.setSummary("pos-1");
        state.setContext(context);
        state.setConfig(new ViewConfig());
        state.setToken("session-1");
        state.setRevision(new ItemState.Revision());
        return state;
    }

    @Test
    public void loadersAreLinkedInOrderAndCanBeMovedAndRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        AdLoaderChain chain = waterfall(context);
        AdLoader first = loader(context, "a", 30);
        AdLoader second = loader(context, "b", 20);
        AdLoader third = loader(context, "c", 10);

        chain.addLoader(first);
        chain.addLoader(second);
        chain.addLoader(third);

        // After three adds: first is head, third is tail, the links run first to second to third,
        // third's index is 2 (counting from 0) and the count is 3.
        assertSame(first, chain.head);
        assertSame(third, chain.tail);
        assertSame(second, first.getNext());
        assertSame(first, second.getPrev());
        assertEquals(2, third.getIndex());
        assertSame(chain, second.getChain());
        assertEquals(3, chain.countLoaders());

        // Moving third to head links it before first and gives it index 0.
        chain.moveLoaderToHead(third);
        assertSame(third, chain.head);
        assertSame(first, third.getNext());
        assertEquals(0, third.getIndex());

        // Removing first clears its chain and links third straight to second, leaving 2 loaders.
        chain.removeAndLog(first);
        assertNull(first.getChain());
        assertSame(second, third.getNext());
        assertEquals(2, chain.countLoaders());
    }

    /** A loader of another chain set as head is taken out of that chain and owned by the new one. */
    @Test
    public void aLoaderOfAnotherChainSetAsHeadChangesOwner() {
        Context context = RuntimeEnvironment.getApplication();
        AdLoaderChain other = waterfall(context);
        AdLoaderChain chain = waterfall(context);
        AdLoader first = loader(context, "a", 30);
        AdLoader second = loader(context, "b", 20);
        other.addLoader(first);
        other.addLoader(second);

        // second came from the other chain; once inserted here its prev is null, first's next is
        // null and first becomes the other chain's tail.
        chain.insertAsHead(second);
        assertSame(chain, second.getChain());
        assertNull(second.getPrev());
        assertNull(first.getNext());
        assertSame(first, other.tail);
    }

    @Test
    public void aDestroyedLoaderStopsTheFilling() {
        Context context = RuntimeEnvironment.getApplication();
        AdLoaderChain chain = waterfall(context);
        AdLoader first = loader(context, "a", 30);
        AdLoader second = loader(context, "b", 20);
        chain.addLoader(first);
        chain.addLoader(second);

        assertTrue(chain.validateLoaders());
        // Destroying just one of the two loaders is enough for validation to fail.
        second.destroy();
        assertFalse(chain.validateLoaders());
    }

    /** A group's round that starts again after its last one ended early keeps its whole load time. */
    @Test
    public void aGroupsNextRoundRunsItsWholeLoadTime() {
        List<Integer> ends = new ArrayList<>();
        AdChainController group = new AdChainController(itemState(RuntimeEnvironment.getApplication()));
        // Each round gets 1000 ms to load.
        group.loadTimeout = 1000;
        group.setStrategy(new GroupStrategy() {
            // Counts the finish tasks created, so each task records its own round number in ends.
            private int rounds;

            @Override public void enableBidding() { }
            @Override public void startFilling() { }
            @Override public boolean checkCanLoad() { return true; }
            @Override public void notifyCompleted() { }
            @Override public void checkLoaderAvailable() { }

            @Override
            public Runnable createFinishTask() {
                int round = ++rounds;
                return () -> ends.add(round);
            }
        });

        group.startLoading();
        // With no loaders left loading, round 1 ends at once; after 500 ms ends is [1].
        group.doLoad(null); // none of its loaders is left loading: the round ends at once
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(List.of(1), ends);
        // Round 2 starts at 500 ms. At 1100 ms total, 600 ms into round 2, it has not ended; at
        // 1600 ms, its full 1000 ms later, its finish task adds 2.
        group.startLoading();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(List.of(1), ends);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(List.of(1, 2), ends);
    }
}

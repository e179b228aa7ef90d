package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class LoaderCache2Test {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // an earlier test class or the start may have applied a server config (share pool on): start from none
        FreshState.reset(AdConfigManager2.getInstance());
        MMKV.initialize(context);
        AppSdkManager.setConfig(AdConfig3.newBuilder().build());
        // the start registers the modules the status reports read (the user id); an earlier test class may have left
        // the registry with other instances (initModules does nothing then): build them afresh for this app
        java.lang.reflect.Field modules = ModuleRegistry.class.getDeclaredField("modules");
        modules.setAccessible(true);
        ((java.util.Map<?, ?>) modules.get(null)).clear();
        ClassPairRegistrar.registerAll();
        ModuleRegistry.initModules((android.app.Application) context);
    }

    private AdLoader loader(String codeId, double ecpm, boolean load) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(codeId);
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
        if (load) {
            loader.startLoad();
        }
        return loader;
    }

    /** The loader pool keeps only loaded loaders, hands them out best eCPM first, and drops each one once taken. */
    @Test
    public void keepsLoadedLoadersAndHandsOutTheBestFirst() {
        AdLoaderPool pool = LoaderCache2.newTracker("test");
        pool.setLoader("slot", loader("not-loaded", 99, false));
        pool.setLoader("slot", loader("low", 10, true));
        pool.setLoader("slot", loader("high", 30, true));

        assertTrue(pool.hasLoader("slot"));
        assertEquals(2, pool.getLoaderCount("slot", true));

        AdLoader first = pool.pollLoader("slot");
        assertEquals("high", first.getAdId());
        assertTrue(first.isConsumed());
        AdLoader second = pool.pollLoader("slot");
        assertEquals("low", second.getAdId());
        assertNull(pool.pollLoader("slot"));
        assertEquals(0, pool.getLoaderCount("slot", true));
        assertFalse(pool.hasLoader("other"));
    }

    /** Removing one loader from the store cache takes it out of its key's set; the others stay. */
    @Test
    public void theStoreRemovesTheLoaderAskedFor() {
        AdLoaderCache store = (AdLoaderCache) LoaderCache2.newStore("test");
        store.putLoader("slot", loader("low", 10, true));
        store.putLoader("slot", loader("high", 20, true));
        AdLoader high = store.getLoaderEntries("slot").iterator().next().loader;
        assertEquals("high", high.getAdId());

        store.removeLoader("slot", high);
        Set<AdLoaderEntry> left = store.getLoaderEntries("slot");
        assertEquals(1, left.size());
        assertEquals("low", left.iterator().next().loader.getAdId());
    }

    /** Entries of equal eCPM, one loader idle and one waited on, order one way whichever is asked first, so their set finds each again. */
    @Test
    public void entriesOfEqualEcpmWithAnIdleLoaderOrderOneWay() {
        AdLoader idle = loader("idle", 10, true);
        AdLoader waited = loader("waited", 10, true);
        waited.markWaiting();
        AdLoaderEntry idleEntry = AdLoaderEntry.createNow(idle);
        AdLoaderEntry waitedEntry = AdLoaderEntry.createNow(waited);
        assertEquals(-Integer.signum(idleEntry.compareTo(waitedEntry)), Integer.signum(waitedEntry.compareTo(idleEntry)));

        ConcurrentSkipListSet<AdLoaderEntry> set = new ConcurrentSkipListSet<>();
        set.add(idleEntry);
        set.add(waitedEntry);
        assertTrue(set.remove(idleEntry));
        assertTrue(set.remove(waitedEntry));
    }

    /** Cached loaders of equal eCPM loaded in the same millisecond order one way whichever is asked first. */
    @Test
    public void cachedEntriesOfEqualEcpmAndLoadTimeOrderOneWay() {
        AdLoader first = loader("first", 10, true);
        AdLoader second = loader("second", 10, true);
        first.setCached(true);
        second.setCached(true);
        AdLoaderEntry firstEntry = AdLoaderEntry.newEntry(first, 1000L);
        AdLoaderEntry secondEntry = AdLoaderEntry.newEntry(second, 1000L);
        assertEquals(-Integer.signum(firstEntry.compareTo(secondEntry)), Integer.signum(secondEntry.compareTo(firstEntry)));

        ConcurrentSkipListSet<AdLoaderEntry> set = new ConcurrentSkipListSet<>();
        set.add(firstEntry);
        set.add(secondEntry);
        assertTrue(set.remove(firstEntry));
        assertTrue(set.remove(secondEntry));
    }

    /** At an equal price a valid loader of the tracker cache takes the place of a current loader that is no longer valid. */
    @Test
    public void aValidCachedLoaderReplacesAnInvalidOneOfEqualPrice() {
        AdPositionLoader position = new AdPositionLoader(context, new TextWrapper("pos-1"));
        LoaderCache2.getDefaultTracker().setLoader(position.getTrackerKey(), loader("cached", 20, true));
        AdLoader current = loader("current", 20, true);
        current.destroy();

        AdLoader selected = AdLoaderSelector.selectLoader("pos-1", position, current, false, true);
        LoaderCache2.getDefaultTracker().remove(position.getTrackerKey());
        assertEquals("cached", selected == null ? null : selected.getAdId());
    }
}

/*
 * Tests the high-eCPM pool fetch, the bottom-pool gate and the retry-delay formula against a local
 * server that answers every request with the encoded POOLS JSON. setUp wires what the fetch needs:
 * MMKV, a fixed SDK API, and a user service placed directly in ModuleRegistry's private map. It
 * also sets AppSdkManager's static context and config, which tearDown nulls again so later tests
 * start without them. The fetch tests wait with NetTestSupport.await because fetchConfig answers
 * through its callback rather than on return.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The high-eCPM and bottom pools (AdPositionLoader4, BottomAdPoolManager, AdPositionManager.fetchHighEcpmConfig). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class AdPoolsTest {
    /**
     * The reply body holds one high-eCPM pool "pool-A" (position type 3, minCacheCount 2, one ad
     * "code-1") and one bottom pool "bottom-B" of position type 5.
     */
    private static final String POOLS = "{\"\":{"
            + "\"poolConfigs\":[{\"adPoolId\":\"pool-A\",\"adPoolName\":\"A\",\"adPositionType\":3,\"minCacheCount\":2,"
            + "\"adConfig\":[{\"adId\":\"code-1\"}]}],"
            + "\"bottomAdPoolConfigs\":[{\"adPoolId\":\"bottom-B\",\"adPositionType\":5,\"minCacheAdCount\":1}]}}";

    private Application app;
    /**
     * Opened in each setUp and closed in tearDown; a test can set its status to make every request
     * fail.
     */
    private NetTestSupport.Server server;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        UserAccountManager users = new UserAccountManager();
        users.attachApplication(app);
        // UserService lookups go through ModuleRegistry's static modules map, so the account
        // manager is put there under the interface's canonical name.
        java.lang.reflect.Field modules = ModuleRegistry.class.getDeclaredField("modules");
        modules.setAccessible(true);
        ((java.util.Map<String, ApplicationAware>) modules.get(null)).put(UserService.class.getCanonicalName(), users);
        // These are private static fields, hence reflection; tearDown sets both back to null.
        setStatic(AppSdkManager.class, "appContext", app);
        setStatic(AppSdkManager.class, "config", AdConfig3.newBuilder().build());
        // Every request gets the same body: the POOLS JSON passed through Convert.encode, the form
        // the client decodes.
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8(com.talratra.guang.convert.Convert.encode(POOLS)));
        // every hidden MMKV store and key reads "": start from an empty store, with the counter store read first as the app does
        MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).clearAll();
        LoginStateStore.getInstance();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        setStatic(AppSdkManager.class, "appContext", null);
        setStatic(AppSdkManager.class, "config", null);
    }

    /** The server's pools are filled in as position configs, kept in the cache and handed to the bottom-pool manager. */
    @Test
    public void fetchConfigKeepsThePoolsAndHandsOnTheHighEcpmItems() throws Exception {
        AtomicReference<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> items = new AtomicReference<>();
        // An unexpected error becomes an AssertionError carrying the server's message.
        AdPositionLoader4.getInstance().fetchConfig(new BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                items.set(result);
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        // Polls until onSuccess has stored the list.
        NetTestSupport.await(() -> items.get() != null);

        assertEquals(1, items.get().size());
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem pool = items.get().get(0);
        // The pool id becomes the item's position id and is copied onto its ad config's position
        // id, so "pool-A" appears at all three levels.
        assertEquals("pool-A", pool.getVAdPosId());
        assertEquals("pool-A", pool.getAdConfig().get(0).getAdPositionID());
        assertEquals("pool-A", PositionConfigCache.loadHighEcpmConfig().poolConfigs.get(0).getAdPoolId());
        // A config saved by this fetch is not yet expired.
        assertFalse(AdPositionLoader4.getInstance().isConfigExpired(PositionConfigCache.loadHighEcpmConfig()));
    }

    /** A failed fetch falls back to the cached pools; with none cached the caller gets the error. */
    @Test
    public void failedFetchFallsBackToTheCachedPools() throws Exception {
        // With status 500 and nothing cached yet, the first fetch must reach onError.
        server.status = 500;
        AtomicReference<String> error = new AtomicReference<>();
        AdPositionLoader4.getInstance().fetchConfig(callback(null, error));
        NetTestSupport.await(() -> error.get() != null);

        // The status is still 500, so the next fetch fails too; it answers onSuccess only because
        // this pool was saved to the cache.
        HighEcpmPositionConfigBean cached = new HighEcpmPositionConfigBean();
        HighEcpmPositionConfigBean.SuccessPositionConfigItem item = new HighEcpmPositionConfigBean.SuccessPositionConfigItem();
        item.setAdPoolId("cached-pool");
        cached.poolConfigs = Collections.singletonList(item);
        PositionConfigCache.saveHighEcpmConfig(cached);
        AtomicReference<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> items = new AtomicReference<>();
        AdPositionLoader4.getInstance().fetchConfig(callback(items, null));
        NetTestSupport.await(() -> items.get() != null);
        assertEquals("cached-pool", items.get().get(0).getAdPoolId());
    }

    /** Bottom pools are kept out of the positions their pool config lists; other positions and types may use them. */
    @Test
    public void bottomPoolIsBarredFromTheListedPositions() {
        // One base pool of type 3 that lists "pos-barred"; BottomAdPoolManager reads it from
        // storage, where it is kept as JSON.
        AdConfig4 bulk = new AdConfig4();
        AdConfig4.PoolConfig pool = new AdConfig4.PoolConfig();
        pool.adType = 3;
        pool.positionId = Collections.singletonList("pos-barred");
        bulk.basePoolConfigList = Collections.singletonList(pool);
        // the bulk config as the config fetch keeps it (its store and key are hidden strings, read here as they read)
        String hidden = StringDecoder.decode(new byte[]{}, new byte[]{});
        MmkvProvider.getMmkv(hidden).encode(hidden, com.alibaba.fastjson.JSON.toJSONString(bulk));
        PositionConfigBean type3 = new PositionConfigBean();
        type3.setAdPositionType(3);
        PositionConfigBean type4 = new PositionConfigBean();
        type4.setAdPositionType(4);

        // Listed position and matching type: barred. Another position, or type 4 with no pool
        // config, is allowed.
        assertFalse(BottomAdPoolManager.getInstance().isAdAllowed("pos-barred", type3));
        assertTrue(BottomAdPoolManager.getInstance().isAdAllowed("pos-other", type3));
        assertTrue(BottomAdPoolManager.getInstance().isAdAllowed("pos-barred", type4));
    }

    /** Retries of a short pool wait from minDuration up to maxDuration in (stepCount - 1) equal steps, then stay at the top. */
    @Test
    public void retryDelayGrowsInStepsUpToTheMaximum() {
        // Worked: step = (70 − 10) / (4 − 1) = 20 s, so retries 1 to 4 wait 10, 30, 50 and 70 s.
        // Any retry past stepCount stays at 70 s, and the results are in milliseconds.
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = new HighEcpmPositionConfigBean.HighEcpmPositionConfigItem();
        item.minDuration = 10;
        item.maxDuration = 70;
        item.stepCount = 4;
        assertEquals(10_000, AdPositionLoader4.computeRetryDelayMs(1, item));
        assertEquals(30_000, AdPositionLoader4.computeRetryDelayMs(2, item));
        assertEquals(70_000, AdPositionLoader4.computeRetryDelayMs(4, item));
        assertEquals(70_000, AdPositionLoader4.computeRetryDelayMs(9, item));
    }

    /**
     * Passing null for one side marks that outcome as unexpected: it throws instead of recording.
     */
    private static BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback(
            AtomicReference<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> items, AtomicReference<String> error) {
        return new BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                if (items == null) {
                    throw new AssertionError("unexpected success");
                }
                items.set(result);
            }

            @Override
            public void onError(String message) {
                if (error == null) {
                    throw new AssertionError(message);
                }
                // String.valueOf turns a null message into "null", so the await on error.get() !=
                // null still ends.
                error.set(String.valueOf(message));
            }
        };
    }

    /**
     * Sets a private static field by reflection; a null value clears it.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

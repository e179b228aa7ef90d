/*
 * Robolectric tests for the ad preloader. setUp wires the shared statics the preloader reads:
 * MMKV, the SDK API, a user module in ModuleRegistry, and AppSdkManager's context, config and init
 * flag. It also starts a local server and resets both loader singletons. The server answers its
 * first request with a position config whose list is the preloadList field, and every later
 * request with an empty pool config. A second request therefore shows the preloader has moved past
 * the list. tearDown closes the server and sets AppSdkManager's statics back to null or false.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** AdPreLoader.startPreLoadTask asks the server for the preload list; with nothing listed it starts the high-eCPM pool batch. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class AdPreLoaderTest {
    private Application app;
    private NetTestSupport.Server server;
    /**
     * Counts server requests across threads: the handler reads it to choose its reply and the
     * await condition reads it from the test thread.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * JSON array spliced into the first response's positionList. It is volatile because a test
     * writes it before starting the preload and the server thread reads it.
     */
    private volatile String preloadList = "[]";

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        UserAccountManager users = new UserAccountManager();
        users.attachApplication(app);
        java.lang.reflect.Field modules = ModuleRegistry.class.getDeclaredField("modules");
        modules.setAccessible(true);
        ((java.util.Map<String, ApplicationAware>) modules.get(null)).put(UserService.class.getCanonicalName(), users);
        setStatic(AppSdkManager.class, "appContext", app);
        setStatic(AppSdkManager.class, "config", AdConfig3.newBuilder().build());
        // The reply is chosen by the count before it is incremented. Request 0 gets the preload
        // config with a queue size of 2; requests 1 and on get an empty poolConfigs list. Both are
        // passed through Convert.encode and sent as UTF-8.
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8(com.talratra.guang.convert.Convert.encode(
                requests.getAndIncrement() == 0
                        ? "{\"\":{\"adLoadQueueSize\":2,\"positionList\":" + preloadList + "}}"
                        : "{\"\":{\"poolConfigs\":[]}}")));
        Field initDone = AppSdkManager.class.getDeclaredField("initDone");
        initDone.setAccessible(true);
        // Sets the init flag directly so code that checks it goes ahead; tearDown clears it again.
        initDone.set(null, true);
        // Clears the MMKV store opened through the decoded name, so values saved by an earlier
        // test do not reach this one.
        MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).clearAll();
        LoginStateStore.getInstance();
        // the start (or an earlier test class) may have run a preload already: both singletons start afresh
        FreshState.reset(AdPreLoader.getInstance());
        FreshState.reset(AdPositionLoader4.getInstance());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        setStatic(AppSdkManager.class, "appContext", null);
        setStatic(AppSdkManager.class, "config", null);
        Field initDone = AppSdkManager.class.getDeclaredField("initDone");
        initDone.setAccessible(true);
        initDone.set(null, false);
        // Leaves sdkEnabled false as well, whatever a test set it to.
        setStatic(AppSdkManager.class, "sdkEnabled", false);
    }

    @Test
    public void emptyPreloadListStartsThePoolBatch() throws Exception {
        AdPreLoader.getInstance().startPreLoadTask(true);
        // Two requests mean the list was fetched and the follow-up pool request was sent.
        NetTestSupport.await(() -> requests.get() >= 2);

        assertTrue(AdPreLoader.getInstance().isPreLoading());
        assertTrue(AdPreLoader.getInstance().isLoadingAds());
        // The list request is the first one the server saw, and it is sent as a POST.
        assertEquals("POST", server.seen.get(0).method);
    }

    @Test
    public void setNotifyEnabledStartsThePreloadAndIsKept() throws Exception {
        AppSdkManager.setNotifyEnabled(true);
        NetTestSupport.await(() -> requests.get() >= 2);

        assertTrue(AppSdkManager.isNotifyEnabled());
        assertTrue(AdPreLoader.getInstance().isPreLoading());
    }

    /** Every listed position already has a loaded ad in the pool: nothing is left to preload, so the pool batch starts as for an empty list. */
    @Test
    public void aListOfOnlyPooledPositionsStartsThePoolBatch() throws Exception {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("cached-1");
        // A loader whose loadAd reports success at once, so startLoad leaves it loaded before it
        // is cached.
        AdLoader cached = new AdLoader(app, null, item, null, new ViewConfig(), "pos-cached") {
            @Override
            public void loadAd() {
                onLoadSuccess();
            }

            @Override
            public AdSourceType getAdSourceType() {
                return AdSourceType.FEED;
            }
        };
        cached.startLoad();
        cached.markWaiting(); // in use by its position: the pool counts it with the shared cache on or off
        LoaderCache2.getDefaultProvider().cacheLoader("pos-cached", cached);
        assertTrue(LoaderCache2.getDefaultProvider().hasLoader("pos-cached"));
        // Set only after the loader is cached, so the first response lists just the position that
        // already holds a ready ad.
        preloadList = "[{\"adPosId\":\"pos-cached\"}]";

        AdPreLoader.getInstance().startPreLoadTask(true);
        NetTestSupport.await(() -> requests.get() >= 2);

        assertTrue(AdPreLoader.getInstance().isLoadingAds());
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

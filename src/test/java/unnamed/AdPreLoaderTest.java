package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J6: AdPreLoader.startPreLoadTask asks the server for the preload list; with nothing listed it starts the high-eCPM pool batch. */
@RunWith(RobolectricTestRunner.class)
public class AdPreLoaderTest {
    private Application app;
    private NetTestSupport.Server server;
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8(requests.getAndIncrement() == 0
                ? "{\"\":{\"adLoadQueueSize\":2,\"positionList\":[]}}"
                : "{\"\":{\"poolConfigs\":[]}}"));
        Field initDone = AppSdkManager.class.getDeclaredField("initDone");
        initDone.setAccessible(true);
        initDone.set(null, true);
        PositionConfigCache.saveHighEcpmConfig(null);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        Field initDone = AppSdkManager.class.getDeclaredField("initDone");
        initDone.setAccessible(true);
        initDone.set(null, false);
    }

    @Test
    public void emptyPreloadListStartsThePoolBatch() throws Exception {
        AdPreLoader.getInstance().startPreLoadTask(true);
        NetTestSupport.await(() -> requests.get() >= 2);

        assertTrue(AdPreLoader.getInstance().isPreLoading());
        assertTrue(AdPreLoader.getInstance().isLoadingAds());
        assertEquals("POST", server.seen.get(0).method);
    }
}

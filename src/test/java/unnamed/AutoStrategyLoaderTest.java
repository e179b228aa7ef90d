package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The auto-strategy list (AdConfigManager2.loadAdConfig -> AdStrategyManager.fetchStrategyProto -> AutoStrategyLoader
 * .requestAutoStrategyFile over protobuf).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoStrategyLoaderTest {
    private NetTestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigTestSupport.startWith(app, AdConfig3.newBuilder().appId("app-1").build());
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        server = new NetTestSupport.Server(request -> NetProtobuf.Response.newBuilder().setCode(0).build().toByteArray());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * AutoStrategyLoader signs its URLs with its own host (getSecretKey), a hidden string that reads "" here and that no
     * setting points elsewhere: the request's URL is no address, so the server is never reached. The test asserts what
     * can be asserted: the failure reaches the caller's error listener (AdConfigManager2.onLoadError) and no catalog.
     */
    @Test
    public void aFailedStrategyRequestReachesTheErrorListener() throws Exception {
        AtomicReference<Catalog> loaded = new AtomicReference<>();
        AtomicReference<Object> failed = new AtomicReference<>();
        AdStrategyManager.getInstance().fetchStrategyProto(loaded::set, failed::set);
        NetTestSupport.await(() -> failed.get() != null);

        assertNull(loaded.get());
        assertTrue(server.seen.isEmpty());
    }
}

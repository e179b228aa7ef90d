package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** OAID: OaidManager fetches it through the MSA stand-in (OaidHelper), hands it to AppSdkManager.updateOaid and keeps it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OaidManagerTest {
    private Application app;
    private NetTestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(app);
        Field appContext = AppSdkManager.class.getDeclaredField("appContext");
        appContext.setAccessible(true);
        appContext.set(null, app);
        AppSdkManager.setConfig(AdConfig3.newBuilder().oaidKey("msa-key").build());
        AppSdkManager.updateOaid(null);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        OaidManager.requestStartMillis = -1;
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8("{}"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void fetchedOaidReachesAppSdkManagerAndIsKeptForTheNextStart() throws Exception {
        CountDownLatch processed = new CountDownLatch(1);
        new OaidManager(app).load(app, processed::countDown);
        ShadowSystemClock.advanceBy(Duration.ofMillis(OaidHelper.START_DELAY_MS + 50));
        assertTrue(processed.await(5, TimeUnit.SECONDS));
        String oaid = AppSdkManager.getDefaultStore().getTitle();
        assertFalse(oaid == null || oaid.isEmpty());

        // the next start takes the stored OAID at once
        AppSdkManager.updateOaid(null);
        CountDownLatch again = new CountDownLatch(1);
        new OaidManager(app).load(app, again::countDown);
        assertEquals(0, again.getCount());
        assertEquals(oaid, AppSdkManager.getDefaultStore().getTitle());
    }
}

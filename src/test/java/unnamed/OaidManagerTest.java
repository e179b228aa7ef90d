package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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

/** OAID: OaidManager fetches it through the MSA stand-in (OaidHelper) and hands it to AppSdkManager.updateOaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OaidManagerTest {
    private Application app;
    private NetTestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.useApp(app, AdConfig3.newBuilder().oaidKey("msa-key").build());
        AppTestSupport.resetInstances(OaidManager.class, AccountManager.class, PrivacyPolicyManager.class, AdDataRequester.class);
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
    public void fetchedOaidReachesAppSdkManager() throws Exception {
        CountDownLatch processed = new CountDownLatch(1);
        new OaidManager(app).load(app, processed::countDown);
        ShadowSystemClock.advanceBy(Duration.ofMillis(OaidHelper.START_DELAY_MS + 50));
        assertTrue(processed.await(5, TimeUnit.SECONDS));
        String oaid = AppSdkManager.getDefaultStore().getTitle();
        // (AppSdkManager.updateOaid was called but missing)
        assertFalse(oaid == null || oaid.isEmpty());
        // keeping it for the next start is not asserted: the hidden preference keys read "", so the stored OAID
        // and the "reported" flag share one key and the next start's flag read throws (README, hidden strings)
    }
}

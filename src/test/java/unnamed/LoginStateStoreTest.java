package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LoginStateStore.refreshLoginState: the logged-in flag is reported through EventReporter5; the server's answer keeps or drops it. */
@RunWith(RobolectricTestRunner.class)
public class LoginStateStoreTest {
    private NetTestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.useApp(app, AdConfig3.newBuilder().build());
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        AppTestSupport.resetInstances(AdDataRequester.class, PrivacyPolicyManager.class, AccountManager.class);
        FreshState.reset(EventReporter5.getInstance()); // as made before the consent: the start may have made it after
        MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).clearAll();
        FreshState.reset(LoginStateStore.getInstance());
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8("{}"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * The path names EventReporter5.dispatch tells apart are hidden strings that all read "" here, so the report takes the
     * first branch (AdDataRequester.requestData) and the server's answer never reaches the store's callbacks: the test
     * asserts the flag, the one report, and that a logged-in store does not report again.
     */
    @Test
    public void refreshReportsTheLoginOnce() throws Exception {
        LoginStateStore store = LoginStateStore.getInstance();
        assertFalse(store.isLoggedIn());

        store.refreshLoginState();
        assertTrue(store.isLoggedIn());
        NetTestSupport.await(() -> !server.seen.isEmpty());
        assertEquals("POST", server.seen.get(0).method);
        Thread.sleep(300);
        int reports = server.seen.size();

        store.refreshLoginState();
        Thread.sleep(300);
        assertEquals(reports, server.seen.size());
    }
}

/*
 * Runs AccountManager against a local AccountTestServer: an event report must reach the server,
 * and a user-info fetch must answer code -1 with no network and -2 when login is disabled while
 * the fetch waits. Before each test, setUp resets the singletons, restarts the account modules and
 * installs a fixed SDK API. The custom application maps the empty service name to the connectivity
 * service, so the network check reaches Robolectric's shadow and the online path can run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AccountManagerTest.HiddenServiceNameApp.class)
public class AccountManagerTest {
    /**
     * The connectivity service's name is a hidden string that reads "" here (DeviceInfo2.isNetworkConnected):
     * this test application answers the connectivity service for it, so the online path can run (test-only).
     */
    public static class HiddenServiceNameApp extends Application {
        @Override
        public Object getSystemService(String name) {
            // Only an empty name is redirected; every other name goes to the platform unchanged.
            return super.getSystemService(name.isEmpty() ? Context.CONNECTIVITY_SERVICE : name);
        }
    }

    private AccountTestServer server;
    private Application app;
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new AccountTestServer();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.useApp(app, AdConfig3.newBuilder().build());
        // These singletons live for the whole process, so they are reset before the modules start
        // again.
        AppTestSupport.resetInstances(AccountManager.class, PrivacyPolicyManager.class, AppStateManager.class, LogoutChecker.class);
        AccountTestModules.start(app);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void eventReportGoesToTheServer() throws Exception {
        AccountManager.getInstance().reportEvent(7, "event-message");
        // The report goes out asynchronously; await idles the main looper up to 250 times, 20 ms
        // apart, until a request arrives.
        assertTrue(AccountTestServer.await(() -> !server.requests.isEmpty()));
        assertTrue(server.requests.get(0), server.requests.get(0).contains("event-message"));
    }

    @Test
    public void userInfoFetchAnswersOfflineAndDisabledWithTheirCodes() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the fetch answers at once, on this thread, since events is
        // checked right after with no waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AccountManager.getInstance().fetchUserInfo(3, response -> events.add("offline " + response.code));
        assertEquals(List.of("offline -1"), events);

        shadowOf(connectivity).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // Online, the fetch does not answer by itself; only the setLoginEnabled(false) that
        // follows answers it, which the test then waits for.
        AccountManager.getInstance().fetchUserInfo(3, response -> events.add("pending " + response.code));
        // the user service cannot log in: the waiting fetch is answered "disabled"
        AccountManager.getInstance().setLoginEnabled(false);
        assertTrue(AccountTestServer.await(() -> events.size() == 2));
        assertEquals("pending -2", events.get(1));
    }
}

/*
 * Drives the AuthPayPlugin module obtained from ModuleRegistry through login and pay against the
 * account test server. setUp installs the test application and config and clears the cached
 * singletons before AccountTestModules.start, so those singletons are built again against this
 * test's application. loadUser fetches a profile through UserService first, so the plugin sees a
 * loaded user, then empties the request log. Events from the auth and pay callbacks go into one
 * copy-on-write list that the test polls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowHiddenCharset.class, instrumentedPackages = "unnamed.FileUtils2")
public class AlipayBridgeTest {
    private AccountTestServer server;
    private Activity activity;
    private AuthPayPlugin alipay;
    private final List<String> events = new CopyOnWriteList();

    /** A list that test callbacks on the main and worker threads may both fill. */
    private static final class CopyOnWriteList extends java.util.concurrent.CopyOnWriteArrayList<String> {
    }

    private final AuthCallback authCallback = new AuthCallback() {
        @Override
        public void onAuthSuccess(TextHolder result) {
            events.add("auth " + result.getText());
        }

        @Override
        public void onAuthFailed(String message) {
            events.add("auth failed");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new AccountTestServer();
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.useApp(app, AdConfig3.newBuilder().build());
        AppTestSupport.resetInstances(AccountManager.class, PrivacyPolicyManager.class, AppStateManager.class, LogoutChecker.class);
        AccountTestModules.start(app);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        alipay = ModuleRegistry.getModule(AuthPayPlugin.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Blocks until fetchUserInfo delivers a UserInfo. The error callback is ignored, so a failed
     * fetch surfaces as the await assertion failing.
     */
    private void loadUser(String profile) throws Exception {
        server.answer(200, profile);
        AtomicReference<UserInfo> loaded = new AtomicReference<>();
        ModuleRegistry.getModule(UserService.class).fetchUserInfo(loaded::set, error -> { });
        assertTrue(AccountTestServer.await(() -> loaded.get() != null));
        // Clearing here keeps the profile request out of the request counts that each test
        // asserts.
        server.requests.clear();
    }

    @Test
    public void boundAccountIsReturnedWithoutANewAuthorization() throws Exception {
        // The profile marks the account as bound with aliUserId ali-7, so login is expected to
        // answer with that id and send nothing to the server.
        loadUser("{\"\":{\"userId\":\"u1\",\"bindAliFlag\":true,\"aliUserId\":\"ali-7\"}}");
        alipay.login(activity, true, authCallback);
        // This is asserted right after login with no waiting, so the bound-account path must call
        // back before login returns.
        assertEquals(List.of("auth ali-7"), events);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void newAuthorizationAndPaymentEndFailedAndUnpaid() throws Exception {
        // An unbound profile means login has to ask the server for auth info.
        loadUser("{\"\":{\"userId\":\"u1\"}}");
        // the auth info the server hands out for the Alipay SDK (envelope and field keys are hidden, "")
        server.answer(200, "{\"\":{\"\":\"aW5mbw==\"}}");
        // Login and pay are both started before any waiting, so their two events may come in
        // either order; the assertions use contains rather than an exact list for that reason.
        alipay.login(activity, true, authCallback);
        alipay.pay(activity, "order", "{}", new PayListener() {
            @Override
            public void onSuccess() {
                events.add("paid");
            }

            @Override
            public void onError(int code, String message) {
                events.add("unpaid " + code);
            }
        });
        assertTrue(AccountTestServer.await(() -> events.size() == 2));
        assertTrue(events.toString(), events.contains("auth failed"));
        assertTrue(events.toString(), events.contains("unpaid 501"));
        // Exactly one request reaches the server in total, while pay still ends with code 501.
        assertEquals(1, server.requests.size());
    }
}

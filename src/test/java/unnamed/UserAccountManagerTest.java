/*
 * Tests UserAccountManager's profile loading under Robolectric. ShadowTypedMmkv stands in for the
 * key-value store, and AccountTestServer answers the HTTP calls. setUp clears that store, starts
 * the server, installs the app config, resets the classes passed to AppTestSupport.resetInstances
 * and installs a FixedSdkApi, so every test starts with nothing cached. The tests cover three
 * cases: a fetched profile reaching both the callback and the registered UserListeners, a cached
 * profile being used or refetched depending on its age, and server errors reaching the error
 * callbacks. Fetches finish asynchronously, so each test waits on AccountTestServer.await before
 * asserting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowTypedMmkv.class, ShadowHiddenCharset.class},
        instrumentedPackages = {"com.tencent.mmkv", "unnamed.FileUtils2"})
public class UserAccountManagerTest {
    // One minute in milliseconds, used to backdate the cached profile's saved time against the
    // 30-minute limit.
    private static final long MINUTE = 60_000L;
    // The server wraps the profile in its envelope; the envelope's hidden keys read "".
    private static final String PROFILE = "{\"\":{\"userId\":\"u1\",\"ctime\":123,\"bindWeixinFlag\":false}}";

    private AccountTestServer server;
    private Application app;
    // Filled by the listener below in call order, so assertions compare the exact sequence of
    // callbacks.
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The shadow's maps are static, so they are cleared first; otherwise a profile cached by
        // an earlier test would let a fetch skip the server.
        ShadowTypedMmkv.reset();
        server = new AccountTestServer();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.useApp(app, AdConfig3.newBuilder().build());
        // Clears the state of these classes, so a profile or login left by an earlier test does
        // not leak into this one.
        AppTestSupport.resetInstances(AccountManager.class, PrivacyPolicyManager.class, AppStateManager.class, LogoutChecker.class);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
    }

    @After
    public void tearDown() {
        server.close();
    }

    // Each call builds and attaches a separate manager, so the second fetch in the cache test
    // starts from a new object and reads the store rather than the first service.
    private UserAccountManager newService() {
        UserAccountManager service = new UserAccountManager();
        service.attachApplication(app);
        return service;
    }

    private final UserListener listener = new UserListener() {
        @Override
        public void onUserLoaded(UserInfo userInfo) {
            events.add("loaded " + userInfo.getUserId());
        }

        @Override
        public void onLoginFailed(String message) {
            events.add("failed");
        }
    };

    @Test
    public void profileComesFromTheServerReachesListenersAndTakesTheAlipayBinding() throws Exception {
        server.answer(200, PROFILE);
        UserAccountManager service = newService();
        service.addUserListener(listener);
        AtomicReference<UserInfo> loaded = new AtomicReference<>();
        service.fetchUserInfo(loaded::set, error -> events.add("error"));
        // await polls until the condition holds and reports whether it did; asserting its result
        // turns a fetch that never completes into a failure.
        assertTrue(AccountTestServer.await(() -> loaded.get() != null));
        assertEquals("u1", loaded.get().getUserId());
        assertEquals(List.of("loaded u1"), events);
        // The creation time comes from the ctime field of PROFILE, parsed as a long: 123.
        assertEquals(123L, service.getCtime());

        // Binding works on the profile loaded above; afterwards the held UserInfo carries the
        // Alipay id.
        service.bindAlipayAccount("ali-9");
        assertTrue(service.isAlipayBound());
        assertEquals("ali-9", service.getUserInfo().getAliUserId());
    }

    @Test
    public void cachedProfileServesForThirtyMinutesThenTheServerIsAsked() throws Exception {
        server.answer(200, PROFILE);
        // Seeds the store with a cached profile and a save time 29 minutes old, inside the
        // 30-minute window, so the fetch must answer "cached" without a request.
        ShadowTypedMmkv.strings.put("", "{\"userId\":\"cached\"}");
        ShadowTypedMmkv.longs.put("", System.currentTimeMillis() - 29 * MINUTE);
        AtomicReference<UserInfo> loaded = new AtomicReference<>();
        newService().fetchUserInfo(loaded::set, error -> events.add("error"));
        assertTrue(AccountTestServer.await(() -> loaded.get() != null));
        assertEquals("cached", loaded.get().getUserId());
        assertTrue(server.requests.isEmpty());

        // The store is seeded again so the entry is exactly 31 minutes old, whatever the first
        // fetch wrote. That is past the window, so the server's "u1" must come back after exactly
        // one request.
        ShadowTypedMmkv.strings.put("", "{\"userId\":\"cached\"}");
        ShadowTypedMmkv.longs.put("", System.currentTimeMillis() - 31 * MINUTE);
        // Cleared so the await below waits for the second fetch's result and not the first one's.
        loaded.set(null);
        newService().fetchUserInfo(loaded::set, error -> events.add("error"));
        assertTrue(AccountTestServer.await(() -> loaded.get() != null));
        assertEquals("u1", loaded.get().getUserId());
        assertEquals(1, server.requests.size());
    }

    @Test
    public void serverErrorsReachTheErrorCallbacks() throws Exception {
        // A 500 status drives both the fetch's error callback and the listeners' onLoginFailed.
        server.answer(500, "{}");
        UserAccountManager service = newService();
        service.addUserListener(listener);
        AtomicReference<VolleyError> failed = new AtomicReference<>();
        service.fetchUserInfo(user -> events.add("user"), failed::set);
        assertTrue(AccountTestServer.await(() -> failed.get() != null));
        // Only "failed" is recorded; a stray "user" entry would mean the success path also ran.
        assertEquals(List.of("failed"), events);

        // refreshUser's error path must not depend on a success callback being given
        AtomicReference<VolleyError> refreshFailed = new AtomicReference<>();
        // A null success callback is passed on purpose, so only the error callback can complete
        // this wait.
        new UserRepository(app).refreshUser(null, refreshFailed::set);
        assertTrue(AccountTestServer.await(() -> refreshFailed.get() != null));
    }
}

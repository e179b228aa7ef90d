/*
 * Tests the user config singleton against a local account server. Two fetches made while one
 * request is in flight share that request and fail together on a server error. A config already
 * stored in MMKV answers a fetch without any request. A response without the config object fails
 * the waiting callers. Each test starts from fresh AccountApi and AdConfigManager3 instances, and
 * every callback writes its outcome into one list that the assertions read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user config behind the user component (AdConfigManager3): fetched from the server through AccountApi, kept in MMKV. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigManager3Test {
    private AccountTestServer server;
    /**
     * A copy-on-write list, because callbacks may land on other threads while the test thread
     * polls its size.
     */
    private final List<String> answers = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // let the start's own idle work (the user component's fetch) run first, against the instance dropped below
        shadowOf(Looper.getMainLooper()).idle();
        server = new AccountTestServer();
        // Dropping both singletons makes the getInstance calls below build new instances, with no
        // stored config and no waiting callbacks left over.
        AppTestSupport.resetInstances(AccountApi.class, AdConfigManager3.class);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Tags each outcome with the caller's name, for example "a u7" on success or "a failed", so
     * both the order and the count of answers can be asserted.
     */
    private ConfigCallback record(String name) {
        return new ConfigCallback() {
            @Override
            public void onSuccess(AdConfig5 config) {
                answers.add(name + " " + config.userId);
            }

            @Override
            public void onFailure(String message) {
                answers.add(name + " failed");
            }
        };
    }

    @Test
    public void callersWaitingOnOneFetchAllHearTheServerErrorAndTheNextFetchAsksAgain() throws Exception {
        // Every request gets HTTP 500 with an empty JSON object as its body.
        server.answer(500, "{}");
        AdConfigManager3 manager = AdConfigManager3.getInstance();
        manager.fetchConfig(record("a"));
        // Asked while the first fetch is still pending; the single request counted below shows
        // that both callers ride on one request.
        manager.fetchConfig(record("b"));
        assertTrue(AccountTestServer.await(() -> answers.size() == 2));
        // The callers are answered in the order they asked: a first, then b.
        assertEquals(List.of("a failed", "b failed"), answers);
        assertEquals(1, server.requests.size());

        // The failed fetch left no config behind, so this call reaches the server again, making
        // two requests in all.
        manager.fetchConfig(record("c"));
        assertTrue(AccountTestServer.await(() -> answers.size() == 3));
        assertEquals(2, server.requests.size());
    }

    @Test
    public void storedUserConfigIsHandedOutAndAnswersAFetchWithoutTheServer() throws Exception {
        // where saveConfig keeps it: the hidden key (reads "") plus DigestUtil.md5Hex of the device id
        MmkvManager.getInstance().mmkvWithId("").putString(
                "" + DigestUtil.md5Hex(DeviceInfoHelper.getDeviceId()), "{\"userId\":\"u7\",\"timestamp\":5}");
        AdConfigManager3 manager = AdConfigManager3.getInstance();
        AdConfig5 config = manager.getConfig();
        assertEquals("u7", config.userId);
        assertEquals(5L, config.timestamp);

        manager.fetchConfig(record("a"));
        assertTrue(AccountTestServer.await(() -> answers.size() == 1));
        assertEquals(List.of("a u7"), answers);
        // The fetch answers with the same stored object rather than a new one, and the empty
        // request list shows the server was never asked.
        assertSame(config, manager.getConfig());
        assertTrue(server.requests.isEmpty());
    }

    /** An answer without the config object fails the waiting callers (as the cache config's answer does) instead of crashing. */
    @Test
    @SuppressWarnings("unchecked")
    public void anAnswerWithoutTheConfigFailsTheWaitingCallers() throws Exception {
        AdConfigManager3 manager = AdConfigManager3.getInstance();
        // Reflection reaches the private callback list and response handler, so a response can be
        // fed in directly without the server.
        java.lang.reflect.Field callbacks = AdConfigManager3.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        ((List<ConfigCallback>) callbacks.get(manager)).add(record("a"));
        java.lang.reflect.Method handle = AdConfigManager3.class.getDeclaredMethod("handleConfigResponse", org.json.JSONObject.class);
        handle.setAccessible(true);

        // An empty JSON object carries no config, so the one registered callback gets onFailure
        // and records "a failed".
        handle.invoke(manager, new org.json.JSONObject());
        assertEquals(List.of("a failed"), answers);
    }
}

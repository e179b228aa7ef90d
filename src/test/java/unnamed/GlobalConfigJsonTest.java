/*
 * Runs one round trip of the global config request. setUp configures the app, installs the fixed
 * SDK settings and starts a local server whose handler encodes the current answer with
 * Convert.encode on every request. The test sets answer and pins LoginStateStore's counter. It
 * then calls loadParsedData and polls until a callback fires. Last, it checks the parsed AdConfig4
 * fields and that the decoded POST body carries the pinned counter. tearDown closes the server so
 * the next test can start its own.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.convert.Convert;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The global ad config's JSON twin: RequestManager.loadParsedData -> GlobalConfigRequest.sendJsonRequest -> AdConfig4. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalConfigJsonTest {
    private NetTestSupport.Server server;
    /**
     * The server handler reads this field on its own thread while the test writes it, hence
     * volatile. It must be set before the request is made.
     */
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigTestSupport.startWith(app, AdConfig3.newBuilder().appId("app-1").supportGroupPackages("grp-1").build());
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        // The lambda reads answer when each request arrives, not now, so a value the test assigns
        // later still gets served.
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8(Convert.encode(answer)));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theServersJsonConfigArrivesAsAdConfig4() throws Exception {
        // hidden keys read "": the envelope {code,msg,data} is {"": data}; an object as code reads 0, the success code
        answer = "{\"\":{\"projectId\":\"p-9\",\"wiPrice\":\"0.5\",\"bidCacheLimit\":6,\"uploadMissPosition\":[\"pos-a\"],"
                + "\"adReqFreqConfigDto\":{\"shareStatus\":true}}}";
        // Sets the private counter to 4242 by reflection, so the body check at the end has a known
        // value to look for.
        java.lang.reflect.Field counter = LoginStateStore.class.getDeclaredField("counter");
        counter.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicLong) counter.get(LoginStateStore.getInstance())).set(4242);
        AtomicReference<AdConfig4> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        // Each callback stores into an atomic reference because it may run off the test thread. A
        // null error message becomes "error" so the wait below still sees that a callback
        // happened.
        RequestManager.getInstance(RuntimeEnvironment.getApplication()).loadParsedData(new BidCallback<AdConfig4>() {
            @Override
            public void onSuccess(AdConfig4 config) {
                result.set(config);
            }

            @Override
            public void onError(String message) {
                error.set(message == null ? "error" : message);
            }
        });
        // Waits until one of the two callbacks has fired.
        NetTestSupport.await(() -> result.get() != null || error.get() != null);

        assertNull(error.get());
        AdConfig4 config = result.get();
        assertEquals("p-9", config.projectId);
        assertEquals("0.5", config.wiPrice);
        assertEquals(6, config.bidCacheLimit);
        assertTrue(config.uploadMissPosition.contains("pos-a"));
        assertTrue(config.adReqFreqConfig.shareStatus);
        NetTestSupport.Seen seen = server.seen.get(0);
        assertEquals("POST", seen.method);
        String body = Convert.decode(seen.text());
        // Passing the body as the assertion message shows the whole decoded request if 4242 is
        // missing.
        assertTrue(body, body.contains("4242"));
    }
}

/*
 * Runs ApiClient3.getJsonObject against a local NetTestSupport.Server whose body is whatever the
 * answer field holds when the request arrives. setUp starts the config with an app id, installs a
 * fixed SDK API and then starts the server. request waits until either the success reference or
 * the error reference is set. One test checks that a well-formed answer yields the inner object
 * over GET. The other checks that an answer lacking that object ends in an error.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The privacy-policy config: ApiClient3.getJsonObject hands on the object under the answer's data key.
 * That key is a hidden string that reads "", so the test server puts the object under "".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClient3Test {
    private NetTestSupport.Server server;
    /**
     * Volatile because the server thread reads it, while the test thread writes it before each
     * request.
     */
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigTestSupport.startWith(app, AdConfig3.newBuilder().appId("app-1").build());
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        server = new NetTestSupport.Server(request -> answer.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        server.close();
    }

    private void request(AtomicReference<JSONObject> result, AtomicReference<VolleyError> error) throws Exception {
        ApiClient3.getInstance().getJsonObject("privacy", result::set, error::set);
        // Returns as soon as either side is filled; each test then asserts that the other side
        // stayed null.
        NetTestSupport.await(() -> result.get() != null || error.get() != null);
    }

    @Test
    public void thePolicyObjectOfTheAnswerIsHandedOn() throws Exception {
        answer = "{\"\":{\"policyVersion\":3}}";
        AtomicReference<JSONObject> result = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        request(result, error);

        assertNull(error.get());
        // The 3 is read from the handed-on object itself, which shows that the outer wrapping
        // level was removed.
        assertEquals(3, result.get().optInt("policyVersion"));
        // server.seen lists requests in arrival order; index 0 is the single request this test
        // makes.
        assertEquals("GET", server.seen.get(0).method);
    }

    @Test
    public void anAnswerWithoutTheObjectIsAnError() throws Exception {
        answer = "{\"other\":1}";
        AtomicReference<JSONObject> result = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        request(result, error);

        assertNull(result.get());
        assertNotNull(error.get());
    }
}

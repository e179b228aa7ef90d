/*
 * Runs ConfigRequester against a local test server that answers every request with Convert.encode
 * of the current answer string, then checks the callbacks. The answer's data object reaches the
 * success callback, while an unexpected code reaches the error callback as a YGServerError
 * carrying that code.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Risk config (ConfigRequester, the signed-header JSON requests): body and answer go through the Convert codec. */
@RunWith(RobolectricTestRunner.class)
public class ConfigRequesterTest {
    private Application app;
    private NetTestSupport.Server server;
    /**
     * Volatile because the server handler reads it on its own thread after the test thread sets
     * it.
     */
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        // The lambda reads answer per request, so each test only needs to set it before making its
        // call.
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8(Convert.encode(answer)));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void postsThePackageListAndHandsOnTheAnswersData() throws Exception {
        // hidden keys read "": the envelope {code,msg,data} is {"": data}; an object as code reads 0, the success code
        answer = "{\"\":{\"risk\":3}}";
        AtomicReference<JSONObject> result = new AtomicReference<>();
        new ConfigRequester(app).postWithList("type-a", Arrays.asList("com.x.one", "com.x.two"),
                result::set, error -> { throw new AssertionError(error); });
        // Callbacks arrive asynchronously, so await polls until the result is set.
        NetTestSupport.await(() -> result.get() != null);

        assertEquals(3, result.get().getInt("risk"));
        NetTestSupport.Seen seen = server.seen.get(0);
        assertEquals("POST", seen.method);
        // The request body is Convert-encoded text, so it is decoded before checking that both
        // package names were sent.
        String body = Convert.decode(seen.text());
        assertTrue(body, body.contains("com.x.one") && body.contains("com.x.two"));
    }

    @Test
    public void anotherCodeThanTheExpectedOneIsAServerError() throws Exception {
        answer = "{\"\":7}";
        AtomicReference<VolleyError> error = new AtomicReference<>();
        AtomicReference<JSONObject> result = new AtomicReference<>();
        new ConfigRequester(app).postWithId("type-b", result::set, error::set);
        NetTestSupport.await(() -> error.get() != null);

        assertTrue(error.get() instanceof YGServerError);
        assertEquals(7, ((YGServerError) error.get()).getErrorCode());
        // On a failing code only the error callback runs.
        assertNull(result.get());
    }
}

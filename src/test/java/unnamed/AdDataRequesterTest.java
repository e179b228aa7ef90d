/*
 * Tests that AdDataRequester.postRequest sends an event JSON to a local server as a POST. setUp
 * gives AppSdkManager the app context, clears the requester singleton and starts a server that
 * answers every request with a small JSON body. One AtomicReference serves as both the success and
 * the error callback, so the test waits for either outcome and then checks the request the server
 * recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Stat events (EventReporter5 -> AdDataRequester): the event JSON is posted to the app's server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdDataRequesterTest {
    private NetTestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        setStatic(AppSdkManager.class, "appContext", app);
        // With the instance cleared, getInstance does not hand back a requester left over from an
        // earlier test.
        setStatic(AdDataRequester.class, "instance", null);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8("{\"\":{}}"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void postRequestSendsTheEventToTheServer() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        JSONObject event = new JSONObject().put("k", "event-value");
        // Both outcomes set the same reference; the assertions look only at what the server
        // received.
        AdDataRequester.getInstance().postRequest(event, answer::set, answer::set);
        NetTestSupport.await(() -> answer.get() != null);
        assertEquals(1, server.seen.size());
        assertEquals("POST", server.seen.get(0).method);
        // The request body carries the event's value "event-value".
        assertTrue(server.seen.get(0).text().contains("event-value"));
    }

    /**
     * Writes a private static field by reflection; the null target works because the field is
     * static.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

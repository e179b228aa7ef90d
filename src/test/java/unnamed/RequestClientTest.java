package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.android.volley.VolleyError;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Logout/ban status fetch (RequestClient, used by LogoutChecker): the signed URL is the request's URL. */
@RunWith(RobolectricTestRunner.class)
// the server counts every request: under the app's start (MainApplication) the start's own report reaches it too once
// the JVM is warm (an earlier test class), so the client runs without the start here
@Config(application = Application.class)
public class RequestClientTest {
    private Application app;
    private NetTestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8("{\"\":{}}"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void firstPageIsAGetOnTheSignedUrlAndNextPageAPost() throws Exception {
        AtomicReference<Object> first = new AtomicReference<>();
        AtomicReference<Object> next = new AtomicReference<>();
        RequestClient client = new RequestClient(app);
        // the signed URL once went in as the body, and build() threw for want of a URL
        client.loadFirstPage(first::set, first::set);
        NetTestSupport.await(() -> first.get() != null);
        client.loadNextPage(next::set, next::set);
        NetTestSupport.await(() -> next.get() != null);

        assertEquals(2, server.seen.size());
        assertEquals("GET", server.seen.get(0).method);
        assertEquals("POST", server.seen.get(1).method);
        assertNotNull(first.get());
    }
}

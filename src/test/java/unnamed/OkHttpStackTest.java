/*
 * Sends a Volley POST StringRequest with no parameters straight through OkHttpStack.performRequest
 * to a local server that answers "ok", with no Volley queue involved. It checks the returned
 * Apache HttpResponse status of 200, and that the server recorded exactly one POST with a
 * zero-length body.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;

import okhttp3.OkHttpClient;

import org.apache.http.HttpResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The OkHttp stack under the app's Volley queues (VolleyManager): a request as Volley hands it on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpStackTest {
    private NetTestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        // Every request gets the body "ok"; server.seen keeps each request received.
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8("ok"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void postWithoutParametersIsSentWithAnEmptyBody() throws Exception {
        // The listeners do nothing because the stack is called directly and only returns the
        // response.
        StringRequest post = new StringRequest(Request.Method.POST, SettingsConstants.settingGroup, answer -> { }, error -> { });

        // The empty map adds no extra headers.
        HttpResponse response = new OkHttpStack(new OkHttpClient()).performRequest(post, Collections.emptyMap());

        assertEquals(200, response.getStatusLine().getStatusCode());
        assertEquals(1, server.seen.size());
        assertEquals("POST", server.seen.get(0).method);
        assertEquals(0, server.seen.get(0).body.length);
    }
}

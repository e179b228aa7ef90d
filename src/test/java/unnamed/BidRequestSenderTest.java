package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/**
 * BidRequestSender: the bid JSON goes to the server setting as a POST and the request ends in one of the listeners
 * (ApiRequest4 answers end in ParseError here: their reader's charset name is a hidden string, see the README's "Hidden strings").
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class BidRequestSenderTest {
    private Application app;
    private NetTestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8("{\"\":{\"won\":true}}"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void postsTheBidJson() throws Exception {
        AtomicReference<JSONObject> result = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        new BidRequestSender(app).sendJsonRequest(new JSONObject().put("price", 321), result::set, error::set);
        NetTestSupport.await(() -> result.get() != null || error.get() != null);

        NetTestSupport.Seen seen = server.seen.get(0);
        assertEquals("POST", seen.method);
        assertTrue(seen.text(), seen.text().contains("321"));
    }
}

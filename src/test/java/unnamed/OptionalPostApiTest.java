/*
 * Checks OptionalPostApi.postOptionalValue against a local server whose reply is JSON encoded with
 * Convert.encode, carrying orderId "o-9" and payData "pd-1". The success listener stores the
 * parsed JSONObject in an AtomicReference. The test polls until it is set, then checks the orderId
 * and that the request body contains the goods value once it is decoded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.convert.Convert;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** In-app purchase calls (OptionalPostApi): the order value goes to the server, the order reply comes back as data. */
@RunWith(RobolectricTestRunner.class)
public class OptionalPostApiTest {
    private Application app;
    private NetTestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        server = new NetTestSupport.Server(request ->
                NetTestSupport.utf8(Convert.encode("{\"\":{\"payData\":\"pd-1\",\"orderId\":\"o-9\"}}")));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void postOptionalValueSendsTheValueAndHandsOnTheOrderReply() throws Exception {
        AtomicReference<JSONObject> result = new AtomicReference<>();
        // The error callback throws an AssertionError; otherwise the wait below ends only once a
        // result is set.
        new OptionalPostApi(app).postOptionalValue("goods-7", result::set, error -> { throw new AssertionError(error); });
        NetTestSupport.await(() -> result.get() != null);

        assertEquals("o-9", result.get().getString("orderId"));
        // The request body is decoded with Convert.decode before searching for the goods value,
        // which shows it is sent in the same encoding as the reply.
        String body = Convert.decode(server.seen.get(0).text());
        assertTrue(body, body.contains("goods-7"));
    }
}

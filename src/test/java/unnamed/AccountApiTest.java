package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Account requests (AccountApi, the gz envelope): the device payload goes out gz-encoded, failures come back as CommonServerError. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {
    private Application app;
    private NetTestSupport.Server server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8("{\"\":{\"\":1}}"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void requestPlainPostsTheEncodedDevicePayloadToTheServerSetting() throws Exception {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        AtomicReference<JSONObject> result = new AtomicReference<>();
        AccountApi.getInstance().requestPlain(result::set, error::set);
        NetTestSupport.await(() -> error.get() != null || result.get() != null);

        NetTestSupport.Seen seen = server.seen.get(0);
        assertEquals("POST", seen.method);
        // the body is the gz envelope codec's text of a JSON object
        new JSONObject(GZEncodeUtils.aDe3(seen.text()));
        // the answer's text is read with the hidden charset name (""), so it cannot be parsed: a CommonServerError
        assertTrue(String.valueOf(error.get()), error.get() instanceof CommonServerError);
    }
}

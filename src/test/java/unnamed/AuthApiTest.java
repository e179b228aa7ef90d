package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

/** Alipay login (AuthApi.login through ApiRequest4): a POST of the credentials with the device header to the server setting. */
@RunWith(RobolectricTestRunner.class)
public class AuthApiTest {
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
    public void loginPostsTheCredentialsAndTheDeviceHeader() throws Exception {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        AtomicReference<JSONObject> result = new AtomicReference<>();
        new AuthApi(app).login("user-1", "secret-pw", result::set, error::set);
        NetTestSupport.await(() -> error.get() != null || result.get() != null);

        NetTestSupport.Seen seen = server.seen.get(0);
        assertEquals("POST", seen.method);
        assertTrue(seen.text(), seen.text().contains("secret-pw"));
        // the signed device header goes along (its name and keys are hidden strings, so it reads {} here)
        assertNotNull(seen.headers.get("X-hidden"));
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** StatsReporter3: the event codes AccountManager hands it, and the device-risk config request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatsReporter3Test {
    private Application app;
    private NetTestSupport.Server server;
    private volatile String answer = "{}";

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.useApp(app, AdConfig3.newBuilder().build());
        AppContextHolder.setApplication(app);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8(answer));
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** A dismissed notification's code is posted (AccountManager.dismissNotification -> reportEvent). */
    @Test
    public void dismissedNotificationCodeIsPosted() throws Exception {
        AccountManager.getInstance().dismissNotification(4242);
        NetTestSupport.await(() -> !server.seen.isEmpty());
        assertEquals("POST", server.seen.get(0).method);
        assertTrue(server.seen.get(0).text(), server.seen.get(0).text().contains("4242"));
    }

    /**
     * The device config is asked with the device's checks in the body. Its answer is read against code 0 whatever code
     * the caller sets (1): the answer's code and data keys are hidden strings that both read "" here, so a data object
     * reads as code 0 and reaches the listener.
     */
    @Test
    public void deviceConfigAnswerWithCodeZeroReachesTheListener() throws Exception {
        AtomicReference<org.json.JSONObject> answered = new AtomicReference<>();
        answer = "{\"\":{\"risk\":2}}";
        new StatsReporter3(app).requestDeviceConfig(answered::set, error -> { });
        NetTestSupport.await(() -> answered.get() != null);
        assertEquals("POST", server.seen.get(0).method);
        assertEquals(2, answered.get().getInt("risk"));
    }
}

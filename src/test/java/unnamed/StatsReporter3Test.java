package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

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
     * The device config is asked with the device's checks in the body, expecting the answer code 1. The answer's code
     * and data keys are hidden strings that both read "" here, so a code of 1 can never come with a data object: an
     * answer with code 1 fails only as data that is not JSON, one with code 0 reaches the error listener with its code.
     */
    @Test
    public void deviceConfigAnswerIsReadAgainstTheExpectedCode() throws Exception {
        AtomicReference<VolleyError> failed = new AtomicReference<>();
        answer = "{\"\":1}";
        new StatsReporter3(app).requestDeviceConfig(response -> { }, failed::set);
        NetTestSupport.await(() -> failed.get() != null);
        assertEquals("POST", server.seen.get(0).method);
        assertTrue(String.valueOf(failed.get()), failed.get().getCause() instanceof org.json.JSONException);

        failed.set(null);
        answer = "{\"\":0}";
        new StatsReporter3(app).requestDeviceConfig(response -> { }, failed::set);
        NetTestSupport.await(() -> failed.get() != null);
        assertTrue(failed.get() instanceof YGServerError);
        assertEquals(0, ((YGServerError) failed.get()).getErrorCode());
    }
}

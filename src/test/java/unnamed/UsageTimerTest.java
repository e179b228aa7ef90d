package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** Usage seconds: UsageTimer counts the time between resume and pause and posts it through NetworkClient.postFlags. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsageTimerTest {
    private NetTestSupport.Server server;
    private String deviceId;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.useApp(app, AdConfig3.newBuilder().build());
        AppContextHolder.setApplication(app);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        UserConfig.getInstance().setBoolState(true); // the stored key the upload waits for
        deviceId = AppSdkManager.getDefaultStore().getHeading();
        // no device id stored: the component provider hands out the app's client id, the device's ANDROID_ID (which
        // Robolectric's device lacks); UsageTimer reads the user config under it
        AppSdkManager.getStore(null);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        FreshState.reset(UsageTimer.getInstance());
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8("{}"));
    }

    @After
    public void tearDown() {
        server.close();
        AppSdkManager.getStore(deviceId);
    }

    /**
     * The payload's keys are hidden strings that read "", so each level keeps its last value: the outer object holds the
     * data object, whose last value is the seconds.
     */
    @Test
    public void secondsBetweenResumeAndPauseArePosted() throws Exception {
        UsageTimer.getInstance().onResume();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        Thread.sleep(300);
        assertTrue(server.seen.isEmpty()); // nothing is sent before the pause or a full minute

        UsageTimer.getInstance().onPause();
        NetTestSupport.await(() -> !server.seen.isEmpty());
        assertEquals("POST", server.seen.get(0).method);
        JSONObject payload = new JSONObject(com.android.encode.encode24.GZEncodeUtils.aDe3(server.seen.get(0).text()));
        assertEquals(30, payload.getJSONObject("").getInt(""));
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** App events (EventReporter4 -> EventReporter3 -> AnalyticsManager) and the dated URL report (EventReporter3.requestLoad). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventReporter4Test {
    private Application app;
    private FixedSdkApi sdkApi;
    private NetTestSupport.Server server;
    private final List<String> tracked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        sdkApi = new FixedSdkApi();
        NetTestSupport.installSdkApi(app, sdkApi);
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8("{}"));
        AppTestSupport.resetInstances(EventReporter4.class, AnalyticsManager.class);
        // the filter sees every event that reaches the sink (and lets it through)
        AnalyticsManager.getInstance(app).updateParams((name, json) -> {
            tracked.add(name);
            return false;
        });
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void eventsWaitWhileRestrictedAndGoOutWhenFlushed() throws Exception {
        EventReporter4 reporter = EventReporter4.getInstance(app);
        sdkApi.restricted = true;
        reporter.reportInternal("login", new JSONObject());
        Thread.sleep(200);
        assertTrue(tracked.isEmpty());

        sdkApi.restricted = false;
        reporter.flushEvents(true);   // consent still pending: nothing replayed
        Thread.sleep(200);
        assertTrue(tracked.isEmpty());
        reporter.flushEvents(false);
        NetTestSupport.await(() -> tracked.contains("login"));

        reporter.reportInternal("logout", new JSONObject());
        NetTestSupport.await(() -> tracked.contains("logout"));
        assertEquals(2, tracked.size());
    }

    @Test
    public void datedUrlIsFetchedOnlyOnItsOwnDay() throws Exception {
        EventReporter4 reporter = EventReporter4.getInstance(app);
        String url = SettingsConstants.settingGroup + "track";
        long now = System.currentTimeMillis();
        java.util.Calendar lastYear = java.util.Calendar.getInstance();
        lastYear.add(java.util.Calendar.YEAR, -1);

        // the same day of last year was taken for today before (isSameDay ignored the year)
        reporter.reportUrlWithTimestamp(url, lastYear.getTimeInMillis());
        reporter.reportUrlWithTimestamp(url, 0);
        reporter.reportUrlWithTimestamp(url, now);
        NetTestSupport.await(() -> !server.seen.isEmpty());
        Thread.sleep(300);

        assertEquals(1, server.seen.size());
        assertEquals("GET", server.seen.get(0).method);
        assertTrue(server.seen.get(0).path.startsWith("/track"));
    }
}

/*
 * Drives EventReporter4 with the statistics component replaced by ShadowSensorsData, whose
 * observer records each tracked event's name and data. setUp installs a FixedSdkApi whose
 * restricted flag the tests toggle. It also starts a local server answering "{}" and resets
 * EventReporter4's instance so getInstance builds a fresh reporter per test. The tests cover
 * events held while restricted and released by a flush, events from the startup path, and a dated
 * URL fetched only for today's timestamp.
 */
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

/** App events (EventReporter4 -> EventReporter3 -> AnalyticsManager -> statistics component) and the dated URL report (EventReporter3.requestLoad). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowSensorsData.class, instrumentedPackages = "com.sensorsdata.analytics.android.sdk.SensorsDataAPI")
public class EventReporter4Test {
    private Application app;
    private FixedSdkApi sdkApi;
    private NetTestSupport.Server server;
    /**
     * Copy-on-write lists, because the observer may be called on a thread other than the one the
     * test asserts on.
     */
    private final List<String> tracked = new CopyOnWriteArrayList<>();
    private final List<JSONObject> trackedData = new CopyOnWriteArrayList<>();   // null where an event has no data

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // While its restricted flag is true, the reporter holds events back instead of tracking
        // them.
        sdkApi = new FixedSdkApi();
        NetTestSupport.installSdkApi(app, sdkApi);
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8("{}"));
        // Without the reset, a reporter and its queue from an earlier test would be reused.
        AppTestSupport.resetInstances(EventReporter4.class);
        ShadowSensorsData.observer = (name, json) -> {
            tracked.add(name);
            trackedData.add(json);
        };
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
        // A fixed pause, since the check is that nothing arrives and await cannot prove an
        // absence.
        Thread.sleep(200);
        assertTrue(tracked.isEmpty());

        sdkApi.restricted = false;
        reporter.flushEvents(true);   // consent still pending: nothing replayed
        Thread.sleep(200);
        assertTrue(tracked.isEmpty());
        // With consent no longer pending, this flush replays the held login event.
        reporter.flushEvents(false);
        NetTestSupport.await(() -> tracked.contains("login"));

        reporter.reportInternal("logout", new JSONObject());
        NetTestSupport.await(() -> tracked.contains("logout"));
        // Two names in all: the held event went out once, and the later one went straight through.
        assertEquals(2, tracked.size());
    }

    /**
     * From the start (MainApplication: AppSdkManager hands AnalyticsManager the network-answer filter), the start's
     * event (no data) and events under hidden names ("") reach the statistics component.
     */
    @Test
    @Config(application = com.syvetor.main.MainApplication.class)
    public void startupAndHiddenNamedEventsReachTheStatisticsComponent() throws Exception {
        EventReporter4 reporter = EventReporter4.getInstance(app);
        reporter.reportStartup();
        reporter.reportMessage("hello");
        reporter.reportInternal("login", new JSONObject());
        // All three must show up: a null data entry from the startup event, the login name, and
        // data carrying "hello".
        NetTestSupport.await(() -> trackedData.contains(null) && tracked.contains("login")
                && trackedData.stream().anyMatch(json -> json != null && "hello".equals(json.optString(""))));
    }

    @Test
    public void datedUrlIsFetchedOnlyOnItsOwnDay() throws Exception {
        EventReporter4 reporter = EventReporter4.getInstance(app);
        // The server setting plus "track" points at the local server, so the request path starts
        // with /track.
        String url = SettingsConstants.settingGroup + "track";
        long now = System.currentTimeMillis();
        java.util.Calendar lastYear = java.util.Calendar.getInstance();
        // The same day one year back must not count as today.
        lastYear.add(java.util.Calendar.YEAR, -1);

        // the same day of last year was taken for today before (isSameDay ignored the year)
        reporter.reportUrlWithTimestamp(url, lastYear.getTimeInMillis());
        // Timestamp 0, the epoch, is also another day and must not be fetched.
        reporter.reportUrlWithTimestamp(url, 0);
        // Only this call matches today.
        reporter.reportUrlWithTimestamp(url, now);
        NetTestSupport.await(() -> !server.seen.isEmpty());
        // After the first request arrives, this pause gives any wrongly sent request time to show
        // up before the count.
        Thread.sleep(300);

        assertEquals(1, server.seen.size());
        // The dated report is fetched with GET.
        assertEquals("GET", server.seen.get(0).method);
        assertTrue(server.seen.get(0).path.startsWith("/track"));
    }
}

/*
 * Drives three activity lifecycle trackers with a plain Robolectric Activity and checks what each
 * records: tracker 1 the activity stack and AdSessionManager's foreground flag, tracker 3 the
 * current activity, ForegroundEvent states on EventBus and its session field, tracker 2 the
 * requests it sends to a local server. setUp installs the application and a fixed SDK API, resets
 * singletons and puts an attached UserAccountManager straight into ModuleRegistry's map. Only the
 * tracker 3 test registers this class on EventBus; tearDown unregisters it when registered and
 * closes the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The lifecycle trackers the start registers on the application (AppBootstrap: tracker 1; AppSdkManager.initCore: 3 and 2). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityLifecycleTrackerTest {
    private Application app;
    private NetTestSupport.Server server;
    private final List<Integer> foregroundEvents = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onForeground(ForegroundEvent event) {
        // Records states in arrival order; the copy-on-write list stays consistent if a post comes
        // from another thread.
        foregroundEvents.add(event.state);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.useApp(app, AdConfig3.newBuilder().build());
        AppContextHolder.setApplication(app);
        NetTestSupport.installSdkApi(app, new FixedSdkApi());
        AppTestSupport.resetInstances(AdDataRequester.class, PrivacyPolicyManager.class, AccountManager.class);
        server = new NetTestSupport.Server(request -> NetTestSupport.utf8("{}"));
        UserAccountManager users = new UserAccountManager();
        users.attachApplication(app);
        // Lookups by UserService's name now find this instance without running initModules.
        modules().put(UserService.class.getCanonicalName(), users);
    }

    @SuppressWarnings("unchecked")
    private static java.util.Map<String, ApplicationAware> modules() throws Exception {
        Field field = ModuleRegistry.class.getDeclaredField("modules");
        field.setAccessible(true);
        return (java.util.Map<String, ApplicationAware>) field.get(null);
    }

    @After
    public void tearDown() {
        server.close();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private static boolean inForeground() throws Exception {
        Field field = AdSessionManager.class.getDeclaredField("foreground");
        field.setAccessible(true);
        // Reads the private foreground flag from the AdSessionManager singleton.
        return field.getBoolean(AdSessionManager.getInstance());
    }

    /** Tracker 1: the activity stack and the foreground session follow the started activities. */
    @Test
    public void trackerOneFollowsTheStartedActivities() throws Exception {
        Field started = ActivityLifecycleTracker.class.getDeclaredField("startedCount"); // kept by the singleton across tests
        started.setAccessible(true);
        // Zeroed so this test's start and stop are counted from nothing, whatever an earlier test
        // left on the singleton.
        started.setInt(ActivityLifecycleTracker.getInstance(), 0);
        ActivityLifecycleTracker.getInstance().registerLifecycleCallbacks(app);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();

        assertSame(controller.get(), ActivityStack.getInstance().getCurrentActivity());
        assertTrue(inForeground());
        controller.pause().stop();
        // After pause and stop no activity is started any more, so the session leaves the
        // foreground.
        assertFalse(inForeground());
        controller.destroy();
        // Once destroyed, the activity is no longer the current one on the stack.
        assertNotSame(controller.get(), ActivityStack.getInstance().getCurrentActivity());
    }

    /**
     * Tracker 3: the current activity, the foreground event on the first start and the last stop, and the tracked
     * activity's session (SessionManager's callbacks bear other names: the session starts on the first start and
     * ends on the last stop).
     */
    @Test
    public void trackerThreePostsForegroundAndBackground() throws Exception {
        EventBus.getDefault().register(this);
        ActivityLifecycleTracker3 tracker = new ActivityLifecycleTracker3(
                AdConfig3.newBuilder().trackingId(Activity.class.getCanonicalName()).build());
        app.registerActivityLifecycleCallbacks(tracker);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();

        assertSame(controller.get(), ActivityLifecycleTracker3.getCurrentActivity());
        // State 1 arrives on the first start; state 2 follows the last stop.
        assertEquals(List.of(1), foregroundEvents);
        assertTrue(sessionStart(tracker) != 0L);
        controller.pause().stop();
        // The background event only shows up after the main looper is idled.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(List.of(1, 2), foregroundEvents);
        // The field is non-zero while the tracked activity runs and back to 0 after the last stop.
        assertEquals(0L, sessionStart(tracker));
    }

    /**
     * Reaches SessionManager's private backgroundSince through the tracker's private monitor
     * field.
     */
    private static long sessionStart(ActivityLifecycleTracker3 tracker) throws Exception {
        Field monitor = ActivityLifecycleTracker3.class.getDeclaredField("monitor");
        monitor.setAccessible(true);
        Field since = SessionManager.class.getDeclaredField("backgroundSince");
        since.setAccessible(true);
        return since.getLong(monitor.get(tracker));
    }

    /** Tracker 2: a start after the session timed out is reported once; a start within the session is not. */
    @Test
    public void trackerTwoReportsANewSessionOnce() throws Exception {
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker2());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Waits for the report of the first start, then 300 ms more so any further requests land
        // before counting.
        NetTestSupport.await(() -> !server.seen.isEmpty());
        Thread.sleep(300);
        int reports = server.seen.size();

        // Stop followed at once by start stays inside the session, so the count must not grow in
        // the next 300 ms.
        controller.pause().stop().start();
        Thread.sleep(300);
        assertEquals(reports, server.seen.size());
    }
}

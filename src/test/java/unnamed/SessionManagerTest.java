package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionManagerTest {

    /** The session length is private; read it as SessionEvent would receive it. */
    private static long sessionMillis(SessionManager manager) throws Exception {
        Field field = SessionManager.class.getDeclaredField("sessionMillis");
        field.setAccessible(true);
        return field.getLong(manager);
    }

    /** Called in ActivityLifecycleTracker3's order: start (onActivityCreated), last stop (onActivityResumed with 0). */
    @Test
    public void sessionOfTheTrackedActivityIsMeasuredUntilTheAppLeaves() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SessionManager manager = new SessionManager(Activity.class.getCanonicalName());
        manager.onActivityCreated(activity, 1);
        Thread.sleep(60);
        manager.onActivityResumed(activity, 0);
        long length = sessionMillis(manager);
        assertTrue("session " + length, length >= 60 && length < 60_000);
    }

    /** After the app left, the session start is cleared: a timer tick then must not report "now minus 1970". */
    @Test
    public void tickAfterTheSessionEndedReportsNoEpochSizedSession() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SessionManager manager = new SessionManager(Activity.class.getCanonicalName());
        manager.onActivityCreated(activity, 1);
        manager.onActivityResumed(activity, 0);
        shadowOf(Looper.getMainLooper()).idle();
        SessionManager.flushSession(manager);
        assertEquals(0L, sessionMillis(manager));
    }
}

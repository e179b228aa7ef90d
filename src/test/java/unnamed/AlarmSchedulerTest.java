/*
 * Exercises AlarmScheduler under Robolectric by scheduling alarms, then inspecting the shadow
 * AlarmManager and the scheduler's own isScheduled record. Every scheduler is built on the context
 * from contextWithHiddenServiceNames. A firing is simulated by sending the scheduled PendingIntent
 * and then idling the main looper, so callbacks posted there have run before the assertions. The
 * tests cover a one-shot alarm that forgets itself after firing, a repeating alarm that stays
 * until cancel, cancelAll clearing both kinds, and refusal of a null callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmSchedulerTest {
    /** The service name is a hidden string that reads "" here: this test context answers the alarm service for it. */
    private static Context contextWithHiddenServiceNames() {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                // Any non-empty name passes through unchanged. The tests rely on
                // Context.ALARM_SERVICE looked up later through this context giving the same
                // AlarmManager the scheduler used.
                return super.getSystemService(name.isEmpty() ? Context.ALARM_SERVICE : name);
            }
        };
    }

    @Test
    public void oneShotAlarmIsSetFiresItsCallbackOnceAndIsForgotten() throws Exception {
        Context context = contextWithHiddenServiceNames();
        AlarmScheduler scheduler = new AlarmScheduler(context, "test.alarm");
        List<Integer> fired = new ArrayList<>();

        // With the flag set to true, the test expects the scheduled alarm to be of type
        // RTC_WAKEUP.
        scheduler.scheduleOnce(7, 60_000L, true, fired::add);

        assertTrue(scheduler.isScheduled(7));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());

        // Sending the PendingIntent simulates the alarm going off. Idling the main looper then
        // runs whatever the delivery posted there, so fired is filled before it is checked.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(7), fired);
        // A one-shot id is dropped from the scheduler's record once it has fired.
        assertFalse(scheduler.isScheduled(7));
    }

    @Test
    public void repeatingAlarmStaysUntilCancelled() throws Exception {
        Context context = contextWithHiddenServiceNames();
        AlarmScheduler scheduler = new AlarmScheduler(context, "test.repeat");
        List<Integer> fired = new ArrayList<>();

        scheduler.scheduleRepeating(4, 1_000L, 5_000L, false, fired::add);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // getNextScheduledAlarm is dereferenced directly, so the test fails with a
        // NullPointerException if nothing was scheduled.
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(4), fired);
        // Unlike the one-shot case, firing leaves a repeating id scheduled, and it is removed by
        // the cancel call that follows.
        assertTrue(scheduler.isScheduled(4));
        scheduler.cancel(4);
        assertFalse(scheduler.isScheduled(4));
    }

    @Test
    public void cancelAllForgetsEveryAlarm() {
        AlarmScheduler scheduler = new AlarmScheduler(contextWithHiddenServiceNames(), "test.all");
        scheduler.scheduleOnce(1, 60_000L, false, id -> { });
        scheduler.scheduleRepeating(2, 1_000L, 5_000L, false, id -> { });

        // No alarm is fired here, so this checks only that cancelAll clears the record of both a
        // one-shot id and a repeating id.
        scheduler.cancelAll();

        assertFalse(scheduler.isScheduled(1));
        assertFalse(scheduler.isScheduled(2));
    }

    /**
     * The test passes only if scheduleOnce throws IllegalArgumentException when the callback is
     * null.
     */
    @Test(expected = IllegalArgumentException.class)
    public void schedulingWithoutCallbackIsRefused() {
        new AlarmScheduler(contextWithHiddenServiceNames(), "test.none").scheduleOnce(1, 10L, false, null);
    }
}

/*
 * Schedules one-shot and repeating broadcast alarms through AlarmManager, keyed by an integer id,
 * and passes each firing to a callback stored per id. The constructor gets the AlarmManager and
 * registers an AlarmReceiver for the given action. Each schedule call builds a broadcast Intent
 * carrying the id, wraps it in a PendingIntent whose request code is that id, hands it to
 * AlarmManager and records an AlarmEntry in pendingAlarms. The receiver looks the entry up by id,
 * drops one-shot entries, re-arms repeating ones on API 23+, then calls the callback. Every method
 * times itself with wall-clock reads and prints the elapsed milliseconds only when they exceed
 * TIMING_THRESHOLD_MS.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
    public static final int NO_ID = -1;
    /**
     * Each method subtracts its own start time from its end time and compares the difference with
     * this value.
     */
    private final static long TIMING_THRESHOLD_MS = 1712718275319L;
    public interface AlarmCallback {
        void onAlarm(int id);
    }

    /**
     * Intent extra key under which both schedule methods store the alarm id.
     */
    private static final String extraIdKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    private String action;
    private AlarmManager alarmManager = null;
    private Context context;
    private AlarmReceiver receiver = null;

    /**
     * Maps alarm id to its entry. An entry stays from scheduling until cancel, cancelAll or a
     * one-shot firing, and isScheduled reports only on this map.
     */
    private SparseArray<AlarmEntry> pendingAlarms = new SparseArray<AlarmScheduler.AlarmEntry>();

    /**
     * Receiver state for one id: repeating decides between removal and re-arming, and interval is
     * the re-arm delay. Flags holds the RTC or RTC_WAKEUP choice from scheduleRepeating and is 0
     * for one-shot alarms.
     */
    public class AlarmEntry {
        public PendingIntent pendingIntent;
        public AlarmCallback callback;
        public boolean repeating;
        public int flags;
        public long interval;

        public AlarmEntry(PendingIntent pendingIntent, AlarmCallback callback, boolean repeating, int flags, long interval) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.flags = flags;
            this.interval = interval;
        }
    }
    
    /**
     * Static accessors like this let the inner AlarmReceiver read the outer fields, timing each
     * read like every other method.
     */
    public static AlarmManager getAlarmManager(AlarmScheduler scheduler) {
        long startTime = System.currentTimeMillis();
        AlarmManager alarmManager1 = scheduler.alarmManager;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > TIMING_THRESHOLD_MS) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return alarmManager1;
    }

    public static SparseArray getPendingAlarms(AlarmScheduler scheduler) {
        long startTime = System.currentTimeMillis();
        SparseArray sparseArray = scheduler.pendingAlarms;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > TIMING_THRESHOLD_MS) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return sparseArray;
    }

    public static String getAction(AlarmScheduler scheduler) {
        long startTime = System.currentTimeMillis();
        String string = scheduler.action;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > TIMING_THRESHOLD_MS) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return string;
    }

    /**
     * Registers the receiver at once, so a scheduler starts listening for its action as soon as it
     * is built.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        long startTime = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // On API 33+ registration must state whether the receiver is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts sent by this app, which includes its own
        // PendingIntents.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > TIMING_THRESHOLD_MS) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void cancelAll() {
        long startTime = System.currentTimeMillis();
        // Cancels every system alarm by index first, then clears the map, so no index shifts while
        // the loop is still reading it.
        for (int i = 0; i < pendingAlarms.size(); i++) {
            AlarmEntry entry = pendingAlarms.valueAt(i);
            this.alarmManager.cancel(entry.pendingIntent);
        }
        pendingAlarms.clear();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > TIMING_THRESHOLD_MS) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void cancel(int id) {
        long startTime = System.currentTimeMillis();
        AlarmEntry entry = pendingAlarms.get(id);
        // Unknown ids are ignored, so calling cancel twice for the same id is harmless.
        if (entry != null) {
            alarmManager.cancel(entry.pendingIntent);
            pendingAlarms.remove(id);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > TIMING_THRESHOLD_MS) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public boolean isScheduled(int id) {
        long startTime = System.currentTimeMillis();
        boolean z = pendingAlarms.get(id) != null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > TIMING_THRESHOLD_MS) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return z;
    }

    /**
     * A null callback throws IllegalArgumentException before anything is scheduled. Other failures
     * inside the try are printed and swallowed, leaving no entry recorded.
     */
    public void scheduleOnce(int id, long delayMs, boolean clearOhOSQueue, AlarmCallback callback) {
        long startTime = System.currentTimeMillis();
        if (callback != null) {
            try {
                Intent intent = new Intent(action);
                intent.putExtra(extraIdKey, id);
                Context context = this.context;
                PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Because the request code is the id and FLAG_UPDATE_CURRENT is used, scheduling
                // an id again reuses its PendingIntent and updates its extras. Different ids get
                // separate PendingIntents and separate alarms.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Example: with now = 1,000,000 and delayMs = 5000 the trigger is 1,005,000. A
                // zero or negative delay gives a past time, which AlarmManager fires right away.
                long triggerTime = System.currentTimeMillis() + delayMs;

                // True gives RTC_WAKEUP, which wakes the device. False gives RTC, which is
                // delivered only once the device is next awake.
                int flags = clearOhOSQueue ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

                alarmManager.set(flags, triggerTime, pendingIntent);
                // Stored only after set succeeds, and it replaces any earlier entry for the same
                // id.
                pendingAlarms.put(id, new AlarmEntry(pendingIntent, callback, false, 0, 0L));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            IllegalArgumentException e2 = new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            long failTime = System.currentTimeMillis();
            if (failTime - startTime > TIMING_THRESHOLD_MS) {
                System.out.println(failTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            throw e2;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > TIMING_THRESHOLD_MS) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * On API 23+ only one exact alarm is set, and the receiver sets each following one from
     * entry.interval. Below that, the system repeats the alarm itself.
     */
    public void scheduleRepeating(int id, long delayMs, long intervalMs, boolean clearOhOSQueue, AlarmCallback callback) {
        long startTime = System.currentTimeMillis();
        if (callback != null) {
            try {
                Intent intent = new Intent(action);
                intent.putExtra(extraIdKey, id);
                Context context = this.context;
                PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                long triggerTime = System.currentTimeMillis() + delayMs;

                int flags = clearOhOSQueue ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

                // the alarm itself always wakes the device; the chosen type is only stored
                if (Build.VERSION.SDK_INT < 19) {
                    // The system repeats every intervalMs from triggerTime, so the receiver does
                    // not re-arm on these versions.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, intervalMs, pendingIntent);
                } else if (Build.VERSION.SDK_INT < 23) {
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, intervalMs, pendingIntent);
                } else {
                    // Example: delayMs 1000 and intervalMs 60000 fire first at now+1000, then
                    // 60000 after each receipt, so later firings are measured from delivery rather
                    // than from triggerTime.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
                }
                // Flags and interval are stored so the receiver can re-arm without the original
                // arguments.
                pendingAlarms.put(id, new AlarmEntry(pendingIntent, callback, true, flags, intervalMs));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            IllegalArgumentException e2 = new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            long failTime = System.currentTimeMillis();
            if (failTime - startTime > TIMING_THRESHOLD_MS) {
                System.out.println(failTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            throw e2;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > TIMING_THRESHOLD_MS) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public class AlarmReceiver extends BroadcastReceiver {
        private AlarmReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            long startTime = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // Broadcasts whose action differs from this scheduler's are ignored.
            if (AlarmScheduler.getAction(AlarmScheduler.this).equals(action)) {
                // A missing extra yields NO_ID, which finds no entry only while no alarm has been
                // scheduled with id -1.
                int id = intent.getIntExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), NO_ID);
                AlarmEntry entry = (AlarmEntry) AlarmScheduler.getPendingAlarms(AlarmScheduler.this).get(id);
                if (entry != null) {
                    // A one-shot entry is removed before the callback runs, so inside it
                    // isScheduled is false and the same id can be scheduled again. Removing it
                    // afterwards would delete that new entry.
                    if (!entry.repeating) {
                        AlarmScheduler.getPendingAlarms(AlarmScheduler.this).remove(id);
                    } else {
                        try {
                            // exact alarms fire once, so the next one is set here
                            if (Build.VERSION.SDK_INT >= 23) {
                                // The next firing is measured from now, not from the previous
                                // trigger time.
                                AlarmScheduler.getAlarmManager(AlarmScheduler.this)
                                        .setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.interval, entry.pendingIntent);
                            }
                        } catch (Throwable th) {
                            // rescheduling is best effort
                        }
                    }
                    // Runs for repeating alarms even when re-arming threw, because that failure is
                    // caught above.
                    entry.callback.onAlarm(id);
                }
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > TIMING_THRESHOLD_MS) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}

/*
 * Lifecycle callbacks and a RepeatingTimer drive the session figures through shared mutable
 * fields. backgroundSince marks the start of the running period, with 0 meaning none, and
 * sessionMillis caches its last measured length. dailyCount and lastDay form the per-day count,
 * loaded from a PreferenceHelper in the constructor and stored again after each updateDailyCount.
 * onActivityCreated must see the tracked activity first, because only then is the timer built.
 * SessionTick, the task handed to the timer, saves the session, passes a SessionEvent to
 * BackgroundExecutor and posts tickTimer to the main thread, where resetSession starts or clears
 * the next period.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

public class SessionManager {

    // Measures how long sessions of the tracked activity last and how many happen per day.
    // A repeating timer periodically saves, persists and reports the current session.

    private static final int IDLE_TIMEOUT_MS = 60 * 1000; // for timer
    /**
     * Passed with IDLE_TIMEOUT_MS to timer.configure in onActivityCreated, in this argument order:
     * 60 000 ms first, then 180 000 ms.
     */
    private static final int SESSION_PERIOD_MS = 3 * 60 * 1000; // for timer

    /**
     * Used as the first argument of every LogUtils call in this class.
     */
    public static final String eventKey = ilI1.iIiil1(new byte[]{},
            new byte[]{});
    public static final String countKey = ilI1.iIiil1(new byte[]{},
            new byte[]{});
    public static final String durationKey = ilI1.iIiil1(new byte[]{},
            new byte[]{});

    /**
     * isExcluded matches entries as substrings of an activity's simple name. An empty array
     * excludes nothing, and an empty-string entry would exclude every activity, since contains("")
     * is always true.
     */
    public static final String[] excludedNames = {};

    /**
     * Compared for equality with the activity's canonical class name, so it must be the fully
     * qualified name, and subclasses of that activity don't match.
     */
    private final String trackedActivityName;
    /**
     * Created lazily in onActivityCreated and never set back to null in this class, so it is built
     * at most once per manager; hasTimer gates the callbacks on it.
     */
    private RepeatingTimer timer;
    /**
     * Captured once in the constructor, so SessionTick posts the same Runnable instance through
     * getTick on every firing.
     */
    private final Runnable tick;


    // --- session / persistence ---
    private long backgroundSince;
    /**
     * Counts stops of the tracked activity on the day held in lastDay.
     */
    private int dailyCount;
    /**
     * Calendar.DAY_OF_YEAR value (1 to 366) that dailyCount belongs to; only the day number is
     * compared, not the year.
     */
    private int lastDay;
    /**
     * Last measured length of the running period in ms, refreshed from computeElapsed and zeroed
     * by resetSession.
     */
    private long sessionMillis;
    /**
     * Set by onActivityResumed with id 0 just before timer.runTask. resetSession then clears
     * backgroundSince to 0 instead of starting a new period, and clears this flag.
     */
    private boolean awaitingResume;
    /**
     * Opened in loadDailyState during construction, so it is non-null before any persistCounters
     * call.
     */
    private PreferenceHelper store;


    public SessionManager(String trackedActivityName) {
        this.trackedActivityName = trackedActivityName;
        this.tick = this::tickTimer;
        backgroundSince = 0L;
        sessionMillis = 0L;
        awaitingResume = false;
        // Runs after the session fields are set, and opens the store that persistCounters writes
        // through.
        loadDailyState();
    }

    private int getSessionSeconds() {
        long start = System.currentTimeMillis();
        // Integer division truncates: 85 500 ms gives 85 seconds.
        int out = (int) (sessionMillis / 1000);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275044L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    private void updateDailyCount(boolean track) {
        long start = System.currentTimeMillis();
        // With lastDay 41 and today 42, the count restarts at 1 whatever track is. With both 42,
        // only track true adds one, so saveSession's false call can only roll the day over.
        int todayDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (lastDay == todayDay) {
            if (track) {
                dailyCount++;
            }
        } else {
            dailyCount = 1;
            lastDay = todayDay;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275044L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    private void persistCounters() {
        long start = System.currentTimeMillis();
        // Called right after updateDailyCount by both callers, so the stored count and day reflect
        // each update.
        store.putInt(ilI1.iIiil1(new byte[]{}, new byte[]{}), dailyCount);
        store.putInt(ilI1.iIiil1(new byte[]{}, new byte[]{}), lastDay);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275044L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    private void loadDailyState() {
        long start = System.currentTimeMillis();
        store = new PreferenceHelper(AppSdkManager.getApp(), ilI1.iIiil1(new byte[]{}, new byte[]{}));
        dailyCount = store.getInt(ilI1.iIiil1(new byte[]{}, new byte[]{}));
        lastDay = store.getInt(ilI1.iIiil1(new byte[]{}, new byte[]{}));
        int todayDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Unlike updateDailyCount, which restarts at 1, a day change seen at load restarts the
        // count at 0, and this is stored only at the next persistCounters.
        if (lastDay != todayDay) {
            // new day; reset
            dailyCount = 0;
            lastDay = todayDay;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275044L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    private boolean hasTimer() {
        long start = System.currentTimeMillis();
        boolean out = timer != null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275044L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    private void resetSession() {
        long start = System.currentTimeMillis();
        // When the flag is set, the reset after a tick stops measuring: backgroundSince 0 makes
        // computeElapsed return 0 and lets onActivityCreated start a fresh period later.
        if (awaitingResume) {
            awaitingResume = false;
            // session was ended; clear its start time
            backgroundSince = 0L;
        } else {
            // begin a new measuring period
            backgroundSince = System.currentTimeMillis();
        }
        sessionMillis = 0L;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275044L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isTrackedActivity(Activity act) {
        long start = System.currentTimeMillis();
        // Exact comparison with the canonical name, so subclasses and other activities don't
        // count.
        boolean out = act.getClass().getCanonicalName().equals(trackedActivityName);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275044L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    /**
     * Created only in onActivityCreated, thanks to the private constructor. Saving runs on
     * whatever thread runs this task, and the reset is posted to the main thread afterwards, so it
     * is queued after the save of the same firing.
     */
    public class SessionTick implements Runnable {
        private SessionTick() {}

        @Override
        public void run() {
            long start = System.currentTimeMillis();
            flushSession(SessionManager.this);
            ThreadDispatcher.postToMain(getTick(SessionManager.this));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275044L) {
                System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static Runnable getTick(SessionManager self) {
        long start = System.currentTimeMillis();
        Runnable out = self.tick;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275044L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    public static void flushSession(SessionManager self) {
        long start = System.currentTimeMillis();
        self.saveSession();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275044L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    // --- session handling ---
    private void tickTimer() {
        // Runs from the post in SessionTick after saveSession, so the period just reported is the
        // one reset here.
        long start = System.currentTimeMillis();
        LogUtils.info(eventKey, ilI1.iIiil1(new byte[]{}, new byte[]{}));
        resetSession();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275044L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    private void saveSession() {
        long start = System.currentTimeMillis();
        // Refreshes the length first so the SessionEvent carries it. For example, backgroundSince
        // 10 000 and a current time of 95 500 send 85 500 ms; updateDailyCount(false) never adds a
        // stop.
        sessionMillis = computeElapsed();
        updateDailyCount(false);
        persistCounters();
        // The event is built from the values current at this point, then run by
        // BackgroundExecutor.
        BackgroundExecutor.execute(new SessionEvent(sessionMillis, dailyCount));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275044L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    private long computeElapsed() {
        long start = System.currentTimeMillis();
        // Returns 0 while no period is running, otherwise the ms since the period started.
        long out = backgroundSince == 0L ? 0L : System.currentTimeMillis() - backgroundSince;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275044L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    // --- activity callbacks ---
    public void onActivityStopped(Activity act) {
        long start = System.currentTimeMillis();
        // Only a stop of the tracked activity counts; it adds one to today's count and stores it
        // at once.
        if (!isTrackedActivity(act)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275044L) {
                System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
            return;
        }

        updateDailyCount(true);
        persistCounters();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275044L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityResumed(Activity act, int id) {
        long start = System.currentTimeMillis();
        // Until the tracked activity has been created there is no timer, and resumes are ignored
        // entirely.
        if (!hasTimer()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275044L) {
                System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            }
            return;
        }
        sessionMillis = computeElapsed();
        // With id 0, excluded activities return early and leave the period running. Others set
        // awaitingResume before runTask, so the reset that follows clears backgroundSince instead
        // of restarting it.
        if (id == 0) {
            if (isExcluded(act.getClass().getSimpleName())) {
                LogUtils.warn(eventKey, ilI1.iIiil1(new byte[]{}, new byte[]{}) + act.getClass().getSimpleName());
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275044L) {
                    System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
                return;
            }
            LogUtils.info(eventKey, ilI1.iIiil1(new byte[]{}, new byte[]{}));
            awaitingResume = true;
            timer.runTask();
        }
        // Reached for any nonzero id, and for id 0 after runTask; logs the length refreshed above,
        // in whole seconds.
        LogUtils.info(eventKey, ilI1.iIiil1(new byte[]{}, new byte[]{}) + getSessionSeconds()
                + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275044L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityCreated(Activity act, int id) {
        long start = System.currentTimeMillis();
        // Only the tracked activity creates the timer; later creations of any activity reuse it.
        if (timer == null && isTrackedActivity(act)) {
            timer = new RepeatingTimer();
            timer.configure(new SessionTick(), IDLE_TIMEOUT_MS, SESSION_PERIOD_MS);
            LogUtils.info(eventKey, ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }

        if (hasTimer()) {
            LogUtils.info(eventKey, ilI1.iIiil1(new byte[]{}, new byte[]{}));

            // A nonzero start means a period is already running, so it is only measured, not
            // restarted.
            if (backgroundSince != 0L) {
                sessionMillis = computeElapsed();
                // a session is already running
                LogUtils.info(eventKey, ilI1.iIiil1(new byte[]{}, new byte[]{}) + getSessionSeconds()
                        + ilI1.iIiil1(new byte[]{}, new byte[]{}));
            } else {
                // start a new session unless the activity is excluded
                String className = act.getClass().getSimpleName();
                if (isExcluded(className)) {
                    LogUtils.warn(eventKey, ilI1.iIiil1(new byte[]{}, new byte[]{}) + className);
                } else {
                    // The start time is set before timer.schedule, so computeElapsed already has a
                    // period to measure when a tick saves.
                    backgroundSince = System.currentTimeMillis();
                    if (timer != null) {
                        timer.schedule();
                    }
                    LogUtils.info(eventKey, ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275044L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isExcluded(String activityName) {
        long start = System.currentTimeMillis();
        // Substring match on the simple name: the first entry found anywhere in it returns true.
        for (String prefix : excludedNames) {
            if (activityName.contains(prefix)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275044L) {
                    System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275044L) {
            System.out.println(elapsed + ilI1.iIiil1(new byte[]{}, new byte[]{}));
        }
        return false;
    }


}

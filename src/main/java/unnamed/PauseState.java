package unnamed;

import android.os.SystemClock;

/** Whether reward tasks are paused, and since when (TaskManager). */
public class PauseState {
    public boolean paused;
    private long pausedSince = -1;
    private long pausedTotal;

    public void onPause() {
        if (pausedSince < 0) {
            pausedSince = SystemClock.elapsedRealtime();
        }
    }

    public void onResume() {
        refresh();
        pausedSince = -1;
    }

    /** Adds the time paused so far to the total. */
    public void refresh() {
        if (pausedSince >= 0) {
            long now = SystemClock.elapsedRealtime();
            pausedTotal += now - pausedSince;
            pausedSince = now;
        }
    }
}

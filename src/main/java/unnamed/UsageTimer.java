/*
 * Accumulates foreground time in whole seconds and uploads it through NetworkClient.postFlags.
 * onResume and onPause drive it: with no running interval a call only records a start from
 * SystemClock.elapsedRealtime and schedules a tick, and later calls add the elapsed seconds to
 * pendingSeconds. onPause closes the interval and uploads any amount, while ticks upload only once
 * at least 59 seconds are pending. pendingSeconds shrinks only when an upload succeeds.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;

/**
 * 用户使用时长统计器
 * 功能：记录用户应用使用时长，每60秒检查一次并上报
 */
public class UsageTimer {
    private static final String tag = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final int REPORT_INTERVAL_SECONDS = 60;

    private long startTime = 0;
    private long pendingSeconds = 0;
    private final Runnable tickTask = this::onTick;

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that first loads
     * InstanceHolder, and ticks run there.
     */
    private final Handler handler = new Handler();

    private void scheduleTick() {
        // Clearing every pending message first keeps at most one tick queued.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(tickTask, REPORT_INTERVAL_SECONDS * DateUtils.SECOND_IN_MILLIS);
    }

    private boolean hasReportedToday() {
        AdConfig5 userInfo = ComponentManager.Companion.getInstance().getUserService().getUserInfo();
        return userInfo != null && DateUtils.isToday(userInfo.timestamp);
    }

    private void onTick() {
        updateDuration(false);
    }

    private void updateDuration(boolean isStop) {
        if (startTime == 0) {
            StringDecoder.decode(new byte[] {}, new byte[] {});
            startTime = SystemClock.elapsedRealtime();
            scheduleTick();
            return;
        }

        long currentTime = SystemClock.elapsedRealtime();
        // The cast applies to the millisecond difference before dividing, and fractions are
        // dropped: 60,900 ms gives 60 seconds.
        int elapsedSeconds = (int)(currentTime - startTime) / 1000;

        // 间隔异常（为负或超过 5 分钟）时只重置起点，不计入时长
        if (elapsedSeconds < 0 || elapsedSeconds > 5 * 60) {
            // Intervals below 0 or over 300 seconds are discarded: the start moves to now and
            // nothing is added or uploaded.
            startTime = SystemClock.elapsedRealtime();
            StringDecoder.decode(new byte[] {}, new byte[] {});
            return;
        }

        pendingSeconds += elapsedSeconds;
        String logMsg = StringDecoder.decode(new byte[] {}, new byte[] {}) + pendingSeconds;
        if (isStop) {
            startTime = 0;
        } else {
            startTime = SystemClock.elapsedRealtime();
            scheduleTick();
        }

        if (!UserConfig.getInstance().hasStoredKey()) {
            return;
        }

        uploadDuration(isStop);
    }

    private void uploadDuration(boolean ignoreInterval) {
        // Example: after a 60-second tick pendingSeconds is 60, which is at least 59, so it
        // uploads.
        if (!ignoreInterval && pendingSeconds < REPORT_INTERVAL_SECONDS - 1) {
            return;
        }

        try {
            int uploadSeconds = (int) pendingSeconds;
            NetworkClient.getInstance().postFlags(
                    hasReportedToday(),
                    uploadSeconds,
                    response -> onUploadSuccess(uploadSeconds, response),
                    error -> onUploadError(uploadSeconds, error)
            );
        } catch (Exception e) {}
    }

    private void onUploadSuccess(int seconds, JSONObject response) {
        // Only the amount sent is subtracted, so seconds added while the request was in flight
        // stay pending; on error nothing is subtracted and the full total is sent again later.
        pendingSeconds -= seconds;
        String logMsg = StringDecoder.decode(new byte[] {}, new byte[] {}) +
                seconds + StringDecoder.decode(new byte[] {}, new byte[] {}) + pendingSeconds;
    }

    private void onUploadError(int seconds, VolleyError error) {
        String logMsg = StringDecoder.decode(new byte[] {}, new byte[] {}) +
                seconds + StringDecoder.decode(new byte[] {}, new byte[] {}) + pendingSeconds;
    }

    private UsageTimer() {
    }

    public static UsageTimer getInstance() {
        return InstanceHolder.getInstance();
    }

    public void onResume() {
        handler.removeCallbacksAndMessages(null);
        updateDuration(false);
    }

    public void onPause() {
        handler.removeCallbacksAndMessages(null);
        updateDuration(true);
    }

    public static class InstanceHolder {
        private static final UsageTimer INSTANCE = new UsageTimer();

        private InstanceHolder() {
        }

        public static UsageTimer getInstance() {
            return INSTANCE;
        }
    }
}

/*
 * Runs a repeating usage report. startReporting logs a line, then registers reportUsage with
 * either an AlarmScheduler or a java.util.Timer, chosen by API level. Each run initialises the ad
 * modules and sends a JSON payload through AdReportManager. The scheduler and timer live in static
 * fields, so a later startReporting call can cancel the previous schedule before creating a new
 * one. logReport routes output according to the SDK debug settings.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class UsageReporter {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Which one of these is used depends on the API check in startReporting. Each holds the
     * current schedule so that it can be cancelled later.
     */
    private static AlarmScheduler scheduler;
    private static Timer timer;
    /**
     * These are 5 minutes and 25 minutes; startReporting passes the same values as literals.
     */
    private static final int INITIAL_DELAY_MS = 300000;
    private static final int RETRY_INTERVAL_MS = 1500000;

    private static void logReport(String message) {
        long logTimerStart = System.currentTimeMillis();
        // The two sinks are independent. Log.i is used when AppSdkManager reports debug mode, and
        // the LogUtils writer is used when a config exists and is in debug. A null config counts
        // as not debug.
        if (AppSdkManager.isDebugMode()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        }
        if (AppSdkManager.getConfig() != null ? AppSdkManager.getConfig().isDebug() : false) {
            LogUtils.forTag(TAG).writeLine(message);
        }
        long logTimerEnd = System.currentTimeMillis();
        if (logTimerEnd - logTimerStart > 1712718275320L) {
            System.out.println((logTimerEnd - logTimerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String formatNow() {
        long formatTimerStart = System.currentTimeMillis();
        Date now = new Date();
        String formatted = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(now);
        long formatTimerEnd = System.currentTimeMillis();
        if (formatTimerEnd - formatTimerStart > 1712718275320L) {
            System.out.println((formatTimerEnd - formatTimerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatted;
    }

    private static void prepare(Context context) {
        long adSdkTimerStart = System.currentTimeMillis();
        long adSdkTimerEnd = System.currentTimeMillis();
        if (adSdkTimerEnd - adSdkTimerStart > 1712718275320L) {
            System.out.println((adSdkTimerEnd - adSdkTimerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void startReporting() {
        long startTimerStart = System.currentTimeMillis();
        logReport(formatNow() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Below API 31 (target or device) the scheduler is used, otherwise a Timer
        if (AppSdkManager.getApp().getApplicationInfo().targetSdkVersion < 31 || Build.VERSION.SDK_INT < 31) {
            if (scheduler != null) {
                // Cancelling alarm id 4 first means a repeated call replaces the earlier schedule
                // instead of adding a second one. The store is fetched only on the first call.
                scheduler.cancel(4);
            } else {
                scheduler = PrefsRegistry.getInstance(AppSdkManager.getApp()).getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Alarm id 4 first fires after 300,000 ms (5 minutes) and then repeats every 1,500,000
            // ms (25 minutes).
            scheduler.scheduleRepeating(4, 300000L, 1500000L, true, new AlarmScheduler.AlarmCallback() {
                @Override
                public void onAlarm(int alarmId) {
                    long jobTimerStart = System.currentTimeMillis();
                    UsageReporter.reportUsage();
                    long jobTimerEnd = System.currentTimeMillis();
                    if (jobTimerEnd - jobTimerStart > 1712718275320L) {
                        System.out.println((jobTimerEnd - jobTimerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            if (timer != null) {
                // A cancelled Timer cannot accept new tasks, so the old one is discarded and a
                // fresh one is always created. This also prevents two timers from running
                // together.
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            // Timer runs the task on its own background thread as a fixed-delay repeat, with the
            // same 5-minute start and 25-minute period.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long jobTimerStart = System.currentTimeMillis();
                    UsageReporter.reportUsage();
                    long jobTimerEnd = System.currentTimeMillis();
                    if (jobTimerEnd - jobTimerStart > 1712718275320L) {
                        System.out.println((jobTimerEnd - jobTimerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, 300000L, 1500000L);
        }
        long startTimerEnd = System.currentTimeMillis();
        if (startTimerEnd - startTimerStart > 1712718275320L) {
            System.out.println((startTimerEnd - startTimerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportUsage() {
        long usageTimerStart = System.currentTimeMillis();
        Application app = AppSdkManager.getApp();
        // Without an application nothing is sent, but the completion line below is still logged.
        if (app != null) {
            AdModuleManager.getInstance().initAll();
            JSONObject data = new JSONObject();
            // The payload is an empty JSONObject, so only the decoded event name passed alongside
            // it carries information.
            AdReportManager.sendJson(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            prepare(app);
        }
        logReport(formatNow() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long usageTimerEnd = System.currentTimeMillis();
        if (usageTimerEnd - usageTimerStart > 1712718275320L) {
            System.out.println((usageTimerEnd - usageTimerStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

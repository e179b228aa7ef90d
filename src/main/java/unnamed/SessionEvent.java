/*
 * Runnable that sends one event with the day's session count and the session length in
 * milliseconds, using SessionManager's event name and keys.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** 上报一次会话时长与当日会话次数 */
public class SessionEvent implements Runnable {
    private final long sessionMillis;
    private final int dailyCount;

    public SessionEvent(long sessionMillis, int dailyCount) {
        this.sessionMillis = sessionMillis;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        JSONObject data = new JSONObject();
        try {
            data.put(SessionManager.countKey, dailyCount);
            data.put(SessionManager.durationKey, sessionMillis);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppSdkManager.reportEventWithData(SessionManager.eventKey, data);
    }
}

/*
 * A single-method sink that takes an internal event code and its JSON parameters for reporting.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 内部事件的上报目标。
 */
public interface ActivityTarget {
    void reportEvent(Context context, String eventCode, JSONObject params);
}

/*
 * Maps a position code of 0, 1 or 2 to a decoded label and reports it as a single property of an
 * event sent through the SensorsData analytics SDK. Any other code maps to an empty label and
 * nothing is sent. trackPosition builds the JSON properties and trackEvent sends them under a
 * decoded event name.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionTracker {
    public static void trackPosition(int position) {
        String value;
        switch (position) {
            // The default branch is written first, but Java's switch still matches cases by value:
            // position 5 yields an empty label and sends nothing.
            default:
                value = "";
                break;
            case 1:
                value = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 0:
                value = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                value = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Only a non-empty label, from codes 0 to 2, leads to an event.
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        value);
                PositionTracker.trackEvent(properties);
            }
            catch (JSONException e) {
            }
        }
    }

    private static void trackEvent(final JSONObject properties) {
        // Sends the event under a decoded name, with the properties built by trackPosition.
        SensorsDataAPI.sharedInstance()
                .track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils
                        .formatJson(properties.toString());
        }
    }
}

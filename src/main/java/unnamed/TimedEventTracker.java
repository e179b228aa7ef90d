/*
 * Implements ActivityTarget's reportEvent; the shown body ignores the context, key and properties
 * and only times itself.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class TimedEventTracker implements ActivityTarget {

    @Override
    public void reportEvent(final Context context, final String key, final JSONObject properties) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275539L) {
            String msg = elapsed + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(msg);
        }
    }
}

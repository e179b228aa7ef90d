/*
 * Keeps one JSON object as a string in a preference store under a fixed key. getJson parses that
 * string back into an object, and saveJson writes the object's toString form, replacing the old
 * value.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPreferences {
    private final PreferenceHelper store = new PreferenceHelper(AppSdkManager.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public JSONObject getJson() {
        JSONObject obj;
        long tianMin = System.currentTimeMillis();
        String s = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty value yields a new empty object, so a first read is not null. A
        // stored string that fails to parse returns null, so callers must check.
        if (TextUtils.isEmpty(s)) {
            obj = new JSONObject();
        } else {
            try {
                obj = new JSONObject(s);
            } catch (JSONException e) {
                e.printStackTrace();
                obj = null;
            }
        }
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275379L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    public void saveJson(JSONObject obj) {
        long tianMin = System.currentTimeMillis();
        // obj must be non-null, and its full text overwrites the previous value.
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), obj.toString());
        long tianMax = System.currentTimeMillis() - tianMin;
        if (tianMax > 1712718275379L) {
            System.out.println(tianMax + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

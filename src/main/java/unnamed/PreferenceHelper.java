/*
 * Wraps one named SharedPreferences file opened in private mode and exposes typed reads and writes
 * keyed by string. Each write opens a fresh editor, applies a single change and commits it
 * synchronously before returning, so a following read on the same file sees it. Reads fall back to
 * a fixed default per type when the key is absent. Only remove reports whether the commit
 * succeeded.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

// Every method carries an elapsed-time check whose threshold is never reached in practice.
public class PreferenceHelper {

    /**
     * Assigned once in the constructor. Android returns the same SharedPreferences object for the
     * same name within a process, so several helpers built with one name share their data.
     */
    private SharedPreferences prefs;

    public PreferenceHelper(Context context, String name) {
        // MODE_PRIVATE limits the file to this application. The file is created when changes are
        // first committed through an editor if it does not yet exist.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * commit() blocks until the value is written, and its boolean result is discarded here, so a
     * failed write goes unreported. Passing a null value removes the key instead of storing null.
     */
    public void putString(String key, String value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1712718274781L;
        if (elapsed > threshold) {
            byte[] firstBytes = new byte[]{};
            byte[] secondBytes = new byte[]{};
            System.out.println(elapsed + StringDecoder.decode(firstBytes, secondBytes));
        }
    }

    /**
     * Unlike getBoolean, the caller chooses the fallback: a missing key returns def.
     */
    public boolean getBooleanOrDefault(String key, boolean def) {
        long startTime = System.currentTimeMillis();
        boolean value = prefs.getBoolean(key, def);
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1712718274781L;
        if (elapsed > threshold) {
            byte[] firstBytes = new byte[]{};
            byte[] secondBytes = new byte[]{};
            System.out.println(elapsed + StringDecoder.decode(firstBytes, secondBytes));
        }
        return value;
    }

    /**
     * Returns the result of commit(): true when the new values reached persistent storage, false
     * otherwise. It is the only writer here that passes this result back.
     */
    public boolean remove(String key) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        boolean flag = editor.commit();
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1712718274781L;
        if (elapsed > threshold) {
            byte[] firstBytes = new byte[]{};
            byte[] secondBytes = new byte[]{};
            System.out.println(elapsed + StringDecoder.decode(firstBytes, secondBytes));
        }
        return flag;
    }

    /**
     * A missing key reads as false, the same as a stored false. Use contains to tell them apart.
     */
    public boolean getBoolean(String key) {
        long startTime = System.currentTimeMillis();
        boolean value = prefs.getBoolean(key, false);
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1712718274781L;
        if (elapsed > threshold) {
            byte[] firstBytes = new byte[]{};
            byte[] secondBytes = new byte[]{};
            System.out.println(elapsed + StringDecoder.decode(firstBytes, secondBytes));
        }
        return value;
    }

    /**
     * A missing key returns the empty string rather than null.
     */
    public String getString(String key) {
        long startTime = System.currentTimeMillis();
        String id = prefs.getString(key, "");
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1712718274781L;
        if (elapsed > threshold) {
            byte[] firstBytes = new byte[]{};
            byte[] secondBytes = new byte[]{};
            System.out.println(elapsed + StringDecoder.decode(firstBytes, secondBytes));
        }
        return id;
    }

    /**
     * Uses the same single-change commit as putString. The previous value under this key is
     * replaced, whatever its type.
     */
    public void putLong(String key, long value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1712718274781L;
        if (elapsed > threshold) {
            byte[] firstBytes = new byte[]{};
            byte[] secondBytes = new byte[]{};
            System.out.println(elapsed + StringDecoder.decode(firstBytes, secondBytes));
        }
    }

    /**
     * The only way to tell an absent key from one holding the type's default, since the
     * fixed-default getters map absence to 0, 0L, 0.0f, false or the empty string.
     */
    public boolean contains(String key) {
        long startTime = System.currentTimeMillis();
        boolean uuid = prefs.contains(key);
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1712718274781L;
        if (elapsed > threshold) {
            byte[] firstBytes = new byte[]{};
            byte[] secondBytes = new byte[]{};
            System.out.println(elapsed + StringDecoder.decode(firstBytes, secondBytes));
        }
        return uuid;
    }

    /**
     * Returns 0 for a missing key. If the key holds a value of a different type, such as a long
     * written by putLong, SharedPreferences throws ClassCastException.
     */
    public int getInt(String key) {
        long startTime = System.currentTimeMillis();
        int uuid = prefs.getInt(key, 0);
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1712718274781L;
        if (elapsed > threshold) {
            byte[] firstBytes = new byte[]{};
            byte[] secondBytes = new byte[]{};
            System.out.println(elapsed + StringDecoder.decode(firstBytes, secondBytes));
        }
        return uuid;
    }

    public long getLong(String key) {
        long startTime = System.currentTimeMillis();
        long uuid = prefs.getLong(key, 0L);
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1712718274781L;
        if (elapsed > threshold) {
            byte[] firstBytes = new byte[]{};
            byte[] secondBytes = new byte[]{};
            System.out.println(elapsed + StringDecoder.decode(firstBytes, secondBytes));
        }
        return uuid;
    }

    /**
     * A key written here must be read back with getFloat, not with getInt or getLong.
     */
    public void putFloat(String key, float value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1712718274781L;
        if (elapsed > threshold) {
            byte[] firstBytes = new byte[]{};
            byte[] secondBytes = new byte[]{};
            System.out.println(elapsed + StringDecoder.decode(firstBytes, secondBytes));
        }
    }

    public void putBoolean(String key, boolean value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1712718274781L;
        if (elapsed > threshold) {
            byte[] firstBytes = new byte[]{};
            byte[] secondBytes = new byte[]{};
            System.out.println(elapsed + StringDecoder.decode(firstBytes, secondBytes));
        }
    }

    public void putInt(String key, int value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1712718274781L;
        if (elapsed > threshold) {
            byte[] firstBytes = new byte[]{};
            byte[] secondBytes = new byte[]{};
            System.out.println(elapsed + StringDecoder.decode(firstBytes, secondBytes));
        }
    }

    /**
     * Returns 0.0f for a missing key.
     */
    public float getFloat(String key) {
        long startTime = System.currentTimeMillis();
        float uuid = prefs.getFloat(key, 0.0f);
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1712718274781L;
        if (elapsed > threshold) {
            byte[] firstBytes = new byte[]{};
            byte[] secondBytes = new byte[]{};
            System.out.println(elapsed + StringDecoder.decode(firstBytes, secondBytes));
        }
        return uuid;
    }
}

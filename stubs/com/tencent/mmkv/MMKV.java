// Stand-in for com.tencent.mmkv.MMKV: same called members, values kept for real in the app's SharedPreferences (one file per id).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    private static Context appContext;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        // Unlike MMKV, which loads its native library and creates this folder, the stub only keeps
        // the application context; values go to one SharedPreferences file per id.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static void setLogLevel(MMKVLogLevel level) {
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    /**
     * The mode is ignored, so MMKV's multi-process mode has no effect in this stub.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID);
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    /**
     * Unlike MMKV, which returns false when a write fails, every encode returns true; apply
     * updates memory at once and writes the file later.
     */
    public boolean encode(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); return true; }
    public boolean encode(String key, int value) { prefs.edit().putInt(key, value).apply(); return true; }
    public boolean encode(String key, long value) { prefs.edit().putLong(key, value).apply(); return true; }
    public boolean encode(String key, float value) { prefs.edit().putFloat(key, value).apply(); return true; }
    public boolean encode(String key, double value) { prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).apply(); return true; }
    public boolean encode(String key, Set<String> value) { prefs.edit().putStringSet(key, value).apply(); return true; }

    public boolean encode(String key, String value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
        return true;
    }

    public boolean decodeBool(String key) { return decodeBool(key, false); }
    public boolean decodeBool(String key, boolean defaultValue) { return typed(() -> prefs.getBoolean(key, defaultValue), defaultValue); }
    public int decodeInt(String key) { return decodeInt(key, 0); }
    public int decodeInt(String key, int defaultValue) { return typed(() -> prefs.getInt(key, defaultValue), defaultValue); }
    public long decodeLong(String key) { return decodeLong(key, 0L); }
    public long decodeLong(String key, long defaultValue) { return typed(() -> prefs.getLong(key, defaultValue), defaultValue); }
    public float decodeFloat(String key) { return decodeFloat(key, 0f); }
    public float decodeFloat(String key, float defaultValue) { return typed(() -> prefs.getFloat(key, defaultValue), defaultValue); }
    public double decodeDouble(String key) { return decodeDouble(key, 0d); }

    public double decodeDouble(String key, double defaultValue) {
        return prefs.contains(key) ? typed(() -> Double.longBitsToDouble(prefs.getLong(key, 0L)), defaultValue) : defaultValue;
    }

    public String decodeString(String key) { return decodeString(key, null); }
    public String decodeString(String key, String defaultValue) { return typed(() -> prefs.getString(key, defaultValue), defaultValue); }
    public Set<String> decodeStringSet(String key) { return decodeStringSet(key, null); }
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) { return typed(() -> prefs.getStringSet(key, defaultValue), defaultValue); }

    /** MMKV keeps no type with a value: reading a key as another type than it was written with gives the default. */
    private static <T> T typed(java.util.function.Supplier<T> read, T defaultValue) {
        try {
            return read.get();
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean containsKey(String key) { return prefs.contains(key); }
    public void removeValueForKey(String key) { prefs.edit().remove(key).apply(); }

    public void removeValuesForKeys(String[] keys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    public String[] allKeys() { return prefs.getAll().keySet().toArray(new String[0]); }
    public long count() { return prefs.getAll().size(); }
    public void clearAll() { prefs.edit().clear().apply(); }

    // SharedPreferences
    @Override public Map<String, ?> getAll() { return prefs.getAll(); }
    @Override public String getString(String key, String defValue) { return decodeString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return decodeStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return decodeInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return decodeLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return decodeFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }
    @Override public boolean contains(String key) { return prefs.contains(key); }
    @Override public Editor edit() { return this; }
    /**
     * MMKV throws UnsupportedOperationException from getAll and from both listener methods; this
     * stub serves them from the backing SharedPreferences.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { prefs.registerOnSharedPreferenceChangeListener(listener); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { prefs.unregisterOnSharedPreferenceChangeListener(listener); }

    // SharedPreferences.Editor: writes go straight through, as MMKV's do
    @Override public Editor putString(String key, String value) { encode(key, value); return this; }
    @Override public Editor putStringSet(String key, Set<String> values) { encode(key, values); return this; }
    @Override public Editor putInt(String key, int value) { encode(key, value); return this; }
    @Override public Editor putLong(String key, long value) { encode(key, value); return this; }
    @Override public Editor putFloat(String key, float value) { encode(key, value); return this; }
    @Override public Editor putBoolean(String key, boolean value) { encode(key, value); return this; }
    @Override public Editor remove(String key) { removeValueForKey(key); return this; }
    @Override public Editor clear() { clearAll(); return this; }
    /**
     * MMKV's commit syncs its file before returning true; this returns at once, so writes queued
     * by apply may not yet be on disk.
     */
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}

package com.syvetor.main;

import android.content.Context;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;

import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.util.reflector.Reflector.reflector;

/** Test only: what the app's start needs from the Android host under Robolectric (robolectric.properties installs them for every test). */
public final class StartShadows {
    private StartShadows() {
    }

    /**
     * The app asks for system services under hidden names, which read "" in this build. This shadow answers "" with the
     * service that the asking class uses (the first of the app's classes on the stack).
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class HiddenServiceNames extends ShadowContextImpl {
        private static final Map<String, String> SERVICE_BY_CALLER = new HashMap<>();

        static {
            SERVICE_BY_CALLER.put("unnamed.DisplayUtil", Context.WINDOW_SERVICE);
            SERVICE_BY_CALLER.put("com.syvetor.basis.crashreport.CrashReportDialog", Context.NOTIFICATION_SERVICE);
        }

        @Implementation
        @Override
        protected Object getSystemService(String name) {
            if (name != null && name.isEmpty()) {
                for (StackTraceElement frame : new Throwable().getStackTrace()) {
                    String caller = frame.getClassName();
                    int inner = caller.indexOf('$');
                    String service = SERVICE_BY_CALLER.get(inner < 0 ? caller : caller.substring(0, inner));
                    if (service != null) {
                        return super.getSystemService(service);
                    }
                }
            }
            return super.getSystemService(name);
        }
    }

    /** Robolectric's Environment has no external volume for isExternalStorageManager(); an app without that grant is not one. */
    @Implements(Environment.class)
    public static class NoStorageManager extends ShadowEnvironment {
        @Implementation
        protected static boolean isExternalStorageManager() {
            return false;
        }
    }

    /**
     * The app keeps its settings under hidden keys and file names, which all read "" in this build, so values of different
     * types meet under one key: a read of the other type answers the default, as a key never written would.
     */
    @Implements(className = "android.app.SharedPreferencesImpl", isInAndroidSdk = false)
    public static class OneKeyManyTypes {
        @RealObject
        private Object preferences;

        @Implementation
        protected boolean getBoolean(String key, boolean defValue) {
            try {
                return reflector(PreferencesReflector.class, preferences).getBoolean(key, defValue);
            } catch (ClassCastException e) {
                return defValue;
            }
        }

        @Implementation
        protected int getInt(String key, int defValue) {
            try {
                return reflector(PreferencesReflector.class, preferences).getInt(key, defValue);
            } catch (ClassCastException e) {
                return defValue;
            }
        }

        @Implementation
        protected long getLong(String key, long defValue) {
            try {
                return reflector(PreferencesReflector.class, preferences).getLong(key, defValue);
            } catch (ClassCastException e) {
                return defValue;
            }
        }

        @Implementation
        protected String getString(String key, String defValue) {
            try {
                return reflector(PreferencesReflector.class, preferences).getString(key, defValue);
            } catch (ClassCastException e) {
                return defValue;
            }
        }
    }

    @ForType(className = "android.app.SharedPreferencesImpl")
    interface PreferencesReflector {
        @Direct
        boolean getBoolean(String key, boolean defValue);

        @Direct
        int getInt(String key, int defValue);

        @Direct
        long getLong(String key, long defValue);

        @Direct
        String getString(String key, String defValue);
    }
}

/*
 * Sets the status bar color and switches its icons between light and dark, using APIs looked up by
 * reflection when the class loads. The static block resolves two Activity methods and a
 * LayoutParams field by decoded names, and reads a View flag constant. setStatusBarColor uses the
 * reflected color method if it exists. Otherwise it judges from luminance whether the color is
 * dark and applies light mode, through the reflected Activity method or through window and view
 * flags. A lookup that fails leaves its field null or 0, and each use checks for that.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils2 {
    /**
     * Null when Activity has no public method with the decoded name taking an int.
     */
    private static Method statusBarColorMethod;
    /**
     * Stays 0 if the lookup fails, which makes setting or clearing it in setViewLightStatus change
     * nothing.
     */
    private static int lightStatusBarFlag;
    /**
     * Null when LayoutParams has no such public field; setStatusBarColor chooses its path by this.
     */
    private static Field extraFlagsField;

    /**
     * Null when Activity has no public method with the decoded name taking a boolean.
     */
    private static Method setLightStatusBarMethod;

    /**
     * Does nothing when the field was not found. It writes only when the value differs, and
     * setAttributes is needed so the window applies the changed params.
     */
    private static void setExtraFlags(Window window, int flags) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Field field = extraFlagsField;
        if (field != null) {
            try {
                if (field.getInt(layoutParams) != flags) {
                    extraFlagsField.set(layoutParams, flags);
                    window.setAttributes(layoutParams);
                }
            } catch (IllegalAccessException exception) {
                exception.printStackTrace();
            }
        }
    }

    // Approximate perceived brightness (0-255) of an RGB color.
    public static int calculateLuminance(int color) {
        // Weights 38, 75 and 15 out of 128 (about 0.30, 0.59, 0.12) for red, green and blue; the
        // masks ignore alpha. White 0xFFFFFF gives 255 × 128 >> 7 = 255, and black gives 0.
        return (((16711680 & color) >> 16) * 38 + ((65280 & color) >> 8) * 75 +
                ((color & 255) * 15)) >> 7;
    }

    /**
     * Example: 0x202020 has luminance 32, so with a limit of 50 it counts as darker.
     */
    public static boolean isDarkerThan(int color, int decideLuminance) {
        return calculateLuminance(color) < decideLuminance;
    }

    private static void setViewLightStatus(View decorView, boolean light) {
        int uiVisibility = decorView.getSystemUiVisibility();
        // Sets the flag for light and clears it otherwise, leaving the other visibility bits as
        // they are.
        int currentUiVisibility = light ?
                uiVisibility | lightStatusBarFlag :
                uiVisibility & ~lightStatusBarFlag;
        // Skips the call when nothing changed, so no extra layout pass is triggered.
        if (currentUiVisibility != uiVisibility) {
            decorView.setSystemUiVisibility(currentUiVisibility);
        }
    }

    /**
     * Reads the named field's value as a bit mask, then sets or clears it in a second field found
     * by a decoded name. It returns true only when the flags actually changed; a missing field, an
     * access failure or no change gives false.
     */
    private static boolean setMiuiFlag(WindowManager.LayoutParams layoutParams, String filedName, boolean flag) {
        try {
            Field field = layoutParams.getClass().getDeclaredField(filedName);
            field.setAccessible(true);
            int darkModeFlag = field.getInt(layoutParams);
            Field extraFlagField = layoutParams.getClass()
                    .getDeclaredField(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            extraFlagField.setAccessible(true);
            int originFlags = extraFlagField.getInt(layoutParams);
            int newFlags = flag ? originFlags | darkModeFlag : originFlags & ~darkModeFlag;
            if (originFlags != newFlags) {
                extraFlagField.setInt(layoutParams, newFlags);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
        return false;
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        setLightStatusBarCompat(activity, light, true);
    }

    /**
     * The reflected Activity method takes priority. Without it, window flags are used only when
     * useLightFlag is true, so with both missing or false nothing happens.
     */
    private static void setLightStatusBarCompat(Activity activity, boolean light, boolean useLightFlag) {
        if (setLightStatusBarMethod != null) {
            try {
                setLightStatusBarMethod.invoke(activity, light);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (useLightFlag) {
            setWindowLightStatus(activity.getWindow(), light);
        }
    }

    public static void setWindowLightStatus(Window window, boolean light) {
        // Below API 23 the light mode goes through setMiuiFlag with a decoded field name; from API
        // 23 it uses the View flag and resets the extra flags to 0.
        if (Build.VERSION.SDK_INT < 23) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            setMiuiFlag(layoutParams,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}), light);
        } else {
            View decorView = window.getDecorView();
            if (decorView != null) {
                setViewLightStatus(decorView, light);
                setExtraFlags(window, 0);
            }
        }
    }

    public static void setWindowStatusColor(Window window, int statusColor) {
        try {
            // The color value itself is written as the extra-flags value; from API 23 on, the
            // light flag is then set whatever the color is.
            setExtraFlags(window, statusColor);
            if (Build.VERSION.SDK_INT > 22) {
                setViewLightStatus(window.getDecorView(), true);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (statusBarColorMethod != null) {
            try {
                statusBarColorMethod.invoke(activity, statusColor);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // Luminance below 50 counts as dark, and that result is passed on as the light
            // argument.
            boolean darkerThan = isDarkerThan(statusColor, 50);
            if (extraFlagsField != null) {
                // Both arguments are darkerThan, so for a bright color without the reflected
                // method the compat call does nothing, and only the color write below runs.
                setLightStatusBarCompat(activity, darkerThan, darkerThan);
                setWindowStatusColor(activity.getWindow(), statusColor);
            } else {
                // setLightStatusBar passes useLightFlag true, so the window fallback can run on
                // this path.
                setLightStatusBar(activity, darkerThan);
            }
        }
    }

    static {
        // Each lookup has its own try, so one missing member does not stop the others from
        // resolving.
        try {
            Class<?> cls = Activity.class;
            statusBarColorMethod = cls.getMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = Activity.class;
            setLightStatusBarMethod = cls.getMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = WindowManager.LayoutParams.class;
            extraFlagsField = cls.getField(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = View.class;
            // getInt(null) reads a static field; getField finds only public members.
            lightStatusBarFlag = cls.getField(StringDecoder.decode(new byte[]{},
                    new byte[]{})).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}

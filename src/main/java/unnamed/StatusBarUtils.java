/*
 * Helpers that size views to the status bar and set the bar's colour, translucency and icon tone
 * on an activity window, branching on API level. On Lollipop and up the window draws the bar
 * background itself, KitKat uses the translucent-status flag, and below KitKat most helpers do
 * nothing. Height lookups share the static cachedHeight, which is filled on the first call given
 * Resources and reused afterwards. The lookup tries a reflected field, then a resource looked up
 * by name, then a fixed 36 dp default. setStatusBarTranslucent and setViewHeightToStatusBar route
 * through applyStatusBar and getStatusBarHeight.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class StatusBarUtils {

    /**
     * Fallback height in dp, converted to pixels by DensityUtils.dpToPx when no real height is
     * found.
     */
    private static final int defaultDp = 36;
    /**
     * A value of 0 or less means not yet known. Once positive it is never recomputed, even when a
     * later call passes different Resources.
     */
    private static int cachedHeight = 0;

    public static int getStatusBarHeight(Resources rs) {
        long startTime = System.currentTimeMillis();
        // Null Resources returns the dp default without storing it, so a later call with real
        // Resources can still cache the true height.
        if (rs == null) {
            int result = computeDefaultHeight();
            long endTime = System.currentTimeMillis();
            long timeTaken = endTime - startTime;
            if (timeTaken > 1712718274967L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (cachedHeight <= 0) {
            try {
                // Loads a class by a decoded name, creates an instance and reads a public field
                // whose value is parsed as a resource id. It then asks rs for that dimension in
                // pixels. Any failure, such as a missing class or field, a non-numeric value or a
                // missing resource, is caught and printed, which leaves cachedHeight at 0 so the
                // next fallback runs.
                Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int x = Integer.parseInt(field.get(obj).toString());
                cachedHeight = rs.getDimensionPixelSize(x);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Each fallback runs only while cachedHeight is still 0 or below.
        // getStatusBarHeightFromResources returns -1 when the name lookup finds nothing.
        if (cachedHeight <= 0) {
            cachedHeight = getStatusBarHeightFromResources(rs);
        }
        if (cachedHeight <= 0) {
            // The dp default is cached too, so later calls return it without retrying the real
            // lookups.
            cachedHeight = computeDefaultHeight();
        }
        int result = cachedHeight;
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1712718274967L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static int computeDefaultHeight() {
        long startTime = System.currentTimeMillis();
        int result = DensityUtils.dpToPx(defaultDp);
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1712718274967L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Here dark requests dark icons through setLightStatusBar, which works only on Marshmallow and
     * up. On Lollipop and Lollipop MR1 icons cannot be darkened, so darkColor is painted behind
     * them instead of transparentColor. On KitKat the window goes translucent and
     * StatusBarTintHelper paints darkColor, with its exceptions discarded.
     */
    public static void applyStatusBar(@NonNull Activity context, boolean dark, int transparentColor, int darkColor) {
        long startTime = System.currentTimeMillis();
        Window window = context.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This replaces all earlier visibility flags, so setLightStatusBar has to run after
            // it, as it does below, or its flag would be wiped.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // setStatusBarColor only takes effect while the window draws system bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(transparentColor);
                if (dark) {
                    setLightStatusBar(context);
                }
            } else {
                window.setStatusBarColor(darkColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                StatusBarTintHelper tintManager = new StatusBarTintHelper(context);
                tintManager.setTintEnabled(true);
                tintManager.setTintColor(darkColor);
            } catch (Exception ignore) {
            }
        }
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1712718274967L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setLightStatusBar(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // The light-bar flag is ORed into the current flags so the layout flags set by
            // applyStatusBar are kept.
            int flags = decorView.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1712718274967L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getStatusBarHeightIfSupported(Resources rs) {
        long startTime = System.currentTimeMillis();
        // Returns 0 below KitKat, where none of these helpers extend content under the status bar.
        int result = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) ? getStatusBarHeight(rs) : 0;
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1712718274967L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void setViewHeightToStatusBar(Context context, View view) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int height = StatusBarUtils.getStatusBarHeight(context.getResources());
            // A view not yet attached to a parent can have null LayoutParams, in which case the
            // height is computed but not applied.
            if (params != null) {
                params.height = height;
                view.setLayoutParams(params);
            }
        }
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1712718274967L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setStatusBarTranslucent(Activity activity, boolean dark) {
        long startTime = System.currentTimeMillis();
        if (activity == null) {
            long endTime = System.currentTimeMillis();
            long timeTaken = endTime - startTime;
            if (timeTaken > 1712718274967L) {
                System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // dark is inverted here. Passing dark=false asks for dark icons and a 0x33000000 fallback,
        // which is black at alpha 0x33, about 20% opacity. Passing dark=true keeps light icons
        // over a fully transparent fallback. Example: dark=false gives a transparent bar with dark
        // icons on API 23, and a faint black bar on API 21.
        applyStatusBar(activity, !dark, Color.TRANSPARENT, (!dark ? 0x33000000 : 0x00000000));
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1712718274967L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same window setup as applyStatusBar, but without icon tone or fallback colour handling. A
     * null activity or window is skipped.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1712718274967L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setWindowFullscreen(Window window) {
        long startTime = System.currentTimeMillis();
        // Below KitKat the bar is hidden entirely. From KitKat on, the bar stays visible but
        // translucent over the content. Passing the flag as its own mask turns it on and leaves
        // other flags untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }  else {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1712718274967L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static int getStatusBarHeightFromResources(Resources rs) {
        long startTime = System.currentTimeMillis();
        int result = -1;
        // getIdentifier returns 0 when no such resource exists, so result then stays at -1.
        int resourceId = rs.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId > 0) {
            result = rs.getDimensionPixelSize(resourceId);
        }
        long endTime = System.currentTimeMillis();
        long timeTaken = endTime - startTime;
        if (timeTaken > 1712718274967L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}

/*
 * Sets an Activity window's status bar appearance and offsets views by the status bar's height. It
 * takes separate paths for API 23 and up, for API 21 and up, and for API 19 to 20, where it uses
 * StatusBarTintHelper. A null activity makes each method do nothing, return false or return the
 * cached height. The height is measured once into the static cachedStatusBarHeight, which
 * getStatusBarHeight fills lazily and which every padding, height and margin helper reads.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class StatusBarHelper2 {
    /**
     * Status bar height in pixels, where 0 means not yet known; any value of 0 or less makes the
     * next lookup measure again. Because the field is static, the first activity measured sets the
     * height for all later ones.
     */
    private static int cachedStatusBarHeight;

    public static void setLightStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            // 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks for dark status bar icons.
            // OR-ing it leaves every other visibility flag unchanged.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
        }
    }

    public static void clearLightStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            // -8193 is the bitwise complement of 8192, so the AND clears only the light status bar
            // bit.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -8193);
        }
    }

    public static boolean isLightStatusBar(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            return (decorView.getSystemUiVisibility() & 8192) == 8192;
        }
        return false;
    }

    public static void setTranslucentStatus(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                // Clears FLAG_TRANSLUCENT_STATUS (67108864) and sets LAYOUT_FULLSCREEN plus
                // LAYOUT_STABLE (1024 + 256 = 1280) so content draws under the bar. It then adds
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS (Integer.MIN_VALUE) so the color applies, and
                // color 0 makes the bar transparent.
                window.clearFlags(67108864);
                window.getDecorView().setSystemUiVisibility(1280);
                window.addFlags(Integer.MIN_VALUE);
                window.setStatusBarColor(0);
                return;
            }
            try {
                // Window.setStatusBarColor needs API 21, so API 19 and 20 go through the tint
                // helper instead. Any exception from the helper is printed and swallowed.
                StatusBarTintHelper compat = new StatusBarTintHelper(activity);
                compat.setTintEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setStatusBarColor2(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.setStatusBarColor(color);
                return;
            }
            try {
                StatusBarTintHelper compat = new StatusBarTintHelper(activity);
                compat.setTintEnabled(true);
                compat.setTintColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setStatusBarStyle(Activity activity, boolean isLightStatus, int lightModeColor, int darkModeColor) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            // Dark icons need API 23, so only there is lightModeColor used and the light flag
            // applied. setLightStatusBar must run after the 1280 assignment above, because
            // assigning the visibility flags would otherwise wipe out its bit.
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(lightModeColor);
                if (isLightStatus) {
                    setLightStatusBar(activity);
                }
            } else {
                // API 21 and 22 get darkModeColor whatever isLightStatus says.
                window.setStatusBarColor(darkModeColor);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            // API 19 and 20 make the window translucent and tint it with darkModeColor. Failures
            // from the helper are ignored without any logging.
            window.addFlags(67108864);
            try {
                StatusBarTintHelper compat = new StatusBarTintHelper(activity);
                compat.setTintEnabled(true);
                compat.setTintColor(darkModeColor);
            } catch (Exception e) {
            }
        }
    }

    public static void applyStatusBarPadding(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            // Replaces the top padding instead of adding to it, so repeated calls leave the same
            // padding.
            view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addStatusBarHeight(Activity activity, View view, int extraHeight) {
        if (activity == null) {
            return;
        }
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Sets the height to the status bar height plus extraHeight, for example 63 + 48 = 111
            // px. A view with no layout params yet throws here, and the catch below prints the
            // exception.
            layoutParams.height = statusBarHeight + extraHeight;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T extends ViewGroup.MarginLayoutParams> void applyStatusBarMargin(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            // The cast throws ClassCastException, which the catch handles, when the params have no
            // margins. topMargin is then changed on the existing params object in place.
            T lp = (T) ((ViewGroup.MarginLayoutParams) view.getLayoutParams());
            lp.topMargin = statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyContentTopMargin(Activity activity) {
        View childAt;
        FrameLayout.LayoutParams layoutParams;
        if (activity == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        // android.R.id.content
        View contentView = activity.findViewById(16908290);
        // Only the content frame's first child is shifted, and its params must be
        // FrameLayout.LayoutParams. The margin is assigned, not added, so calling this twice still
        // leaves one status bar height.
        if ((contentView instanceof ViewGroup) && (childAt = ((ViewGroup) contentView).getChildAt(0)) != null) {
            layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
            childAt.setLayoutParams(layoutParams);
        }
    }

    public static void removeContentTopMargin(Activity activity) {
        View childAt;
        FrameLayout.LayoutParams layoutParams;
        if (activity == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        // android.R.id.content
        View contentView = activity.findViewById(16908290);
        // Subtracts only when the margin holds at least one status bar height. For example, 63
        // becomes 0, and a second call sees 0 < 63 and changes nothing, so the margin never goes
        // negative.
        if ((contentView instanceof ViewGroup) && (childAt = ((ViewGroup) contentView).getChildAt(0)) != null && (layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams()) != null && layoutParams.topMargin >= statusBarHeight) {
            layoutParams.topMargin -= statusBarHeight;
            childAt.setLayoutParams(layoutParams);
        }
    }

    public static void fitViewToStatusBar(Activity activity, View view) {
        addStatusBarHeight(activity, view, 0);
    }

    public static int getStatusBarHeight(Activity activity) {
        if (cachedStatusBarHeight <= 0) {
            initStatusBarHeight(activity);
        }
        return cachedStatusBarHeight;
    }

    public static void initStatusBarHeight(Activity activity) {
        if (activity == null) {
            return;
        }
        if (cachedStatusBarHeight <= 0) {
            Rect rect = new Rect();
            View decorView = activity.getWindow().getDecorView();
            decorView.getWindowVisibleDisplayFrame(rect);
            // Uses the top of the window's visible display frame first. When that top is 0 or
            // less, the code falls back to a dimension resource found through getIdentifier, and
            // that value is cached the same way.
            cachedStatusBarHeight = rect.top;
            if (cachedStatusBarHeight <= 0) {
                Resources res = activity.getResources();
                cachedStatusBarHeight = res.getDimensionPixelSize(res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }
}

/*
 * Forwards each status-bar and window call unchanged to a StatusBarUtils static method, holding no
 * state and adding no checks of its own. The names here do not always match the methods they call,
 * so behavior is whatever each delegated StatusBarUtils method does.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

public class StatusBarHelper {

    public static void setLightStatusBar(Activity activity, boolean enabled) {
        StatusBarUtils.setStatusBarTranslucent(activity, enabled);
    }

    public static void applyStatusBarStyle(@NonNull Activity activity, boolean dark, int statusBarColor, int alpha) {
        StatusBarUtils.applyStatusBar(activity, dark, statusBarColor, alpha);
    }

    /**
     * Calls StatusBarUtils.getStatusBarHeight, not a navigation-bar query, so callers receive
     * whatever that method measures.
     */
    public static int getNavigationBarHeight(Resources resources) {
        return StatusBarUtils.getStatusBarHeight(resources);
    }

    public static int getStatusBarHeight(Resources resources) {
        return StatusBarUtils.getStatusBarHeightIfSupported(resources);
    }

    public static void hideNavigationBar(Window window) {
        StatusBarUtils.setWindowFullscreen(window);
    }

    public static void applyFullScreen(Activity activity) {
        StatusBarUtils.makeStatusBarTransparent(activity);
    }

    /**
     * Delegates to StatusBarUtils.setLightStatusBar, while setLightStatusBar here calls
     * setStatusBarTranslucent.
     */
    public static void setTranslucent(Activity activity) {
        StatusBarUtils.setLightStatusBar(activity);
    }

    public static void applyPadding(Context context, View view) {
        StatusBarUtils.setViewHeightToStatusBar(context, view);
    }
}

/*
 * Adds a status-bar-high strip to the top of an activity's decor view. The strip stays hidden
 * until setTintEnabled(true) shows it, and setTintColor paints its background.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 半透明状态栏下的着色：在窗口顶部铺一条状态栏高的色块。
 */
public class StatusBarTintHelper {
    private final View tintView;

    public StatusBarTintHelper(Context context) {
        // The context must be an Activity; any other context fails this cast with
        // ClassCastException.
        Activity activity = (Activity) context;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        // The height is read once, here; later changes to the status bar height do not resize the
        // strip.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(activity.getResources()));
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        // GONE rather than INVISIBLE, so the strip takes no space until it is enabled.
        tintView.setVisibility(View.GONE);
        decor.addView(tintView);
    }

    public void setTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintColor(int color) {
        tintView.setBackgroundColor(color);
    }
}

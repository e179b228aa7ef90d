package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/** Lets an activity draw into the display cutout, for pages shown without the status bar. */
public class ActivityScreenHelper {
    public static void setup(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }
}

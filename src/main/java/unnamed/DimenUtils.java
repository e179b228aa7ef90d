package unnamed;

import com.blankj.utilcode.util.Utils;

/** Dimension resources of the app, in pixels. */
public class DimenUtils {
    public static int getDimenPx(int resId) {
        return Utils.getApp().getResources().getDimensionPixelSize(resId);
    }

    public static float getDimension(int resId) {
        return Utils.getApp().getResources().getDimension(resId);
    }
}

package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Takes a popup view off the screen (out of its parent). */
public class PopupHelper {
    public static void hide(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

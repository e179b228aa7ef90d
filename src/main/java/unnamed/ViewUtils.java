/*
 * Null-tolerant helpers that show, hide or detach a view, skipping the work when the view is null
 * or already in the requested state.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    public static void show(View view) {
        long startTime = System.currentTimeMillis();
        // Current visibility is checked first so that no redundant setVisibility call is made.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275297L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View view) {
        long startTime = System.currentTimeMillis();
        if (view != null && view.getVisibility() != View.GONE) {
            // GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
            view.setVisibility(View.GONE);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275297L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void remove(View view) {
        long startTime = System.currentTimeMillis();
        // A null or detached view is left alone; otherwise the parent is cast to ViewGroup and the
        // view is removed from it.
        if (view != null && view.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            viewGroup.removeView(view);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712718275297L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Static view helpers: one converts density-independent pixels to pixels, the other detaches a
 * view from its parent.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewUtils2 {

    public static int dp2px(Context context, float dpValue) {
        long currentTimeMillis = System.currentTimeMillis();
        // Adding 0.5 before the int cast rounds non-negative input to the nearest pixel, so 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        int dp2px = (int) (0.5f + (dpValue * context.getResources().getDisplayMetrics().density));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275566L) {
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dp2px;
    }

    public static void removeFromParent(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null view, a view with no parent, or a view whose parent is not a ViewGroup is left as
        // it is.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {

                ((ViewGroup) parent).removeView(view);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712718275566L) {
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

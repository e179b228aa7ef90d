/*
 * Two static helpers: one adds a decoded suffix to a string unless a marker check rules it out,
 * and one loads a drawable with its bounds set so it can be drawn at once.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableUtils {
    /**
     * The suffix is added only when str has the first marker and neither of the other two; str
     * must not be null.
     */
    public static String ensureSuffix(String str) {
        return (!str.contains(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                || str.contains(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                || str.contains(StringDecoder.decode(new byte[]{},
                new byte[]{}))) ? str
                : str + StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public static Drawable getDrawableWithBounds(Context context, int i) {
        Drawable drawable = context.getResources().getDrawable(i);
        // A resource drawable starts with empty bounds and draws nothing, so its bounds are set to
        // its intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        return drawable;
    }
}

/*
 * Builds a rounded-rectangle GradientDrawable with the same radius on every corner, either filled
 * with a color or drawn as a colored outline on a transparent fill.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class RoundDrawables {
    /**
     * 创建圆角背景Drawable
     *
     * @param radius      圆角半径
     * @param solidColor  实心颜色
     * @param isSolid     是否为实心（true为实心，false为描边）
     * @param strokeWidth 描边宽度
     * @return 圆角Drawable
     */
    public static GradientDrawable createRoundedDrawable(
            int radius,
            int solidColor,
            boolean isSolid,
            int strokeWidth) {
        long startTime = System.currentTimeMillis();
        float r = radius;
        // Eight values because setCornerRadii takes an x and a y radius for each of the four
        // corners; radius 8 gives eight 8f entries.
        float[] outerRadii = {r, r, r, r, r, r, r, r};

        // 创建Drawable
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(outerRadii);
        // In outline mode the fill is transparent, so only the stroke shows.
        drawable.setColor(isSolid ? solidColor : Color.TRANSPARENT);
        // A filled drawable gets a zero-width stroke and strokeWidth is ignored; an outline uses
        // solidColor as the stroke color.
        drawable.setStroke(isSolid ? 0 : strokeWidth, solidColor);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1712718275984L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{  }, new byte[]{  }));
        }
        return drawable;
    }
}

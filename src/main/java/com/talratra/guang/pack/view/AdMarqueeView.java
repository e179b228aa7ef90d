/*
 * Draws a rectangular stroke border inset from the view's edges and shades it with a diagonal
 * gradient of the current colour array. When a second array is set, each draw picks one of the two
 * by the current 500 ms time slot. Nothing here schedules redraws, so the colours change only when
 * something else makes the view draw again.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/** A border of running lights around an ad: one style id and the colours it runs through. */
public class AdMarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int style;
    /**
     * This two-colour gradient is used until setColors or setMultiColors replaces it.
     */
    private int[] colors = {0xFFFFCC00, 0xFFFF6F00};
    private int[] secondColors;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        invalidate();
    }

    public int getAdMarqueeViewStyle() {
        return style;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setMultiColors(int[] colors, int[] secondColors) {
        this.colors = colors;
        this.secondColors = secondColors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, at 1,250 ms the slot is 1250 / 500 = 2, which is even, so colors is used;
        // at 1,700 ms the slot is 3, which is odd, so secondColors is used.
        int[] run = secondColors != null && (System.currentTimeMillis() / 500) % 2 == 1 ? secondColors : colors;
        // LinearGradient needs at least two colours, so a shorter or null array leaves the paint's
        // previous shader in place.
        if (run != null && run.length > 1) {
            paint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), run, null, Shader.TileMode.MIRROR));
        }
        // Insetting by 3 px, half of the 6 px stroke, keeps the whole stroke inside the view
        // bounds.
        canvas.drawRect(3f, 3f, getWidth() - 3f, getHeight() - 3f, paint);
    }
}

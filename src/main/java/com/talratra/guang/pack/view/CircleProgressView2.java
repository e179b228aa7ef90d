/*
 * Draws a stroke arc that starts at twelve o'clock and sweeps clockwise in proportion to the
 * stored progress. The arc is inset by half the stroke width so that the ring fits the view.
 * Callers set the colour and width and push progress through updateProcess. A ValueAnimator handed
 * to setAnimator is started at once and cancelled on detach. The view attaches no listener to that
 * animator, so progress changes only through updateProcess.
 */
package com.talratra.guang.pack.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills as its progress goes from 0 to 1, driven by an animator. */
public class CircleProgressView2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * A fraction of a full turn: 0.25 draws a quarter ring, and anything from 1 upward draws the
     * whole circle.
     */
    private float process;
    private ValueAnimator animator;

    public CircleProgressView2(Context context) {
        this(context, null);
    }

    public CircleProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProcessColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setProcessWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void updateProcess(float process) {
        this.process = process;
        invalidate();
    }

    public float getProcess() {
        return process;
    }

    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Cancelling on detach stops a running animator from carrying on after the view has
            // left the window.
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the arc's path, so insetting the oval by half its width keeps
        // the ring from being clipped at the edges.
        float half = paint.getStrokeWidth() / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // The sweep is 360 × process starting from -90°; for example, process 0.5 gives 180°,
        // running from the top down the right side to the bottom.
        canvas.drawArc(rect, -90f, 360f * process, false, paint);
    }
}

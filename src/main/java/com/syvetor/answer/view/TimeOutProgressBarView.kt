/*
 * Draws a countdown ring. A ValueAnimator sets sweepAngle from 0 to 360 degrees on each pass, and
 * onDraw strokes that sweep as an arc running clockwise from the top of the view. startCountdown
 * builds and starts the animator and wires up the repeat and end callbacks. The pause, resume,
 * restart and repeat-count methods act only on that animator, so they do nothing before
 * startCountdown has run. The cancelled flag lets cancelAnimator stop the animation without the
 * callbacks firing.
 */
package com.syvetor.answer.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.syvetor.answer.R
import kotlin.jvm.JvmOverloads
import unnamed.DimenUtils
import unnamed.StringDecoder

class TimeOutProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var centerY = 0f
    private var centerX = 0f
    private var sweepAngle = 0f
    private var pivotX = 0f
    private var cancelled = false
    private var animator: ValueAnimator? = null
    private var arcBounds: RectF? = null
    private val strokeWidth: Float = DimenUtils.getDimension(R.dimen.gz_dp_4)
    private val colors = intArrayOf()

    private val circlePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    private val arcPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            // Qualified so that it reads the view's dimension rather than the Paint's own
            // strokeWidth property, which the apply block would otherwise resolve to.
            strokeWidth = this@TimeOutProgressBarView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    private fun updateSweepAngle(animator: ValueAnimator) {
        // Uses animatedFraction rather than the 0 to 360 value; with the linear interpolator both
        // give the same angle, and each repeat starts the fraction again at 0.
        sweepAngle = 360 * animator.animatedFraction
        invalidate()
    }

    fun startCountdown(seconds: Int, repeatCount: Int, onRepeat: (() -> Unit)? = null, onEnd: (() -> Unit)? = null) {
        cancelled = false
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            // 设置动画监听器
            addUpdateListener { animator -> updateSweepAngle(animator) }
            interpolator = LinearInterpolator()
            // A negative repeatCount means a single 300 ms sweep with the animator's default of no
            // repeats. Otherwise each pass lasts the given number of seconds: seconds 10 and
            // repeatCount 2 give three 10 s passes, onRepeat twice and onEnd once.
            val duration = if (repeatCount < 0) {
                300L
            } else {
                this.repeatCount = repeatCount
                seconds * 1000L
            }
            setDuration(duration)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if (cancelled) {
                        return
                    }
                    onRepeat?.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // cancel() on a ValueAnimator also delivers onAnimationEnd, so this flag, set
                    // by cancelAnimator, keeps a cancelled countdown from reporting that it
                    // finished.
                    if (cancelled) {
                        return
                    }
                    onEnd?.invoke()
                }
            })
            start()
        }
    }

    fun incrementRepeatCount() {
        animator?.let {
            // Changing repeatCount on the running animator adds passes to, or removes passes from,
            // the countdown in progress.
            it.repeatCount++
        }
    }

    fun decrementRepeatCount() {
        animator?.let {
            val curCount = it.repeatCount - 1
            // Clamped at 0 because ValueAnimator treats -1 as INFINITE; without the clamp,
            // decrementing from 0 would make the countdown endless.
            it.repeatCount = if (curCount < 0) {
                0
            } else {
                curCount
            }
        }
    }

    /**
     * Restarts the existing animator from its first pass, keeping its current repeatCount and
     * callbacks.
     */
    fun startAnimator() {
        animator?.start()
    }

    /**
     * Only redraws an empty ring; a running animator sets sweepAngle again on its next frame.
     */
    fun resetProgress() {
        sweepAngle = 0f
        invalidate()
    }

    fun pauseAnimator() {
        animator?.pause()
    }

    fun resumeAnimator() {
        animator?.resume()
    }

    fun cancelAnimator() {
        cancelled = true
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.let {
            // arcBounds is null until the first layout, so nothing is drawn before then.
            arcBounds?.let {
                canvas.drawArc(it, -90f, sweepAngle, false, arcPaint)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        centerX = width / 2f
        centerY = height / 2f
        pivotX = width / 2f
        // Inset by half the stroke width so the stroke, which is centred on the path, stays inside
        // the view. For example, a width of 100 and a stroke of 4 give horizontal bounds from 2 to
        // 98.
        arcBounds = RectF(
            0 + strokeWidth / 2,
            0 + strokeWidth / 2,
            width - strokeWidth / 2,
            height - strokeWidth / 2
        )
    }
}

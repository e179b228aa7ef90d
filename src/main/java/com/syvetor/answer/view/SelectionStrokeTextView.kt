/*
 * Gives an answer-option text view, built on CustomStrokeTextView, three looks: default, correct
 * and wrong. Each look sets a text colour, a border stroke colour and a background drawable
 * together. onFinishInflate applies the default look, onAnswerClick switches to the correct or
 * wrong look, and resetAnswerState returns to the default. Two 80 ms animators scale the view up
 * and back down, and each cancels the other before it starts, so only one of them writes scaleX
 * and scaleY at a time.
 */
package com.syvetor.answer.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.answer.R
import kotlin.jvm.JvmOverloads
import unnamed.StringDecoder

class SelectionStrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomStrokeTextView(context, attrs, defStyleAttr) {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private var touchDownAnimator: ValueAnimator? = null
    private var touchUpAnimator: ValueAnimator? = null

    /**
     * Scale the view had when the shrink began; the shrink runs from these values back to 1, not
     * from a fixed 1.2.
     */
    private var touchUpStartScaleX = 0f
    private var touchUpStartScaleY = 0f

    private var isStartTouchUpAnimatorInOneTouch = false

    private fun startTouchDownAnimator() {
        if (touchDownAnimator == null) {
            // The value runs from 0 to 1 over 80 ms and gives a scale of 1 + 0.2 × value, so the
            // view grows from 1.0 to 1.2 on both axes.
            touchDownAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(80).apply {
                addUpdateListener { animator ->
                    scaleX = 1f + 0.2f * (animator.animatedValue as Float)
                    scaleY = 1f + 0.2f * (animator.animatedValue as Float)
                }
            }
        }

        touchUpAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }

        // A grow that is still running is cancelled and started again, so a repeated press begins
        // the grow from its first frame.
        touchDownAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
            it.start()
        }

    }

    private fun startTouchUpAnimator() {
        if (touchUpAnimator == null) {
            // The value runs from 1 to 0, the reverse of the grow, so the view eases back to its
            // resting scale of 1.
            touchUpAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(80).apply {
                addUpdateListener { animator ->
                    if (animator.animatedValue as Float == 1f) {
                        touchUpStartScaleX = scaleX
                        touchUpStartScaleY = scaleY
                        val startScaleMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                touchUpStartScaleX + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                touchUpStartScaleY
                    }
                    // Interpolates from the captured scale to 1. For example, if the press ended
                    // at 1.1, a value of 0.5 gives 1 + 0.1 × 0.5 = 1.05.
                    scaleX = 1f + (touchUpStartScaleX - 1f) * (animator.animatedValue as Float)
                    scaleY = 1f + (touchUpStartScaleY - 1f) * (animator.animatedValue as Float)

                    val scaleMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            touchUpStartScaleX + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            (animator.animatedValue as Float)
                }
            }
        }

        // A grow that is still running is stopped so it cannot keep writing the scale while the
        // shrink runs.
        touchDownAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }

        touchUpAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
            it.start()
        }

    }

    private val defaultStrokeTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    private val correctStrokeTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    private val wrongStrokeTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    private val defaultTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    private val correctTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    private val wrongTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    /**
     * The drawables are loaded once per view at construction and reused for every state change.
     */
    private val correctDrawable = AppCompatResources.getDrawable(context, R.drawable.gz_answer_selection_correct_bg)
    private val wrongDrawable = AppCompatResources.getDrawable(context, R.drawable.gz_answer_selection_wrong_bg)
    private val defaultDrawable = AppCompatResources.getDrawable(context, R.drawable.gz_answer_selection_bg)

    /**
     * Sets all three parts of the look together, so a later resetAnswerState fully undoes it.
     */
    fun onAnswerClick(isCorrect: Boolean) {
        if (isCorrect) {
            setTextColor(correctTextColor)
            setBorderStrokeColor(correctStrokeTextColor)
            background = correctDrawable
        } else {
            setTextColor(wrongTextColor)
            setBorderStrokeColor(wrongStrokeTextColor)
            background = wrongDrawable
        }
    }

    /**
     * Applying the default look here replaces any text colour or background set in the layout XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        resetAnswerState()
    }

    fun resetAnswerState() {
        setTextColor(defaultTextColor)
        setBorderStrokeColor(defaultStrokeTextColor)
        background = defaultDrawable
    }
}

/*
 * Defines an answer button built on FrameLayout: it inflates its child views in onFinishInflate,
 * takes the answer text and whether it is the right answer through setAnswer, and later reveals a
 * result through showResult. showResult chooses a background, a percentage text and a progress
 * drawable. It then drives one shared progress animator, whose end listener leads into a text
 * color fade, an icon pop and Lottie playback, or into a shake. Percentages come from companion
 * state shared by every instance, in tenths of a percent on a 0 to 1000 scale. Every child
 * reference starts null, so other calls have no visible effect until inflation has finished.
 */
package com.syvetor.answer.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.airbnb.lottie.LottieAnimationView
import com.syvetor.answer.R
import com.syvetor.answer.bean.DisableTouchAreaBean

import unnamed.DisplayUtil
import unnamed.StringDecoder

class SelectionStrokeTextView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 根布局 */
    private var rootView: View? = null

    /** 按钮文案 */
    private var answerText: TextView? = null

    /** 答对标志 icon */
    private var correctIcon: ImageView? = null

    /** 答错标志 icon */
    private var wrongIcon: ImageView? = null

    /** 选择比例 */
    private var percentText: TextView? = null

    /** 进度 */
    private var progressBar: ProgressBar? = null

    /** 后面的lottie动画 */
    private var backAnimation: LottieAnimationView? = null

    /** 前面的lottie动画 */
    private var frontAnimation: LottieAnimationView? = null

    /** 光效lottie动画 */
    private var lightSlipAnimation: LottieAnimationView? = null

    // 状态
    private var correct = false

    // 中间常量
    private val defaultTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    /**
     * Each color is parsed once per instance at construction, and Color.parseColor throws
     * IllegalArgumentException for a string it does not accept, which would fail construction.
     */
    private val selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    private val tintColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    private val correctPercentColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    private val hintColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    private val wrongPercentColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    /**
     * touchAreas reuses this one instance, so every caller gets the same object holding the values
     * from the latest read.
     */
    private val touchArea = DisableTouchAreaBean()

    // 全局变量
    private var baseScaleX = 0f
    /**
     * Together with baseScaleX, holds the scale captured when a release starts; it is the starting
     * point of the release animation.
     */
    private var baseScaleY = 0f

    /** 位置信息，用于计算禁用触摸区域 */
    private val location = IntArray(2)

    // 背景：分别对应对、错、默认三种状态
    private val correctBackground: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.gz_answer_selection_correct_bg2)
    private val wrongBackground: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.gz_answer_selection_wrong_bg2)
    private val defaultBackground: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.gz_answer_selection_bg2)

    // 进度条:分别对应两种状态
    private val correctProgressDrawable: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.gz_answer_select_progress_correct_bg)
    private val wrongProgressDrawable: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.gz_answer_select_progress_wrong_bg)

    // 按下和松手动画
    private var pressAnimator: ValueAnimator? = null
    /**
     * The press and release animators are built lazily on first use and then restarted each time,
     * never rebuilt.
     */
    private var releaseAnimator: ValueAnimator? = null

    // 进度动画
    private var progressAnimator: ValueAnimator? = null

    // 字体颜色渐变动画
    private var colorAnimator: ValueAnimator? = null

    // 跳动动画
    private var popAnimation: Animation? = null

    // 震动动画
    private var shakeAnimator: Animator? = null

    // 监听器
    private var correctEndListener: Animator.AnimatorListener? = null

    /**
     * Both result end listeners are created on the first showResult call that needs them and
     * reused afterwards.
     */
    private var wrongEndListener: Animator.AnimatorListener? = null

    /**
     * 设置答案文本及是否为正确答案
     *
     * @param text    按钮中显示的文本
     * @param correct 是否为正确答案；用于选择对应的背景样式
     */
    @SuppressLint("")
    fun setAnswer(text: String, correct: Boolean) {
        answerText?.text = text
        // showResult reads this stored flag, not its own parameter, to choose between correct and
        // wrong styling.
        this@SelectionStrokeTextView2.correct = correct
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + text +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + correct
    }

    /**
     * 返回答案文本
     *
     * @return 答案内容；如未设置则返回空字符串
     */
    val answerContent: String
        get() = if(answerText?.text != null) answerText?.text.toString() else ""

    /** 禁用触摸区域信息 */
    val touchAreas: DisableTouchAreaBean
        get() {
            // Reads the inner root's window position and size and converts each from pixels to dp
            // through DisplayUtil; with no root yet, touchArea is returned with its previous or
            // initial values.
            val root = rootView
            if (root != null) {
                // 获取在窗口中的坐标
                root.getLocationInWindow(location)
                touchArea.x = DisplayUtil.pxToDpRounded(location[0].toFloat())
                touchArea.y = DisplayUtil.pxToDpRounded(location[1].toFloat())
                touchArea.w = DisplayUtil.pxToDpRounded(root.width.toFloat())
                touchArea.h = DisplayUtil.pxToDpRounded(root.height.toFloat())
            }
            return touchArea
        }

    /**
     * 重置按钮状态
     *
     * 清理当前的对/错显示状态并恢复默认样式
     */
    fun resetState() {
        // Only background, icon visibility and text colors are reset; progress values, running
        // animators and Lottie views are left as they are.
        rootView?.setBackground(defaultBackground)
        correctIcon?.setVisibility(View.GONE)
        wrongIcon?.setVisibility(View.GONE)
        answerText?.setTextColor(defaultTextColor)
        percentText?.setVisibility(View.GONE)
        progressBar?.setVisibility(View.GONE)
    }

    /**
     * 展示作答结果：correct 为 true 时按对错样式播放进度动画，否则只展示选择比例
     */
    @SuppressLint("")
    fun showResult(
        correct: Boolean,
    ) {
        // The parameter says whether to play this button's full reveal, and the stored field says
        // whether this button holds the right answer. Values are per mille of MAX_PROGRESS, so 853
        // from loadPercent is shown as 85.3%.
        if (correct) {
            if(this.correct){
                rootView?.setBackground(correctBackground)
                percentText?.setText(
                    loadPercent().div(10.0).toString() + "%"
                )
                percentText?.setTextColor(correctPercentColor)
                percentText?.setVisibility(View.VISIBLE)
                progressBar?.let { bar ->
                    bar.setProgressDrawable(correctProgressDrawable)
                    // Both progress values are cleared so the reveal starts from an empty bar; the
                    // animator moves only secondary progress, and primary progress is set when it
                    // ends.
                    bar.setSecondaryProgress(0)
                    bar.setProgress(0)
                    bar.setVisibility(View.VISIBLE)
                    // Built once and reused, so the captured bar is the one from the first call.
                    // On end it fills primary progress, then starts the text color fade and the
                    // light sweep.
                    correctEndListener = correctEndListener ?: object :
                        AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            bar.setProgress(loadPercent())
                            startColorTransition()
                            playLightSlip()
                        }
                    }
                    animateProgressTo(loadPercent(), correctEndListener!!)
                }
            }
            else{
                // Wrong-answer styling shows the complement of the shared percentage: percentBase
                // 853 gives refreshCounter 147, shown as 14.7%.
                rootView?.setBackground(wrongBackground)
                percentText?.setText(
                    refreshCounter().div(10.0).toString() + "%"
                )
                percentText?.setTextColor(defaultTextColor)
                percentText?.setVisibility(View.VISIBLE)
                progressBar?.let { bar ->
                    bar.setProgressDrawable(wrongProgressDrawable)
                    bar.setSecondaryProgress(0)
                    bar.setProgress(0)
                    bar.setVisibility(View.VISIBLE)
                    // On end the percent text turns wrongPercentColor, the wrong icon pops and the
                    // root shakes.
                    wrongEndListener = wrongEndListener ?: object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            percentText?.setTextColor(wrongPercentColor)
                            bar.setProgress(refreshCounter().coerceAtLeast(150))
                            updateIcons(false)
                            shakeRoot()
                        }
                    }
                    // The bar target has a floor of 150 and the text does not, so 147 shows 14.7%
                    // but fills to 150 of 1000.
                    animateProgressTo(refreshCounter().coerceAtLeast(150), wrongEndListener!!)
                }
            }
        }else{
            // A button that is not revealed still shows its percentage (the base or its
            // complement) but animates with no end listener, so no icons, color fade or shake
            // follow.
            percentText?.setText(
                (if (this.correct) loadPercent() else refreshCounter())
                    .div(10.0)
                    .toString() + "%"
            )
            percentText?.setTextColor(correctPercentColor)
            percentText?.setVisibility(View.VISIBLE)
            progressBar?.let { bar ->
                bar.setProgress(0)
                bar.setProgressDrawable(wrongProgressDrawable)
                bar.setVisibility(View.VISIBLE)

                animateProgressTo(if (this.correct) loadPercent() else refreshCounter())
            }
        }
    }

    /**
     * 处理松开按钮的情况
     */
    private fun startReleaseAnimation() {
        // Release runs the value from 1 to 0 over 80 ms. The first frame, at value 1, records the
        // current scale, so a release from 1.1 gives 1 + 0.1 × 0.5 = 1.05 at value 0.5.
        if (releaseAnimator == null) {
            releaseAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(80)
            releaseAnimator!!.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                val value = animation.animatedValue as Float
                // 松开开始时记录当前缩放值
                if (value == 1f) {
                    baseScaleX = scaleX
                    baseScaleY = scaleY
                    val pressMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + baseScaleX +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + baseScaleY
                }
                scaleX = 1 + (baseScaleX - 1) * value
                scaleY = 1 + (baseScaleY - 1) * value
                val releaseMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + baseScaleX +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value
            })
        }
        // The opposing animator is cancelled so the two never write scaleX and scaleY at the same
        // time, and a running release is restarted from its beginning.
        pressAnimator?.takeIf { it.isRunning }?.cancel()
        releaseAnimator?.takeIf { it.isRunning }?.cancel()
        releaseAnimator?.start()
    }

    /**
     * 处理按下按钮的情况
     */
    private fun startPressAnimation() {
        if (pressAnimator == null) {
            // Press grows the scale linearly from 1 to 1.2 over 80 ms, always starting at 1
            // whatever the current scale is.
            pressAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(80)
            pressAnimator?.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                val value = animation.animatedValue as Float
                scaleX = 1 + 0.2f * value
                scaleY = 1 + 0.2f * value
            })
        }
        releaseAnimator?.takeIf { it.isRunning }?.cancel()
        pressAnimator?.takeIf { it.isRunning }?.cancel()
        pressAnimator?.start()
    }

    private fun shakeRoot() {
        // Does nothing before inflation. The animator is bound to the root present on the first
        // call and swings the decoded property between -5 and 5 three times, ending at 0, over 500
        // ms.
        val target = rootView ?: return
        if (shakeAnimator == null) {
            val animator = ObjectAnimator.ofFloat(
                target,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                -5f, 5f, -5f, 5f, -5f, 5f, 0f
            )
            animator.setDuration(500)
            animator.setInterpolator(LinearInterpolator())
            shakeAnimator = animator
        }
        shakeAnimator?.start()
    }

    private fun startColorTransition() {
        if (colorAnimator == null) {
            // Fades the answer text from the default to the selected color in 160 ms. On end it
            // recolors the percent text, pops the correct icon and plays both Lottie layers,
            // completing the chain started by the correct end listener.
            colorAnimator = ValueAnimator.ofArgb(defaultTextColor, selectedTextColor).apply {
                duration = 160
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    answerText?.setTextColor(animation.getAnimatedValue() as Int)
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        percentText?.setTextColor(hintColor)
                        updateIcons(true)
                        playLottie()
                    }
                })
            }
        }
        colorAnimator?.start()
    }


    /**
     * 同步更新正确与错误图标的可见性，保证互斥
     */
    private fun updateIcons(isCorrect: Boolean) {
        // One ScaleAnimation is shared by both icons: it grows from 0 to full size around the icon
        // center in 500 ms and overshoots with tension 2 before settling.
        if (popAnimation == null) {
            popAnimation = ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 500
                interpolator = OvershootInterpolator(2.0f)
            }
        }
        // After each call exactly one icon is visible and the other is GONE.
        if (isCorrect) {
            correctIcon?.setVisibility(View.VISIBLE)
            wrongIcon?.setVisibility(View.GONE)
            correctIcon?.startAnimation(popAnimation)
        } else {
            correctIcon?.setVisibility(View.GONE)
            wrongIcon?.setVisibility(View.VISIBLE)
            wrongIcon?.startAnimation(popAnimation)
        }
    }

    /**
     * 进度条的动画
     * @param targetValue //进度条移动的位置
     * @param listener  //动画监听器
     */
    private fun animateProgressTo(
        targetValue: Int,
        listener: Animator.AnimatorListener? = null
    ) {
        // One animator serves every showResult path, and its update listener writes only secondary
        // progress. The overshoot can briefly carry values past the target, which ProgressBar
        // clamps to its max.
        if (progressAnimator == null) {
            progressAnimator = ValueAnimator().apply {
                duration = 500L
                interpolator = OvershootInterpolator(1.0f)
                addUpdateListener { animation:ValueAnimator ->
                    val value = animation.animatedValue as Int
                    progressBar?.setSecondaryProgress(value)
                }
            }
        }
        progressAnimator?.apply {
            // cancel() runs before the listeners are removed, so a previous animation that is
            // still running reports its end to its old listener. removeAllListeners() clears only
            // Animator listeners and keeps the update listener. Passing a single value makes
            // targetValue the end value.
            cancel()
            removeAllListeners()
            listener?.let { addListener(it) }
            setIntValues(targetValue)
            start()
        }
    }

    private fun playLottie(){
        // Runs when the color fade ends and plays the back and front Lottie layers together.
        backAnimation?.playAnimation()
        frontAnimation?.playAnimation()
    }

    private fun playLightSlip(){
        lightSlipAnimation?.playAnimation()
    }

    private fun cancelAnimations() {
        // Stops the back and front layers; the light sweep view is not included.
        backAnimation?.cancelAnimation()
        frontAnimation?.cancelAnimation()
    }

    /**
     * Companion state lives as long as the process and is shared by every instance, so all buttons
     * show percentages from the same percentBase until resetCounter draws a new one.
     */
    companion object Settings2 {

        private val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val MAX_PROGRESS = 1000

        /**
         * Zero means no value has been drawn yet; loadPercent draws one lazily on first use.
         */
        private var percentBase = 0
        private var counter = 0

        /**
         * Draws a new base from 800 to 900, for example 872 for 87.2%, which the next loadPercent
         * and refreshCounter calls use.
         */
        fun resetCounter() {
                percentBase = randomDelay().coerceAtLeast(0)
        }

        private fun randomDelay(): Int {
            return (800..900).random()
        }

        private fun refreshCounter(): Int {
            // Complement to MAX_PROGRESS: 1000 − 853 = 147, so a drawn base gives 100 to 200. The
            // result is also stored in counter.
            val raw = MAX_PROGRESS - loadPercent()
            counter = raw.coerceAtLeast(0)
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + counter
            return counter
        }

        private fun loadPercent(): Int {
            if (percentBase == 0) {
                percentBase = randomDelay().coerceAtLeast(0)
            }
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + percentBase
            return percentBase
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // attachToRoot is true, so inflate returns this FrameLayout with the layout added as its
        // children, and the lookups below search that subtree.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.gz_answer_selection_view, this, true)
        rootView = root.findViewById(R.id.answer_root_view)
        progressBar = root.findViewById(R.id.progress_bar)
        // A max of 1000 makes progress values per mille, matching loadPercent and refreshCounter.
        progressBar?.setMax(SelectionStrokeTextView2.MAX_PROGRESS)
        answerText = root.findViewById(R.id.answer_text_tv)
        correctIcon = root.findViewById(R.id.answer_result_correct_iv)
        wrongIcon = root.findViewById(R.id.answer_result_wrong_iv)
        percentText = root.findViewById(R.id.select_percent_tv)
        backAnimation = root.findViewById(R.id.lottie_animation_view_back)
        frontAnimation = root.findViewById(R.id.lottie_animation_view_front)
        lightSlipAnimation = root.findViewById(R.id.lottie_animation_view_light_slip)
        // Applies the default styling once every child reference has been set.
        resetState()
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // Clicks are taken from the inner root instead of this container; before inflation
        // rootView is null and the listener is dropped.
        rootView?.setOnClickListener(l)
    }
}

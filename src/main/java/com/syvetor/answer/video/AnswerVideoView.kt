/*
 * Shows a two-choice question on top of the base answer-video view and handles the user's pick.
 * The constructor inflates the selection layout into this frame before showing the current exam,
 * because every view lookup reads from that layout. showExam fills the question and both answer
 * slots, lays out the tip, and places the ad icon. It can also start a finger-and-highlight hint
 * on the slot holding the correct answer. A tap goes through onClick to onAnswerSelected, which
 * marks the slot, plays a clip, reports the choice to the web view through WebViewBridge, and
 * stops the hint. isHasStarted guards against a second answer, and the "received" flag is kept
 * through UsageTracker.
 */
package com.syvetor.answer.video

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.syvetor.answer.R
import com.syvetor.answer.bean.ExamGroupDto
import com.syvetor.answer.bean.VideoInitBean
import com.syvetor.answer.view.CustomStrokeTextView
import com.syvetor.answer.view.SelectionStrokeTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import kotlin.math.ceil

import unnamed.AdVideoController
import unnamed.AnswerConfig
import unnamed.AnswerSoundConfig
import unnamed.DimenUtils
import unnamed.StringDecoder
import unnamed.UsageTracker
import unnamed.WebViewBridge

/**
 * 答题视频播放视图；
 */
class AnswerVideoView(
    context: Context,
    webView: WebView,
    videoInitBean: VideoInitBean
) : BaseAnswerVideoView(
    context, webView, videoInitBean
), View.OnClickListener {

    /**
     * Loaded at most once, on the first showExam that shows an ad icon, and then reused as the
     * fallback image when the remote icon fails to load.
     */
    private var redPocketDrawable: Drawable? = null

    /**
     * 题目提示，默认为空
     */
    private var questionTip = ""

    /**
     * 从右侧滑入的平移动画
     */
    private var translateAnimation: Animation? = null


    /**
     * 答案布局
     */
    private var selectionLayout: View? = null
    /**
     * Each lookup below runs once and caches its result. If one is read while selectionLayout is
     * still null, it stays null for good, so inflateSelectionLayout must assign the layout before
     * any of these is touched.
     */
    private val questionContainer: View? by lazy {
        selectionLayout?.findViewById(R.id.question_container)
    }
    private val questionNumView: CustomStrokeTextView? by lazy {
        selectionLayout?.findViewById(
            R.id.question_num_stv
        )
    }
    private val questionContentView: CustomStrokeTextView? by lazy {
        selectionLayout?.findViewById(
            R.id.question_content_stv
        )
    }
    private val questionContentTipView: TextView? by lazy {
        selectionLayout?.findViewById(
            R.id.question_content_tip_tv
        )
    }
    private val selection1View: SelectionStrokeTextView? by lazy {
        selectionLayout?.findViewById(
            R.id.selection_1_stv
        )
    }
    private val selection2View: SelectionStrokeTextView? by lazy {
        selectionLayout?.findViewById(
            R.id.selection_2_stv
        )
    }
    private val selection1RedPocketIv: ImageView? by lazy {
        selectionLayout?.findViewById(
            R.id.selection_1_red_pocket_iv
        )
    }
    private val selection2RedPocketIv: ImageView? by lazy {
        selectionLayout?.findViewById(
            R.id.selection_2_red_pocket_iv
        )
    }
    private val selection1FingerLightIv: ImageView? by lazy {
        selectionLayout?.findViewById(
            R.id.selection_1_finger_light_iv
        )
    }
    private val selection1FingerIv: ImageView? by lazy {
        selectionLayout?.findViewById(
            R.id.selection_1_finger_iv
        )
    }
    private val selection2FingerLightIv: ImageView? by lazy {
        selectionLayout?.findViewById(
            R.id.selection_2_finger_light_iv
        )
    }
    private val selection2FingerIv: ImageView? by lazy {
        selectionLayout?.findViewById(
            R.id.selection_2_finger_iv
        )
    }
    /**
     * Both sets are loaded together in startAnimations the first time a hint is shown. They are
     * then re-targeted at whichever slot needs the hint.
     */
    private var fingerAnimatorSet: AnimatorSet? = null
    private var lightAnimatorSet: AnimatorSet? = null

    /**
     * Resolved to pixels once, at construction. lineWidthPx is the width that updateQuestionTip
     * treats as one line of question text when it estimates line count.
     */
    private val lineWidthPx = DimenUtils.getDimenPx(R.dimen.gz_dp_274)
    private val tipMarginPx = DimenUtils.getDimenPx(R.dimen.gz_dp_30)
    private val bottomMarginPx = DimenUtils.getDimenPx(R.dimen.gz_dp_2)

    /**
     * 是否领过红包
     */
    private var isReceivedRedPocket = false

    /**
     * Order matters here: the tip text and the stored flag must be set before showExam reads them,
     * and the layout must exist before showExam touches any view.
     */
    init {
        questionTip = videoInitBean.questionViewTip ?: ""
        isReceivedRedPocket = UsageTracker.isFlagSet()
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + isReceivedRedPocket

        inflateSelectionLayout()
        setAutoIdleEnabled(true)
        currentExam?.let {
            showExam(it, true)
        }
    }

    /**
     * 根据题目行数调整提示文案的位置
     */
    private fun updateQuestionTip() {
        // If the content view is missing, the width falls back to 1 px, which yields one line and
        // takes the single-line branch.
        val questionText = questionContentView?.text?.toString() ?: ""
        val questionWidth = questionContentView?.paint?.measureText(questionText) ?: 1f

        // Example: with lineWidthPx of 600 and a measured width of 1500, ceil(2.5) gives 3 lines.
        // The result is clamped to at least 1, so empty text counts as one line.
        val lines = ceil(questionWidth.toDouble() / lineWidthPx).toInt().coerceAtLeast(1)
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + questionText + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + questionWidth + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + lineWidthPx + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + lines
        if (lines > 1) {
            // The width left over on the last line, used to place the tip right after the text
            // ends. In the 1500/600 example this is 300, so the tip's start margin becomes 300 +
            // tipMarginPx.
            val w = questionWidth % lineWidthPx
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + w
            (questionContentTipView?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // Inside this block, id resolves to the content view's id. The constraint and
                // margin fields, however, are the outer LayoutParams, so the tip gets anchored to
                // the content view's start and bottom.
                questionContentView?.apply {
                    startToStart = id
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    bottomToBottom = id
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    marginStart = w.toInt() + tipMarginPx
                    bottomMargin = bottomMarginPx
                }
                // Assigning the params back is what makes the view pick up the changed
                // constraints.
                questionContentTipView?.layoutParams = this
            }
        } else {
            // Single-line case: when the text ends with the decoded suffix, every occurrence of
            // one decoded string is replaced before the tip is placed.
            if (questionText.endsWith(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            ) {
                val replaceText = questionText.replace(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ),
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
                questionContentView?.text = replaceText
            }

            (questionContentTipView?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // As above, the constraint fields belong to the outer LayoutParams. The tip is
                // placed below the content view and constrained to its start and end, with no
                // start margin.
                questionContentTipView?.apply {
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    marginStart = 0

                    questionContentView?.apply {
                        topToBottom = id
                        startToStart = id
                        endToEnd = id
                    }
                }
                questionContentTipView?.layoutParams = this
            }

        }
        // Both branches end up showing the tip, so callers that want it hidden must skip this
        // method. showExam does that.
        questionContentTipView?.visibility = View.VISIBLE
        questionContentTipView?.text = questionTip
    }

    /**
     * Inflated with attachToRoot false so it can be added with explicit MATCH_PARENT params. The
     * assignment comes first so that the lazy slot lookups below find their views.
     */
    private fun inflateSelectionLayout() {
        selectionLayout =
            LayoutInflater.from(context).inflate(
                R.layout.gz_answer_selection_layout,
                this,
                false
            )

        selection1View?.setOnClickListener(this)
        selection2View?.setOnClickListener(this)

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )

        this.addView(
            selectionLayout, layoutParams
        )
    }

    /**
     * 停止手指和高光动画；
     */
    private fun stopAnimations() {
        // Does nothing unless a hint is marked as showing. The flag is cleared first, so a
        // repeated call is a no-op.
        if (isShowWebAnimation()) {
            setShowWebAnimation(false)

            cancelCoverHide()

            // Both sets are loaded together in startAnimations before either is started, so once
            // one has started both exist. All four hint views are hidden regardless of which slot
            // had the hint.
            if (fingerAnimatorSet?.isStarted == true || lightAnimatorSet?.isStarted == true) {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                fingerAnimatorSet!!.cancel()
                lightAnimatorSet!!.cancel()
                selection1FingerLightIv?.visibility = View.GONE
                selection1FingerIv?.visibility = View.GONE
                selection2FingerLightIv?.visibility = View.GONE
                selection2FingerIv?.visibility = View.GONE
            }
        }
    }

    /**
     * 显示手指和高光动画；
     */
    private fun startAnimations(answerIndex: Int) {
        // The flag is set before anything else so that stopAnimations will act on this hint.
        setShowWebAnimation(true)
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        if (fingerAnimatorSet == null) {
            fingerAnimatorSet =
                AnimatorInflater.loadAnimator(
                    context,
                    R.animator.finger_animator
                ) as AnimatorSet
        }
        if (lightAnimatorSet == null) {
            lightAnimatorSet =
                AnimatorInflater.loadAnimator(
                    context,
                    R.animator.light_animator
                ) as AnimatorSet
        }
        // Index 0 targets the first slot. Any other value targets the second slot. Light and
        // finger sets are shared, so only one slot shows a hint at a time.
        if (answerIndex == 0) {
            selection1FingerLightIv?.visibility = View.VISIBLE
            selection1FingerIv?.visibility = View.VISIBLE
            lightAnimatorSet?.setTarget(selection1FingerLightIv)
            fingerAnimatorSet?.setTarget(selection1FingerIv)
            lightAnimatorSet?.start()
            fingerAnimatorSet?.start()
        } else {
            selection2FingerLightIv?.visibility = View.VISIBLE
            selection2FingerIv?.visibility = View.VISIBLE
            lightAnimatorSet?.setTarget(selection2FingerLightIv)
            fingerAnimatorSet?.setTarget(selection2FingerIv)
            lightAnimatorSet?.start()
            fingerAnimatorSet?.start()
        }
    }

    /**
     * 开始平移动画
     */
    private fun startTranslateAnimation() {
        // Slides the question container in from one full own-width to the right over 500 ms. The
        // animation is built once and replayed on each call.
        if (translateAnimation == null) {
            translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f
            ).apply { duration = 500 }
        }
        questionContainer?.startAnimation(translateAnimation)
    }

    /**
     * 选中了某个答案
     * @param position 选中的按钮序号，0：第一个答案，1：第二个答案；
     * @param selectText 选中的按钮文本
     */
    private fun onAnswerSelected(
        position: Int,
        selectText: String
    ) {
        // Only one answer per question is accepted. A second tap returns here while isHasStarted
        // is set.
        if (isHasStarted) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            return
        }
        val currentExam = this.currentExam
        val answerVos =
            currentExam?.answerVos ?: return
        if (answerVos.isEmpty()) {
            return
        }
        isHasStarted = true

        var realAnswer = ""
        var realAnswerIndex = 0
        // realAnswerIndex is the position in answerVos whose name matches the tapped text; it
        // stays 0 if none match. This can differ from the on-screen position because showExam may
        // swap the order. For example, if answers[1] was put in the first slot, tapping it gives
        // position 0 and realAnswerIndex 1. realAnswer takes the name of the last answer marked
        // correct.
        answerVos.forEachIndexed { index, answer ->
            if (answer.answerName ==
                selectText
            ) {
                realAnswerIndex = index
            }
            if (answer.correct) {
                realAnswer = answer.answerName
            }
        }
        // When taps aren't accepted, the choice is still reported, with the clicked flag false.
        // isHasStarted is then cleared, so a later tap can still be handled.
        if (!isTouchable()) {
            WebViewBridge.sendExamDetails(
                webViewRef, currentExam, realAnswerIndex, position, false, isAutoPlayEnabled(),
                isShowWebAnimation()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            isHasStarted = false
            return
        }
        // If no answer is marked correct, realAnswer stays empty and the pick counts as wrong
        // unless the tapped text is also empty.
        val correct = realAnswer == selectText
        if (position == 0) {
            selection1View?.onAnswerClick(correct)
        } else {
            selection2View?.onAnswerClick(correct)
        }
        if (correct) {
            // The flag is set and persisted only on the first correct answer. showExam later uses
            // it to hide the tip on questions after the first.
            if (!isReceivedRedPocket) {
                isReceivedRedPocket = true
                UsageTracker.setFlag(true)
            }
            playVideo(AnswerSoundConfig.getInstance().correctSound(), 3)
        } else {
            playVideo(AnswerSoundConfig.getInstance().wrongSound(), 4)
        }
        //上报点击按钮事件；
        WebViewBridge.sendExamDetails(
            webViewRef,
            currentExam,
            realAnswerIndex,
            position,
            true,
            isAutoPlayEnabled(),
            isShowWebAnimation()
        )

        // isHasStarted stays set after a handled answer, so further taps are ignored until it is
        // cleared. Marking the video finished makes setCoverEnabled continue play instead of
        // replaying the exam.
        isVideoFinished.set(true)

        cancelIdleTimer()
        stopAnimations()
    }

    override fun setAnswerVisible(visible: Boolean) {
        // The hint is neither started nor stopped while taps aren't accepted or once an answer was
        // given.
        if (!isTouchable() || isHasStarted) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            return
        }
        // A running hint is left alone, so a repeated call can't restart it mid-animation.
        if (fingerAnimatorSet?.isRunning == true) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            return
        }
        if (lightAnimatorSet?.isRunning == true) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            return
        }
        if (visible) {
            val currentExam = this.currentExam
            val answerVos =
                currentExam?.answerVos ?: return
            if (answerVos.isEmpty()) {
                return
            }
            // The hint goes to the slot holding the first correct answer. For example, if the
            // correct answer's name equals the first slot's text it goes to slot 0, otherwise to
            // slot 1. With no correct answer it defaults to slot 0.
            var position = 0
            val answer1 = selection1View?.text?.toString() ?: ""
            for (answer in answerVos) {
                if (answer.correct) {
                    position = if (answer1 == answer.answerName) {
                        0
                    } else {
                        1
                    }
                    break
                }
            }
            startAnimations(position)
        } else {
            stopAnimations()
        }
    }

    override fun setCoverEnabled(
        enabled: Boolean
    ) {
        // The base class handles its part first. Then, when enabled, a finished video resumes only
        // if the web side is ready, checked under syncLock, while an unfinished one restarts the
        // exam. Disabling pauses playback.
        super.setCoverEnabled(enabled)
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + enabled
        if (enabled) {
            if (isVideoFinished.get()) {
                synchronized(syncLock) {
                    if (isWebReady.get()) {
                        tryContinuePlay()
                    }
                }
            } else {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                playExam()
            }
        } else {
            pausePlayback()
        }
    }

    /**
     * The firstQuestion argument isn't read here; first-question behaviour depends on questionNum
     * alone.
     */
    override fun showExam(exam: ExamGroupDto.Exam, firstQuestion: Boolean) {
        var isCorrectLeft = false

        var questionNum = AdVideoController.getInstance().getNextAnswerIndex()
        questionNumView?.text = questionNum.toString()
        questionContentView?.text = exam.question ?: ""
        exam.answerVos?.let { answers ->
            if (answers.size >= 2) {
                // The first question in fixed-order mode always puts answers[0] in the first slot.
                // Otherwise the slot order is random. Only the first two answers are ever shown.
                val index = if (AnswerConfig.instance.isFixedOrder() && questionNum == 1) {
                    //固定顺序
                    0
                } else {
                    (0..1).random()
                }

                //设置选项文本
                selection1View?.text = answers[index].answerName
                selection2View?.text =
                    answers[if (index == 0) 1 else 0].answerName

                // Despite its name, this is true when the first slot holds an answer not marked
                // correct. With fewer than two answers it stays false, and the slot texts keep
                // their previous values.
                isCorrectLeft = !answers[index].correct
            }
        }

        // Clears the marks from the previous question's answer.
        selection1View?.resetAnswerState()
        selection2View?.resetAnswerState()

        if (AnswerConfig.instance.isFixedOrder()) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + questionNum + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + isReceivedRedPocket
            // The tip is hidden when it is empty, or when this isn't the first question and a
            // correct answer has already been recorded.
            if ((questionNum != 1 && isReceivedRedPocket) || questionTip.isEmpty()) {
                questionContentTipView?.visibility = View.GONE
            } else {
                updateQuestionTip()
            }


            // On the first question, a hint is started on the correct slot, subject to the guards
            // in setAnswerVisible.
            if (questionNum == 1) {
                setAnswerVisible(true)
            }
        } else {
            // Outside fixed-order mode, questionNum is forced to 0, so the ad-icon check below
            // never treats the question as the first.
            questionNum = 0
        }


        // Set before the check below, so the check uses the new value.
        setAutoPlayEnabled(AdVideoController.getInstance().shouldShowVideoAd())

        //显示红包广告按钮
        if (!isAutoPlayEnabled() && questionNum != 1) {
            selection1RedPocketIv?.visibility = View.GONE
            selection2RedPocketIv?.visibility = View.GONE
        } else {
            if (redPocketDrawable == null) {
                redPocketDrawable =
                    AppCompatResources.getDrawable(context, R.drawable.gz_answer_red_pocket_icon)
            }

            if (!isCorrectLeft) {
                selection2RedPocketIv?.visibility = View.GONE
                selection1RedPocketIv?.apply {
                    visibility = View.VISIBLE
                    // The remote icon is loaded only while the view is still empty, so each slot
                    // fetches it at most once. A failed load shows the local drawable. The
                    // override uses the view's current size.
                    if (drawable == null) {
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                        Glide.with(this@apply.context)
                            .load(AdVideoController.getInstance().getAdIconUrl())
                            .override(this@apply.width, this@apply.height)
                            .error(redPocketDrawable)
                            .into(this@apply)
                    }
                }
            } else {
                selection1RedPocketIv?.visibility = View.GONE
                selection2RedPocketIv?.apply {
                    visibility = View.VISIBLE
                    if (drawable == null) {
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                        Glide.with(this@apply.context)
                            .load(AdVideoController.getInstance().getAdIconUrl())
                            .override(this@apply.width, this@apply.height)
                            .error(redPocketDrawable)
                            .into(this@apply)
                    }
                }
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Only the two answer slots are handled; other ids fall through. The tracking call still
        // runs for every click.
        when (v?.id) {
            R.id.selection_1_stv -> {
                onAnswerSelected(
                    0,
                    selection1View?.text?.toString() ?: ""
                )
            }

            R.id.selection_2_stv -> {
                onAnswerSelected(
                    1,
                    selection2View?.text?.toString() ?: ""
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * After the base class continues play, the question slides back in.
     */
    override fun tryContinuePlay() {
        super.tryContinuePlay()
        startTranslateAnimation()
    }

    /**
     * The base handling runs before pausing and before resuming, in both lifecycle callbacks.
     */
    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        resumePlayback()
    }
}

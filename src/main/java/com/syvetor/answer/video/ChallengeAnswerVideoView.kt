/*
 * Runs a timed two-option quiz over a video player, holding two question containers in one
 * inflated layout and moving between them: the next question slides in on one while the previous
 * slides out. showExam fills either the active container or the one about to appear, and puts the
 * first two options in random left/right order. setCoverEnabled or onPlayerPrepared starts
 * playExam plus a per-second countdown; a tap or the last tick calls submitAnswer, which marks
 * both slots, plays a clip and later reports the result to the web view. tryContinuePlay runs the
 * slide, whose end flips useAlternateLayout and restarts the countdown. pendingShow, dataLoaded,
 * lock2 and pendingActions defer a cover-enable that arrives while onInitBean is still loading
 * data.
 */
package com.syvetor.answer.video

import android.animation.AnimatorSet
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.answer.R
import com.syvetor.answer.bean.DisableTouchAreaBean
import com.syvetor.answer.bean.ExamGroupDto
import com.syvetor.answer.bean.VideoInitBean
import com.syvetor.answer.manager.SoundPoolManager
import com.syvetor.answer.view.SelectionStrokeTextView2
import com.syvetor.answer.view.TimeOutProgressBarView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import unnamed.AdVideoController
import unnamed.AnswerSoundConfig
import unnamed.EaseInOutInterpolator
import unnamed.ThreadDispatcher
import unnamed.StringDecoder
import unnamed.WebViewBridge

/**
 * Forwards context, webView and videoInitBean to the base view; the base fields used here
 * (currentExam, isHasStarted, initialLevel, disableTouchAreas, webViewRef) come from it.
 */
class ChallengeAnswerVideoView(
    context: Context,
    webView: WebView,
    videoInitBean: VideoInitBean
) : BaseAnswerVideoView(context, webView, videoInitBean) {

    /**
     * Base length in milliseconds for the last-seconds pulse; each half of it (grow, shrink, fade
     * in, fade out) runs for 150 ms.
     */
    private val animationDuration: Long = 300

    /**
     * These lookups resolve on first access against selectionLayout, so they must not be read
     * before initSelectionLayout has inflated it; a lazy that first runs while the layout is null
     * keeps that null for good.
     */
    private val questionContainer: View? by lazy {
        selectionLayout?.findViewById<View>(R.id.question_container)
    }

    private val questionNumCl: View? by lazy {
        questionContainer?.findViewById<View>(R.id.question_num_cl)
    }

    private val answerTimeoutProgressBar: TimeOutProgressBarView? by lazy {
        questionContainer?.findViewById<TimeOutProgressBarView>(R.id.answer_timeout_progress_bar)
    }
    private val timeOutSecondTv: TextView? by lazy {
        questionContainer?.findViewById<TextView>(R.id.time_out_second_tv)
    }
    private val questionContentBgV: View? by lazy {
        questionContainer?.findViewById<View>(R.id.question_content_bg_v)
    }
    private val questionContentView: TextView? by lazy {
        questionContainer?.findViewById<TextView>(R.id.question_content_stv)
    }
    private val selection1View: SelectionStrokeTextView2? by lazy {
        questionContainer?.findViewById<SelectionStrokeTextView2>(R.id.selection_1_stv)
    }
    private val selection2View: SelectionStrokeTextView2? by lazy {
        questionContainer?.findViewById<SelectionStrokeTextView2>(R.id.selection_2_stv)
    }
    private val selection1FingerLightIv: ImageView? by lazy {
        questionContainer?.findViewById<ImageView>(R.id.selection_1_finger_light_iv)
    }
    private val selection1FingerIv: ImageView? by lazy {
        questionContainer?.findViewById<ImageView>(R.id.selection_1_finger_iv)
    }
    private val selection2FingerLightIv: ImageView? by lazy {
        questionContainer?.findViewById<ImageView>(R.id.selection_2_finger_light_iv)
    }
    private val selection2FingerIv: ImageView? by lazy {
        questionContainer?.findViewById<ImageView>(R.id.selection_2_finger_iv)
    }

    /**
     * The second container reuses the first one's child ids, so every lookup below is scoped to
     * questionContainer2 to reach its own copies.
     */
    private val questionContainer2: View? by lazy {
        selectionLayout?.findViewById<View>(R.id.question_container_2)
    }

    private val questionNumCl2: View? by lazy {
        questionContainer2?.findViewById<View>(R.id.question_num_cl)
    }

    private val answerTimeoutProgressBar2: TimeOutProgressBarView? by lazy {
        questionContainer2?.findViewById<TimeOutProgressBarView>(R.id.answer_timeout_progress_bar)
    }
    private val timeOutSecondTv2: TextView? by lazy {
        questionContainer2?.findViewById<TextView>(R.id.time_out_second_tv)
    }
    private val questionContentBgV2: View? by lazy {
        questionContainer2?.findViewById<View>(R.id.question_content_bg_v)
    }
    private val questionContentView2: TextView? by lazy {
        questionContainer2?.findViewById<TextView>(R.id.question_content_stv)
    }
    private val selection1View2: SelectionStrokeTextView2? by lazy {
        questionContainer2?.findViewById<SelectionStrokeTextView2>(R.id.selection_1_stv)
    }
    private val selection2View2: SelectionStrokeTextView2? by lazy {
        questionContainer2?.findViewById<SelectionStrokeTextView2>(R.id.selection_2_stv)
    }
    private val selection1FingerLightIv2: ImageView? by lazy {
        questionContainer2?.findViewById<ImageView>(R.id.selection_1_finger_light_iv)
    }
    private val selection1FingerIv2: ImageView? by lazy {
        questionContainer2?.findViewById<ImageView>(R.id.selection_1_finger_iv)
    }
    private val selection2FingerLightIv2: ImageView? by lazy {
        questionContainer2?.findViewById<ImageView>(R.id.selection_2_finger_light_iv)
    }
    private val selection2FingerIv2: ImageView? by lazy {
        questionContainer2?.findViewById<ImageView>(R.id.selection_2_finger_iv)
    }

    //在两个布局间轮播
    private var useAlternateLayout = true
    /**
     * Holds the current tick subscription; startCountdown disposes the old one before subscribing,
     * so only one stream writes the labels at a time.
     */
    private var countdownDisposable: Disposable? = null
    private var countdownObservable: Observable<Long>? = null
    private var selectionLayout: View? = null
    /**
     * Set by onInitBean and taken back to false by the next setCoverEnabled(true), which then
     * either plays at once or queues the start.
     */
    private var pendingShow = AtomicBoolean(false) // 标记是否准备显示
    private var lock2 = Any() // 线程安全锁
    /**
     * False while onInitBean loads data under lock2, and set true only as the last step of that
     * block.
     */
    private var dataLoaded = AtomicBoolean(false)
    /**
     * Starts queued by setCoverEnabled while data is not loaded; onInitBean runs and clears them
     * inside lock2.
     */
    private var pendingActions = CopyOnWriteArrayList<() -> Unit>()
    private var animatorSet: AnimatorSet? = null
    private var answerAnimatorSet: AnimatorSet? = null
    private var slideInAnimation: Animation? = null
    /**
     * Written by the delayed check in onPause and read by onResume, which skips resumePlayback
     * once when it is true.
     */
    private var topActivityIsForeign = false
    private var slideOutAnimation: Animation? = null
    /**
     * The slide listeners read these two fields instead of capturing views, so animations built on
     * the first call keep working after the flag flips.
     */
    private var slideInView: View? = null
    private var slideOutView: View? = null

    /**
     * One instance is reused for every delayed post from startScaleAndFade.
     */
    private val timeOutSoundRunnable by lazy {
        TimeOutSoundRunnable()
    }

    /**
     * Built on first use and reused; their listeners read scaleView and targetView, which
     * startScaleAndFade updates before each run so the pulse hits the active container.
     */
    private var scaleAnimation: Animation? = null
    private var scaleBackAnimation: Animation? = null
    private var fadeInAnimation: Animation? = null
    private var fadeOutAnimation: Animation? = null
    private var scaleView: View? = null
    private var targetView: View? = null

    /**
     * Inflates the layout first so the lazy lookups can resolve, and turns off auto idle and auto
     * start so playback waits for explicit calls. If the base already holds a currentExam, it is
     * drawn with init=true into the container the flag marks as active.
     */
    init {
        initSelectionLayout()
        setAutoIdleEnabled(false) // 禁止自动空闲
        setAutoStart(false) // 禁止自动开始
        currentExam?.let {
            showExam(it, true)
        }
        SoundPoolManager.getInstance().loadSound()
    }

    private fun initSelectionLayout() {
        // Inflated without attaching and then added with MATCH_PARENT so the overlay fills this
        // frame.
        selectionLayout = LayoutInflater.from(context).inflate(R.layout.gz_answer_challenge_selection_layout, this, false)
        selectionLayout?.let {
            addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        // Each of the four option views passes its slot (0 left, 1 right) and its shown text; both
        // containers use the same slot numbers, so submitAnswer never needs to know which view was
        // tapped. A null answerContent is sent as an empty string.
        selection1View?.setOnClickListener {
            submitAnswer(0, selection1View?.answerContent?: "")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        selection2View?.setOnClickListener {
            submitAnswer(1, selection2View?.answerContent?: "")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        selection1View2?.setOnClickListener {
            submitAnswer(0, selection1View2?.answerContent ?: "")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        selection2View2?.setOnClickListener {
            submitAnswer(1, selection2View2?.answerContent ?: "")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * intervalRange(1, duration, 1, 1, SECONDS) emits 1 through duration, the first after one
     * second. With duration 10, ticks 1..10 show 9..0; ticks 7, 8 and 9 (3, 2, 1 left) run the
     * pulse, and tick 10 submits a timeout. A duration of 0 emits no tick.
     */
    private fun startCountdown() {
        val duration = AdVideoController.getInstance().getAnswerTimeoutSec()
        countdownObservable = Observable.intervalRange(1, duration, 1, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        countdownDisposable?.dispose()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val startMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + duration
        countdownDisposable = countdownObservable!!.subscribe {
            val dur = duration - it
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val tickMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dur
            // The label and progress bar follow the flag. A countdown started at the end of a
            // slide, after the flip, therefore drives the container that just appeared.
            if(useAlternateLayout){
                timeOutSecondTv?.text = dur.toString()
            }else{
                timeOutSecondTv2?.text = dur.toString()
            }
            when {
                // The last tick submits initialLevel as the slot index, which submitAnswer
                // compares against to take its timeout branch.
                it >= duration -> {
                    submitAnswer(initialLevel, "")
                }
                dur in 1..3 -> {
                    startScaleAndFade()
                }
            }
        }
        // The bar is started with the same length, truncated to whole seconds.
        if(useAlternateLayout){
            answerTimeoutProgressBar?.startCountdown(duration.toInt(), 0)
        }else{
            answerTimeoutProgressBar2?.startCountdown(duration.toInt(), 0)
        }

    }

    /**
     * Stops ticks and pauses the active bar; the label keeps the last number shown.
     */
    private fun cancelCountdown() {
        countdownDisposable?.dispose()
        if(useAlternateLayout){
            answerTimeoutProgressBar?.pauseAnimator()
        }else{
            answerTimeoutProgressBar2?.pauseAnimator()
        }

    }

    /**
     * A set isHasStarted drops repeat calls before anything else happens. Past that guard the
     * countdown is cancelled even when a later check returns early for a missing exam or empty
     * options.
     */
    private fun submitAnswer(index: Int, answer: String) {
        if (isHasStarted) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return // 防止重复提交
        }
        cancelCountdown()
        val exam = currentExam ?: return
        val answers = exam.answerVos ?: return
        if (answers.isEmpty()){
            return
        }
        var answerIndex: Int = 0
        var rightAnswer = ""
        // answerIndex becomes the data position of the option whose name matches (0 if none does,
        // the last match if several do), and rightAnswer the name of the last correct option.
        // Example: options A (wrong) and B (correct), tapping the slot showing B gives answerIndex
        // 1, rightAnswer B, isCorrect true. Slot and data position can differ because showExam
        // shuffles.
        answers.forEachIndexed { index, option ->
            if (option.answerName == answer) {
                answerIndex = index
            }
            if (option.correct) {
                rightAnswer = option.answerName
            }
        }
        val isCorrect = rightAnswer == answer
        // When not touchable, the result goes to the web view at once with false. No marking or
        // sound happens, and isHasStarted stays false, so a later call can still run.
        if (!isTouchable()) {
            WebViewBridge.sendExamDetails(webViewRef, exam, answerIndex, index, false, isAutoPlayEnabled(), isShowWebAnimation())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        //这里设置为true禁止二次点击
        isHasStarted = true
        // Picks the option views of the container currently on screen.
        val leftV = if (useAlternateLayout) selection1View else selection1View2
        val rightV = if (useAlternateLayout) selection2View else selection2View2
        // Timeout: both slots get showResult(false), the timeout clip plays with 7, and the method
        // returns before the web view is told and before isVideoFinished is set.
        if (index == initialLevel) {
            playVideo(AnswerSoundConfig.getInstance().timeoutSound(), 7)//超时
            leftV?.showResult(false)
            rightV?.showResult(false)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        } else if (index == 0) {
            // The tapped slot gets showResult(true), the other false.
            leftV?.showResult(true)
            rightV?.showResult(false)
        } else {
            leftV?.showResult(false)
            rightV?.showResult(true)
        }
        // A right answer plays clip 3 and reports after 800 ms; a wrong one plays clip 4 and waits
        // 2500 ms. The delayed call reads currentExam when it fires, not the exam captured above.
        if (isCorrect) {
            playVideo(AnswerSoundConfig.getInstance().correctSound(), 3) //正确音
            ThreadDispatcher.postMainDelayed({
                WebViewBridge.sendExamDetails(webViewRef, currentExam, answerIndex, index, true, isAutoPlayEnabled(), isShowWebAnimation())
            }, 800)
        } else {
            playVideo(AnswerSoundConfig.getInstance().wrongSound(), 4) //错误音
            ThreadDispatcher.postMainDelayed({
                WebViewBridge.sendExamDetails(webViewRef, currentExam, answerIndex, index, true, isAutoPlayEnabled(), isShowWebAnimation())
            }, 2500)
        }
        // Marks the video finished once an answer is handled.
        isVideoFinished.set(true)
    }

    /**
     * With the flag true, container 2 slides in from the right (offset +100% of its width to 0)
     * while container 1 slides out to the left (0 to -100%), each over 500 ms. The incoming timer
     * is reset at the start. At the end the flag flips and the countdown restarts, and the
     * outgoing view is set GONE.
     */
    private fun showSlideAnimation() {
        slideInView = if (useAlternateLayout) questionContainer2 else questionContainer
        slideOutView = if (useAlternateLayout) questionContainer else questionContainer2
        if (slideInAnimation == null) {
            slideInAnimation = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f
            ).apply {
                duration = 500
                interpolator = EaseInOutInterpolator()
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        // The flag has not flipped yet at this point, so true still means
                        // container 2 is the incoming one.
                        if (useAlternateLayout) {
                            timeOutSecondTv2?.text = AdVideoController.getInstance().getAnswerTimeoutSec().toString()
                            answerTimeoutProgressBar2?.resetProgress()
                        } else {
                            timeOutSecondTv?.text = AdVideoController.getInstance().getAnswerTimeoutSec().toString()
                            answerTimeoutProgressBar?.resetProgress()
                        }
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        flipLayoutFlag()
                        startCountdown()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }
        }
        if (slideOutAnimation == null) {
            slideOutAnimation = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f
            ).apply {
                duration = 500
                interpolator = EaseInOutInterpolator()
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        slideOutView?.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }
        }
        slideInView?.visibility = View.VISIBLE
        slideInView?.startAnimation(slideInAnimation)
        slideOutView?.startAnimation(slideOutAnimation)
    }

    /**
     * Run on the ticks with 1 to 3 seconds left. The active label grows to 1.5× around its centre
     * in 150 ms, and its end starts a 150 ms shrink back. The active question background fades 0→1
     * and then 1→0 before going GONE, and the timeout sound runnable is posted after 150 ms.
     */
    private fun startScaleAndFade() {
        scaleView = if (useAlternateLayout) timeOutSecondTv else timeOutSecondTv2
        if (scaleAnimation == null) {
            scaleAnimation = ScaleAnimation(
                1f, 1.5f, // X轴缩放
                1f, 1.5f, // Y轴缩放
                Animation.RELATIVE_TO_SELF, 0.5f, // 缩放中心X
                Animation.RELATIVE_TO_SELF, 0.5f // 缩放中心Y
            ).apply {
                duration = animationDuration / 2 // 缩放持续0.15s
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        if (scaleBackAnimation == null) {
                            scaleBackAnimation = ScaleAnimation(
                                1.5f, 1f,
                                1.5f, 1f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f
                            ).apply {
                                duration = animationDuration / 2 // 恢复0.15s
                            }
                        }
                        scaleView?.startAnimation(scaleBackAnimation)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }
        }
        scaleView?.startAnimation(scaleAnimation) // 启动缩放
        targetView = if (useAlternateLayout) questionContentBgV else questionContentBgV2
        if (fadeInAnimation == null) {
            fadeInAnimation = AlphaAnimation(0f, 1f).apply {
                duration = animationDuration / 2 // 渐显0.15s
                // fillAfter keeps the faded-in alpha until the fade-out starts from it.
                fillAfter = true
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        targetView?.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        if (fadeOutAnimation == null) {
                            fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
                                duration = animationDuration / 2 // 渐隐0.15s
                                fillAfter = true
                                setAnimationListener(object : Animation.AnimationListener {
                                    override fun onAnimationStart(animation: Animation?) {}
                                    override fun onAnimationEnd(animation: Animation?) {
                                        targetView?.visibility = View.GONE
                                    }

                                    override fun onAnimationRepeat(animation: Animation?) {}
                                })
                            }
                        }
                        targetView?.startAnimation(fadeOutAnimation)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }
        }
        targetView?.startAnimation(fadeInAnimation)
        ThreadDispatcher.postMainDelayed(timeOutSoundRunnable, animationDuration / 2)
    }

    /**
     * True means questionContainer is active for labels, bars, option views and submitAnswer. It
     * is flipped only when a slide-in ends.
     */
    private fun flipLayoutFlag() {
        useAlternateLayout = !useAlternateLayout
    }

    /**
     * Rebuilds the shared disableTouchAreas from selection1View and selection2View. If either is
     * missing, the list is returned unchanged.
     */
    override fun getTouchAreas(): MutableList<DisableTouchAreaBean> {
        if (selection1View == null || selection2View == null) return disableTouchAreas
        disableTouchAreas.clear()
        disableTouchAreas.add(selection1View!!.touchAreas)
        disableTouchAreas.add(selection2View!!.touchAreas)
        return disableTouchAreas
    }

    override fun onPlaybackStateChanged(isPlaying: Boolean) {

    }

    /** 显示时开始播放题目并重新开始倒计时 **/
    override fun setCoverEnabled(enabled: Boolean) {
        // super runs first. Disabling pauses playback. The first enable after onInitBean claims
        // pendingShow through compareAndSet and either starts now or queues the start. Every other
        // enable starts playback and the countdown at once.
        super.setCoverEnabled(enabled)
        if (!enabled) {
            pausePlayback()
        } else if (pendingShow.compareAndSet(true, false)) {
            // Shares lock2 with onInitBean, so the dataLoaded check and the queueing cannot fall
            // between its drain and its dataLoaded.set(true). A start queued there would otherwise
            // never run.
            synchronized(lock2!!) {
                if (dataLoaded.get()) {
                    playExam()
                    startCountdown()
                } else {
                    // 加入待执行队列
                    pendingActions.add {
                        playExam()
                        startCountdown()
                    }
                }
            }
        } else {
            playExam()
            startCountdown()
        }
    }

    /**
     * A null bean is ignored. pendingShow and dataLoaded are set before taking the lock, so a
     * cover enable arriving meanwhile queues instead of playing old data.
     */
    override fun onInitBean(videoInitBean: VideoInitBean?) {
        super.onInitBean(videoInitBean)
        if(videoInitBean != null){
            // 标记准备状态
            pendingShow.set(true)
            dataLoaded.set(false)
            synchronized(lock2!!) {
                // The order inside the lock matters. The bean is loaded and shared with the
                // controller, the new exam is drawn, and only then do queued starts run, so they
                // play the new question. Data is marked loaded last.
                loadInitBean(videoInitBean, isNextEpisode = false)
                AdVideoController.getInstance().setVideoInitBean(videoInitBean)
                // 执行数据更新操作
                currentExam?.let {
                    showExam(it, true)
                }
                // forEach returns Unit; the also block clears the queue only after every action
                // has run.
                pendingActions.forEach { action -> action.invoke() }.also {
                    pendingActions.clear()
                }
                resetPlayFlags()
                dataLoaded.set(true)
            }
        }
    }

    /**
     * Resets play flags, then draws, plays and starts the countdown only when currentExam is
     * present.
     */
    override fun onPlayerPrepared() {
        super.onPlayerPrepared()
        resetPlayFlags()
        currentExam?.let {
            showExam(it, true)
            playExam()
            startCountdown()
        }
    }

    /**
     * Only starts the slide; the countdown restarts when the slide-in ends.
     */
    override fun tryContinuePlay() {
        super.tryContinuePlay()
        showSlideAnimation()
    }

    /**
     * With init=true the active container is written. With init=false the other one, which the
     * next slide will show, is written. Either way the label is reset to the full timeout and both
     * slots are cleared.
     */
    override fun showExam(exam: ExamGroupDto.Exam, init: Boolean) {
        setAutoPlayEnabled(AdVideoController.getInstance().shouldShowAnswerAd())
        // The random 0 or 1 picks which of the first two options goes left, without checking which
        // is correct. With 1, options[1] goes left and options[0] right. With fewer than two
        // options the slots stay cleared, and only the first two options are ever used.
        val correctLeft = (0 until 2).random()
        SelectionStrokeTextView2.resetCounter()
        if((init && useAlternateLayout) || (!init && !useAlternateLayout)){
            timeOutSecondTv?.text = AdVideoController.getInstance().getAnswerTimeoutSec().toString()
            questionContentView?.text = exam.question ?: ""
            selection1View?.resetState()
            selection2View?.resetState()
            exam.answerVos?.let { options ->
                if (options.size >= 2) {
                    options[correctLeft].let {
                        selection1View?.setAnswer(it.answerName, it.correct)
                    }
                    options[if (correctLeft == 0) 1 else 0].let {
                        selection2View?.setAnswer(it.answerName, it.correct)
                    }
                }
            }
        }else{
            timeOutSecondTv2?.text = AdVideoController.getInstance().getAnswerTimeoutSec().toString()
            questionContentView2?.text = exam.question ?: ""
            selection1View2?.resetState()
            selection2View2?.resetState()
            exam.answerVos?.let { options ->
                if (options.size >= 2) {
                    options[correctLeft].let {
                        selection1View2?.setAnswer(it.answerName, it.correct)
                    }
                    options[if (correctLeft == 0) 1 else 0].let {
                        selection2View2?.setAnswer(it.answerName, it.correct)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Waits 500 ms and then checks the top activity's class name against a prefix. If the name
        // does not start with it, the flag is set so the next onResume skips resuming. With no top
        // activity, the flag keeps its last value.
        ThreadDispatcher.postMainDelayed(
            {
                ActivityUtils.getTopActivity()?.let {
                    val canonicalName = it.javaClass.canonicalName ?: ""
                    if(!(canonicalName.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf())))) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.javaClass.canonicalName
                        topActivityIsForeign = true
                    }else{
                        topActivityIsForeign = false
                    }
                }
            }, 500
        )
    }

    override fun onResume() {
        super.onResume()
        // The flag is always cleared afterwards, so the skip applies to a single resume. If
        // onResume runs before the delayed check in onPause, it reads the value left from earlier.
        if(!topActivityIsForeign){
            resumePlayback()
        }
        topActivityIsForeign = false
    }
}

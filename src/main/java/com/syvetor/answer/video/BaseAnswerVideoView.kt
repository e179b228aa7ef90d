/*
 * Runs a quiz video screen: a full-size video player with a cover image on top, fed by a queue of
 * exams that the web page keeps refilling. loadInitBean and tryContinuePlay take exams from the
 * queue, choose the current and next exam, and start downloading the next exam's video. playVideo
 * hands a clip to the player and, for the current exam, tells the WebView about it. When a clip
 * ends, handlePlayState picks what plays next from the mode stored in playState. Advancing to the
 * next exam needs both the video-finished and web-ready flags, which are set under syncLock, and
 * two RxJava timers run alongside playback.
 */
package com.syvetor.answer.video

import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.answer.R
import com.syvetor.answer.bean.AnswerWebCallbackBean
import com.syvetor.answer.bean.DisableTouchAreaBean
import com.syvetor.answer.bean.ExamGroupDto
import com.syvetor.answer.bean.VideoInitBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import unnamed.WebResourceCache
import unnamed.AdVideoController
import unnamed.AnswerSoundConfig
import unnamed.StringDecoder
import unnamed.IAnswerVideoView
import unnamed.DebugConfig
import unnamed.WebViewBridge

import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.MyVideoView
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager
import xyz.doikki.videoplayer.render.TextureRenderViewFactory

/**
 * Subclasses supply showExam. The view passes itself to the player through the two MyVideoView
 * interfaces it implements, so the player's callbacks land in the overrides below.
 */
abstract class BaseAnswerVideoView(
    context: Context,
    webView: WebView,
    initBean: VideoInitBean
) : FrameLayout(context), IAnswerVideoView, MyVideoView.Il1l, MyVideoView.iIiil1 {

    // 传给 H5 的等级参数
    val initialLevel = 5

    // 禁用触摸区域列表
    var disableTouchAreas: ArrayList<DisableTouchAreaBean> = ArrayList(2)

    /**
     * Set by loadInitBean and tryContinuePlay, and replayed by playExam.
     */
    var currentExam: ExamGroupDto.Exam? = null

    /**
     * Holds the exam that was current before the last tryContinuePlay.
     */
    var previousExam: ExamGroupDto.Exam? = null

    /**
     * Is null when the queue had nothing left. tryContinuePlay then polls once more before it
     * promotes this value to currentExam.
     */
    var nextExam: ExamGroupDto.Exam? = null

    // 为 false 时，30 秒计时结束会触发超时回调
    var isHasStarted: Boolean = false

    // 是否为最后一道题
    var isLastExam: Boolean = false

    // 视频是否已播放完成
    var isVideoFinished = AtomicBoolean(false)

    /**
     * Cleared by tryContinuePlay but never set to true here.
     */
    var isAnswerReady = AtomicBoolean(false)

    // H5 回传的题目数据是否已收到
    var isWebReady = AtomicBoolean(false)

    // 视频播放器视图
    var videoPlayer: MyVideoView<AbstractPlayer>? = null

    // 同步锁对象
    val syncLock: Any = Any()

    // 当前播放模式
    var playState = 0

    // 实时的题目queue
    val examQueue = LinkedBlockingQueue<ExamGroupDto.Exam>()

    // 30 秒超时计时Observable
    private var hideCoverTimer: Observable<Long>? = null

    // 30 秒超时计时Disposable
    private var hideCoverDisposable: Disposable? = null

    // 60 秒计时Observable
    private var idleTimer: Observable<Long>? = null

    // 60 秒计时Disposable
    private var idleDisposable: Disposable? = null

    // 是否启用封面图显示
    private var showCoverImage = true

    // 封面图视图
    var coverImage: ImageView? = null

    // 是否手动暂停
    var isUserPaused = false

    // 页面是否可触摸
    private var isPageTouchable = true

    private var showWebAnimation = false
    private var autoPlayFlag = false

    // 为 true 时播放当前题目会启动 30 秒超时计时
    private var autoStartFlag = true

    // WebView引用
    var webViewRef: WebView? = null

    // 是否启用 60 秒计时
    private var isStarted = true

    /**
     * The views are created before loadInitBean runs, so the player already exists when the exams
     * are set up. isNextEpisode is true here, so AnswerSoundConfig is prepared on construction.
     */
    init {
        // 保存 WebView 引用
        webViewRef = webView

        // 初始化视图
        initViews()

        // 初始化，包括题目列表到InitBean
        loadInitBean(initBean, true)
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        // 配置播放器
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setLogEnabled(DebugConfig.isDebug())
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .setRenderViewFactory(TextureRenderViewFactory.create())
                .build()
        )

        // 创建播放器
        videoPlayer = MyVideoView<AbstractPlayer>(context).apply {
            // The player is configured through its own methods, passing the values as they stand.
            I1IlII(6)
            lliIIliliI(false)
            // Both calls receive this view, which implements MyVideoView.Il1l and
            // MyVideoView.iIiil1.
            i1IIIill(this@BaseAnswerVideoView)
            II11Il1(this@BaseAnswerVideoView)
            // Added first, so the cover image added next is drawn above it; both fill the parent
            // (-1 is MATCH_PARENT).
            this@BaseAnswerVideoView.addView(this, FrameLayout.LayoutParams(-1, -1))
        }

        // 创建封面 ImageView
        coverImage = ImageView(context).apply {
            // Shows the default cover until onPlayStateChanged hides it.
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.gz_answer_defult_video_cover)
            this@BaseAnswerVideoView.addView(this, FrameLayout.LayoutParams(-1, -1))
        }
    }

    /**
     * 初始化题目数据
     * @param videoInitBean 视频初始化数据
     */
    fun loadInitBean(videoInitBean: VideoInitBean, isNextEpisode: Boolean) {
        // 将初始题目添加到队列
        videoInitBean.examGroupInfo?.exams?.let { exams ->
            if (exams.isNotEmpty()) {
                // The queue is replaced only when the new list is non-empty. With a null or empty
                // list, the old queue contents remain and are polled below.
                examQueue.clear()
                examQueue.addAll(exams)
            }
        }

        // 日志
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + videoInitBean

        // 从队列中取出两道题，初始化当前题和下一题（队列为空时保留原值）
        examQueue.poll()?.let { currentExam = it }
        // Example: exams [A, B, C] leave currentExam = A, nextExam = B and the queue holding [C].
        // B's video download is started at once.
        examQueue.poll()?.let { exam ->
            nextExam = exam
            if (!exam.playUrl.isNullOrEmpty()) {
                // 下载下一个视频到本地
                WebResourceCache.getInstance().download(exam.playUrl, exam.examId)
            }
        }

        // Only then is AnswerSoundConfig prepared; the init block always passes true.
        if (isNextEpisode) {
            AnswerSoundConfig.getInstance().prepare()
        }
    }

    // 播放当前考试
    fun playExam() {
        // 日志
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentExam

        // Does nothing when there is no current exam or its URL is null or empty. Called by the
        // 60-second timer to replay the current exam.
        currentExam?.let { exam ->
            if (!(exam.playUrl.isNullOrEmpty())) {
                playVideo(exam.playUrl!!, EXAM_TYPE_CURRENT, exam)
            }
        }
    }

    /**
     * 处理答案回调
     * @param iAnswerCallbackBean 回调数据
     */
    override fun handleAnswerCallback(iAnswerCallbackBean: AnswerWebCallbackBean?) {
        // A null callback is ignored entirely, so neither the counters nor the web-ready flag
        // change.
        iAnswerCallbackBean?.apply {
            // Copies the totals reported by the page into the AdVideoController singleton.
            AdVideoController.getInstance().setAnswerExamTotal(answerExamTotal)
            AdVideoController.getInstance().setCorrectTotal(correctTotal)
            AdVideoController.getInstance().setCorrectEachChallenge(currChallengeCorrect)

            // Stores the page's last-exam flag on the view.
            this@BaseAnswerVideoView.isLastExam = isTheLastExam

            // 添加新题目到队列
            exams?.forEach { exam ->
                exam?.let { examQueue.offer(it) }
            }

            // 日志
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (if (exams == null) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else JsonUtils.formatJson(JSON.toJSONString(exams)))

            // Pairs with the video-end branches of handlePlayState. Each side sets its own flag
            // under the same lock and checks the other, so whichever arrives second calls
            // tryContinuePlay exactly once.
            synchronized(syncLock) {
                isWebReady.set(true)
                if (isVideoFinished.get()) {
                    tryContinuePlay()
                }
            }
        }
    }

    /**
     * 接收视频初始化数据（此处不处理）
     */
    override fun onInitBean(bean: VideoInitBean?) {}

    /**
     * 切换到下一题并播放
     */
    open fun tryContinuePlay() {
        // All three flags are cleared, so the next advance again needs a fresh video end and a
        // fresh page callback.
        isAnswerReady.set(false) //重置标志
        isVideoFinished.set(false) //重置标志
        isWebReady.set(false) //重置标志

        // Clearing this re-arms the 30-second timeout for the new exam.
        isHasStarted = false // 设置未开始

        // 处理题目队列
        previousExam = currentExam
        // Example: with currentExam A, nextExam B and queue [C, D], this leaves previousExam A,
        // currentExam B, nextExam C and queue [D]. If nextExam was null and the queue held [C], C
        // becomes current and nextExam becomes null.
        if (nextExam == null) {
            nextExam = examQueue.poll()
        }
        currentExam = nextExam
        nextExam = examQueue.poll()

        // 日志
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (if (currentExam == null) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else JsonUtils.formatJson(JSON.toJSONString(currentExam)))
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (if (nextExam == null) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else JsonUtils.formatJson(JSON.toJSONString(nextExam)))
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + JsonUtils.formatJson(JSON.toJSONString(examQueue))

        // showExam always runs for a non-null exam, but the video plays only when the URL is
        // non-empty and the cover is enabled.
        currentExam?.let {
            // 1 展示当前视频前的动画
            showExam(it, false)

            // 2 播放当前视频
            if (!(it.playUrl.isNullOrEmpty()) && isCoverEnabled()) {
                playVideo(it.playUrl, EXAM_TYPE_CURRENT, it)
            }
        }

        // 尝试预载下一个题目
        nextExam?.let { exam ->
            if (!(exam.playUrl.isNullOrEmpty())) {
                // 下载下一个视频到本地
                WebResourceCache.getInstance().download(exam.playUrl, exam.examId)
            }
        }
    }

    /**
     * 展示问题之前的动画
     * @param exam 当前要展示的题目
     * @param showWebAnimation 是否需要展示动画
     */
    abstract fun showExam(exam: ExamGroupDto.Exam, showWebAnimation: Boolean)

    /**
     * 播放视频
     * @param videoPath    视频地址
     * @param playStateMode 播放状态模式（EXAM_TYPE_CURRENT：当前考试，EXAM_TYPE_NEXT：下一个考试）
     * @param exam         考试数据（可选）
     */
    fun playVideo(videoPath: String, playStateMode: Int, exam: ExamGroupDto.Exam? = null) {
        // Compares the requested path with the value the player returns from liIil1lI1. On a match
        // the player is called without a new source and the cover is not shown.
        val isSameVideo = videoPlayer?.liIil1lI1() == videoPath

        // Stores the mode in a field, because the end-of-clip handling in handlePlayState switches
        // on this mode and not on the player's state.
        playState = playStateMode

        // The current mode gets its URL from the cache through cancelAndGetPath; any other mode
        // uses getLocalPath. Either way, the original videoPath is also passed to the player.
        val realUrl = when (playStateMode) {
            EXAM_TYPE_CURRENT -> {
                // 播放当前题目视频
                WebResourceCache.getInstance().cancelAndGetPath(videoPath)
            }
            else -> {
                // 其他模式取本地地址
                WebResourceCache.getInstance().getLocalPath(videoPath)
            }
        }

        if (isSameVideo) {
            videoPlayer?.iiIlil()
        } else {
            // 显示封面后切换视频
            showCover()
            // The cover goes up before the source changes and comes down when onPlayStateChanged
            // receives state 3.
            videoPlayer?.li1i1li(realUrl, videoPath)
        }

        // 处理播放状态
        when (playStateMode) {
            EXAM_TYPE_CURRENT -> {
                // Only the current-exam mode notifies the WebView and may start the 30-second
                // timeout; the interval-clip mode does neither.
                WebViewBridge.sendExamState(webViewRef, exam, autoPlayFlag)
                if (isAutoStart()) {
                    scheduleCoverHide()
                }
            }
            else -> Unit
        }

        // 日志
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + realUrl
    }

    /**
     * 启动 30 秒超时计时，到时仍未开始则触发超时回调
     */
    private fun scheduleCoverHide() {
        // 避免重复创建
        if (hideCoverTimer == null) {
            // The Observable is created once and reused. Each subscribe starts a new 30-second
            // count.
            hideCoverTimer = Observable.timer(30L, TimeUnit.SECONDS)
        }
        // Disposing the previous subscription first leaves at most one countdown pending, so
        // replaying an exam restarts the 30 seconds.
        hideCoverDisposable?.dispose()
        hideCoverDisposable = hideCoverTimer!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs on the main thread. A timeout is reported only if the exam has still not
                // started and the cover is enabled.
                if (!isHasStarted && showCoverImage) {
                    onPlayTimeout(true)
                }
            }
    }

    /**
     * 取消 30 秒超时计时
     */
    fun cancelCoverHide() {
        // Only stops a pending countdown. The next scheduleCoverHide can start a new one.
        hideCoverDisposable?.dispose()
    }

    /**
     * 显示封面图
     */
    private fun showCover() {
        // Called from playVideo on the calling thread, only when the source changes.
        coverImage?.apply {
            visibility = VISIBLE
        }
    }

    /**
     * 隐藏封面图
     */
    private fun hideCover() {
        // Reached through post, so the visibility change runs on the UI thread.
        coverImage?.visibility = GONE
    }

    /**
     * 是否显示的封面
     */
    fun isCoverEnabled(): Boolean {
        // Also gates whether tryContinuePlay and resumePlayback touch the player.
        return showCoverImage
    }

    /**
     * 设置是否显示的封面
     */
    override fun setCoverEnabled(enabled: Boolean) {
        // Turning this off also stops the 30-second timeout from firing.
        showCoverImage = enabled
    }

    /**
     * 是否触摸的
     */
    fun isTouchable(): Boolean {
        // Sent to the WebView with the exam details in handlePlayState.
        return isPageTouchable
    }

    /**
     * 设置页面是否可触摸
     */
    override fun setTouchable(touchable: Boolean) {
        // Both setters write the same flag.
        isPageTouchable = touchable
    }

    /**
     * 设置页面是否可触摸
     */
    fun updateTouchable(touchable: Boolean) {
        isPageTouchable = touchable
    }

    /**
     * 分发触摸事件
     */
    override fun dispatchTouch(event: MotionEvent) {
        // Passes the event to FrameLayout's own dispatch and drops its boolean result.
        super.dispatchTouchEvent(event)
    }

    /**
     * 获取禁用触摸区域列表
     */
    override fun getTouchAreas(): List<DisableTouchAreaBean> {
        // Returns the live list, not a copy, so later changes to disableTouchAreas are visible to
        // the caller.
        return disableTouchAreas
    }

    /**
     * 恢复播放视频
     */
    open fun resumePlayback() {
        // Playback resumes only while the cover is enabled; otherwise the call does nothing.
        if (showCoverImage) {
            videoPlayer?.lilI1II1I()
        }
    }

    /**
     * 取消 60 秒计时并暂停播放视频
     */
    open fun pausePlayback() {
        // The idle timer is cancelled first so it cannot restart the exam while playback is
        // paused.
        cancelIdleTimer()
        videoPlayer?.pause()
    }

    /**
     * 暂停操作(供外部调用)
     */
    override fun onPause() {
        // This only records the pause. It takes effect when the player next reports state 3.
        isUserPaused = true
    }

    /**
     * 恢复操作(供外部调用)
     */
    override fun onResume() {
        isUserPaused = false
    }

    override fun ii1l1(i: Int) {}

    /**
     * The parameter is the player's state and shadows the playState field, which handlePlayState
     * reads.
     */
    override fun onPlayStateChanged(playState: Int) {
        // 播放状态回调
        when (playState) {
            // While the user has paused, the clip is paused again instead of the cover being
            // hidden.
            3 -> {
                // 用户已暂停时不继续播放
                if (isUserPaused) {
                    pausePlayback()
                } else {
                    // 关闭封面
                    post { hideCover() }
                }
            }
            5 -> {
                handlePlayState()
            }
            -1 -> {
                // 日志
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }

    override fun iiI1lIllI() {}

    override fun iiIl() {}

    /**
     * With the current-exam mode, the end of the clip starts the interval video in the next mode.
     * With the next mode, the interval video restarts, so it loops until the idle timer replays
     * the exam or tryContinuePlay moves on.
     */
    private fun handlePlayState(){
        when (playState) {
            EXAM_TYPE_CURRENT -> {
                // 题目视频结束，播放过渡视频
                playVideo(AnswerSoundConfig.getInstance().getIntervalVideoUrl(), EXAM_TYPE_NEXT)

                // 启动 60 秒计时，到时重新播放当前题目
                if (isAutoIdleEnabled()) {
                    // Only here is the 60-second timer started, and only when it is enabled.
                    startIdleTimer()
                }
            }
            EXAM_TYPE_NEXT -> {
                // 过渡视频结束，再次播放过渡视频
                playVideo(AnswerSoundConfig.getInstance().getIntervalVideoUrl(), EXAM_TYPE_NEXT)
            }
            STATE_COVER_HIDE_DELAY -> {
                // 视频播放结束，H5 数据已到则切换下一题，否则等待
                synchronized(syncLock) {
                    isVideoFinished.set(true)
                    if (isWebReady.get()) {
                        tryContinuePlay()
                    }
                }
            }
            PLAY_STATE_PAUSED -> {
                // Same handshake as the branch above.
                synchronized(syncLock) {
                    isVideoFinished.set(true)
                    if (isWebReady.get()) {
                        tryContinuePlay()
                    }
                }
            }
            // Sends the current exam to the WebView. initialLevel is passed for both level
            // arguments, along with the touch, auto-play and animation flags.
            PLAY_STATE_COMPLETE -> {
                // 通知WebView题目详情
                WebViewBridge.sendExamDetails(webViewRef, currentExam, initialLevel, initialLevel, isTouchable(), autoPlayFlag, showWebAnimation, true)

                // 日志
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }

    // 启动60秒计时器
    fun startIdleTimer() {
        // Reuses one Observable and disposes the previous subscription, so a restart counts a
        // fresh 60 seconds and at most one is pending.
        if (idleTimer == null) {
            idleTimer = Observable.timer(60L, TimeUnit.SECONDS)
        }
        idleDisposable?.dispose()
        idleDisposable = idleTimer!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // 60 秒后重新播放当前题目
                playExam()
            }
    }

    // 取消60秒计时器
    fun cancelIdleTimer() {
        // Called from pausePlayback, so a paused clip does not trigger a replay.
        idleDisposable?.dispose()
    }

    /**
     * 重置开始标志和视频完成标志
     */
    fun resetPlayFlags() {
        // Does not touch isWebReady or isAnswerReady, so a page callback that already arrived
        // still counts toward the next advance.
        isHasStarted = false
        isVideoFinished.set(false)
    }

    fun isAutoPlayEnabled(): Boolean {
        // Sent to the WebView in both sendExamState and sendExamDetails.
        return autoPlayFlag
    }

    fun setAutoPlayEnabled(enabled: Boolean) {
        this.autoPlayFlag = enabled
    }

    fun isShowWebAnimation(): Boolean {
        return showWebAnimation
    }

    fun setShowWebAnimation(show: Boolean) {
        this.showWebAnimation = show
    }

    /**
     * 播放当前题目时是否启动 30 秒超时计时
     */
    fun isAutoStart(): Boolean {
        // Read by playVideo only in the current-exam mode.
        return autoStartFlag
    }

    /**
     * 设置播放当前题目时是否启动 30 秒超时计时
     */
    fun setAutoStart(autoStart: Boolean) {
        this.autoStartFlag = autoStart
    }

    /**
     * 是否启用 60 秒计时
     */
    fun isAutoIdleEnabled(): Boolean {
        // Read only when a current-exam clip ends.
        return isStarted
    }

    /**
     * 设置是否启用 60 秒计时
     */
    fun setAutoIdleEnabled(autoIdle: Boolean) {
        this.isStarted = autoIdle
    }

    /**
     * Releases the player through lli1lI1l and drops the WebView reference when the view leaves
     * the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        videoPlayer?.lli1lI1l() // 释放全部资源占用
        webViewRef = null
    }

    /**
     * EXAM_TYPE_CURRENT and EXAM_TYPE_NEXT are the modes passed to playVideo. The other constants
     * are compared with that stored mode in handlePlayState.
     */
    companion object {
        const val EXAM_TYPE_CURRENT: Int = 1
        const val EXAM_TYPE_NEXT: Int = 2

        const val STATE_COVER_HIDE_DELAY = 3
        const val PLAY_STATE_STARTED = 5
        const val PLAY_STATE_PAUSED = 4
        const val PLAY_STATE_PREPARED = 6
        const val PLAY_STATE_COMPLETE = 7

        @Deprecated("无效字段，前端没有传值")
        @JvmStatic
        fun EVENT_STUCK_POINTS(){}
    }
}

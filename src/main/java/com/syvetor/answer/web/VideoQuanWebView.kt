/*
 * Hosts an answer video view inside a web page container and routes touches to it. The init bean
 * arrives through loadVideoInit, and the layout becomes available in onContentReady. Both steps go
 * through a shared lock, so the video view is built only once both are present, whichever comes
 * first. Touch dispatch checks a list of disabled screen areas and forwards each event to the
 * video view only when it lands outside all of them. It sends a cancel when a move lands inside an
 * area just after a new area list was set. Playback, mute, touch and callback calls go straight to
 * whichever video view exists.
 */
package com.syvetor.answer.web

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.answer.R
import com.syvetor.answer.bean.AnswerWebCallbackBean
import com.syvetor.answer.bean.DisableTouchAreaBean
import com.syvetor.answer.bean.VideoInitBean
import com.syvetor.answer.video.AnswerVideoView
import com.syvetor.answer.video.BaseAnswerVideoView
import com.syvetor.answer.video.ChallengeAnswerVideoView
import com.syvetor.web.view.QuanWebView
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.AdVideoController
import unnamed.AnswerSoundConfig
import unnamed.AnswerContainer
import unnamed.DisplayUtil
import unnamed.JsBridge
import unnamed.JsLoader
import unnamed.StringDecoder
import unnamed.WebResourceCache
import unnamed.WithdrawGuideStore

class VideoQuanWebView : QuanWebView, AnswerContainer {
    private var containerLayout: FrameLayout? = null
    private var answerView: ViewGroup? = null
    private var videoView: BaseAnswerVideoView? = null

    /**
     * Set true once a video view is created; while false, updateTouchBlocking leaves
     * touchInDisabledArea false, so no event is forwarded to the video view.
     */
    private var touchEnabled = false
    /**
     * Armed by setDisableTouchAreas and cleared by the next updateTouchBlocking call, so the
     * cancel path in dispatchTouchEvent runs at most once per new area list.
     */
    private var touchAreaEnabled = false
    /**
     * Despite its name, this ends up true only when the touch lies outside every disabled area; it
     * is the flag that makes dispatchTouchEvent forward the event.
     */
    private var touchInDisabledArea = false
    private var disableTouchAreas: List<DisableTouchAreaBean> = emptyList()

    /**
     * Holds the latest bean that arrived before the layout was ready; a second early call
     * overwrites the first.
     */
    private var pendingInitBean: VideoInitBean? = null
    private val viewReady = AtomicBoolean(false)
    private val lock = Any()

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Registers this view as the container on the base class's interface only when that interface
     * is a VideoWebInterface.
     */
    override fun setupJsInterface(interface_: JsBridge?, loader: JsLoader?) {
        super.setupJsInterface(interface_, loader)
        (jsInterface as? VideoWebInterface)?.setContainer(this)
    }

    private fun applyExamGroup(bean: VideoInitBean) {
        // Only the first exam is prefetched; a missing play URL or id falls back to an empty
        // string or 0, and an empty URL skips the download.
        bean.examGroupInfo?.exams?.takeIf { it.isNotEmpty() }?.let { exams ->
            val url = exams[0]?.playUrl ?: ""
            val id = exams[0]?.examId ?: 0
            if (url.isNotEmpty()) {
                WebResourceCache.getInstance().download(url, id)
            }
        }
        AnswerSoundConfig.getInstance().loadConfig()
        AnswerSoundConfig.getInstance().applyConfig()
    }

    // Touches are forwarded to the video view unless they fall inside one of the disabled areas.
    private fun updateTouchBlocking(rawX: Float, rawY: Float) {
        // Clearing the armed flag here means only one move event after setDisableTouchAreas can
        // reach the cancel branch.
        if (touchAreaEnabled) touchAreaEnabled = false
        touchInDisabledArea = false
        videoView?.let {
            // This return leaves the whole method, so with touch disabled the flag stays false and
            // nothing is forwarded.
            if (!touchEnabled) return
            touchInDisabledArea = true
            for (area in disableTouchAreas) {
                val x = DisplayUtil.dpToPxRounded(area.x.toFloat())
                val w = DisplayUtil.dpToPxRounded(area.w.toFloat())
                val y = DisplayUtil.dpToPxRounded(area.y.toFloat())
                val h = DisplayUtil.dpToPxRounded(area.h.toFloat())
                // Area bounds are converted from dp to px and compared with strict inequalities.
                // If 10 dp maps to 20 px, an area with x=10 and w=20 covers 20 to 60 px. A rawX of
                // 40 is inside it, but a rawX of exactly 20 is not.
                if (rawX > x && rawX < x + w && rawY > y && rawY < y + h) {
                    touchInDisabledArea = false
                    break
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.rawX
        val y = ev.rawY
        // Each new gesture re-evaluates blocking from its down position, which also disarms
        // touchAreaEnabled.
        if (ev.action == MotionEvent.ACTION_DOWN) updateTouchBlocking(x, y)
        // Only reached when a new area list arrived after the last evaluation; the move position
        // is re-checked against it.
        if (touchAreaEnabled && ev.action == MotionEvent.ACTION_MOVE) {
            updateTouchBlocking(x, y)
            if (!touchInDisabledArea) {
                // The cancel reuses the gesture's downTime so the video view ends the ongoing
                // gesture rather than treating it as a new one.
                val cancelEvent = MotionEvent.obtain(
                    ev.downTime, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL, x, y, 0
                )
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                videoView?.dispatchTouch(cancelEvent)
            }
        }
        // Forwarding happens in addition to normal dispatch; the web view still receives every
        // event through super.
        if (videoView != null && touchInDisabledArea) videoView!!.dispatchTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onContentReady() {
        containerLayout = findViewById(R.id.container_fl)
        containerLayout?.visibility = VISIBLE
        super.onContentReady()
        answerView = findViewById(R.id.answer_a_view)
        answerView?.visibility = GONE
        // Marking ready and draining the pending bean under the lock keeps loadVideoInit from
        // slipping between them and losing its bean.
        synchronized(lock) {
            viewReady.set(true)
            val bean = pendingInitBean
            if (bean != null) {
                val container = webView
                createVideoView(bean, container)
                pendingInitBean = null
            }
        }
    }

    private fun createVideoView(bean: VideoInitBean, container: WebView) {
        videoView = if (bean.gameType == VideoInitBean.GAME_TYPE_CHALLENGE) {
            ChallengeAnswerVideoView(context, container, bean)
        } else {
            AnswerVideoView(context, container, bean)
        }
        val dp = bean.height
        // A positive bean height in dp becomes the view height in px; zero or a negative height
        // fills the parent instead.
        val px = if (dp > 0) DisplayUtil.dpToPxRounded(dp.toFloat()) else ViewGroup.LayoutParams.MATCH_PARENT
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px)
        containerLayout?.addView(videoView as View, params)
        // Touch forwarding starts only after the view exists and has been added to the container.
        touchEnabled = true
    }

    override fun setVideoMuted(muted: Boolean) {
        videoView?.onPlaybackStateChanged(muted)
    }

    override fun pauseVideo() {
        super.pauseVideo()
        videoView?.onPause()
    }

    override fun resumeVideo() {
        super.resumeVideo()
        videoView?.onResume()
    }

    /**
     * Unlike loadVideoInit, this does not create a view or reload sound config; it only updates
     * the ad controller and prefetch and passes the bean to an existing video view.
     */
    override fun setInitBean(bean: VideoInitBean?) {
        if (bean == null) return
        AdVideoController.getInstance().setVideoInitBean(bean)
        bean.examGroupInfo?.exams?.takeIf { it.isNotEmpty() }?.let { exams ->
            val url = exams[0]?.playUrl ?: ""
            val id = exams[0]?.examId ?: 0
            if (url.isNotEmpty()) {
                WebResourceCache.getInstance().download(url, id)
            }
        }
        videoView?.onInitBean(bean)
    }

    /**
     * Reports the container size as a JSON object holding height and width converted to dp, with 0
     * for a non-positive dimension. It returns an empty string when there is no container view or
     * building the JSON throws.
     */
    override fun getContainerSize(): String {
        containerView?.let { view ->
            val h = view.height
            val w = view.width
            return try {
                val json = JSONObject()
                json.put(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ),
                    if (h > 0) DisplayUtil.pxToDpRounded(h.toFloat()) else 0
                )
                json.put(
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ),
                    if (w > 0) DisplayUtil.pxToDpRounded(w.toFloat()) else 0
                )
                json.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
        return ""
    }

    override fun getDisableTouchAreas(): List<DisableTouchAreaBean> =
        videoView?.getTouchAreas() ?: emptyList()

    override fun release() {
        videoView?.onPlayerPrepared()
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
        videoView?.setCoverEnabled(enabled)
    }

    override fun setTouchEnabledFlag(enabled: Boolean?) {
        // A null argument throws NullPointerException here.
        setTouchEnabled(enabled!!)
    }

    fun setVideoPlaying(playing: Boolean) {
        videoView?.setTouchable(playing)
    }

    override fun setPlayingFlag(playing: Boolean?) {
        setVideoPlaying(playing!!)
    }

    override fun getAnswerView(): ViewGroup? = answerView

    override fun loadVideoInit(bean: VideoInitBean?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringBuilder()
            .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .append(
                if (bean == null) StringDecoder.decode(byteArrayOf(), byteArrayOf())
                else JsonUtils.formatJson(JSON.toJSONString(bean))
            )
            .toString()
        // A null bean stops here, after the log text above has been built.
        val b = bean ?: return
        // The global stores and the exam prefetch are updated before the lock, so they apply even
        // when view creation has to wait.
        AdVideoController.getInstance().setVideoInitBean(b)
        WithdrawGuideStore.setWithdrawGuide(b.withdrawGuide)
        b.examGroupInfo?.commonUrls?.let { AnswerSoundConfig.getInstance().setCommonUrls(it) }
        applyExamGroup(b)
        synchronized(lock) {
            // Without a ready layout or a web view, the bean is parked for onContentReady to
            // consume.
            if (!viewReady.get() || webView == null) {
                pendingInitBean = b
                return
            }
            createVideoView(b, webView)
        }
    }

    /**
     * Replaces the area list and arms the one-time cancel check for the next move event.
     */
    override fun setDisableTouchAreas(areas: List<DisableTouchAreaBean>) {
        disableTouchAreas = areas
        touchAreaEnabled = true
    }

    override fun onUiStop() {
        super.onUiStop()
    }

    private var hostFragment: Fragment? = null
    fun setHostFragment(fragment: Fragment?) {
        hostFragment = fragment
    }

    /**
     * Callbacks are dropped silently while no video view exists.
     */
    override fun dispatchCallback(bean: AnswerWebCallbackBean?) {
        videoView?.handleAnswerCallback(bean)
    }
}

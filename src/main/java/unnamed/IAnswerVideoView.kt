package unnamed

import android.view.MotionEvent
import com.syvetor.answer.bean.AnswerWebCallbackBean
import com.syvetor.answer.bean.DisableTouchAreaBean
import com.syvetor.answer.bean.VideoInitBean

/** What the quiz web container asks of a quiz video view. */
interface IAnswerVideoView {
    fun handleAnswerCallback(iAnswerCallbackBean: AnswerWebCallbackBean?)

    fun onInitBean(bean: VideoInitBean?)

    fun setCoverEnabled(enabled: Boolean)

    fun setTouchable(touchable: Boolean)

    fun dispatchTouch(event: MotionEvent)

    fun getTouchAreas(): List<DisableTouchAreaBean>

    fun onPause()

    fun onResume()

    /** Shows (true) or hides the finger guide on the right answer. */
    fun setAnswerVisible(visible: Boolean) {}

    /** The page asks for the answer guide. */
    fun onPlaybackStateChanged(isPlaying: Boolean) {
        setAnswerVisible(isPlaying)
    }

    /** No answer within 30 s of the question: guide the user to the answer. */
    fun onPlayTimeout(timeout: Boolean) {
        setAnswerVisible(timeout)
    }

    /** The page resets the quiz. */
    fun onPlayerPrepared() {}
}

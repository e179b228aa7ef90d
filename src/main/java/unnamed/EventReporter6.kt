/*
 * Sends analytics events through SensorsTracker.track2. Every payload comes from buildEvent, which
 * holds a text value, a phase number and the result of StateReporter.loadEnabledFlag(). The
 * launch, view and error events are sent at most once per process, each guarded by its own
 * AtomicBoolean. The state, detail and progress events are sent on every call. The phase numbers
 * used are 1 launch, 2 view, 3 error, 4 state, 5 progress and 6 details.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

object EventReporter6 {
    /**
     * viewSent, launchSent and errorSent only ever move from false to true in this object, so
     * their events fire once per process.
     */
    private val viewSent = AtomicBoolean(false)
    private val launchSent = AtomicBoolean(false)
    private val pageSent = AtomicBoolean(false)
    private val errorSent = AtomicBoolean(false)

    fun reportState(state: Int, first: Boolean) {
        // The value of first selects which of two decoded suffixes ends the state text.
        val finalState = if (first) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // The text is built as the state digits, then a decoded separator, then the suffix; for
        // example, state 3 gives "3", the separator and the suffix.
        val buiredState = "$state" + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + finalState
        val payload = buildEvent(buiredState, 4)
        SensorsTracker.track2(StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
    }

    fun reportDetails(state: Int, first: Boolean, second: Boolean, third: Boolean) {
        // The booleans are appended as "true" or "false" joined by underscores, so state 2 with
        // true, false, true ends in "true_false_true".
        val buiredState = "$state" + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + first + "_" + second + "_" + third
        val payload = buildEvent(buiredState, 6)
        SensorsTracker.track2(StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
    }

    fun reportLaunch() {
        // compareAndSet lets exactly one caller win, even when threads race, so the launch event
        // cannot be sent twice.
        if (launchSent.compareAndSet(false, true)) {
            val payload = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            SensorsTracker.track2(StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
        }
    }

    fun reportProgress(progress: Int) {
        // The number follows a decoded prefix, so a progress of 40 produces that prefix followed
        // by "40".
        val finalProgress = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + progress
        val payload = buildEvent(finalProgress, 5)
        SensorsTracker.track2(StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
    }

    fun reportView(reason: String) {
        if (viewSent.compareAndSet(false, true)) {
            val payload = buildEvent(reason, 2)
            SensorsTracker.track2(StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
        }
    }

    fun reportError(reason: String) {
        if (errorSent.compareAndSet(false, true)) {
            val payload = buildEvent(reason, 3)
            SensorsTracker.track2(StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
        }
    }

    /**
     * If a put throws JSONException, the stack trace is printed and the object is returned holding
     * only the keys added before the failure.
     */
    private fun buildEvent(reason: String, phase: Int): JSONObject {
        return JSONObject().apply {
            try {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), reason)
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), phase)
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StateReporter.loadEnabledFlag())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}

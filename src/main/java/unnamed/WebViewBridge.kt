/*
 * Pushes exam data into a WebView. It converts the exam with fastjson, wraps it with extra fields,
 * and loads the decoded callback prefix, the JSON text and ")" as a URL. The same script is also
 * passed to SensorsDataAutoTrackHelper.loadUrl2. sendExamState remembers the last non-empty
 * playUrl and the time it last changed. sendExamDetails reads that time to report the elapsed
 * milliseconds, so the two methods share this object's state.
 */
package unnamed

import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.answer.bean.ExamGroupDto
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.json.JSONException

object WebViewBridge {
    /**
     * Holds the playUrl from an earlier sendExamState call, updated only with non-empty values.
     */
    private var lastPayload = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * A value of 0 means no playUrl change has been recorded yet. It is set whenever sendExamState
     * sees a playUrl that differs from lastPayload.
     */
    private var lastTimestamp = 0L

    fun sendExamState(
        view: WebView?,
        exam: ExamGroupDto.Exam?,
        flag: Boolean
    ) {
        // A null view or exam returns before anything is sent or stored. The decoded strings here
        // are computed and then dropped.
        if (view == null || exam == null) {
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            return
        }

        val payload = exam.playUrl.orEmpty()
        // Sending playUrl "a" twice in a row gives sameState true on the second call and leaves
        // lastTimestamp untouched.
        val sameState = payload == lastPayload
        if (!sameState) {
            // Resetting the time on every change makes the elapsed time count from the most recent
            // change, not the first one.
            lastTimestamp = System.currentTimeMillis()
        }

        try {
            val jsonObj =
                JSON.toJSON(exam)

            val dataObj = JSONObject()
            dataObj.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                jsonObj
            )
            dataObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), flag)
            dataObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sameState)

            val callback = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            // The JSON text sits between the decoded prefix and a closing parenthesis.
            val js = "$callback$dataObj)"
            view.loadUrl(js)
            SensorsDataAutoTrackHelper.loadUrl2(view, js)

            logPayload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dataObj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // lastPayload is updated after sending, so sameState above always compares against the
        // previous call. An empty playUrl leaves the earlier value in place.
        if (payload.isNotEmpty()) {
            lastPayload = payload
        }
    }

    // Formats the payload as log text; the result is not used.
    private fun logPayload(prefix: String, payload: JSONObject) {
        StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + prefix + JsonUtils.formatJson(payload.toJSONString())
    }

    /**
     * Sends the exam along with its page position and several flags, plus the elapsed time when
     * one is known. Callers can omit force, which defaults to false.
     */
    fun sendExamDetails(
        view: WebView?,
        exam: ExamGroupDto.Exam?,
        currentPage: Int,
        totalPages: Int,
        iOS: Boolean,
        liked: Boolean,
        first: Boolean,
        force: Boolean = false
    ) {
        if (view == null || exam == null) {
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            return
        }

        try {
            val jsonObj =
                JSON.toJSON(exam)

            val payloadObj = JSONObject()
            payloadObj.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                jsonObj
            )
            payloadObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPage)
            payloadObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), totalPages)
            payloadObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), iOS)
            payloadObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), liked)
            payloadObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), first)
            payloadObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), force)

            // If a playUrl change was recorded at 10 000 ms and this call runs at 13 500 ms, the
            // payload gets 3 500. If no change was recorded, the field is left out.
            if (lastTimestamp > 0L) {
                val dwellTime = System.currentTimeMillis() - lastTimestamp
                payloadObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dwellTime)
            }

            val callback = StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            )
            val js = "$callback$payloadObj)"
            // The script is loaded in the view and also handed to the tracking helper.
            view.loadUrl(js)
            SensorsDataAutoTrackHelper.loadUrl2(view, js)

            logPayload(StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), payloadObj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}

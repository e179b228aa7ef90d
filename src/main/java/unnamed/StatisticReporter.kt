/*
 * Sends a start type through StatisticNetModel only when it is greater than the last successfully
 * reported value. That value is cached in memory and persisted in the default MMKV instance under
 * countKey. The success callback saves the new value, so later calls with an equal or smaller type
 * return early.
 */
package unnamed

import com.android.volley.VolleyError
import com.syvetor.basis.statistics.StatisticNetModel
import com.tencent.mmkv.MMKV
import org.json.JSONObject

/**
 * 统计上报
 *
 * 用于上报启动类型的统计信息，并记录上次上报成功的启动类型。
 */
object StatisticReporter {

    // 日志前缀
    @JvmField
    val logPrefix = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    // MMKV 中用于存储上次上报的启动类型的键
    @JvmField
    val countKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    // 常量定义
    const val STATUS_ERROR = -1
    const val STATUS_NOT_SENT = -2
    const val STATUS_CANCELLED = -3
    const val STATUS_INVALID = -4

    // 上次上报的启动类型，-5 表示尚未读取
    private var lastReported: Int = -5

    // 读取上次上报的启动类型
    private fun readLastReported(): Int {
        // 如果尚未读取，则从 MMKV 中读取
        if (lastReported == -5) {
            val mmkv = MMKV.defaultMMKV()
            // If the default MMKV is null or has no entry, the value stays -5, so the next call
            // reads MMKV again and any start type above -5 passes the check in report.
            lastReported = mmkv?.getInt(countKey, -5) ?: -5
        }
        return lastReported
    }

    /**
     * Called only from onSuccess, so the stored value changes only after a successful response.
     */
    private fun saveLastReported(date: Int) {
        // 更新内存中的值并保存到 MMKV
        lastReported = date
        val mmkv = MMKV.defaultMMKV()
        mmkv?.putInt(countKey, lastReported)
        val msg = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + date
    }

    /**
     * 上报失败时的回调处理函数
     *
     * @param startType 启动类型
     * @param error     错误信息
     */
    private fun logError(startType: Int, error: VolleyError) {
        val msg = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + startType
    }

    /**
     * 上报成功时的回调处理函数
     *
     * @param startType 启动类型
     * @param response  响应内容
     */
    private fun onSuccess(startType: Int, response: JSONObject?) {
        val msg = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + startType
        saveLastReported(startType)
    }

    /**
     * 发送统计信息
     *
     * @param startType 启动类型
     */
    fun report(startType: Int) {
        val msg = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + startType + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + readLastReported()

        // 启动类型不大于上次上报的值时不再上报
        if (startType <= readLastReported()) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            return
        }

        // 尝试上报
        try {
            // The catch covers only exceptions thrown while issuing the call; failures passed to
            // the error callback go to logError and leave the stored value unchanged.
            StatisticNetModel.Companion.instance().reportStartType(startType, { response ->
                onSuccess(startType, response)
            }, { error ->
                logError(startType, error)
            })
        } catch (e: Exception) {
            e.stackTrace
            val errorMsg = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + e
        }
    }
}

/*
 * Measures the time between successive logEvent calls on one shared singleton. The first call only
 * stores a timestamp. Each later call computes the milliseconds since the previous call and
 * advances a running counter.
 */
package unnamed

/**
 * 记录事件的耗时
 */
object ElapsedLogger {

    // 定义一个用于标识日志的标签
    @JvmField
    val TAG = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    // 记录上一个事件的时间戳
    private var lastTimestamp: Long = 0
    /**
     * Starts at 1 and is incremented before use, so the first measured interval, on the second
     * call, is numbered 2.
     */
    private var eventCount: Int = 1

    /**
     * 记录事件名称的耗时
     *
     * @param eventName 事件的名称
     */
    fun logEvent(eventName: String) {
        // 获取当前时间戳
        val currentTimestamp = System.currentTimeMillis()

        // 如果是第一个事件，记录时间戳
        if (lastTimestamp == 0L) {
            lastTimestamp = currentTimestamp
            val msg = "$eventName${StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )}"
        } else {
            // 计算与上一个事件的时间差
            val elapsed = currentTimestamp - lastTimestamp
            eventCount++
            val msg = "${StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )}$eventCount,$eventName${StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )}$elapsed"
        }
        // Reset on every call, so each interval runs from the immediately preceding call rather
        // than from the first.
        lastTimestamp = currentTimestamp
    }
}

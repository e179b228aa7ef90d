package unnamed

/**
 * 日志属性
 */
object LogTags {

    // 定义一个用于标识日志的标签
    @JvmField
    val TAG = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
}

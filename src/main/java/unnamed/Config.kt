/*
 * Builds configuration strings once, when Config is first accessed: keyName is decoded alone, and
 * the other three start with a prefix chosen from the debug flag.
 */
package unnamed

object Config {

    val keyName =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val urlPrefix =DeviceInfoHelper.getPrefix(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val urlSuffix =DeviceInfoHelper.getPrefix(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val cacheKey =DeviceInfoHelper.getPrefix(DebugConfig.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
}

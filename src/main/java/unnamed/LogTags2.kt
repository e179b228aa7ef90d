/*
 * Exposes one string, decoded at class initialization, as a static field.
 */
package unnamed

class LogTags2 {
    companion object {
        @JvmField
        val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}

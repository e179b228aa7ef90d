/*
 * Holds two decoded strings in a companion object, exposed to Java callers as static fields
 * through @JvmField.
 */
package unnamed

class LogConstants {
    companion object {
        @JvmField
        val firstKey = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        @JvmField
        val secondKey = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }
}

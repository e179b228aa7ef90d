/*
 * Holds three decoded key strings as static fields. They are computed once, when the companion
 * initializes, and @JvmField lets Java read them directly.
 */
package unnamed

class ReportKeys {
    companion object {
        @JvmField
        val firstKey = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
        @JvmField
        val secondKey = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
        @JvmField
        val thirdKey = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )

    }
}

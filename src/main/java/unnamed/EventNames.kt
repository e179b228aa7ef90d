/*
 * Holds five event-name strings, each decoded once when the object is first accessed; @JvmField
 * exposes them to Java as plain static fields.
 */
package unnamed

object EventNames {
    @JvmField
    val eventStart = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val eventStop = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val eventOpen = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val eventClose = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val eventShow = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
}

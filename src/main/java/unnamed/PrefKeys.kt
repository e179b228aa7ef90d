/*
 * Holds one decoded string, exposed to Java as a static field.
 */
package unnamed

class PrefKeys {
    companion object {
        @JvmField
        val key = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }
}

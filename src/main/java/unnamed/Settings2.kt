/*
 * Exposes four strings as static fields on the Settings object, each decoded once when the object
 * is first initialized.
 */
package unnamed

object Settings {
    @JvmField
    val tokenKey =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val prefName =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val tokenValue =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val dataKey =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
}

/*
 * Exposes one string, decoded once in the companion object, only through getKey; the field itself
 * stays private.
 */
package unnamed

/**
 * 秘钥信息
 */
class KeyHolder {
    companion object {
        /**
         * 秘钥
         */
        private val key = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )

        /**
         * 获取秘钥
         */
        fun getKey(): String {
            return key
        }
    }
}

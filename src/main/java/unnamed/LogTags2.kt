package unnamed

class LogTags {
    companion object {
        @JvmField
        val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}

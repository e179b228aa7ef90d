package unnamed

/** Quiz settings: the first question shows its answers in the given order, with the guide. */
class AnswerConfig private constructor() {
    fun isFixedOrder(): Boolean = true

    companion object {
        @JvmStatic
        val instance: AnswerConfig by lazy { AnswerConfig() }
    }
}

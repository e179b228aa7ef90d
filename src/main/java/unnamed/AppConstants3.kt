/*
 * Groups string constants and two integer mode codes under nested companion objects, so Kotlin and
 * Java callers can read them as static fields. Each string is computed once, when its holder class
 * is initialized, by passing two byte arrays to StringDecoder.decode. The integers are
 * compile-time constants.
 */
package unnamed

class AppConstants3 {
    companion object {
        @JvmField
        val rootLabel =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Modes holds only const values, so the compiler inlines modeA and modeB at each use site, and
     * changing either one means recompiling its callers.
     */
    class Modes {
        companion object {
            /**
             * The two codes differ only by value (1 versus 2), and that value is all that tells
             * them apart.
             */
            const val modeA = 1
            const val modeB = 2
        }
    }

    /**
     * Reading any one label initializes Labels, which runs all thirty-one decode calls at once. If
     * any call throws, initialization fails with ExceptionInInitializerError, and every later
     * access fails with NoClassDefFoundError.
     */
    class Labels {
        companion object {
            /**
             * Each textNN is decoded on its own and no field refers to another, so the numeric
             * suffix is their only ordering.
             */
            @JvmField
            val text01 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text02 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text03 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text04 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text05 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text06 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text07 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text08 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text09 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text10 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text11 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text12 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text13 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text14 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text15 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text16 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text17 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text18 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text19 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text20 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text21 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text22 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text23 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text24 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text25 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text26 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text27 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text28 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text29 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            @JvmField
            val text30 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            /**
             * text31 is the last label, and each label added here adds one more decode call to the
             * same class initialization.
             */
            @JvmField
            val text31 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}

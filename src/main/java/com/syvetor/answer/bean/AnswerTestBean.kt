/*
 * Holds a name and an age, which default to an empty string and zero. toString() joins decoded
 * text around both values.
 */
package com.syvetor.answer.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class AnswerTestBean(
    val name: String = "",
    val age: Int = 0
) {


    override fun toString(): String {
        return "${StringDecoder.decode(byteArrayOf(),byteArrayOf())}${name}${StringDecoder.decode(byteArrayOf(),byteArrayOf())}${age})"
    }
}

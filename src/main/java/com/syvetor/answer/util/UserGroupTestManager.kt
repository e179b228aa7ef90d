/*
 * Decides whether the current user belongs to a test group. A group string is split with a regular
 * expression that StringDecoder builds from two byte arrays, and the user is in the group when any
 * piece equals CodeUtils.getCheckDigit() as text. The singleton holds three settable group strings
 * that all go through the same check, so callers must set them before asking; an unset one reports
 * false.
 */
package com.syvetor.answer.util

import android.text.TextUtils
import unnamed.CodeUtils
import unnamed.StringDecoder

class UserGroupTestManager private constructor() {

    companion object {

        /**
         * The lazy delegate builds the instance on first access, and its default synchronized mode
         * makes every caller share that one object.
         */
        val instance: UserGroupTestManager by lazy { UserGroupTestManager() }
    }


    var primaryGroupId: String? = null

    var secondaryGroupId: String? = null

    var tertiaryGroupId: String? = null


    fun isPrimaryInTestGroup(): Boolean = isUserInTestGroup(primaryGroupId)
    fun isSecondaryInTestGroup(): Boolean = isUserInTestGroup(secondaryGroupId)
    fun isTertiaryInTestGroup(): Boolean = isUserInTestGroup(tertiaryGroupId)

    /**
     * 判断用户的校验位是否在分组字符串拆分出的取值之中
     */
    fun isUserInTestGroup(groupId: String?): Boolean {
        // A null or empty group string returns false at once, without reading the check digit.
        if (groupId == null || TextUtils.isEmpty(groupId)) {
            return false
        }
        val suffix = CodeUtils.getCheckDigit().toString()
        try {
            // The split uses limit 0, and trailing empty pieces are dropped. Pieces are compared
            // whole, so a check digit of 3 matches a piece "3" but not "13".
            val parts = Regex(
                StringDecoder.decode(
                    byteArrayOf(
                        100, -12, -25, 120, 4, -18, 28, 41, -21, -31, -85, 127, -46,
                        -21, 94, 65, -91
                    ), byteArrayOf(
                        -57, -93, -126, 27, 102, -101, 122, 66, -113, -102, -64,
                        19, -88, -127, 15, 47, -114
                    )
                )
            ).split(groupId, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (part in parts) {
                if (suffix == part) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        // Reached when no piece matches, and also when decoding or splitting threw, since the
        // catch block above is empty.
        return false
    }
}

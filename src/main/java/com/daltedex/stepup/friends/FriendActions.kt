/*
 * Reports true when the type contains "bot" in any letter case, or when the id equals one of three
 * fixed ids.
 */
package com.daltedex.stepup.friends

object FriendActions {

    @JvmStatic
    fun isBotOrSystemUser(id: String, type: String): Boolean {
        return type.contains("bot", ignoreCase = true) ||
                id == "100010476789700" ||
                id == "100010403146400" ||
                id == "local_yb_id"
    }
}

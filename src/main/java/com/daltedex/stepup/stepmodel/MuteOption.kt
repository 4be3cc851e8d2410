/*
 * Each constant carries a lowercase string in rawValue, so HOUR gives "hour".
 */
package com.daltedex.stepup.stepmodel

enum class MuteOption(val rawValue: String) {
    HOUR("hour"),
    DAY("day"),
    WEEK("week"),
    FOREVER("forever"),
    UNMUTE("unmute")
}

/*
 * Top-level helpers: an offset formula, indexing from a list's end, string lookup through the app
 * context, builder appending and tagged logging.
 */
@file:JvmName("ComposeHelpersKt")

package unnamed

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo

fun Float.divideOffset(factor: Float, start: Float, divisor: Float): Float {
    // E.g. 2 with factor 3, start 10 and divisor 4 gives (10 - 6) / 4 = 1.
    return (start - this * factor) / divisor
}

fun getFromEnd(offset: Int, list: ArrayList<*>): Any? {
    return list[list.size - offset]
}

fun getStringRes(resId: Int): String {
    val result = AppModule.getApplicationContext().getString(resId)
    return result
}

fun StringBuilder.appendInt(value: Int, suffix: Char): String {
    append(value)
    append(suffix)
    return toString()
}

fun logWithTag(msg: String, className: String, tag: LoggingTag) {
    logInfo(tag, msg + className)
}

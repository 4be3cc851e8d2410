/*
 * Packs several unrelated three-argument callbacks into one class and picks one with a when on
 * variant. Variant 0 and any value above 3 build composable row content and run it at once. The
 * three arguments are cast to RowScope, Composer and Int, and Unit is returned. Variants 1 to 3
 * read the arguments as an exception, a reason and an Int code. They log a failure message and
 * return a failed Result. Callers must pass arguments of the types their variant casts to, since a
 * non-null value of another type throws ClassCastException.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result

/**
 * Several small callbacks sharing one class; [variant] selects which one runs.
 * 0 and any other value: row content showing [text] with a progress indicator while [flag] is set.
 * 1 to 3: failure handlers for group setting updates, where [flag] is the new value and [text] the group.
 */
class ProgressLabel(
    val variant: Int,
    val text: String,
    val flag: Boolean
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (variant) {
            0 -> {
                // The text stays laid out at alpha 0 while flag is set, so the Box keeps the
                // text's size and the spinner appears in its place without the content changing
                // width.
                val content: @Composable RowScope.() -> Unit = {
                    Box(contentAlignment = Alignment.Center) {
                        Text(
                            text = text,
                            modifier = Modifier.alpha(if (flag) 0f else 1f),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        if (flag) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(20.dp),
                                color = colorResource(2131100802),
                                strokeWidth = 2.dp
                            )
                        }
                    }
                }
                // Runs the content at once with the caller's arguments, and Unit becomes invoke's
                // return value for this variant.
                invokeRowContent(content, p1, p2, p3)
                Unit
            }
            1 -> {
                // Any of the three arguments may be null, and a null prints as "null" in the
                // message.
                val exception = p1 as Exception?
                val reason = p2 as String?
                val message = "Failed to update group isChatEnabled:" + flag + ":" + text + ":" + (p3 as Int?) + ":" + reason
                // When no exception was passed, a new Exception carrying the message is logged
                // instead, while the returned failure still carries the original, possibly null,
                // exception.
                logError(LoggingTag.APP, exception ?: Exception(message), message)
                Result.failure<Nothing>(ErrorCode.Failed(message), exception)
            }
            2 -> {
                val exception = p1 as Exception?
                val reason = p2 as String?
                val message = "Failed to update group mysteryMode:" + flag + ":" + text + ":" + (p3 as Int?) + ":" + reason
                logError(LoggingTag.APP, exception ?: Exception(message), message)
                Result.failure<Nothing>(ErrorCode.Failed(message), exception)
            }
            3 -> {
                val exception = p1 as Exception?
                val reason = p2 as String?
                val message = "Failed to update group isTauntEnabled:" + flag + ":" + text + ":" + (p3 as Int?) + ":" + reason
                logError(LoggingTag.APP, exception ?: Exception(message), message)
                Result.failure<Nothing>(ErrorCode.Failed(message), exception)
            }
            else -> {
                // The spinner sits before the text, and the 10dp spacer is added only while flag
                // is set, so loading widens the row by 28dp (18dp spinner plus spacer) and shifts
                // the text right.
                val content: @Composable RowScope.() -> Unit = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (flag) {
                            CircularProgressIndicator(
                                modifier = Modifier.width(18.dp).height(18.dp),
                                color = colorResource(2131100802),
                                strokeWidth = 2.dp
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                        }
                        Text(
                            text = text,
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 18.sp
                        )
                    }
                }
                invokeRowContent(content, p1, p2, p3)
                Unit
            }
        }
    }

    // A composable lambda compiles to a function taking the receiver, the composer and the change flags.
    @Suppress("UNCHECKED_CAST")
    private fun invokeRowContent(content: @Composable RowScope.() -> Unit, scope: Any?, composer: Any?, changed: Any?) {
        (content as (RowScope, Composer, Int) -> Unit).invoke(scope as RowScope, composer as Composer, changed as Int)
    }
}

/*
 * Supplies composable bodies as a three-argument function object: invoke forwards the receiver,
 * composer and change flags into a composable lambda, and kind picks which body that lambda
 * renders. primary and aux are untyped, and each branch casts them to what it needs. The enabled
 * flag means something different in each branch: whether to pass image data, whether to show a
 * refresh icon, whether a submit is in progress, whether a placeholder stays on one line, or
 * whether to use locale number formatting. The branches cover an attachment image, a friend
 * interaction line, a security code panel, a text field placeholder and a history section header.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.history.AggregationMode
import com.daltedex.stepup.activities.history.HeaderKey
import com.daltedex.stepup.activities.history.HistorySection
import com.daltedex.stepup.activities.history.SectionHeader
import com.daltedex.stepup.activities.history.formatSteps
import com.daltedex.stepup.activities.ui.chat.AttachmentImage
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogDefaults
import com.daltedex.stepup.stepmodel.FriendInteraction
import com.daltedex.stepup.utlities.formatDateWithPatterns
import com.daltedex.stepup.utlities.getAppLocale
import java.io.Serializable
import java.text.NumberFormat
import java.time.format.TextStyle

/**
 * Composable content shared by several screens; [kind] selects which body runs.
 */
class ComposeBranchLambda(
    val kind: Int,
    val primary: Any?,
    val aux: Any?,
    val enabled: Boolean,
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Same fields in a different argument order, with aux typed Serializable and kind last.
     */
    constructor(primary: Any?, aux: Serializable?, enabled: Boolean, kind: Int) : this(kind, primary, aux, enabled)

    /**
     * Two strings always build the kind 3 text field decoration, with primary as the current field
     * text and aux as the placeholder.
     */
    constructor(primary: String, aux: String, enabled: Boolean) : this(3, primary, aux, enabled)

    // Runs the composable body below with the caller's composer.
    override fun invoke(receiver: Any?, composer: Composer, changed: Int) {
        // The composable lambda is cast to a plain function that takes the composer and change
        // flags, so its body runs within the caller's composition.
        @Suppress("UNCHECKED_CAST")
        (content as (Any?, Composer, Int) -> Unit).invoke(receiver, composer, changed)
    }

    /**
     * Declared after invoke but initialized during construction, so it is ready before any call.
     */
    private val content: @Composable (Any?) -> Unit = { receiver ->
        when (kind) {
            0 -> {
                val bm = primary as Bitmap?
                val data = aux as ByteArray?
                val fd = if (enabled) data else null
                AttachmentImage(bm, fd, ContentScale.Crop, Modifier.fillMaxSize())
            }

            1 -> {
                val icon = primary as FriendInteraction
                val fg = aux as Context
                // When enabled, a grey refresh icon precedes the present-tense message; when
                // disabled, the message is instead prefixed with the interaction's emoticon.
                if (enabled) {
                    Image(
                        imageVector = Icons.Filled.Refresh,
                        contentDescription = "Refresh Icon",
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(16.dp),
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.text_grey)),
                    )
                    Text(
                        text = icon.getMessagePresentTense(fg),
                        color = colorResource(
                            id = R.color.text_grey
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                } else {
                    // With emoticon E and message M the line reads "E M", clipped to one line with
                    // an ellipsis.
                    val full = "${icon.getEmoticon()} ${icon.getMessagePresentTense(fg)}"
                    Text(
                        text = full,
                        color = colorResource(id = R.color.text_grey),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val onSubmit = primary as () -> Unit
                val code = aux as String
                // While submitting is true the button is disabled and loses its black border; when
                // false it is clickable and outlined.
                val submitting = enabled
                Text(
                    text = stringResource(R.string.enter_security),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.darkbrown),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(R.string.group_code),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(id = R.color.darkbrown),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            colorResource(id = R.color.separator),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = code,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.dp),
                        color = colorResource(id = R.color.darkbrown),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal
                    )
                    // The icon follows the weighted code text, so a long code takes only the width
                    // left after the fixed 24 dp icon instead of pushing the icon off the row.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_security_verified),
                        contentDescription = "Verified",
                        tint = Color(0xFF2AA6B3),
                        modifier = Modifier.size(24.dp)
                    )
                }
                // Primary button
                Button(
                    onClick = onSubmit,
                    enabled = !submitting,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.application_red),
                        contentColor = colorResource(id = R.color.black),
                        disabledContentColor = colorResource(id = R.color.black),
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (!submitting)
                                Modifier.border(
                                    width = 1.dp,
                                    color = colorResource(id = R.color.black),
                                    shape = RoundedCornerShape(8.dp)
                                )
                            else Modifier
                        )
                ) {
                    // The button label reuses the heading's enter_security string.
                    Text(text = stringResource(R.string.enter_security))
                }
            }

            3 -> {
                val cd = primary as String
                val emptyLabel = aux as String
                val innerTextField = receiver as @Composable () -> Unit
                // enabled true keeps the placeholder to a single line; false lets it use as many
                // lines as its text needs.
                val isMultiLine = !enabled
                Box {
                    // Placeholder while the field is empty.
                    if (cd.isEmpty()) {
                        Text(
                            text = emptyLabel,
                            color = colorResource(id = ComposeAlertDialogDefaults.placeholderColorRes),
                            maxLines = if (isMultiLine) Int.MAX_VALUE else 1,
                            style = ComposeAlertDialogDefaults.placeholderTextStyle
                        )
                    }
                    // Drawn after the placeholder so the field is layered on top of it in the Box;
                    // the field is shown whether or not the text is empty.
                    innerTextField()
                }
            }

            else -> {
                val headerSection = primary as HistorySection
                val headerMode = aux as AggregationMode
                val locale = getAppLocale()
                val headerLabel = when (val key = headerSection.headerKey) {
                    // The label depends on the header key: a fixed string for this week, a
                    // pattern-formatted date, a short month with a two-digit year, or the plain
                    // year.
                    HeaderKey.ThisWeek ->
                        stringResource(id = R.string.history_header_this_week)
                    is HeaderKey.DateKey ->
                        formatDateWithPatterns(key.date, "d/M/yy", "M/d/yy")
                    is HeaderKey.MonthKey -> {
                        // Only the last two digits of the year are kept, zero padded: March 2024
                        // gives "Mar 24" in an English locale, and 2005 gives "05".
                        val ym = key.yearMonth
                        val mon = ym.month.getDisplayName(TextStyle.SHORT, locale)
                        val yy = (ym.year % 100).toString().padStart(2, '0')
                        "$mon $yy"
                    }
                    is HeaderKey.YearKey ->
                        key.year.toString()
                }
                val text = headerSection.totalSteps
                val days = headerSection.totalDays
                // Integer formatter for the app locale, used by the enabled total and by the
                // average.
                val formatter = NumberFormat.getIntegerInstance(getAppLocale())
                val value = when (headerMode) {
                    AggregationMode.ALL -> {
                        // enabled picks the locale integer format, for example 12345 becomes
                        // "12,345" in a US locale; otherwise formatSteps decides the text.
                        val formatted = if (enabled)
                            formatter.format(text)
                        else
                            formatSteps(text)
                        stringResource(
                            id = R.string.history_section_total_steps,
                            formatted
                        )
                    }
                    AggregationMode.AVERAGE -> {
                        // A zero day count yields 0 instead of dividing; 7000 steps over 7 days
                        // shows 1000.
                        val avg = if (days > 0) text / days else 0
                        stringResource(
                            id = R.string.history_section_avg_steps,
                            formatter.format(avg)
                        )
                    }
                }
                // The computed label and value are handed to SectionHeader for display.
                SectionHeader(headerLabel, value)
            }
        }
    }
}

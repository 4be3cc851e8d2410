/*
 * Compose pieces for the tracker connection flow: a full-width gray button, a screen wrapper that
 * builds an underlined link prompt from the tracker type and passes everything on to
 * TrackerInformationContent inside ThemedContent, and a centred spinner shown only while
 * showDialog is true.
 */
package com.daltedex.stepup.activities.ui.theme.composables.tracker

import android.text.Html
import android.text.TextUtils
import android.text.style.UnderlineSpan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.daltedex.stepup.R
import com.daltedex.stepup.activities.TrackerConnectAction
import com.daltedex.stepup.activities.ui.theme.ThemedContent
import com.daltedex.stepup.repositories.TrackerType
import unnamed.TrackerInformationContent

@Composable
fun TrackerButton(
    text: String,
    color: Color,
    icon: () -> Unit,
    bottomPadding: Dp,
) {
    // The icon lambda is what runs on click; the container colour comes from the grayDark resource
    // and the text colour from the color argument.
    Button(
        onClick = icon,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = bottomPadding),
        colors = ButtonDefaults.buttonColors().copy(containerColor = colorResource(id = R.color.grayDark)),
        content = {
            Text(
                color = color,
                text = text,
            )
        },
    )
}

@Composable
fun TrackerInformation(
    showDialog: Boolean,
    showCancelOption: Boolean,
    screenTitleText: String?,
    infoText: String,
    acceptText: String?,
    trackerType: TrackerType,
    onAccept: () -> Any,
    mode: TrackerConnectAction?,
    onMore: (() -> Any)?,
) {
    val context = LocalContext.current
    // The display name is cached per trackerType, so a new type recomputes it and, through the key
    // below, the prompt text as well.
    val appName = remember(trackerType) { trackerType.displayName }
    val supportText = trackerType.packageName
    // Link prompt with the tracker's app name underlined
    val textAnnotated = remember(appName) {
        // Escaping the name stops characters such as < or & in it from being read as HTML once it
        // is wrapped in <u> tags.
        val encoded = TextUtils.htmlEncode(appName)
        val spanned = Html.fromHtml(context.getString(R.string.trackerLinkPromptPlain) + " " + context.getString(R.string.trackerWearableAppManagerPhrase, "<u>$encoded</u>"), 0)
        buildAnnotatedString {
            // append copies only the characters of the Spanned, so each UnderlineSpan is added
            // back below as an underline SpanStyle over the same range; for example, a span from
            // 20 to 28 underlines characters 20 through 27.
            append(spanned)
            val spans = spanned.getSpans(0, spanned.length, UnderlineSpan::class.java)
            for (span in spans) {
                addStyle(
                    style = SpanStyle(textDecoration = TextDecoration.Underline),
                    start = spanned.getSpanStart(span),
                    end = spanned.getSpanEnd(span),
                )
            }
        }
    }
    ThemedContent {
        // Null arguments become defaults here: a missing title becomes an empty string, a null
        // mode an empty lambda and a null onMore a no-op, and onAccept's return value is
        // discarded.
        TrackerInformationContent(
            showDialog,
            screenTitleText.orEmpty(),
            infoText,
            acceptText,
            { onAccept() },
            supportText,
            context,
            textAnnotated,
            showCancelOption,
            appName,
            mode ?: {},
            { onMore?.invoke() },
        )
    }
}

@Composable
fun LoadingIndicator(showDialog: Boolean, modifier: Modifier = Modifier) {
    // When showDialog is false nothing is emitted; otherwise a full-size Box centres a 37 dp
    // spinner with a 3 dp stroke, and the caller's modifier applies to the spinner, not to the
    // Box.
    if(showDialog) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = modifier.size(37.dp),
                color = colorResource(R.color.highlightBlue),
                strokeWidth = 3.dp,
            )
        }
    }
}

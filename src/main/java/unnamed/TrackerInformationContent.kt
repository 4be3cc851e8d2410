/*
 * Draws a full-screen pink panel in two parts: a scrollable column of white text above, and a
 * column of one or two TrackerButtons below. The showTitle flag picks between two layouts. With
 * showTitle true, the panel shows the title, the plan line and the annotated text, then a single
 * white button. With showTitle false, it shows only the subtitle, then an orange subscribe button,
 * plus a preview button when showSecondaryButton is set. Click callbacks are passed straight
 * through to the text and button modifiers.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R
import com.daltedex.stepup.utlities.openApp
import com.daltedex.stepup.activities.ui.theme.composables.tracker.TrackerButton

/**
 * showSecondaryButton only takes effect when showTitle is false. The context parameter is used
 * only for openApp, while the strings are read through LocalContext.
 */
@Composable
fun TrackerInformationContent(
    showTitle: Boolean,
    title: String,
    subtitle: String,
    actionText: String?,
    onActionClick: () -> Unit,
    linkText: String?,
    context: Context,
    annotatedText: AnnotatedString,
    showSecondaryButton: Boolean,
    planName: String,
    icon: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.stepup_pink))
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this column all the height the button column leaves free, so long text
        // scrolls here while the buttons stay at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (showTitle) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    color = colorResource(R.color.white),
                    style = MaterialTheme.typography.titleMedium
                )
            }
            Text(
                text = subtitle,
                modifier = Modifier
                    .padding(top = 30.dp)
                    .fillMaxWidth(),
                color = colorResource(R.color.white),
                style = MaterialTheme.typography.titleMedium
            )

            // Both lines need showTitle, so with showTitle false the panel ignores actionText,
            // linkText, annotatedText and onActionClick. The isNullOrBlank check also lets
            // actionText pass as a non-null format argument.
            if (showTitle && !actionText.isNullOrBlank()) {
                Text(
                    text = LocalContext.current.getString(R.string.tracker_plan_title_format, actionText),
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .clickable(onClick = onActionClick),
                    color = colorResource(R.color.stepup_white),
                    fontSize = 18.sp,
                    style = MaterialTheme.typography.titleMedium
                )
                // With a null linkText the annotated text renders without a click handler; a click
                // opens the app whose package linkText names.
                Text(
                    text = annotatedText,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .then(
                            if (linkText != null) Modifier.clickable(
                                onClick = { context.openApp(linkText) }
                            ) else Modifier),
                    color = colorResource(R.color.white),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The secondary button is only shown without the title and when requested
            val isAlertPopup = !showTitle && showSecondaryButton
            // The chosen format string receives planName as its argument in both branches. Only
            // the resource differs: alert-positive when the title is shown, subscribe otherwise.
            val primaryButtonText = when {
                showTitle -> LocalContext.current.getString(R.string.tracker_alert_positive_format, planName)
                else -> LocalContext.current.getString(R.string.tracker_button_subscribe, planName)
            }
            // White pairs with the alert-positive text and orange with the subscribe text, so this
            // must stay in step with the when above.
            val primaryButtonColor = if (showTitle) Color.White else colorResource(R.color.stepup_orange)

            // With showTitle false and showSecondaryButton true, this button gets 0dp and the
            // preview button below gets 40dp. In every other case this button is alone and takes
            // the 40dp bottom gap itself.
            TrackerButton(
                text = primaryButtonText,
                color = primaryButtonColor,
                icon = icon,
                bottomPadding = if (isAlertPopup) 0.dp else 40.dp
            )

            if (isAlertPopup) {
                // onSecondaryClick is handed over as this button's icon argument, just as icon is
                // for the primary button.
                TrackerButton(
                    text = stringResource(R.string.tracker_button_preview),
                    color = colorResource(R.color.stepup_orange),
                    icon = onSecondaryClick,
                    bottomPadding = 40.dp
                )
            }
        }
    }
}

/*
 * Holds the shared sizes, text styles and color resource ids used to build the alert dialog and
 * its content. The spacing, padding and size values are plain Float numbers with no unit attached,
 * while the text styles already carry sp and em units.
 */
package com.daltedex.stepup.base.adapters.ui

import androidx.annotation.ColorRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R

object ComposeAlertDialogDefaults {

    val iconSize = 29f
    val titleSpacing = 7f
    val messageSpacing = 20f
    val buttonSpacing = 20f

    /**
     * A corner radius of zero gives the dialog square corners.
     */
    val dialogShape = RoundedCornerShape(0.dp)
    val dialogEdgePadding = 16f
    val dialogTopPadding = 12f
    val dialogBottomPadding = 8f
    val dialogInnerPadding = 8f

    val titleTextStyle = TextStyle(fontSize = 17.sp, lineHeight = 22.sp)
    /**
     * Letter spacing in em scales with font size: 0.2em at 15sp is 3sp between letters.
     */
    val messageTextStyle =
        TextStyle(fontSize = 15.sp, lineHeight = 20.sp, letterSpacing = 0.2.em)

    val buttonTextStyle = TextStyle(fontSize = 14.sp, lineHeight = 17.sp)
    /**
     * Larger and medium weight for confirm text; 0.1em at 17sp gives 1.7sp letter spacing.
     */
    val confirmTextStyle =
        TextStyle(
            fontSize = 17.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp,
            letterSpacing = 0.1.em
        )

    val buttonIconSpacing = 6f

    val dividerThickness = 0.5f
    val buttonMinWidth = 72f
    val contentSpacing = 8f
    val buttonMinHeight = 48f

    val elementSpacing = 5f

    /** The gap under a title that has no message below it. */
    val titleOnlySpacing = 20f
    /** The fixed height of a multi-line text field. */
    val textFieldHeight = 96f
    val contentVerticalSpacing = 10f
    val textFieldTextStyle = TextStyle(fontSize = 15.sp, lineHeight = 20.sp)

    @ColorRes
    val titleColorRes = R.color.text_primary
    val messageColorRes = R.color.text_primary
    val dismissColorRes = R.color.text_primary
    val buttonColorRes = R.color.action_perform_alert_button
    /**
     * The cancel color is the default for both buttons in ComposeAlertDialogVo and for
     * DialogContentButtonVo; buttonColorRes and positiveButtonColorRes both hold the perform
     * color.
     */
    val defaultButtonColorRes = R.color.action_cancel_alert_button
    val positiveButtonColorRes = R.color.action_perform_alert_button
}

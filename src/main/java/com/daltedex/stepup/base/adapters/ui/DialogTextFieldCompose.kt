/*
 * Draws a bordered text field for dialogs. It is built directly on BasicTextField, so all of its
 * decoration is supplied here. The caller owns the text and receives every edit through
 * onValueChange. The label acts as a placeholder that shows only while the text is empty.
 * Single-line fields size to their content and center the text vertically, while multi-line fields
 * get a fixed height from ComposeAlertDialogDefaults and top-align the text.
 */
package com.daltedex.stepup.base.adapters.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.daltedex.stepup.R

@Composable
fun DialogTextField(
    text: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    singleLine: Boolean = false,
) {
    val textColor = colorResource(R.color.brutal_ink)
    val textStyle = ComposeAlertDialogDefaults.textFieldTextStyle.copy(
        color = textColor,
    )

    // The cursor uses the same ink color as the text.
    val cursorBrush = SolidColor(textColor)

    // Background and border are applied before the final padding, so that padding insets the text
    // inside the border rather than around it.
    BasicTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier
            .padding(horizontal = 0.dp)
            .fillMaxWidth()
            // Multi-line fields get a fixed height
            .then(if (singleLine) Modifier else Modifier.height(ComposeAlertDialogDefaults.textFieldHeight.dp))
            .background(
                color = colorResource(ComposeAlertDialogDefaults.titleColorRes),
                shape = RoundedCornerShape(ComposeAlertDialogDefaults.elementSpacing)
            )
            .border(
                width = ComposeAlertDialogDefaults.dividerThickness.dp,
                color = colorResource(ComposeAlertDialogDefaults.messageColorRes),
                shape = RoundedCornerShape(ComposeAlertDialogDefaults.elementSpacing)
            )
            .padding(
                horizontal = ComposeAlertDialogDefaults.contentSpacing.dp,
                vertical = ComposeAlertDialogDefaults.contentVerticalSpacing.dp
            ),
        textStyle = textStyle,
        singleLine = singleLine,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            Box(contentAlignment = if (singleLine) Alignment.CenterStart else Alignment.TopStart) {
                // Hint shown while the field is empty
                if (text.isEmpty()) {
                    // The hint uses default Text styling, not textStyle.
                    Text(text = label)
                }
                // The inner field is drawn in the same Box as the hint, so it stays present and
                // can take focus and input while the hint is visible.
                innerTextField()
            }
        }
    )
}

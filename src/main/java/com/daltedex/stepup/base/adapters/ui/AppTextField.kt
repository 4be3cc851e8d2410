/*
 * Draws a bordered text input: a Box gives a 1dp outline in the outline color with 12dp rounded
 * corners and 2dp of inner spacing, a CompositionLocalProvider supplies the app's text selection
 * colors, and the field itself is drawn by AppTextFieldContent.
 */
package com.daltedex.stepup.base.adapters.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.ui.theme.textSelectionColors
import unnamed.AppTextFieldContent

/**
 * minLines, fontSize and modifier have no defaults; maxLines defaults to 5 and both height-line
 * counts default to 1.
 */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    minLines: Int,
    maxLines: Int = 5,
    fontSize: TextUnit,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    enabled: Boolean = true,
    minHeightLines: Int = 1,
    maxHeightLines: Int = 1,
    modifier: Modifier,
) {
    Box(
        modifier =
            modifier.border(
                width = 1f.dp,
                color = colorResource(R.color.colorOutline),
                shape = RoundedCornerShape(12f.dp),
            ).padding(2f.dp)
    ) {
        // The selection colors apply only inside this provider, that is, to this field's content.
        CompositionLocalProvider(
            LocalTextSelectionColors provides textSelectionColors()
        ) {
            // Arguments are positional, and maxLines is passed before minLines and maxHeightLines
            // before minHeightLines; if either signature is reordered, the values swap without any
            // compile error.
            AppTextFieldContent(
                fontSize,
                fontFamily,
                maxLines,
                minLines,
                value,
                onValueChange,
                enabled,
                maxHeightLines,
                minHeightLines,
                placeholder,
                fontWeight,
            )
        }
    }
}

package com.daltedex.stepup.activities.ui.chat

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Sizes shared by the KLIPY GIF picker sheet and its grid. */
object KlipyPickerDefaults {
    val cornerRadius = 8.dp
    val chipHeight = 32.dp
    val chipCornerRadius = 16.dp
    val chipFontSize = 13.sp
    val searchFontSize = 16.sp
    val messageFontSize = 14.sp
    val messageHorizontalPadding = 24.dp
    val messageTopPadding = 32.dp
    val sheetTopPadding = 8.dp
    val spinnerSize = 32.dp
    val spinnerTopPadding = 24.dp
    val minItemHeight = 60.dp
}

/*
 * Supplies one shared row-content lambda that draws a bold 18sp resource string.
 */
package com.daltedex.stepup.activities.emailauth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Differs from the prompt-dialog row lambdas only in the bold weight and the string.
 */
val `lambda$1754369008`: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(2131887348),
        color = colorResource(2131099681),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

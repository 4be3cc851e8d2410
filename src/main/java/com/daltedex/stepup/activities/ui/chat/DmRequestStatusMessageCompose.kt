/*
 * Shows a single status line for the DM request bar as 17 sp text in the headlines color, inset 30
 * dp on every side.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R

@Composable
fun DmRequestStatusMessage(text: String) {
    // Full width plus TextAlign.Center keeps the message centered in the bar whatever its length.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp, vertical = 30.dp),
        color = colorResource(R.color.headlines),
        fontSize = 17.sp,
        textAlign = TextAlign.Center
    )
}

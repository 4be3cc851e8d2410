/*
 * Draws a "..." pill button centred in a full-width row, calling onClick when tapped.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R

@Composable
fun ThreeDotsButton(
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {

        Box(
            modifier = Modifier
                .clip(CircleShape)
                .widthIn(min = 50.dp)
                .heightIn(min = 24.dp)
                .clickable { onClick() }
                .background(colorResource(R.color.bg_container)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "...",
                modifier = Modifier.heightIn(min = 24.dp),
                color = colorResource(R.color.main_text),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/*
 * Lays out a plan button's content in one row: the bold price line, with an optional dimmed
 * subtitle stacked under it, and a savings tag at the end. The text column takes the row's
 * leftover width, so the tag keeps its own size at the right edge.
 */
package com.daltedex.stepup.fragments.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.fragments.subscription.SubscriptionTypes

/**
 * A plan button's content: the price line, the optional subtitle under it and, when positive, the
 * savings percentage at the end.
 */
@Composable
fun SubscriptionMenuOrButtonContent(
    type: SubscriptionTypes,
    progress: Int,
    primary: String,
    subtitle: String?,
    contentColor: Color,
) {
    Row(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this column every bit of width the tag does not use, which pushes the
        // tag to the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = primary, color = contentColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            if (!subtitle.isNullOrEmpty()) {
                // The subtitle uses the same color at 70% alpha, so it reads as secondary on any
                // button color.
                Text(text = subtitle, color = contentColor.copy(alpha = 0.7f), fontSize = 12.sp)
            }
        }
        // Zero or negative progress shows no tag; progress 20 renders as "-20%".
        if (progress > 0) {
            Text(text = "-$progress%", color = contentColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
    }
}

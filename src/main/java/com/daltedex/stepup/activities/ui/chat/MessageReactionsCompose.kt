/*
 * Holds the fixed list of quick-reaction emojis that the overlay's picker offers, plus a small
 * pill that shows up to three entries and a count. The pill takes a list, the current user id and
 * a count from the caller. Taps go out through onClick.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R

/**
 * Both the overlay's picker and this summary use this list, and its order is the order of the
 * picker cells.
 */
val reactionEmojis = listOf("👍", "❤️", "😂", "😮", "😢", "🙏")

@Composable
fun ReactionSummary(reactions: List<String>, currentUserId: String?, count: Int, onClick: () -> Unit) {
    // Moves the current user's entry to the end before taking the first three
    val showEmojis = if (currentUserId != null && reactions.contains(currentUserId)) {
        (reactions.filter { it != currentUserId } + currentUserId).take(3)
    } else {
        // Without the current user in the list, the first three entries stay in their given order.
        reactions.take(3)
    }

    Row(
        modifier = Modifier
            .border(0.5.dp, colorResource(R.color.radio_stroke_card), RoundedCornerShape(16.dp))
            .background(colorResource(R.color.radio_bg_raised), RoundedCornerShape(16.dp))
            .clickable { onClick() }
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        showEmojis.forEach { emoji ->
            Text(text = emoji, fontSize = 12.sp)
        }
        // The number appears only for counts above one: a count of 1 shows just the entries, and a
        // count of 5 shows them followed by "5".
        if (count > 1) {
            Text(
                text = "$count",
                fontSize = 11.sp,
                color = colorResource(R.color.radio_text_secondary)
            )
        }
    }
}

package com.daltedex.stepup.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.daltedex.stepup.stepmodel.FriendInteraction

/**
 * The row on the stats with one button per interaction (cheer, nudge, taunt), each with its
 * emoticon; a tap hands the interaction on.
 */
@Composable
fun StatsCheerTauntBar(modifier: Modifier = Modifier, onInteraction: (FriendInteraction) -> Unit) {
    val context = LocalContext.current
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        FriendInteraction.values().forEach { interaction ->
            TextButton(onClick = { onInteraction(interaction) }) {
                Text("${interaction.emoticon} ${interaction.getMessagePresentTense(context)}")
            }
        }
    }
}

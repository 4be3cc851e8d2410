/*
 * Draws one full-width tappable row per action, with each row's onClick taken from the action and
 * its title color from isDestructive. A thin, faded divider sits between neighbouring rows.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R

/**
 * Renders the message context-menu action list: primary actions in the label color, destructive actions in red,
 * 17sp text, with separators between rows. Actions are shown in the order given.
 */
@Composable
internal fun MessageContextActionsContent(actions: List<MessageContextAction>) {
    Column(horizontalAlignment = Alignment.Start) {
        // The index is used only to tell whether a row is the last one.
        actions.forEachIndexed { index, action ->
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable(onClick = action.onClick)
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = action.title,
                    color =
                        if (action.isDestructive) {
                            colorResource(id = R.color.systemRed)
                        } else {
                            colorResource(id = R.color.labelColor)
                        },
                    fontSize = 17.sp,
                )
            }
            // With a single action no divider is drawn; an empty list gives an empty Column.
            if (index != actions.lastIndex) {
                HorizontalDivider(
                    thickness = 0.5.dp,
                    color = colorResource(id = R.color.separator).copy(alpha = 0.4f),
                )
            }
        }
    }
}

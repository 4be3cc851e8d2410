/*
 * Emits optional icon buttons for a group chat top bar into the caller's layout scope, in the
 * order close, info, then the leading slot. Each button appears only when its flag is set and
 * forwards its click to a lambda from the caller. The leading slot holds either a single action
 * button or an overflow button with a popup menu. The caller owns whether the popup is open,
 * through showOverflow, onMore and onDismissMenu.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo
import com.daltedex.stepup.base.adapters.ui.StepUpPopupMenu

@Composable
fun GroupChatActions(
    showLeading: Boolean,
    showTrailing: Boolean,
    showOverflow: Boolean,
    showInfo: Boolean,
    showClose: Boolean,
    onInfo: () -> Unit,
    onMore: () -> Unit,
    onAction: () -> Unit,
    onDismissMenu: () -> Unit,
    onSelected: (Int) -> Unit,
    onClose: () -> Unit
) {
    if (showClose)
        IconButton(onClick = onClose) {
            Icon(
                Icons.Filled.Close,
                contentDescription = "Localized description"
            )
        }

    if (showInfo) IconButton(onClick = onInfo) {
        Icon(
            imageVector = Icons.Default.Info, contentDescription = null
        )
    }


    // Nothing in the leading slot is drawn unless showLeading is true. showTrailing then chooses
    // between the single action button and the overflow menu, and showOverflow matters only for
    // the menu.
    if (showLeading) {
        if (showTrailing) {
            // onAction fires from this drawable icon, which is shown instead of the overflow
            // button.
            IconButton(onClick = onAction) {
                Icon(
                    painterResource(id = R.drawable.rap_beat),
                    contentDescription = "Localized description"
                )
            }
        } else
            Box {
                // The Box anchors the popup to this button. Tapping it only calls onMore, so the
                // caller must set showOverflow to true before the menu appears.
                IconButton(onClick = onMore) { Icon(Icons.Filled.MoreVert, contentDescription = "Localized description") }

                // onSelected gets the item's position: 0 mutes for an hour, 1 a day, 2 a week, 3
                // for ever, so reordering items changes what callers receive. remember(onSelected)
                // keeps each lambda the same across recompositions until onSelected changes.
                if (showOverflow) StepUpPopupMenu(
                    stringResource(R.string.chat_group_menu_title),
                    listOf(
                        DialogContentButtonVo(stringResource(R.string.chat_group_menu_share),
                            remember(onSelected) { { onSelected(0) } }
                        ),
                        DialogContentButtonVo(stringResource(R.string.chat_group_menu_change_settings),
                            remember(onSelected) { { onSelected(1) } }
                        ),
                        DialogContentButtonVo(stringResource(R.string.chat_group_menu_edit),
                            remember(onSelected) { { onSelected(2) } }
                        ),
                        DialogContentButtonVo(stringResource(R.string.chat_group_menu_leave),
                            remember(onSelected) { { onSelected(3) } }
                        )
                    ),
                    onDismissMenu
                )
            }
    }
}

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
import com.daltedex.stepup.stepmodel.MuteOption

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
    onSelected: (MuteOption) -> Unit,
    onClose: () -> Unit
) {
    // Icons appear in the order they are emitted: close, info, then the leading action or menu.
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


    // showTrailing only counts when showLeading is true; it shows the single action icon in place
    // of the overflow menu.
    if (showLeading) {
        if (showTrailing) {
            IconButton(onClick = onAction) {
                Icon(
                    painterResource(id = R.drawable.rap_beat),
                    contentDescription = "Localized description"
                )
            }
        } else
            Box {
                // The Box anchors the popup menu to the MoreVert button.
                IconButton(onClick = onMore) { Icon(Icons.Filled.MoreVert, contentDescription = "Localized description") }

                // Each item hands its mute duration to onSelected. remember(onSelected) keeps each
                // lambda the same across recompositions until onSelected changes.
                if (showOverflow) StepUpPopupMenu(
                    stringResource(R.string.chat_group_menu_title),
                    listOf(
                        DialogContentButtonVo(stringResource(R.string.chat_mute_hour),
                            remember(onSelected) { { onSelected(MuteOption.HOUR) } }
                        ),
                        DialogContentButtonVo(stringResource(R.string.chat_mute_day),
                            remember(onSelected) { { onSelected(MuteOption.DAY) } }
                        ),
                        DialogContentButtonVo(stringResource(R.string.chat_mute_week),
                            remember(onSelected) { { onSelected(MuteOption.WEEK) } }
                        ),
                        DialogContentButtonVo(stringResource(R.string.chat_mute_forever),
                            remember(onSelected) { { onSelected(MuteOption.FOREVER) } }
                        )
                    ),
                    onDismissMenu
                )
            }
    }
}

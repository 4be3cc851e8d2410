/*
 * Shows an incoming direct-message request: a centered title naming the sender, an optional
 * collapsible list of shared groups, decline and accept buttons, and a block link. Every action
 * goes to a caller callback. isLoading is passed to both brand buttons and also disables the block
 * button. MutualGroupsSection keeps its own open/closed flag and reports a tapped group by its id.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R
import com.daltedex.stepup.base.compose.BrandLoadingButton
import com.daltedex.stepup.stepmodel.message.dm.DMMutualGroups

/**
 * A DM request from [userName]: the groups in common (a list that opens on tap, open at first when
 * [isDropdownOnDefault]), accept and decline, and block.
 */
@Composable
fun AcceptRequestScreen(
    userName: String,
    mutualGroups: DMMutualGroups?,
    isLoading: Boolean,
    onAcceptClick: () -> Unit,
    onDeclineClick: () -> Unit,
    onBlockClick: () -> Unit,
    onGroupClick: (String) -> Unit,
    isDropdownOnDefault: Boolean = true,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = stringResource(R.string.dm_request_received_title, userName),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.app_text_primary),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        // The section is skipped for null groups or a count of zero. count drives both this check
        // and the header text, while the rows listed come from groups.
        if (mutualGroups != null && mutualGroups.count > 0) {
            MutualGroupsSection(mutualGroups, onGroupClick, isDropdownOnDefault)
        }
        // Both buttons get weight 1, so they split the row evenly, with decline on the start side.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            BrandLoadingButton(stringResource(R.string.dm_request_decline), isLoading, onDeclineClick, Modifier.weight(1f), 44f)
            BrandLoadingButton(stringResource(R.string.dm_request_accept), isLoading, onAcceptClick, Modifier.weight(1f), 44f)
        }
        TextButton(onClick = onBlockClick, enabled = !isLoading, modifier = Modifier.align(Alignment.CenterHorizontally)) {
            Text(stringResource(R.string.action_block), color = colorResource(R.color.app_text_secondary))
        }
    }
}

@Composable
fun MutualGroupsSection(mutualGroups: DMMutualGroups, onGroupClick: (String) -> Unit, isOpenAtFirst: Boolean = true) {
    // remember has no keys, so a later change of isOpenAtFirst does not open or close a list
    // already shown; only taps on the header change it.
    val open = remember { mutableStateOf(isOpenAtFirst) }
    // The header is also the toggle. For example, a list shown open by default hides all its group
    // rows after one tap.
    Text(
        text = stringResource(R.string.dm_request_mutual_groups, mutualGroups.count),
        modifier = Modifier.fillMaxWidth().clickable { open.value = !open.value }.padding(vertical = 4.dp),
        color = colorResource(R.color.app_text_secondary),
        fontSize = 14.sp,
    )
    if (open.value) {
        // Each row passes the group's id, not its name, to onGroupClick.
        mutualGroups.groups.forEach { group ->
            Text(
                text = group.name,
                modifier = Modifier.fillMaxWidth().clickable { onGroupClick(group.id) }.padding(start = 12.dp, top = 4.dp, bottom = 4.dp),
                color = colorResource(R.color.app_text_primary),
                fontSize = 14.sp,
            )
        }
    }
}

/*
 * Fetches banned people once when this effect enters composition, and recompositions do not repeat
 * it.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun GroupChatActivity.FetchBannedPeopleEffect() {
    LaunchedEffect(Unit) {
        viewModel.fetchBannedPeople()
    }
}

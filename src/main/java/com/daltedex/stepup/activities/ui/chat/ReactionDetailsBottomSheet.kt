/*
 * Shows a modal bottom sheet of the users who reacted, with one chip per emoji above a list that
 * the chips filter. The sheet owns the selected-emoji state and hands that same MutableState to
 * the chips content. A chip tap writes the state, and the next recomposition refilters the users.
 * A keyed effect repairs the selection when the sections change. The rows are drawn through
 * ReactionItemsContentLambda.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailVo
import com.daltedex.stepup.fragments.chatuimodel.ReactionUserDetails

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReactionDetailsBottomSheet(
    vo: ReactionDetailVo,
    selectedKey: String,
    onDismiss: () -> Unit,
    onClearSelection: () -> Unit,
) {
    // Kept as a MutableState object, not only a delegated var, so the chips content can be given
    // it and write to it directly.
    val selectedSectionState = remember { mutableStateOf<String?>(null) }
    var selectedSection by selectedSectionState

    // A selected section that no longer exists shows no users; no selection shows everyone.
    val filteredReactedUsersList = selectedSection?.let { ref ->
        vo.sections.find { it.emoji == ref }?.reactedUsersList ?: emptyList()
    } ?: vo.sections.flatMap { it.reactedUsersList }

    // Falls back to the first section when the selected one is gone from the sections.
    LaunchedEffect(vo.sections) {
        // Runs only when vo.sections changes. A null selection needs no repair, since null already
        // means all users.
        if (selectedSection != null) {
            if (!vo.sections.any { it.emoji == selectedSection }) {
                // Example: 👍 is selected and the new sections are only 😀 and 🎉, so the selection
                // moves to 😀. If no sections remain, it becomes null.
                selectedSection = vo.sections.firstOrNull()?.emoji
            }
        }
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = colorResource(R.color.app_surface),
    ) {
        // selectedKey ends up as the label shown in place of the current user's name, and
        // onClearSelection becomes the tap action on that user's row.
        ReactionDetailChipsContent(
            reactionDetail = vo,
            users = filteredReactedUsersList,
            selectedKey = selectedKey,
            onClearSelection = onClearSelection,
            selectedSectionState = selectedSectionState,
        )
    }
}

/** One chip per emoji with its count over the list of users of the selected one (all when none). */
@Composable
private fun ReactionDetailChipsContent(
    reactionDetail: ReactionDetailVo,
    users: List<ReactionUserDetails>,
    selectedKey: String,
    onClearSelection: () -> Unit,
    selectedSectionState: MutableState<String?>,
) {
    Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        reactionDetail.sections.forEach { section ->
            val selected = selectedSectionState.value == section.emoji
            // The label is the emoji then the user count. Tapping the selected chip sets null,
            // back to all users, and tapping any other chip selects it.
            Text(
                text = "${section.emoji} ${section.reactedUsersList.size}",
                modifier = Modifier
                    .padding(end = 8.dp)
                    .clickable { selectedSectionState.value = if (selected) null else section.emoji }
                    .padding(8.dp),
                color = colorResource(if (selected) R.color.app_text_primary else R.color.app_text_secondary),
            )
        }
    }
    // rows is built from the same users list that sizes the LazyColumn, so every index it receives
    // is in range.
    val rows = ReactionItemsContentLambda(users, selectedKey, onClearSelection)
    LazyColumn {
        items(users.size) { index -> rows.invoke(this, index) }
    }
}

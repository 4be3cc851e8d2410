/*
 * Shows the reaction details: a total count across all emoji sections, a horizontally scrolling
 * row of filter chips (one for All plus one per section), and a list of the users who reacted.
 * Tapping a chip writes its emoji, or null for All, into selectedSectionState, and that state
 * alone decides which chip is drawn as selected. The user list draws only the users and
 * selectedKey it is given; this function does not filter them by the chip state.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailVo
import com.daltedex.stepup.fragments.chatuimodel.ReactionUserDetails

/**
 * A null value in selectedSectionState means All is selected. Each emoji and userId pair in users
 * has to be unique, because LazyColumn item keys must not repeat.
 */
@Composable
fun ColumnScope.ReactionDetailChipsContent(
    reactionDetail: ReactionDetailVo,
    users: List<ReactionUserDetails>,
    selectedKey: String,
    onClearSelection: () -> Unit,
    selectedSectionState: MutableState<String?>
) {
    // The sheet has a fixed width of 400 dp with 24 dp of bottom padding.
    Column(
        modifier = Modifier
            .width(400.dp)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Counts users in every section, e.g. sections with 3 and 2 users give 5; an empty
        // sections list gives 0.
        val totalReactions = reactionDetail.sections.sumOf { it.reactedUsersList.size }
        Text(
            text = stringResource(R.string.total_reactions, totalReactions),
            Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
            style = MaterialTheme.typography.g,
            color = colorResource(R.color.white)
        )
        // Add a horizontal scrollable row for sections
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Chip for "All" to show all sections combined
            val shape = RoundedCornerShape(15.dp)
            // This half-dp border is drawn only on chips that are not selected.
            val border = BorderStroke(.5.dp, color = colorResource(R.color.chip_border))
            val overlayColor = colorResource(R.color.chip_selected_background)

            // A selected chip uses the overlay color at 20 percent alpha for its container and at
            // full strength for its label and icon.
            val chipColors = FilterChipDefaults.filterChipColors(
                selectedContainerColor = overlayColor.copy(alpha = .2f),
                selectedLabelColor = overlayColor,
                selectedLeadingIconColor = overlayColor
            )

            // All counts as selected exactly when no emoji is stored.
            val isAllSelected = selectedSectionState.value == null

            FilterChip(
                selected = isAllSelected,
                onClick = { selectedSectionState.value = null },
                label = {
                    Text(
                        text = stringResource(R.string.all),
                        color = if (isAllSelected) overlayColor else Color.Unspecified
                    )
                },
                leadingIcon = {
                    if (isAllSelected) {
                        // The check icon appears only on the All chip while it is selected;
                        // section chips have no leading icon.
                        Icon(Icons.Filled.Done, contentDescription = null, tint = overlayColor)
                    }
                },
                shape = shape,
                colors = chipColors,
                border = if (selectedSectionState.value == null) null else border
            )

            for (section in reactionDetail.sections) {
                // Sections are matched by emoji text, so two sections with the same emoji would
                // both appear selected.
                val isSelected = selectedSectionState.value == section.emoji
                val filterChipBorder = if (isSelected) null else border

                FilterChip(
                    selected = isSelected,
                    onClick = {
                        selectedSectionState.value = section.emoji
                    },
                    label = {
                        Text(
                            text = section.emoji + " " + section.reactedUsersList.size,
                            color = if (isSelected) overlayColor else Color.Unspecified
                        )
                    },
                    shape = shape,
                    colors = chipColors,
                    border = filterChipBorder
                )
            }
        }
        // weight(1f) gives the list the height left over below the chips, and the nested scroll
        // interop connection lets its scrolling cooperate with an enclosing View-based scroll
        // parent.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .nestedScroll(rememberNestedScrollInteropConnection())
        ) {
            // shouldHideReactionInfo is true only when every user in the list has the selected
            // emoji, e.g. all "👍" with selectedKey "👍"; one other emoji makes it false for every
            // card.
            items(
                users,
                key = { it.emoji + "-" + it.userId }
            ) { currUser ->
                ReactionListCard(
                    reaction = currUser,
                    selectedSectionKey = selectedKey,
                    shouldHideReactionInfo = users.all { it.emoji == selectedKey },
                    onXClicked = onClearSelection
                )
            }
        }
    }
}

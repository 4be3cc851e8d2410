/*
 * Shows each hidden friend as a row with a dropdown for picking how that friend should now be
 * treated, plus a confirm button at the bottom. Rows come from state.rows, and a pick in any row
 * is passed upward through onChoice with that row's person and the chosen value. The row's label
 * changes only once the caller supplies new state. While state.isUpdating is true, every dropdown
 * is disabled and the confirm button shows its loading form. migrationScreen wraps this content in
 * the titled scaffold.
 */
package com.daltedex.stepup.activities.hiddenfriendsmigration

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.AppScaffold
import com.daltedex.stepup.base.compose.AppDivider
import com.daltedex.stepup.base.compose.BrandLoadingButton
import com.daltedex.stepup.stepmodel.friends.HiddenPerson
import com.daltedex.stepup.stepmodel.friends.HideMigrationChoice

/** Sample rows for previews of the migration list. */
internal val rows = listOf(
    HiddenFriendsMigrationRowVo(
        person = HiddenPerson("1", "google", "Alex", "Sample", true),
        choice = HideMigrationChoice.UNFRIEND,
    ),
    HiddenFriendsMigrationRowVo(
        person = HiddenPerson("2", "facebook", "Sam", "Example", false),
        choice = HideMigrationChoice.BLOCK,
    ),
    HiddenFriendsMigrationRowVo(
        person = HiddenPerson("100010403146400", "bot", "Lazy", "Bot", true),
        choice = HideMigrationChoice.HIDE,
    ),
)

/**
 * Content of the hidden-friends migration screen: one row per hidden friend, each letting
 * the user pick how that friend should now be treated, followed by a confirm button.
 */
@Composable
internal fun HiddenFriendsMigrationContentCompose(
    state: HiddenFriendsMigrationUIState,
    onChoice: (HiddenPerson, HideMigrationChoice) -> Unit,
    onConfirm: () -> Unit,
) {
    // The list is weighted to take all height the button leaves over, so the button stays pinned
    // below the list however many rows there are.
    Column(modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // Keying by person.id keeps each row's remembered menu state with the same person when
            // rows change; Compose rejects duplicate keys, so ids must be unique within the list.
            items(state.rows, key = { it.person.id }) { row ->
                migrationRow(
                    row = row,
                    enabled = !state.isUpdating,
                    onSelectChoice = { onChoice(row.person, it) },
                )
                // A divider follows every row, the last one included.
                AppDivider(Modifier.padding(horizontal = 20.dp))
            }
        }
        // The button only reports clicks through onConfirm; gathering the picked choices is left
        // to the caller.
        BrandLoadingButton(
            label = stringResource(R.string.migration_hide_confirm),
            loading = state.isUpdating,
            onClick = onConfirm,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
        )
    }
}

/** One row: the friend's name and a dropdown for the hide choice. */
@Composable
private fun migrationRow(
    row: HiddenFriendsMigrationRowVo,
    enabled: Boolean,
    onSelectChoice: (HideMigrationChoice) -> Unit,
) {
    // This flag is kept per row and survives recomposition, but not recreation, because it uses
    // remember rather than rememberSaveable.
    var showMenu by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp)
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the name whatever width the choice picker leaves, and one line with an
        // ellipsis keeps long names from pushing the picker off the row.
        Text(
            text = row.person.fullName,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.colorText),
            fontSize = 17.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The Box anchors the dropdown menu to the picker's position.
        Box {
            // Clipping comes before clickable so the press ripple follows the rounded shape. When
            // disabled, clicks are ignored, so the menu cannot open, and the picker fades to 40%
            // opacity.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(enabled = enabled) { showMenu = true }
                    .padding(start = 8.dp, top = 8.dp, bottom = 8.dp)
                    .alpha(if (enabled) 1f else 0.4f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(row.choice.titleRes),
                    color = colorResource(R.color.colorTextSecondary),
                    fontSize = 17.sp,
                )
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = null,
                    tint = colorResource(R.color.colorTextSecondary),
                )
            }
            // The menu shows only while showMenu is true, and tapping outside it resets the flag.
            DropdownMenu(
                expanded = showMenu,
                onDismissRequest = { showMenu = false },
                containerColor = colorResource(R.color.colorBackground),
            ) {
                // Every enum entry is listed in declaration order, the current choice included;
                // picking one reports it and then closes the menu.
                HideMigrationChoice.entries.forEach { choice ->
                    DropdownMenuItem(
                        text = { Text(stringResource(choice.titleRes)) },
                        onClick = {
                            onSelectChoice(choice)
                            showMenu = false
                        },
                    )
                }
            }
        }
    }
}

/** Screen entry point: the titled scaffold around the migration content. */
@Composable
internal fun migrationScreen(
    state: HiddenFriendsMigrationUIState,
    onChoice: (HiddenPerson, HideMigrationChoice) -> Unit,
    @Suppress("UNUSED_PARAMETER") onBack: () -> Unit,
    onConfirm: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onCancel: () -> Unit,
) {
    // The title comes from a string resource, and the content takes only state, onChoice and
    // onConfirm.
    AppScaffold(stringResource(R.string.hidden_friends_migration_title), null) {
        HiddenFriendsMigrationContentCompose(state, onChoice, onConfirm)
    }
}

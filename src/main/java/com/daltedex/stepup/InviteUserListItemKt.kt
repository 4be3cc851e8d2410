/*
 * Draws the share options as a column of full-width tappable rows, one per option in list order,
 * inside the app theme. Tapping a row passes its option to clickListener, and dividers separate
 * neighbouring rows.
 */
package com.daltedex.stepup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.activities.ui.theme.ThemedContent
import com.daltedex.stepup.utlities.ShareOptionType

@Composable
fun InviteUserListItem(
    options: ArrayList<ShareOptionType>,
    inviteGroupName: String?,
    clickListener: (ShareOptionType) -> Unit
)
{
    // Taken once per composition so labels can be built with getString, including the
    // format-argument form.
    val context = LocalContext.current
    ThemedContent {
        Column {
            // The modifier order matters: because clickable comes before padding, the touch area
            // includes the 12 dp vertical padding.
            options.forEachIndexed { index, item ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { clickListener(item) }.padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The group name is formatted in only for INVITE_TO_GROUP with a non-empty name.
                    val label = if (item == ShareOptionType.INVITE_TO_GROUP && !inviteGroupName.isNullOrEmpty()) {
                        // Passes inviteGroupName as a format argument to the option's string
                        // resource. Java formatting ignores arguments the string does not use.
                        context.getString(item.stringRes, inviteGroupName)
                    } else {
                        context.getString(item.stringRes)
                    }
                    Text(
                        text = label,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = colorResource(R.color.primaryText),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
                // Only rows before the last get a divider.
                if (index < options.size - 1) HorizontalDivider(color = colorResource(R.color.divider_color))
            }
        }
    }
}

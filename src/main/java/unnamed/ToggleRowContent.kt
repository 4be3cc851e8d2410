package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.chat.group.PermissionMenuRow
import com.daltedex.stepup.activities.chat.group.VisibilityMenuRow
import com.daltedex.stepup.base.compose.AppDivider

// Lazy list item content; kind selects which settings row is emitted.
class ToggleRowContent(
    val kind: Int,
    val onToggle: (Boolean) -> Unit,
    val checked: Boolean,
) {
    // Toggle row with a description label, or one of the group chat menu rows. Kind 0 and every
    // kind other than 1 and 2 build the same toggle row, each with its own title and description;
    // kind 1 shows VisibilityMenuRow and kind 2 shows PermissionMenuRow.
    val content: @Composable LazyItemScope.() -> Unit = {
        when (kind) {
            1 -> VisibilityMenuRow(checked, onToggle)
            2 -> PermissionMenuRow(checked, onToggle)
            else -> {
                // The row has no click handling, so only the switch changes the value. The switch
                // shows checked and reports through onToggle, so the caller must feed the new
                // value back as checked.
                Row(
                    Modifier.fillMaxWidth().background(colorResource(R.color.card_background), RectangleShape)
                        .padding(16.dp, 12.dp),
                    Arrangement.SpaceBetween,
                    Alignment.CenterVertically,
                ) {
                    Text(
                        stringResource(if (kind == 0) R.string.label_custom_date_range else R.string.label_group_goal),
                        color = colorResource(R.color.text_dark_primary), fontSize = 16.sp,
                    )
                    Switch(checked, onToggle)
                }
                AppDivider()
                Text(
                    stringResource(if (kind == 0) R.string.date_range_caption else R.string.group_goal_caption),
                    Modifier.padding(16.dp, 8.dp, 16.dp, 16.dp),
                    color = colorResource(R.color.text_dark_secondary), fontSize = 13.sp,
                )
            }
        }
    }
}

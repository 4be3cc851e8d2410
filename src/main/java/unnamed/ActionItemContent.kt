/*
 * Holds the values for one row of a lazy list and exposes them as a lambda to pass to the list as
 * a single item. Whether the row shows, what it displays and what a tap does are fixed when the
 * instance is built.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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
import com.daltedex.stepup.utlities.AppUtils

// Lazy list item under the goal toggle: the goal's steps, shown while the goal is on; a tap runs
// onAction.
class ActionItemContent(
    val enabled: Boolean,
    val onAction: () -> Unit,
    val steps: Int,
) {
    /**
     * When enabled is false the lambda emits nothing, so the item takes up no space but still
     * counts as an item in the list.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        if (enabled) {
            // The background comes before clickable and padding, so the whole row is coloured and
            // the 16 dp horizontal and 12 dp vertical padding lie inside the touch area.
            // SpaceBetween puts the label at the start and the step count at the end, both centred
            // vertically.
            Row(
                Modifier.fillMaxWidth().background(colorResource(R.color.card_background), RectangleShape)
                    .clickable(onClick = onAction).padding(16.dp, 12.dp),
                Arrangement.SpaceBetween,
                Alignment.CenterVertically,
            ) {
                Text(stringResource(R.string.set_daily_goal), color = colorResource(R.color.text_dark_primary), fontSize = 16.sp)
                Text(AppUtils.formatIntString(steps), color = colorResource(R.color.text_dark_secondary), fontSize = 16.sp)
            }
        }
    }
}

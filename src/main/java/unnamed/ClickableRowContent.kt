/*
 * Draws one lazy-list item: a full-width row with a fixed label on the left, and a notification
 * count with a right arrow on the right, followed by appDivider. When canClick is true the label,
 * count and arrow are yellow and a tap calls onClick; when it is false they are black and taps are
 * ignored.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R
import com.daltedex.stepup.base.compose.appDivider
import com.daltedex.stepup.utlities.AppUtils

@Composable
fun LazyItemScope.ClickableRowContent(canClick: Boolean, onClick: () -> Unit, counter: Int) {
    // One colour serves both texts and the arrow tint, so the row's enabled state shows on all
    // three.
    val colorText = if (canClick) colorResource(R.color.yellow) else colorResource(R.color.black)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.divider), RectangleShape)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickable(enabled = canClick) { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(R.string.clear_notifications),
            fontSize = 16.sp,
            color = colorText
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The count string comes from AppUtils.getNotificationsCount(counter), not from
            // counter itself.
            Text(
                text = AppUtils.getNotificationsCount(counter),
                fontSize = 16.sp,
                color = colorText
            )
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = colorText
            )
        }
    }
    // The divider is emitted after the Row inside the same item, so it follows every row.
    appDivider()
}

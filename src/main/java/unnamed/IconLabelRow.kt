/*
 * Draws a full-width row of an optional 20dp icon and a 16sp label, both in the same tint.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class IconLabelRow(
    val show: Boolean,
    val icon: ImageVector,
    val tint: Color,
    val label: String,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // show only chooses between the icon and a blank slot; the label is drawn either way.
            if (show) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = tint
                )
                Spacer(Modifier.width(6.dp))
            } else {
                // With no icon, a blank 20dp box and the same 6dp gap keep the label where it
                // would start beside an icon, so rows with and without icons line up.
                Spacer(Modifier.size(20.dp))
                Spacer(Modifier.width(6.dp))
            }
            // weight(1f) gives the label all the width left after the icon slot.
            Text(
                text = label,
                color = tint,
                fontSize = 16.sp,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 0.dp, end = 0.dp)
            )
        }
    }
}

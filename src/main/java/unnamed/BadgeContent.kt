/*
 * Draws one of three small badges in the given color, picked by mode: an outlined rounded box with
 * the bold text GIF, a share icon, or a plain X. The badge fills whatever size its parent gives
 * it, so callers set the size.
 */
package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R

class BadgeContent(
    val mode: Int, val color: Color
) {
    // The argument is the item label, or the enclosing row scope for the "X" label; it is not drawn.
    @Composable
    operator fun invoke(argument: Any) {
        // Only 0 and 1 are matched exactly; every other value, negative ones included, falls to
        // the X text.
        when (mode) {
            // The 1dp border uses the same color as the text, and maxLines 1 keeps the 8sp label
            // from wrapping inside a small box.
            0 -> Box(
                modifier = Modifier
                    .fillMaxSize()
                    .border(1.dp, color = color, shape = RoundedCornerShape(3.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "GIF",
                    color = color,
                    fontSize = 8.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
            }
            // contentDescription is null, so the icon carries no spoken label.
            1 -> Icon(
                painter = painterResource(R.drawable.share_svgrepo_com),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = color
            )
            else -> Text("X", color = color)
        }
    }
}

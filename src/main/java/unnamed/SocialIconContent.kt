/*
 * Draws a fixed social-network icon centred in a square backdrop with sides of size dp, corners of
 * cornerRadius dp and the backdrop colour resource, and draws the icon at iconSize dp with
 * Color.Unspecified so the drawable keeps its own colours rather than being tinted.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Takes no modifier, so callers cannot add padding, click handling or other modifiers to the box;
 * its placement comes only from the parent layout.
 */
@Composable
fun SocialIconContent(
    size: Float,
    cornerRadius: Float,
    iconSize: Float,
) {
    Box(
        modifier = Modifier
            .size(size.dp)
            .background(colorResource(com.daltedex.stepup.R.color.redesignBackdrop), RoundedCornerShape(cornerRadius.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Nothing here keeps iconSize at or below size. The fixed string is the icon's content
        // description.
        Icon(
            painterResource(com.daltedex.stepup.R.drawable.redesign_social_snapchat),
            "Snapchat",
            Modifier.size(iconSize.dp),
            Color.Unspecified
        )
    }
}

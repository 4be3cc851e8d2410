/*
 * Draws a circular avatar that treats a non-empty name as an image URI, resizes it through
 * resizeImageUrl and loads it with Coil, and otherwise shows text from initials on a colored
 * background. The resized URL is remembered per name and size, so density math and parsing rerun
 * only when those change. In both branches the caller's modifier goes on an outer Box that is
 * sized to size dp and clipped to a circle.
 */
package com.daltedex.stepup.base.compose

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.daltedex.stepup.R
import com.daltedex.stepup.image.AvatarGenerator
import com.daltedex.stepup.utlities.resizeImageUrl
import com.daltedex.stepup.utlities.wordInitials

@Composable
fun ProfileAvatar(
    name: String?,
    initials: String?,
    size: Float = 30f,
    fontSize : TextUnit? = null,
    colorIndex: Int = 1,
    showRing: Boolean = true,
    modifier: Modifier
) {
    val context = LocalContext.current

    // Keyed on name and size only, so a density change on its own does not recompute the URL.
    val resolvedImageData = remember(name, size) {
        if (!name.isNullOrEmpty()) {
            try {
                val density = context.resources.displayMetrics.density
                // Worked example: size 30f at density 2.75 gives 82.5, which truncates to 82 px,
                // and retinaPx becomes 164.
                val targetPx = (size * density).toInt()
                val retinaPx = targetPx * 2

                Uri.parse(name).resizeImageUrl(retinaPx)
            } catch (e: Exception) {
                val url = name
                url
            }
        } else {
            null
        }
    }

    // An empty resized result falls through to the initials branch, just like a null or empty
    // name.
    if (resolvedImageData != null && resolvedImageData.isNotEmpty()) {
        // Placeholder and error both use icon_username_fill, so a URL that fails to load shows
        // that icon rather than initials.
        val request = ImageRequest.Builder(context)
            .data(resolvedImageData)
            .size(100)
            .placeholder(R.drawable.icon_username_fill)
            .error(R.drawable.icon_username_fill)
            .crossfade(showRing)
            .build()

        Box(
            modifier = modifier
                .size(size.dp)
                .clip(CircleShape),
            contentAlignment = Alignment.Center
        ) {
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    } else {
        Box(
            modifier = modifier
                .size(size.dp)
                .clip(CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // Fall back to an empty string when there are no initials
            val safeInitials = initials ?: ""
            // Recomputed only when the initials change, so a change in colorIndex on its own keeps
            // the earlier text.
            val displayText = remember(safeInitials) {
                wordInitials(colorIndex, safeInitials)
            }

            // The default font is half the avatar size in sp; for example, size 30 gives 15.sp.
            val finalFontSize = fontSize ?: (size / 2f).sp

            // This box fills the parent, so the outer CircleShape clip trims its rectangular
            // background into a circle. The color comes from AvatarGenerator.colorForName applied
            // to the initials.
            androidx.compose.foundation.layout.Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        color = Color(AvatarGenerator.colorForName(safeInitials)),
                        shape = RectangleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // A single line with ellipsis keeps long text from wrapping inside the circle.
                Text(
                    text = displayText,
                    color = Color.White,
                    fontSize = finalFontSize,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/*
 * Shows a 50 dp circular user avatar. Two exact userId values map to fixed image data loaded by
 * Coil with a center crop. Every other user falls through to ProfileAvatar with the given name,
 * initials, font size and color index. The request is remembered per userId and key, so changing
 * key builds a new request object even for the same user.
 */
package com.daltedex.stepup.base.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun UserPicture(
    userId: String,
    key: String,
    name: String?,
    initials: String?,
    fontSize: TextUnit?,
    colorIndex: Int,
    modifier: Modifier
) {
    val context = LocalContext.current

    // Certain users get a bundled drawable instead of their profile picture
    val request = remember(userId, key) {
        // Only exact string matches pick fixed data; any other id gives null and takes the
        // ProfileAvatar path.
        when (userId) {
            "100000000000001" -> {
                ImageRequest.Builder(context)
                    .data(2131230841)
                    .build()
            }

            "100000000000002" -> {
                ImageRequest.Builder(context)
                    .data(2131231053)
                    .build()
            }

            else -> null
        }
    }

    if (request != null) {
        // The hard-coded 50 dp matches the size passed to ProfileAvatar below, so both branches
        // take the same space.
        Box(
            modifier = modifier
                .size(50.dp)
                .clip(CircleShape)
        ) {
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    } else {
        // showRing is left at its default of true here.
        ProfileAvatar(
            name = name,
            initials = initials,
            size = 50f,
            fontSize = fontSize,
            colorIndex = colorIndex,
            modifier = modifier
        )
    }
}

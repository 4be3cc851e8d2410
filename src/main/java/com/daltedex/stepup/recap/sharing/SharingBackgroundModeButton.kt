/*
 * Shows an icon button whose image follows the background mode in the sharing state and passes
 * taps to onClick.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.daltedex.stepup.R

@Composable
fun SharingBackgroundModeButton(
    onClick: () -> Unit,
    state: SharingUiState,
    modifier: Modifier
) {
    IconButton(onClick = onClick, modifier = modifier) {
        // Icon reflects the current background mode
        Icon(
            painter = painterResource(
                when (state.imageBackgroundMode) {
                    // Only DOMINANT has its own icon; any other mode falls through to the photo
                    // icon.
                    BackgroundMode.DOMINANT -> R.drawable.ic_background_dominant
                    else -> R.drawable.ic_background_photo
                }
            ),
            contentDescription = null
        )
    }
}

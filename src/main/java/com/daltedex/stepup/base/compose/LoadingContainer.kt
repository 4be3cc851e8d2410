/*
 * Fills all available space with a box that centres a circular progress spinner tinted with the
 * light accent colour resource.
 */
package com.daltedex.stepup.base.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.daltedex.stepup.R

@Composable
fun LoadingContainer() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // No progress value is passed, so the spinner is indeterminate and keeps animating.
        CircularProgressIndicator(
            color = colorResource(id = R.color.light_interactive_accent),
        )
    }
}

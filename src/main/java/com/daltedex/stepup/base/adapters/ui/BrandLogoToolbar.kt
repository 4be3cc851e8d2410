/*
 * Provides two toolbar entry points: an object that lets view-based screens place AppToolbar
 * inside a ComposeView, and a composable logo button that reports where it was laid out.
 */
package com.daltedex.stepup.base.adapters.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.ui.theme.ThemedContent

/**
 * Sets the brand toolbar content on a [ComposeView]; the composition is
 * disposed when the view tree's lifecycle is destroyed.
 */
object BrandLogoToolbar {

    /**
     * JvmStatic lets Java callers invoke setupBrandLogo directly on the class.
     */
    @JvmStatic
    fun setupBrandLogo(composeView: ComposeView, logoUrl: String) {
        // The strategy is set before setContent, so the composition follows the view tree's
        // lifecycle owner instead of being disposed when the view detaches from its window.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // The toolbar is drawn inside the themed content.
        composeView.setContent { ThemedContent { AppToolbar(logoUrl, enabled = true) } }
    }
}

/**
 * A top-level function with the same name as the object above; a call with these two arguments
 * resolves to this composable.
 */
@Composable
fun BrandLogoToolbar(
    action: () -> Unit,
    spotlight: (LayoutCoordinates) -> Unit
) {
    IconButton(
        modifier = Modifier.onGloballyPositioned(spotlight),
        onClick = action
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_logo_stepup_outlined),
            tint = Color.Unspecified,
            contentDescription = stringResource(R.string.content_description_logo)
        )
    }
}

package com.daltedex.stepup.base.adapters.ui

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.ThemedTextComposable

/**
 * Sets the brand toolbar content on a [ComposeView]; the composition is
 * disposed when the view tree's lifecycle is destroyed.
 */
object BrandLogoToolbar {

    @JvmStatic
    fun setupBrandLogo(composeView: ComposeView, logoUrl: String) {
        // The strategy is set before setContent so it applies to the composition being created.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent { ThemedTextComposable(logoUrl, 0, 0) }
    }
}

/*
 * Renders the app's top bar with the primary color as container. enabled selects a start-aligned
 * TopAppBar or a CenterAlignedTopAppBar, and both branches get the same title, navigation slot,
 * actions, insets and colors. enabled is also passed into AppToolbarTitle.
 */
package com.daltedex.stepup.base.adapters.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import com.daltedex.stepup.R
import unnamed.AppToolbarTitle
import unnamed.ToolbarNavigationIcon

/**
 * The opt-in is required because the Material3 top app bar composables are marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppToolbar(
    title: String,
    onNavigate: (() -> Unit)? = null,
    enabled: Boolean = false,
    fontWeight: FontWeight = FontWeight.Bold,
    maxLines: Int = 0,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
) {
    // Built once and shared by both branches; only the container color is overridden, and the
    // other colors keep their defaults.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = colorResource(R.color.colorPrimary),
    )
    // AppScaffold's default false gives the centered bar; setupBrandLogo passes true and gets the
    // start-aligned one.
    if (enabled) {
        TopAppBar(
            title = {
                AppToolbarTitle(enabled, title, maxLines, fontWeight)
            },
            navigationIcon = {
                ToolbarNavigationIcon(navigationIcon, onNavigate)
            },
            actions = actions,
            windowInsets = windowInsets,
            colors = colors,
        )
    } else {
        CenterAlignedTopAppBar(
            title = {
                AppToolbarTitle(enabled, title, maxLines, fontWeight)
            },
            navigationIcon = {
                ToolbarNavigationIcon(navigationIcon, onNavigate)
            },
            actions = actions,
            windowInsets = windowInsets,
            colors = colors,
        )
    }
}

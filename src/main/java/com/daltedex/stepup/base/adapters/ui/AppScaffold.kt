/*
 * Builds the standard screen frame: it applies AppTheme and ThemedContent, then a Material3
 * Scaffold whose top bar is AppToolbar, and places the caller's content in a Box colored with
 * containerColor and padded by the scaffold's inner padding.
 */
package com.daltedex.stepup.base.adapters.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.ui.theme.AppTheme
import com.daltedex.stepup.activities.ui.theme.ThemedContent

/**
 * The toolbar arguments are passed straight to AppToolbar with maxLines fixed at 0; the default
 * enabled = false selects its centered bar, and the default insets combine the status and
 * navigation bars so the inner padding clears both.
 */
@Composable
fun AppScaffold(
    title: String,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = false,
    fontWeight: FontWeight = FontWeight.Bold,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    insets: WindowInsets =
        WindowInsets.statusBars.union(WindowInsets.navigationBars),
    containerColor: Color = colorResource(R.color.colorSecondary),
    content: @Composable () -> Unit,
) {
    AppTheme(
        false,
        content = {
            ThemedContent {
                Scaffold(
                    topBar = { AppToolbar(title, onClick, enabled, fontWeight, 0, navigationIcon, actions) },
                    contentWindowInsets = insets,
                ) { padding ->
                    Box(Modifier.background(containerColor).padding(padding)) { content() }
                }
            }
        }
    )
}

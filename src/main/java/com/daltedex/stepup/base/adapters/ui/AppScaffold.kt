package com.daltedex.stepup.base.adapters.ui

import androidx.compose.foundation.layout.RowScope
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
import unnamed.ScaffoldLambda2

/**
 * Wraps the scaffold in AppTheme. By default the insets cover both the status and navigation bars,
 * and the container uses colorSecondary.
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
            ScaffoldLambda2(
                insets, title, onClick, enabled, fontWeight, navigationIcon, actions, containerColor, content, 0
            )
        }
    )
}

/*
 * Modifier helpers for keeping content clear of system bars and the keyboard, and for backgrounds
 * shown only in previews.
 */
package com.daltedex.stepup.base.adapters.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * The union takes the larger inset on each edge, so the bottom padding grows to the keyboard's
 * height while the keyboard is open.
 */
@Composable
fun Modifier.insetsPadding(): Modifier {
    return windowInsetsPadding(WindowInsets.systemBars.union(WindowInsets.ime))
}

/**
 * LocalInspectionMode is true only in tooling previews, so the background is drawn there and the
 * modifier is returned unchanged at runtime.
 */
@Composable
fun Modifier.backgroundInPreview(backgroundColor: Color = Color.Unspecified): Modifier {
    return if (LocalInspectionMode.current) this.background(backgroundColor) else this
}

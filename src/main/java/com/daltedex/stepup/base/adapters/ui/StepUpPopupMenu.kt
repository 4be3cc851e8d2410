package com.daltedex.stepup.base.adapters.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import unnamed.DialogButtonsContentLambda

private val durationOptions = listOf(
    DialogContentButtonVo("Hour", { 1 }),
    DialogContentButtonVo("Day", { 2 }),
    DialogContentButtonVo("Week", { 3 }),
    DialogContentButtonVo("Forever", { 4 })
)

@Composable
fun StepUpPopupMenu(
    text: String,
    items: List<DialogContentButtonVo>,
    onDismissRequest: () -> Unit,
    anchorBounds: IntRect? = null // Anchor element's bounds
) {
    val density = LocalDensity.current
    // Stays null until onArrowOffset sets it; each write recomposes the popup content.
    var arrowOffset by remember { mutableStateOf<Float?>(null) }

    // Rebuilt only when density or anchor changes. At density 2.0, the 8dp margin is 16px and the
    // 24dp gap is 48px.
    val positionProvider = remember(density, anchorBounds) {
        PopoverPositionProvider(
            margin = with(density) { 8.dp.roundToPx() },
            gap = with(density) { 24.dp.roundToPx() },
            anchorBounds = anchorBounds,
            onArrowOffset = { arrowOffset = it }
        )
    }

    Popup(
        popupPositionProvider = positionProvider,
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(focusable = true)
    ) {
        StepUpPopupMenuContent(text, items, arrowOffset)
    }
}

@Composable
fun StepUpPopupMenuContent(
    text: String,
    items: List<DialogContentButtonVo>,
    arrowOffset: Float?
) {
    BoxWithConstraints {
        DialogButtonsContentLambda(
            maxWidth = arrowOffset,
            title = text,
            items = items,
        )
    }
}

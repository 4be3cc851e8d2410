/*
 * Places a popup just below its anchor, centered on the anchor's horizontal center and kept at
 * least margin pixels from the window's edges. It then reports the anchor center's position
 * relative to the popup through onArrowOffset on every position calculation. Anchor bounds given
 * to the constructor take precedence over the ones the popup system passes in.
 */
package com.daltedex.stepup.base.adapters.ui

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

import kotlin.ranges.coerceIn

/** Position provider that keeps popup horizontally centered on the anchor with edge clamping and arrow offset. */
internal class PopoverPositionProvider(
    private val margin: Int,
    private val gap: Int,
    private val anchorBounds: IntRect?,
    private val onArrowOffset: (Float) -> Unit
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupSize: IntSize
    ): IntOffset {
        val anchor = this.anchorBounds ?: anchorBounds
        val popupWidth = popupSize.width - gap * 2
        val maxX = windowSize.width - margin - popupWidth
        // Clamping maxX up to margin keeps the coerceIn range valid when the window is too narrow
        // to fit the popup.
        val finalMaxX = if (maxX < margin) margin else maxX
        val anchorCenterX = anchor.center.x

        // Example: window 1000, margin 16, gap 8, popup 216 gives popupWidth 200 and maxX 784. An
        // anchor center of 950 gives rawX 850, clamped to 784, an arrow offset of 166, and a
        // returned x of 776.
        val rawX = anchorCenterX - (popupWidth / 2)
        val finalX = rawX.coerceIn(margin, finalMaxX)
        val arrowOffset = anchorCenterX - finalX

        onArrowOffset(arrowOffset.toFloat())

        return IntOffset(
            x = finalX - gap,
            y = anchor.bottom - gap
        )
    }
}

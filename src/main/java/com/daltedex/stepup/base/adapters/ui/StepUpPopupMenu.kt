/*
 * Shows a focusable popup card with a title and a column of dialog buttons, optionally placed
 * against an anchor's bounds. StepUpPopupMenu builds a PopoverPositionProvider from pixel margin
 * and gap values. It also hands the provider a callback that stores an arrow offset in composition
 * state. StepUpPopupMenuContent reads that offset, so the card draws at once but the arrow only
 * appears on a recomposition after the provider reports it.
 */
package com.daltedex.stepup.base.adapters.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.daltedex.stepup.R
import kotlin.math.roundToInt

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
    // This starts as null, so no arrow is drawn until the position provider reports where it goes.
    var arrowOffset by remember { mutableStateOf<Float?>(null) }

    // The provider is keyed on density and anchorBounds, so a new one is built whenever either
    // changes, with the 8 dp margin and 24 dp gap reconverted to pixels. Its callback writes into
    // arrowOffset, which recomposes the content.
    val positionProvider = remember(density, anchorBounds) {
        PopoverPositionProvider(
            margin = with(density) { 8.dp.roundToPx() },
            gap = with(density) { 24.dp.roundToPx() },
            anchorBounds = anchorBounds,
            onArrowOffset = { arrowOffset = it }
        )
    }

    // focusable = true lets the popup take focus, so back presses and outside taps reach
    // onDismissRequest.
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
    // The card is at most as wide as the popup's space; the arrow sits at arrowOffset once the
    // position provider has set it.
    BoxWithConstraints {
        val cardColor = colorResource(R.color.background_card)
        Column(modifier = Modifier.widthIn(max = maxWidth)) {
            // A 12 dp square rotated 45° is shifted right by the offset in pixels and 6 dp down.
            // The offset does not move later layout, so the square's lower half overlaps the card
            // in the same colour and only its upper point shows.
            arrowOffset?.let { offset ->
                Box(
                    modifier = Modifier
                        .offset { IntOffset(offset.roundToInt(), 6.dp.roundToPx()) }
                        .size(12.dp)
                        .rotate(45f)
                        .background(cardColor)
                )
            }
            // dialogEdgePadding serves as both the corner radius and the inner padding. Each
            // button gets dialogInnerPadding above it, including the first one under the title.
            Column(
                modifier = Modifier
                    .background(cardColor, RoundedCornerShape(ComposeAlertDialogDefaults.dialogEdgePadding.dp))
                    .padding(ComposeAlertDialogDefaults.dialogEdgePadding.dp)
            ) {
                Text(text = text, style = ComposeAlertDialogDefaults.titleTextStyle)
                items.forEach { item ->
                    DialogButton(item, Modifier.padding(top = ComposeAlertDialogDefaults.dialogInnerPadding.dp))
                }
            }
        }
    }
}

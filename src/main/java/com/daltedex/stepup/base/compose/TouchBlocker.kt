/*
 * Renders content in a Box. While enabled is true, it also lays a transparent overlay of the same
 * size on top that consumes every pointer event in the Main pass, so touches do not reach the
 * content below. When enabled turns false, the overlay leaves composition and its input coroutine
 * is cancelled.
 */
package com.daltedex.stepup.base.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun TouchBlocker(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Box(modifier = modifier) {
        content()

        // Placed after content so it sits above it and is hit-tested first.
        if (enabled) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .pointerInput(Unit) {
                        awaitPointerEventScope {
                            while (true) {
                                // pause here until ANY pointer event arrives
                                val event = awaitPointerEvent(PointerEventPass.Main)
                                // consume it then pause again here
                                event.changes.forEach { it.consume() }
                            }
                        }
                    }
            )
        }
    }
}

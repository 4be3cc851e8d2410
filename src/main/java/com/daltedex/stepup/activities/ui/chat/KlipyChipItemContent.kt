/*
 * Draws one chip of a horizontal lazy chip row. The chip's text comes from items, and its selected
 * state comes from comparing index with selectedIndex. A selected chip gets a filled, shaped
 * background. A clickable area marked as a tab reports the index back through onClick. A thin
 * divider on the chip's end edge separates neighbouring unselected chips.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.KlipyChipItemContent(
    items: List<String>,
    selectedIndex: Int,
    itemList: List<String>,
    containerColor: Color,
    shape: RoundedCornerShape,
    onClick: (Int) -> Unit,
    textStyle: TextStyle,
    contentColor: Color,
    horizontalPadding: Float,
    indicatorColor: Color,
    index: Int,
) {
    // Both items and itemList are read at index, so index must be valid for each of them.
    val clip = items[index]
    val selected = index == selectedIndex
    // Divider only between two unselected chips, never after the last one.
    val showIndicator =
        index != selectedIndex && index != selectedIndex - 1 && index != itemList.lastIndex

    val chipModifier =
        if (selected) {
            // background with a shape fills only that shape, so the selected chip gets the
            // container color inside its rounded corners.
            Modifier
                .fillMaxHeight()
                .background(containerColor, shape)
        } else {
            Modifier.fillMaxHeight()
        }

    // remember keeps one interaction source for this item across recompositions; with indication
    // set to null, clicks draw no ripple.
    val clickInteraction = remember { MutableInteractionSource() }
    // Tab role together with the selected semantics lets accessibility services announce which
    // chip is the current one.
    val baseModifier =
        chipModifier
            .semantics { this.selected = selected }
            .clickable(
                interactionSource = clickInteraction,
                indication = null,
                role = Role.Tab,
                onClick = { onClick(index) },
            )

    Box(modifier = baseModifier, contentAlignment = Alignment.Center) {
        // Unselected text takes contentColor; selected text sets its style color to
        // Color.Unspecified, so contentColor is not applied to it.
        Text(
            text = clip,
            modifier = Modifier.padding(horizontal = horizontalPadding.dp),
            softWrap = false,
            maxLines = 1,
            style = textStyle.copy(color = if (selected) Color.Unspecified else contentColor),
        )

        // With selectedIndex 2 and five chips, dividers appear after chips 0 and 3 only. Chip 1
        // sits just before the selected chip, 2 is selected and 4 is last.
        if (showIndicator) {
            // The divider is aligned inside the same Box, so it overlays the chip's end edge and
            // adds no width; it spans 60% of the chip's height.
            Box(
                modifier =
                    Modifier
                        .align(Alignment.CenterEnd)
                        .width(1.dp)
                        .fillMaxHeight(0.6f)
                        .background(indicatorColor)
            )
        }
    }
}

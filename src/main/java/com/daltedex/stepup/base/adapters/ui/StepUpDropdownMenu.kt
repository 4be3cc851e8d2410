/*
 * Renders a Material 3 dropdown menu from a StepUpDropdownMenuVo. StepUpDropdownMenu opens the
 * menu while enabled is true. StepUpDropdownMenuContent rewraps every button so that a click also
 * dismisses the menu, and StepUpDropdownMenuItems draws one row per button. Layout decisions are
 * made once for the whole list: there is a leading check column when ticks are shown and a
 * trailing icon column when any button has an icon, so every label lines up.
 */
package com.daltedex.stepup.base.adapters.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import java.util.ArrayList

@Composable
fun StepUpDropdownMenu(
    enabled: Boolean,
    menuVo: StepUpDropdownMenuVo,
    onDismissRequest: () -> Unit,
    shape: Shape,
    containerColor: Color,
    contentColor: Color,
    border: BorderStroke
) {

    // The menu is kept at least 250 dp wide. Expanded follows enabled directly, so closing relies
    // on the caller turning enabled off when onDismissRequest fires.
    DropdownMenu(
        expanded = enabled,
        onDismissRequest = onDismissRequest,
        modifier = Modifier.widthIn(min = 250.dp),
        shape = shape,
        containerColor = containerColor,
        border = border,
        tonalElevation = 6.dp,
        shadowElevation = 12.dp
    ) {
        StepUpDropdownMenuContent(menuVo, contentColor, onDismissRequest)
    }
}

@Composable
private fun StepUpDropdownMenuContent(
    menuVo: StepUpDropdownMenuVo,
    contentColor: Color,
    onDismissRequest: () -> Unit
) {
    // Each button's own action runs first and the dismiss request second, so a selection closes
    // the menu without every caller handling it. The isSelected and icon values pass through
    // unchanged.
    val buttons = menuVo.buttons.map {
        StepUpDropdownMenuButtonVo(
            text = it.text,
            onClick = {
                it.onClick()
                onDismissRequest() // Dismiss the menu on selection
            },
            isSelected = it.isSelected,
            icon = it.icon
        )
    } as ArrayList<StepUpDropdownMenuButtonVo>
    // showSelectedTick becomes the leading check column flag for every row.
    StepUpDropdownMenuItems(buttons, menuVo.showSelectedTick, contentColor)
}

@Composable
private fun StepUpDropdownMenuItem(
    buttonVo: StepUpDropdownMenuButtonVo,
    showLeadingCheck: Boolean,
    showTrailingSlot: Boolean,
    textColor: Color
) {
    DropdownMenuItem(
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
        text = {
            StepUpDropdownMenuItemContent(
                employLeadingCheckIcon = showLeadingCheck,
                reserveTrailingSlot = showTrailingSlot,
                buttonVo = buttonVo,
                contentColor = textColor
            )
        },
        onClick = buttonVo.onClick,
    )
}

/**
 * The item's text, with a check before it when selected (if checks are shown) and its icon after
 * it; the icon slot is kept empty when another item has an icon.
 */
@Composable
private fun StepUpDropdownMenuItemContent(
    employLeadingCheckIcon: Boolean,
    reserveTrailingSlot: Boolean,
    buttonVo: StepUpDropdownMenuButtonVo,
    contentColor: Color
) {
    // An unspecified colour is white, which reads on the dark menus that pass it.
    val color = contentColor.takeOrElse { Color.White }
    CompositionLocalProvider(LocalContentColor provides color) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // When checks are enabled, the 24 dp box is placed in every row but holds the check
            // only in selected ones, so unselected labels are indented by the same amount.
            if (employLeadingCheckIcon) {
                Box(Modifier.size(24.dp)) {
                    if (buttonVo.isSelected) Icon(Icons.Filled.Check, contentDescription = null, tint = color)
                }
            }
            // Weight 1f lets the label take the leftover width, which pushes the trailing slot to
            // the row's end.
            Text(buttonVo.text, color = color, modifier = Modifier.weight(1f))
            // With reserveTrailingSlot true, a row whose icon is null still gets an empty 24 dp
            // box, which keeps its label as wide as those in rows with icons.
            if (reserveTrailingSlot) Box(Modifier.size(24.dp)) { buttonVo.icon?.invoke() }
        }
    }
}

@Composable
fun StepUpDropdownMenuItems(
    buttons: ArrayList<StepUpDropdownMenuButtonVo>,
    showLeadingCheck: Boolean,
    textColor: Color
) {
    // Compute whether any item has a trailing icon
    val anyTrailingIcon = buttons.any { it.icon != null }

    // Rows are drawn in list order and all get the same trailing flag, so if one of three buttons
    // has an icon, all three reserve the slot. An empty list draws no rows.
    buttons.forEach {
        StepUpDropdownMenuItem(
            buttonVo = it,
            showLeadingCheck = showLeadingCheck,
            showTrailingSlot = anyTrailingIcon,
            textColor = textColor
        )
    }
}

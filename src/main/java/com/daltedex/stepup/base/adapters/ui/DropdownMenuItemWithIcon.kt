/*
 * Shows one dropdown menu row. The text takes the remaining width and a trailing icon, a check
 * mark by default, is tinted with color. When isHighlighted is true, an AppDivider is emitted
 * after the row, as a sibling in the caller's layout.
 */
package com.daltedex.stepup.base.adapters.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.daltedex.stepup.R
import com.daltedex.stepup.base.compose.AppDivider

@Composable
fun DropdownMenuItemWithIcon(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    icon: ImageVector = Icons.Filled.Check,
    modifier: Modifier = Modifier,
    isHighlighted: Boolean = true,
    color: Color = colorResource(R.color.brutal_ink)
) {
    DropdownMenuItem(
        text = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = text, modifier = Modifier.weight(1f))
                // enabled only controls whether the icon is drawn. It is not passed to
                // DropdownMenuItem, so the row stays clickable either way.
                if (enabled) {
                    Icon(imageVector = icon, contentDescription = null, tint = color)
                }
            }
        },
        onClick = onClick,
        modifier = modifier.padding(
            horizontal = 4.dp,
            vertical = 2.dp
        )
    )
    if (isHighlighted) AppDivider()
}

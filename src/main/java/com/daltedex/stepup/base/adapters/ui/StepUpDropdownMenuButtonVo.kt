/*
 * Describes one dropdown row: its label, click action, selection flag and optional trailing icon.
 */
package com.daltedex.stepup.base.adapters.ui

import androidx.compose.runtime.Composable

data class StepUpDropdownMenuButtonVo(
    val text: String,
    val onClick: () -> Unit,
    val isSelected: Boolean,
    val icon: (@Composable (() -> Unit))?
)

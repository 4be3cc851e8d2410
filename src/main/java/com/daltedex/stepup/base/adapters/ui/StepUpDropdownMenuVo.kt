/*
 * Bundles a menu's rows with whether selected rows show a leading check.
 */
package com.daltedex.stepup.base.adapters.ui

data class StepUpDropdownMenuVo(
    val buttons: List<StepUpDropdownMenuButtonVo>,
    val showSelectedTick: Boolean
)

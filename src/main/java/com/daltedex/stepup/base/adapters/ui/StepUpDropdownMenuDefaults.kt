/*
 * Holds a single shared font size value of 16 sp.
 */
package com.daltedex.stepup.base.adapters.ui

import androidx.compose.ui.unit.sp

object StepUpDropdownMenuDefaults {
    val fontSize = 16.sp
}

/*
 * A shared set of Compose colors, held as fixed values on one object so every screen refers to the
 * same instances by name.
 */
package com.daltedex.stepup.shared

import androidx.compose.ui.graphics.Color

object Colors {
    val darkGray  = Color(0xFF181818)
    val charcoal  = Color(0xFF292929)
    val gray      = Color(0xFF404040)
    val lavender  = Color(0xFFBB86FC)
    val deepPurple = Color(0xFF6200EE)
    val indigo    = Color(0xFF3700B3)
    val teal      = Color(0xFF03DAC5)

    /**
     * Built from white with alpha 0.2f, so it keeps white's color and is 20% opaque.
     */
    val scrim = Color.White.copy(alpha = 0.2f)
}

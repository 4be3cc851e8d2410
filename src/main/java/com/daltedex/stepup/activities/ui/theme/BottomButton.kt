/*
 * Holds a bottom-centre bias alignment and a float size value that bottom buttons share.
 */
package com.daltedex.stepup.activities.ui.theme

import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment

object BottomButton {
    val bottomCenterAlignment: BiasAlignment = Alignment.BottomCenter as BiasAlignment
    const val bottomButtonSize = 24f
}

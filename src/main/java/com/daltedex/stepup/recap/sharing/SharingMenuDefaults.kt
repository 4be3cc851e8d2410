/*
 * Holds a single shared 20 dp rounded-corner shape for reuse.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object SharingMenuDefaults {
    val cornerShape = RoundedCornerShape(20.dp)
}

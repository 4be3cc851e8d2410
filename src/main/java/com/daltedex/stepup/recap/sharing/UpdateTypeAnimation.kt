/*
 * Animates the given Animatable to 0.5 for the LAST_15_DAYS and LAST_MONTH update types and to 1
 * otherwise, over a 300 ms tween; animate suspends until that animation ends or is interrupted.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class UpdateTypeAnimation(
    private val state: SharingUiState,
    private val animatable: Animatable<Float, AnimationVector1D>,
) {

    suspend fun animate() {
        val targetAlpha = when (state.currentSharingUpdateType) {
            SharingUpdateType.LAST_15_DAYS,
            SharingUpdateType.LAST_MONTH -> 0.5f

            else -> 1f
        }
        animatable.animateTo(targetAlpha, animationSpec = tween(300))
    }
}

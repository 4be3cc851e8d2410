package com.daltedex.stepup.recap.sharing

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/**
 * Recomputes the crop result for the loaded image once the box has a size and passes it to [onCropResult].
 */
internal fun reportCropResult(
    uiState: SharingUiState,
    boxSize: MutableState<IntSize>,
    imageScale: MutableFloatState,
    imageOffset: MutableState<Offset>,
    onCropResult: (Boolean) -> Unit
) {
    // Nothing is reported until an image bitmap is loaded.
    val cachedImageBitmap = uiState.imageBitmap ?: return
    val intsize = boxSize.value
    // The box size stays zero until layout measures it, so a result is reported only once both
    // sides are positive.
    if (intsize.width > 0 && intsize.height > 0) {
        val isCentered = isOutsideLimitPanOffsets(
            intsize.width.toFloat(),
            intsize.height.toFloat(),
            cachedImageBitmap.width.toFloat(),
            cachedImageBitmap.height.toFloat(),
            imageScale.floatValue,
            imageOffset.value
        )
        onCropResult(isCentered)
    }
}

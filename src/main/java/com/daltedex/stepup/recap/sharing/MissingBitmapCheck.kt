/*
 * Calls onMissingBitmap(true) when state has no image bitmap; otherwise nothing.
 */
package com.daltedex.stepup.recap.sharing

class MissingBitmapCheck(
    private val state: SharingUiState,
    private val onMissingBitmap: (Boolean) -> Unit,
) {
    fun check() {
        if (state.imageBitmap == null) onMissingBitmap(true)
    }
}

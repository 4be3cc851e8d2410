/*
 * Each accepted width replaces any earlier maxWidthOverride.
 */
package com.daltedex.stepup.activities.ui.chat

import com.daltedex.stepup.chat.klipy.ads.KlipyAdsManager
import com.daltedex.stepup.chat.klipy.picker.KlipyPickerViewModel

/** Passes a positive measured width on to KlipyAdsManager. */
private class KlipyMaxWidthLambda(
    private val viewModel: KlipyPickerViewModel
) : (Float) -> Unit {
    override fun invoke(width: Float) {
        // Zero, negative and NaN widths fail the check and leave the previous override in place.
        if (width > 0f) KlipyAdsManager.maxWidthOverride = width
    }
}

/*
 * Clears the view model's invalid-selection alert flag, then calls publish, which sees the flag
 * already false.
 */
package com.daltedex.stepup.activities.ui.chat

import com.daltedex.stepup.chat.klipy.picker.KlipyPickerViewModel

private class KlipyAlertDismissLambda(
    private val viewModel: KlipyPickerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.showsInvalidSelectionAlert = false
        viewModel.publish()
    }
}

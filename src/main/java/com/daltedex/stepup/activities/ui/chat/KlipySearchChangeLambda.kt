/*
 * Forwards each search bar text change unchanged to the view model's searchBarTextDidChange.
 */
package com.daltedex.stepup.activities.ui.chat

import com.daltedex.stepup.chat.klipy.picker.KlipyPickerViewModel

private class KlipySearchChangeLambda(
    private val viewModel: KlipyPickerViewModel
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.searchBarTextDidChange(text)
    }
}

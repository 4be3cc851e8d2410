package com.daltedex.stepup.activities.ui.chat

import com.daltedex.stepup.chat.klipy.picker.KlipyPickerViewModel

/** Loads the next page once the given index comes within six items of the end of the loaded items. */
private class KlipyNearEndLoadLambda(
    private val viewModel: KlipyPickerViewModel
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // With 40 items, index 34 or above loads; isLoadingPage blocks overlapping requests.
        if (viewModel.hasMorePages && !viewModel.isLoadingPage &&
            index >= viewModel.items.size - 6
        ) viewModel.loadNextPage()
    }
}

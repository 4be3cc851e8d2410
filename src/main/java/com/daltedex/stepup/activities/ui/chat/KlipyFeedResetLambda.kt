/*
 * Reads feed at each call, not at construction, and hands that value straight to selectFeed.
 */
package com.daltedex.stepup.activities.ui.chat

import com.daltedex.stepup.chat.klipy.picker.KlipyPickerViewModel

/** Selects the current feed again. */
private class KlipyFeedResetLambda(
    private val viewModel: KlipyPickerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.selectFeed(viewModel.feed)
    }
}

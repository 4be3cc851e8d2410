/*
 * Handles a load-more tap by setting loading to true and more-available to false, hiding the
 * keyboard, then handing the item's moreUrl to the link-click callback.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.daltedex.stepup.fragments.chatuimodel.MoreMessagesVo

internal class LoadMoreLambda(
    private val keyboardController: SoftwareKeyboardController?,
    private val onLinkClick: (String) -> Unit,
    private val moreMessages: MoreMessagesVo,
    private val loadingState: MutableState<Boolean>,
    private val hasMoreState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        loadingState.value = true
        hasMoreState.value = false
        keyboardController?.hide()
        // A null moreUrl is passed on as an empty string instead of skipping the call.
        onLinkClick(moreMessages.moreUrl.orEmpty())
    }
}

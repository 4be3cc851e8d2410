/*
 * Dismisses the selection by setting the shared selected-message state to null, so composables
 * reading that state see no selection.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.runtime.MutableState
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

internal class ClearSelectedLambda(
    private val selectedMessageState: MutableState<ChatMessageVo?>
) : Function0<Unit> {
    override fun invoke() {
        selectedMessageState.value = null
    }
}

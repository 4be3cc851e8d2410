/*
 * Callback that only sets the shared message state to null, with no handler invoked first.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.runtime.MutableState
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

internal class ResetDialogAction(private val dialogState: MutableState<ChatMessageVo?>) : () -> Unit {
    override fun invoke() {
        dialogState.value = null
    }
}

/*
 * Holds the states an inbox screen can be in: loading, loaded messages, or a message to show.
 */
package com.daltedex.stepup.activities.inbox

sealed class InboxUIState {
    object Loading : InboxUIState()
    data class Success(val messages: List<com.daltedex.stepup.stepmodel.inbox.InboxMessage>) : InboxUIState()
    data class ShowMessage(val messagingState: com.daltedex.stepup.base.compose.MessagingState) : InboxUIState()
}

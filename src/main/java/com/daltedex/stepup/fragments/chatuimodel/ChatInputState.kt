/*
 * Holds the direct-message request note draft and whether a request send or response is in
 * progress.
 */
package com.daltedex.stepup.fragments.chatuimodel

data class ChatInputState(
    val dmRequestNoteDraft: String,
    val isSendingDmRequest: Boolean,
    val isRespondingToDmRequest: Boolean,
)
